/*
 * Connects an image editor's undo and redo buttons to a BitmapPool history. A click moves the
 * pool's current index back or forward, reads the bitmap there and passes it to the editor
 * activity. Index changes and reads happen under the pool's lock. updateButtons shows each button
 * only while the pool has an entry in that direction.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.view.View;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import java.util.ArrayList;

public final class UndoRedoController implements View.OnClickListener {
    public final EditImageActivity activity;
    public final BitmapPool history = new BitmapPool();
    public final ValueHolder2 historyListener = new ValueHolder2(this);
    public final View redoButton;
    public final View rootView;
    public final View undoButton;

    public UndoRedoController(EditImageActivity editImageActivity, View view) {
        this.activity = editImageActivity;
        this.rootView = view;
        this.undoButton = view.findViewById(R.id.undo_btn);
        this.redoButton = view.findViewById(R.id.redo_btn);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        updateButtons();
        ArrayList list = this.history.listeners;
        // The contains check stops the same listener from being added twice.
        if (!list.contains(this.historyListener)) {
            list.add(this.historyListener);
        }
    }

    public final void redo() {
        Bitmap bitmap;
        BitmapPool bitmapPool = this.history;
        // The increment, the read and the listener release share one lock, so code that also locks
        // the pool sees them as a single step.
        synchronized (bitmapPool) {
            bitmapPool.currentIndex++;
            bitmap = bitmapPool.get();
            bitmapPool.releaseListeners();
        }
        // Only a live bitmap reaches the editor; a null or recycled entry leaves the display as it
        // is, although the index has already moved.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.activity.u(bitmap, false);
        }
    }

    public final void updateButtons() {
        BitmapPool bitmapPool = this.history;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a hidden button keeps its layout space.
        int i = 4;
        int i2 = bitmapPool.currentIndex - 1;
        // With 3 entries and index 0, index minus one is -1, so undo hides; index 2 gives 1, so
        // undo shows.
        this.undoButton.setVisibility((i2 >= 0 && i2 < bitmapPool.pool.size()) ? 0 : 4);
        int i3 = bitmapPool.currentIndex + 1;
        View view = this.redoButton;
        // Redo needs index plus one inside the pool; with 3 entries, index 2 gives 3, which is out
        // of range, so redo hides.
        if (i3 >= 0 && i3 < bitmapPool.pool.size()) {
            i = 0;
        }
        view.setVisibility(i);
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap2;
        // Compares by identity against the two buttons this controller registered itself on.
        if (view == this.undoButton) {
            BitmapPool bitmapPool = this.history;
            synchronized (bitmapPool) {
                bitmapPool.currentIndex--;
                bitmap2 = bitmapPool.get();
                bitmapPool.releaseListeners();
            }
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                this.activity.u(bitmap2, false);
            }
        } else if (view == this.redoButton) {
            redo();
        }
    }
}
