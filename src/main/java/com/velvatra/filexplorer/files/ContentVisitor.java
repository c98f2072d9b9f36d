/*
 * Declares two callbacks: a batch update carrying two Lottie key paths, an index and items, and a
 * completion.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

public interface ContentVisitor {
    void onBatchUpdate(KeyPath first, int index, ArrayList items, KeyPath second);

    void onCompleted(EventCallback eventCallback, Object obj);
}
