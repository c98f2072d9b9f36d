/*
 * InputFilter that sends newly typed or newly set text through EmojiLoader once loading is in
 * state 1. In states 0 and 3 it registers a callback tied to the TextView and this filter, and
 * lets the text through unchanged. Any other state also leaves the text untouched.
 */
package com.velvatra.filexplorer.files;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmojiInputFilter implements InputFilter {

    public final TextView textView;
    /**
     * Created on the first pass through state 0 or 3 and reused afterwards, so repeated filtering
     * registers the same callback object.
     */
    public EmojiInitCallback initCallback;

    public EmojiInputFilter(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Nullable
    @Override
    public final CharSequence filter(@Nullable CharSequence charSequence, int start, int end, @Nullable Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int loadState = EmojiLoader.get().getLoadState();
        if (loadState == 0 || loadState == 3) {
            EmojiLoader loader = EmojiLoader.get();
            if (this.initCallback == null) {
                this.initCallback = new EmojiInitCallback(textView, this);
            }
            loader.registerInitCallback(this.initCallback);
            return charSequence;
        } else if (loadState != 1) {
            return charSequence;
        } else {
            // The view's own text being set again is passed through unchanged.
            boolean replacingOwnText = false;
            if (dend == 0 && dstart == 0 && dest.length() == 0 && charSequence == textView.getText()) {
                replacingOwnText = true;
            }
            if (!replacingOwnText && charSequence != null) {
                CharSequence text;
                // A full-range source is processed as it is; otherwise only the inserted slice is
                // cut out, so source "abcd" with start 1 and end 3 becomes "bc".
                if (start == 0 && end == charSequence.length()) {
                    text = charSequence;
                } else {
                    text = charSequence.subSequence(start, end);
                }
                return EmojiLoader.get().process(0, text.length(), text);
            }
            return charSequence;
        }
    }
}
