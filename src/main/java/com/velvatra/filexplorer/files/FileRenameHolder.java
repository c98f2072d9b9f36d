/*
 * Checks the new name typed into a rename dialog and passes an accepted name to the owning
 * screen's renameFile. The same class also acts as a click listener that finds an android:onClick
 * handler method by reflection. Each instance is fixed to one mode at construction, and onClick
 * switches on it. Mode 0 walks the view's Context chain once, caches the Method and its Context in
 * the two mutable fields, and invokes the method on every click. Every other mode reads the File,
 * the edit text and the rename Dialog from the fields. It then checks that the name is not empty
 * and differs from the current name, and for files, not directories, that the typed extension
 * matches the current one; a mismatch opens a second validation dialog whose buttons receive this
 * holder.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The four fields are untyped, and their meaning depends on mode, so each onClick branch relies on
 * the matching constructor having been used. For example, a holder built with the five-argument
 * constructor and mode 0 fails on the first click when the Dialog in dialogOrMethod is cast to
 * Method.
 */
public final class FileRenameHolder implements View.OnClickListener {
    /**
     * Fixed per instance and picks the owning screen: 0 is the reflective onClick path, 1
     * favourites, 2 images, 3 storage, 4 videos, 5 APKs, 6 search, 7 RenamePresenter, 8
     * ZipNameFragmentB, 9 ZipNameFragmentC, 10 DocumentFragment, 11 ZipNameFragmentE, 12
     * ZipNameFragmentF. Any other value goes to the Subscriber path in submitRename.
     */
    public final int mode;
    /**
     * In mode 0 this is null until the first click finds the Context that declares the handler. In
     * other modes it is the activity, fragment or presenter whose renameFile receives the accepted
     * name and whose context shows the toasts.
     */
    public Object owner;
    /**
     * In mode 0 this is the View whose Context chain is searched; in every other mode it is the
     * File being renamed, whose name and isDirectory drive the checks.
     */
    public final Object target;
    /**
     * In mode 0 this is the handler method name; otherwise it is the AppCompatEditText whose
     * trimmed text is the proposed new name.
     */
    public final Object input;
    /**
     * In mode 0 this holds the cached Method after the first successful lookup, so later clicks
     * skip the search. Otherwise it is the rename dialog that the accepted and unchanged-name
     * paths dismiss.
     */
    public Object dialogOrMethod;

    // Mode 0: resolves the android:onClick method by name along the view's context chain
    public FileRenameHolder(View targetView, String methodName) {
        // owner and dialogOrMethod stay null here; the first click fills both or throws.
        this.mode = 0;
        this.target = targetView;
        this.input = methodName;
    }

    // Rename confirmation for a file; mode selects the owning screen
    public FileRenameHolder(Object owner, File file, AppCompatEditText nameInput, Dialog dialog, int mode) {
        // The mode is stored as given. Values outside 0 to 12 reach submitRename, which casts
        // owner to Subscriber. Passing 0 here sends the first click down the reflection path,
        // where the Dialog is cast to Method.
        this.mode = mode;
        this.owner = owner;
        this.target = file;
        this.input = nameInput;
        this.dialogOrMethod = dialog;
    }

    /**
     * In the rename modes, each click ends in one of three ways: a toast with the dialog left
     * open, a dismiss with or without renameFile, or an early return after showing a validation
     * dialog. An early return leaves the original rename dialog open beneath the new one.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Method method = (Method) dialogOrMethod;
                // This labelled block lets break lookup leave the if as soon as a method is found
                // and fall through to the invoke. Running out of contexts in the while loop
                // instead reaches the throw.
                lookup:
                if (method == null) {
                    // The lookup starts from the clicked view's own context and moves outward.
                    View targetView = (View) target;
                    Context context = targetView.getContext();
                    // Each ContextWrapper gives up its base context until a context that is not a
                    // wrapper yields null. This way an activity hidden behind theme or other
                    // wrappers is still reached.
                    while (context != null) {
                        try {
                            // Restricted contexts are passed over without a lookup, so a handler
                            // declared only on one of them is never found.
                            if (!context.isRestricted()) {
                                // getMethod finds public methods only, including inherited ones,
                                // and only those with exactly one View parameter. A miss throws
                                // NoSuchMethodException, which is caught below so the walk goes on
                                // to the next base context.
                                method = context.getClass().getMethod((String) input, View.class);
                                if (method != null) {
                                    // The method and the context it was found on are cached
                                    // together. Later clicks then reuse both and jump straight to
                                    // the invoke.
                                    dialogOrMethod = method;
                                    owner = context;
                                    break lookup;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                            // Ignore and continue searching
                        }
                        // Only ContextWrapper exposes a base context, so any other Context ends
                        // the walk.
                        context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                    }
                    // An id of -1 (View.NO_ID) leaves the id part out of the message. Otherwise
                    // the resource entry name is added, so a view with a named id reads as " with
                    // id 'name'".
                    int id = targetView.getId();
                    String idName = id == -1 ? "" : " with id '" + targetView.getContext().getResources().getResourceEntryName(id) + "'";
                    // Reaching this point means no context in the chain declared the method, so
                    // the missing handler is reported as an unchecked error rather than ignored.
                    throw new IllegalStateException("Could not find method " + ((String) input) + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + targetView.getClass() + idName);
                }
                // The method is invoked on the context that declared it, with the clicked view as
                // its only argument.
                try {
                    ((Method) dialogOrMethod).invoke((Context) owner, view);
                } catch (IllegalAccessException e2) {
                    // Both reflective failures are rethrown as IllegalStateException with the
                    // cause kept. An exception thrown inside the handler itself arrives wrapped in
                    // InvocationTargetException.
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e2);
                } catch (InvocationTargetException e3) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e3);
                }
                // After a successful invoke the switch ends; nothing else runs for mode 0.
                break;
            case 1:
                // The favourites screen owns this branch.
                File file1 = (File) target;
                // The current file's extension is read up front, so it can be compared with the
                // typed extension later.
                String filenameExtension1 = file_Utils.getFilenameExtension(file1.getName());
                AppCompatEditText appCompatEditText1 = (AppCompatEditText) input;
                // The text is trimmed before the emptiness test, so a name of only spaces counts
                // as empty: a toast is shown and the dialog stays open for another try.
                if (!appCompatEditText1.getText().toString().trim().trim().isEmpty()) {
                    // The unchanged-name test compares the whole trimmed text with the whole
                    // current name, ignoring case. For example, typing "Report.PDF" for report.pdf
                    // counts as unchanged: the dialog is dismissed with a toast, and renameFile is
                    // not called.
                    if (appCompatEditText1.getText().toString().trim().equalsIgnoreCase(file1.getName())) {
                        // Only this screen's cast is used here, so owner must really be an
                        // All_File_Fav_Activity for mode 1.
                        Context context = (All_File_Fav_Activity) owner;
                        Toast.makeText(context, context.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        // The shared static flag is cleared whenever the rename dialog closes
                        // without a validation dialog following it.
                        fm_AppOpenAds.is_showing = false;
                        ((Dialog) dialogOrMethod).dismiss();
                    } else {
                        // Directories skip the extension check and are renamed with whatever was
                        // typed.
                        if (!file1.isDirectory()) {
                            // The pattern "\\." is a regex for a literal dot. If splitText splits
                            // the typed text on it the way String.split does, "notes.txt" gives
                            // the last piece "txt", while "notes" without a dot gives "notes"
                            // itself.
                            String[] strArr = StringUtils.splitText(appCompatEditText1, "\\.");
                            // An empty split result is compared as "", which matches only when the
                            // current extension is also empty. The comparison ignores case, so
                            // "TXT" matches "txt".
                            if ((strArr.length == 0 ? "" : strArr[strArr.length - 1]).equalsIgnoreCase(filenameExtension1)) {
                                ((Dialog) dialogOrMethod).dismiss();
                                // On a matching extension the code falls out of the if to the
                                // shared renameFile call below.
                                fm_AppOpenAds.is_showing = false;
                            } else {
                                // On a mismatched extension a second dialog asks the user to
                                // confirm. The method returns before any rename and leaves the
                                // first dialog open.
                                Dialog dialog7 = new Dialog((All_File_Fav_Activity) owner, R.style.all_Dialog);
                                // The window from configureDialog goes to setupDialogWindow, and
                                // the view it returns gets the cancel listener. Both buttons'
                                // listeners take this holder and the new dialog, with 0 for cancel
                                // and 1 for OK.
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog7, 1, true, R.layout.dialog_rename_validation, true), dialog7, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new FavRenameButtonListener(this, dialog7, 0));
                                dialog7.findViewById(R.id.lin_ok_validation).setOnClickListener(new FavRenameButtonListener(this, dialog7, 1));
                                // Cancelling the validation dialog goes to AdCancelListener with
                                // index 0 and this holder.
                                dialog7.setOnCancelListener(new AdCancelListener(0, this));
                                // The flag is set true just before show, while the validation
                                // dialog is on screen.
                                fm_AppOpenAds.is_showing = true;
                                dialog7.show();
                                // Returning here skips the renameFile call below, so the
                                // validation dialog's buttons decide what happens next.
                                return;
                            }
                        } else {
                            // The directory path clears the flag and dismisses before the shared
                            // rename.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((All_File_Fav_Activity) owner).renameFile(file1, appCompatEditText1.getText().toString().trim());
                    }
                } else {
                    // The empty-name toast leaves the dialog and the flag as they are.
                    Context context = (All_File_Fav_Activity) owner;
                    Toast.makeText(context, context.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // This screen clears the flag on entry. As a result, every exit, the empty-name
                // toast included, leaves it false unless the validation dialog sets it true again.
                fm_AppOpenAds.is_showing = false;
                File file2 = (File) target;
                String filenameExtension2 = file_Utils.getFilenameExtension(file2.getName());
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) input;
                // Emptiness here is decided by StringUtils.isTextEmpty rather than the inline trim
                // used in mode 1.
                if (!StringUtils.isTextEmpty(appCompatEditText2)) {
                    // The unchanged-name check is the same as in the other modes: a
                    // case-insensitive match on the full name gives a toast and a dismiss, with no
                    // rename.
                    if (appCompatEditText2.getText().toString().trim().equalsIgnoreCase(file2.getName())) {
                        Context context = (All_File_ImageActivity) owner;
                        Toast.makeText(context, context.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                    } else if (!file2.isDirectory()) {
                        String[] strArr2 = StringUtils.splitText(appCompatEditText2, "\\.");
                        // On a match, this branch dismisses and calls renameFile inside the branch
                        // itself, rather than falling out to a shared call.
                        if ((strArr2.length == 0 ? "" : strArr2[strArr2.length - 1]).equalsIgnoreCase(filenameExtension2)) {
                            ((Dialog) dialogOrMethod).dismiss();
                            ((All_File_ImageActivity) owner).renameFile(file2, appCompatEditText2.getText().toString().trim());
                        } else {
                            // The validation dialog is built on the image activity's context.
                            Dialog dialog8 = new Dialog((All_File_ImageActivity) owner, R.style.all_Dialog);
                            // The window returned by configureDialog gets a transparent
                            // background, and the next line centres it directly, without
                            // setupDialogWindow.
                            StringUtils.configureDialog(dialog8, 1, true, R.layout.dialog_rename_validation, true).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog8.getWindow().setGravity(Gravity.CENTER);
                            fm_AppOpenAds.is_showing = true;
                            // Cancelling this dialog goes to AdCancelListener with index 1.
                            dialog8.setOnCancelListener(new AdCancelListener(1, this));
                            // Both buttons are found by id here, and the listeners get 0 for
                            // cancel and 1 for OK, as in the other modes.
                            dialog8.findViewById(R.id.lin_cancel_validation).setOnClickListener(new DialogActionClickListener(this, dialog8, 0));
                            dialog8.findViewById(R.id.lin_ok_validation).setOnClickListener(new DialogActionClickListener(this, dialog8, 1));
                            // The flag is set true a second time, just before show.
                            fm_AppOpenAds.is_showing = true;
                            dialog8.show();
                            return;
                        }
                    } else {
                        ((Dialog) dialogOrMethod).dismiss();
                        ((All_File_ImageActivity) owner).renameFile(file2, appCompatEditText2.getText().toString().trim());
                    }
                } else {
                    // An empty name only shows the toast; the dialog stays open.
                    Context context = (All_File_ImageActivity) owner;
                    Toast.makeText(context, context.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                // Every non-returning path ends here, after the dismiss and rename or after a
                // toast.
                break;
            case 3:
                // The storage screen owns this branch.
                File file3 = (File) target;
                String filenameExtension3 = file_Utils.getFilenameExtension(file3.getName());
                AppCompatEditText appCompatEditText3 = (AppCompatEditText) input;
                // A blank name falls to the toast at the bottom without dismissing.
                if (!StringUtils.isTextEmpty(appCompatEditText3)) {
                    // A case-insensitive match on the full current name means nothing changed:
                    // toast, dismiss, clear the flag.
                    if (appCompatEditText3.getText().toString().trim().equalsIgnoreCase(file3.getName())) {
                        Context context = (All_File_Storage_Activity) owner;
                        Toast.makeText(context, context.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                        fm_AppOpenAds.is_showing = false;
                    } else {
                        // For a file, a typed extension that matches ignoring case falls through
                        // to the shared renameFile call. For example, "IMG.JPG" matches a current
                        // extension "jpg".
                        if (!file3.isDirectory()) {
                            String[] strArr3 = StringUtils.splitText(appCompatEditText3, "\\.");
                            // This match path clears the flag before dismissing, then reaches the
                            // shared rename.
                            if ((strArr3.length == 0 ? "" : strArr3[strArr3.length - 1]).equalsIgnoreCase(filenameExtension3)) {
                                fm_AppOpenAds.is_showing = false;
                                ((Dialog) dialogOrMethod).dismiss();
                            } else {
                                // The mismatch path confirms through a dialog whose buttons use
                                // StorageRenameButtonListener.
                                Dialog dialog9 = new Dialog((All_File_Storage_Activity) owner, R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog9, 1, true, R.layout.dialog_rename_validation, true), dialog9, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new StorageRenameButtonListener(this, dialog9, 0));
                                dialog9.findViewById(R.id.lin_ok_validation).setOnClickListener(new StorageRenameButtonListener(this, dialog9, 1));
                                // Cancelling the validation dialog goes to AdCancelListener with
                                // index 2.
                                dialog9.setOnCancelListener(new AdCancelListener(2, this));
                                fm_AppOpenAds.is_showing = true;
                                dialog9.show();
                                // The method returns without renaming; the original dialog stays
                                // open under the validation dialog.
                                return;
                            }
                        } else {
                            // For directories the extension check is skipped, and the rename
                            // follows right after the dismiss.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((All_File_Storage_Activity) owner).renameFile(file3, appCompatEditText3.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Context context = (All_File_Storage_Activity) owner;
                    Toast.makeText(context, context.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                // The video screen owns this branch and follows the same order of checks.
                File file4 = (File) target;
                String filenameExtension4 = file_Utils.getFilenameExtension(file4.getName());
                AppCompatEditText appCompatEditText4 = (AppCompatEditText) input;
                // A blank name falls to the toast at the end of this case.
                if (!StringUtils.isTextEmpty(appCompatEditText4)) {
                    // An unchanged name is dismissed with a toast, and renameFile is not called.
                    if (appCompatEditText4.getText().toString().trim().equalsIgnoreCase(file4.getName())) {
                        Context context = (All_File_Video_Activity) owner;
                        Toast.makeText(context, context.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                        fm_AppOpenAds.is_showing = false;
                    } else {
                        // Only files get the extension comparison.
                        if (!file4.isDirectory()) {
                            String[] strArr4 = StringUtils.splitText(appCompatEditText4, "\\.");
                            // A matching extension leads to a dismiss and then the shared rename
                            // below.
                            if ((strArr4.length == 0 ? "" : strArr4[strArr4.length - 1]).equalsIgnoreCase(filenameExtension4)) {
                                fm_AppOpenAds.is_showing = false;
                                ((Dialog) dialogOrMethod).dismiss();
                            } else {
                                // Here the validation dialog gets button listeners but no cancel
                                // listener from this class.
                                Dialog dialog10 = new Dialog((All_File_Video_Activity) owner, R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog10, 1, true, R.layout.dialog_rename_validation, true), dialog10, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new RenameDialogClickListener(this, dialog10, 0));
                                dialog10.findViewById(R.id.lin_ok_validation).setOnClickListener(new RenameDialogClickListener(this, dialog10, 1));
                                // The flag stays true while the validation dialog is showing.
                                fm_AppOpenAds.is_showing = true;
                                dialog10.show();
                                return;
                            }
                        } else {
                            // A directory is dismissed and renamed with the typed text as is.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((All_File_Video_Activity) owner).renameFile(file4, appCompatEditText4.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast, and the dialog stays open.
                    Context context = (All_File_Video_Activity) owner;
                    Toast.makeText(context, context.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                // The APK screen owns this branch.
                File file5 = (File) target;
                String filenameExtension5 = file_Utils.getFilenameExtension(file5.getName());
                AppCompatEditText appCompatEditText5 = (AppCompatEditText) input;
                // The blank-name check comes first, so the later comparisons never see empty text.
                if (!StringUtils.isTextEmpty(appCompatEditText5)) {
                    // A case-insensitive match on the full name counts as no change.
                    if (appCompatEditText5.getText().toString().trim().equalsIgnoreCase(file5.getName())) {
                        Context context = (File_Apk_Activity) owner;
                        Toast.makeText(context, context.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        fm_AppOpenAds.is_showing = false;
                        ((Dialog) dialogOrMethod).dismiss();
                    } else {
                        // Files only: the last dot-separated piece of the typed name must match
                        // the current extension.
                        if (!file5.isDirectory()) {
                            String[] strArr5 = StringUtils.splitText(appCompatEditText5, "\\.");
                            // A matching extension clears the flag, dismisses, and reaches the
                            // shared renameFile.
                            if ((strArr5.length == 0 ? "" : strArr5[strArr5.length - 1]).equalsIgnoreCase(filenameExtension5)) {
                                fm_AppOpenAds.is_showing = false;
                                ((Dialog) dialogOrMethod).dismiss();
                            } else {
                                // A mismatched extension opens the confirmation dialog on the APK
                                // activity's context.
                                Dialog dialog11 = new Dialog((File_Apk_Activity) owner, R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog11, 1, true, R.layout.dialog_rename_validation, true), dialog11, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new ApkRenameButtonListener(this, dialog11, 0));
                                dialog11.findViewById(R.id.lin_ok_validation).setOnClickListener(new ApkRenameButtonListener(this, dialog11, 1));
                                // Cancelling the validation dialog goes to AdCancelListener with
                                // index 3.
                                dialog11.setOnCancelListener(new AdCancelListener(3, this));
                                fm_AppOpenAds.is_showing = true;
                                dialog11.show();
                                return;
                            }
                        } else {
                            // A directory skips the extension check.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((File_Apk_Activity) owner).renameFile(file5, appCompatEditText5.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Context context = (File_Apk_Activity) owner;
                    Toast.makeText(context, context.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                // The search screen owns this branch; its check is written inverted.
                File file6 = (File) target;
                String filenameExtension6 = file_Utils.getFilenameExtension(file6.getName());
                AppCompatEditText appCompatEditText6 = (AppCompatEditText) input;
                // A blank name falls to the toast without dismissing.
                if (!StringUtils.isTextEmpty(appCompatEditText6)) {
                    // An unchanged name is dismissed with a toast. This mode does not touch the
                    // flag here.
                    if (appCompatEditText6.getText().toString().trim().equalsIgnoreCase(file6.getName())) {
                        Context context = (File_Search_Activity) owner;
                        Toast.makeText(context, context.getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                    } else {
                        // Only a mismatched extension on a file opens the validation dialog.
                        // Matching files and all directories fall through to one dismiss followed
                        // by reanme_file.
                        if (!file6.isDirectory()) {
                            String[] strArr6 = StringUtils.splitText(appCompatEditText6, "\\.");
                            // The negation makes the if body the mismatch path, the reverse of the
                            // other modes.
                            if (!(strArr6.length == 0 ? "" : strArr6[strArr6.length - 1]).equalsIgnoreCase(filenameExtension6)) {
                                // This mode never changes fm_AppOpenAds.is_showing and sets no
                                // cancel listener on the validation dialog.
                                Dialog dialog12 = new Dialog((File_Search_Activity) owner, R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog12, 1, true, R.layout.dialog_rename_validation, true), dialog12, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new SearchRenameButtonListener(this, dialog12, 0));
                                dialog12.findViewById(R.id.lin_ok_validation).setOnClickListener(new SearchRenameButtonListener(this, dialog12, 1));
                                // The method returns after show, so reanme_file runs only when the
                                // if is skipped.
                                dialog12.show();
                                return;
                            }
                        }
                        ((Dialog) dialogOrMethod).dismiss();
                        ((File_Search_Activity) owner).reanme_file(file6, appCompatEditText6.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast, and the dialog stays open.
                    Context context = (File_Search_Activity) owner;
                    Toast.makeText(context, context.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                // This mode clears the flag on entry, so only the validation path leaves it true.
                fm_AppOpenAds.is_showing = false;
                // The presenter owns this branch; its toasts use getActivity() as the context.
                File file7 = (File) target;
                String filenameExtension7 = file_Utils.getFilenameExtension(file7.getName());
                AppCompatEditText appCompatEditText7 = (AppCompatEditText) input;
                // A blank name falls to the toast at the end.
                if (!StringUtils.isTextEmpty(appCompatEditText7)) {
                    if (appCompatEditText7.getText().toString().trim().equalsIgnoreCase(file7.getName())) {
                        // The toast context comes from getActivity() and the string from the
                        // presenter's own getString.
                        Toast.makeText(((RenamePresenter) owner).getActivity(), ((RenamePresenter) owner).getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                    } else {
                        // A directory skips the extension comparison.
                        if (!file7.isDirectory()) {
                            String[] strArr7 = StringUtils.splitText(appCompatEditText7, "\\.");
                            // A matching extension clears the flag and dismisses, then reaches the
                            // shared rename.
                            if ((strArr7.length == 0 ? "" : strArr7[strArr7.length - 1]).equalsIgnoreCase(filenameExtension7)) {
                                fm_AppOpenAds.is_showing = false;
                                ((Dialog) dialogOrMethod).dismiss();
                            } else {
                                // The validation dialog is built on the presenter's activity,
                                // which must exist at click time.
                                Dialog dialog13 = new Dialog(((RenamePresenter) owner).getActivity(), R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog13, 1, true, R.layout.dialog_rename_validation, true), dialog13, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new RenameDialogClickListener4(this, dialog13, 0));
                                dialog13.findViewById(R.id.lin_ok_validation).setOnClickListener(new RenameDialogClickListener4(this, dialog13, 1));
                                // The flag is true while the confirmation dialog is showing; no
                                // cancel listener is set here.
                                fm_AppOpenAds.is_showing = true;
                                dialog13.show();
                                return;
                            }
                        } else {
                            // A directory clears the flag and dismisses before renaming.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((RenamePresenter) owner).renameFile(file7, appCompatEditText7.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Toast.makeText(((RenamePresenter) owner).getActivity(), ((RenamePresenter) owner).getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                // The ZipNameFragmentB owner takes this branch.
                File file8 = (File) target;
                String filenameExtension8 = file_Utils.getFilenameExtension(file8.getName());
                AppCompatEditText appCompatEditText8 = (AppCompatEditText) input;
                // A blank name goes straight to the toast.
                if (!StringUtils.isTextEmpty(appCompatEditText8)) {
                    // An unchanged name gives a toast, a dismiss and a cleared flag, with no
                    // rename.
                    if (appCompatEditText8.getText().toString().trim().equalsIgnoreCase(file8.getName())) {
                        Toast.makeText(((ZipNameFragmentB) owner).getActivity(), ((ZipNameFragmentB) owner).getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                        fm_AppOpenAds.is_showing = false;
                    } else {
                        // The extension rule applies to files only.
                        if (!file8.isDirectory()) {
                            String[] strArr8 = StringUtils.splitText(appCompatEditText8, "\\.");
                            // A match falls through to the shared renameFile call below.
                            if ((strArr8.length == 0 ? "" : strArr8[strArr8.length - 1]).equalsIgnoreCase(filenameExtension8)) {
                                fm_AppOpenAds.is_showing = false;
                                ((Dialog) dialogOrMethod).dismiss();
                            } else {
                                // The mismatch dialog is built on the fragment's activity and
                                // wired with DialogClickListener5.
                                Dialog dialog14 = new Dialog(((ZipNameFragmentB) owner).getActivity(), R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog14, 1, true, R.layout.dialog_rename_validation, true), dialog14, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new DialogClickListener5(this, dialog14, 0));
                                dialog14.findViewById(R.id.lin_ok_validation).setOnClickListener(new DialogClickListener5(this, dialog14, 1));
                                // Set true before show; no cancel listener is attached in this
                                // mode.
                                fm_AppOpenAds.is_showing = true;
                                dialog14.show();
                                return;
                            }
                        } else {
                            // A directory is renamed straight after the dismiss.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((ZipNameFragmentB) owner).renameFile(file8, appCompatEditText8.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Toast.makeText(((ZipNameFragmentB) owner).getActivity(), ((ZipNameFragmentB) owner).getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 9:
                // This mode also clears the flag on entry, like modes 2 and 7.
                fm_AppOpenAds.is_showing = false;
                // The ZipNameFragmentC owner takes this branch.
                File file9 = (File) target;
                String filenameExtension9 = file_Utils.getFilenameExtension(file9.getName());
                AppCompatEditText appCompatEditText9 = (AppCompatEditText) input;
                if (!StringUtils.isTextEmpty(appCompatEditText9)) {
                    // An unchanged name, compared case-insensitively, shows a toast and dismisses.
                    if (appCompatEditText9.getText().toString().trim().equalsIgnoreCase(file9.getName())) {
                        Toast.makeText(((ZipNameFragmentC) owner).getActivity(), ((ZipNameFragmentC) owner).getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                    } else {
                        // The extension comparison is skipped for directories.
                        if (!file9.isDirectory()) {
                            String[] strArr9 = StringUtils.splitText(appCompatEditText9, "\\.");
                            // A match clears the flag and dismisses before the shared rename.
                            if ((strArr9.length == 0 ? "" : strArr9[strArr9.length - 1]).equalsIgnoreCase(filenameExtension9)) {
                                fm_AppOpenAds.is_showing = false;
                                ((Dialog) dialogOrMethod).dismiss();
                            } else {
                                // The confirmation dialog uses RenameClickListener3 for both
                                // buttons.
                                Dialog dialog15 = new Dialog(((ZipNameFragmentC) owner).getActivity(), R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog15, 1, true, R.layout.dialog_rename_validation, true), dialog15, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new RenameClickListener3(this, dialog15, 0));
                                dialog15.findViewById(R.id.lin_ok_validation).setOnClickListener(new RenameClickListener3(this, dialog15, 1));
                                // The flag is true while the confirmation dialog is up.
                                fm_AppOpenAds.is_showing = true;
                                dialog15.show();
                                return;
                            }
                        } else {
                            // A directory dismisses, then falls to the rename.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((ZipNameFragmentC) owner).renameFile(file9, appCompatEditText9.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Toast.makeText(((ZipNameFragmentC) owner).getActivity(), ((ZipNameFragmentC) owner).getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 10:
                // The DocumentFragment owner takes this branch.
                File file10 = (File) target;
                String filenameExtension10 = file_Utils.getFilenameExtension(file10.getName());
                AppCompatEditText appCompatEditText10 = (AppCompatEditText) input;
                // A blank name falls to the toast at the end.
                if (!StringUtils.isTextEmpty(appCompatEditText10)) {
                    // An unchanged name gives a toast, then a dismiss, then a cleared flag.
                    if (appCompatEditText10.getText().toString().trim().equalsIgnoreCase(file10.getName())) {
                        Toast.makeText(((DocumentFragment) owner).getActivity(), ((DocumentFragment) owner).getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                        fm_AppOpenAds.is_showing = false;
                    } else {
                        // The extension check applies only when the target is not a directory.
                        if (!file10.isDirectory()) {
                            String[] strArr10 = StringUtils.splitText(appCompatEditText10, "\\.");
                            // A match dismisses and clears the flag, then reaches the shared
                            // renameFile.
                            if ((strArr10.length == 0 ? "" : strArr10[strArr10.length - 1]).equalsIgnoreCase(filenameExtension10)) {
                                ((Dialog) dialogOrMethod).dismiss();
                                fm_AppOpenAds.is_showing = false;
                            } else {
                                // The confirmation dialog is built on the fragment's activity.
                                Dialog dialog16 = new Dialog(((DocumentFragment) owner).getActivity(), R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog16, 1, true, R.layout.dialog_rename_validation, true), dialog16, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new RenameDialogClickListener3(this, dialog16, 0));
                                dialog16.findViewById(R.id.lin_ok_validation).setOnClickListener(new RenameDialogClickListener3(this, dialog16, 1));
                                // Cancelling goes to AdCancelListener with index 0, the same index
                                // mode 1 uses.
                                dialog16.setOnCancelListener(new AdCancelListener(0, this));
                                // Set true just before show.
                                fm_AppOpenAds.is_showing = true;
                                dialog16.show();
                                return;
                            }
                        } else {
                            ((Dialog) dialogOrMethod).dismiss();
                            // A directory clears the flag after the dismiss.
                            fm_AppOpenAds.is_showing = false;
                        }
                        ((DocumentFragment) owner).renameFile(file10, appCompatEditText10.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Toast.makeText(((DocumentFragment) owner).getActivity(), ((DocumentFragment) owner).getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 11:
                // The ZipNameFragmentE owner takes this branch.
                File file11 = (File) target;
                String filenameExtension11 = file_Utils.getFilenameExtension(file11.getName());
                AppCompatEditText appCompatEditText11 = (AppCompatEditText) input;
                // A blank name goes to the toast.
                if (!StringUtils.isTextEmpty(appCompatEditText11)) {
                    // An unchanged name is reported as already existing and the dialog closes.
                    if (appCompatEditText11.getText().toString().trim().equalsIgnoreCase(file11.getName())) {
                        Toast.makeText(((ZipNameFragmentE) owner).getActivity(), ((ZipNameFragmentE) owner).getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        fm_AppOpenAds.is_showing = false;
                        ((Dialog) dialogOrMethod).dismiss();
                    } else {
                        // Files must keep their extension, or the confirmation dialog is shown.
                        if (!file11.isDirectory()) {
                            String[] strArr11 = StringUtils.splitText(appCompatEditText11, "\\.");
                            // A match falls through to the rename.
                            if ((strArr11.length == 0 ? "" : strArr11[strArr11.length - 1]).equalsIgnoreCase(filenameExtension11)) {
                                fm_AppOpenAds.is_showing = false;
                                ((Dialog) dialogOrMethod).dismiss();
                            } else {
                                // The confirmation dialog uses DialogClickListener8 for both
                                // buttons.
                                Dialog dialog17 = new Dialog(((ZipNameFragmentE) owner).getActivity(), R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog17, 1, true, R.layout.dialog_rename_validation, true), dialog17, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new DialogClickListener8(this, dialog17, 0));
                                dialog17.findViewById(R.id.lin_ok_validation).setOnClickListener(new DialogClickListener8(this, dialog17, 1));
                                // Cancelling goes to AdCancelListener with index 1, the same index
                                // mode 2 uses.
                                dialog17.setOnCancelListener(new AdCancelListener(1, this));
                                fm_AppOpenAds.is_showing = true;
                                dialog17.show();
                                return;
                            }
                        } else {
                            // A directory skips straight to the dismiss and rename.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((ZipNameFragmentE) owner).renameFile(file11, appCompatEditText11.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Toast.makeText(((ZipNameFragmentE) owner).getActivity(), ((ZipNameFragmentE) owner).getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            case 12:
                // The ZipNameFragmentF owner takes this branch.
                File file12 = (File) target;
                String filenameExtension12 = file_Utils.getFilenameExtension(file12.getName());
                AppCompatEditText appCompatEditText12 = (AppCompatEditText) input;
                // A blank name goes to the toast.
                if (!StringUtils.isTextEmpty(appCompatEditText12)) {
                    // An unchanged name shows a toast and dismisses, with no rename.
                    if (appCompatEditText12.getText().toString().trim().equalsIgnoreCase(file12.getName())) {
                        Toast.makeText(((ZipNameFragmentF) owner).getActivity(), ((ZipNameFragmentF) owner).getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                        ((Dialog) dialogOrMethod).dismiss();
                        fm_AppOpenAds.is_showing = false;
                    } else {
                        // The extension comparison applies only to files.
                        if (!file12.isDirectory()) {
                            String[] strArr12 = StringUtils.splitText(appCompatEditText12, "\\.");
                            // A match dismisses, clears the flag and falls through to the rename.
                            if ((strArr12.length == 0 ? "" : strArr12[strArr12.length - 1]).equalsIgnoreCase(filenameExtension12)) {
                                ((Dialog) dialogOrMethod).dismiss();
                                fm_AppOpenAds.is_showing = false;
                            } else {
                                // The confirmation dialog uses RenameDialogClickListener2 for both
                                // buttons.
                                Dialog dialog18 = new Dialog(((ZipNameFragmentF) owner).getActivity(), R.style.all_Dialog);
                                StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog18, 1, true, R.layout.dialog_rename_validation, true), dialog18, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new RenameDialogClickListener2(this, dialog18, 0));
                                dialog18.findViewById(R.id.lin_ok_validation).setOnClickListener(new RenameDialogClickListener2(this, dialog18, 1));
                                // Cancelling goes to AdCancelListener with index 2.
                                dialog18.setOnCancelListener(new AdCancelListener(2, this));
                                fm_AppOpenAds.is_showing = true;
                                dialog18.show();
                                return;
                            }
                        } else {
                            // A directory clears the flag and dismisses before renaming.
                            fm_AppOpenAds.is_showing = false;
                            ((Dialog) dialogOrMethod).dismiss();
                        }
                        ((ZipNameFragmentF) owner).renameFile(file12, appCompatEditText12.getText().toString().trim());
                    }
                } else {
                    // An empty name gives a toast only.
                    Toast.makeText(((ZipNameFragmentF) owner).getActivity(), ((ZipNameFragmentF) owner).getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            // Every mode not matched above, including negatives and values above 12, lands here.
            default:
                // submitRename treats owner as a Subscriber and applies the same rename checks.
                submitRename();
                return;
        }
    }

    /**
     * This method applies the checks used by the case branches, for a Subscriber owner. An empty
     * name gives a toast, and an unchanged name gives a toast and a dismiss. A file with a
     * matching extension, or any directory, is dismissed and renamed, while a mismatched extension
     * opens the confirmation dialog.
     */
    private void submitRename() {
        File file = (File) target;
        String filenameExtension = file_Utils.getFilenameExtension(file.getName());
        AppCompatEditText appCompatEditText = (AppCompatEditText) input;
        // A blank name goes straight to the final toast, leaving the dialog open.
        if (!StringUtils.isTextEmpty(appCompatEditText)) {
            // The full-name match ignores case, so "A.TXT" against a.txt is treated as unchanged.
            if (appCompatEditText.getText().toString().trim().equalsIgnoreCase(file.getName())) {
                Toast.makeText(((Subscriber) owner).getActivity(), ((Subscriber) owner).getString(R.string.lbl_alredy_exist), Toast.LENGTH_SHORT).show();
                fm_AppOpenAds.is_showing = false;
                ((Dialog) dialogOrMethod).dismiss();
            } else if (!file.isDirectory()) {
                // The last dot-separated piece of the typed text stands for the new extension.
                String[] strArr = StringUtils.splitText(appCompatEditText, "\\.");
                // On a match, the rename is called inside this branch after the dismiss.
                if ((strArr.length == 0 ? "" : strArr[strArr.length - 1]).equalsIgnoreCase(filenameExtension)) {
                    ((Dialog) dialogOrMethod).dismiss();
                    fm_AppOpenAds.is_showing = false;
                    ((Subscriber) owner).renameFile(file, appCompatEditText.getText().toString().trim());
                } else {
                    // The confirmation dialog is built on the Subscriber's activity.
                    Dialog dialog2 = new Dialog(((Subscriber) owner).getActivity(), R.style.all_Dialog);
                    StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog2, 1, true, R.layout.dialog_rename_validation, true), dialog2, Gravity.CENTER, R.id.lin_cancel_validation).setOnClickListener(new RenameDialogButtonListener(this, dialog2, 0));
                    dialog2.findViewById(R.id.lin_ok_validation).setOnClickListener(new RenameDialogButtonListener(this, dialog2, 1));
                    // Cancelling goes to AdCancelListener with index 3, the same index mode 5
                    // uses.
                    dialog2.setOnCancelListener(new AdCancelListener(3, this));
                    // The flag stays true while the confirmation dialog is showing; this is the
                    // method's last step on that path.
                    fm_AppOpenAds.is_showing = true;
                    dialog2.show();
                }
            } else {
                ((Dialog) dialogOrMethod).dismiss();
                // A directory clears the flag after the dismiss and is renamed without an
                // extension check.
                fm_AppOpenAds.is_showing = false;
                ((Subscriber) owner).renameFile(file, appCompatEditText.getText().toString().trim());
            }
        } else {
            // An empty name gives a toast, and the dialog stays open.
            Toast.makeText(((Subscriber) owner).getActivity(), ((Subscriber) owner).getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
