package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;


/**
 * The file work the document tabs' background tasks share: listing the documents of some
 * extensions from the media store, compressing and deleting a tab's selection, and the screen
 * update after a delete. Each tab's task (DocumentTask, WorkerRunnable, WorkerTask, DocumentWorker,
 * FileTaskRunnable, the All tab's) calls these with its own list, views and names.
 */
final class DocumentFileOps {
    private DocumentFileOps() {
    }

    /**
     * The media store's files whose path ends (case-sensitively) in one of the extensions, or every
     * document when extensions is null. Hidden names and empty files are left out; favourites are
     * marked from the saved list.
     */
    static ArrayList<Storage_Document_pojo> query(Context context, String[] extensions) {
        ArrayList<Storage_Document_pojo> documents = new ArrayList<>();
        ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(context);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return documents;
        }
        try {
            int column = cursor.getColumnIndex("_data");
            while (cursor.moveToNext()) {
                String path = column < 0 ? null : cursor.getString(column);
                if (path == null || !matches(path, extensions)) {
                    continue;
                }
                File file = new File(path);
                if (!file.isFile() || file.getName().startsWith(".") || file.length() == 0) {
                    continue;
                }
                documents.add(toDocument(file, favourites));
            }
        } finally {
            cursor.close();
        }
        return documents;
    }

    static boolean matches(String path, String[] extensions) {
        if (extensions == null) {
            return true;
        }
        for (String extension : extensions) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    static Storage_Document_pojo toDocument(File file, ArrayList<String> favourites) {
        Storage_Document_pojo document = new Storage_Document_pojo();
        document.setDoc_filename(file.getName());
        document.setDoc_file_path(file.getPath());
        document.setDoc_file_size(file.length());
        document.setDoc_file_date(file.lastModified());
        document.setDoc_file_isFavorite(favourites.contains(file.getPath()));
        document.setDoc_file_appType(file_Utils.get_type_FilePath(file.getPath()));
        document.setDoc_file_Selected(false);
        document.setDoc_select_Visible(false);
        return document;
    }

    static ArrayList<File> selected(ArrayList<Storage_Document_pojo> documents) {
        ArrayList<File> files = new ArrayList<>();
        for (Storage_Document_pojo document : new ArrayList<>(documents)) {
            if (document != null && document.isDoc_file_Selected()) {
                files.add(new File(document.getDoc_file_path()));
            }
        }
        return files;
    }

    /**
     * Zips the selection into compressDir/name.zip: one file as it is, several after copying them
     * into <storage>/<app_name>/.ZIP/name, which is removed again. Returns the archive's path, or
     * null when nothing was written.
     */
    static String compress(Context context, ArrayList<Storage_Document_pojo> documents, String compressDir, String name) {
        ArrayList<File> files = selected(documents);
        if (files.isEmpty() || compressDir == null || name == null || name.isEmpty()) {
            return null;
        }
        return File_Storage_fun.zipFiles(files, new File(compressDir, name + ".zip"), name, context);
    }

    /** Deletes the selection; returns the paths that went. */
    static ArrayList<String> delete(Context context, ArrayList<Storage_Document_pojo> documents) {
        ArrayList<String> deleted = new ArrayList<>();
        for (File file : selected(documents)) {
            if (File_Storage_fun.deleteFile(file, context)) {
                deleted.add(file.getPath());
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, new ScanCompletedListener(2));
            }
        }
        return deleted;
    }

    static void remove(ArrayList<Storage_Document_pojo> documents, ArrayList<String> paths) {
        for (int i = documents.size() - 1; i >= 0; i--) {
            if (documents.get(i) != null && paths.contains(documents.get(i).getDoc_file_path())) {
                documents.remove(i);
            }
        }
    }

    static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The screen update after a tab deleted its selection (tag is the tab's name): the paths are
     * posted as a DeleteEvent and as an ItemGroup so the other tabs and screens drop them, the
     * host's toolbar comes back, and the list or the empty view shows.
     */
    static void afterDelete(Activity activity, FileActionMarker host, String tag, ArrayList<String> deleted,
                            ArrayList<Storage_Document_pojo> documents, androidx.recyclerview.widget.RecyclerView.Adapter adapter,
                            View bottomView, View list, View emptyView, ProgressDialog dialog) {
        remove(documents, deleted);
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent(new ArrayList<>(deleted)));
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup(tag, new ArrayList<>(deleted)));
        if (host != null) {
            host.showSelectionBar(0, true, false);
        }
        bottomView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        dismiss(dialog);
        boolean empty = documents.isEmpty();
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (activity != null) {
            Toast.makeText(activity, deleted.isEmpty() ? "Delete failed" : activity.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The screen update after a tab compressed its selection into archivePath (null when it
     * failed): the new archive is scanned and posted as a FileList for the archives screen.
     */
    static void afterCompress(Activity activity, String archivePath, ProgressDialog dialog) {
        dismiss(dialog);
        if (activity == null) {
            return;
        }
        if (archivePath == null) {
            Toast.makeText(activity, "Compress failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(activity, new String[]{archivePath}, null, new ScanCompletedListener(3));
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(archivePath));
    }

    /** Hides or shows the shared inline ad of the document screen with the list. */
    static void showAd(boolean show) {
        if (All_file_Document_Activity.adContainer != null) {
            All_file_Document_Activity.adContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    /** Select-all (true) or clear-all of a tab's rows. */
    static void selectAll(ArrayList<Storage_Document_pojo> documents, boolean select) {
        for (Storage_Document_pojo document : documents) {
            if (document != null) {
                document.setDoc_file_Selected(select);
                if (select) {
                    document.setDoc_select_Visible(true);
                }
            }
        }
    }

    /** Points the row of the renamed file at its new path and name; true when a row matched. */
    static boolean applyRename(ArrayList<Storage_Document_pojo> documents, FileRenamedEvent event) {
        if (event.oldFile == null || event.newFile == null || !event.newFile.exists()) {
            return false;
        }
        for (Storage_Document_pojo document : documents) {
            if (event.oldFile.getPath().equalsIgnoreCase(document.getDoc_file_path())) {
                document.setDoc_file_path(event.newFile.getPath());
                document.setDoc_filename(event.newFile.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the selected rows to the favourites (add true) or removes them, clears the selection
     * on every row, saves the list and posts a FavoriteEvent tagged with the tab so the other tabs
     * mark the same files. Returns how many rows changed.
     */
    static int toggleFavourites(Context context, ArrayList<Storage_Document_pojo> documents, boolean add, String tag) {
        ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(context);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        ArrayList<String> changed = new ArrayList<>();
        for (Storage_Document_pojo document : documents) {
            if (document.isDoc_file_Selected() && document.isDoc_file_isFavorite() != add) {
                document.setDoc_file_isFavorite(add);
                changed.add(document.getDoc_file_path());
                if (add) {
                    favourites.add(0, document.getDoc_file_path());
                } else {
                    favourites.remove(document.getDoc_file_path());
                }
            }
            document.setDoc_file_Selected(false);
            document.setDoc_select_Visible(false);
        }
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent(tag, add, changed));
        File_Share_Pref_Manag.Fav_List_set(context, favourites);
        return changed.size();
    }

    /** The toast after toggleFavourites: "<count>" followed by the added or removed text. */
    static void favouriteToast(Context context, int count, boolean add) {
        Toast.makeText(context, count + context.getString(add ? R.string.toast_add_fav : R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
    }
}
