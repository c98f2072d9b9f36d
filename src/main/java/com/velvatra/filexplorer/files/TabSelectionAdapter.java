/*
 * Tab selection listener whose three callbacks do nothing, so selecting, unselecting or
 * reselecting a tab triggers no action through it.
 */
package com.velvatra.filexplorer.files;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionAdapter implements TabLayout.OnTabSelectedListener {
   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }
}
