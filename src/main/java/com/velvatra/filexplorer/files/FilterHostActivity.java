package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

/**
 * The image editor's filter panel: the filter list (FileListAdapter3 in its filter mode) calls
 * enableFilter with the tapped position, and the panel shows the editor's image with that filter
 * (position 0, "Original", is the image as it is). The filtered image is kept in filteredBitmap
 * until the panel is applied (EditImageClickListener case 2); currentBitmap is the image the panel
 * shows, the editor's own while no filter is picked.
 */
public class FilterHostActivity extends BaseEditFragment {
    public static int errorCode;
    public Dialog progressDialog;
    public Bitmap currentBitmap;
    public Bitmap filteredBitmap;
    public final DisposableBag disposables = new DisposableBag(0);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressDialog = EditImageActivity.v(getActivity(), R.string.iamutkarshtiwari_github_io_ananas_loading);
    }

    /**
     * Shows the editor's image with filter number position of the filter list. The filter runs on
     * an I/O thread with the progress dialog up; EditImageTaskCallback shows its result (kind 2) or
     * the error (kind 3) and closes the dialog.
     */
    public void enableFilter(int position) {
        EditImageActivity editor = ensureEditActivity();
        if (position == 0) {
            currentBitmap = editor.a_15;
            editor.a_35.setImageBitmap(currentBitmap);
            return;
        }
        // Only the latest pick may reach the panel.
        disposables.clear();
        Bitmap source = editor.a_15;
        ObserveOnTask background = new Result(() -> BeautyProcessor.applyFilter(source, position), 1)
                .subscribeOn(IoScheduler.ioScheduler);
        ObserveOnTask onMain = new ObserveOnTask(background, MainSchedulers.mainThread(), ObserveOnTask.OBSERVE_ON);
        EditImageTaskCallback finish = new EditImageTaskCallback(this, 1);
        SingleSource chain = new ProcessTask(onMain, finish, 0);
        DisposableTask observer = new DisposableTask(new EditImageTaskCallback(this, 2), new EditImageTaskCallback(this, 3), 0);
        new EditImageTaskCallback(this, 0).accept(null);
        chain.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
