/*
 * Declares one callback that is handed a Fragment instance.
 */
package com.velvatra.filexplorer.files;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
   void onFragmentReady(Fragment fragment);
}
