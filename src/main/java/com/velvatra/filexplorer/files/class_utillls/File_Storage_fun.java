/*
 * Static helpers that find storage volumes, test write access, and copy, move, rename, delete and
 * zip files. They fall back to the Storage Access Framework on removable SD cards. Plain java.io
 * is tried first. When it cannot write, storage_get_DocumentFile turns a path into a
 * SafDocumentFile under the tree URI saved in File_Share_Pref_Manag, creating missing folders and
 * files as it walks. getExternalSdCardPaths supplies the SD card roots, and
 * getExternalSdCardFolder decides by prefix match which paths take the SAF route.
 * check_for_sd_card_per and Dialog_show_for_SDCardPer ask the user for a tree grant, which returns
 * to the calling activity under REQUEST_SDCARD_WRITE_PERMISSION.
 */
package com.velvatra.filexplorer.files.class_utillls;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvatra.filexplorer.files.AbstractDelegate;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.DocumentQueryUtils;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.SafDocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import ir.mahdi.mzip.zip.ZipArchive;

public class File_Storage_fun {

    /**
     * Request code sent with the folder-tree picker intent, so the activity's onActivityResult can
     * recognise the grant when it comes back.
     */
    public static final int REQUEST_SDCARD_WRITE_PERMISSION = 300;

    /* FROM HERE START SD CARD RELATED FUNCTION */
    public static boolean copyFile(File sourceLocation, File targetLocation) {
        // Plain stream copy with no SAF fallback. The target is created or truncated,
        // try-with-resources closes both streams, and any IOException (missing source, unwritable
        // target, read error) prints the trace and yields false.
        try (FileInputStream fin = new FileInputStream(sourceLocation);
             FileOutputStream fout = new FileOutputStream(targetLocation)) {
            // 512 KiB buffer. Each pass writes back only the len bytes just read, so a short final
            // chunk is not padded.
            byte[] barray = new byte[512 * 1024];
            int len;
            while ((len = fin.read(barray)) != -1) {
                fout.write(barray, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Finds removable volume roots from the app-specific external directories. Each entry other
     * than the primary one is cut just before "/Android/data" and canonicalised, so
     * ".../XXXX-1234/Android/data/<pkg>/files/external" becomes ".../XXXX-1234".
     */
    public static String[] getExternalSdCardPaths(Context context) {
        ArrayList arrayList = new ArrayList();
        Object obj = ColorUtils.lock;
        for (File file : ContextCompat.getExternalFilesDirs(context, "external")) {
            // The primary directory is excluded, so only secondary volumes count. Null entries,
            // which getExternalFilesDirs returns for unavailable storage, are skipped.
            if (file != null && !file.equals(context.getExternalFilesDir("external"))) {
                int dataIndex = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (dataIndex < 0) {
                    file.getAbsolutePath();
                } else {
                    String str = file.getAbsolutePath().substring(0, dataIndex);
                    try {
                        // Canonicalising resolves symlinks, so later prefix matches against
                        // canonical file paths line up. On failure the uncanonicalised prefix is
                        // kept.
                        str = new File(str).getCanonicalPath();
                    } catch (IOException ignored) {
                    }
                    arrayList.add(str);
                }
            }
        }
        // When no secondary volume is found, the fixed fallback path is returned, so callers
        // always receive at least one entry even if it does not exist.
        if (arrayList.isEmpty()) {
            arrayList.add("/storage/sdcard1");
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    /**
     * Builds the storage root list. Before Android M it uses the EXTERNAL_STORAGE,
     * EMULATED_STORAGE_TARGET and SECONDARY_STORAGE environment variables. In every case it then
     * appends the SD card roots that can be listed and are not yet present.
     */
    public static List<String> getmemoryDirectories(Context context) {
        Pattern DIR_SEPARATOR = Pattern.compile("/");
        final List<String> rv = new ArrayList<>();
        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        final String rawSecondaryStorage = System.getenv("SECONDARY_STORAGE");
        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            if (!TextUtils.isEmpty(rawExternalStorage)) {
                rv.add(rawExternalStorage);
            } else {
                rv.add("/storage/sdcard0");
            }
        } else {
            // With an emulated target, a numeric last segment of the primary storage path is taken
            // as a user id and appended. For example, a primary path ending in "/0" gives the
            // target plus "/0", while a non-numeric last segment adds the target alone.
            final String strExternalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
            final String[] folders = DIR_SEPARATOR.split(strExternalStorage);
            final String lastFolder = folders[folders.length - 1];
            boolean isDigit = false;
            try {
                Integer.valueOf(lastFolder);
                isDigit = true;
            } catch (NumberFormatException ignored) {
            }
            String rawUserId = isDigit ? lastFolder : "";
            if (TextUtils.isEmpty(rawUserId)) {
                rv.add(rawEmulatedStorageTarget);
            } else {
                rv.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }
        if (!TextUtils.isEmpty(rawSecondaryStorage)) {
            // SECONDARY_STORAGE can hold several paths joined by ':', and each one becomes its own
            // entry.
            Collections.addAll(rv, rawSecondaryStorage.split(File.pathSeparator));
        }
        // On Android M and newer the environment-derived entries are discarded, so the result
        // holds only the SD card roots added below, possibly none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rv.clear();
        }
        String[] paths = getExternalSdCardPaths(context);
        for (String sdCardFile : paths) {
            File f = new File(sdCardFile);
            // The contains check prevents duplicates, and canListFiles drops roots that are
            // unreadable or not directories, such as the fallback path when it is absent.
            if (!rv.contains(sdCardFile) && canListFiles(f)) {
                rv.add(sdCardFile);
            }
        }
        return rv;
    }

    /**
     * Decides whether a new file can be created in the directory, first with java.io and then
     * through SAF. Null, missing or non-directory input gives false.
     */
    public static final boolean isWritableNormalOrSaf(File file, Context context) {
        boolean writable = false;
        if (file == null) {
            return false;
        }
        if (file.exists() && file.isDirectory()) {
            int index = 0;
            // The suffix 1, 2, 3… only advances past names that already exist, so the probe never
            // touches an existing file.
            while (true) {
                index++;
                // probe with a dummy file name that does not exist yet
                File dummyFile = new File(file, "AugendiagnoseDummyFile" + index);
                if (!dummyFile.exists()) {
                    // A direct write succeeded, and isWritable already removed the probe file it
                    // created.
                    if (isWritable(dummyFile)) {
                        return true;
                    }
                    // With isDirectory false, the lookup creates the probe as a document in the
                    // granted tree. Null means the path is off the SD card or no tree URI is
                    // saved.
                    AbstractDelegate storage_get_DocumentFile = storage_get_DocumentFile(dummyFile, false, context);
                    if (storage_get_DocumentFile == null) {
                        return false;
                    }
                    SafDocumentFile safDocumentFile = (SafDocumentFile) storage_get_DocumentFile;
                    Uri uri = safDocumentFile.uri;
                    Context documentContext = safDocumentFile.context;
                    boolean canWrite = false;
                    // Mime type and flags are queried only when the app holds a write grant on the
                    // document; otherwise canWrite stays false.
                    if (documentContext.checkCallingOrSelfUriPermission(uri, 2) == 0) {
                        String mimeType = DocumentQueryUtils.queryForString(documentContext, uri, "mime_type");
                        long fl = 0;
                        ContentResolver contentResolver = documentContext.getContentResolver();
                        Cursor cursor = null;
                        try {
                            cursor = contentResolver.query(uri, new String[]{"flags"}, null, null, null);
                            // A failed or empty query leaves the flags at 0, which fails every
                            // test below.
                            if (cursor.moveToFirst()) {
                                if (!cursor.isNull(0)) {
                                    fl = cursor.getLong(0);
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        } finally {
                            DocumentQueryUtils.closeQuietly(cursor);
                        }
                        // document flags: 4 = supports delete, 8 = directory supports create, 2 = supports write
                        if (!TextUtils.isEmpty(mimeType) && ((fl & 4) != 0 || ("vnd.android.document/directory".equals(mimeType) && (fl & 8) != 0 || (!TextUtils.isEmpty(mimeType) && (fl & 2) != 0)))) {
                            // A document with a mime type passes with the delete or write flag,
                            // and a directory also passes with the create flag. For example, flags
                            // 4 on a file give true, while flags 8 on a file give false.
                            canWrite = true;
                        }
                    }

                    // The probe must also be visible through java.io after SAF created it, which
                    // ties the grant to this exact path.
                    if (canWrite && dummyFile.exists()) {
                        writable = true;
                    }
                    // The probe is removed in both outcomes through deleteFile, which can fall
                    // back to SAF deletion on the SD card.
                    deleteFile(dummyFile, context);
                    return writable;
                }
            }
        }
        return false;
    }

    /**
     * Copies file into file2. It uses a FileChannel when java.io can write the target, otherwise
     * an output stream on the SAF document for file2, which storage_get_DocumentFile creates if
     * missing. Any Exception gives false; other Throwables are rethrown after the handles are
     * closed.
     */
    public static boolean copyFile(File file, File file2, Context context) {
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        Uri uri;
        try {
            fileInputStream = new FileInputStream(file);
            // isWritable may briefly create and then delete an empty file2 while probing.
            if (isWritable(file2)) {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                outputStream = fileOutputStream;
                inputChannel = fileInputStream.getChannel();
                outputChannel = fileOutputStream.getChannel();
                // A single transferTo call from position 0, sized to the whole source.
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            } else {
                // When no document can be resolved, the cast yields null and reading uri throws,
                // which lands in the catch below and returns false.
                uri = ((SafDocumentFile) storage_get_DocumentFile(file2, false, context)).uri;

                outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    // 16 KiB chunks; only the bytes actually read are written.
                    byte[] buffer = new byte[16384];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                }
            }
            // Each close has its own try because on the SAF path both channels are still null.
            // Closing them throws, and that must not stop the remaining closes.
            try {
                fileInputStream.close();
            } catch (Exception ignored) {
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            try {
                inputChannel.close();
            } catch (Exception ignored) {
            }
            try {
                outputChannel.close();
            } catch (Exception ignored) {
            }
            return true;
        } catch (Exception e) {
            file.getAbsolutePath();
            file2.getAbsolutePath();
            // Same cleanup as the success path; any handle may still be null depending on where
            // the failure occurred.
            try {
                fileInputStream.close();
            } catch (Exception ignored) {
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            try {
                inputChannel.close();
            } catch (Exception ignored) {
            }
            try {
                outputChannel.close();
            } catch (Exception ignored) {
            }
            return false;
        } catch (Throwable t) {
            try {
                fileInputStream.close();
            } catch (Exception ignored) {
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            try {
                inputChannel.close();
            } catch (Exception ignored) {
            }
            try {
                outputChannel.close();
            } catch (Exception ignored) {
            }
            throw t;
        }
    }

    /**
     * Opens the system folder-tree picker with write access requested. The chosen tree comes back
     * to the activity's onActivityResult under REQUEST_SDCARD_WRITE_PERMISSION. If nothing handles
     * the intent, the exception is printed and nothing else happens.
     */
    private static void StorageAccessFramework(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_SDCARD_WRITE_PERMISSION);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains that write access to path is needed. Cancel only dismisses the dialog, while OK
     * dismisses it and opens the tree picker.
     */
    public static void Dialog_show_for_SDCardPer(Activity activity, String path) {
        final Dialog dialog = new Dialog(activity, R.style.all_Dialog);
        // The transparent window background lets the layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_sdcard_permission);

        TextView txt = dialog.findViewById(R.id.title);
        // The message is the first summary string, the path, then the second summary string,
        // joined with no separators added.
        txt.setText(activity.getString(R.string.sd_card_summery) + path + activity.getString(R.string.sd_card_summery1));

        ((TextView) dialog.findViewById(R.id.actionCancel)).setOnClickListener(v -> dialog.dismiss());

        ((TextView) dialog.findViewById(R.id.actionOk)).setOnClickListener(v -> {
            dialog.dismiss();
            StorageAccessFramework(activity);
        });
        dialog.show();
    }

    /**
     * Returns 1 when the folder is writable. Returns 2 when an SD card folder needs a grant, in
     * which case the dialog has just been shown. Returns 0 for a missing or non-directory SD card
     * path, or for a non-SD folder that cannot be written.
     */
    public static int check_for_sd_card_per(File file, Activity activity) {
        if (isOnExtSdCard(file, (Context) activity)) {
            if (!file.exists() || !file.isDirectory()) {
                return 0;
            } else {
                if (isWritableNormalOrSaf(file, activity)) {
                    return 1;
                } else {
                    Dialog_show_for_SDCardPer(activity, file.getPath());
                    return 2;
                }
            }
        }
        // Off the SD card, writability is judged by probing a child named DummyFile. isWritable
        // removes the child again if the probe created it, and a missing folder makes the probe
        // fail, giving 0.
        return isWritable(new File(file, "DummyFile")) ? 1 : 0;
    }

    /**
     * Opens the file in append mode, which creates it if absent without truncating existing
     * contents. An open failure is ignored and canWrite decides the result. A file created only by
     * this probe is deleted again, so an existing file is left as it was.
     */
    public static final boolean isWritable(File file) {
        if (file == null) {
            return false;
        }
        boolean exists = file.exists();
        try {
            new FileOutputStream(file, true).close();
        } catch (IOException e) {
        }
        boolean canWrite = file.canWrite();
        if (!exists) {
            file.delete();
        }
        return canWrite;
    }

    /**
     * Deletes a file or directory tree, plainly first and through SAF on the SD card. Null counts
     * as already deleted and returns true.
     */
    public static final boolean deleteFile(File file, Context context) {
        if (file == null) {
            return true;
        }
        // The recursive delete always runs first and normally removes the file itself, after which
        // the plain delete returns false. The branch below is entered only when both attempts
        // fail.
        boolean deleteFilesInFolder = deleteFilesInFolder(file, context);
        if (!file.delete() && !deleteFilesInFolder) {
            if (isOnExtSdCard(file, context)) {
                AbstractDelegate documentFile = storage_get_DocumentFile(file, false, context);
                if (documentFile == null) {
                    return false;
                }
                try {
                    // SAF deletion of the resolved document; any exception gives false.
                    return DocumentsContract.deleteDocument(((SafDocumentFile) documentFile).context.getContentResolver(), ((SafDocumentFile) documentFile).uri);
                } catch (Exception ignored) {
                    return false;
                }
            } else {
                // Off the SD card, the result is simply whether the path is gone.
                return !file.exists();
            }
        }
        return true;
    }

    /**
     * Depth-first: children go first because File.delete fails on a non-empty directory. Their
     * results are ignored, and only the deletion of file itself is returned. Null gives false.
     */
    public static final boolean deleteFilesInFolder(File file, Context context) {
        if (file == null) {
            return false;
        }
        if (!file.isDirectory()) {
            return file.delete();
        }
        File[] listFiles = file.listFiles();
        // listFiles returns null when the directory cannot be read, in which case only the
        // directory itself is tried.
        if (listFiles != null) {
            for (File child : listFiles) {
                deleteFilesInFolder(child, context);
            }
        }
        return file.delete();
    }

    // Resolves the file to a document in the granted SD card tree, creating missing parts on the way
    public static AbstractDelegate storage_get_DocumentFile(File file, boolean isDirectory, Context context) {
        String relativePath;
        int isRoot;
        AbstractDelegate childFile;
        // Null when the file is under no known SD card root. The root itself maps to the top
        // document of the tree.
        String sdCardFolder = getExternalSdCardFolder(file, context);
        if (sdCardFolder == null) {
            return null;
        }
        try {
            String canonicalPath = file.getCanonicalPath();
            if (!sdCardFolder.equals(canonicalPath)) {
                // The part after the root and its separator. For example, root "/storage/ABCD"
                // with file "/storage/ABCD/Music/a.mp3" gives "Music/a.mp3".
                relativePath = canonicalPath.substring(sdCardFolder.length() + 1);
                isRoot = 0;
            } else {
                isRoot = 1;
                relativePath = null;
            }
        } catch (IOException e) {
            return null;
        } catch (Exception e) {
            // Any non-IO exception is treated as the root itself.
            isRoot = 1;
            relativePath = null;
        }
        // An empty or absent saved tree URI means there is no grant to walk, so the result is
        // null.
        String treeUriString = File_Share_Pref_Manag.get_file_SDCard_Uri(context);
        Uri treeUri = !TextUtils.isEmpty(treeUriString) ? Uri.parse(treeUriString) : null;
        if (treeUri == null) {
            return null;
        }
        treeUri.toString();
        AbstractDelegate documentFile = new SafDocumentFile(null, context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
        if (isRoot != 0) {
            return documentFile;
        }
        int indexOf = 0;
        // Segments are walked in order. For example, "Music/a.mp3" gives "Music" and then "a.mp3",
        // each found or created under the previous document.
        String[] split = relativePath.split("\\/");
        split.toString();
        while (indexOf < split.length) {
            String segment = split[indexOf];
            // Once a lookup or creation fails, documentFile stays null, the remaining segments are
            // skipped, and null is returned.
            if (!(segment == null || documentFile == null)) {
                AbstractDelegate parentFile = documentFile;
                SafDocumentFile parentSafFile = (SafDocumentFile) documentFile;
                Context documentContext = parentSafFile.context;
                ContentResolver contentResolver = documentContext.getContentResolver();
                Uri uri = ((SafDocumentFile) documentFile).uri;
                Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
                ArrayList arrayList = new ArrayList();
                Cursor cursor = null;
                try {
                    // Lists the parent's children by document id and wraps each one, so display
                    // names can be compared below.
                    cursor = contentResolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                    while (cursor.moveToNext()) {
                        arrayList.add(DocumentsContract.buildDocumentUriUsingTree(parentSafFile.uri, cursor.getString(0)));
                    }
                } catch (Exception e) {
                    e.toString();
                } catch (Throwable t) {
                    // An Error closes the cursor and rethrows. An Exception only ends the listing
                    // early, and the cursor is then closed after the try.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (RuntimeException rethrown) {
                            throw rethrown;
                        } catch (Exception ignored) {
                        }
                    }
                    throw t;
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (RuntimeException rethrown) {
                        throw rethrown;
                    } catch (Exception ignored) {
                    }
                }
                Uri[] uriArr = (Uri[]) arrayList.toArray(new Uri[arrayList.size()]);
                AbstractDelegate[] children = new AbstractDelegate[uriArr.length];
                for (int i = 0; i < uriArr.length; i++) {
                    children[i] = new SafDocumentFile(parentSafFile, documentContext, uriArr[i]);
                }
                int length = children.length;
                int childIndex = 0;
                while (true) {
                    if (childIndex >= length) {
                        childFile = null;
                        break;
                    }
                    childFile = children[childIndex];
                    SafDocumentFile childSafFile = (SafDocumentFile) childFile;
                    Uri childUri = childSafFile.uri;
                    // The first child whose display name matches the segment exactly is chosen.
                    // Each child costs one name query.
                    if (segment.equals(DocumentQueryUtils.queryForString(childSafFile.context, childUri, "_display_name"))) {
                        break;
                    }
                    childIndex++;
                }
                if (childFile == null) {
                    Uri createDocument;
                    // Missing intermediate segments, and the last one when isDirectory is true,
                    // are created as directories. Otherwise the last segment becomes a document
                    // with mime type "image". A failed create leaves childFile null.
                    if (indexOf < split.length - 1 || isDirectory) {
                        String directoryName = split[indexOf];
                        Uri parentUri = ((SafDocumentFile) parentFile).uri;
                        createDocument = null;
                        try {
                            createDocument = DocumentsContract.createDocument(documentContext.getContentResolver(), parentUri, "vnd.android.document/directory", directoryName);
                        } catch (Exception ignored) {
                        }
                        if (createDocument != null) {
                            childFile = new SafDocumentFile(parentSafFile, documentContext, createDocument);
                        }
                    } else {
                        String fileName = split[indexOf];
                        Uri parentUri = ((SafDocumentFile) parentFile).uri;
                        createDocument = null;
                        try {
                            createDocument = DocumentsContract.createDocument(documentContext.getContentResolver(), parentUri, "image", fileName);
                        } catch (Exception ignored) {
                        }
                        if (createDocument != null) {
                            childFile = new SafDocumentFile(parentSafFile, documentContext, createDocument);
                        }
                    }
                }
                documentFile = childFile;
            }
            indexOf++;
        }
        return documentFile;
    }

    /**
     * Copy then delete. A failed copy returns false with the source intact. A failed delete also
     * returns false, with both copies present. Only after both succeed is the media scanner given
     * the old source path.
     */
    public static boolean storage_moveFile(File file, File file2, Context context) {
        if (copyFile(file, file2, context) && deleteFile(file, context)) {
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, (String[]) null, (path, uri) -> {
            });
            return true;
        }
        return false;
    }

    /**
     * Renames through SAF only, with str as the new display name. Resolving with isDirectory false
     * creates the document first when it is missing. Returns true only when the provider hands
     * back a new URI, which is stored on the SafDocumentFile.
     */
    public static boolean storage_renameFile(File file, String str, Context context) {
        AbstractDelegate storage_get_DocumentFile = storage_get_DocumentFile(file, false, context);
        if (storage_get_DocumentFile == null) {
            return false;
        }
        SafDocumentFile safDocumentFile = (SafDocumentFile) storage_get_DocumentFile;
        boolean renamed = false;
        safDocumentFile.getClass();
        try {
            Uri renameDocument = DocumentsContract.renameDocument(safDocumentFile.context.getContentResolver(), safDocumentFile.uri, str);
            if (renameDocument != null) {
                safDocumentFile.uri = renameDocument;
                renamed = true;
            }
        } catch (Exception ignored) {
        }
        Objects.toString(storage_get_DocumentFile.delegate);
        SafDocumentFile renamedFile = (SafDocumentFile) storage_get_DocumentFile;
        Uri uri = renamedFile.uri;
        DocumentQueryUtils.queryForString(renamedFile.context, uri, "_display_name");
        return renamed;
    }

    /**
     * Looks up the MediaStore Files row whose DATA equals filePath, newest DATE_ADDED first, and
     * returns its content URI. Without a match, it inserts a row holding only DATA and returns the
     * URI from the insert, which may be null.
     */
    public static Uri getUriFromFile(String filePath, Context context) {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + " = ?", new String[]{filePath}, MediaStore.Audio.Media.DATE_ADDED + " desc");
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            // The row id is appended as a path segment; for example, id 42 gives the external
            // files content URI plus "/42".
            Uri newUri = MediaStore.Files.getContentUri("external").buildUpon()
                    .appendPath(Integer.toString(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)))).build();
            cursor.close();
            return newUri;
        }
        // file isn't in the media database yet
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, filePath);
        Uri ret = cr.insert(MediaStore.Files.getContentUri("external"), values);
        return ret;
    }


    /**
     * True when the file's canonical path begins with any root from getExternalSdCardPaths.
     */
    public static boolean isOnExtSdCard(File file, Context context) {
        return getExternalSdCardFolder(file, context) != null;
    }

    /**
     * Recomputes the roots on every call and returns the first one that prefixes the canonical
     * path. A canonicalisation failure skips that root, and null means the file is not on an SD
     * card.
     */
    public static String getExternalSdCardFolder(File file, Context context) {
        String[] externalSdCardPaths = getExternalSdCardPaths(context);
        for (int i = 0; i < externalSdCardPaths.length; i++) {
            try {
                if (file.getCanonicalPath().startsWith(externalSdCardPaths[i])) {
                    return externalSdCardPaths[i];
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * True only for a readable directory; security exceptions give false.
     */
    public static boolean canListFiles(File file) {
        try {
            if (!file.canRead() || !file.isDirectory()) {
                return false;
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Both "InternalStorage" and "ExternalStorage" (case-insensitive) select the first entry of
     * getmemoryDirectories. Any other name, an empty list, or a null tab whose exception is caught
     * gives the empty string.
     */
    public static String StoragePath(String activetab, Context context) {
        int index = 1;
        List<String> list = getmemoryDirectories(context);
        String mcurrpath = "";
        if (list.size() > 0) {
            try {
                if (activetab.equalsIgnoreCase("InternalStorage")) {
                    mcurrpath = list.get(index - 1);
                } else if (activetab.equalsIgnoreCase("ExternalStorage") && list.size() >= 1) {
                    mcurrpath = list.get(index - 1);
                }
                return mcurrpath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mcurrpath;
    }

    /**
     * Zips files into archive: one file as it is, several after copying them into
     * <storage>/<app_name>/.ZIP/stagingName, which is removed again. Returns the archive's path,
     * or null when nothing was written or a file could not be staged.
     */
    public static String zipFiles(List<File> files, File archive, String stagingName, Context context) {
        File source;
        File tempFolder = null;
        // A single file is zipped in place with no staging copy, while an empty list stages and
        // zips an empty folder.
        if (files.size() == 1) {
            source = files.get(0);
        } else {
            tempFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + context.getString(R.string.app_name) + "/.ZIP/" + stagingName);
            // Clearing leftover staging content keeps stale files out of the archive.
            if (tempFolder.exists()) {
                deleteFile(tempFolder, context);
            }
            tempFolder.mkdirs();
            for (File file : files) {
                // copyFile falls back to SAF when needed. The first failed copy removes the
                // staging folder and returns null.
                if (!copyFile(file, new File(tempFolder, file.getName()), context)) {
                    deleteFile(tempFolder, context);
                    return null;
                }
            }
            source = tempFolder;
        }
        ZipArchive.file_zip(source.getPath(), archive.getPath(), "");
        if (tempFolder != null) {
            deleteFile(tempFolder, context);
        }
        // Success is judged only by the archive existing afterwards.
        return archive.exists() ? archive.getPath() : null;
    }
}
