package com.velvatra.filexplorer.files;

/**
 * Bus event from the document screen's favourite button: the selection on the tab named by type
 * is to be added to the favourites (addFavorite true) or removed from them. Each value is read
 * under several names; they hold the same value.
 */
public final class CompressCompletedEvent {
    public final String type;
    public final String fileType;
    public final String groupName;
    public final boolean addFavorite;
    public final boolean addToFavorites;
    public final boolean favorite;
    public final boolean isFavorite;

    public CompressCompletedEvent(String type, boolean addFavorite) {
        this.type = type;
        this.fileType = type;
        this.groupName = type;
        this.addFavorite = addFavorite;
        this.addToFavorites = addFavorite;
        this.favorite = addFavorite;
        this.isFavorite = addFavorite;
    }
}
