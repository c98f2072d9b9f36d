/*
 * Applies events to a document list fragment, with type choosing the event kind: 0 takes a
 * FileList batch, 1 a FilterEvent and 2 a SortChangedEvent, and any other type drops the value. In
 * a batch, each file whose path ends in one of the fragment's document extensions becomes a
 * Storage_Document_pojo. It is marked favorite when its path is in the saved favorites list and is
 * inserted at the front of fragment.documents. The list is then refreshed, shown or hidden, and
 * re-sorted by the saved sort choice, and the batch's pending paths go to removeDeletedItems.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

public final class FileListConsumer implements Consumer {
    public final int type;
    /**
     * The fragment whose documents, adapter and views every branch reads and changes.
     */
    public final ZipNameFragmentF fragment;

    @Override
    public final void accept(Object value) {
        ZipNameFragmentF fragment = this.fragment;
        switch (this.type) {
            case 0: {
                FileList fileList = (FileList) value;
                ArrayList files = fileList.files;
                if (files != null && files.size() != 0) {
                    ArrayList addedFiles = fileList.files;
                    if (addedFiles == null) {
                        addedFiles = new ArrayList<>();
                    }
                    ArrayList<String> favorites = File_Share_Pref_Manag.Fav_list_get(fragment.getActivity());
                    if (favorites == null) {
                        favorites = new ArrayList<>();
                    }
                    // The refresh, visibility toggle and sort inside this loop run once per file
                    // in the batch, whether or not the file matched, so a batch of 5 files sorts
                    // the list 5 times.
                    for (int i = 0; i < addedFiles.size(); i++) {
                        File file = (File) addedFiles.get(i);
                        boolean isFile = file.isFile();
                        ArrayList documents = fragment.documents;
                        if (isFile && file.getPath() != null) {
                            String path = file.getPath();
                            // only files with one of the fragment's document extensions are listed
                            boolean isDocument = false;
                            for (String extension : fragment.docExtensions) {
                                // endsWith is case-sensitive, so if docExtensions held ".pdf", a
                                // path ending in "REPORT.PDF" would not be listed.
                                if (path.endsWith(extension)) {
                                    isDocument = true;
                                    break;
                                }
                            }
                            if (isDocument) {
                                Storage_Document_pojo document_pojo = new Storage_Document_pojo();
                                document_pojo.setDoc_filename(file.getName());
                                document_pojo.setDoc_file_path(file.getPath());
                                document_pojo.setDoc_file_size(file.length());
                                document_pojo.setDoc_file_date(file.lastModified());
                                // Favorites are stored as paths and matched exactly on getPath(),
                                // so the same file reached through a different path string is not
                                // marked.
                                if (favorites.contains(file.getPath())) {
                                    document_pojo.setDoc_file_isFavorite(true);
                                } else {
                                    document_pojo.setDoc_file_isFavorite(false);
                                }
                                document_pojo.setDoc_file_appType(file_Utils.get_type_FilePath(file.getPath()));
                                document_pojo.setDoc_file_Selected(false);
                                document_pojo.setDoc_select_Visible(false);
                                // Index 0 puts each new document ahead of those already listed,
                                // until the sort below reorders them.
                                documents.add(0, document_pojo);
                            }
                        }
                        // The first batch builds the adapter through setupRecyclerView; later
                        // batches only notify the existing one.
                        if (fragment.adapter == null) {
                            fragment.setupRecyclerView();
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        if (documents != null && documents.size() != 0) {
                            fragment.docRecyclerView.setVisibility(View.VISIBLE);
                            fragment.emptyView.setVisibility(View.GONE);
                        } else {
                            fragment.docRecyclerView.setVisibility(View.GONE);
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        }
                        fragment.sortDocuments(File_Share_Pref_Manag.get_value_sort(fragment.getActivity()));
                    }
                }
                // Pending removals run whether or not the batch added files.
                ArrayList pending = fileList.pending;
                if (pending != null && pending.size() != 0) {
                    fragment.removeDeletedItems(pending);
                }
                return;
            }
            case 1:
                // Only a filter named "Word", in any letter case, clears every document's
                // selection and checkbox visibility and hides the bottom bar; selectedCount is
                // reset to 0 for any filter.
                if (((FilterEvent) value).filter.equalsIgnoreCase("Word")) {
                    ArrayList documents = fragment.documents;
                    if (documents != null && documents.size() != 0) {
                        for (int i = 0; i < fragment.documents.size(); i++) {
                            ((Storage_Document_pojo) fragment.documents.get(i)).setDoc_file_Selected(false);
                            ((Storage_Document_pojo) fragment.documents.get(i)).setDoc_select_Visible(false);
                        }
                    }
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.bottomView.setVisibility(View.GONE);
                }
                fragment.selectedCount = 0;
                return;
            case 2:
                // Sorts with the option carried by the event, not the saved preference read in the
                // batch branch.
                fragment.sortDocuments(((SortChangedEvent) value).sortOption);
                return;
            default:
                // errors are ignored
                return;
        }
    }

    public FileListConsumer(ZipNameFragmentF fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }
}
