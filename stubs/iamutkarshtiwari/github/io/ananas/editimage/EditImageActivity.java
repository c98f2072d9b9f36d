// Stand-in for the Ananas image editor's EditImageActivity (iamutkarshtiwari.github.io.ananas, not
// served by any registry). No screen of the app starts this activity; it carries the state and the
// actions that the editor's fragments and callbacks copied into the app use: the image being
// edited, the views that show it, the save path and the change count, changing the image
// (u), the progress dialog maker (v) and leaving the editor with its result (w). The members that
// would be typed by the editor's fragments and task groups copied into the app (a_17, a_19 to a_28,
// a_38) are left out: a library stand-in cannot rest on app classes that do not compile.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import iamutkarshtiwari.github.io.ananas.editimage.view.RotateImageView;
import iamutkarshtiwari.github.io.ananas.editimage.view.StickerView;
import iamutkarshtiwari.github.io.ananas.editimage.view.imagezoom.ImageViewTouch;

import java.io.File;

public class EditImageActivity extends AppCompatActivity {
    /** The mode of the main menu: no tool open. */
    public static final int g = 0;

    /** The dialog shown while the image is saved. */
    public ProgressDialog a;
    /** The path the edited image is saved to. */
    public String b;
    /** The open tool (g when none). */
    public int c_3 = g;
    /** How many changes were made to the image since the editor opened. */
    public int d;
    /** The largest width and height the image is loaded at. */
    public int e;
    public int f;
    /** The edited image has been saved to b. */
    public boolean f_2;
    /** The image being edited. */
    public Bitmap a_15;
    /** The banner that flips between the main menu and a tool's bar. */
    public ViewFlipper a_16;
    /** The bottom pager of the tools. */
    public ViewPager a_31;
    /** Shows the image while the rotate tool is open. */
    public RotateImageView a_32;
    /** The layer of the picture stickers. */
    public StickerView a_34;
    /** Shows the image being edited. */
    public ImageViewTouch a_35;

    /** A progress dialog with the message messageId that the user cannot cancel. */
    public static ProgressDialog v(Context context, int messageId) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);
        dialog.setMessage(context.getString(messageId));
        return dialog;
    }

    /**
     * Makes bitmap the image being edited and shows it. countChange counts it as a change, so
     * leaving the editor offers to save it; undo and redo pass false.
     */
    public void u(Bitmap bitmap, boolean countChange) {
        if (bitmap == null || bitmap == a_15) {
            return;
        }
        a_15 = bitmap;
        if (a_35 != null) {
            a_35.setImageBitmap(bitmap);
        }
        if (countChange) {
            d++;
        }
    }

    /**
     * Leaves the editor: with the saved file as the result when the image was saved to b (RESULT_OK),
     * otherwise with RESULT_CANCELED.
     */
    public void w() {
        if (f_2 && !TextUtils.isEmpty(b)) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(b))));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
