package com.velvatra.filexplorer.files;

/**
 * The AppCompat attribute sets (styleables) read by the drawer arrow, the action-bar layout params
 * and the menu inflater, with their attributes at the indices AppCompat gives them.
 */
public final class DrawerArrowStyleable {
    /** color at 3, gapBetweenBars at 5, spinBars at 6, thickness at 7, and the lengths before. */
    public static final int[] DRAWER_ARROW_TOGGLE = androidx.appcompat.R.styleable.DrawerArrowToggle;
    /** android:layout_gravity at 0. */
    public static final int[] ATTRS = androidx.appcompat.R.styleable.ActionBarLayout;
    public static final int[] MENU_GROUP = androidx.appcompat.R.styleable.MenuGroup;
    public static final int[] MENU_ITEM = androidx.appcompat.R.styleable.MenuItem;

    private DrawerArrowStyleable() {
    }
}
