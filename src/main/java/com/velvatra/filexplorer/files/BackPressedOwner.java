/*
 * Pairs a lifecycle with a back-press dispatcher so back handling can follow that lifecycle.
 */
package com.velvatra.filexplorer.files;

import androidx.lifecycle.LifecycleOwner;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
