/*
 * Wraps a TextView in an EmojiTextViewDelegate kept as delegate; passing null throws
 * NullPointerException at construction instead.
 */
package com.velvatra.filexplorer.files;

import android.widget.TextView;

public final class TextViewEmojiHelper {
    public final DeleteHandler delegate;

    public TextViewEmojiHelper(TextView textView) {
        if (textView != null) {
            this.delegate = new EmojiTextViewDelegate(textView);
            return;
        }
        throw new NullPointerException("textView cannot be null");
    }
}
