/*
 * Event handler for a document list fragment, where the constructor's mode picks which event type
 * accept expects: 0 a loaded-files event, 1 a filter event, 2 a sort change, anything else a
 * favorite change. Each branch casts the event object to its type, so a mode that does not match
 * the event throws ClassCastException. Every branch works directly on the owner's mDocList,
 * adapter and views, so accept must run on the thread that owns those views.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

public final class FileListHandler implements Callback2 {

    /**
     * Chooses the event type accept handles; fixed at construction.
     */
    public final int mode;
    public final ZipNameFragmentB owner;

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        ZipNameFragmentB fragment = this.owner;
        switch (mode) {
            // Builds a Storage_Document_pojo for each loaded file whose path ends with one of the
            // owner's excelArr suffixes, then applies any pending deletions carried by the same
            // event.
            case 0: {
                FileList event = (FileList) obj;
                ArrayList loadedFiles = event.files;
                // A null or empty file list adds nothing; pending deletions on the same event
                // still run.
                if (loadedFiles != null && loadedFiles.size() != 0) {
                    ArrayList files = event.files;
                    if (files == null) {
                        files = new ArrayList<>();
                    }
                    // Favorites are read once per event from shared preferences; a null result is
                    // treated as no favorites.
                    ArrayList<String> favList = File_Share_Pref_Manag.Fav_list_get(fragment.getActivity());
                    if (favList == null) {
                        favList = new ArrayList<>();
                    }
                    for (int i = 0; i < files.size(); i++) {
                        File file = (File) files.get(i);
                        ArrayList documents = fragment.mDocList;
                        // Only regular files are considered, and the suffix test uses endsWith, so
                        // it is case-sensitive: "a.XLSX" does not match a lowercase suffix.
                        if (file.isFile() && file.getPath() != null) {
                            String doc_file_path = file.getPath();
                            String[] extensions = fragment.excelArr;
                            int length = extensions.length;
                            boolean matched = false;
                            int i2 = 0;
                            while (i2 < length) {
                                if (doc_file_path.endsWith(extensions[i2])) {
                                    matched = true;
                                    break;
                                }
                                i2++;
                            }
                            if (matched) {
                                Storage_Document_pojo document_pojo = new Storage_Document_pojo();
                                document_pojo.setDoc_filename(file.getName());
                                document_pojo.setDoc_file_path(file.getPath());
                                document_pojo.setDoc_file_size(file.length());
                                document_pojo.setDoc_file_date(file.lastModified());
                                // Favorite state is an exact, case-sensitive match of the path
                                // against the saved list.
                                if (favList.contains(file.getPath())) {
                                    document_pojo.setDoc_file_isFavorite(true);
                                } else {
                                    document_pojo.setDoc_file_isFavorite(false);
                                }
                                document_pojo.setDoc_file_appType(file_Utils.get_type_FilePath(file.getPath()));
                                // New entries start unselected, with their selection marks hidden.
                                document_pojo.setDoc_file_Selected(false);
                                document_pojo.setDoc_select_Visible(false);
                                // Inserted at index 0, so the raw order is reversed until the sort
                                // below reorders the list.
                                documents.add(0, document_pojo);
                            }
                        }
                        // This refresh, the visibility toggle and the re-sort sit inside the loop,
                        // so they run once for every file in the event, matched or not; when there
                        // is no adapter yet, setupList is called instead.
                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.adapter;
                        if (adapter == null) {
                            fragment.setupList();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Shows the list when it has entries, otherwise the empty view.
                        if (documents != null && documents.size() != 0) {
                            fragment.mRecyclerView.setVisibility(View.VISIBLE);
                            fragment.mEmpty_View.setVisibility(View.GONE);
                        } else {
                            fragment.mRecyclerView.setVisibility(View.GONE);
                            fragment.mEmpty_View.setVisibility(View.VISIBLE);
                        }
                        // Re-sorts using the sort order saved in shared preferences.
                        fragment.sortDocuments(File_Share_Pref_Manag.get_value_sort(fragment.getActivity()));
                    }
                }
                // Deletions are applied even when the event brought no files.
                ArrayList pendingDeletePaths = event.pending;
                if (pendingDeletePaths != null && pendingDeletePaths.size() != 0) {
                    fragment.removeDeletedPaths(pendingDeletePaths);
                }
                return;
            }
            // For an "Excel" filter event (any letter case), clears every selection mark and hides
            // the bottom bar; other types leave the list untouched.
            case 1:
                if (((FilterEvent) obj).type.equalsIgnoreCase("Excel")) {
                    ArrayList documents = fragment.mDocList;
                    if (documents != null && documents.size() != 0) {
                        for (int i = 0; i < fragment.mDocList.size(); i++) {
                            ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_file_Selected(false);
                            ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_select_Visible(false);
                        }
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    fragment.mBottom_View.setVisibility(View.GONE);
                }
                // The selection count is reset for every filter event, whatever its type.
                fragment.num_Selected = 0;
                return;
            case 2:
                // Uses the order carried by the event, not the saved preference.
                fragment.sortDocuments(((SortChangedEvent) obj).sortOrder);
                return;
            default: {
                FavoriteEvent event = (FavoriteEvent) obj;
                // Favorite events are applied only when their type is anything other than "Excel"
                // (ignoring case); an empty path list or an empty document list makes this a no-op
                // with no refresh.
                if (!event.type.equalsIgnoreCase("Excel")) {
                    ArrayList paths = event.paths;
                    if (paths != null && paths.size() != 0) {
                        ArrayList documents = fragment.mDocList;
                        if (documents != null && documents.size() != 0) {
                            // Compares every event path with every document, ignoring case, and
                            // sets each match's favorite flag to the event's value; 3 paths and 50
                            // documents mean 150 comparisons, and several documents with the same
                            // path are all updated.
                            for (int i = 0; i < paths.size(); i++) {
                                documents = fragment.mDocList;
                                int i2 = 0;
                                while (i2 < documents.size()) {
                                    if (((Storage_Document_pojo) documents.get(i2)).getDoc_file_path()
                                            .equalsIgnoreCase((String) paths.get(i))) {
                                        if (event.favorite) {
                                            ((Storage_Document_pojo) documents.get(i2)).setDoc_file_isFavorite(true);
                                        } else {
                                            ((Storage_Document_pojo) documents.get(i2)).setDoc_file_isFavorite(false);
                                        }
                                    }
                                    i2++;
                                }
                            }
                            documents = fragment.mDocList;
                            // Refreshes once, after all flags are set; the visibility branch below
                            // mirrors the one used for loaded files.
                            androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (documents != null && documents.size() != 0) {
                                fragment.mEmpty_View.setVisibility(View.GONE);
                                fragment.mRecyclerView.setVisibility(View.VISIBLE);
                                return;
                            }
                            fragment.mEmpty_View.setVisibility(View.VISIBLE);
                            fragment.mRecyclerView.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    public FileListHandler(ZipNameFragmentB fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }
}
