package com.velvatra.filexplorer.files;

import java.util.WeakHashMap;

/**
 * Per-view state kept by the view helpers: each view's running property animator, weakly keyed so
 * a dropped view does not stay in memory. tagsMap is the same map under the name some callers use.
 */
public abstract class ViewCompatTags {
    public static final WeakHashMap tagMap = new WeakHashMap();
    public static final WeakHashMap tagsMap = tagMap;
}
