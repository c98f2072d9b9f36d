/*
 * Event callbacks that update a ZipNameFragmentC's document list; the case index fixed at
 * construction decides which event type accept expects (0 FileDeletedEvent, 1 FilterEvent, 2
 * SortChangedEvent, any other FavoriteEvent). Each branch changes flags on the
 * Storage_Document_pojo entries in the fragment's documents list. It then calls
 * notifyDataSetChanged on the adapter, when one is set, so the RecyclerView redraws. Some branches
 * also update the selection, the selected count, the bottom view or the empty view.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

public final class DocumentSelectionHandler implements Callback2 {
    public final int caseIndex;
    public final ZipNameFragmentC target;

    public DocumentSelectionHandler(ZipNameFragmentC documentFragment4, int i) {
        this.caseIndex = i;
        this.target = documentFragment4;
    }

    @Override // com.velvatra.filexplorer.files.Callback2
    public final void accept(Object obj) {
        int i = this.caseIndex;
        ZipNameFragmentC documentFragment4 = this.target;
        // The object passed to accept must be the event class that matches caseIndex, or the cast
        // throws ClassCastException.
        switch (i) {
            case 0:
                FileDeletedEvent fileDeletedEvent = (FileDeletedEvent) obj;
                // Only events whose fileType equals "Pdf" in any letter case change the list;
                // other types return without touching it.
                if (fileDeletedEvent.fileType.equalsIgnoreCase("Pdf")) {
                    if (fileDeletedEvent.selected) {
                        ArrayList arrayList = documentFragment4.documents;
                        if (arrayList != null && arrayList.size() != 0) {
                            for (int i2 = 0; i2 < documentFragment4.documents.size(); i2++) {
                                // Null entries are skipped when marking documents selected.
                                if (documentFragment4.documents.get(i2) != null) {
                                    ((Storage_Document_pojo) documentFragment4.documents.get(i2)).setDoc_file_Selected(true);
                                }
                            }
                        }
                    } else {
                        ArrayList arrayList2 = documentFragment4.documents;
                        if (arrayList2 != null && arrayList2.size() != 0) {
                            for (int i3 = 0; i3 < documentFragment4.documents.size(); i3++) {
                                ((Storage_Document_pojo) documentFragment4.documents.get(i3)).setDoc_file_Selected(false);
                            }
                        }
                    }
                    RecyclerView.Adapter fVar = documentFragment4.adapter;
                    if (fVar != null) {
                        fVar.notifyDataSetChanged();
                    }
                    // updateSelection is called for both select and deselect, after the adapter
                    // has been told the data changed.
                    ZipNameFragmentC.updateSelection(documentFragment4);
                    return;
                }
                return;
            case 1:
                // On a Pdf filter event every document loses both its selected flag and its
                // selection-visible flag, and the bottom view is hidden.
                if (((FilterEvent) obj).fileType.equalsIgnoreCase("Pdf")) {
                    ArrayList arrayList3 = documentFragment4.documents;
                    if (arrayList3 != null && arrayList3.size() != 0) {
                        for (int i4 = 0; i4 < documentFragment4.documents.size(); i4++) {
                            ((Storage_Document_pojo) documentFragment4.documents.get(i4)).setDoc_file_Selected(false);
                            ((Storage_Document_pojo) documentFragment4.documents.get(i4)).setDoc_select_Visible(false);
                        }
                    }
                    RecyclerView.Adapter fVar2 = documentFragment4.adapter;
                    if (fVar2 != null) {
                        fVar2.notifyDataSetChanged();
                    }
                    documentFragment4.bottomView.setVisibility(View.GONE);
                }
                // This runs for every fileType, so the count is reset to 0 even when the flags
                // were left as they were.
                documentFragment4.selectedCount = 0;
                return;
            case 2:
                // Sorting is left to the fragment, which receives the event's sortOption.
                documentFragment4.sortDocuments(((SortChangedEvent) obj).sortOption);
                return;
            default:
                int i5 = 1;
                FavoriteEvent favoriteEvent = (FavoriteEvent) obj;
                // Unlike cases 0 and 1, favorites are applied only when fileType is not Pdf; a Pdf
                // event returns at once.
                if (!favoriteEvent.fileType.equalsIgnoreCase("Pdf")) {
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList5 = favoriteEvent.paths;
                    // Nothing changes when either the path list or the document list is null or
                    // empty.
                    if (arrayList5 == null || arrayList5.size() == 0) {
                        return;
                    }
                    ArrayList arrayList6 = documentFragment4.documents;
                    if (arrayList6 == null || arrayList6.size() == 0) {
                        return;
                    }
                    // Each path is matched case-insensitively against every document path, so all
                    // documents that share a path get the same flag; for example, 3 paths over 50
                    // documents take 150 comparisons.
                    for (int i6 = 0; i6 < arrayList5.size(); i6++) {
                        for (int i7 = 0; i7 < arrayList6.size(); i7++) {
                            if (((Storage_Document_pojo) arrayList6.get(i7)).getDoc_file_path().equalsIgnoreCase((String) arrayList5.get(i6))) {
                                if (favoriteEvent.favorite) {
                                    ((Storage_Document_pojo) arrayList6.get(i7)).setDoc_file_isFavorite(true);
                                } else {
                                    ((Storage_Document_pojo) arrayList6.get(i7)).setDoc_file_isFavorite(false);
                                }
                            }
                        }
                    }
                    RecyclerView.Adapter fVar3 = documentFragment4.adapter;
                    if (fVar3 != null) {
                        fVar3.notifyDataSetChanged();
                    }
                    // Empty lists returned earlier, so i5 stays 1 here and this path shows the
                    // RecyclerView and hides the empty view.
                    if (arrayList6 == null || arrayList6.size() == 0) {
                        i5 = 0;
                    }
                    if (i5 != 0) {
                        documentFragment4.emptyView.setVisibility(View.GONE);
                        documentFragment4.recyclerView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        documentFragment4.emptyView.setVisibility(View.VISIBLE);
                        documentFragment4.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
        }
    }
}
