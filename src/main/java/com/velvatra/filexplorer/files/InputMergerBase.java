/*
 * Abstract base for merging a list of inputs into one WorkManager Data. Loading the class creates
 * its log tag.
 */
package com.velvatra.filexplorer.files;

import androidx.work.Data;

import java.util.ArrayList;

public abstract class InputMergerBase {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        WorkLogger.createTag("InputMerger");
    }

    public abstract Data merge(ArrayList arrayList);
}
