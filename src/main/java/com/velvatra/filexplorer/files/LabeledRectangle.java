/*
 * Builds a rectangle path from a fixed size and two optional animations. The constructor registers
 * each animation with the layer and subscribes to its updates. invalidate marks the cached path
 * stale and asks the drawable to redraw, and getPath rebuilds the path lazily on its next call.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

import java.util.List;

/**
 * The content of a kind-1 RectangleShape, named by its label: a rectangle filling the fixed box of
 * the shape's SizeHolder, inset on every side by the animated position value, with corners rounded
 * by the animated outline value. The path is kept until one of the two animations changes.
 */
public final class LabeledRectangle implements PathProvider, AnimationUpdateListener {
    public final String label;
    public final LottieDrawable drawable;
    public final SizeHolder size;
    public final BaseKeyframeAnimation insetAnimation;
    public final BaseKeyframeAnimation cornerRadiusAnimation;
    /**
     * path and rect are reused across rebuilds rather than reallocated; isPathValid says whether
     * path still matches the current animation values.
     */
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public boolean isPathValid;

    public LabeledRectangle(LottieDrawable drawable, Continuation3 layer, RectangleShape shape) {
        this.label = shape.label;
        this.drawable = drawable;
        // The shape's size must be a SizeHolder or this cast fails; a null size gives a 0x0 box.
        this.size = (SizeHolder) shape.size;
        // Either animation may be absent, and getPath then uses 0 for its value.
        this.insetAnimation = shape.position == null ? null : shape.position.createAnimation();
        this.cornerRadiusAnimation = shape.outline == null ? null : shape.outline.createAnimation();
        if (insetAnimation != null) {
            layer.addAnimation(insetAnimation);
            insetAnimation.addUpdateListener(this);
        }
        if (cornerRadiusAnimation != null) {
            layer.addAnimation(cornerRadiusAnimation);
            cornerRadiusAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void invalidate() {
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return label;
    }

    /**
     * The path depends only on this rectangle's own animations, so neighbouring contents are
     * ignored.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();
        float inset = insetAnimation == null ? 0f : ((Number) insetAnimation.getValue()).floatValue();
        float width = size == null ? 0f : size.width;
        float height = size == null ? 0f : size.height;
        // Clamped to between 0 and half the shorter side so the rect never inverts; for example, a
        // 100x40 box with inset 30 gets inset 20, which leaves a rect of zero height.
        inset = Math.max(0f, Math.min(inset, Math.min(width, height) / 2f));
        rect.set(inset, inset, width - inset, height - inset);
        float radius = cornerRadiusAnimation == null ? 0f : ((Number) cornerRadiusAnimation.getValue()).floatValue();
        // Capping at half the shorter side of the inset rect keeps opposite corners from
        // overlapping; a radius of 0 or less draws square corners.
        radius = Math.min(radius, Math.min(rect.width(), rect.height()) / 2f);
        if (radius > 0f) {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        isPathValid = true;
        return path;
    }
}
