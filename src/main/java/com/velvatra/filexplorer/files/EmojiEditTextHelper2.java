/*
 * Wraps an EmojiEditTextHelper built for one EditText, and throws NullPointerException at once for
 * a null EditText.
 */
package com.velvatra.filexplorer.files;

import android.widget.EditText;

public final class EmojiEditTextHelper2 {
    public final EmojiEditTextHelper internalHelper;

    public EmojiEditTextHelper2(EditText editText) {
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        internalHelper = new EmojiEditTextHelper(editText);
    }
}
