/*
 * Handles a long press on an audio list row by switching the list into selection mode. It reaches
 * the hosting activity through the adapter's host and marks the pressed item as selected. It then
 * flags every item as selectable and refreshes both the adapter and the activity's selection
 * state.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo;

import java.util.ArrayList;

public final class AudioLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter3 outerHolder;
    public final int position;

    public final AudioViewHolder viewHolder;


    public AudioLongClickListener(FileListAdapter3 audioAdapter, int position, AudioViewHolder audioViewHolder) {
        this.outerHolder = audioAdapter;
        this.position = position;
        this.viewHolder = audioViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The adapter's host must be an AudioLoadCallback; a missing host fails through
        // Preconditions2 instead of going on.
        AudioLoadCallback callback = (AudioLoadCallback) (this.outerHolder.getHost());
        if (callback == null) {
            Preconditions2.throwUninitialized("longClickListener");
            throw null;
        }
        final Audio_Activity audioActivity = callback.getActivity();
        // The stored position indexes this list directly, so it must still match the adapter's row
        // order when the press arrives.
        ArrayList audioList = audioActivity.getAudioList();

        ((Storage_Audio_Pojo) audioList.get(this.position)).setView_Selected(true);


        // Sets the select flag on every non-null entry so each row shows its selection control;
        // only the pressed row is also marked as view-selected.
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) != null) {
                ((Storage_Audio_Pojo) audioList.get(i)).setIs_select_or_not(true);
            }
        }
        FileListAdapter3 selectionAdapter = audioActivity.getAdapter();
        selectionAdapter.notifyDataSetChanged();
        audioActivity.updateSelectionState();
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        return true;
    }
}
