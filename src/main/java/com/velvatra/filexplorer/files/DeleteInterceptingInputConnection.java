/*
 * Wraps a text field's input connection so that deleting surrounding text goes to EmojiCompat
 * first. Normal deletion runs only if EmojiCompat did not handle it. The constructor also writes
 * EmojiCompat's settings into the editor info once the library is configured and its load state is
 * 1.
 */
package com.velvatra.filexplorer.files;

import androidx.emoji2.text.EmojiCompat;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

public final class DeleteInterceptingInputConnection extends InputConnectionWrapper {
    public final DeleteHandler deleteHandler = new DeleteHandler(12);
    public final TextView editView;

    public DeleteInterceptingInputConnection(EditText view, InputConnection inputConnection, EditorInfo editorInfo) {
        // The second argument marks the wrapper as not mutable, so the wrapped connection stays
        // fixed.
        super(inputConnection, false);
        this.editView = view;
        if (EmojiCompat.isConfigured()) {
            EmojiCompat manager = EmojiCompat.get();
            if (manager.getLoadState() == 1 && editorInfo != null) {
                // Ensures that extras exists before updateEditorInfo is called on it.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                manager.updateEditorInfo(editorInfo);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        // The short-circuit `||` means the wrapped connection deletes only when EmojiCompat
        // returned false. This stops a character from being removed twice.
        return EmojiCompat.handleDeleteSurroundingText(this, this.editView.getEditableText(), i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        // This is the same path as above, but counts are in code points, so the last argument to
        // EmojiCompat is true.
        return EmojiCompat.handleDeleteSurroundingText(this, this.editView.getEditableText(), i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
