package com.velvatra.filexplorer.files;

/** The value a successful Result2 carries; it declares nothing of its own. */
public class ParamsHolder {
}
