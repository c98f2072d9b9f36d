/*
 * Routes bus events and storage choices to a ZipNameFragmentB, and mode picks which event type
 * accept casts to and handles. Mode 0 removes an item group's paths, mode 1 sets or clears the
 * selection on the listed documents, and mode 2 applies a rename to the matching document. Any
 * other mode adds or removes the selected documents as favorites. The Excel-typed branches change
 * the fragment's mDocList and adapter directly and then refresh the list; the favorites branch
 * also saves the favorites list and posts a FavoriteEvent.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

public final class DocumentActionHandler implements Callback2, Listener {
    /**
     * Picks the branch in accept: 0, 1 and 2 each expect their own event class, and every other
     * value is treated as a CompressCompletedEvent, so an event of the wrong class throws
     * ClassCastException.
     */
    public final int mode;
    public final ZipNameFragmentB fragment;

    @Override
    public void accept(Object event) {
        switch (mode) {
            case 0: {
                ItemGroup selectedGroup = (ItemGroup) event;
                String groupName = selectedGroup.groupName;

                // Groups that are unnamed, have an empty name, are named Excel in any case, or
                // have no items are ignored.
                if (groupName != null && !groupName.equalsIgnoreCase("") && !groupName.equalsIgnoreCase("Excel") && selectedGroup.items != null && selectedGroup.items.size() != 0) {
                    ArrayList deleted_file_path = new ArrayList();

                    fragment.removeDeletedPaths(selectedGroup.items);
                    return;

                }
                break;
            }
            case 1: {
                FileDeletedEvent favoriteMessageEvent = (FileDeletedEvent) event;
                // Only events whose fileType equals Excel, ignoring case, change the list.
                if (favoriteMessageEvent.fileType.equalsIgnoreCase("Excel")) {
                    // Select-all marks every non-null document as selected; otherwise every
                    // document is deselected.
                    if (favoriteMessageEvent.selectAll) {
                        if (fragment.mDocList != null && fragment.mDocList.size() != 0) {
                            for (int i = 0; i < fragment.mDocList.size(); i++) {
                                if (fragment.mDocList.get(i) != null) {
                                    ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_file_Selected(true);
                                }
                            }
                        }
                    } else if (fragment.mDocList != null && fragment.mDocList.size() != 0) {
                        for (int i = 0; i < fragment.mDocList.size(); i++) {
                            ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_file_Selected(false);
                        }
                    }
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    ZipNameFragmentB.updateSelectionState(fragment);
                    return;

                }
                break;
            }
            case 2: {
                FileRenamedEvent favoriteMessageEvent2 = (FileRenamedEvent) event;
                File newFile = favoriteMessageEvent2.newFile;
                if (newFile != null) {
                    File oldFile = favoriteMessageEvent2.oldFile;
                    // A rename is applied only when both files are given and the new file exists
                    // on disk.
                    if (oldFile != null && newFile.exists()) {
                        ArrayList documents = fragment.mDocList;
                        if (documents != null && documents.size() != 0) {
                            for (int i = 0; i < documents.size(); i++) {
                                // Paths are compared ignoring case, and only the first matching
                                // document is updated; its name becomes the last path segment of
                                // the new file.
                                if (oldFile.getPath().equalsIgnoreCase(((Storage_Document_pojo) documents.get(i)).getDoc_file_path())) {
                                    ((Storage_Document_pojo) documents.get(i)).setDoc_file_path(favoriteMessageEvent2.newFile.getPath());
                                    ((Storage_Document_pojo) documents.get(i)).setDoc_filename(favoriteMessageEvent2.newFile.getName());
                                    break;
                                }
                            }
                        }
                        // With no adapter yet, the list is built from scratch; otherwise the
                        // existing adapter is refreshed.
                        if (fragment.adapter == null) {
                            fragment.setupList();
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        // An empty or missing list shows the empty view instead of the
                        // RecyclerView.
                        if (documents == null || documents.size() == 0) {
                            fragment.mRecyclerView.setVisibility(View.GONE);
                            fragment.mEmpty_View.setVisibility(View.VISIBLE);
                        } else {
                            fragment.mRecyclerView.setVisibility(View.VISIBLE);
                            fragment.mEmpty_View.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
                break;
            }
            default: {
                CompressCompletedEvent fileFavoriteEvent = (CompressCompletedEvent) event;
                if (fileFavoriteEvent.fileType.equalsIgnoreCase("Excel")) {
                    // When addToFavorites is true, the selected documents are added; when false,
                    // the code below removes them.
                    if (fileFavoriteEvent.addToFavorites) {
                        ArrayList<String> favList = File_Share_Pref_Manag.Fav_list_get(fragment.getActivity());
                        // A missing saved list starts out empty, so the first favorite is still
                        // stored.
                        if (favList == null) {
                            favList = new ArrayList();
                        }
                        ArrayList changedPaths = new ArrayList();
                        int count = 0;
                        // Every document, selected or not, ends with its selection cleared and its
                        // select control hidden, which ends selection mode.
                        for (int i = 0; i < fragment.mDocList.size(); i++) {
                            if (((Storage_Document_pojo) fragment.mDocList.get(i)).isDoc_file_Selected()) {
                                // Documents that are already favorites stay favorites but are not
                                // counted or added again, and new paths go to the front of
                                // favList. For example, three selected documents with one already
                                // a favorite give a count of 2 and two paths in changedPaths.
                                if (!((Storage_Document_pojo) fragment.mDocList.get(i)).isDoc_file_isFavorite()) {
                                    changedPaths.add(((Storage_Document_pojo) fragment.mDocList.get(i)).getDoc_file_path());
                                    favList.add(0, ((Storage_Document_pojo) fragment.mDocList.get(i)).getDoc_file_path());
                                    count++;
                                }
                                ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_file_isFavorite(true);
                            }
                            ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_file_Selected(false);
                            ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_select_Visible(false);
                        }
                        fragment.adapter.notifyDataSetChanged();
                        fragment.mBottom_View.setVisibility(View.GONE);
                        fragment.num_Selected = 0;
                        ((All_file_Document_Activity) fragment.host).showSelectionBar(0, true, false);
                        // The toast shows the count followed by the string resource, for example
                        // "2" and then the add-favorites text.
                        Toast.makeText(fragment.getActivity(), count + fragment.getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show();
                        // Listeners receive only the paths whose state changed, and the
                        // preferences are written after the post.
                        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("Excel", true, changedPaths));
                        File_Share_Pref_Manag.Fav_List_set(fragment.getActivity(), favList);
                        return;
                    }
                    ArrayList<String> favList = File_Share_Pref_Manag.Fav_list_get(fragment.getActivity());
                    if (favList == null) {
                        favList = new ArrayList();
                    }
                    ArrayList changedPaths = new ArrayList();
                    int count = 0;
                    for (int i = 0; i < fragment.mDocList.size(); i++) {
                        // Only selected documents that are currently favorites are unmarked and
                        // counted, and each such path is removed once from the saved list if it is
                        // there.
                        if (((Storage_Document_pojo) fragment.mDocList.get(i)).isDoc_file_Selected() && ((Storage_Document_pojo) fragment.mDocList.get(i)).isDoc_file_isFavorite()) {
                            ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_file_isFavorite(false);
                            count++;
                            changedPaths.add(((Storage_Document_pojo) fragment.mDocList.get(i)).getDoc_file_path());
                            if (favList.contains(((Storage_Document_pojo) fragment.mDocList.get(i)).getDoc_file_path())) {
                                favList.remove(((Storage_Document_pojo) fragment.mDocList.get(i)).getDoc_file_path());
                            }
                        }
                        ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_file_Selected(false);
                        ((Storage_Document_pojo) fragment.mDocList.get(i)).setDoc_select_Visible(false);
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.mBottom_View.setVisibility(View.GONE);
                    fragment.num_Selected = 0;
                    ((All_file_Document_Activity) fragment.host).showSelectionBar(0, true, false);
                    Toast.makeText(fragment.getActivity(), count + fragment.getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("Excel", false, changedPaths));
                    File_Share_Pref_Manag.Fav_List_set(fragment.getActivity(), favList);
                    return;
                }
                // Events that are not Excel-typed are ignored.
                return;
            }
        }
    }

    /**
     * Stores the fragment that every branch acts on and the mode, both fixed for the life of this
     * handler.
     */
    public DocumentActionHandler(ZipNameFragmentB fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onInternalSelected() {
        // Both branches call startCopyMove with "internal", so the mode does not change the
        // result.
        switch (mode) {
            case 0:
                fragment.startCopyMove("internal");
                break;
            default:
                fragment.startCopyMove("internal");
                break;
        }
    }

    @Override
    public void onSdCardSelected() {
        // Both branches call startCopyMove with "sdcard", so the mode does not change the result.
        switch (mode) {
            case 0:
                fragment.startCopyMove("sdcard");
                break;
            default:
                fragment.startCopyMove("sdcard");
                break;
        }
    }
}
