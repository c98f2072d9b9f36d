/*
 * Builds and caches an ellipse path for an animated shape from two keyframe animations, one for
 * size and one for position. The constructor registers both animations with the layer and
 * subscribes this object to their updates; addContents later collects the trim paths that apply to
 * it. getPath rebuilds the path only while pathValid is false, and markPathDirty clears that flag
 * and calls invalidateSelf on lottieDrawable. The cached path is therefore reused until something
 * marks it dirty.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathProvider, AnimationListener, KeyPathElementContent {
    /**
     * Cache flag for path: getPath sets it after building, and markPathDirty clears it.
     */
    public boolean pathValid;
    public final BaseKeyframeAnimation positionAnimation;
    public final BaseKeyframeAnimation sizeAnimation;
    public final String name;
    public final Path path = new Path();
    public final ContextHolder lottieDrawable;
    public final EllipseShape shapeData;

    /**
     * Holds the trim paths gathered in addContents in its value list; each finished path is passed
     * to its buildPath.
     */
    public final TaggedHolder trimPaths = new TaggedHolder(9);

    public EllipseContent(ContextHolder lottieDrawable, CallbackHolder layer, EllipseShape ellipseShape) {
        this.name = ellipseShape.name;
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = ellipseShape.sizeData.createAnimation();
        this.positionAnimation = ellipseShape.positionData.createAnimation();
        this.shapeData = ellipseShape;
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.positionAnimation);
        this.sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public final Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        // A hidden shape still marks the cache valid, so it keeps returning this empty path until
        // it is marked dirty again.
        this.path.reset();

        EllipseShape shapeData = this.shapeData;
        if (shapeData.hidden) {
            this.pathValid = true;
            return this.path;
        }

        // Worked example: a size of 100 by 60 gives halfWidth 50, halfHeight 30, controlX about
        // 27.61 and controlY about 16.57.
        PointF size = (PointF) this.sizeAnimation.getValue();
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // Control point offsets that approximate a quarter ellipse with a cubic Bezier curve
        float controlX = halfWidth * 0.55228f;
        float controlY = halfHeight * 0.55228f;

        this.path.reset();
        float top;
        float controlUp;
        float controlDown;
        float controlBack;
        // Both directions start at the top point (0, -halfHeight) and draw four cubic segments
        // through one side, the bottom, the other side and back to the top. The reversed shape
        // goes left first and the normal one goes right first, so for the 100 by 60 example the
        // normal shape visits (0,-30), (50,0), (0,30), (-50,0) and returns to (0,-30).
        if (shapeData.reversed) {
            top = -halfHeight;
            this.path.moveTo(0.0f, top);
            float controlLeft = 0.0f - controlX;
            float left = -halfWidth;
            controlUp = 0.0f - controlY;
            this.path.cubicTo(controlLeft, top, left, controlUp, left, 0.0f);
            controlDown = controlY + 0.0f;
            this.path.cubicTo(left, controlDown, controlLeft, halfHeight, 0.0f, halfHeight);
            controlBack = controlX + 0.0f;
        } else {
            top = -halfHeight;
            this.path.moveTo(0.0f, top);
            float controlRight = controlX + 0.0f;
            controlUp = 0.0f - controlY;
            this.path.cubicTo(controlRight, top, halfWidth, controlUp, halfWidth, 0.0f);
            controlDown = controlY + 0.0f;
            this.path.cubicTo(halfWidth, controlDown, controlRight, halfHeight, 0.0f, halfHeight);
            controlBack = 0.0f - controlX;
            // The second half is drawn on the opposite side
            halfWidth = -halfWidth;
        }
        // These two shared segments finish the loop on the side left over from the branch above,
        // using controlBack and the possibly negated halfWidth.
        this.path.cubicTo(controlBack, halfHeight, halfWidth, controlDown, halfWidth, 0.0f);
        this.path.cubicTo(halfWidth, controlUp, controlBack, top, 0.0f, top);
        // The ellipse is built around the origin and only then moved by the current position
        // value, so a position of (10, 20) centers it at (10, 20).
        PointF pointF = (PointF) this.positionAnimation.getValue();
        this.path.offset(pointF.x, pointF.y);
        this.path.close();
        this.trimPaths.buildPath(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public final void addContents(List contentsBefore, List contentsAfter) {
        // contentsBefore is cast to ArrayList, so a different List type throws ClassCastException.
        // Only TrimPathContent items whose merge mode is SIMULTANEOUSLY are kept, and this object
        // subscribes to each one as a listener.
        for (int i = 0; i < ((ArrayList) contentsBefore).size(); i++) {
            Content content = (Content) ((ArrayList) contentsBefore).get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.mergeMode == TrimPathType.SIMULTANEOUSLY) {
                    ((List) this.trimPaths.value).add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final void markPathDirty() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setValueCallback(ValueCallback setter, Object value) {
        BaseKeyframeAnimation animation;
        // The property key is compared by identity. Only SIZE and POSITION route the callback to
        // an animation, and any other key is ignored.
        if (value == AnimationProperty.SIZE) {
            animation = this.sizeAnimation;
        } else if (value == AnimationProperty.POSITION) {
            animation = this.positionAnimation;
        } else return;
        animation.setValueCallback(setter);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
