/*
 * Shows videos in a swipeable pager with prev/next navigation and a more-menu for delete, copy,
 * move and details. The pages come from the static file_Custome.get_Video_List, which
 * setupViewPager copies into mediaList; when the activity is started with a data Uri and storage
 * permission is held, the file's path is resolved and appended to that shared list, its page (the
 * last) is shown and the more button is hidden. Without permission, requestStoragePermission asks
 * with code 1, and onRequestPermissionsResult or onActivityResult (101) either repeat the load or
 * show one of two permission dialogs. Deletion rebuilds the adapter and posts a DeleteEvent on
 * File_RxBus, whose FileList subscription lives from onCreate to onDestroy.
 */
package com.velvatra.filexplorer.files.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.RxEventSubscriber;
import com.velvatra.filexplorer.files.FileList;
import com.velvatra.filexplorer.files.PermissionDialogClickListener;
import com.velvatra.filexplorer.files.DeleteEvent;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.ViewPager_Custom;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.PageChangeListener;
import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.ActionHost;
import com.velvatra.filexplorer.files.FileNameUtils;
import com.velvatra.filexplorer.files.MediaScanCompletionListener;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.NavigationListener;
import com.velvatra.filexplorer.files.IntCompare;
import com.velvatra.filexplorer.files.VideoPagerAdapter;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DialogClickHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class VideoPlayActivity extends ActionHost implements NavigationListener, View.OnClickListener {

    /**
     * Result code for the SD card Uri; onActivityResult stores the returned Uri and repeats a
     * pending delete.
     */
    private static final int SAVE_REQUEST_CODE = 300;
    /**
     * Static, so it can be reached without this instance; onDestroy clears it only when it still
     * belongs to the destroyed activity.
     */
    public static RelativeLayout toolbar;
    /**
     * Local copy refilled by setupViewPager; deleteCurrentFile removes entries only from this
     * list, not from the shared one.
     */
    public final ArrayList<Images_Pojo> mediaList = new ArrayList<>();
    public ViewPager_Custom viewPager;
    public File currentFile;
    public String currentPath;
    public ImageView backButton;
    public ImageView moreButton;
    public VideoPagerAdapter pagerAdapter;
    public TextView titleView;
    /**
     * -1 until setupViewPager picks a page; goPrevious, goNext and deleteCurrentFile keep it in
     * step with the pager.
     */
    public int currentPosition = -1;
    public int actionType = 0; // 1 while a delete is pending
    /**
     * When set, the next onResume clears it and repeats the external-file load.
     */
    public boolean needsReload = false;
    public Dialog permissionDialog;                   // storage permission
    public Dialog requiredPermissionDialog;           // required permission screen

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning with code 101, permission is checked again: if granted, the external
        // file is loaded as in onCreate; if not, permission is requested again.
        if (requestCode == 101) {
            if (hasStoragePermission()) {
                fm_AppOpenAds.is_showing = true;
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                FileManagerApp.firebaseAnalytics.logEvent("Video_PlayAct_Permission_allow", new Bundle());
                if (getIntent().getData() != null) {
                    currentPath = IntCompare.getPathFromUri(VideoPlayActivity.this, getIntent().getData());
                    currentFile = new File(currentPath);
                    Images_Pojo imagesPojo = new Images_Pojo();
                    imagesPojo.setPhoto_fileName(currentFile.getName());
                    imagesPojo.setPhoto_Path(currentPath);
                    // The opened file is appended to the shared static list; setupViewPager below copies
                    // the whole list into mediaList.
                    file_Custome.get_Video_List.add(imagesPojo);
                    this.titleView.setText(currentFile.getName());
                    this.moreButton.setVisibility(View.GONE);
                    setupViewPager();
                    if (pagerAdapter != null && pagerAdapter.videoView != null) {
                        // Seeking to 1 ms on the adapter's current video view, as onResume also
                        // does.
                        pagerAdapter.videoView.seekTo(1);
                    }
                }
            } else {
                requestStoragePermission();
            }
        }
        if (requestCode == SAVE_REQUEST_CODE) {
            Uri item2 = null;
            int intFlags;
            String sdCard = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            Uri sdCardUri = sdCard != null ? Uri.parse(sdCard) : null;

            // Only an OK result with a non-null Uri saves it and, if a delete is pending, runs the
            // delete again.
            if (resultCode == RESULT_OK && (item2 = data.getData()) != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, item2.toString());
                if (actionType == 1) deleteCurrentFile();
            }
            if (resultCode != RESULT_OK) {
                if (item2 != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, sdCardUri.toString());
                    if (actionType == 1) deleteCurrentFile();
                }
                // Any non-OK result returns here, so persistable permission is taken only for an
                // OK result.
                return;
            }
            try {
                // Keeps only the read/write grant bits from the result and persists them for the
                // Uri; a failure is just logged.
                intFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                this.getContentResolver().takePersistableUriPermission(item2, intFlags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        fm_AppOpenAds.is_showing = false;
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Video_PlayAct_OnBack");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back button goes through onBackPressed, the more button opens the sheet, and any
        // other id, including the pager's own click, does nothing.
        if (id != R.id.img_back) {
            if (id == R.id.ivmg_more) {
                final Dialog bottomSheetDialog = new Dialog(
                        this, R.style.CustomBottomSheetDialogTheme
                );
                bottomSheetDialog
                        .getWindow()
                        .setBackgroundDrawable(new ColorDrawable(0));
                bottomSheetDialog.setContentView(R.layout.item_more_function_video);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.setCancelable(true);
                bottomSheetDialog.show();
                LinearLayout lin_delete = (LinearLayout) bottomSheetDialog.findViewById(R.id.lin_delete);
                LinearLayout lin_copy = (LinearLayout) bottomSheetDialog.findViewById(R.id.lin_copy);
                LinearLayout lin_move = (LinearLayout) bottomSheetDialog.findViewById(R.id.lin_move);
                LinearLayout lin_detail = (LinearLayout) bottomSheetDialog.findViewById(R.id.lin_detail);
                // Each row passes the sheet and its own code (1 to 4) to DialogClickHandler, which
                // receives the dialog so it can act on it.
                lin_delete.setOnClickListener(new DialogClickHandler(this, bottomSheetDialog, 1));
                lin_copy.setOnClickListener(new DialogClickHandler(this, bottomSheetDialog, 2));
                lin_move.setOnClickListener(new DialogClickHandler(this, bottomSheetDialog, 3));
                lin_detail.setOnClickListener(new DialogClickHandler(this, bottomSheetDialog, 4));
                return;
            }
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_video_play);
        fm_AppOpenAds.is_showing = true;
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.black));
        // Clearing the light-status-bar flag keeps the status bar icons light against the black
        // bar set above.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setNavigationBarColor(ColorUtils.getColor(this, R.color.black));
        toolbar = (RelativeLayout) findViewById(R.id.rel_toolbar);
        backButton = (ImageView) findViewById(R.id.img_back);
        moreButton = (ImageView) findViewById(R.id.ivmg_more);
        viewPager = (ViewPager_Custom) findViewById(R.id.video_view_pager);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        viewPager.setOnClickListener(this);
        Intent intent = getIntent();
        // A data Uri marks an outside open; without permission the pager is still built below,
        // just without that file until a grant arrives.
        if (intent.getData() != null) {
            fm_AppOpenAds.is_showing = true;
            AppConstants.fromExternalIntent = true;
            if (hasStoragePermission()) {
                currentPath = IntCompare.getPathFromUri(this, getIntent().getData());
                currentFile = new File(currentPath);
                Images_Pojo imagesPojo = new Images_Pojo();
                imagesPojo.setPhoto_fileName(currentFile.getName());
                imagesPojo.setPhoto_Path(currentPath);
                file_Custome.get_Video_List.add(imagesPojo);
                this.titleView.setText(currentFile.getName());
                this.moreButton.setVisibility(View.GONE);
            } else {
                requestStoragePermission();
            }
        }
        // Runs on every create; with no external file the "pos" extra chooses the start page.
        setupViewPager();
        // FileList posts are delivered on the io scheduler to RxEventSubscriber instances built
        // with modes 0 and 1.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class)
                .g(Schedulers.io()))
                .f(new RxEventSubscriber(this, 0), new RxEventSubscriber(this, 1)));
        // FileList posts are handled off the main thread by the two RxEventSubscriber instances;
        // onDestroy unregisters this activity from the bus.
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Video_PlayAct_OnCreate");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The seek to 1 ms is repeated on each resume, when the adapter already has a video view.
        if (pagerAdapter != null && pagerAdapter.videoView != null) {
            pagerAdapter.videoView.seekTo(1);
        }

        if (needsReload) {
            needsReload = false;
            if (hasStoragePermission()) {
                currentPath = IntCompare.getPathFromUri(this, getIntent().getData());
                currentFile = new File(currentPath);
                Images_Pojo imagesPojo = new Images_Pojo();
                imagesPojo.setPhoto_fileName(currentFile.getName());
                imagesPojo.setPhoto_Path(currentPath);
                file_Custome.get_Video_List.add(imagesPojo);
                setupViewPager();
                this.titleView.setText(currentFile.getName());
                this.moreButton.setVisibility(View.GONE);
            } else {
                requestStoragePermission();
            }
        }
    }


    /**
     * Splits milliseconds into zero-padded fields: 3723000 gives hours 1, minutes 62 − 60 = 2,
     * seconds 3723 − 3720 = 3, so "01:02:03"; 65000 has no hours, so the result is "01:05".
     */
    public final String formatDuration(int duration) {
        String valueOf;
        String valueOf2;
        String valueOf3;
        long j = duration;
        long hours = TimeUnit.MILLISECONDS.toHours(j);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(j)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j));
        if (minutes < 10) {
            valueOf = FileNameUtils.concatLong("0", minutes);
        } else {
            valueOf = String.valueOf(minutes);
        }
        if (seconds < 10) {
            valueOf2 = FileNameUtils.concatLong("0", seconds);
        } else {
            valueOf2 = String.valueOf(seconds);
        }
        if (hours < 10) {
            valueOf3 = FileNameUtils.concatLong("0", hours);
        } else {
            valueOf3 = String.valueOf(hours);
        }
        if (hours == 0) {
            return StringUtils.concatPlainThree(valueOf, ":", valueOf2);
        }
        return StringUtils.concatPlainFive(valueOf3, ":", valueOf, ":", valueOf2);
    }

    public final void deleteCurrentFile() {
        // Marked before the permission check so that, if an SD card Uri result later comes back
        // with SAVE_REQUEST_CODE, onActivityResult repeats the delete.
        this.actionType = 1;
        // Index captured before removal; it decides the page shown afterwards.
        final int currentItem = viewPager.getCurrentItem();
        final ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Images_Pojo> arrayList2 = this.mediaList;
        final File file = new File(arrayList2.get(this.viewPager.getCurrentItem()).getPhoto_Path());
        String string;
        // A result of 2 from the SD card check ends in the permission toast and nothing is
        // deleted.
        if (File_Storage_fun.check_for_sd_card_per(file, this) == 2) {
            string = getString(R.string.toast_check_permission);
        } else if (File_Storage_fun.deleteFile(file, this)) {
            // The deleted path is rescanned so the media store drops it;
            // MediaScanCompletionListener is given mode 5.
            MediaScannerConnection.scanFile(this, new String[]{
                    file.getPath()}, null, new MediaScanCompletionListener(VideoPlayActivity.this, 5));
            arrayList2.remove(this.viewPager.getCurrentItem());
            // The old adapter is released before a new one is built on the shortened list.
            this.pagerAdapter.release();
            this.pagerAdapter = new VideoPagerAdapter(this, arrayList2, this);
            this.viewPager.setAdapter(this.pagerAdapter);
            // Example with 5 videos: deleting index 1 leaves 4 and stays on index 1. Deleting
            // index 4 leaves 4 and moves to index 3. If the list becomes empty, the player closes.
            // The new adapter starts on page 0, so the title is set here too.
            if (currentItem < arrayList2.size()) {
                this.currentPosition = currentItem;
                this.viewPager.setCurrentItem(currentItem);
                this.titleView.setText(arrayList2.get(currentItem).getPhoto_fileName());
            } else if (arrayList2.size() == 0) {
                onBackPressed();
            } else {
                try {
                    this.currentPosition = currentItem - 1;
                    this.viewPager.setCurrentItem(currentItem - 1);
                    this.titleView.setText(arrayList2.get(currentItem - 1).getPhoto_fileName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The DeleteEvent carries just the one deleted path.
            arrayList.add(file.getPath());
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(arrayList));
            return;
        } else {
            string = "Error";
        }
        // Reached by both failure paths: the permission message or "Error".
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills mediaList with the shared list and opens page "pos", which defaults to 0, or, for a
     * file opened from outside, its own page, the last. An out-of-range pos throws in get and is
     * only logged, so the title stays unset.
     */
    public final void setupViewPager() {
        Intent intent = getIntent();
        ArrayList<Images_Pojo> arrayList = mediaList;
        arrayList.clear();
        arrayList.addAll(file_Custome.get_Video_List);
        if (intent != null) {
            // For an external file it is always the last index: a shared list of 3 plus the
            // appended file gives size 4 and page 3.
            currentPosition = currentFile != null ? arrayList.size() - 1 : getIntent().getIntExtra("pos", 0);
            try {
                pagerAdapter = new VideoPagerAdapter(this, arrayList, this);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentPosition);
                viewPager.setOffscreenPageLimit(0);
                viewPager.setOnPageChangeListener(new PageChangeListener(this));
                // The title comes from the chosen entry; an empty list or an out-of-range pos
                // throws here and the catch just logs it.
                titleView.setText(arrayList.get(currentPosition).getPhoto_fileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void goPrevious() {
        // At page 0 nothing happens; otherwise the position is lowered before the pager check, so
        // it changes even with no pager.
        if (this.currentPosition != 0) {
            int currentItem = this.currentPosition - 1;
            this.currentPosition = currentItem;
            ViewPager_Custom viewPager_Custom = this.viewPager;
            if (viewPager_Custom == null) {
                return;
            }
            viewPager_Custom.setCurrentItem(currentItem, true);
        }
    }

    @Override
    public final void goNext() {
        // Stops at the last index; with an empty list the bound is -1.
        if (this.currentPosition != this.mediaList.size() - 1) {
            int currentItem = this.currentPosition + 1;
            this.currentPosition = currentItem;
            ViewPager_Custom viewPager_Custom = this.viewPager;
            if (viewPager_Custom == null) {
                return;
            }
            viewPager_Custom.setCurrentItem(currentItem, true);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so no more FileList posts reach this instance.
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
        // Drop the static toolbar only if it still belongs to this instance.
        if (toolbar != null && toolbar.getContext() == this) {
            toolbar = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Code 1 is the request code used by requestStoragePermission; an empty result array, as
        // on a cancelled request, is ignored.
        if (i == 1) {
            if (iArr.length == 0) {
                return;
            }
            // On API 30 and above a denial shows the required-permission dialog when the platform
            // wants a rationale and the settings dialog otherwise; a grant loads the external file
            // if there is one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        showRequiredPermissionDialog();
                        return;
                    } else {
                        showPermissionDialog();
                        return;
                    }
                }
                FileManagerApp.firebaseAnalytics.logEvent("Video_PlayAct_Permission_allow", new Bundle());
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                if (getIntent().getData() == null) return;
                fm_AppOpenAds.is_showing=true;
                AppConstants.fromExternalIntent = true;
                currentPath = IntCompare.getPathFromUri(this, getIntent().getData());
                currentFile = new File(currentPath);
                Images_Pojo imagesPojo = new Images_Pojo();
                imagesPojo.setPhoto_fileName(currentFile.getName());
                imagesPojo.setPhoto_Path(currentPath);
                file_Custome.get_Video_List.add(imagesPojo);
                setupViewPager();
                this.titleView.setText(currentFile.getName());
                this.moreButton.setVisibility(View.GONE);
            } else {
                // Below API 30 only the first result is checked; a grant repeats the external-file
                // load and returns.
                if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                    FileManagerApp.firebaseAnalytics.logEvent("Video_PlayAct_Permission_allow", new Bundle());
                    if (getIntent().getData() == null) return;
                    fm_AppOpenAds.is_showing=true;
                    AppConstants.fromExternalIntent = true;
                    currentPath = IntCompare.getPathFromUri(this, getIntent().getData());
                    currentFile = new File(currentPath);
                    Images_Pojo imagesPojo = new Images_Pojo();
                    imagesPojo.setPhoto_fileName(currentFile.getName());
                    imagesPojo.setPhoto_Path(currentPath);
                    file_Custome.get_Video_List.add(imagesPojo);
                    setupViewPager();
                    this.titleView.setText(currentFile.getName());
                    this.moreButton.setVisibility(View.GONE);
                    return;
                }
                boolean shouldShowWrite = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean shouldShowRead = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Below API 30, if a rationale is due for either storage permission the
                // required-permission dialog is shown; otherwise the dialog with the settings
                // option is used.
                if (shouldShowWrite || shouldShowRead) {
                    showRequiredPermissionDialog();
                } else {
                    showPermissionDialog();
                }
            }
        }
    }


    public final void showPermissionDialog() {
        // A new dialog is built on each call and stored over any earlier one; it cannot be
        // cancelled by back or outside touch, only through its two buttons.
        permissionDialog = new Dialog(this, R.style.dialog_theme);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        permissionDialog.setContentView(R.layout.dialog_request_permission);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setCancelable(false);
        permissionDialog.show();
        fm_AppOpenAds.is_showing = true;
        TextView btnClose = permissionDialog.findViewById(R.id.close);
        LinearLayout tvSetting = permissionDialog.findViewById(R.id.tv_setting);
        // Close passes mode 0 and the settings row passes mode 1 to PermissionDialogClickListener.
        btnClose.setOnClickListener(new PermissionDialogClickListener(this, 0));
        tvSetting.setOnClickListener(new PermissionDialogClickListener(this, 1));
    }

    /** Returns true if storage permission has been granted by the user. */
    public final boolean hasStoragePermission() {
        // On API 30 and above only all-files access counts; below it, both read and write must be
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return ColorUtils.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ColorUtils.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final void showRequiredPermissionDialog() {
        // Not cancellable; its only exit is the OK row, handled by PermissionDialogClickListener
        // in mode 2.
        requiredPermissionDialog = new Dialog(this, R.style.dialog_theme);
        requiredPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requiredPermissionDialog.setContentView(R.layout.dialog_required_permission);
        requiredPermissionDialog.setCanceledOnTouchOutside(false);
        requiredPermissionDialog.setCancelable(false);
        requiredPermissionDialog.show();
        LinearLayout tvOk = requiredPermissionDialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new PermissionDialogClickListener(this, 2));
    }

    public final void requestStoragePermission() {

            // On API 30 and above MANAGE_EXTERNAL_STORAGE is requested with code 1, the code
            // onRequestPermissionsResult checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean shouldShowRationale = ColorUtils.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                // Alag se Android 11+ ka request
                ColorUtils.requestPermissions(this, new String[]{
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                }, 1);
            } else {
                // Android 10 tak
                boolean shouldShowWrite = ColorUtils.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (shouldShowWrite) {
                    ColorUtils.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                // Below API 30 both write and read are asked for in one request, also with code 1.
                ColorUtils.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
            }

    }

    public final void startCopyMove() {
        // The static paste list is replaced on each call, so it holds at most the current video.
        file_Custome.arrayList_past = new ArrayList<>();
        String str = file_Utils.StoragePath(this, "ExternalStorage");
        ArrayList<Images_Pojo> arrayList = this.mediaList;
        // The file is taken from the pager's current item, not from currentPosition.
        File file = new File(arrayList.get(this.viewPager.getCurrentItem()).getPhoto_Path());
        // If the file no longer exists the list stays empty, but the storage screen still opens.
        if (file.exists()) {
            file_Custome.arrayList_past.add(file);
            if (str != null) {
                str.equalsIgnoreCase("");
            }
        }
        file_Custome.check_file_SdCard = false;
        Intent intent = new Intent(this, All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        // -1 is RESULT_OK, set before the storage screen starts in "CopyMove" mode.
        setResult(-1);
        startActivity(intent);
    }
}
