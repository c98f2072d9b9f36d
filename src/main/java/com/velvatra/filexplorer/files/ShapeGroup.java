/*
 * Holds a named list of shapes and a hidden flag. As a Factory it produces a GroupContent built
 * from the Lottie drawable, the composition, the passed Continuation3 and itself.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

import java.util.Arrays;
import java.util.List;

/**
 * Defines the ShapeGroup component.
 */
public final class ShapeGroup implements Factory {

    /**
     * The name of the group.
     */
    public final String name;

    /**
     * The contents of the group.
     */
    public final List shapes;

    public final boolean hidden;

    public ShapeGroup(List shapes, String name, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public Content create(LottieDrawable mode, LottieComposition keys, Continuation3 s) {
        // The drawable, the Continuation3, this group and the composition are passed to
        // GroupContent in that order.
        return new GroupContent(mode, s, this, keys);
    }

    @Override
    public String toString() {
        // Each shape is printed by its own toString through Arrays.toString, and the hidden flag
        // is left out.
        return "ShapeGroup{" + "name='" + name + "' Shapes: " + Arrays.toString(shapes.toArray()) + "}";
    }
}
