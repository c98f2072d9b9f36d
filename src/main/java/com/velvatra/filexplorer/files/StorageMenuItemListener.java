/*
 * Handles popup menu clicks for the storage browser activity, with mode 0 for the folder menu and
 * any other mode for the per-item menu. The folder menu creates a folder through a dialog, toggles
 * hidden files and reloads the current directory, or opens the sort dialog. Item actions use the
 * entry at the activity's selectedIndex: details fills an info dialog with name, path, type, size
 * and date, plus resolution and duration for images and videos; rename opens a prefilled dialog;
 * share delegates to the activity. onMenuItemClick returns false on every path.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

public final class StorageMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The activity's fields fileList, selectedIndex, showHidden, currentPath and fileAdapter are
     * read and written directly.
     */
    public final All_File_Storage_Activity activity;
    /**
     * 0 selects the folder-menu handling; any other value selects the per-item menu.
     */
    public final int mode;

    public StorageMenuItemListener(All_File_Storage_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (mode) {
            case 0:
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_create_folder) {
                    // Sets the static is_showing flag before the dialog opens; this class never
                    // sets it back to false.
                    fm_AppOpenAds.is_showing = true;
                    Dialog dialog = new Dialog(activity, R.style.all_Dialog);
                    // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                    // setContentView, or the platform throws.
                    dialog.requestWindowFeature(1);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_new_folder);
                    dialog.setCanceledOnTouchOutside(true);
                    // Gravity 17 is Gravity.CENTER. The helper's result is cast to
                    // AppCompatEditText and passed to the OK listener together with the dialog.
                    AppCompatEditText appCompatEditText = (AppCompatEditText) StringUtils.setupDialogWindow(0, dialog.getWindow(), dialog, 17, R.id.edt_rname);
                    ((LinearLayout) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new DialogOkListener2(activity, appCompatEditText, dialog, 0));
                    ((LinearLayout) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new DialogClickListener4(activity, dialog, 3));
                    dialog.setOnCancelListener(new DialogCancelListener(3));
                    dialog.show();
                } else if (itemId == R.id.menu_hidden) {
                    // Flips showHidden and saves it to preferences. The old entries are then
                    // cleared and the current directory is loaded again, so the list reflects the
                    // new setting.
                    if (activity.showHidden) {
                        activity.showHidden = false;
                    } else {
                        activity.showHidden = true;
                    }
                    File_Share_Pref_Manag.Hidden_file_show(activity, activity.showHidden);
                    activity.fileList.clear();
                    activity.loadDirectory(activity.currentPath);
                    // A folder that showed nothing before had no list adapter yet.
                    if (activity.fileAdapter == null) {
                        activity.setupFileList();
                    }
                } else if (itemId == R.id.menu_sort) {
                    fm_AppOpenAds.is_showing = true;
                    File_Sort_Dialog file_Sort_Dialog = new File_Sort_Dialog(activity);
                    // The dialog is shown with its own getTag(), which is null before the fragment
                    // has been added anywhere.
                    file_Sort_Dialog.show(activity.getSupportFragmentManager(), file_Sort_Dialog.getTag());
                }
                // Returning false reports the click as not consumed.
                return false;
            default:
                int itemId2 = menuItem.getItemId();
                if (itemId2 == R.id.item_details) {
                    fm_AppOpenAds.is_showing = true;
                    Dialog dialog2 = new Dialog(activity);
                    dialog2.requestWindowFeature(1);
                    dialog2.setCancelable(true);
                    dialog2.setContentView(R.layout.dialog_info);
                    dialog2.setCanceledOnTouchOutside(true);
                    // Color 0 is fully transparent, so only the layout's own background shows.
                    // Gravity 17 centers the window, and -1 is MATCH_PARENT for both width and
                    // height.
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog2.getWindow().setGravity(17);
                    dialog2.getWindow().setLayout(-1, -1);
                    dialog2.getWindow().getAttributes().windowAnimations = R.style.dialog_theme1;
                    // 67108864 is 0x04000000, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.
                    dialog2.getWindow().addFlags(67108864);
                    // An out-of-range selectedIndex throws before the dialog is shown. The cast
                    // requires fileList to hold phoneStorageFiles at that position.
                    File file = new File(((phoneStorageFiles) activity.fileList.get(activity.selectedIndex)).getFile_storage_Path());
                    TextView textView = (TextView) dialog2.findViewById(R.id.tv_title);
                    TextView textView2 = (TextView) dialog2.findViewById(R.id.txt_format);
                    TextView textView3 = (TextView) dialog2.findViewById(R.id.txt_time);
                    TextView textView4 = (TextView) dialog2.findViewById(R.id.txt_resolution);
                    TextView textView5 = (TextView) dialog2.findViewById(R.id.txt_file_size);
                    TextView textView6 = (TextView) dialog2.findViewById(R.id.txt_duration);
                    TextView textView7 = (TextView) dialog2.findViewById(R.id.txt_path);
                    LinearLayout linearLayout = (LinearLayout) dialog2.findViewById(R.id.lout_duration);
                    LinearLayout linearLayout2 = (LinearLayout) dialog2.findViewById(R.id.lout_resolution);
                    // Both optional rows start hidden; only an image or video whose metadata can
                    // be read shows them again.
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    LinearLayout linearLayout3 = (LinearLayout) dialog2.findViewById(R.id.lin_done);
                    LinearLayout linearLayout4 = (LinearLayout) dialog2.findViewById(R.id.lin_cancel);
                    // For a missing file, every text field keeps its layout default, but the
                    // dialog is still shown.
                    if (file.exists()) {
                        textView.setText(file.getName());
                        textView7.setText(file.getPath());
                        String str = file_Utils.get_type_FilePath(file.getPath());
                        textView2.setText(str);
                        textView5.setText(Formatter.formatShortFileSize(activity, file.length()));
                        // Formats the last-modified time as day-month-year in the device's default
                        // time zone.
                        textView3.setText(new SimpleDateFormat("dd-MM-yyyy").format(Long.valueOf(file.lastModified())));
                        if (file.isDirectory()) {
                            linearLayout2.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        } else if (str != null && str.contains("image")) {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds reads only the dimensions and allocates no
                                // pixels. An image that cannot be decoded sets outWidth and
                                // outHeight to -1 instead of throwing, so "-1 x -1" can be shown.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                int i = options.outHeight;
                                textView4.setText(options.outWidth + " x " + i);
                                linearLayout2.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                linearLayout2.setVisibility(View.GONE);
                            }
                        } else if (str != null && str.contains("video")) {
                            // A missing key or a value that cannot be parsed throws into the
                            // catch, which hides both rows; finally releases the retriever either
                            // way.
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(file.getPath());
                                // Key 19 is METADATA_KEY_VIDEO_HEIGHT and 18 is
                                // METADATA_KEY_VIDEO_WIDTH, so the text reads width X height, for
                                // example 1920X1080.
                                String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
                                Objects.requireNonNull(extractMetadata);
                                int parseInt = Integer.parseInt(extractMetadata);
                                String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                                Objects.requireNonNull(extractMetadata2);
                                int parseInt2 = Integer.parseInt(extractMetadata2);
                                // Key 9 is METADATA_KEY_DURATION in milliseconds, narrowed to int
                                // for formatDuration. A null value makes Long.parseLong throw
                                // NumberFormatException, which the catch handles.
                                int parseLong = (int) Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                                textView6.setText(activity.formatDuration(parseLong));
                                textView4.setText(parseInt2 + "X" + parseInt);
                                linearLayout2.setVisibility(View.VISIBLE);
                                linearLayout.setVisibility(View.VISIBLE);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                linearLayout2.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                            } finally {
                                StringUtils.releaseRetriever(mediaMetadataRetriever);
                            }
                        }
                    }
                    // Done and cancel both use DialogClickListener4 and are told apart only by
                    // codes 7 and 8.
                    linearLayout3.setOnClickListener(new DialogClickListener4(activity, dialog2, 7));
                    linearLayout4.setOnClickListener(new DialogClickListener4(activity, dialog2, 8));
                    dialog2.setOnCancelListener(new DialogCancelListener(0));
                    dialog2.show();
                } else if (itemId2 == R.id.item_rename) {
                    fm_AppOpenAds.is_showing = true;
                    // The selection is cleared before the selected path is read and the dialog is
                    // built; selectedIndex keeps pointing at the chosen row.
                    activity.clearSelection();
                    File file2 = new File(((phoneStorageFiles) activity.fileList.get(activity.selectedIndex)).getFile_storage_Path());
                    Dialog dialog3 = new Dialog(activity, R.style.all_Dialog);
                    dialog3.requestWindowFeature(1);
                    dialog3.setCancelable(true);
                    dialog3.setContentView(R.layout.dialog_file_rename);
                    dialog3.setCanceledOnTouchOutside(true);
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) StringUtils.setupDialogWindow(0, dialog3.getWindow(), dialog3, 17, R.id.edt_rname);
                    // Prefills the full file name including its extension. The OK button hands the
                    // original File, this field and the dialog to FileRenameHolder.
                    appCompatEditText2.setText(file2.getName());
                    ((LinearLayout) dialog3.findViewById(R.id.lin_cancel)).setOnClickListener(new DialogClickListener4(activity, dialog3, 0));
                    ((LinearLayout) dialog3.findViewById(R.id.lin_ok)).setOnClickListener(new FileRenameHolder(activity, file2, appCompatEditText2, dialog3, 3));
                    dialog3.setOnCancelListener(new DialogCancelListener(1));
                    dialog3.show();
                } else if (itemId2 == R.id.item_share) {
                    fm_AppOpenAds.is_showing = true;
                    activity.shareSelectedFiles();
                }
                return false;
        }
    }
}
