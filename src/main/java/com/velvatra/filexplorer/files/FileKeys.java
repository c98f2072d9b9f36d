package com.velvatra.filexplorer.files;

public abstract class FileKeys {
    /**
     * Three fixed key names, kept in this order.
     */
    public static final NameList KEYS = NameList.of(new String[]{"nm", "mm", "hd"});

}
