package com.velvatra.filexplorer.files;

/**
 * The screen behind a video pager, told when a page's previous or next button is tapped. The
 * screens name the two steps either showPrevious/showNext or goPrevious/goNext; they are the same
 * two calls, and calling either name reaches whichever pair a screen overrides.
 */
public interface NavigationListener {
    default void showPrevious() {
        goPrevious();
    }

    default void showNext() {
        goNext();
    }

    default void goPrevious() {
        showPrevious();
    }

    default void goNext() {
        showNext();
    }
}
