/*
 * Applies list events to a Subscriber's document list. mode decides how accept reads its argument:
 * 0 for an ItemGroup, 1 for a FileDeletedEvent, 2 for a FileRenamedEvent and any other value for a
 * FavoriteEvent. Each branch changes the shared documents list or its entries in place, then
 * refreshes the adapter and, for some events, which of the list and the empty view is visible.
 * Both storage callbacks start copyOrMove with the matching storage name, whatever the mode.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

public final class StorageEventHandler implements Callback2, Listener {

    /**
     * Fixed for each instance; passing an event of another type than the mode expects makes accept
     * fail with a ClassCastException.
     */
    public final int mode;
    /**
     * The fragment whose documents, adapter and views every branch reads and changes.
     */
    public final Subscriber fragment;


    @Override
    public final void accept(Object data) {
        int i = mode;
        Subscriber documentListFragment2 = fragment;
        switch (i) {
            case 0:
                ItemGroup modelItemGroup = (ItemGroup) data;
                // Groups named null, empty or "Xml" in any letter case are ignored; for example, a
                // group "Pdf" with three items has those three removed.
                if (!(modelItemGroup.groupName == null || modelItemGroup.groupName.equalsIgnoreCase("") || modelItemGroup.groupName.equalsIgnoreCase("Xml"))) {
                    ArrayList itemList = modelItemGroup.items;
                    if (itemList != null && itemList.size() != 0) {
                        documentListFragment2.removeDocuments(itemList);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FileDeletedEvent selectionEvent = (FileDeletedEvent) data;
                // Only events for type "Xml", compared without case, change the selection; the
                // event's selected flag is copied to every non-null document, so this acts as
                // select-all or clear-all.
                if (selectionEvent.fileType.equalsIgnoreCase("Xml")) {
                    if (selectionEvent.selected) {
                        ArrayList<Storage_Document_pojo> selectedDocuments = documentListFragment2.documents;
                        if (selectedDocuments != null && selectedDocuments.size() != 0) {
                            int index = 0;
                            while (index < documentListFragment2.documents.size()) {
                                if (documentListFragment2.documents.get(index) != null) {
                                    ((Storage_Document_pojo) documentListFragment2.documents.get(index)).setDoc_file_Selected(true);
                                }
                                index++;
                            }
                        }
                    } else {
                        ArrayList<Storage_Document_pojo> clearedDocuments = documentListFragment2.documents;
                        if (clearedDocuments != null && clearedDocuments.size() != 0) {
                            for (int index = 0; index < documentListFragment2.documents.size(); index++) {
                                if (documentListFragment2.documents.get(index) != null) {
                                    ((Storage_Document_pojo) documentListFragment2.documents.get(index)).setDoc_file_Selected(false);
                                }
                            }
                        }
                    }
                    // The adapter refresh and the selection update run even when the list is null
                    // or empty, as long as the type matched.
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = documentListFragment2.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Subscriber.updateSelection(documentListFragment2);
                    return;
                }
                return;
            case 2:
                FileRenamedEvent renameEvent = (FileRenamedEvent) data;
                // A rename is applied only when both files are set and the new file exists on disk
                // when the event arrives.
                if (!(renameEvent.newFile == null || renameEvent.oldFile == null || !renameEvent.newFile.exists())) {
                    ArrayList<Storage_Document_pojo> renamedDocuments = documentListFragment2.documents;
                    if (renamedDocuments != null && renamedDocuments.size() != 0) {
                        int index = 0;
                        while (true) {
                            // Only the first document whose path equals the old path, ignoring
                            // case, gets the new path and name; any later duplicates keep the old
                            // path.
                            if (index >= renamedDocuments.size()) {
                                break;
                            } else if (renameEvent.oldFile.getPath().equalsIgnoreCase(renamedDocuments.get(index).getDoc_file_path())) {
                                renamedDocuments.get(index).setDoc_file_path(renameEvent.newFile.getPath());
                                renamedDocuments.get(index).setDoc_filename(renameEvent.newFile.getName());
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    // With no adapter yet, the list is built through setupList instead of being
                    // refreshed.
                    if (documentListFragment2.adapter == null) {
                        documentListFragment2.setupList();
                    } else {
                        documentListFragment2.adapter.notifyDataSetChanged();
                    }
                    // Visibility follows the list: a null or empty list hides the RecyclerView and
                    // shows the empty view.
                    if (renamedDocuments == null || renamedDocuments.size() == 0) {
                        documentListFragment2.recyclerView.setVisibility(View.GONE);
                        documentListFragment2.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    documentListFragment2.recyclerView.setVisibility(View.VISIBLE);
                    documentListFragment2.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                FavoriteEvent favoriteEvent = (FavoriteEvent) data;
                // Unlike the selection branch, favorite changes apply to every type except "Xml".
                if (!favoriteEvent.fileType.equalsIgnoreCase("Xml")) {
                    ArrayList<String> selectedPaths = favoriteEvent.selectedPaths;
                    if (selectedPaths != null && selectedPaths.size() != 0) {
                        ArrayList<Storage_Document_pojo> favoriteDocuments = documentListFragment2.documents;
                        if (favoriteDocuments != null && favoriteDocuments.size() != 0) {
                            // Each selected path marks at most one document, the first whose path
                            // matches ignoring case, so 2 paths over 100 documents take up to 200
                            // comparisons.
                            for (int pathIndex = 0; pathIndex < selectedPaths.size(); pathIndex++) {
                                int docIndex = 0;
                                while (true) {
                                    // The loop reads the field on every check, so it always walks
                                    // the list the fragment holds at that moment.
                                    if (docIndex >= documentListFragment2.documents.size()) {
                                        break;
                                    } else if (((Storage_Document_pojo) documentListFragment2.documents.get(docIndex)).getDoc_file_path().equalsIgnoreCase(selectedPaths.get(pathIndex))) {
                                        if (favoriteEvent.favorite) {
                                            ((Storage_Document_pojo) documentListFragment2.documents.get(docIndex)).setDoc_file_isFavorite(true);
                                        } else {
                                            ((Storage_Document_pojo) documentListFragment2.documents.get(docIndex)).setDoc_file_isFavorite(false);
                                        }
                                        break;
                                    } else {
                                        docIndex++;
                                    }
                                }
                            }
                            // The adapter is refreshed once after all paths are applied; then the
                            // list is shown and the empty view hidden, because the list was
                            // checked to be non-empty.
                            androidx.recyclerview.widget.RecyclerView.Adapter adapter = documentListFragment2.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (favoriteDocuments == null || favoriteDocuments.size() == 0) {
                                documentListFragment2.emptyView.setVisibility(View.VISIBLE);
                                documentListFragment2.recyclerView.setVisibility(View.GONE);
                            } else {
                                documentListFragment2.emptyView.setVisibility(View.GONE);
                                documentListFragment2.recyclerView.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Both modes start the same copyOrMove, so mode has no effect here.
     */
    @Override
    public void onInternalSelected() {
        int i = mode;
        Subscriber documentListFragment2 = fragment;
        switch (i) {
            case 0:
                documentListFragment2.copyOrMove("internal");
                return;
            default:
                documentListFragment2.copyOrMove("internal");
                return;
        }
    }

    /**
     * mode has to match the type of event that will be passed to accept.
     */
    public StorageEventHandler(Subscriber documentListFragment2, int mode) {
        this.mode = mode;
        this.fragment = documentListFragment2;
    }

    /**
     * Same as the internal callback but for the SD card; mode again changes nothing.
     */
    @Override
    public void onSdCardSelected() {
        int i = mode;
        Subscriber documentListFragment2 = fragment;
        switch (i) {
            case 0:
                documentListFragment2.copyOrMove("sdcard");
                return;
            default:
                documentListFragment2.copyOrMove("sdcard");
                return;
        }
    }
}
