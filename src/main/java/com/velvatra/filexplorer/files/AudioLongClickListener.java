package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo;

import java.util.ArrayList;

public final class AudioLongClickListener implements View.OnLongClickListener {
    public final ViewHolderParent outerHolder;
    public final int position;

    public final ViewHolderChild viewHolder;


    public AudioLongClickListener(ViewHolderParent audioAdapter, int position, ViewHolderChild audioViewHolder) {
        this.outerHolder = audioAdapter;
        this.position = position;
        this.viewHolder = audioViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        AudioLoadCallback callback = (AudioLoadCallback) (this.outerHolder.host);
        if (callback == null) {
            Preconditions2.throwUninitialized("longClickListener");
            throw null;
        }
        final Audio_Activity audioActivity = callback.activity;
        ArrayList audioList = audioActivity.audioList;

        ((Storage_Audio_Pojo) audioList.get(this.position)).setView_Selected(true);


        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) != null) {
                ((Storage_Audio_Pojo) audioList.get(i)).setIs_select_or_not(true);
            }
        }
        AudioSelectionAdapter selectionAdapter = audioActivity.getAdapter();
        selectionAdapter.notifyDataSetChanged();
        audioActivity.updateSelectionState();
        return true;
    }
}
