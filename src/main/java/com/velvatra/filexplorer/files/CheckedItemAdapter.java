/*
 * Array adapter for a multi-choice dialog list that copies each row's checked state from the
 * builder's checkedItems array as the row is built, using text1 as the text view.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

public final class CheckedItemAdapter extends ArrayAdapter {
    public final DialogBuilder dialogBuilder;
    public final AlertController$RecycleListView listView;

    public CheckedItemAdapter(DialogBuilder dialogBuilder, Context context, int resource, CharSequence[] items, AlertController$RecycleListView listView) {
        super(context, resource, android.R.id.text1, items);
        this.dialogBuilder = dialogBuilder;
        this.listView = listView;
    }

    /**
     * Only ever checks rows, never unchecks them; a null array leaves every row as the list has
     * it, and the array must be at least as long as the item list or this throws.
     */
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = super.getView(position, view, viewGroup);
        boolean[] checkedItems = this.dialogBuilder.checkedItems;
        if (checkedItems != null && checkedItems[position]) {
            this.listView.setItemChecked(position, true);
        }
        return itemView;
    }
}
