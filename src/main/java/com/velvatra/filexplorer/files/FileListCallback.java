/*
 * Updates a text-document list fragment from events. File lists add matching text files to the
 * front of its documents and then drop pending paths. Filter events clear the selection, sort
 * events reorder the documents, and favorite events set flags on documents whose paths match.
 * Adding files and changing favorites both refresh the adapter and then show either the recycler
 * view or the empty view, depending on whether any documents remain.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * The type picks the event handled, and obj must be of the matching class or the cast throws: 0
 * takes a FileList (the Text tab subscribes FileList for its file lists), 1 a FilterEvent, 2 a
 * SortChangedEvent, and any other value a FavoriteEvent.
 */
public final class FileListCallback implements Callback2 {
    public final int type;
    public final ZipNameFragmentE fragment;

    public FileListCallback(ZipNameFragmentE documentFragment3, int i) {
        this.type = i;
        this.fragment = documentFragment3;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        ZipNameFragmentE fragment = this.fragment;
        switch (i) {
            case 0:
                FileList fileList = (FileList) obj;
                // A null or empty file list adds nothing; its pending removals still apply.
                if (fileList.files != null && fileList.files.size() != 0) {
                    ArrayList<File> filesList = fileList.files;
                    if (filesList == null) {
                        filesList = new ArrayList<>();
                    }
                    // Favorites are read once per event; a null result counts as none, so every
                    // added file gets the flag false.
                    ArrayList<String> arlist_fav2 = File_Share_Pref_Manag.Fav_list_get(fragment.getActivity());
                    if (arlist_fav2 == null) {
                        arlist_fav2 = new ArrayList<>();
                    }
                    for (int i3 = 0; i3 < filesList.size(); i3++) {
                        File file = filesList.get(i3);
                        // Directories, and paths that are not existing regular files, are skipped.
                        if (file.isFile() && file.getPath() != null) {
                            String file_Path = file.getPath();
                            // a file is taken when its path ends with any of the text extensions
                            boolean isMatch = false;
                            // Matching uses endsWith, which is case-sensitive: "NOTES.TXT" matches
                            // only if textExtensions holds a suffix with that exact case.
                            for (String ext : fragment.textExtensions) {
                                if (file_Path.endsWith(ext)) {
                                    isMatch = true;
                                    break;
                                }
                            }
                            if (isMatch) {
                                Storage_Document_pojo storage_file2 = new Storage_Document_pojo();
                                storage_file2.setDoc_filename(file.getName());
                                storage_file2.setDoc_file_path(file.getPath());
                                storage_file2.setDoc_file_size(file.length());
                                storage_file2.setDoc_file_date(file.lastModified());
                                storage_file2.setDoc_file_appType(file_Utils.get_type_FilePath(file.getPath()));
                                if (arlist_fav2.contains(file.getPath())) {
                                    storage_file2.setDoc_file_isFavorite(true);
                                } else {
                                    storage_file2.setDoc_file_isFavorite(false);
                                }
                                storage_file2.setDoc_file_Selected(false);
                                storage_file2.setDoc_select_Visible(false);
                                // Each match goes to index 0, so files a.txt then b.txt end up as
                                // b.txt, a.txt, ahead of the older documents, until the sort below
                                // reorders them.
                                fragment.documents.add(0, storage_file2);
                            }
                        }
                        // The refresh, the view toggling and the sort sit inside the per-file
                        // loop, so they run once for each entry in the list, including skipped
                        // entries. With no adapter yet, refreshList builds the list instead.
                        if (fragment.adapter == null) {
                            fragment.refreshList();
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        if (fragment.documents == null || fragment.documents.size() == 0) {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.emptyView.setVisibility(View.GONE);
                        }
                        // The saved sort preference sets the final order and replaces the
                        // front-insertion order.
                        fragment.sortDocuments(File_Share_Pref_Manag.get_value_sort(fragment.getActivity()));
                    }
                }
                ArrayList<String> pending = fileList.pending;
                if (pending != null && pending.size() != 0) {
                    fragment.removeDocuments(pending);
                }
                break;
            case 1:
                FilterEvent filterEvent = (FilterEvent) obj;
                // Only a "Text" filter, in any letter case, clears the flags and hides the bottom
                // bar; selectedCount is reset for every filter.
                if (filterEvent.type.equalsIgnoreCase("Text")) {
                    if (fragment.documents != null && fragment.documents.size() != 0) {
                        for (int i4 = 0; i4 < fragment.documents.size(); i4++) {
                            // Both the checked state and the checkbox visibility are cleared,
                            // which matches how freshly added documents start.
                            fragment.documents.get(i4).setDoc_file_Selected(false);
                            fragment.documents.get(i4).setDoc_select_Visible(false);
                        }
                    }
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.bottomView.setVisibility(View.GONE);
                }
                fragment.selectedCount = 0;
                break;
            case 2:
                // The event supplies the order to apply; the saved preference is not read here.
                fragment.sortDocuments(((SortChangedEvent) obj).sortOrder);
                break;
            default:
                FavoriteEvent favoriteEvent = (FavoriteEvent) obj;
                // Flags change only for events whose type is not "Text" and which carry paths
                // while documents exist.
                if (!favoriteEvent.type.equalsIgnoreCase("Text")) {
                    ArrayList<String> arlist_selec_path = favoriteEvent.paths;
                    if (arlist_selec_path != null && arlist_selec_path.size() != 0 && fragment.documents != null && fragment.documents.size() != 0) {
                        for (int i5 = 0; i5 < arlist_selec_path.size(); i5++) {
                            for (int j = 0; j < fragment.documents.size(); j++) {
                                // Paths are compared ignoring case, and every document that
                                // matches a path is updated, so duplicates all get the same flag.
                                if (fragment.documents.get(j).getDoc_file_path().equalsIgnoreCase(arlist_selec_path.get(i5))) {
                                    // The event's isFavorite value is copied onto each match, so
                                    // one event can either set or clear the flag, not both.
                                    if (favoriteEvent.isFavorite) {
                                        fragment.documents.get(j).setDoc_file_isFavorite(true);
                                    } else {
                                        fragment.documents.get(j).setDoc_file_isFavorite(false);
                                    }
                                }
                            }
                        }
                        // Refreshing and view toggling happen only on this branch; when the paths
                        // or the documents are empty, nothing is refreshed.
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        if (fragment.documents == null || fragment.documents.size() == 0) {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            fragment.recyclerView.setVisibility(View.GONE);
                        } else {
                            fragment.emptyView.setVisibility(View.GONE);
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }
}
