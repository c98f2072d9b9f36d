/*
 * ArrayAdapter over char sequences shown in android.R.id.text1 of the given layout, using each
 * item's position as its id.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableIdArrayAdapter extends ArrayAdapter {
    public StableIdArrayAdapter(Context context, int i, CharSequence[] charSequenceArr) {
        super(context, i, android.R.id.text1, charSequenceArr);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so item 3 has id 3, which hasStableIds lets list views
        // rely on.
        return i;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
