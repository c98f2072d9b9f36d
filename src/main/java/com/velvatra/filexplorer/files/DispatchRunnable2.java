/*
 * Runs one of several deferred UI steps, chosen by switching_field, with target cast to the type
 * that branch expects. The file-operation branches close the progress dialog and clear the shared
 * paste buffer. They then either reload the current folder of All_File_Storage_Activity, switching
 * between the list and the empty view, or, in "CopyMove" mode, post a FileList event on File_RxBus
 * and finish with RESULT_OK. A copy runs in two stages: branch 2 posts the event and, outside
 * "CopyMove" mode, schedules branch 1 after 50 ms with itself as the target. Other branches reset
 * search selection, route the splash screen, pause a status video or remove a saved status image.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service;
import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.Permission_Activity;
import com.velvatra.filexplorer.files.activity.Splash_Activity;
import com.velvatra.filexplorer.files.activity.Wp_Display_Saved_image_Activity;
import com.velvatra.filexplorer.files.ads.Firebase_Remort.RemoteConfigManager;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.util.ArrayList;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(): 0 move done, 1 copy refresh, 2 copy done, 3 search reset, 4
     * splash routing, 5 video pause, and any other value removes a saved image.
     */
    public final int switching_field;
    /**
     * Its runtime type must match the branch: MoveFilesTask for 0, a DispatchRunnable2 whose
     * target is a WorkerCallback for 1, WorkerCallback for 2, TaskRunnable2 for 3, Splash_Activity
     * for 4, WpVideoShareListener for 5 and Wp_Display_Saved_image_Activity otherwise; a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        // Starts true and is lowered only by the permission checks in branch 4.
        boolean storageGranted = true;
        int i = this.switching_field;
        Object obj = this.target;
        switch (i) {
            case 0:
                MoveFilesTask moveTask = (MoveFilesTask) obj;
                All_File_Storage_Activity storageActivity = (All_File_Storage_Activity) moveTask.activity;
                ProgressDialog progressDialog = storageActivity.progressDialog;
                // The dialog may be absent or already closed, so it is dismissed only when present
                // and showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    ((All_File_Storage_Activity) moveTask.activity).progressDialog.dismiss();
                }
                // The shared paste buffer and the activity's pastePathList are both emptied before
                // the paste bar is hidden, so no pending paste remains after the move.
                file_Custome.arrayList_past = new ArrayList();
                ((All_File_Storage_Activity) moveTask.activity).pastePathList = new ArrayList();
                ((All_File_Storage_Activity) moveTask.activity).pasteOptionLayout.setVisibility(View.GONE);
                Toast.makeText((All_File_Storage_Activity) moveTask.activity, "Move file successfully", Toast.LENGTH_SHORT).show();
                // storageType is compared ignoring case; any value other than "CopyMove" refreshes
                // the folder in place, while "CopyMove" skips to the bus post and finish below.
                if (!((All_File_Storage_Activity) moveTask.activity).storageType.equalsIgnoreCase("CopyMove")) {
                    ((All_File_Storage_Activity) moveTask.activity).reloadCurrentDirectory();
                    ((All_File_Storage_Activity) moveTask.activity).fileList.clear();
                    All_File_Storage_Activity reloadActivity = (All_File_Storage_Activity) moveTask.activity;
                    // The last entry of pathStack is the folder being shown, so pathStack must be
                    // non-empty here; with size 0 the index is -1 and get throws.
                    reloadActivity.loadDirectory((String) reloadActivity.pathStack.get(reloadActivity.pathStack.size() - 1));
                    ((All_File_Storage_Activity) moveTask.activity).fileAdapter.notifyDataSetChanged();
                    // An empty reload hides the list and the ad container and shows the empty
                    // view; a non-empty one does the reverse.
                    if (((All_File_Storage_Activity) moveTask.activity).fileList == null || ((All_File_Storage_Activity) moveTask.activity).fileList.size() == 0) {
                        ((All_File_Storage_Activity) moveTask.activity).dataRecyclerView.setVisibility(View.GONE);
                        ((All_File_Storage_Activity) moveTask.activity).emptyView.setVisibility(View.VISIBLE);
                        ((All_File_Storage_Activity) moveTask.activity).adContainer.setVisibility(View.GONE);
                        return;
                    }
                    ((All_File_Storage_Activity) moveTask.activity).dataRecyclerView.setVisibility(View.VISIBLE);
                    ((All_File_Storage_Activity) moveTask.activity).emptyView.setVisibility(View.GONE);
                    ((All_File_Storage_Activity) moveTask.activity).adContainer.setVisibility(View.VISIBLE);
                    return;
                }
                // The event carries the destination files, the code 2 and the source files, while
                // branch 2 posts code 1 with an empty third list; setResult(-1) is RESULT_OK.
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList((ArrayList) moveTask.destinationFiles, 2, (ArrayList) moveTask.sourceFiles));
                ((All_File_Storage_Activity) moveTask.activity).setResult(-1);
                ((All_File_Storage_Activity) moveTask.activity).finish();
                return;
            case 1:
                // Reached from branch 2, which passes itself as target, so the activity is two
                // levels down: this runnable's target, then the WorkerCallback's target.
                DispatchRunnable2 previous = (DispatchRunnable2) obj;
                All_File_Storage_Activity copyActivity = (All_File_Storage_Activity) ((WorkerCallback) previous.target).target;
                ProgressDialog copyProgressDialog = copyActivity.progressDialog;
                if (copyProgressDialog != null && copyActivity.progressDialog.isShowing()) {
                    ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).progressDialog.dismiss();
                }
                ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).pasteOptionLayout.setVisibility(View.GONE);
                // Unlike branch 0, this refresh does not check storageType, because branch 2
                // schedules this branch only outside "CopyMove" mode.
                Toast.makeText((All_File_Storage_Activity) ((WorkerCallback) previous.target).target, ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).getString(R.string.lbl_copy_sucess), Toast.LENGTH_SHORT).show();
                ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).reloadCurrentDirectory();
                ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).fileList.clear();
                All_File_Storage_Activity refreshActivity = (All_File_Storage_Activity) ((WorkerCallback) previous.target).target;
                // Same non-empty pathStack precondition as branch 0.
                refreshActivity.loadDirectory((String) refreshActivity.pathStack.get(refreshActivity.pathStack.size() - 1));
                ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).fileAdapter.notifyDataSetChanged();
                if (((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).fileList == null || ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).fileList.size() == 0) {
                    ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).dataRecyclerView.setVisibility(View.GONE);
                    ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).emptyView.setVisibility(View.VISIBLE);
                    ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).adContainer.setVisibility(View.GONE);
                    return;
                }
                ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).dataRecyclerView.setVisibility(View.VISIBLE);
                ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).emptyView.setVisibility(View.GONE);
                ((All_File_Storage_Activity) ((WorkerCallback) previous.target).target).adContainer.setVisibility(View.VISIBLE);
                return;
            case 2:
                // The paste buffers are cleared and the bus event is posted in both modes, before
                // the mode decides between finishing and refreshing.
                file_Custome.arrayList_past = new ArrayList();
                WorkerCallback workerCallback = (WorkerCallback) obj;
                ((All_File_Storage_Activity) workerCallback.target).pastePathList = new ArrayList();
                // workerCallback.argument must be an ArrayList of the copied files; the event code
                // is 1.
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList((ArrayList) workerCallback.argument, 1, new ArrayList()));
                Object callbackTarget = workerCallback.target;
                // In "CopyMove" mode the copy ends here with RESULT_OK and finish(), and branch 1
                // is never scheduled.
                if (((All_File_Storage_Activity) callbackTarget).storageType.equalsIgnoreCase("CopyMove")) {
                    Dialog dialog = ((All_File_Storage_Activity) callbackTarget).progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((All_File_Storage_Activity) workerCallback.target).progressDialog.dismiss();
                    }
                    ((All_File_Storage_Activity) workerCallback.target).pasteOptionLayout.setVisibility(View.GONE);
                    All_File_Storage_Activity finishedActivity = (All_File_Storage_Activity) workerCallback.target;
                    Toast.makeText(finishedActivity, finishedActivity.getString(R.string.lbl_copy_sucess), Toast.LENGTH_SHORT).show();
                    ((All_File_Storage_Activity) workerCallback.target).setResult(-1);
                    ((All_File_Storage_Activity) workerCallback.target).finish();
                    return;
                }
                // case 1 reads the callback back through this runnable's target
                new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable2(this, 1), 50L);
                return;
            case 3:
                TaskRunnable2 task = (TaskRunnable2) obj;
                // Passes 0, true and false to updateSelectionUi, then hides the bottom action bar
                // and the unselect icon.
                task.activity.updateSelectionUi(0, true, false);
                File_Search_Activity searchActivity = task.activity;
                searchActivity.ll_bottom_view.setVisibility(View.GONE);
                searchActivity.img_item_unselect.setVisibility(View.GONE);
                return;
            case 4:
                // A forced update shows the update dialog and returns without opening a screen or
                // finishing the splash; forceUpdate must not be null or equals throws.
                if (AppConstants.forceUpdate.equals("yes")) {
                    boolean updatePaused = Splash_Activity.paused;
                    RemoteConfigManager.openAppUpdateDialog();
                    return;
                }
                boolean splashPaused = Splash_Activity.paused;
                Splash_Activity splashActivity = (Splash_Activity) obj;
                splashActivity.getClass();
                // splashLoaded is static, so only the first run that sees it false navigates;
                // later runs reach the final return.
                if (!Splash_Activity.splashLoaded) {
                    Splash_Activity.splashLoaded = true;
                    StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Splash_Act_Intent");
                    // First launch opens the language screen with a boolean extra set to true and
                    // skips the permission check.
                    if (Splash_Activity.isFirstLaunch) {
                        Intent intent = new Intent(splashActivity, Lang_Activity.class);
                        intent.putExtra("splashhh_first_filemmm", true);
                        splashActivity.startActivity(intent);
                    } else {
                        // From API 30 the all-files access grant is required; below that both read
                        // and write runtime permissions are checked, and a nonzero result for
                        // either counts as not granted.
                        if (Build.VERSION.SDK_INT >= 30) {
                            storageGranted = Environment.isExternalStorageManager();
                        } else {
                            int readPermission = ColorUtils.checkPermission(splashActivity, "android.permission.READ_EXTERNAL_STORAGE");
                            int writePermission = ColorUtils.checkPermission(splashActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
                            if (readPermission != 0 || writePermission != 0) {
                                storageGranted = false;
                            }
                        }
                        // Without access the permission screen opens; with it, Fatch_Image_Service
                        // is started on both API ranges before MainActivity opens.
                        if (!storageGranted) {
                            splashActivity.startActivity(new Intent(splashActivity, Permission_Activity.class));
                        } else {
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt >= 26) {
                                splashActivity.startService(new Intent(splashActivity, Fatch_Image_Service.class));
                            } else {
                                splashActivity.startService(new Intent(splashActivity, Fatch_Image_Service.class));
                            }
                            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                        }
                    }
                    // The splash finishes after any of the three navigations.
                    splashActivity.finish();
                    return;
                }
                return;
            case 5:
                // The adapter and its VideoView may be null; only a playing video is paused, with
                // its current position saved to playbackPosition first.
                VideoPagerAdapter2 pagerAdapter = ((WpVideoShareListener) obj).activity.adapter;
                if (pagerAdapter != null) {
                    VideoView videoView = pagerAdapter.videoView;
                    if (videoView != null && videoView.isPlaying()) {
                        pagerAdapter.playbackPosition = videoView.getCurrentPosition();
                        pagerAdapter.videoView.pause();
                        return;
                    }
                    return;
                }
                return;
            default:
                // currentIndex must be a valid index into imageList; its path goes to
                // removeImagePath, then the static wpDeleted flag is set, the adapter refreshed
                // and the local broadcast "TAG_RE_Image_wp" sent before the activity closes.
                Wp_Display_Saved_image_Activity savedImageActivity = (Wp_Display_Saved_image_Activity) obj;
                AppConstants.instance.removeImagePath(savedImageActivity, ((Wp_Status_Pojo) savedImageActivity.imageList.get(savedImageActivity.currentIndex)).getWp_file_path());
                AppConstants.wpDeleted = true;
                Toast.makeText(savedImageActivity, savedImageActivity.getResources().getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                savedImageActivity.adapter.notifyDataSetChanged();
                LocalBroadcastManager.getInstance(savedImageActivity).sendBroadcast(new Intent("TAG_RE_Image_wp"));
                savedImageActivity.finish();
                return;
        }
    }

    public DispatchRunnable2(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }
}
