/*
 * Creates a work request builder whose spec uses OverwritingInputMerger to merge inputs.
 */
package com.velvatra.filexplorer.files;

import androidx.work.OverwritingInputMerger;

public final class InputMergerClassHolder extends BaseRequestBuilder
{
    public InputMergerClassHolder(Class type) {
        super(type);
        spec.inputMergerClassName = OverwritingInputMerger.class.getName();
    }
}
