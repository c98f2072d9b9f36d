package com.velvatra.filexplorer.files;

/** The type part of a FileItemData record; it declares nothing of its own. */
public class ItemType {
}
