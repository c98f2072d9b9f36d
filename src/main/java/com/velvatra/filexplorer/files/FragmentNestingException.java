/*
 * A fragment strict-mode Violation reporting that a fragment was added into a parent fragment's
 * view through a container id without using the parent's childFragmentManager.
 */
package com.velvatra.filexplorer.files;

import androidx.fragment.app.strictmode.Violation;

import androidx.fragment.app.Fragment;

public final class FragmentNestingException extends Violation {

    public FragmentNestingException(Fragment fragment, Fragment expectedParentFragment,
                                    int containerId) {
        // The message is built from both fragments and containerId, which is passed with the
        // closing text to StringUtils.appendAndBuild.
        super(fragment, StringUtils.appendAndBuild(new StringBuilder("Attempting to nest fragment ").append(fragment)
                .append(" within the view of parent fragment ").append(expectedParentFragment)
                .append(" via container with ID "), containerId,
                " without using parent's childFragmentManager"));
    }
}
