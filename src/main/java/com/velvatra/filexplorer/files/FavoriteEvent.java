package com.velvatra.filexplorer.files;

import java.util.ArrayList;

/**
 * Bus event: the paths were added to (favorite true) or removed from the favourites on the
 * document tab named by type ("ALLDoc", "Pdf", "Word", "Excel", "Ppt", "Text", "Xml"). The other
 * tabs update their own copies of the same files. Subscribers read the three values under
 * several names; each pair holds the same value.
 */
public final class FavoriteEvent {
    public final String type;
    public final String fileType;
    public final boolean favorite;
    public final boolean isFavorite;
    public final ArrayList paths;
    public final ArrayList selectedPaths;

    public FavoriteEvent(String type, boolean favorite, ArrayList paths) {
        this.type = type;
        this.fileType = type;
        this.favorite = favorite;
        this.isFavorite = favorite;
        this.paths = paths;
        this.selectedPaths = paths;
    }
}
