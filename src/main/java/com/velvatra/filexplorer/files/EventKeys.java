package com.velvatra.filexplorer.files;

public abstract class EventKeys
{
    public static final NameList KEYS;

    static {
        // Three fixed keys, built once at class load, in this order.
        KEYS = NameList.of("nm", "hd", "it");
    }
}
