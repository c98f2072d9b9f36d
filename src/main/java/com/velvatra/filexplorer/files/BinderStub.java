package com.velvatra.filexplorer.files;

import android.os.Binder;

public abstract class BinderStub extends Binder implements ServiceInterface {
    /**
     * Subclasses supply whatever ServiceInterface requires beyond Binder.
     */
    public static final int defaultCode = 0;
}
