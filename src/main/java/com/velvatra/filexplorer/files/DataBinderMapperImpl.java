/*
 * Data-binding mapper whose collectDependencies returns a new one-element list holding the base
 * adapters library's mapper, so bindings from that library are found too.
 */
package com.velvatra.filexplorer.files;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
