/*
 * Handles toolbar clicks for the image filter screen, choosing the action by n. Value 0 and any
 * value other than 1 call onBackPressed. Value 1 writes the activity's filteredBitmap as a JPEG at
 * quality 100 to resultPath, replacing any existing file. It then returns the absolute path under
 * the cropPath extra with RESULT_OK and finishes the activity.
 */
package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;

import java.io.File;
import java.io.FileOutputStream;

public final class ToolbarClickListener implements View.OnClickListener
{
    public final int n;
    public final com.velvatra.filexplorer.files.activity.Image_Filter_Activity activity;

    @Override
    public final void onClick(View it) {
        switch(this.n) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                // Save the filtered bitmap and hand its path back to the caller.
                try {   Environment.getExternalStorageDirectory().toString();

                    // resultPath must already be set on the activity; the file is written there,
                    // not in a directory chosen here.
                    File file = new File(activity.resultPath);
                    if(file.exists()){
                        file.delete();
                    }
                    try (FileOutputStream fOut1 = new FileOutputStream(file)) {
                        activity.filteredBitmap.compress(Bitmap.CompressFormat.JPEG,100,fOut1);
                        fOut1.flush();
                        fOut1.close();
                    }
                    // The result is set only after the file has been written, so the caller never
                    // receives a path to a partly written image.
                    Intent intent = new Intent();
                    intent.putExtra("cropPath", file.getAbsolutePath());
                    file.getAbsolutePath();
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                catch (Exception e) {
                    // Any failure, such as an unwritable path or a null bitmap, is only logged: no
                    // result is set and the activity stays open.
                    e.printStackTrace();
                }
                break;
            default:
                this.activity.onBackPressed();
        }
    }

    public ToolbarClickListener(Image_Filter_Activity activity, int n) {
        this.n = n;
        this.activity = activity;
    }

}
