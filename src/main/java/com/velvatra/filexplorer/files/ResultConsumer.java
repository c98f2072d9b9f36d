/*
 * Reacts to a result by acting on its target, with the action chosen by kind; the result value
 * itself is ignored.
 */
package com.velvatra.filexplorer.files;

public final class ResultConsumer implements ResultListener {

    public final int kind;
    public final Object target;

    public ResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object obj) {
        // Kinds 0 and 1 make the same call on the target. Other kinds expect a different target
        // type and act only when BuildVersionChecker.isSupported returns true. A target of the
        // wrong type for its kind throws ClassCastException.
        switch (kind) {
            case 0:
                androidx.fragment.app.k fragmentController2 = (androidx.fragment.app.k) target;
                fragmentController2.a_12.a();
                return;
            case 1:
                androidx.fragment.app.k fragmentController = (androidx.fragment.app.k) target;
                fragmentController.a_12.a();
                return;
            default:
                androidx.activity.b commonActivity = (androidx.activity.b) target;
                if (BuildVersionChecker.isSupported()) {
                    commonActivity.c();
                    return;
                }
                return;
        }
    }
}
