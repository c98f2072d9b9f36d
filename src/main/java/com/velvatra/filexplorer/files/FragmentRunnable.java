/*
 * Runnable that holds one object of type e and, when run, calls that object's e method with no
 * arguments.
 */
package com.velvatra.filexplorer.files;

import androidx.fragment.app.e;

public final class FragmentRunnable
implements Runnable {
    public final e fragment;

    public FragmentRunnable(e fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.e();
    }
}
