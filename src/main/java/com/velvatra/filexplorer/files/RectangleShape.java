/*
 * A Lottie content factory that holds one of two shape descriptions. shapeKind, set by whichever
 * constructor ran, tells which one. create returns a SizedRectangle for kind 0 and a
 * LabeledRectangle otherwise, passing the drawable, the continuation and this object; the
 * composition argument is not used.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

public final class RectangleShape implements Factory {
    /**
     * 0 for the first constructor and 1 for the second; both create and toString switch on it.
     */
    public final int shapeKind;
    /**
     * Holds a TaskFactory for kind 0 and a SizeHolder for kind 1, so it is typed as Object.
     */
    public final Object size;
    public final ListSourceProvider outline;
    public final Transformer2 position;
    public final boolean filled;
    public final String label;

    public RectangleShape(String str, Transformer2 transformer2, TaskFactory taskFactory, ListSourceProvider androidPath, boolean z) {
        this.shapeKind = 0;
        this.label = str;
        this.position = transformer2;
        this.size = taskFactory;
        this.outline = androidPath;
        this.filled = z;
    }

    public RectangleShape(String str, ListSourceProvider androidPath, ListSourceProvider transformer2, SizeHolder sizeHolder, boolean z) {
        this.shapeKind = 1;
        this.label = str;
        this.outline = androidPath;
        this.position = transformer2;
        this.size = sizeHolder;
        this.filled = z;
    }

    @Override
    public final Content create(LottieDrawable layoutNode, LottieComposition modifierLocalReadScope, Continuation3 continuation) {
        switch (this.shapeKind) {
            case 0:
                return new SizedRectangle(layoutNode, continuation, this);
            default:
                return new LabeledRectangle(layoutNode, continuation, this);
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 has a custom description; kind 1 uses Object.toString.
        switch (this.shapeKind) {
            case 0:
                return "RectangleShape{position=" + this.position + ", size=" + ((Transformer2) this.size) + "}";
            default:
                return super.toString();
        }
    }
}
