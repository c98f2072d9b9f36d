/*
 * Routes a popup-menu click on a selected file row to one of three actions, details, share or
 * rename, for the screen chosen by menuKind. onMenuItemClick switches on menuKind and casts host
 * to that screen's activity; the favourites, image, video and apk screens are handled inline,
 * while search and zip go through their own helper methods. Each screen reads the chosen row from
 * its own list and index. Details builds a dialog_info dialog from the File on disk, share hands
 * off to the activity, and rename opens dialog_file_rename prefilled with the current name. Button
 * and cancel listener objects receive the activity, the dialog and an int tag, and every path of
 * onMenuItemClick returns false.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * One instance serves one screen, fixed at construction. All per-click data (list, index,
 * selection) is read from host at click time, not cached here, so the same listener can be reused
 * across clicks as the selection changes.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * The screen's activity, kept as BaseActivity and cast to the concrete type inside each
     * branch. The field is final and public, and the constructor does not check that its real
     * class matches menuKind.
     */
    public final BaseActivity host;
    public final int menuKind; // 0=Fav, 1=Image, 2=Video, 3=Apk, 4=Search, other=Zip

    /**
     * Stores both values with no checks. A host whose class does not match menuKind, for example
     * an All_File_ImageActivity paired with kind 3, fails with ClassCastException only when a menu
     * item is clicked.
     */
    public MenuItemClickListener(BaseActivity host, int menuKind) {
        this.host = host;
        this.menuKind = menuKind;
    }


    /**
     * Details, share and rename for File_Zip_Activity, reading the row at selectedIndex in
     * fileList. Item ids other than these three fall through and do nothing. Share here does not
     * touch fm_AppOpenAds.is_showing, while details and rename set it to true.
     */
    private void handleZipMenuItem(MenuItem item) {

        int itemId = item.getItemId();

        // Cast without an instanceof check, so this method must only run when menuKind is outside
        // 0 to 4 and host is really a File_Zip_Activity.
        final File_Zip_Activity zip = (File_Zip_Activity) host;

        if (itemId == R.id.item_details) {
            fm_AppOpenAds.is_showing = true;


            // The dialog is local and referenced only by the listeners attached below. Nothing in
            // this class keeps it after show().
            final Dialog dialog = new Dialog(zip, R.style.all_Dialog);
            // Android requires window features to be requested before content is set, so this call
            // must stay ahead of setContentView or the dialog throws at runtime.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_info);
            dialog.setCanceledOnTouchOutside(true);
            // The transparent window background lets the layout draw its own frame instead of the
            // platform default dialog frame, and the gravity keeps the dialog centred.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);


            // The row at selectedIndex must exist and be a phoneStorageFiles, or this line throws
            // before any dialog is shown. Its stored path is turned into a File so that every
            // field below comes from the file system, not from the cached row.
            File file = new File(((phoneStorageFiles) zip.fileList.get(zip.selectedIndex)).getFile_storage_Path());

            TextView txt_title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView txt_format = (TextView) dialog.findViewById(R.id.txt_format);
            TextView txt_time = (TextView) dialog.findViewById(R.id.txt_time);
            TextView txt_resolution = (TextView) dialog.findViewById(R.id.txt_resolution);
            TextView txt_file_size = (TextView) dialog.findViewById(R.id.txt_file_size);
            TextView txt_duration = (TextView) dialog.findViewById(R.id.txt_duration);
            TextView txt_path = (TextView) dialog.findViewById(R.id.txt_path);


            LinearLayout ly_duration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
            LinearLayout ly_resolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
            // Both optional rows start hidden, so they appear only when the image or video branch
            // below succeeds. Files of any other type, and paths that no longer exist, keep them
            // hidden.
            ly_resolution.setVisibility(View.GONE);
            ly_duration.setVisibility(View.GONE);

            LinearLayout lytDone = (LinearLayout) dialog.findViewById(R.id.lin_done);
            LinearLayout lytCancel = (LinearLayout) dialog.findViewById(R.id.lin_cancel);


            // If the path is gone, the text views keep whatever the layout put in them, and the
            // dialog is still shown with its buttons wired.
            if (file.exists()) {
                txt_title.setText(file.getName());
                txt_path.setText(file.getPath());

                // The result may be null, and both type checks below guard against that. Passing
                // null to setText shows an empty field rather than throwing.
                String format = file_Utils.get_type_FilePath(file.getPath());

                txt_format.setText(format);

                // Size in bytes formatted in a short human-readable unit for the current locale. A
                // directory reports the length the file system gives for the directory entry, not
                // the total size of its contents.
                txt_file_size.setText(android.text.format.Formatter.formatShortFileSize(zip, file.length()));

                // The modification time in milliseconds is formatted as day/month/year in the
                // device's default time zone. For example, a file changed on the fifth of March
                // shows as 05/03 followed by the four-digit year.
                txt_time.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));

                // A directory never gets the resolution or duration rows, even when the type
                // string mentions image or video.
                if (file.isDirectory()) {
                    ly_resolution.setVisibility(View.GONE);
                    ly_duration.setVisibility(View.GONE);

                } else if (format != null && format.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile reads only the header and fills
                        // outWidth and outHeight without allocating pixel memory, so a very large
                        // photo costs almost nothing here.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                        // Width comes first and the separator has spaces. A 4000 by 3000 photo
                        // shows as "4000 x 3000", while the video branch below shows "1920X1080"
                        // for a 1920 by 1080 clip.
                        int imageHeight = options.outHeight;
                        txt_resolution.setText(options.outWidth + " x " + imageHeight);

                        ly_resolution.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ly_resolution.setVisibility(View.GONE);
                    }

                } else if (format != null && format.contains("video")) {
                    // A new retriever is created per click and handed to
                    // StringUtils.releaseRetriever in the finally block, whether extraction
                    // succeeds or throws.
                    MediaMetadataRetriever metaDataSource = new MediaMetadataRetriever();
                    try {
                        metaDataSource.setDataSource(file.getPath());

                        // extractMetadata returns a string or null for a missing key. Null or
                        // non-numeric text makes parseInt throw, and the catch then hides both
                        // rows, so the dialog never shows a partial resolution or duration.
                        int video_height = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        int video_width = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

                        // Duration arrives as milliseconds text, for example "95000" for one
                        // minute thirty-five seconds. It is parsed as a long and then cast to int
                        // for the formatter, and values above 2147483647 ms would wrap to negative
                        // on that cast.
                        long duration_millis = Long.parseLong(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                        // Zip uses its own instance method formatTime. The other screens call
                        // formatDuration or milliSecondsToTimer on their own activity classes.
                        txt_duration.setText(zip.formatTime((int) duration_millis));
                        txt_resolution.setText(video_width + "X" + video_height);

                        ly_resolution.setVisibility(View.VISIBLE);
                        ly_duration.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();

                        ly_resolution.setVisibility(View.GONE);
                        ly_duration.setVisibility(View.GONE);
                    } finally {
                        // Runs on success and on every caught failure, including a setDataSource
                        // error for an unreadable path.
                        StringUtils.releaseRetriever(metaDataSource);
                    }
                }

            }


            // Done and cancel share one listener class and are told apart by the int tag: 0 and 1
            // here, while the rename dialog's cancel button uses 2 on the same class.
            lytDone.setOnClickListener(new ZipDialogClickListener(zip, dialog, 0));

            lytCancel.setOnClickListener(new ZipDialogClickListener(zip, dialog
                    , 1));

            // setCancelable and setCanceledOnTouchOutside above let back and outside taps cancel
            // the dialog, and those cancels reach this listener. The details dialog passes tag 0
            // and the rename dialog passes 1.
            dialog.setOnCancelListener(new DialogCancelListener4(0));
            dialog.show();

        } else if (itemId == R.id.item_share) {

            // Sharing is delegated to the activity with no dialog, and this path leaves
            // fm_AppOpenAds.is_showing unchanged.
            zip.shareSelectedFiles();

        } else if (itemId == R.id.item_rename) {

            fm_AppOpenAds.is_showing = true;

            // Selection is cleared before selectedIndex is read below, so clearSelection must not
            // move or reset that index, or the rename would open on the wrong row or throw.
            zip.clearSelection();

            // Resolved once, before the dialog opens. The same File object goes both into the edit
            // text's initial name and to the OK listener.
            final File adpater_File = new File(
                    ((phoneStorageFiles) zip.fileList.get(zip.selectedIndex)).getFile_storage_Path()
            );

            Dialog dialog = new Dialog(zip, R.style.all_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_file_rename);
            dialog.setCanceledOnTouchOutside(true);


            // The window setup helper returns the view with id edt_rname from the dialog, cast
            // here to AppCompatEditText. The layout must define that id as an AppCompatEditText or
            // the cast fails.
            AppCompatEditText edt_rname = (AppCompatEditText) StringUtils.setupWindowAndFindView(0, dialog.getWindow(), dialog, 17, R.id.edt_rname);
            // The prefilled text is the full current name including any extension, for example
            // "notes.zip", not just the base name.
            edt_rname.setText(adpater_File.getName());

            dialog.findViewById(R.id.lin_cancel)
                    .setOnClickListener(new ZipDialogClickListener(zip, dialog, 2));

            // On this screen OK is wired to ExtractClickListener with the File, the edit text and
            // the dialog. The other screens use FileRenameHolder with a per-screen tag instead.
            dialog.findViewById(R.id.lin_ok)
                    .setOnClickListener(new ExtractClickListener(zip, adpater_File, edt_rname, dialog));


            dialog.setOnCancelListener(new DialogCancelListener4(1));


            dialog.show();
            // Ends the rename branch explicitly. Details and share reach the end of the method
            // instead, which has the same effect because nothing follows the if chain.
            return;
        }

    }

    /**
     * Same three actions for File_Search_Activity, but here rows come from arrList at
     * last_index. Unlike the other screens, this path never sets fm_AppOpenAds.is_showing and sets
     * no cancel listener on either dialog.
     */
    private void handleSearchMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        final File_Search_Activity search = (File_Search_Activity) host;
        // Layout, field lookups and visibility rules mirror the zip details dialog. Only the data
        // source (arrList at last_index) and the listener classes differ.
        if (itemId == R.id.item_details) {
            final Dialog dialog = new Dialog(search, R.style.all_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_info);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            // last_index must be valid for arrList, and that row must be a phoneStorageFiles.
            File file = new File(((phoneStorageFiles) search.arrList.get(search.last_index)).getFile_storage_Path());
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView txt_format = (TextView) dialog.findViewById(R.id.txt_format);
            TextView txt_time = (TextView) dialog.findViewById(R.id.txt_time);
            TextView txt_resolution = (TextView) dialog.findViewById(R.id.txt_resolution);
            TextView txt_file_size = (TextView) dialog.findViewById(R.id.txt_file_size);
            TextView txt_duration = (TextView) dialog.findViewById(R.id.txt_duration);
            TextView txt_path = (TextView) dialog.findViewById(R.id.txt_path);
            LinearLayout lin_duration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
            LinearLayout lin_resolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
            lin_resolution.setVisibility(View.GONE);
            lin_duration.setVisibility(View.GONE);
            LinearLayout lin_done = (LinearLayout) dialog.findViewById(R.id.lin_done);
            LinearLayout lin_cancel = (LinearLayout) dialog.findViewById(R.id.lin_cancel);
            if (file.exists()) {
                tv_title.setText(file.getName());
                txt_path.setText(file.getPath());
                String typeFilePath = file_Utils.get_type_FilePath(file.getPath());
                txt_format.setText(typeFilePath);
                txt_file_size.setText(Formatter.formatShortFileSize(search, file.length()));
                txt_time.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // The directory test is inverted compared with the other screens, but the outcome
                // is the same: directories and types other than image or video leave both optional
                // rows hidden.
                if (!file.isDirectory()) {
                    if (typeFilePath != null && typeFilePath.contains("image")) {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            int imageHeight = options.outHeight;
                            int imageWidth = options.outWidth;
                            txt_resolution.setText(imageWidth + " x " + imageHeight);
                            lin_resolution.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            lin_resolution.setVisibility(View.GONE);
                        }
                    } else if (typeFilePath != null && typeFilePath.contains("video")) {
                        MediaMetadataRetriever metaDataSource = new MediaMetadataRetriever();
                        try {
                            metaDataSource.setDataSource(file.getPath());
                            int parseInt = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            int parseInt2 = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            // Duration is parsed, cast to int and formatted in one expression
                            // through the static File_Search_Activity.milliSecondsToTimer. A
                            // missing key still lands in the catch below through a
                            // NumberFormatException.
                            txt_duration.setText(File_Search_Activity.milliSecondsToTimer((int) Long.parseLong(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
                            txt_resolution.setText(parseInt2 + "X" + parseInt);
                            lin_resolution.setVisibility(View.VISIBLE);
                            lin_duration.setVisibility(View.VISIBLE);
                        } catch (Exception e22) {
                            e22.printStackTrace();
                            lin_resolution.setVisibility(View.GONE);
                            lin_duration.setVisibility(View.GONE);
                        } finally {
                            StringUtils.releaseRetriever(metaDataSource);
                        }
                    }
                } else {
                    lin_resolution.setVisibility(View.GONE);
                    lin_duration.setVisibility(View.GONE);
                }
            }
            // DialogClickListener6 receives tags 3 and 4 for done and cancel here, and 2 for the
            // rename dialog's cancel button.
            lin_done.setOnClickListener(new DialogClickListener6(search, dialog, 3));
            lin_cancel.setOnClickListener(new DialogClickListener6(search, dialog, 4));
            dialog.show();
        } else if (itemId == R.id.item_share) {
            // Share goes to the activity's own shareFiles with no dialog.
            search.shareFiles();
        } else if (itemId == R.id.item_rename) {
            // The selection is cleared before last_index is read, so clearSelection must keep
            // last_index on the chosen row.
            search.clearSelection();
            File file2 = new File(((phoneStorageFiles) search.arrList.get(search.last_index)).getFile_storage_Path());
            final Dialog dialog2 = new Dialog(search, R.style.all_Dialog);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setCancelable(true);
            dialog2.setContentView(R.layout.dialog_file_rename);
            dialog2.setCanceledOnTouchOutside(true);
            // Same window setup helper and arguments as the other rename dialogs, so the edit text
            // id must exist in dialog_file_rename on this screen too.
            AppCompatEditText edt_rname = (AppCompatEditText) StringUtils.setupWindowAndFindView(0, dialog2.getWindow(), dialog2, 17, R.id.edt_rname);
            edt_rname.setText(file2.getName());
            dialog2.findViewById(R.id.lin_cancel).setOnClickListener(new DialogClickListener6(search, dialog2, 2));
            // The trailing 6 is this screen's tag for FileRenameHolder. The favourites, image,
            // video and apk screens pass 1, 2, 4 and 5.
            dialog2.findViewById(R.id.lin_ok).setOnClickListener(new FileRenameHolder(search, file2, edt_rname, dialog2, 6));
            dialog2.show();
        }
    }

    /**
     * Dispatch is a switch on menuKind, and all six arms return false, so the popup menu is always
     * told the click was not consumed even after a dialog was shown.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (menuKind) {
            case 0: {
                int itemId = item.getItemId();
                // Casts without an instanceof check, so kind 0 requires host to be an
                // All_File_Fav_Activity.
                final All_File_Fav_Activity fav = (All_File_Fav_Activity) host;

                // Item ids are compared one by one. An id that is not details, rename or share
                // drops to the final return false without any action.
                if (itemId == R.id.item_details) {
                    fm_AppOpenAds.is_showing = true;


                    Dialog dialog = new Dialog(fav, R.style.all_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_info);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setGravity(Gravity.CENTER);

                    // Reads fileList at selectedIndex; the row must be a phoneStorageFiles or the
                    // cast throws before the dialog appears.
                    File file = new File(((phoneStorageFiles) fav.fileList.get(fav.selectedIndex)).getFile_storage_Path());

                    TextView txt_title = (TextView) dialog.findViewById(R.id.tv_title);
                    TextView txt_format = (TextView) dialog.findViewById(R.id.txt_format);
                    TextView txt_time = (TextView) dialog.findViewById(R.id.txt_time);
                    TextView txt_resolution = (TextView) dialog.findViewById(R.id.txt_resolution);
                    TextView txt_file_size = (TextView) dialog.findViewById(R.id.txt_file_size);
                    TextView txt_duration = (TextView) dialog.findViewById(R.id.txt_duration);
                    TextView txt_path = (TextView) dialog.findViewById(R.id.txt_path);


                    LinearLayout ly_duration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
                    LinearLayout ly_resolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
                    ly_resolution.setVisibility(View.GONE);
                    ly_duration.setVisibility(View.GONE);

                    LinearLayout lytDone = (LinearLayout) dialog.findViewById(R.id.lin_done);
                    LinearLayout lytCancel = (LinearLayout) dialog.findViewById(R.id.lin_cancel);


                    if (file.exists()) {
                        txt_title.setText(file.getName());
                        txt_path.setText(file.getPath());

                        String format = file_Utils.get_type_FilePath(file.getPath());

                        txt_format.setText(format);

                        // Formatted with the favourites activity as context, so units follow that
                        // activity's locale and resources.
                        txt_file_size.setText(Formatter.formatShortFileSize(fav, file.length()));

                        txt_time.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));

                        if (file.isDirectory()) {
                            ly_resolution.setVisibility(View.GONE);
                            ly_duration.setVisibility(View.GONE);

                        } else if (format != null && format.contains("image")) {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                                int imageHeight = options.outHeight;
                                txt_resolution.setText(options.outWidth + " x " + imageHeight);

                                ly_resolution.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ly_resolution.setVisibility(View.GONE);
                            }

                        } else if (format != null && format.contains("video")) {
                            MediaMetadataRetriever metaDataSource = new MediaMetadataRetriever();
                            try {
                                metaDataSource.setDataSource(file.getPath());

                                int video_height = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                int video_width = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

                                long duration_millis = Long.parseLong(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                                // Calls formatDuration on the fav instance with the truncated
                                // millisecond value, e.g. 95000 for a clip of one minute
                                // thirty-five seconds.
                                txt_duration.setText(fav.formatDuration((int) duration_millis));
                                txt_resolution.setText(video_width + "X" + video_height);

                                ly_resolution.setVisibility(View.VISIBLE);
                                ly_duration.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();

                                ly_resolution.setVisibility(View.GONE);
                                ly_duration.setVisibility(View.GONE);
                            } finally {
                                StringUtils.releaseRetriever(metaDataSource);
                            }
                        }

                    }


                    // FavouriteDialogClickListener takes tags 6 and 7 for the details buttons and
                    // 0 for the rename dialog's cancel button, so the tag alone tells the listener
                    // which dialog and button fired.
                    lytDone.setOnClickListener(new FavouriteDialogClickListener(fav, dialog, 6));

                    lytCancel.setOnClickListener(new FavouriteDialogClickListener(fav, dialog
                            , 7));

                    // CancelListener gets 0 for the details dialog and 1 for the rename dialog
                    // below.
                    dialog.setOnCancelListener(new CancelListener(0));
                    dialog.show();

                } else if (itemId == R.id.item_rename) {

                    fm_AppOpenAds.is_showing = true;

                    // As on the other screens, the selection is cleared before selectedIndex is
                    // read, so clearing must leave that index on the chosen row.
                    fav.clearSelection();

                    final File adpater_File = new File(
                            ((phoneStorageFiles) fav.fileList.get(fav.selectedIndex)).getFile_storage_Path()
                    );

                    Dialog dialog = new Dialog(fav, R.style.all_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_file_rename);
                    dialog.setCanceledOnTouchOutside(true);


                    AppCompatEditText edt_rname = (AppCompatEditText) StringUtils.setupWindowAndFindView(0, dialog.getWindow(), dialog, 17, R.id.edt_rname);
                    edt_rname.setText(adpater_File.getName());

                    dialog.findViewById(R.id.lin_cancel)
                            .setOnClickListener(new FavouriteDialogClickListener(fav, dialog, 0));

                    // Tag 1 identifies the favourites screen to FileRenameHolder, which also
                    // receives the activity, the original File, the edit text and the dialog.
                    dialog.findViewById(R.id.lin_ok)
                            .setOnClickListener(new FileRenameHolder(fav, adpater_File, edt_rname, dialog, 1));


                    dialog.setOnCancelListener(new CancelListener(1));


                    dialog.show();
                    return false;

                } else if (itemId == R.id.item_share) {

                    // is_showing is raised before handing off to shareFiles, unlike the zip and
                    // search screens, which share without touching it.
                    fm_AppOpenAds.is_showing = true;

                    fav.shareFiles();

                    return false;
                }

                return false;
            }
            case 1: {
                int itemId = item.getItemId();
                // The image screen reads from items rather than fileList, and its rows hold a
                // photo path through Images_Pojo.
                final All_File_ImageActivity img = (All_File_ImageActivity) host;

                if (itemId == R.id.item_details) {
                    fm_AppOpenAds.is_showing = true;

                    // Only an Images_Pojo row opens the dialog. Any other row type in items leaves
                    // the click with is_showing already set to true and no dialog shown.
                    if (img.items.get(img.selectedIndex) instanceof Images_Pojo) {

                        Dialog dialog = new Dialog(img, R.style.all_Dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.dialog_info);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);

                        fm_AppOpenAds.is_showing = true;
                        // Attached before any fields are filled. DialogCancelListener6 gets tag 0
                        // here and 1 on the rename dialog.
                        dialog.setOnCancelListener(new DialogCancelListener6(0));

                        // The path comes from getPhoto_Path, but the type checks below still
                        // decide the extra rows, so a video path in this list would show duration
                        // too.
                        File file = new File(
                                ((Images_Pojo) img.items.get(img.selectedIndex)).getPhoto_Path()
                        );

                        TextView txt_title = (TextView) dialog.findViewById(R.id.tv_title);
                        TextView txt_format = (TextView) dialog.findViewById(R.id.txt_format);
                        TextView txt_time = (TextView) dialog.findViewById(R.id.txt_time);
                        TextView txt_resolution = (TextView) dialog.findViewById(R.id.txt_resolution);
                        TextView txt_file_size = (TextView) dialog.findViewById(R.id.txt_file_size);
                        TextView txt_duration = (TextView) dialog.findViewById(R.id.txt_duration);
                        TextView txt_path = (TextView) dialog.findViewById(R.id.txt_path);


                        LinearLayout ly_duration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
                        LinearLayout ly_resolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
                        ly_resolution.setVisibility(View.GONE);
                        ly_duration.setVisibility(View.GONE);

                        LinearLayout lytDone = (LinearLayout) dialog.findViewById(R.id.lin_done);
                        LinearLayout lytCancel = (LinearLayout) dialog.findViewById(R.id.lin_cancel);


                        if (file.exists()) {
                            txt_title.setText(file.getName());
                            txt_path.setText(file.getPath());

                            String format = file_Utils.get_type_FilePath(file.getPath());

                            txt_format.setText(format);

                            txt_file_size.setText(Formatter.formatShortFileSize(img, file.length()));
                            txt_time.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));

                            if (file.isDirectory()) {
                                ly_resolution.setVisibility(View.GONE);
                                ly_duration.setVisibility(View.GONE);

                            } else if (format != null && format.contains("image")) {
                                try {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                                    int imageHeight = options.outHeight;
                                    txt_resolution.setText(options.outWidth + " x " + imageHeight);

                                    ly_resolution.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ly_resolution.setVisibility(View.GONE);
                                }

                            } else if (format != null && format.contains("video")) {
                                MediaMetadataRetriever metaDataSource = new MediaMetadataRetriever();
                                try {
                                    metaDataSource.setDataSource(file.getPath());

                                    int video_height = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                    int video_width = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

                                    long duration_millis = Long.parseLong(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                                    // formatDuration is called on the image activity instance with
                                    // the int-truncated millisecond value.
                                    txt_duration.setText(img.formatDuration((int) duration_millis));
                                    txt_resolution.setText(video_width + "X" + video_height);

                                    ly_resolution.setVisibility(View.VISIBLE);
                                    ly_duration.setVisibility(View.VISIBLE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                    ly_resolution.setVisibility(View.GONE);
                                    ly_duration.setVisibility(View.GONE);
                                } finally {
                                    StringUtils.releaseRetriever(metaDataSource);
                                }
                            }

                        }


                        // DialogButtonListener3 uses tags 0 and 1 for the details dialog's done
                        // and cancel buttons and 2 for the rename dialog's cancel button.
                        lytDone.setOnClickListener(new DialogButtonListener3(img, dialog, 0));

                        lytCancel.setOnClickListener(new DialogButtonListener3(img, dialog
                                , 1));

                        dialog.show();
                        return false;
                    }
                    // Reached only when the selected row is not an Images_Pojo.
                    return false;

                } else if (itemId == R.id.item_share) {

                    fm_AppOpenAds.is_showing = true;

                    img.shareFiles();

                    return false;
                } else if (itemId == R.id.item_rename) {
                    // is_showing is set and the selection cleared before the instanceof check, so
                    // both happen even when the row is not an Images_Pojo and no dialog opens.
                    fm_AppOpenAds.is_showing = true;

                    img.clearSelection();

                    // The check re-reads items at selectedIndex after clearSelection, so it
                    // depends on clearing leaving both the list and the index unchanged.
                    if (img.items.get(img.selectedIndex) instanceof Images_Pojo) {
                        final File adpater_File = new File(
                                ((Images_Pojo) img.items.get(img.selectedIndex)).getPhoto_Path()
                        );

                        Dialog dialog = new Dialog(img, R.style.all_Dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.dialog_file_rename);
                        dialog.setCanceledOnTouchOutside(true);


                        AppCompatEditText edt_rname = (AppCompatEditText) StringUtils.setupWindowAndFindView(0, dialog.getWindow(), dialog, 17, R.id.edt_rname);
                        edt_rname.setText(adpater_File.getName());

                        // Unlike the favourites and apk screens, the cancel listener is set before
                        // the buttons are wired; order does not matter because nothing fires until
                        // show().
                        dialog.setOnCancelListener(new DialogCancelListener6(1));

                        dialog.findViewById(R.id.lin_cancel)
                                .setOnClickListener(new DialogButtonListener3(img, dialog, 2));

                        dialog.findViewById(R.id.lin_ok)
                                .setOnClickListener(new FileRenameHolder(img, adpater_File, edt_rname, dialog, 2));

                        dialog.show();
                        // Set once more after show(), so the flag is true after this branch
                        // whichever assignment ran last.
                        fm_AppOpenAds.is_showing = true;
                        return false;
                    }
                }


                // Reached for unmatched item ids and for a rename on a row that is not an
                // Images_Pojo.
                return false;
            }

            case 2: {
                int itemId = item.getItemId();
                // The video screen indexes items with currentIndex rather than selectedIndex, and
                // its rows are also Images_Pojo.
                final All_File_Video_Activity video = (All_File_Video_Activity) host;

                if (itemId == R.id.item_details) {
                    fm_AppOpenAds.is_showing = true;

                    // A row that is not an Images_Pojo skips the dialog, with is_showing already
                    // true.
                    if (video.items.get(video.currentIndex) instanceof Images_Pojo) {

                        Dialog dialog = new Dialog(video, R.style.all_Dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.dialog_info);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);

                        // The file is reached through getPhoto_Path even on the video screen,
                        // because rows here use the same Images_Pojo type.
                        File file = new File(
                                ((Images_Pojo) video.items.get(video.currentIndex)).getPhoto_Path()
                        );

                        TextView txt_title = (TextView) dialog.findViewById(R.id.tv_title);
                        TextView txt_format = (TextView) dialog.findViewById(R.id.txt_format);
                        TextView txt_time = (TextView) dialog.findViewById(R.id.txt_time);
                        TextView txt_resolution = (TextView) dialog.findViewById(R.id.txt_resolution);
                        TextView txt_file_size = (TextView) dialog.findViewById(R.id.txt_file_size);
                        TextView txt_duration = (TextView) dialog.findViewById(R.id.txt_duration);
                        TextView txt_path = (TextView) dialog.findViewById(R.id.txt_path);


                        LinearLayout ly_duration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
                        LinearLayout ly_resolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
                        ly_resolution.setVisibility(View.GONE);
                        ly_duration.setVisibility(View.GONE);

                        LinearLayout lytDone = (LinearLayout) dialog.findViewById(R.id.lin_done);
                        LinearLayout lytCancel = (LinearLayout) dialog.findViewById(R.id.lin_cancel);


                        if (file.exists()) {
                            txt_title.setText(file.getName());
                            txt_path.setText(file.getPath());

                            String format = file_Utils.get_type_FilePath(file.getPath());

                            txt_format.setText(format);

                            txt_file_size.setText(Formatter.formatShortFileSize(video, file.length()));
                            txt_time.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));

                            if (file.isDirectory()) {
                                ly_resolution.setVisibility(View.GONE);
                                ly_duration.setVisibility(View.GONE);

                            } else if (format != null && format.contains("image")) {
                                try {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                                    int imageHeight = options.outHeight;
                                    txt_resolution.setText(options.outWidth + " x " + imageHeight);

                                    ly_resolution.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ly_resolution.setVisibility(View.GONE);
                                }

                            } else if (format != null && format.contains("video")) {
                                MediaMetadataRetriever metaDataSource = new MediaMetadataRetriever();
                                try {
                                    metaDataSource.setDataSource(file.getPath());

                                    int video_height = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                    int video_width = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

                                    long duration_millis = Long.parseLong(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                                    // Uses the static formatDuration on All_File_Video_Activity
                                    // with the truncated millisecond count.
                                    txt_duration.setText(All_File_Video_Activity.formatDuration((int) duration_millis));
                                    txt_resolution.setText(video_width + "X" + video_height);

                                    ly_resolution.setVisibility(View.VISIBLE);
                                    ly_duration.setVisibility(View.VISIBLE);

                                } catch (Exception e) {
                                    e.printStackTrace();

                                    ly_resolution.setVisibility(View.GONE);
                                    ly_duration.setVisibility(View.GONE);
                                } finally {
                                    StringUtils.releaseRetriever(metaDataSource);
                                }
                            }

                        }


                        // VideoDialogButtonListener receives tags 0 and 1 for details and 2 for
                        // the rename dialog's cancel button.
                        lytDone.setOnClickListener(new VideoDialogButtonListener(video, dialog, 0));

                        lytCancel.setOnClickListener(new VideoDialogButtonListener(video, dialog
                                , 1));

                        // VideoCancelListener is attached with tag 1 on the details dialog. The
                        // rename dialog on this screen gets no cancel listener.
                        dialog.setOnCancelListener(new VideoCancelListener(1));
                        dialog.show();
                        return false;
                    }
                    return false;

                } else if (itemId == R.id.item_share) {
                    fm_AppOpenAds.is_showing = true;

                    video.shareSelected();

                    return false;
                } else if (itemId == R.id.item_rename) {
                    fm_AppOpenAds.is_showing = true;

                    // Clearing here uses t_unselect_item rather than clearSelection, and it runs
                    // before currentIndex is read, so it must not change that index.
                    video.t_unselect_item();

                    // The instanceof check runs after the unselect call, so the selection is
                    // cleared even when this check fails and no dialog is shown.
                    if (video.items.get(video.currentIndex) instanceof Images_Pojo) {
                        final File adpater_File = new File(
                                ((Images_Pojo) video.items.get(video.currentIndex)).getPhoto_Path()
                        );

                        Dialog dialog = new Dialog(video, R.style.all_Dialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.dialog_file_rename);
                        dialog.setCanceledOnTouchOutside(true);


                        AppCompatEditText edt_rname = (AppCompatEditText) StringUtils.setupWindowAndFindView(0, dialog.getWindow(), dialog, 17, R.id.edt_rname);
                        edt_rname.setText(adpater_File.getName());

                        // Cancel gets tag 2, matching the pattern on the other screens where the
                        // rename dialog's cancel tag follows the details tags.
                        dialog.findViewById(R.id.lin_cancel)
                                .setOnClickListener(new VideoDialogButtonListener(video, dialog, 2));

                        dialog.findViewById(R.id.lin_ok)
                                .setOnClickListener(new FileRenameHolder(video, adpater_File, edt_rname, dialog, 4));

                        // The flag is set again just before show(), after the listeners are in
                        // place.
                        fm_AppOpenAds.is_showing = true;
                        dialog.show();
                        return false;
                    }

                }

                return false;
            }
            case 3: {
                int itemId = item.getItemId();
                // The apk screen reads apkList at selectedIndex, and each row there is a
                // Storage_Apk_pojo.
                final File_Apk_Activity apk = (File_Apk_Activity) host;

                if (itemId == R.id.item_details) {
                    fm_AppOpenAds.is_showing = true;


                    Dialog dialog = new Dialog(apk, R.style.all_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_info);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setGravity(Gravity.CENTER);

                    // There is no instanceof guard here, unlike the image and video screens, so a
                    // non-Storage_Apk_pojo row makes this cast throw before the dialog shows.
                    File file = new File(((Storage_Apk_pojo) apk.apkList.get(apk.selectedIndex)).getApk_file_path());

                    TextView txt_title = (TextView) dialog.findViewById(R.id.tv_title);
                    TextView txt_format = (TextView) dialog.findViewById(R.id.txt_format);
                    TextView txt_time = (TextView) dialog.findViewById(R.id.txt_time);
                    TextView txt_resolution = (TextView) dialog.findViewById(R.id.txt_resolution);
                    TextView txt_file_size = (TextView) dialog.findViewById(R.id.txt_file_size);
                    TextView txt_duration = (TextView) dialog.findViewById(R.id.txt_duration);
                    TextView txt_path = (TextView) dialog.findViewById(R.id.txt_path);


                    LinearLayout ly_duration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
                    LinearLayout ly_resolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
                    ly_resolution.setVisibility(View.GONE);
                    ly_duration.setVisibility(View.GONE);

                    LinearLayout lytDone = (LinearLayout) dialog.findViewById(R.id.lin_done);
                    LinearLayout lytCancel = (LinearLayout) dialog.findViewById(R.id.lin_cancel);


                    if (file.exists()) {
                        txt_title.setText(file.getName());
                        txt_path.setText(file.getPath());

                        String format = file_Utils.get_type_FilePath(file.getPath());

                        txt_format.setText(format);

                        txt_file_size.setText(Formatter.formatShortFileSize(apk, file.length()));

                        txt_time.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));

                        if (file.isDirectory()) {
                            ly_resolution.setVisibility(View.GONE);
                            ly_duration.setVisibility(View.GONE);

                        } else if (format != null && format.contains("image")) {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                                int imageHeight = options.outHeight;
                                txt_resolution.setText(options.outWidth + " x " + imageHeight);

                                ly_resolution.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ly_resolution.setVisibility(View.GONE);
                            }

                        } else if (format != null && format.contains("video")) {
                            MediaMetadataRetriever metaDataSource = new MediaMetadataRetriever();
                            try {
                                metaDataSource.setDataSource(file.getPath());

                                int video_height = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                int video_width = Integer.parseInt(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

                                long duration_millis = Long.parseLong(metaDataSource.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                                // Reached only if the type helper reports a video type for the
                                // stored path. It uses the static
                                // File_Apk_Activity.formatDuration.
                                txt_duration.setText(File_Apk_Activity.formatDuration((int) duration_millis));
                                txt_resolution.setText(video_width + "X" + video_height);

                                ly_resolution.setVisibility(View.VISIBLE);
                                ly_duration.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();

                                ly_resolution.setVisibility(View.GONE);
                                ly_duration.setVisibility(View.GONE);
                            } finally {
                                StringUtils.releaseRetriever(metaDataSource);
                            }
                        }

                    }


                    // DialogClickListener9 gets tags 0 and 1 for the details buttons and 2 for the
                    // rename cancel button.
                    lytDone.setOnClickListener(new DialogClickListener9(apk, dialog, 0));

                    lytCancel.setOnClickListener(new DialogClickListener9(apk, dialog
                            , 1));

                    // DialogCancelListener8 receives 0 for the details dialog and 1 for the rename
                    // dialog.
                    dialog.setOnCancelListener(new DialogCancelListener8(0));
                    dialog.show();
                    return false;

                } else if (itemId == R.id.item_share) {
                    fm_AppOpenAds.is_showing = true;

                    apk.shareSelected();

                    return false;
                } else if (itemId == R.id.item_rename) {
                    fm_AppOpenAds.is_showing = true;

                    // clearSelection runs before selectedIndex is read below and must leave that
                    // index pointing at the chosen row.
                    apk.clearSelection();

                    final File adpater_File = new File(
                            ((Storage_Apk_pojo) apk.apkList.get(apk.selectedIndex)).getApk_file_path()
                    );

                    Dialog dialog = new Dialog(apk, R.style.all_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_file_rename);
                    dialog.setCanceledOnTouchOutside(true);


                    AppCompatEditText edt_rname = (AppCompatEditText) StringUtils.setupWindowAndFindView(0, dialog.getWindow(), dialog, 17, R.id.edt_rname);
                    edt_rname.setText(adpater_File.getName());

                    dialog.findViewById(R.id.lin_cancel)
                            .setOnClickListener(new DialogClickListener9(apk, dialog, 2));

                    // Tag 5 identifies the apk screen to FileRenameHolder.
                    dialog.findViewById(R.id.lin_ok)
                            .setOnClickListener(new FileRenameHolder(apk, adpater_File, edt_rname, dialog, 5));


                    dialog.setOnCancelListener(new DialogCancelListener8(1));

                    dialog.show();
                    return false;

                }

                return false;
            }
            // Search handling lives in its own method; its result is ignored and false is
            // returned, as on every other path.
            case 4:
                handleSearchMenuItem(item);
                return false;
            // Any menuKind other than 0 to 4, including negative values, is treated as the zip
            // screen, so host must then be a File_Zip_Activity.
            default:
                handleZipMenuItem(item);
                return false;
        }
    }
}
