/*
 * Routes storage-choice callbacks and events into a DocumentFragment, with the integer mode given
 * at construction choosing how accept reads its argument. Both storage callbacks forward to
 * prepareCopyMove with "sdcard" or "internal". In accept, mode 1 merges a FileList of found files
 * into the fragment's documents list and applies its pending list, mode 2 clears the selection on
 * a FilterEvent, mode 3 re-sorts, and every other mode applies favorite changes. Each branch
 * changes the fragment's documents, adapter and views directly, so it is expected to run on the
 * main thread, as Android requires for view changes.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

public final class FileListHandler2 implements Callback2, Listener {
    public final int mode;
    public final DocumentFragment callback;

    /**
     * The mode fixes which event type accept expects. The storage callbacks behave the same in
     * every mode.
     */
    public FileListHandler2(DocumentFragment documentFragment, int i) {
        this.mode = i;
        this.callback = documentFragment;
    }

    /**
     * Both branches pass "sdcard" to prepareCopyMove, so the mode has no effect here.
     * onInternalSelected does the same with "internal".
     */
    @Override
    public void onSdCardSelected() {
        int i = this.mode;
        DocumentFragment documentFragment = this.callback;
        switch (i) {
            case 0:
                documentFragment.prepareCopyMove("sdcard");
                return;
            default:
                documentFragment.prepareCopyMove("sdcard");
                return;
        }
    }

    @Override
    public void onInternalSelected() {
        int i = this.mode;
        DocumentFragment documentFragment = this.callback;
        switch (i) {
            case 0:
                documentFragment.prepareCopyMove("internal");
                return;
            default:
                documentFragment.prepareCopyMove("internal");
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        Storage_Document_pojo storage_Document_pojo;
        int i = this.mode;
        DocumentFragment documentFragment = this.callback;
        switch (i) {
            case 1:
                FileList fileList = (FileList) obj;
                ArrayList files = fileList.files;
                // An empty or null file list adds nothing; its pending removals still apply.
                ArrayList pending = fileList.pending;
                if (files != null && files.size() != 0) {
                    ArrayList fileItems = fileList.files;
                    if (fileItems == null) {
                        fileItems = new ArrayList();
                    }
                    // Favorite paths are read once per FileList, and a missing favorites list
                    // counts as empty, so no document is marked.
                    ArrayList favorites = File_Share_Pref_Manag.Fav_list_get(documentFragment.getActivity());
                    if (favorites == null) {
                        favorites = new ArrayList();
                    }
                    for (int i3 = 0; i3 < fileItems.size(); i3++) {
                        File file = (File) fileItems.get(i3);
                        // Directories and entries without a path are skipped. A file is kept only
                        // if its path ends with one of the fragment's pptExtensions.
                        if (file.isFile() && file.getPath() != null) {
                            String path = file.getPath();
                            for (String str : documentFragment.pptExtensions) {
                                if (path.endsWith(str)) {
                                    storage_Document_pojo = new Storage_Document_pojo();
                                    storage_Document_pojo.setDoc_filename(file.getName());
                                    storage_Document_pojo.setDoc_file_path(file.getPath());
                                    storage_Document_pojo.setDoc_file_size(file.length());
                                    storage_Document_pojo.setDoc_file_date(file.lastModified());
                                    // Favorite membership here is an exact, case-sensitive path
                                    // match.
                                    if (favorites.contains(file.getPath())) {
                                        storage_Document_pojo.setDoc_file_isFavorite(true);
                                    } else {
                                        storage_Document_pojo.setDoc_file_isFavorite(false);
                                    }
                                    storage_Document_pojo.setDoc_file_appType(file_Utils.get_type_FilePath(file.getPath()));
                                    storage_Document_pojo.setDoc_file_Selected(false);
                                    storage_Document_pojo.setDoc_select_Visible(false);
                                    // Each match is inserted at the front, and break ends the
                                    // extension scan, so a file that matches several suffixes is
                                    // added once.
                                    documentFragment.documents.add(0, storage_Document_pojo);
                                    break;
                                }
                            }
                        }
                        // This refresh, the visibility switch and the re-sort below sit inside the
                        // per-file loop, so they run once for every entry of the FileList, matched
                        // or not. When there is no adapter yet, populateList is called instead of
                        // notifying.
                        RecyclerView.Adapter adapter = documentFragment.adapter;
                        if (adapter == null) {
                            documentFragment.populateList();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (documentFragment.documents != null && documentFragment.documents.size() != 0) {
                            documentFragment.recyclerView.setVisibility(View.VISIBLE);
                            documentFragment.emptyView.setVisibility(View.GONE);
                        } else {
                            documentFragment.recyclerView.setVisibility(View.GONE);
                            documentFragment.emptyView.setVisibility(View.VISIBLE);
                        }
                        // Re-sorting with the saved sort order moves the front-inserted documents
                        // to where that order places them.
                        documentFragment.sortDocuments(File_Share_Pref_Manag.get_value_sort(documentFragment.getActivity()));
                    }
                }
                // The pending list goes to removeDeleted after the additions, whether or not any
                // files were found.
                if (pending != null && pending.size() != 0) {
                    documentFragment.removeDeleted(pending);
                    return;
                }
                return;
            case 2:
                // Only a "Ppt" filter event, matched ignoring case, clears the selected and
                // select-visible flags, refreshes the list and hides the bottom bar. Every filter
                // event resets selectedCount to 0.
                if (((FilterEvent) obj).type.equalsIgnoreCase("Ppt")) {
                    ArrayList documents = documentFragment.documents;
                    if (documents != null && documents.size() != 0) {
                        for (int i4 = 0; i4 < documentFragment.documents.size(); i4++) {
                            ((Storage_Document_pojo) documentFragment.documents.get(i4)).setDoc_file_Selected(false);
                            ((Storage_Document_pojo) documentFragment.documents.get(i4)).setDoc_select_Visible(false);
                        }
                    }
                    RecyclerView.Adapter adapter = documentFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    documentFragment.bottomView.setVisibility(View.GONE);
                }
                documentFragment.selectedCount = 0;
                return;
            case 3:
                // Applies the sort order carried by the event right away.
                documentFragment.sortDocuments(((SortChangedEvent) obj).sortOrder);
                return;
            default:
                FavoriteEvent favoriteEvent = (FavoriteEvent) obj;
                // Favorite events whose type is "Ppt", ignoring case, are ignored here. All other
                // types update the flags.
                if (favoriteEvent.type.equalsIgnoreCase("Ppt")) {
                    return;
                }
                ArrayList paths = favoriteEvent.paths;
                if (paths != null && paths.size() != 0) {
                    ArrayList documents = documentFragment.documents;
                    if (documents != null && documents.size() != 0) {
                        // Every event path is compared with every document path ignoring case.
                        // With 3 paths and 50 documents that is 150 comparisons, and each match
                        // takes the event's favorite value.
                        for (int i5 = 0; i5 < paths.size(); i5++) {
                            for (int i6 = 0; i6 < documents.size(); i6++) {
                                if (((Storage_Document_pojo) documents.get(i6)).getDoc_file_path().equalsIgnoreCase((String) paths.get(i5))) {
                                    if (favoriteEvent.favorite) {
                                        ((Storage_Document_pojo) documents.get(i6)).setDoc_file_isFavorite(true);
                                    } else {
                                        ((Storage_Document_pojo) documents.get(i6)).setDoc_file_isFavorite(false);
                                    }
                                }
                            }
                        }
                        // After an update the list is refreshed, and the list view is shown in
                        // place of the empty view.
                        RecyclerView.Adapter adapter = documentFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (documents != null && documents.size() != 0) {
                            documentFragment.emptyView.setVisibility(View.GONE);
                            documentFragment.recyclerView.setVisibility(View.VISIBLE);
                            return;
                        }
                        documentFragment.emptyView.setVisibility(View.VISIBLE);
                        documentFragment.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
