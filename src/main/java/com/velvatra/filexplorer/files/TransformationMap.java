package com.velvatra.filexplorer.files;

import androidx.collection.ArrayMap;

/**
 * The transformations of a request, by the resource class each applies to. Two maps are equal
 * when they hold the same classes with equal transformations, which is what cache keys compare.
 */
public final class TransformationMap extends ArrayMap {
}
