/*
 * Wires emoji handling into one EditText through a text watcher added at construction, a shared
 * editable factory, wrapped key listeners and a wrapped input connection. The enabled flag lives
 * on the watcher. setEnabled keeps that flag in step with EmojiManager by removing the watcher's
 * pending init callback and, when enabling, reprocessing the current text with the manager's load
 * state.
 */
package com.velvatra.filexplorer.files;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper extends DeleteHandler {
    public final EditText editText;
    public final EmojiTextWatcher watcher;

    public EmojiEditTextHelper(EditText editText) {
        super(11);
        this.editText = editText;
        this.watcher = new EmojiTextWatcher(editText);
        this.editText.addTextChangedListener(this.watcher);
        // Double-checked locking makes one ChangeWatcherEditableFactory shared by all helpers; the
        // second null check inside the lock stops two threads from both creating one.
        if (ChangeWatcherEditableFactory.instance == null) {
            synchronized (ChangeWatcherEditableFactory.lock) {
                if (ChangeWatcherEditableFactory.instance == null) {
                    ChangeWatcherEditableFactory.instance = new ChangeWatcherEditableFactory();
                }
            }
        }
        this.editText.setEditableFactory(ChangeWatcherEditableFactory.instance);
    }


    /**
     * An EmojiKeyListener is returned unchanged, so repeated calls never wrap twice. Null stays
     * null, a NumberKeyListener is left unwrapped, and any other listener is wrapped.
     */
    public final KeyListener getKeyListener(KeyListener keyListener) {
        if (keyListener instanceof EmojiKeyListener) {
            return keyListener;
        } else if (keyListener == null) {
            return null;
        } else if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        } else {
            return new EmojiKeyListener(keyListener);
        }
    }

    public final InputConnection onCreateInputConnection(InputConnection inputConnection,
                                                         EditorInfo editorInfo) {
        // An existing DeleteInterceptingInputConnection is returned as is, so a connection is
        // wrapped at most once.
        return inputConnection instanceof DeleteInterceptingInputConnection
                ? inputConnection
                : new DeleteInterceptingInputConnection(editText, inputConnection, editorInfo);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // When the state already matches, nothing happens, so repeated calls with the same value
        // skip the lock and the reprocessing.
        if (watcher.enabled != enabled) {
            EditTextInitializer editTextInitializer = watcher.helper;
            // A pending init callback is removed from the manager's callbacks under the write lock
            // so it no longer fires; the finally block releases the lock even if remove throws.
            if (editTextInitializer != null) {
                EmojiManager emojiManager = EmojiManager.get();
                emojiManager.getClass();
                AnimatableBase.checkNotNull(editTextInitializer,
                        "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = emojiManager.lock;
                ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
                try {
                    emojiManager.callbacks.remove(editTextInitializer);
                } finally {
                    ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
                }
            }

            // The flag changes only after the callback is removed; enabling then runs
            // processEditText at once with the current load state.
            watcher.enabled = enabled;
            if (enabled) {
                int loadState = EmojiManager.get().getLoadState();
                EmojiTextWatcher.processEditText(watcher.editText, loadState);
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return watcher.enabled;
    }
}
