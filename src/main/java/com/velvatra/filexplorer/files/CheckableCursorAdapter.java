/*
 * Adapts a cursor to a checkable dialog list. Each row is inflated from the toolbar buttons'
 * layout, and its text1 view shows the text column. The checked column sets the row's check state,
 * which is pushed into the list view by the cursor's row position.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController;

public final class CheckableCursorAdapter extends CursorAdapter {
    public final DialogBuilder builder;

    public CheckableCursorAdapter(DialogBuilder dialogBuilder, Context context, Cursor cursor, AlertController.RecycleListView listView, ToolbarButtons toolbarButtons) {
        super(context, cursor, false);
        this.builder = dialogBuilder;
        this.listView = listView;
        this.options = toolbarButtons;
        Cursor cursor2 = getCursor();
        // Column indices are resolved once from the builder's column names; getColumnIndexOrThrow
        // throws IllegalArgumentException if either column is missing from the cursor.
        this.textColumn = cursor2.getColumnIndexOrThrow(dialogBuilder.textColumnName);
        this.checkedColumn = cursor2.getColumnIndexOrThrow(dialogBuilder.checkedColumnName);
    }

    public final AlertController.RecycleListView listView;
    public final ToolbarButtons options;
    public final int textColumn;
    public final int checkedColumn;

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        View findViewById = view.findViewById(android.R.id.text1);
        ((CheckedTextView) findViewById).setText(cursor.getString(this.textColumn));
        int position = cursor.getPosition();
        // Only a stored value of exactly 1 counts as checked, so 0 or any other number leaves the
        // row unchecked.
        boolean i = cursor.getInt(this.checkedColumn) == 1;
        this.listView.setItemChecked(position, i);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return this.builder.layoutInflater.inflate(this.options.layoutResId, viewGroup, false);
    }
}
