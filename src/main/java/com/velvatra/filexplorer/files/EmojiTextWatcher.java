/*
 * Watches an EditText and runs EmojiManager on each newly inserted run of text. If the manager
 * reports it is not yet ready, it starts EditText initialization instead. The static
 * processEditText reprocesses a whole attached field and then restores the cursor or selection.
 */
package com.velvatra.filexplorer.files;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    /**
     * Does anything only when i is 1 and the view is attached to a window.
     */
    public static void processEditText(EditText editText, int i) {
        if (i == 1) {
            if (editText != null && editText.isAttachedToWindow()) {
                Editable editableText = editText.getEditableText();
                // The selection is read before processing and written back afterwards. If only one
                // end is valid (0 or more), a bare cursor is placed there. If neither is valid,
                // the selection is left alone.
                int selectionStart = Selection.getSelectionStart(editableText);
                int selectionEnd = Selection.getSelectionEnd(editableText);
                EmojiManager emojiManager = EmojiManager.getInstance();
                int i2 = 0;
                if (editableText != null) {
                    emojiManager.getClass();
                    i2 = editableText.length();
                }
                emojiManager.processSpannable(0, i2, editableText);
                if (selectionStart < 0 || selectionEnd < 0) {
                    if (selectionStart >= 0) {
                        Selection.setSelection(editableText, selectionStart);
                        return;
                    } else if (selectionEnd >= 0) {
                        Selection.setSelection(editableText, selectionEnd);
                        return;
                    } else {
                        return;
                    }
                }
                Selection.setSelection(editableText, selectionStart, selectionEnd);
                return;
            }
            return;
        }
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * The arguments are start, before and count. Inserting 2 characters at offset 5 processes the
     * range 5 to 7.
     */
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean z;
        EditText editText = this.editText;
        if (!editText.isInEditMode()) {
            // Skip when disabled, or when no manager instance exists and defaults are not ignored
            if (!this.enabled || (!this.ignoreDefaults && EmojiManager.instance == null)) {
                z = true;
            } else {
                z = false;
            }
            // Skips the call when fewer characters were added than removed, or when the text
            // carries no spans to attach emoji to.
            if (z || i2 > i3 || !(charSequence instanceof Spannable)) {
                return;
            }
            int emojiState = EmojiManager.getInstance().getEmojiState();
            // State 1 processes the inserted range. States 0 and 3 fall through to initialization,
            // and any other state does nothing.
            if (emojiState != 0) {
                if (emojiState == 1) {
                    Spannable spannable2 = (Spannable) charSequence;
                    EmojiManager.getInstance().processSpannable(i, i + i3, spannable2);
                    return;
                } else if (emojiState != 3) {
                    return;
                }
            }
            EmojiManager emojiManager = EmojiManager.getInstance();
            // The helper is built once on first need and reused for every later call.
            if (this.helper == null) {
                this.helper = new EditTextInitializer(editText);
            }
            emojiManager.initEditText(this.helper);
        }
    }

    public EditTextInitializer helper;
    /**
     * Set to true in the constructor, and nothing here changes it.
     */
    public boolean enabled;
    public final EditText editText;
    /**
     * Always false here, so onTextChanged skips whenever EmojiManager.instance is still null.
     */
    public final boolean ignoreDefaults;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.ignoreDefaults = false;
        this.enabled = true;
    }
}
