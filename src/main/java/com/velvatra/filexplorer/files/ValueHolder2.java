package com.velvatra.filexplorer.files;

/**
 * Listens to a BitmapPool's history for an undo/redo bar: whenever the history or its position
 * changes, the bar's buttons are brought up to date.
 */
public final class ValueHolder2 {
    public final UndoRedoController inner;

    public ValueHolder2(UndoRedoController controller) {
        this.inner = controller;
    }
}
