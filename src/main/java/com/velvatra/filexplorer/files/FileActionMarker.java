package com.velvatra.filexplorer.files;

/**
 * The host of the document tabs (All_file_Document_Activity), told by a tab how its selection
 * stands: showSelectionBar when nothing is selected any more (the normal toolbar comes back),
 * showSelectionActions with the count and the favourite state of a selection.
 */
public
interface FileActionMarker {
    void showSelectionBar(int count, boolean showToolbar, boolean flag);

    void showSelectionActions(int count, boolean isFavourite, boolean isUnfavourite, boolean showFavourite);
}
