/*
 * Click handler for the image editor's toolbar, acting on its Edit_Activity according to a fixed
 * action code. Tool actions open their own activity for a result and pass both the current file
 * path and the result path. The save action posts the result file on the RxBus, has the media
 * scanner scan it, flags media as updated, and closes the editor with the result path.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Edit_Activity;
import com.velvatra.filexplorer.files.activity.Image_Crop_Activity;
import com.velvatra.filexplorer.files.activity.Image_File_Activity_Beauty;
import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;
import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;

import java.io.File;
import java.util.ArrayList;

public final class EditToolbarClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value outside 0 to 5 opens the paint screen.
     */
    public final int action;
    public final Edit_Activity activity;

    public EditToolbarClickListener(Edit_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes back, 1 returns the result, 2 to 5 open the crop, filter, sticker and beauty screens,
        // and any other value opens the paint screen.
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                break;

            case 1:
                // The returned intent carries the result path under result_Path.
                final Intent intent = new Intent();
                intent.putExtra("result_Path", activity.getResultPath());
                final ArrayList list = new ArrayList();
                File file = new File(activity.getResultPath());
                // The FileList is posted only when the result file exists; the scans, the flag,
                // the toast and finish run either way.
                if (file.exists()) {
                    list.add(file);
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(list, 2, new ArrayList()));
                }

                MediaScannerConnection.scanFile(activity, new String[]{activity.getResultPath()}, null, new MediaScanCallback(6));
                AppSettings.mediaUpdated = true;
                Toast.makeText(activity, activity.getString(R.string.toast_image_save), Toast.LENGTH_SHORT).show();
                MediaScannerConnection.scanFile(activity, new String[]{activity.getResultPath()}, null, new MediaScanCallback(7));
                // -1 is Activity.RESULT_OK, and the result is set before finish so the launching
                // activity receives it.
                activity.setResult(-1, intent);
                activity.finish();
                break;

            case 2:
                // Each tool screen gets the source path and the result path, launched with request
                // codes 100 for crop, 200 for filter, 300 for sticker and 500 for both beauty and
                // paint.
                final Intent intent2 = new Intent(activity, Image_Crop_Activity.class);
                intent2.putExtra("file_Path", activity.getFilePath());
                intent2.putExtra("result_Path", activity.getResultPath());
                activity.startActivityForResult(intent2, 100);
                break;

            case 3:
                final Intent intent3 = new Intent(activity, Image_Filter_Activity.class);
                intent3.putExtra("file_Path", activity.getFilePath());
                intent3.putExtra("result_Path", activity.getResultPath());
                activity.startActivityForResult(intent3, 200);
                break;

            case 4:
                final Intent intent4 = new Intent(activity, Image_Set_Sticker_Activity.class);
                intent4.putExtra("file_Path", activity.getFilePath());
                intent4.putExtra("result_Path", activity.getResultPath());
                activity.startActivityForResult(intent4, 300);
                break;

            case 5:
                final Intent intent5 = new Intent(activity, Image_File_Activity_Beauty.class);
                intent5.putExtra("file_Path", activity.getFilePath());
                intent5.putExtra("result_Path", activity.getResultPath());
                activity.startActivityForResult(intent5, 500);
                break;

            default:
                final Intent intent6 = new Intent(activity, Image_Paint_Activity.class);
                intent6.putExtra("file_Path", activity.getFilePath());
                intent6.putExtra("result_Path", activity.getResultPath());
                activity.startActivityForResult(intent6, 500);
                break;
        }
    }
}
