/*
 * Fragment strict-mode violation for an attempt to set a fragment's user-visible hint, with the
 * value and fragment in its message.
 */
package com.velvatra.filexplorer.files;

import androidx.fragment.app.strictmode.Violation;

import androidx.fragment.app.Fragment;

public final class UserVisibleHintException extends Violation {
    public UserVisibleHintException(Fragment fragment, boolean isVisibleToUser) {
        super(fragment, "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment);
        Preconditions2.checkNotNullParameter(fragment, "fragment");
    }
}
