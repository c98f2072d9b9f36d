/*
 * Handles clicks on a file-list popup menu: menuType, fixed at construction, picks one of seven
 * handlers, and each handler casts the held fragment to one concrete fragment class. Every handler
 * reacts to the same three item ids. Details builds an info dialog from the selected list entry's
 * File, with image or video metadata when the type string calls for it. Rename opens a dialog
 * prefilled with the file name and hands the confirm click to FileRenameHolder. Share delegates to
 * the fragment. The only state read is the fragment's list and index fields, and before each
 * dialog the static fm_AppOpenAds.is_showing flag is raised.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

/**
 * One instance is registered on a PopupMenu. Each click is routed by menuType alone, so the item
 * ids keep the same meaning (details, rename, share) whichever fragment class is behind it.
 */
public final class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Fixed for the life of the listener, so one instance can never switch handlers; a popup over
     * a different list needs its own FileMenuListener built with that list's value.
     */
    public final int menuType;
    /**
     * Stored as the base Fragment and cast only when an item is clicked. Its getActivity()
     * supplies the Context for every dialog and size formatter, so the fragment must still be
     * attached to an activity when a click arrives.
     */
    public final Fragment fragment;

    /**
     * menuType must match the fragment's class: 0 RenamePresenter (All), 1 ZipNameFragmentB
     * (Excel), 2 ZipNameFragmentC (PDF), 3 DocumentFragment (PPT), 4 ZipNameFragmentE (Text), 5
     * ZipNameFragmentF (Word), and any other value Subscriber (Xml). A mismatch fails with ClassCastException at the first
     * cast inside a branch.
     */
    public FileMenuListener(Fragment fragment, int menuType) {
        // Nothing is checked here. Any int is accepted, because onMenuItemClick sends every value
        // it does not match to the default handler.
        this.menuType = menuType;
        this.fragment = fragment;
    }

    /**
     * Dispatch looks only at menuType, not at the item; the chosen handler then tests the item id
     * itself.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case calls exactly one handler and returns false, so the PopupMenu is told the
        // click was not consumed, even after a dialog has been shown or a share started.
        switch (menuType) {
            case 0:
                onZipMenuAction(item);
                return false;
            case 1:
                onImageMenuAction(item);
                return false;
            case 2:
                onVideoMenuAction(item);
                return false;
            case 3:
                onAudioMenuAction(item);
                return false;
            case 4:
                onFirstMenuAction(item);
                return false;
            case 5:
                onSecondMenuAction(item);
                return false;
            // Any value outside 0 to 5, negatives included, falls through to the
            // Subscriber (Xml) handler.
            default:
                onThirdMenuAction(item);
                return false;
        }
    }

    private void onZipMenuAction(MenuItem item) {
        // The id is tested against item_details, item_rename and item_share in turn. Any other id
        // matches no branch, and the method returns without touching the fragment.
        int itemId = item.getItemId();

        if (itemId == R.id.item_details)
        {
            // Handle details menu click
            fm_AppOpenAds.is_showing = true;
            // The cast happens inside the branch, so a mismatched fragment only fails when details
            // or rename is chosen, not when the menu opens.
            RenamePresenter renamePresenter = (RenamePresenter) fragment;
            // The dialog is bound to the presenter's activity and themed with all_Dialog; a null
            // activity at this point makes the construction fail before anything is shown.
            Dialog dialog = new Dialog(renamePresenter.getActivity(), R.style.all_Dialog);
            // The findViewById lookups below search the dialog's content, so this call, which
            // receives dialog_info, has to come before them. The transparent drawable is applied
            // to the window that configureDialog returns.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_info,true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(17);

            // The path is taken from storageItems at selectedIndex; an index outside the list
            // throws IndexOutOfBoundsException before any view is filled. Only a File object is
            // built here, and the disk is first touched at exists().
            File file = new File(renamePresenter.storageItems.get(renamePresenter.selectedIndex).getDoc_file_path());
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView etType = dialog.findViewById(R.id.txt_format);
            TextView etTime = dialog.findViewById(R.id.txt_time);
            TextView etsize = dialog.findViewById(R.id.txt_file_size);
            TextView tv_path = dialog.findViewById(R.id.txt_path);
            TextView resolutionEditText = dialog.findViewById(R.id.txt_resolution);
            TextView durationEditText = dialog.findViewById(R.id.txt_duration);
            LinearLayout durationLayout = dialog.findViewById(R.id.lout_duration);
            LinearLayout resolutionLayout = dialog.findViewById(R.id.lout_resolution);
            // Both optional rows start hidden. A missing file, a directory, or a type that is
            // neither image nor video therefore shows only name, path, type, size and time, and
            // the branches below switch a row on only after its data was read.
            resolutionLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);

            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // For a path that no longer exists, the text views keep what the layout gives them,
            // yet the buttons below are still wired and the dialog is still shown.
            if (file.exists())
            {
                tv_title.setText(file.getName());
                tv_path.setText(file.getPath());
                // One type string serves two uses: it fills the format field, and it selects the
                // metadata branch below. It may be null, which is why both metadata tests check
                // for null before calling contains.
                String path = file_Utils.get_type_FilePath(file.getPath());
                etType.setText(path);
                // formatShortFileSize turns the raw byte count into a short, rounded figure with a
                // unit suffix, using the activity's locale.
                etsize.setText(Formatter.formatShortFileSize(renamePresenter.getActivity(), file.length()));
                // A fresh SimpleDateFormat uses the default locale and time zone. The long from
                // lastModified() is treated as milliseconds since the epoch and printed as day,
                // month and four-digit year, separated by slashes.
                etTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // Directories are tested first, so their type string is never checked for image or
                // video, and both rows stay hidden.
                if (file.isDirectory()) {
                    resolutionLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                } else if (path != null && path.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile reads only the header. It
                        // returns no bitmap and fills outWidth and outHeight, so a very large
                        // photo costs no pixel memory here.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // If the decoder cannot read the file, it usually returns instead of
                        // throwing and leaves both fields at -1. The text then reads "-1 x -1",
                        // and the catch below is not reached.
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        // Image resolution puts spaces around a lower-case x: a 4000 by 3000 photo
                        // gives "4000 x 3000", unlike the video form further down.
                        resolutionEditText.setText(imageWidth + " x " +imageHeight );
                        resolutionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);

                    }
                } else if (path != null && path.contains("video")) {
                    // Declared outside both try blocks so that the duration read and the release
                    // call can reach the same retriever. The zero defaults are what the resolution
                    // text shows when the dimension reads fail.
                    MediaMetadataRetriever metaRetriever = null;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        metaRetriever = new MediaMetadataRetriever();
                        // If setDataSource throws, both dimension reads are skipped, but the
                        // retriever is already assigned, so the duration block below still runs
                        // against it.
                        metaRetriever.setDataSource(file.getPath());
                         // extractMetadata yields a String or null, and requireNonNull turns null
                         // into an exception, so an absent key and a non-numeric value both end in
                         // the catch. Height is read before width: if only the width fails, the
                         // height keeps its value and the text reads, for example, "0X1080".
                         videoHeight = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                         videoWidth = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));

                    } catch (Exception ex) {
                        // Dimensions that could not be read stay 0
                    }
                    try {
                        // A separate try keeps missing dimensions from hiding the duration. The
                        // value is in milliseconds and is narrowed to int before formatting, so
                        // anything above Integer.MAX_VALUE (about 596 hours) wraps to a negative
                        // number.
                        long durationMillis = Long.parseLong(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        String duration = renamePresenter.formatDuration((int) durationMillis);
                        durationEditText.setText(duration);
                        // Video resolution has no spaces and an upper-case X: 1920 by 1080 gives
                        // "1920X1080", and unread dimensions give "0X0". Both rows turn visible
                        // together, only after the duration parsed.
                        resolutionEditText.setText(videoWidth+"X"+videoHeight);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        durationLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while reading or formatting the duration hides both rows,
                        // even when width and height were read correctly.
                        resolutionLayout.setVisibility(View.GONE);
                        durationLayout.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(new PresenterDialogClickListener(renamePresenter, dialog, 0));
                        dialog.show();
                    }
                    // Runs after both try blocks whatever their outcome, so the retriever created
                    // in this branch is passed to releaseRetriever once.
                    StringUtils.releaseRetriever(metaRetriever);
                }

            }
            // Done and cancel share one listener class, told apart by the number passed with the
            // presenter and dialog. Attaching them after the metadata work means these are the
            // listeners the buttons keep.
            linearLayout.setOnClickListener(new PresenterDialogClickListener(renamePresenter, dialog, 1));
            linearCancelLayout.setOnClickListener(new PresenterDialogClickListener(renamePresenter, dialog,2 ));
            // A back press or an outside touch cancels the dialog without going through either
            // button listener; this listener receives that path instead.
            dialog.setOnCancelListener(new PresenterDialogCancelListener(0));
            // Shown last, once every field is filled and every listener attached.
            dialog.show();
            return;
        }



        else if (itemId == R.id.item_rename)
        {
            // Handle rename menu click
            fm_AppOpenAds.is_showing = true;
            // Same cast precondition as the details branch: the fragment must be a
            // RenamePresenter.
            RenamePresenter renamePresenter = (RenamePresenter) fragment;
            // clearSelection runs before the entry is read, so the file resolved on the next line
            // uses selectedIndex as it stands after that call.
            renamePresenter.clearSelection();
            // The path is fixed into a File now; the rename acts on this File even if the list
            // changes while the dialog is open.
            File file = new File(renamePresenter.storageItems.get(renamePresenter.selectedIndex).getDoc_file_path());
            Dialog dialog = new Dialog(renamePresenter.getActivity(), R.style.all_Dialog);
            // configureDialog receives dialog_file_rename and its result is handed to
            // setupDialogWindow, which returns the view found under edt_rname. That view must be
            // an AppCompatEditText, or the cast throws ClassCastException.
            AppCompatEditText etAlbumName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_file_rename,true), dialog, 17, R.id.edt_rname);
            // Prefilled with the full name including the extension: a file at
            // /storage/docs/report.pdf shows "report.pdf".
            etAlbumName.setText(file.getName());
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // The rename layout's confirm button is lin_ok, while the details dialog uses
            // lin_done.
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_ok);
            linearCancelLayout.setOnClickListener(new PresenterDialogClickListener(renamePresenter, dialog, 3));
            // FileRenameHolder gets the original File and the edit field itself, so the new name
            // is read when OK is pressed, not now. Each handler passes its own trailing number;
            // this one passes 7.
            linearLayout.setOnClickListener(new FileRenameHolder(renamePresenter, file, etAlbumName, dialog, 7));
            // Shown once both buttons are wired; this rename dialog registers no cancel listener
            // of its own.
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_share)
        {
            // Handle share menu click
            ((RenamePresenter) fragment).shareSelected();
            // RenamePresenter.shareSelected raises the fm_AppOpenAds flag itself.
            return;
        }
    }

    /**
     * Image menu: the same steps as the zip menu, for ZipNameFragmentB. It reads
     * documents.get(selectedIndex) and wires its buttons with DialogClickListener3.
     */
    private void onImageMenuAction(MenuItem item) {

        // Same three ids as the zip handler; any other id matches no branch and nothing happens.
        int itemId = item.getItemId();

        if (itemId == R.id.item_details)
        {
            // Handle details menu click
            fm_AppOpenAds.is_showing = true;
            // Holds only if menuType 1 was paired with a ZipNameFragmentB; otherwise the click
            // throws here.
            ZipNameFragmentB documentFragment2 = (ZipNameFragmentB) fragment;
            // The activity comes from the fragment and must be non-null while the dialog is built.
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            // The lookups that follow depend on the dialog_info layout passed in this call, so it
            // stays ahead of them.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_info,true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(17);

            // mDocList elements are cast one by one to Storage_Document_pojo. An element of
            // another type throws ClassCastException, and an mSelectPostion outside the list
            // throws IndexOutOfBoundsException.
            File file = new File(((Storage_Document_pojo) documentFragment2.mDocList.get(documentFragment2.mSelectPostion)).getDoc_file_path());
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView etType = dialog.findViewById(R.id.txt_format);
            TextView etTime = dialog.findViewById(R.id.txt_time);
            TextView etsize = dialog.findViewById(R.id.txt_file_size);
            TextView tv_path = dialog.findViewById(R.id.txt_path);
            TextView resolutionEditText = dialog.findViewById(R.id.txt_resolution);
            TextView durationEditText = dialog.findViewById(R.id.txt_duration);
            LinearLayout durationLayout = dialog.findViewById(R.id.lout_duration);
            LinearLayout resolutionLayout = dialog.findViewById(R.id.lout_resolution);
            // Rows start hidden, so a file for which neither test below matches shows only the
            // basic fields.
            resolutionLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);

            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // Fields are filled only for a path that still exists; the dialog is shown either way.
            if (file.exists())
            {
                tv_title.setText(file.getName());
                tv_path.setText(file.getPath());
                // The same type string drives the format text and the choice between the image and
                // video probes.
                String path = file_Utils.get_type_FilePath(file.getPath());
                etType.setText(path);
                etsize.setText(Formatter.formatShortFileSize(documentFragment2.getActivity(), file.length()));
                etTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // A directory skips both metadata probes.
                if (file.isDirectory()) {
                    resolutionLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                } else if (path != null && path.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode, so no bitmap memory is allocated for the image.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        resolutionEditText.setText(imageWidth + " x " +imageHeight );
                        resolutionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached only if the decode setup throws; a plain decode failure shows -1
                        // values instead.
                        resolutionLayout.setVisibility(View.GONE);

                    }
                } else if (path != null && path.contains("video")) {
                    // Kept outside the try so the duration block and the release call share this
                    // retriever.
                    MediaMetadataRetriever metaRetriever = null;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        metaRetriever = new MediaMetadataRetriever();
                        metaRetriever.setDataSource(file.getPath());
                        // requireNonNull makes a missing key throw, so the default of 0 survives
                        // for an unreadable dimension.
                        videoHeight = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        videoWidth = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));

                    } catch (Exception ex) {
                        // Dimensions that could not be read stay 0
                    }
                    // The duration is read separately, so failed dimension reads do not block it.
                    try {
                        long durationMillis = Long.parseLong(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        // This fragment formats with formatTime rather than formatDuration; it
                        // receives the same milliseconds narrowed to int.
                        String duration = documentFragment2.formatTime((int) durationMillis);
                        durationEditText.setText(duration);
                        // Same "widthXheight" form as the other handlers, e.g. "1280X720".
                        resolutionEditText.setText(videoWidth+"X"+videoHeight);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        durationLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);
                        durationLayout.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(new DialogClickListener3(documentFragment2, dialog, 0));
                        dialog.show();
                    }
                    // Called after both try blocks whether or not they succeeded.
                    StringUtils.releaseRetriever(metaRetriever);
                }

            }
            // Done and cancel both use DialogClickListener3, told apart by 1 and 2; they are
            // attached after the metadata work.
            linearLayout.setOnClickListener(new DialogClickListener3(documentFragment2, dialog, 1));
            linearCancelLayout.setOnClickListener(new DialogClickListener3(documentFragment2, dialog,2 ));
            // A back press or outside touch goes to DialogCancelListener2 instead of the button
            // listeners.
            dialog.setOnCancelListener(new DialogCancelListener2(0));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_rename)
        {
            // Handle rename menu click
            fm_AppOpenAds.is_showing = true;
            // Same class requirement as the details branch.
            ZipNameFragmentB documentFragment2 = (ZipNameFragmentB) fragment;
            // The selection is cleared first, and mSelectPostion is read only afterwards.
            documentFragment2.clearSelection();
            // The File is fixed now, so the rename targets this path even if the list later
            // changes.
            File file = new File(((Storage_Document_pojo) documentFragment2.mDocList.get(documentFragment2.mSelectPostion)).getDoc_file_path());
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            AppCompatEditText
            etAlbumName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_file_rename,true), dialog, 17, R.id.edt_rname);
            // The edit field starts with the full name, extension included.
            etAlbumName.setText(file.getName());
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_ok);
            linearCancelLayout.setOnClickListener(new DialogClickListener3(documentFragment2, dialog, 3));
            // The confirm button gets FileRenameHolder with this handler's number, 8. The name is
            // read from the field at click time.
            linearLayout.setOnClickListener(new FileRenameHolder(documentFragment2, file, etAlbumName, dialog, 8));
            // Shown only after both buttons are wired.
            dialog.show();return;
        }

        else if (itemId == R.id.item_share)
        {
            // Handle share menu click
            fm_AppOpenAds.is_showing = true;
            ((ZipNameFragmentB) fragment).shareSelected();
            // Unlike the zip handler, this branch raises the flag in this class before calling
            // shareSelected.
            return;
        }
    }

    /**
     * Audio menu: drives DocumentFragment and wires its buttons with DialogButtonListener. The
     * details dialog still probes image and video metadata, because that choice depends on the
     * file's type string and not on the menu.
     */
    private void onAudioMenuAction(MenuItem item) {
        // Same three ids; an unmatched id leaves the dialog and the fragment untouched.
        int itemId = item.getItemId();

        if (itemId == R.id.item_details)
        {
            // Handle details menu click
            fm_AppOpenAds.is_showing = true;
            // The fragment must be a DocumentFragment for menuType 3.
            DocumentFragment documentFragment2 = (DocumentFragment) fragment;
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            // The dialog_info layout given here is what the view lookups below search.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_info,true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(17);

            // The entry comes from documents at selectedIndex and is cast to
            // Storage_Document_pojo; a bad index or element type throws before the dialog is
            // shown.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.selectedIndex)).getDoc_file_path());
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView etType = dialog.findViewById(R.id.txt_format);
            TextView etTime = dialog.findViewById(R.id.txt_time);
            TextView etsize = dialog.findViewById(R.id.txt_file_size);
            TextView tv_path = dialog.findViewById(R.id.txt_path);
            TextView resolutionEditText = dialog.findViewById(R.id.txt_resolution);
            TextView durationEditText = dialog.findViewById(R.id.txt_duration);
            LinearLayout durationLayout = dialog.findViewById(R.id.lout_duration);
            LinearLayout resolutionLayout = dialog.findViewById(R.id.lout_resolution);
            // Both rows hidden up front, so nothing stale shows when no probe succeeds.
            resolutionLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);

            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // A vanished file leaves the layout's text in place, but the buttons and the dialog
            // are still set up.
            if (file.exists())
            {
                tv_title.setText(file.getName());
                tv_path.setText(file.getPath());
                // The type string may be null; both probe tests below check for that first.
                String path = file_Utils.get_type_FilePath(file.getPath());
                etType.setText(path);
                etsize.setText(Formatter.formatShortFileSize(documentFragment2.getActivity(), file.length()));
                etTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // Directories end here with both rows hidden.
                if (file.isDirectory()) {
                    resolutionLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                } else if (path != null && path.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the header is decoded, which fills outWidth and outHeight.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        resolutionEditText.setText(imageWidth + " x " +imageHeight );
                        resolutionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);

                    }
                } else if (path != null && path.contains("video")) {
                    // One retriever per details click, declared where the release call can reach
                    // it.
                    MediaMetadataRetriever metaRetriever = null;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        metaRetriever = new MediaMetadataRetriever();
                        metaRetriever.setDataSource(file.getPath());
                        // Height first, then width; each missing or non-numeric value stays 0.
                        videoHeight = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        videoWidth = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));

                    } catch (Exception ex) {
                        // Dimensions that could not be read stay 0
                    }
                    // The duration gets its own try, so a failed dimension read does not stop it.
                    try {
                        long durationMillis = Long.parseLong(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        // formatDuration is called on the DocumentFragment class, not on the
                        // instance, so the formatting uses no state of this fragment.
                        String duration = DocumentFragment.formatDuration((int) durationMillis);
                        durationEditText.setText(duration);
                        resolutionEditText.setText(videoWidth+"X"+videoHeight);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        durationLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);
                        durationLayout.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(new DialogButtonListener(documentFragment2, dialog, 0));
                        dialog.show();
                    }
                    // The retriever from this branch is released once, after both reads.
                    StringUtils.releaseRetriever(metaRetriever);
                }

            }
            // DialogButtonListener serves done (1) and cancel (2) for this fragment; these are the
            // listeners left on the buttons.
            linearLayout.setOnClickListener(new DialogButtonListener(documentFragment2, dialog, 1));
            linearCancelLayout.setOnClickListener(new DialogButtonListener(documentFragment2, dialog,2 ));
            // AppOpenAdsCancelListener with 0 handles cancelling the details dialog; the rename
            // dialog below uses 1.
            dialog.setOnCancelListener(new AppOpenAdsCancelListener(0));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_rename)
        {
            // Handle rename menu click
            fm_AppOpenAds.is_showing = true;
            // Same class requirement as the details branch.
            DocumentFragment documentFragment2 = (DocumentFragment) fragment;
            // selectedIndex is read only after clearSelection has run.
            documentFragment2.clearSelection();
            // The path is resolved once into a File for the rename.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.selectedIndex)).getDoc_file_path());
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            AppCompatEditText            etAlbumName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_file_rename,true), dialog, 17, R.id.edt_rname);
            // The full file name, extension included, is placed in the field for editing.
            etAlbumName.setText(file.getName());
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_ok);
            linearCancelLayout.setOnClickListener(new DialogButtonListener(documentFragment2, dialog, 3));
            // FileRenameHolder receives 10 for this handler, together with the File and the field
            // it reads on click.
            linearLayout.setOnClickListener(new FileRenameHolder(documentFragment2, file, etAlbumName, dialog, 10));
            // This rename dialog registers its cancel listener before showing, with 1 to
            // distinguish it from the details dialog.
            dialog.setOnCancelListener(new AppOpenAdsCancelListener(1));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_share)
        {
            // Handle share menu click
            fm_AppOpenAds.is_showing = true;
            ((DocumentFragment) fragment).shareSelected();
            // The flag is raised in this class before the share call.
            return;
        }
    }

    /**
     * Video menu: drives ZipNameFragmentC and reads documents at lastSelectedIndex rather than
     * selectedIndex.
     */
    private void onVideoMenuAction(MenuItem item) {
        // Same three ids; nothing happens for any other id.
        int itemId = item.getItemId();

        if (itemId == R.id.item_details)
        {
            // Handle details menu click
            fm_AppOpenAds.is_showing = true;
            // The fragment must be a ZipNameFragmentC for menuType 2.
            ZipNameFragmentC documentFragment2 = (ZipNameFragmentC) fragment;
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            // The view lookups below depend on the layout passed in this call.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_info,true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(17);

            // The index used here is lastSelectedIndex, not selectedIndex; it must lie inside
            // documents.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.lastSelectedIndex)).getDoc_file_path());
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView etType = dialog.findViewById(R.id.txt_format);
            TextView etTime = dialog.findViewById(R.id.txt_time);
            TextView etsize = dialog.findViewById(R.id.txt_file_size);
            TextView tv_path = dialog.findViewById(R.id.txt_path);
            TextView resolutionEditText = dialog.findViewById(R.id.txt_resolution);
            TextView durationEditText = dialog.findViewById(R.id.txt_duration);
            LinearLayout durationLayout = dialog.findViewById(R.id.lout_duration);
            LinearLayout resolutionLayout = dialog.findViewById(R.id.lout_resolution);
            // Rows hidden until a probe succeeds.
            resolutionLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);

            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // The rest of the fields are filled only if the path exists.
            if (file.exists())
            {
                tv_title.setText(file.getName());
                tv_path.setText(file.getPath());
                // A null type string skips both probes below.
                String path = file_Utils.get_type_FilePath(file.getPath());
                etType.setText(path);
                etsize.setText(Formatter.formatShortFileSize(documentFragment2.getActivity(), file.length()));
                etTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // A directory leaves both rows hidden.
                if (file.isDirectory()) {
                    resolutionLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                } else if (path != null && path.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A header-only decode that fills width and height without allocating the
                        // bitmap.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        resolutionEditText.setText(imageWidth + " x " +imageHeight );
                        resolutionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);

                    }
                } else if (path != null && path.contains("video")) {
                    // Shared by the duration block and the release call, hence declared here.
                    MediaMetadataRetriever metaRetriever = null;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        metaRetriever = new MediaMetadataRetriever();
                        metaRetriever.setDataSource(file.getPath());
                        // A missing key makes requireNonNull throw, and the caught exception
                        // leaves that dimension at 0.
                        videoHeight = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        videoWidth = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));

                    } catch (Exception ex) {
                        // Dimensions that could not be read stay 0
                    }
                    // The separate try keeps the duration readable when dimensions are not.
                    try {
                        long durationMillis = Long.parseLong(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        // Milliseconds are narrowed to int; values beyond Integer.MAX_VALUE wrap
                        // before formatDuration sees them.
                        String duration = documentFragment2.formatDuration((int) durationMillis);
                        durationEditText.setText(duration);
                        resolutionEditText.setText(videoWidth+"X"+videoHeight);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        durationLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);
                        durationLayout.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(new DialogDismissClickListener(documentFragment2, dialog, 0));
                        dialog.show();
                    }
                    // Released after both reads, whatever they returned.
                    StringUtils.releaseRetriever(metaRetriever);
                }

            }
            // DialogDismissClickListener takes 1 for done and 2 for cancel in this handler.
            linearLayout.setOnClickListener(new DialogDismissClickListener(documentFragment2, dialog, 1));
            linearCancelLayout.setOnClickListener(new DialogDismissClickListener(documentFragment2, dialog,2 ));
            // Cancels from the back key or an outside touch reach AppOpenAdCancelListener2 with 0.
            dialog.setOnCancelListener(new AppOpenAdCancelListener2(0));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_rename)
        {
            // Handle rename menu click
            fm_AppOpenAds.is_showing = true;
            // Same class requirement as the details branch.
            ZipNameFragmentC documentFragment2 = (ZipNameFragmentC) fragment;
            // The selection is cleared before lastSelectedIndex is read on the next line.
            documentFragment2.clearSelection();
            // The file to rename is taken from documents at lastSelectedIndex.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.lastSelectedIndex)).getDoc_file_path());
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            AppCompatEditText
            etAlbumName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_file_rename,true), dialog, 17, R.id.edt_rname);
            // The field starts with the full name, extension included.
            etAlbumName.setText(file.getName());
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_ok);
            linearCancelLayout.setOnClickListener(new DialogDismissClickListener(documentFragment2, dialog, 3));
            // FileRenameHolder gets 9 here; the new name is read from the field when OK is
            // clicked.
            linearLayout.setOnClickListener(new FileRenameHolder(documentFragment2, file, etAlbumName, dialog, 9));
            // The flag already holds true from the start of this branch; setting it again just
            // before show leaves it true.
            fm_AppOpenAds.is_showing = true;
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_share)
        {
            // Handle share menu click
            fm_AppOpenAds.is_showing = true;
            ((ZipNameFragmentC) fragment).shareSelectedFiles();
            // This fragment's share call is shareSelectedFiles, not shareSelected; the flag is
            // raised first.
            return;
        }
    }

    /**
     * Menu type 4: drives ZipNameFragmentE and wires its buttons with DialogClickListener7.
     */
    private void onFirstMenuAction(MenuItem item) {
        // Same three ids; an unmatched id does nothing.
        int itemId = item.getItemId();

        if (itemId == R.id.item_details)
        {
            // Handle details menu click
            fm_AppOpenAds.is_showing = true;
            // The fragment must be a ZipNameFragmentE for menuType 4.
            ZipNameFragmentE documentFragment2 = (ZipNameFragmentE) fragment;
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            // The lookups below search the layout handed to configureDialog here.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_info,true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(17);

            // Like the video handler, this one reads documents at lastSelectedIndex.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.lastSelectedIndex)).getDoc_file_path());
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView etType = dialog.findViewById(R.id.txt_format);
            TextView etTime = dialog.findViewById(R.id.txt_time);
            TextView etsize = dialog.findViewById(R.id.txt_file_size);
            TextView tv_path = dialog.findViewById(R.id.txt_path);
            TextView resolutionEditText = dialog.findViewById(R.id.txt_resolution);
            TextView durationEditText = dialog.findViewById(R.id.txt_duration);
            LinearLayout durationLayout = dialog.findViewById(R.id.lout_duration);
            LinearLayout resolutionLayout = dialog.findViewById(R.id.lout_resolution);
            // Both rows stay hidden unless a probe fills them.
            resolutionLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);

            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // A missing file skips all field filling, but the dialog still opens.
            if (file.exists())
            {
                tv_title.setText(file.getName());
                tv_path.setText(file.getPath());
                // The type string picks the probe, image before video, and may be null.
                String path = file_Utils.get_type_FilePath(file.getPath());
                etType.setText(path);
                etsize.setText(Formatter.formatShortFileSize(documentFragment2.getActivity(), file.length()));
                etTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // Directories take no metadata probe.
                if (file.isDirectory()) {
                    resolutionLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                } else if (path != null && path.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Header-only decode for the image size.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        resolutionEditText.setText(imageWidth + " x " +imageHeight );
                        resolutionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);

                    }
                } else if (path != null && path.contains("video")) {
                    // Declared outside the try blocks so later steps can reach it.
                    MediaMetadataRetriever metaRetriever = null;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        metaRetriever = new MediaMetadataRetriever();
                        metaRetriever.setDataSource(file.getPath());
                        // Each dimension defaults to 0 when its key is absent or not numeric.
                        videoHeight = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        videoWidth = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));

                    } catch (Exception ex) {
                        // Dimensions that could not be read stay 0
                    }
                    // The duration read runs even when the dimension reads failed.
                    try {
                        long durationMillis = Long.parseLong(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        // The duration is formatted by this fragment's formatDuration from the
                        // int-narrowed milliseconds.
                        String duration = documentFragment2.formatDuration((int) durationMillis);
                        durationEditText.setText(duration);
                        resolutionEditText.setText(videoWidth+"X"+videoHeight);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        durationLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);
                        durationLayout.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(new DialogClickListener7(documentFragment2, dialog, 0));
                        dialog.show();
                    }
                    // Released once, after both reads.
                    StringUtils.releaseRetriever(metaRetriever);
                }

            }
            // DialogClickListener7 takes 1 for done and 2 for cancel.
            linearLayout.setOnClickListener(new DialogClickListener7(documentFragment2, dialog, 1));
            linearCancelLayout.setOnClickListener(new DialogClickListener7(documentFragment2, dialog,2 ));
            // Cancels outside the buttons go to DialogCancelListener5 with 0.
            dialog.setOnCancelListener(new DialogCancelListener5(0));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_rename)
        {
            // Handle rename menu click
            fm_AppOpenAds.is_showing = true;
            // Same class requirement as the details branch.
            ZipNameFragmentE documentFragment2 = (ZipNameFragmentE) fragment;
            // lastSelectedIndex is read after clearSelection runs.
            documentFragment2.clearSelection();
            // The File for the rename comes from documents at lastSelectedIndex.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.lastSelectedIndex)).getDoc_file_path());
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            AppCompatEditText
            etAlbumName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_file_rename,true), dialog, 17, R.id.edt_rname);
            // The edit field starts with the full name, extension included.
            etAlbumName.setText(file.getName());
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // This rename dialog takes its confirm button from lin_done, where the other rename
            // dialogs use lin_ok, so dialog_file_rename must contain a view with this id for the
            // next lines to work.
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            linearCancelLayout.setOnClickListener(new DialogClickListener7(documentFragment2, dialog, 3));
            // FileRenameHolder gets 11 for this handler.
            linearLayout.setOnClickListener(new FileRenameHolder(documentFragment2, file, etAlbumName, dialog, 11));
            dialog.show();
            // The cancel listener is attached after show. A Dialog looks it up when cancelled, so
            // it still covers every cancel that comes after this line.
            dialog.setOnCancelListener(new DialogCancelListener5(1));
            return;
        }

        else if (itemId == R.id.item_share)
        {
            // Handle share menu click
            fm_AppOpenAds.is_showing = true;
            ((ZipNameFragmentE) fragment).shareSelected();
            // The flag is raised before shareSelected.
            return;
        }

    }
    /**
     * Menu type 5: drives ZipNameFragmentF with DialogClickListener2, using lastSelectedIndex
     * as the index.
     */
    private void onSecondMenuAction(MenuItem item)
    {
        // Same three ids; other ids fall through with no effect.
        int itemId = item.getItemId();

        if (itemId == R.id.item_details)
        {
            // Handle details menu click
            fm_AppOpenAds.is_showing = true;
            // The fragment must be a ZipNameFragmentF for menuType 5.
            ZipNameFragmentF documentFragment2 = (ZipNameFragmentF) fragment;
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            // The view lookups below depend on the layout passed here.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_info,true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(17);

            // The entry is read from documents at lastSelectedIndex, cast to
            // Storage_Document_pojo.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.lastSelectedIndex)).getDoc_file_path());
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView etType = dialog.findViewById(R.id.txt_format);
            TextView etTime = dialog.findViewById(R.id.txt_time);
            TextView etsize = dialog.findViewById(R.id.txt_file_size);
            TextView tv_path = dialog.findViewById(R.id.txt_path);
            TextView resolutionEditText = dialog.findViewById(R.id.txt_resolution);
            TextView durationEditText = dialog.findViewById(R.id.txt_duration);
            LinearLayout durationLayout = dialog.findViewById(R.id.lout_duration);
            LinearLayout resolutionLayout = dialog.findViewById(R.id.lout_resolution);
            // Rows hidden until data is read.
            resolutionLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);

            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // Fields are filled only for an existing path; the dialog opens regardless.
            if (file.exists())
            {
                tv_title.setText(file.getName());
                tv_path.setText(file.getPath());
                // A null type string skips both probes.
                String path = file_Utils.get_type_FilePath(file.getPath());
                etType.setText(path);
                etsize.setText(Formatter.formatShortFileSize(documentFragment2.getActivity(), file.length()));
                etTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // Directories show no metadata rows.
                if (file.isDirectory()) {
                    resolutionLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                } else if (path != null && path.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Header-only decode of the image dimensions.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        resolutionEditText.setText(imageWidth + " x " +imageHeight );
                        resolutionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);

                    }
                } else if (path != null && path.contains("video")) {
                    // Declared here so the duration read and the release call share it.
                    MediaMetadataRetriever metaRetriever = null;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        metaRetriever = new MediaMetadataRetriever();
                        metaRetriever.setDataSource(file.getPath());
                        // A missing or non-numeric dimension leaves 0 in place.
                        videoHeight = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        videoWidth = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));

                    } catch (Exception ex) {
                        // Dimensions that could not be read stay 0
                    }
                    // The duration read is independent of the dimension reads.
                    try {
                        long durationMillis = Long.parseLong(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        // Formatted by this fragment's formatDuration from the int-narrowed
                        // milliseconds.
                        String duration = documentFragment2.formatDuration((int) durationMillis);
                        durationEditText.setText(duration);
                        resolutionEditText.setText(videoWidth+"X"+videoHeight);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        durationLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);
                        durationLayout.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(new DialogClickListener2(documentFragment2, dialog, 0));
                        dialog.show();
                    }
                    // Released once, after both reads.
                    StringUtils.releaseRetriever(metaRetriever);
                }

            }
            // DialogClickListener2 takes 1 for done and 2 for cancel.
            linearLayout.setOnClickListener(new DialogClickListener2(documentFragment2, dialog, 1));
            linearCancelLayout.setOnClickListener(new DialogClickListener2(documentFragment2, dialog,2 ));
            // Back or outside-touch cancels reach CancelListener2 with 0.
            dialog.setOnCancelListener(new CancelListener2(0));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_rename)
        {
            // Handle rename menu click
            fm_AppOpenAds.is_showing = true;
            // Same class requirement as the details branch.
            ZipNameFragmentF documentFragment2 = (ZipNameFragmentF) fragment;
            // clearSelection runs before lastSelectedIndex is read.
            documentFragment2.clearSelection();
            // The File is fixed before the dialog opens.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.lastSelectedIndex)).getDoc_file_path());
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            AppCompatEditText            etAlbumName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_file_rename,true), dialog, 17, R.id.edt_rname);
            // The full file name, extension included, is put in the field for editing.
            etAlbumName.setText(file.getName());
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_ok);
            linearCancelLayout.setOnClickListener(new DialogClickListener2(documentFragment2, dialog, 3));
            // FileRenameHolder gets 12 for this handler and reads the field on click.
            linearLayout.setOnClickListener(new FileRenameHolder(documentFragment2, file, etAlbumName, dialog, 12));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_share)
        {
            // Handle share menu click
            fm_AppOpenAds.is_showing = true;
            ((ZipNameFragmentF) fragment).shareSelected();
            // The flag is raised before shareSelected.
            return;
        }

    }
    /**
     * Any other menu type: drives Subscriber with DialogDismissListener, using
     * selectedIndex as the index.
     */
    private void onThirdMenuAction(MenuItem item)
    {
        // Same three ids; any other id changes nothing.
        int itemId = item.getItemId();

        if (itemId == R.id.item_details)
        {
            // Handle details menu click
            fm_AppOpenAds.is_showing = true;
            // The fragment must be a Subscriber; this branch is taken for every menuType outside 0
            // to 5.
            Subscriber documentFragment2 = (Subscriber) fragment;
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            // The lookups below search the layout passed here.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_info,true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(17);

            // This handler reads documents at selectedIndex.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.selectedIndex)).getDoc_file_path());
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView etType = dialog.findViewById(R.id.txt_format);
            TextView etTime = dialog.findViewById(R.id.txt_time);
            TextView etsize = dialog.findViewById(R.id.txt_file_size);
            TextView tv_path = dialog.findViewById(R.id.txt_path);
            TextView resolutionEditText = dialog.findViewById(R.id.txt_resolution);
            TextView durationEditText = dialog.findViewById(R.id.txt_duration);
            LinearLayout durationLayout = dialog.findViewById(R.id.lout_duration);
            LinearLayout resolutionLayout = dialog.findViewById(R.id.lout_resolution);
            // Both rows hidden until a probe fills one.
            resolutionLayout.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);

            LinearLayout linearLayout = dialog.findViewById(R.id.lin_done);
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            // A path that no longer exists leaves the layout's text in place.
            if (file.exists())
            {
                tv_title.setText(file.getName());
                tv_path.setText(file.getPath());
                // The type string selects the probe and may be null.
                String path = file_Utils.get_type_FilePath(file.getPath());
                etType.setText(path);
                etsize.setText(Formatter.formatShortFileSize(documentFragment2.getActivity(), file.length()));
                etTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(file.lastModified()));
                // Directories skip the probes.
                if (file.isDirectory()) {
                    resolutionLayout.setVisibility(View.GONE);
                    durationLayout.setVisibility(View.GONE);
                } else if (path != null && path.contains("image")) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A header-only decode, so no bitmap memory is used.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int imageHeight = options.outHeight;
                        int imageWidth = options.outWidth;
                        resolutionEditText.setText(imageWidth + " x " +imageHeight );
                        resolutionLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);

                    }
                } else if (path != null && path.contains("video")) {
                    // Declared here so the duration block and the release call can use it.
                    MediaMetadataRetriever metaRetriever = null;
                    int videoWidth = 0;
                    int videoHeight = 0;
                    try {
                        metaRetriever = new MediaMetadataRetriever();
                        metaRetriever.setDataSource(file.getPath());
                        // Dimensions that cannot be read stay at 0.
                        videoHeight = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        videoWidth = Integer.parseInt(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));

                    } catch (Exception ex) {
                        // Dimensions that could not be read stay 0
                    }
                    // The duration is read in a separate try, so a dimension failure does not
                    // block it.
                    try {
                        long durationMillis = Long.parseLong(Objects.requireNonNull(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        // Formatted by this fragment's formatDuration from milliseconds narrowed
                        // to int.
                        String duration = documentFragment2.formatDuration((int) durationMillis);
                        durationEditText.setText(duration);
                        resolutionEditText.setText(videoWidth+"X"+videoHeight);
                        resolutionLayout.setVisibility(View.VISIBLE);
                        durationLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resolutionLayout.setVisibility(View.GONE);
                        durationLayout.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(new DialogDismissListener(documentFragment2, dialog, 0));
                        dialog.show();
                    }
                    // Released once, after both reads.
                    StringUtils.releaseRetriever(metaRetriever);
                }

            }
            // DialogDismissListener takes 1 for done and 2 for cancel.
            linearLayout.setOnClickListener(new DialogDismissListener(documentFragment2, dialog, 1));
            linearCancelLayout.setOnClickListener(new DialogDismissListener(documentFragment2, dialog,2 ));
            // AdDialogCancelListener with 0 covers cancelling the details dialog; the rename
            // dialog uses 1.
            dialog.setOnCancelListener(new AdDialogCancelListener(0));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_rename)
        {
            // Handle rename menu click
            fm_AppOpenAds.is_showing = true;
            // Same class requirement as the details branch.
            Subscriber documentFragment2 = (Subscriber) fragment;
            // selectedIndex is read after clearSelection.
            documentFragment2.clearSelection();
            // The File to rename is resolved once, here.
            File file = new File(((Storage_Document_pojo) documentFragment2.documents.get(documentFragment2.selectedIndex)).getDoc_file_path());
            Dialog dialog = new Dialog(documentFragment2.getActivity(), R.style.all_Dialog);
            AppCompatEditText            etAlbumName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_file_rename,true), dialog, 17, R.id.edt_rname);
            // The edit field starts with the full name, extension included.
            etAlbumName.setText(file.getName());
            LinearLayout linearCancelLayout = dialog.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_ok);
            linearCancelLayout.setOnClickListener(new DialogDismissListener(documentFragment2, dialog, 3));
            // FileRenameHolder gets 13, the File, and the field it reads when OK is pressed.
            linearLayout.setOnClickListener(new FileRenameHolder(documentFragment2, file, etAlbumName, dialog, 13));
            // The cancel listener is set before show, with 1 to mark the rename dialog.
            dialog.setOnCancelListener(new AdDialogCancelListener(1));
            dialog.show();
            return;
        }

        else if (itemId == R.id.item_share)
        {
            // Handle share menu click
            fm_AppOpenAds.is_showing = true;
            ((Subscriber) fragment).shareSelected();
            // The flag is raised before shareSelected.
            return;
        }

    }
}
