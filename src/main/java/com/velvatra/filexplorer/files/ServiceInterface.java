package com.velvatra.filexplorer.files;

import android.os.IInterface;

/** The interface a bound service offers through its binder (BinderStub is its local side). */
public interface ServiceInterface extends IInterface {
}
