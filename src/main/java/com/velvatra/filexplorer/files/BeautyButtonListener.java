package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.Image_File_Activity_Beauty;

/**
 * The beauty screen's buttons: 0 closes it without a result; 1 applies the current levels to the
 * full image, writes it to the result path on an I/O thread and returns that path to the editor.
 */
public final class BeautyButtonListener implements View.OnClickListener {
    public final Image_File_Activity_Beauty activity;
    public final int button;

    public BeautyButtonListener(Image_File_Activity_Beauty activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        if (button == 0) {
            activity.onBackPressed();
            return;
        }
        Image_File_Activity_Beauty activity = this.activity;
        if (activity.originalBitmap == null || activity.result_path == null) {
            return;
        }
        // A preview still in flight is no longer needed.
        if (activity.subscribe != null && !activity.subscribe.isDisposed()) {
            activity.subscribe.dispose();
        }
        activity.smoomthvalue = activity.seek_smooth.getProgress();
        activity.whiteskinvalue = activity.seek_whiteskin.getProgress();
        activity.progressDialog.show();
        SingleSource save = new ProcessTask(new ObserveOnTask(new Result(new BeautyProcessor(activity, activity.whiteskinvalue, 2), 1)
                .subscribeOn(BackgroundSchedulers.IO), MainSchedulers.mainThread(), ObserveOnTask.OBSERVE_ON),
                new BeautyTaskStep(activity, 2), 0);
        DisposableTask observer = new DisposableTask(new BeautyTaskStep(activity, 4), new BeautyTaskStep(activity, 1), 0);
        save.subscribe(observer);
        activity.disposables.add(observer);
    }
}
