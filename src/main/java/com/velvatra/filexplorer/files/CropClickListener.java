package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Image_Crop_Activity;
import com.velvatra.filexplorer.files.class_utillls.Image_Text_Ratio;
import com.velvatra.filexplorer.files.class_utillls.Image_ratio_Aspect;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The crop screen's clicks, by action: 0 cancel, 1 crop and save, 2 show the ratio row, 3 rotate a
 * quarter turn clockwise, 4 flip top to bottom, 5 flip left to right, 6 pick the ratio of the
 * clicked row item.
 */
public final class CropClickListener implements View.OnClickListener {
    public final Image_Crop_Activity activity;
    public final int action;

    public CropClickListener(Image_Crop_Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        final Image_Crop_Activity activity = this.activity;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                saveCrop();
                return;
            case 2:
                activity.ratioScroll.setVisibility(View.VISIBLE);
                activity.cropView.setShowCropOverlay(true);
                return;
            case 3:
                activity.cropView.rotateImage(90);
                return;
            case 4:
                activity.cropView.flipImageVertically();
                return;
            case 5:
                activity.cropView.flipImageHorizontally();
                return;
            default:
                selectRatio(view);
        }
    }

    /** Marks the clicked ratio item as selected (and the previous one not) and applies its ratio. */
    private void selectRatio(View itemView) {
        ImageView icon = itemView.findViewById(R.id.iv_crop_ratio);
        TextView text = itemView.findViewById(R.id.tv_crop_ratio);
        if (activity.selectedRatioIcon != null && activity.selectedRatioText != null) {
            activity.setRatioSelected(activity.selectedRatioIcon, activity.selectedRatioText,
                    ((Integer) activity.selectedRatioIcon.getTag()).intValue(), false);
        }
        activity.selectedRatioIcon = icon;
        activity.selectedRatioText = text;
        activity.setRatioSelected(icon, text, ((Integer) icon.getTag()).intValue(), true);
        Image_Text_Ratio ratio = (Image_Text_Ratio) text.getTag();
        Image_ratio_Aspect aspect = ratio.getImageRatioAspect();
        // The free ratio has no aspect (0 by 0): the window takes any shape.
        if (ratio == Image_Text_Ratio.FILE_FREE || aspect.getRowX_aspect() <= 0f || aspect.getRowY_aspect() <= 0f) {
            activity.cropView.clearAspectRatio();
        } else {
            // Hundredths keep ratios such as 1.91 : 1 exact enough.
            activity.cropView.setAspectRatio(Math.round(aspect.getRowX_aspect() * 100f), Math.round(aspect.getRowY_aspect() * 100f));
        }
    }

    /**
     * Cuts the crop window out of the image and writes it as a JPEG to the result path on an I/O
     * thread; the editor gets the file's path back in "cropPath".
     */
    private void saveCrop() {
        final Bitmap cropped = activity.cropView.getCroppedImage();
        if (cropped == null) {
            Toast.makeText(activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        final String resultPath = activity.resultPath;
        Callable save = new Callable() {
            @Override
            public Object call() throws Exception {
                File file = new File(resultPath);
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream out = new FileOutputStream(file);
                try {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                return file.getAbsolutePath();
            }
        };
        DisposableTask observer = new DisposableTask(new Continuation2() {
            @Override
            public void accept(Object path) {
                Intent intent = new Intent();
                intent.putExtra("cropPath", (String) path);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }, new Continuation2() {
            @Override
            public void accept(Object error) {
                ((Throwable) error).printStackTrace();
                Toast.makeText(activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
            }
        }, 0);
        new ObserveOnTask(new Result(save, 1).subscribeOn(BackgroundSchedulers.IO), MainSchedulers.mainThread(), ObserveOnTask.OBSERVE_ON).subscribe(observer);
        activity.disposables.add(observer);
    }
}
