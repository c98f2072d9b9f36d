/*
 * Turns the results of an APK scan into the list that File_Apk_Activity shows, and passes storage
 * choices on to that activity's copy/move launcher. When action is 0, accept takes a FileList. If
 * it has files and its mode is not 3, each file whose size text is not "0 B" becomes a
 * Storage_Apk_pojo that carries its name, path, size, modified time, package name and icon. These
 * go into the activity's apkList, which is then sorted by the saved sort preference. Paths in
 * pending are then removed from apkList. Each of these steps refreshes the adapter, or builds the
 * RecyclerView if there is no adapter, and switches between the list and the empty view.
 */
package com.velvatra.filexplorer.files;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;

import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Holds the activity it updates and an action code; only action 0 makes accept process data.
 */
public final class ApkScanResultHandler implements Callback2, Listener {
    public final File_Apk_Activity activity;
    public final int action;

    public ApkScanResultHandler(File_Apk_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSdCardSelected() {
        // Every action value leads to the same call with "sdcard".
        switch (this.action) {
            case 0:
                this.activity.launchCopyMove("sdcard");
                return;
            default:
                this.activity.launchCopyMove("sdcard");
                return;
        }
    }

    @Override
    public void onInternalSelected() {
        // Every action value leads to the same call with "internal".
        switch (this.action) {
            case 0:
                this.activity.launchCopyMove("internal");
                return;
            default:
                this.activity.launchCopyMove("internal");
                return;
        }
    }

    @Override
    public void accept(Object data) {
        switch (this.action) {
            case 0:
                // In action 0 the data must be a FileList, or this cast throws ClassCastException.
                FileList fileList = (FileList) data;

                // Mode 3, or an empty or null file list, skips adding entries, but the pending
                // removal below still runs.
                if (fileList.files != null && fileList.files.size() != 0 && fileList.mode != 3) {
                    ArrayList<Object> arrayList = new ArrayList<>();
                    ArrayList<File> filesList = fileList.files;
                    if (filesList == null) {
                        filesList = new ArrayList();
                    }
                    // A single formatter is reused for every file in this batch.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
                    for (int i = 0; i < filesList.size(); i++) {
                        File file = filesList.get(i);
                        PackageManager packageManager = this.activity.getPackageManager();
                        String fileSize = Formatter.formatShortFileSize(this.activity, file.length());
                        // Files whose short size text equals "0 B", ignoring case, are left out.
                        if (!fileSize.equalsIgnoreCase("0 B")) {

                            Storage_Apk_pojo apkFile = new Storage_Apk_pojo();
                            apkFile.setApk_file_Name(file.getName());
                            apkFile.setApk_file_path(file.getPath());
                            apkFile.setApk_file_Selected(false);
                            apkFile.setApk_select_Visible(false);
                            apkFile.setApk_file_size(file.length());

                            try {
                                // Formatting and then parsing with a seconds pattern drops
                                // milliseconds, so a time at .750 seconds is stored as .000.
                                Date dateParse = simpleDateFormat.parse(simpleDateFormat.format(file.lastModified()));
                                apkFile.setApk_date_time(dateParse);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            String fileName = file.getName();
                            // Returns null when the file can't be parsed as a package archive.
                            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getPath(), 0);
                            if (packageInfo == null) {
                                // An archive that can't be read is still listed, with the generic icon.
                                this.activity.apkList.add(0, apkFile);
                                // The continue skips the package name and icon steps for that
                                // entry.
                                continue;
                            }
                            apkFile.setApk_File_packageName(packageInfo.packageName);
                            try {
                                // This lookup only succeeds for an installed package; for an
                                // archive that isn't installed it throws, and the fallback below
                                // runs.
                                apkFile.setApk_app_logo(this.activity.getPackageManager().getApplicationIcon(packageInfo.packageName));
                            } catch (PackageManager.NameNotFoundException e2) {
                                e2.printStackTrace();
                                // Pointing both source paths at the archive lets loadIcon read the
                                // icon resources from the APK file itself.
                                packageInfo.applicationInfo.sourceDir = file.getPath();
                                packageInfo.applicationInfo.publicSourceDir = file.getPath();
                                apkFile.setApk_app_logo(packageInfo.applicationInfo.loadIcon(packageManager));
                            }
                            // Each entry goes to the front, but the sort below replaces that
                            // order; because Collections.sort is stable, the insertion order only
                            // settles ties.
                            this.activity.apkList.add(0, apkFile);
                        }
                    }
                    if (this.activity.apkList != null && this.activity.apkList.size() != 0) {
                        // Preference 1→ApkComparator(0), 2→(1), 3→(3), 4→(2), 5 and
                        // 6→SortComparator with true or false and 4; any other value falls back to
                        // ApkComparator(0).
                        int value_sort = File_Share_Pref_Manag.get_value_sort(this.activity);
                        if (value_sort == 1) {
                            Collections.sort(this.activity.apkList, new ApkComparator(0));
                        } else if (value_sort == 2) {
                            Collections.sort(this.activity.apkList, new ApkComparator(1));
                        } else if (value_sort == 3) {
                            Collections.sort(this.activity.apkList, new ApkComparator(3));
                        } else if (value_sort == 4) {
                            Collections.sort(this.activity.apkList, new ApkComparator(2));
                        } else if (value_sort == 5) {
                            Collections.sort(this.activity.apkList, new SortComparator(this.activity, true, 4));
                        } else if (value_sort == 6) {
                            Collections.sort(this.activity.apkList, new SortComparator(this.activity, false, 4));
                        } else {
                            Collections.sort(this.activity.apkList, new ApkComparator(0));
                        }
                    }
                    // With no adapter yet, setupRecyclerView builds the list view instead of
                    // notifying it.
                    if (this.activity.adapter != null) {
                        this.activity.adapter.notifyDataSetChanged();
                    } else {
                        this.activity.setupRecyclerView();
                    }
                    // An empty list hides the RecyclerView and inlineAdContainer and shows
                    // emptyView; otherwise the reverse.
                    if (this.activity.apkList == null || this.activity.apkList.size() == 0) {
                        this.activity.recyclerView.setVisibility(View.GONE);
                        this.activity.emptyView.setVisibility(View.VISIBLE);
                        this.activity.inlineAdContainer.setVisibility(View.GONE);
                    } else {
                        this.activity.recyclerView.setVisibility(View.VISIBLE);
                        this.activity.emptyView.setVisibility(View.GONE);
                        this.activity.inlineAdContainer.setVisibility(View.VISIBLE);
                    }
                }
                if (fileList.pending != null && fileList.pending.size() != 0) {
                    ArrayList<Object> arrayList2 = new ArrayList<>();
                    ArrayList<String> pendingList = fileList.pending;
                    // When apkList is empty there is nothing to remove, and the view is not
                    // refreshed.
                    if (this.activity.apkList != null && this.activity.apkList.size() != 0) {
                        for (int j = 0; j < pendingList.size(); j++) {
                            // Paths are compared ignoring case, and only the first match for each
                            // pending path is removed; the break also stops the loop from scanning
                            // indices that shifted after the remove.
                            for (int i2 = 0; i2 < this.activity.apkList.size(); i2++) {
                                if (((Storage_Apk_pojo) this.activity.apkList.get(i2)).getApk_file_path().equalsIgnoreCase(pendingList.get(j))) {
                                    this.activity.apkList.remove(i2);
                                    break;
                                }
                            }
                        }
                        if (this.activity.adapter != null) {
                            this.activity.adapter.notifyDataSetChanged();
                        } else {
                            this.activity.setupRecyclerView();
                        }
                        if (this.activity.apkList == null || this.activity.apkList.size() == 0) {
                            this.activity.recyclerView.setVisibility(View.GONE);
                            this.activity.emptyView.setVisibility(View.VISIBLE);
                            this.activity.inlineAdContainer.setVisibility(View.GONE);
                            return;
                        }
                        this.activity.recyclerView.setVisibility(View.VISIBLE);
                        this.activity.emptyView.setVisibility(View.GONE);
                        this.activity.inlineAdContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Scan errors are ignored
                return;
        }
    }
}
