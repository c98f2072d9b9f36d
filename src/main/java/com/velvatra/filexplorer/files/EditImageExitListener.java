/*
 * Dialog click listener that finishes the image-editing activity passed to its constructor,
 * whichever dialog button was pressed.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

public final class EditImageExitListener implements DialogInterface.OnClickListener {
   public final EditImageActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int ignored = EditImageActivity.g;
      this.activity.finish();
   }

   public EditImageExitListener(EditImageActivity activity) {
      this.activity = activity;
   }
}
