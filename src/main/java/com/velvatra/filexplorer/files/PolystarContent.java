/*
 * Builds and caches an Android Path for an animated star or polygon from keyframed values: point
 * count, position, rotation, inner radius and inner roundness, plus outer radius and outer
 * roundness for stars. The constructor creates each animation from the shape description, passes
 * it to the second argument's addAnimation, and subscribes to its updates. An update calls
 * invalidate, which clears pathValid and asks the drawable to redraw. getPath rebuilds only when
 * pathValid is false: it runs the star or polygon builder, then hands the path to pathCache, which
 * holds the trim paths collected by setContents.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PolystarContent implements PathProvider, AnimationUpdateListener, ContentListener {
    // Control point length factors for rounded star and polygon corners.
    private static final float POLYSTAR_MAGIC_NUMBER = 0.47829f;
    private static final float POLYGON_MAGIC_NUMBER = 0.25f;

    public final Path path = new Path();
    public final String name;
    /**
     * When true, getPath caches and returns an empty path without reading any animation.
     */
    public final boolean empty;
    public final ShapeType starType;
    public final Scope drawable;
    public final ListItemSource rotation;
    public final ListItemSource points;
    public final BaseKeyframeAnimation position;
    public final ListItemSource innerRadius;
    public final ListItemSource outerRadius;
    /**
     * Negates the angle between points in the star builder, which lays the points out in the other
     * direction. The polygon builder does not read it.
     */
    public final boolean reversed;
    /**
     * False before the first build and after every invalidate, and true once getPath has filled
     * the path.
     */
    public boolean pathValid;
    public final ListItemSource innerRoundness;
    public final ListItemSource outerRoundness;
    /**
     * setContents uses its value as a List of trim-path contents, and getPath passes each rebuilt
     * path to buildPath.
     */
    public final TaggedHolder pathCache = new TaggedHolder(9);

    public PolystarContent(Scope lottieDrawable, Continuation3 abstractAnimatedDrawableBuilder, BitmapRequestFactory polystar) {
        this.drawable = lottieDrawable;
        this.name = polystar.key;
        this.starType = polystar.source;
        this.empty = polystar.isCrossfadeEnabled;
        this.reversed = polystar.isPreloadEnabled;
        points = (ListItemSource) polystar.memoryCache.createAnimation();
        this.position = polystar.transformer.createAnimation();
        rotation = (ListItemSource) polystar.diskCache.createAnimation();
        innerRadius = (ListItemSource) polystar.resizeCache.createAnimation();
        innerRoundness = (ListItemSource) polystar.errorCache.createAnimation();
        // Only stars get the outer radius and outer roundness. For polygons they stay null, which
        // is why addValueCallback null-checks them.
        if (starType == ShapeType.STAR) {
            outerRadius = (ListItemSource) polystar.networkCache.createAnimation();
            outerRoundness = (ListItemSource) polystar.placeholderCache.createAnimation();
        } else {
            outerRadius = null;
            outerRoundness = null;
        }
        abstractAnimatedDrawableBuilder.addAnimation(points);
        abstractAnimatedDrawableBuilder.addAnimation(this.position);
        abstractAnimatedDrawableBuilder.addAnimation(rotation);
        abstractAnimatedDrawableBuilder.addAnimation(innerRadius);
        abstractAnimatedDrawableBuilder.addAnimation(innerRoundness);
        if (starType == ShapeType.STAR) {
            abstractAnimatedDrawableBuilder.addAnimation(this.outerRadius);
            abstractAnimatedDrawableBuilder.addAnimation(outerRoundness);
        }
        points.addUpdateListener(this);
        this.position.addUpdateListener(this);
        rotation.addUpdateListener(this);
        innerRadius.addUpdateListener(this);
        innerRoundness.addUpdateListener(this);
        if (starType == ShapeType.STAR) {
            this.outerRadius.addUpdateListener(this);
            outerRoundness.addUpdateListener(this);
        }
    }

    @Override
    public final Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        if (empty) {
            pathValid = true;
            return path;
        }
        // A type other than STAR or POLYGON adds no segments, so an empty but closed path is
        // cached.
        switch (starType) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
        }
        path.close();
        pathCache.buildPath(path);
        pathValid = true;
        return path;
    }

    private void createStarPath() {
        float pointCount = (Float) points.getValue();
        // Subtracting 90 degrees puts the first point straight up at zero rotation, because
        // Android's y axis grows downward.
        double currentAngleRad = Math.toRadians((rotation == null ? 0.0 : ((Float) rotation.getValue()).floatValue()) - 90.0);
        // The angle between neighbouring outer points. For example, 5 points give 2π/5 ≈ 1.2566
        // rad, and half of that separates each outer point from the next inner one.
        float anglePerPoint = (float) (Math.PI * 2 / pointCount);
        if (reversed) {
            anglePerPoint *= -1.0f;
        }
        float halfAnglePerPoint = anglePerPoint / 2.0f;
        // The fractional part of the point count: 5.3 gives about 0.3. A nonzero value means the
        // last point is only partly grown.
        float partialPointAmount = pointCount - (int) pointCount;
        if (partialPointAmount != 0) {
            // Rotates the start by the missing fraction of a half-step. With 5.3 points, the
            // half-step is about 0.5928 rad and the shift is 0.7 × 0.5928 ≈ 0.415 rad.
            currentAngleRad += (1.0f - partialPointAmount) * halfAnglePerPoint;
        }
        float innerRadius = (Float) this.innerRadius.getValue();
        float outerRadius = (Float) this.outerRadius.getValue();
        // Roundness arrives as a percentage and is scaled to 0..1. A null animation counts as 0.
        float outerRoundedness = outerRoundness == null ? 0f : (Float) outerRoundness.getValue() / 100f;
        float innerRoundedness = this.innerRoundness == null ? 0f : (Float) this.innerRoundness.getValue() / 100f;
        float partialPointRadius;
        float previousX;
        float previousY;
        double angle;

        if (partialPointAmount != 0) {
            // A partial star begins on a radius derived from the inner radius, the outer radius
            // and the fraction. The first step covers only the fraction of a half-angle.
            partialPointRadius = StringUtils.scaleAndOffset(innerRadius, outerRadius, partialPointAmount, outerRadius);
            previousX = (float) (Math.cos(currentAngleRad) * partialPointRadius);
            previousY = (float) (Math.sin(currentAngleRad) * partialPointRadius);
            path.moveTo(previousX, previousY);
            angle = currentAngleRad + anglePerPoint * partialPointAmount / 2f;
        } else {
            // A whole star begins on the inner radius and steps a full half-angle to its first
            // outer point.
            previousX = (float) (Math.cos(currentAngleRad) * innerRadius);
            previousY = (float) (Math.sin(currentAngleRad) * innerRadius);
            path.moveTo(previousX, previousY);
            angle = currentAngleRad + halfAnglePerPoint;
            partialPointRadius = 0f;
        }

        // Two vertices per point, with a partial count rounded up: 5 points give 10 vertices and
        // 5.3 gives 12.
        double maxPosition = Math.ceil(pointCount) * 2.0;
        boolean longSegment = false;
        for (int i = 0; i < maxPosition; i++) {
            // longSegment starts false, so the first vertex after the start lies on the outer
            // radius and later vertices alternate inner and outer.
            float radius = longSegment ? innerRadius : outerRadius;

            float cornerAngle = halfAnglePerPoint;
            // In a partial star, the step after vertex maxPosition − 2 shrinks to the partial
            // half-angle, and the final vertex sits on partialPointRadius, which brings the path
            // back to its starting point.
            if (partialPointRadius != 0f && i == maxPosition - 2) {
                cornerAngle = anglePerPoint * partialPointAmount / 2f;
            }
            double segmentRadius = partialPointRadius != 0f && i == maxPosition - 1 ? partialPointRadius : radius;

            float x = (float) (Math.cos(angle) * segmentRadius);
            float y = (float) (segmentRadius * Math.sin(angle));

            if (outerRoundedness == 0f && innerRoundedness == 0f) {
                path.lineTo(x, y);
            } else {
                // Control handles point along the circle's tangent at each vertex (the radius
                // angle minus π/2). cp1 leaves the previous vertex and cp2 arrives at the current
                // one.
                double cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);

                double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);

                // Handle length is the vertex's radius × roundness × 0.47829. With an outer radius
                // of 100 and 50% outer roundness, that gives about 23.9.
                float cp1Length = (longSegment ? outerRadius : innerRadius) * (longSegment ? outerRoundedness : innerRoundedness) * POLYSTAR_MAGIC_NUMBER;
                float cp1x = cp1Dx * cp1Length;
                float cp1y = cp1Length * cp1Dy;
                float cp2Length = (longSegment ? innerRadius : outerRadius) * (longSegment ? innerRoundedness : outerRoundedness) * POLYSTAR_MAGIC_NUMBER;
                float cp2x = cp2Dx * cp2Length;
                float cp2y = cp2Length * cp2Dy;

                // The handles that touch the partial point shrink by the same fraction as the
                // point.
                if (partialPointAmount != 0) {
                    if (i == 0) {
                        cp1x *= partialPointAmount;
                        cp1y *= partialPointAmount;
                    } else if (i == maxPosition - 1) {
                        cp2x *= partialPointAmount;
                        cp2y *= partialPointAmount;
                    }
                }
                path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
            }

            // The step advances only after the vertex is drawn, so the shortened corner angle
            // takes effect for the next vertex.
            angle += cornerAngle;
            longSegment = !longSegment;
            previousY = y;
            previousX = x;
        }
        // The shape is built around the origin and then moved by the animated position.
        PointF position = (PointF) this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    private void createPolygonPath() {
        // Polygons ignore any fractional point count: 5.7 gives 5 sides.
        int pointCount = (int) Math.floor(((Float) points.getValue()).floatValue());
        double currentAngle = Math.toRadians((rotation == null ? 0.0 : ((Float) rotation.getValue()).floatValue()) - 90.0);
        // Polygons reuse the inner roundness and inner radius animations as their only roundness
        // and radius.
        float roundedness = (Float) innerRoundness.getValue() / 100f;
        float radius = (Float) innerRadius.getValue();
        float x;
        float y;
        x = (float) (Math.cos(currentAngle) * radius);
        y = (float) (Math.sin(currentAngle) * radius);
        path.moveTo(x, y);
        // Starting from the first vertex, the loop draws pointCount edges, and the last one
        // returns to the start angle plus 2π. With a count of 0 the loop does not run and only the
        // moveTo remains.
        double anglePerPoint = (float) (Math.PI * 2 / pointCount);
        currentAngle += anglePerPoint;

        final double maxPosition = Math.ceil(pointCount);
        for (int i = 0; i < maxPosition; i++) {
            float nextX = (float) (Math.cos(currentAngle) * radius);
            float nextY = (float) (Math.sin(currentAngle) * radius);
            if (roundedness != 0) {
                double cp1Theta = (float) (Math.atan2(y, x) - Math.PI / 2);
                float cp1Dx = (float) Math.cos(cp1Theta);
                float cp1Dy = (float) Math.sin(cp1Theta);

                double cp2Theta = (float) (Math.atan2(nextY, nextX) - Math.PI / 2);
                float cp2Dx = (float) Math.cos(cp2Theta);
                float cp2Dy = (float) Math.sin(cp2Theta);

                // For example, a radius of 80 with 40% roundness gives handles of 80 × 0.4 × 0.25
                // = 8.
                float cpLength = radius * roundedness * POLYGON_MAGIC_NUMBER;

                path.cubicTo(x - cp1Dx * cpLength, y - cp1Dy * cpLength, cp2Dx * cpLength + nextX, cpLength * cp2Dy + nextY, nextX, nextY);
            } else {
                path.lineTo(nextX, nextY);
            }
            y = nextY;
            currentAngle += anglePerPoint;
            x = nextX;
        }
        PointF position = (PointF) this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Collects the trim paths of type SIMULTANEOUSLY that come before this shape into
        // pathCache's list, and registers this shape as their listener.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Fetcher content = (Fetcher) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type == TrimPathType.SIMULTANEOUSLY) {
                    ((List) pathCache.value).add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final void invalidate() {
        // The flag is cleared before the redraw request, so the next getPath rebuilds the shape
        // from current values.
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void addValueCallback(EventCallback callback, Object callbackValue) {
        // Keys are matched by identity. Outer keys are ignored for polygons because those
        // animations are null, and unknown keys are ignored too.
        if (callbackValue == ValueCallbackKeyframeAnimation.POLYSTAR_POINTS) {
            points.setValueCallback(callback);
        } else if (callbackValue == ValueCallbackKeyframeAnimation.POLYSTAR_ROTATION) {
            rotation.setValueCallback(callback);
        } else if (callbackValue == ValueCallbackKeyframeAnimation.POSITION) {
            this.position.setValueCallback(callback);
        } else if (callbackValue == ValueCallbackKeyframeAnimation.POLYSTAR_OUTER_RADIUS && outerRadius != null) {
            outerRadius.setValueCallback(callback);
        } else if (callbackValue == ValueCallbackKeyframeAnimation.POLYSTAR_INNER_RADIUS) {
            innerRadius.setValueCallback(callback);
        } else if (callbackValue == ValueCallbackKeyframeAnimation.POLYSTAR_OUTER_ROUNDEDNESS && outerRoundness != null) {
            outerRoundness.setValueCallback(callback);
        } else if (callbackValue == ValueCallbackKeyframeAnimation.POLYSTAR_INNER_ROUNDEDNESS) {
            innerRoundness.setValueCallback(callback);
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void resolveKeyPath(ViewHolderBase keyPath, int depth, ArrayList accumulator, ViewHolderBase currentPartialKeyPath) {
        // Hands key-path matching to the shared MathUtils helper, passing this shape as the
        // content.
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
