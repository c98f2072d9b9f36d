/*
 * Routes each bus event to the Text tab's own list by the id fixed at construction, and turns a
 * chosen copy or move destination into a call to the tab's startCopyMove. Every branch reads and
 * changes the tab's documents list in place and then refreshes the adapter, when there is one, so
 * the rows redraw. Events tagged for another tab are returned from before anything changes.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

/**
 * Callbacks of the Text tab (ZipNameFragmentE). As bus subscriber: 0 takes an ItemGroup (files
 * another tab deleted leave this list), 1 a FileDeletedEvent (select-all or clear-all of the Text
 * tab), 2 a FileRenamedEvent, 3 a CompressCompletedEvent (the favourite button on the Text tab).
 * As copy/move destination listener (0 copy, 1 move) it opens the storage browser; 4 is the row
 * tap holder read by DocumentViewHolder3.
 */
public final class DocumentRxNextAction implements Callback2, Listener {
    public final ZipNameFragmentE fragment;
    public final int id;

    public DocumentRxNextAction(ZipNameFragmentE fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onInternalSelected() {
        // Only the destination name is passed on; id is not read here.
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
                // A group named Text is this tab's own deletion and is skipped, as are groups with
                // no name or no items.
                if (group.groupName != null && !group.groupName.isEmpty() && !group.groupName.equalsIgnoreCase("Text")
                        && group.items != null && !group.items.isEmpty()) {
                    fragment.removeDocuments(group.items);
                }
                return;
            }
            case 1: {
                FileDeletedEvent selectEvent = (FileDeletedEvent) event;
                // Select-all events of the other tabs arrive here too; only a Text one applies.
                if (!selectEvent.fileType.equalsIgnoreCase("Text")) {
                    return;
                }
                DocumentFileOps.selectAll(documents, selectEvent.selectAll);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                ZipNameFragmentE.updateSelectionState(fragment);
                return;
            }
            case 2: {
                // applyRename gives false when a file is null, the new file does not exist or no
                // row has the old path, and then nothing needs redrawing.
                if (!DocumentFileOps.applyRename(documents, (FileRenamedEvent) event)) {
                    return;
                }
                // Without an adapter there is nothing to notify, so refreshList is called instead.
                if (fragment.adapter == null) {
                    fragment.refreshList();
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.recyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.emptyView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                CompressCompletedEvent favouriteEvent = (CompressCompletedEvent) event;
                if (!favouriteEvent.fileType.equalsIgnoreCase("Text")) {
                    return;
                }
                // Counts only rows that changed: with two rows selected, one already a favourite,
                // adding gives 1. Every row's selection is cleared, so the bottom bar is hidden
                // and the count is reset below.
                int count = DocumentFileOps.toggleFavourites(fragment.getActivity(), documents, favouriteEvent.addToFavorites, "Text");
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.bottomView.setVisibility(View.GONE);
                fragment.selectedCount = 0;
                if (fragment.activityCallback != null) {
                    fragment.activityCallback.showSelectionBar(0, true, false);
                }
                DocumentFileOps.favouriteToast(fragment.getActivity(), count, favouriteEvent.addToFavorites);
                return;
            }
            default:
                // 4: the row tap holder; nothing arrives here.
        }
    }
}
