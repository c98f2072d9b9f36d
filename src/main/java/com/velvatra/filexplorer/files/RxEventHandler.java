/*
 * Reacts to bus events for the PPT tab's document list, with the branch chosen by the id fixed at
 * construction. Each branch casts the event to the type its id expects, so pairing an id with the
 * wrong event type throws ClassCastException. Branches 1 and 3 act only on events whose fileType
 * matches "Ppt" ignoring case, while branch 0 acts only on groups from other tabs. Every branch
 * edits fragment.documents in place before refreshing the view.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

/**
 * Bus subscriber of the PPT tab (DocumentFragment): 0 takes an ItemGroup (files another tab
 * deleted leave this list), 1 a FileDeletedEvent (select-all or clear-all of the PPT tab), 2 a
 * FileRenamedEvent, 3 a CompressCompletedEvent (the favourite button on the PPT tab).
 */
public final class RxEventHandler implements Callback2 {
    public final DocumentFragment fragment;
    public final int id;

    public RxEventHandler(DocumentFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void accept(Object event) {
        ArrayList<Storage_Document_pojo> documents = fragment.documents;
        switch (id) {
            case 0: {
                ItemGroup group = (ItemGroup) event;
                // Groups with no name, no items, or the PPT tab's own name are skipped; a group
                // named "Pdf" with two paths removes those two from this list, while "PPT" is
                // ignored.
                if (group.groupName != null && !group.groupName.isEmpty() && !group.groupName.equalsIgnoreCase("Ppt")
                        && group.items != null && !group.items.isEmpty()) {
                    fragment.removeDeleted(group.items);
                }
                return;
            }
            case 1: {
                FileDeletedEvent selectEvent = (FileDeletedEvent) event;
                if (!selectEvent.fileType.equalsIgnoreCase("Ppt")) {
                    return;
                }
                DocumentFileOps.selectAll(documents, selectEvent.selectAll);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                DocumentFragment.updateSelectionUi(fragment);
                return;
            }
            case 2: {
                if (!DocumentFileOps.applyRename(documents, (FileRenamedEvent) event)) {
                    return;
                }
                // With no adapter yet, populateList builds the list rather than notifying it; the
                // visibility swap that follows shows the empty view when the rename left no
                // documents.
                if (fragment.adapter == null) {
                    fragment.populateList();
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.recyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.emptyView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                CompressCompletedEvent favouriteEvent = (CompressCompletedEvent) event;
                if (!favouriteEvent.fileType.equalsIgnoreCase("Ppt")) {
                    return;
                }
                // The count returned here is kept for the toast shown at the very end, after the
                // selection has been cleared and the bars reset.
                int count = DocumentFileOps.toggleFavourites(fragment.getActivity(), documents, favouriteEvent.addToFavorites, "Ppt");
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.bottomView.setVisibility(View.GONE);
                fragment.selectedCount = 0;
                if (fragment.host != null) {
                    fragment.host.showSelectionBar(0, true, false);
                }
                DocumentFileOps.favouriteToast(fragment.getActivity(), count, favouriteEvent.addToFavorites);
            }
        }
    }
}
