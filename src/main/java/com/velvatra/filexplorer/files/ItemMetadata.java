package com.velvatra.filexplorer.files;

/** A part of a FileItemData record; it declares nothing of its own. */
public class ItemMetadata {
}
