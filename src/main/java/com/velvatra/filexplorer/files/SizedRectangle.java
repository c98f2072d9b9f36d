/*
 * Builds a rectangle path from three keyframe animations and caches it. The constructor hands the
 * animations to the layer and listens to their updates. Any update goes through invalidate, which
 * clears isPathValid, and the next getPath call rebuilds the path from the current values.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

import java.util.List;

/**
 * The content of a kind-0 RectangleShape: a rectangle centred on the animated position, with the
 * animated size and corner radius. The path is built when asked and kept until one of the three
 * animations changes.
 */
public final class SizedRectangle implements PathProvider, AnimationUpdateListener {
    public final String name;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation positionAnimation;
    public final BaseKeyframeAnimation sizeAnimation;
    public final BaseKeyframeAnimation cornerRadiusAnimation;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public boolean isPathValid;

    public SizedRectangle(LottieDrawable drawable, Continuation3 layer, RectangleShape shape) {
        this.name = shape.label;
        this.drawable = drawable;
        this.positionAnimation = shape.position.createAnimation();
        this.sizeAnimation = ((TaskFactory) shape.size).createAnimation();
        // The corner radius is optional; without an outline, getPath treats the radius as zero.
        this.cornerRadiusAnimation = shape.outline == null ? null : shape.outline.createAnimation();
        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(cornerRadiusAnimation);
        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        if (cornerRadiusAnimation != null) {
            cornerRadiusAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void invalidate() {
        // Marks the cached path stale and asks the drawable to redraw, so the next draw reaches
        // getPath and rebuilds it.
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();
        PointF size = (PointF) sizeAnimation.getValue();
        PointF position = (PointF) positionAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = cornerRadiusAnimation == null ? 0f : ((Number) cornerRadiusAnimation.getValue()).floatValue();
        // Caps the radius at half the shorter side so the corners cannot overlap; size 40x20 with
        // radius 15 gives halfWidth 20, halfHeight 10, and radius 10.
        radius = Math.min(radius, Math.min(halfWidth, halfHeight));
        // Centres the rect on the position: position (50,50) with size 40x20 gives left 30, top
        // 40, right 70, bottom 60.
        rect.set(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight);
        // A zero or negative radius after capping falls back to a plain rectangle.
        if (radius > 0f) {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        isPathValid = true;
        return path;
    }
}
