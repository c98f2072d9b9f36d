/*
 * A click listener whose action code either finishes the activity behind the static
 * ItemSelector.sdAdapter or selects the item at value in that adapter.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

public final class ClickAction implements View.OnClickListener {

    public final int action;
    public final int value;

    /**
     * The first argument is the item value and the second is the action code, which is the reverse
     * of the field order.
     */
    public ClickAction(int i, int i2) {
        this.action = i2;
        this.value = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        int i2 = this.value;
        // Actions 1 and 2 select the item; 0 and any other code finish the activity.
        // ItemSelector.sdAdapter must be set before any click.
        switch (i) {
            case 0:
                ItemSelector.sdAdapter.activity.finish();
                return;
            case 1:
                ItemSelector.sdAdapter.selectItem(i2);
                return;
            case 2:
                ItemSelector.sdAdapter.selectItem(i2);
                return;
            default:
                ItemSelector.sdAdapter.activity.finish();
                return;
        }
    }
}
