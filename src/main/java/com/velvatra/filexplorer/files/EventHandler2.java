/*
 * Each callback is routed to the PDF tab fragment this object holds. accept branches on id and
 * edits the fragment's documents list in place. After a change it rebuilds or notifies the adapter
 * and then picks between the list and the empty view through showListOrEmpty. The two storage
 * callbacks only pass "internal" or "sdcard" to startCopyMove.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

/**
 * Callbacks of the PDF tab (ZipNameFragmentC). As bus subscriber: 0 takes an ItemGroup (files
 * another tab deleted leave this list), 1 a FileList (new PDF files appear, moved ones go), 2 a
 * FileRenamedEvent, 3 a CompressCompletedEvent (the favourite button on the PDF tab). As copy/move
 * destination listener (0 copy, 1 move) it opens the storage browser; 4 is the row tap holder
 * read by DocumentViewHolder2.
 */
public final class EventHandler2 implements Callback2, Listener {
    public final ZipNameFragmentC fragment;
    public final int id;

    public EventHandler2(ZipNameFragmentC fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onInternalSelected() {
        fragment.startCopyMove("internal");
    }

    @Override
    public void onSdCardSelected() {
        fragment.startCopyMove("sdcard");
    }

    @Override
    public void accept(Object event) {
        ArrayList<Storage_Document_pojo> documents = fragment.documents;
        switch (id) {
            case 0: {
                ItemGroup group = (ItemGroup) event;
                // The Pdf tab's own deletions are skipped, with the name compared ignoring case,
                // and so are groups with no name or no items. For example, a group named "Word"
                // holding two paths removes those two paths from this list.
                if (group.groupName != null && !group.groupName.isEmpty() && !group.groupName.equalsIgnoreCase("Pdf")
                        && group.items != null && !group.items.isEmpty()) {
                    fragment.removeDeletedFiles(group.items);
                }
                return;
            }
            case 1: {
                FileList fileEvent = (FileList) event;
                boolean changed = false;
                if (fileEvent.files != null && !fileEvent.files.isEmpty()) {
                    // The favourite paths are read once, before the loop, so each added document
                    // can be built with its favourite state. A null stored list is treated as
                    // empty.
                    ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(fragment.getActivity());
                    if (favourites == null) {
                        favourites = new ArrayList<>();
                    }
                    for (Object entry : fileEvent.files) {
                        File file = (File) entry;
                        // Folders, and files whose path does not match the tab's extensions, are
                        // skipped. Each match is inserted at index 0, so new files appear at the
                        // top.
                        if (file.isFile() && DocumentFileOps.matches(file.getPath(), fragment.fileExtensions)) {
                            documents.add(0, DocumentFileOps.toDocument(file, favourites));
                            changed = true;
                        }
                    }
                }
                if (fileEvent.pending != null && !fileEvent.pending.isEmpty()) {
                    // Pending paths are removed even when no file was added. They are handed over
                    // as a new ArrayList copy.
                    fragment.removeDeletedFiles(new ArrayList<String>(fileEvent.pending));
                }
                // Sorting and the visibility update run only when at least one document was added;
                // a removal alone does not re-sort here.
                if (changed) {
                    // The adapter can still be null at this point, so it is built before sorting.
                    if (fragment.adapter == null) {
                        fragment.setupList();
                    }
                    fragment.sortDocuments(File_Share_Pref_Manag.get_value_sort(fragment.getActivity()));
                    showListOrEmpty(documents);
                }
                return;
            }
            case 2: {
                // A false result from applyRename means nothing in this list changed, so nothing
                // is redrawn.
                if (!DocumentFileOps.applyRename(documents, (FileRenamedEvent) event)) {
                    return;
                }
                if (fragment.adapter == null) {
                    fragment.setupList();
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                showListOrEmpty(documents);
                return;
            }
            case 3: {
                CompressCompletedEvent favouriteEvent = (CompressCompletedEvent) event;
                // Events meant for other tabs are ignored; "Pdf" is compared ignoring case.
                if (!favouriteEvent.fileType.equalsIgnoreCase("Pdf")) {
                    return;
                }
                int count = DocumentFileOps.toggleFavourites(fragment.getActivity(), documents, favouriteEvent.addToFavorites, "Pdf");
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                // After favourites are toggled, selection mode ends: the bottom bar hides, the
                // count resets to 0 and the host's selection bar is given 0.
                fragment.bottomView.setVisibility(View.GONE);
                fragment.selectedCount = 0;
                if (fragment.host != null) {
                    fragment.host.showSelectionBar(0, true, false);
                }
                DocumentFileOps.favouriteToast(fragment.getActivity(), count, favouriteEvent.addToFavorites);
                return;
            }
            default:
                // 4: the row tap holder; nothing arrives here.
        }
    }

    /**
     * An empty list hides the recycler and shows the empty view; a non-empty list does the
     * reverse.
     */
    private void showListOrEmpty(ArrayList<Storage_Document_pojo> documents) {
        fragment.recyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.emptyView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
