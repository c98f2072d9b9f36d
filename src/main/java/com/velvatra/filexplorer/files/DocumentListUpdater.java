/*
 * Event handler for a document list screen, where type picks the event it handles: 0 merges a
 * batch of scanned files, 1 clears selection, 2 updates favorite flags, and any other value
 * re-sorts. Each branch casts the incoming object to its own event class, so pairing a type with a
 * different event throws ClassCastException. All branches work on the RenamePresenter's documents
 * list, adapter and views. The list branches also show or hide the static ad container of
 * All_file_Document_Activity together with the list.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

public final class DocumentListUpdater implements Consumer {
    public final RenamePresenter fragment;
    public final int type;

    @Override
    public final void handleEvent(Object obj) {
        int i = this.type;
        RenamePresenter fragment = this.fragment;
        switch (i) {
            case 0:
                FileList fileList = (FileList) obj;
                // A null or empty file list adds nothing; its pending list is still forwarded.
                if (fileList.files != null && fileList.files.size() != 0) {
                    // fileList.files is already known to be non-null here, so files is that same
                    // list.
                    ArrayList<File> files = fileList.files != null ? fileList.files : new ArrayList<File>();
                    // Favorite paths are read once per batch through File_Share_Pref_Manag; a null
                    // result becomes an empty list, so every file is then marked as not favorite.
                    ArrayList<String> fav_list_get = File_Share_Pref_Manag.Fav_list_get(fragment.getActivity());
                    if (fav_list_get == null) {
                        fav_list_get = new ArrayList<String>();
                    }
                    int index = 0;
                    while (index < files.size()) {
                        File file_item = files.get(index);
                        // Directories and entries without a path are not added, but the refresh
                        // steps further down still run for them.
                        if (file_item.isFile() && file_item.getPath() != null) {
                            String path = file_item.getPath();
                            String[] extensions = fragment.extensions;
                            int length = extensions.length;
                            int extensionIndex = 0;
                            boolean flag = false;
                            // A file matches when its full path ends with any entry of
                            // fragment.extensions, and the loop keeps scanning after a hit.
                            // endsWith is case sensitive, so with extensions {".pdf"} a file named
                            // a.PDF is left out.
                            while (extensionIndex < length) {
                                if (path.endsWith(extensions[extensionIndex])) {
                                    flag = true;
                                }
                                extensionIndex++;
                            }
                            if (flag) {
                                ArrayList<Storage_Document_pojo> documents = fragment.documents;
                                Storage_Document_pojo document_item2 = new Storage_Document_pojo();
                                document_item2.setDoc_filename(file_item.getName());
                                document_item2.setDoc_file_path(file_item.getPath());
                                document_item2.setDoc_file_size(file_item.length());
                                document_item2.setDoc_file_date(file_item.lastModified());
                                if (fav_list_get.contains(file_item.getPath())) {
                                    document_item2.setDoc_file_isFavorite(true);
                                } else {
                                    document_item2.setDoc_file_isFavorite(false);
                                }
                                document_item2.setDoc_file_appType(file_Utils.get_type_FilePath(file_item.getPath()));
                                document_item2.setDoc_file_Selected(false);
                                document_item2.setDoc_select_Visible(false);
                                // Each match is inserted at index 0, so files A then B give [B, A]
                                // before sorting is applied.
                                documents.add(0, document_item2);
                            }
                        }
                        // These refresh steps sit inside the file loop, so a batch of n files
                        // creates or notifies the adapter, toggles the views and re-sorts the list
                        // n times. The first pass creates the adapter through initAdapter if none
                        // exists yet.
                        if (fragment.adapter == null) {
                            fragment.initAdapter();
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        // An empty or null documents list hides the list and the ad container and
                        // shows the empty view; a non-empty one does the reverse.
                        if (fragment.documents == null || fragment.documents.size() == 0) {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.emptyView.setVisibility(View.VISIBLE);
                            if (All_file_Document_Activity.adContainer != null) {
                                All_file_Document_Activity.adContainer.setVisibility(View.GONE);
                            }
                        } else {
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.emptyView.setVisibility(View.GONE);
                            if (All_file_Document_Activity.adContainer != null) {
                                All_file_Document_Activity.adContainer.setVisibility(View.VISIBLE);
                            }
                        }
                        // The saved sort value is read again and applied after every file of the
                        // batch.
                        fragment.applySort(File_Share_Pref_Manag.get_value_sort(fragment.getActivity()));
                        index++;
                    }
                }
                // Pending files are passed to updateFiles even when this batch added nothing, but
                // only when that list is non-empty.
                if (fileList.pending != null && fileList.pending.size() != 0) {
                    fragment.updateFiles(fileList.pending);
                }
                break;
            case 1:
                FilterEvent filterEvent = (FilterEvent) obj;
                // Only a filter named ALLDoc, compared ignoring case, clears selection and hides
                // emptyIndicator; other filters go straight to resetting pendingAction.
                if (filterEvent.filter.equalsIgnoreCase("ALLDoc")) {
                    if (fragment.documents != null && fragment.documents.size() != 0) {
                        int index = 0;
                        while (true) {
                            if (index >= fragment.documents.size()) {
                                break;
                            } else {
                                ((Storage_Document_pojo) fragment.documents.get(index)).setDoc_file_Selected(false);
                                ((Storage_Document_pojo) fragment.documents.get(index)).setDoc_select_Visible(false);
                                index++;
                            }
                        }
                    }

                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // emptyIndicator is static on RenamePresenter, not per fragment.
                    RenamePresenter.emptyIndicator.setVisibility(View.GONE);
                }
                // pendingAction is reset to 0 for every filter event, whether it matched or not.
                fragment.pendingAction = 0;

                break;
            case 2:
                FavoriteEvent favoriteEvent = (FavoriteEvent) obj;
                // A favorite event of type ALLDoc is ignored entirely, the opposite of the filter
                // branch, which acts only on that type.
                if (favoriteEvent.type.equalsIgnoreCase("ALLDoc")) {
                    return;
                }
                final ArrayList<String> paths = favoriteEvent.paths;

                if (paths != null && paths.size() != 0) {
                    if (fragment.documents != null && fragment.documents.size() != 0) {
                        // For each changed path, the documents are scanned for the first path that
                        // matches ignoring case, and its favorite flag is set to the event's
                        // value. Paths not in the list change nothing, and later documents with
                        // the same path keep their old flag.
                        for (int pathIndex = 0; pathIndex < paths.size(); pathIndex++) {
                            int documentIndex = 0;
                            while (true) {
                                if (documentIndex >= fragment.documents.size()) {
                                    break;
                                } else if (!((Storage_Document_pojo) fragment.documents.get(documentIndex)).getDoc_file_path().equalsIgnoreCase(paths.get(pathIndex))) {
                                    ++documentIndex;
                                } else {
                                    if (favoriteEvent.favorite) {
                                        ((Storage_Document_pojo) fragment.documents.get(documentIndex)).setDoc_file_isFavorite(true);
                                    } else {
                                        ((Storage_Document_pojo) fragment.documents.get(documentIndex)).setDoc_file_isFavorite(false);
                                    }
                                    break;
                                }

                            }
                        }
                        if (fragment.adapter != null) {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        if (fragment.documents != null && fragment.documents.size() != 0) {
                            fragment.emptyView.setVisibility(View.GONE);
                            if (All_file_Document_Activity.adContainer != null) {
                                All_file_Document_Activity.adContainer.setVisibility(View.VISIBLE);
                            }
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            return;
                        }
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.recyclerView.setVisibility(View.GONE);
                        if (All_file_Document_Activity.adContainer != null) {
                            All_file_Document_Activity.adContainer.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }

                }
                break;
            default:
                // Any type other than 0, 1 or 2 treats the event as a SortChangedEvent and applies
                // its sort order directly.
                fragment.applySort(((SortChangedEvent) obj).sortOrder);
                break;
        }
    }

    public DocumentListUpdater(RenamePresenter fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
