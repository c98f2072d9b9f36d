package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

/**
 * Callbacks of the Word tab (ZipNameFragmentF): kinds 0 to 2 are the error callbacks of its file
 * list, filter and sort subscriptions and ignore the error; kind 3 takes a FavoriteEvent from
 * another tab and marks the same files here (a Word event is the tab's own and is ignored).
 */
public final class DocumentEventConsumer implements Callback2 {
    public final ZipNameFragmentF fragment;
    public final int kind;

    public DocumentEventConsumer(ZipNameFragmentF fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind != 3) {
            return;
        }
        FavoriteEvent event = (FavoriteEvent) value;
        if (event.type.equalsIgnoreCase("Word")) {
            return;
        }
        ArrayList paths = event.paths;
        ArrayList<Storage_Document_pojo> documents = fragment.documents;
        if (paths == null || paths.isEmpty() || documents.isEmpty()) {
            return;
        }
        for (Object path : paths) {
            for (Storage_Document_pojo document : documents) {
                if (document.getDoc_file_path().equalsIgnoreCase(String.valueOf(path))) {
                    document.setDoc_file_isFavorite(event.isFavorite);
                }
            }
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.emptyView.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.docRecyclerView.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
