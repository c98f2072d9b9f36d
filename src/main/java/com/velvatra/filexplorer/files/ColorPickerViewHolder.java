/*
 * RecyclerView holder for the color picker row: it looks up the picker view and the selection
 * container once, when the row view is created, so binding code can reuse both fields without new
 * lookups.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorPickerViewHolder extends RecyclerView.ViewHolder {
    public final View colorPickerView;

    public final LinearLayout selectedContainer;

    public ColorPickerViewHolder(View view) {
        super(view);
        this.colorPickerView = view.findViewById(R.id.color_picker_view);
        this.selectedContainer = (LinearLayout) view.findViewById(R.id.lin_selectd);
    }
}
