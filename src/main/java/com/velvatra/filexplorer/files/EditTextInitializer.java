/*
 * Init callback that, once initialization finishes, passes the EditText it was built with to
 * EmojiTextWatcher.processEditText with the value 1.
 */
package com.velvatra.filexplorer.files;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextInitializer extends InitCallback {
    public final WeakReference editTextRef;

    public EditTextInitializer(EditText editText) {
        this.editTextRef = new WeakReference(editText);
    }

    @Override
    public final void onInitialized() {
        // The EditText is held weakly, so this call receives null if the EditText has been
        // collected.
        EmojiTextWatcher.processEditText((EditText) this.editTextRef.get(), 1);
    }
}
