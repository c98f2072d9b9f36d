/*
 * Reacts to bus events for a document list held by an owner Subscriber, changing the owner's
 * documents, adapter, views and selectedCount in place. A FileList event turns files with a listed
 * extension into Storage_Document_pojo entries, flags favorites from the path list in shared
 * preferences, refreshes the list and sorts it, then removes the event's pending files. A filter
 * event tagged "Xml" clears every selection. A compress-completed event tagged "Xml" marks or
 * unmarks the selected entries as favorites, saves the changed path list and posts a
 * FavoriteEvent. A sort event resorts by the order it carries.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * Bus event handler for the document list. The mode picks the event class: 0 FileList, 1
 * FilterEvent, 2 SortChangedEvent, and any other value CompressCompletedEvent. A wrong pairing
 * throws ClassCastException.
 */
public final class FileListEventHandler implements Consumer {

    /**
     * Supplies the documents list, adapter, recycler and empty views, bottom bar, fileExtensions,
     * selectedCount and host; getActivity() is the context for preferences and toasts.
     */
    public final Subscriber owner;
    /**
     * Fixed at construction, so one handler instance only ever accepts one event class.
     */
    public final int mode;

    public FileListEventHandler(Subscriber owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void handleEvent(Object arg) {
        switch (mode) {
            case 0: {
                FileList event = (FileList) arg;

                // A null or empty file list adds nothing; its pending files are still removed.
                if (event.files != null && event.files.size() != 0) {
                    // list just points at the event's own list, not a copy. The null branch cannot
                    // run here because the enclosing check already proved files non-null.
                    ArrayList<File> list = new ArrayList();

                    if (event.files != null) {
                        list = event.files;
                    } else {
                        list = new ArrayList<File>();
                    }
                    ArrayList<String> fav_list = new ArrayList<String>();
                    // Favorites are stored as full path strings. A null result from preferences
                    // becomes an empty list, so the contains() call below never hits null.
                    fav_list = File_Share_Pref_Manag.Fav_list_get(owner.getActivity());
                    if (fav_list != null) {
                        // Obtain the shared Preference value
                    } else {
                        fav_list = new ArrayList<String>();
                    }
                    // Each entry is checked on its own; directories and files whose path ends in
                    // none of the owner's extensions add nothing.
                    for (int i = 0; i < list.size(); i++) {
                        File each = list.get(i);

                        // Add the file to the list when it has one of the document extensions
                        if (each.isFile() && each.getPath() != null) {
                            String filePath = each.getPath();
                            boolean fileFound = false;
                            // Search for Document files in filepath
                            for (String extension : owner.fileExtensions) {
                                // A plain case-sensitive suffix match that stops at the first hit.
                                // With extension ".pdf", "a/b.pdf" matches and "a/b.PDF" does not.
                                if (filePath.endsWith(extension)) {
                                    fileFound = true;
                                    break;
                                }
                            }

                            if (fileFound) {
                                // Builds the entry from the file's name, path, size and
                                // last-modified time. It is inserted at index 0, so files from one
                                // event land in reverse order until the sort below reorders them.
                                Storage_Document_pojo obj_all_doc_category_dataFiles = new Storage_Document_pojo();
                                // Get the file name
                                obj_all_doc_category_dataFiles.setDoc_filename(each.getName());
                                // Get the file path
                                obj_all_doc_category_dataFiles.setDoc_file_path(each.getPath());
                                // Get the file size
                                obj_all_doc_category_dataFiles.setDoc_file_size(each.length());
                                // Get the modified time of the file
                                obj_all_doc_category_dataFiles.setDoc_file_date(each.lastModified());

                                // Favorite status needs an exact path string match; the same file
                                // written as a different path is not seen as a favorite.
                                if (fav_list.contains(each.getPath())) {
                                    // the file is a favorite
                                    obj_all_doc_category_dataFiles.setDoc_file_isFavorite(true);
                                } else {
                                    obj_all_doc_category_dataFiles.setDoc_file_isFavorite(false); // the file is not a favorite
                                }
                                obj_all_doc_category_dataFiles.setDoc_file_appType(file_Utils.get_type_FilePath(each.getPath()));

                                // the file is not selected
                                obj_all_doc_category_dataFiles.setDoc_file_Selected(false);
                                obj_all_doc_category_dataFiles.setDoc_select_Visible(false); // the file is not selected

                                // Update the list
                                owner.documents.add(0, obj_all_doc_category_dataFiles);
                            }
                        }
                        // Create new adapter if adapter is null
                        if (owner.adapter == null) {
                            owner.setupList();
                        } else {
                            // Otherwise refresh the existing adapter
                            owner.adapter.notifyDataSetChanged();
                        }

                        // Exactly one of the list and the empty view is left visible after this
                        // block.
                        if (owner.documents == null || owner.documents.size() == 0) {
                            // Show the empty view when there are no files
                            owner.recyclerView.setVisibility(View.GONE);
                            owner.emptyView.setVisibility(View.VISIBLE);

                        } else {
                            owner.recyclerView.setVisibility(View.VISIBLE);
                            owner.emptyView.setVisibility(View.GONE);
                        }
                        // sort the files
                        owner.sortDocuments(File_Share_Pref_Manag.get_value_sort(owner.getActivity()));
                    }
                }

                // Runs after any additions, so removeDocuments works on a list that already holds
                // this event's new entries.
                if (event.pending != null && event.pending.size() != 0) {
                    ArrayList<File> pending = new ArrayList();
                    pending = event.pending;
                    owner.removeDocuments(pending);
                }

                break;
            }
            case 1: {
                FilterEvent event = (FilterEvent) arg;

                // The type is compared ignoring case, and a null type throws NullPointerException.
                // Other types leave entries, adapter and bottom bar alone and only reset the count
                // below.
                if (event.type.equalsIgnoreCase("Xml")) {
                    if (owner.documents != null && owner.documents.size() != 0) {
                        for (int i = 0; i < owner.documents.size(); i++) {
                            // Clear the selection
                            owner.documents.get(i).setDoc_file_Selected(false);
                            owner.documents.get(i).setDoc_select_Visible(false);
                        }
                    }

                    // This path tolerates a missing adapter, since a filter can arrive before any
                    // list was built.
                    if (owner.adapter != null) {
                        owner.adapter.notifyDataSetChanged();
                    }
                    owner.bottomView.setVisibility(View.GONE);
                }

                // Set back the selected count to 0
                owner.selectedCount = 0;
                break;
            }
            case 2: {
                // The order comes from the event itself, unlike the FileList path, which reads it
                // from preferences.
                SortChangedEvent event = (SortChangedEvent) arg;
                // Get the value of sortorder
                owner.sortDocuments(event.sortOrder);
                break;
            }
            default: {
                CompressCompletedEvent event = (CompressCompletedEvent) arg;

                // Only "Xml"-tagged events change favorites; addFavorite chooses between adding
                // and removing for the currently selected entries.
                if (event.type.equalsIgnoreCase("Xml")) {
                    String toastMessage;
                    if (event.addFavorite) {
                        ArrayList<String> fav_list = File_Share_Pref_Manag.Fav_list_get(owner.getActivity());
                        if (fav_list != null) {
                            // Obtained the shared Preference value
                        } else {
                            fav_list = new ArrayList<String>();
                        }
                        // favFiles collects only paths whose favorite state actually changes, and
                        // it is what the posted FavoriteEvent carries.
                        ArrayList<String> favFiles = new ArrayList<String>();

                        int addedFavCount = 0;
                        // A selected entry that is already a favorite is neither counted nor added
                        // to preferences again. Example: three selected entries, one already a
                        // favorite, give addedFavCount 2 and two new stored paths. Every entry,
                        // selected or not, ends unselected with its checkbox hidden.
                        for (int i = 0; i < owner.documents.size(); i++) {
                            if (owner.documents.get(i).isDoc_file_Selected()) {
                                if (!owner.documents.get(i).isDoc_file_isFavorite()) {
                                    favFiles.add(owner.documents.get(i).getDoc_file_path());
                                    // New favorites go to the front of the stored path list.
                                    fav_list.add(0, owner.documents.get(i).getDoc_file_path());

                                    addedFavCount++;
                                }
                                owner.documents.get(i).setDoc_file_isFavorite(true);
                            }
                            owner.documents.get(i).setDoc_file_Selected(false);
                            owner.documents.get(i).setDoc_select_Visible(false);
                        }
                        // refresh the file list
                        owner.adapter.notifyDataSetChanged();
                        owner.bottomView.setVisibility(View.GONE);
                        // Resets the count together with the bottom bar, since no entry stays
                        // selected.
                        owner.selectedCount = 0;
                        // show the selection bar
                        ((All_file_Document_Activity) owner.host).showSelectionBar(0, true, false);
                        // The count is placed directly before the resource text with no separator
                        // added by code; a count of 2 shows as "2" immediately followed by the
                        // message.
                        toastMessage = owner.getString(R.string.toast_add_fav);
                        Toast.makeText(owner.getActivity(), addedFavCount + toastMessage, Toast.LENGTH_SHORT).show();

                        // The FavoriteEvent is posted before Fav_List_set stores the updated
                        // paths. Keep this order in mind if a subscriber reads preferences when
                        // the event arrives.
                        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("Xml", true, favFiles));
                        File_Share_Pref_Manag.Fav_List_set(owner.getActivity(), fav_list);

                    } else {

                        ArrayList<String> fav_list = File_Share_Pref_Manag.Fav_list_get(owner.getActivity());
                        if (fav_list != null) {
                            //Obtained the Shared Preference value
                        } else {
                            fav_list = new ArrayList<String>();
                        }
                        ArrayList<String> favFiles = new ArrayList<String>();
                        int removeFavCount = 0;
                        // Only selected entries that are favorites change; each one is counted and
                        // its path dropped from the stored list when present. remove(Object)
                        // deletes just the first equal element, so a path stored twice would
                        // remain once.
                        for (int i = 0; i < owner.documents.size(); i++) {
                            if (owner.documents.get(i).isDoc_file_Selected()) {
                                // the file is in favorite files
                                if (owner.documents.get(i).isDoc_file_isFavorite()) {
                                    // the file is removed
                                    owner.documents.get(i).setDoc_file_isFavorite(false);
                                    removeFavCount++;
                                    favFiles.add(owner.documents.get(i).getDoc_file_path());
                                    if (fav_list.contains(owner.documents.get(i).getDoc_file_path())) {
                                        fav_list.remove(owner.documents.get(i).getDoc_file_path());
                                    }
                                }
                            }
                            // Update the status
                            owner.documents.get(i).setDoc_file_Selected(false);
                            owner.documents.get(i).setDoc_select_Visible(false);
                        }
                        // refresh the file list
                        owner.adapter.notifyDataSetChanged();
                        owner.bottomView.setVisibility(View.GONE);
                        owner.selectedCount = 0;
                        ((All_file_Document_Activity) owner.host).showSelectionBar(0, true, false);
                        toastMessage = owner.getString(R.string.toast_remove_fav);
                        Toast.makeText(owner.getActivity(), removeFavCount + toastMessage, Toast.LENGTH_SHORT).show();
                        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("Xml", false, favFiles));
                        File_Share_Pref_Manag.Fav_List_set(owner.getActivity(), fav_list);
                    }
                }
                break;
            }
        }
    }
}
