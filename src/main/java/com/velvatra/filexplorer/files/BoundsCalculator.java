/*
 * Computes the range of allowed positions for an image placed by a MatrixState and clamps points
 * into it. updateBounds fills bounds from ZoomSettings and the state, and in OUTSIDE fit mode
 * records the rotation and its pivot. clampPoint reads those fields, so updateBounds must run
 * first. Both methods do their math in an unrotated frame, turning by -rotation around the pivot
 * first.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class BoundsCalculator {
    /**
     * Scratch objects shared by every instance and call; each call overwrites them, so nothing in
     * them survives between calls.
     */
    public static final Matrix tmpMatrix = new Matrix();
    public static final float[] tmpPoints = new float[2];

    public static final Point tmpPoint = new Point();
    public static final Rect tmpRect = new Rect();
    public static final RectF tmpRectF = new RectF();
    public final RectF bounds = new RectF();
    public final ZoomSettings cropState;

    public float pivotX;
    public float pivotY;
    public float rotation;

    public BoundsCalculator(ZoomSettings cropState) {
        this.cropState = cropState;
    }

    /**
     * Clamps x to bounds widened by innerPadding and y to bounds widened by outerPadding: with
     * left 0, right 100, innerPadding 10 and x 130, x becomes 110.
     */
    public final void clampPoint(float x, float y, float innerPadding, float outerPadding, PointF result) {
        float[] points = tmpPoints;
        points[0] = x;
        points[1] = y;

        // If image is transformed (rotated), undo the transform to make the math easier
        float angle = this.rotation;
        Matrix matrix = tmpMatrix;
        if (angle != 0.0f) {
            matrix.setRotate(-angle, this.pivotX, this.pivotY);
            matrix.mapPoints(points);
        }

        float minX = this.bounds.left - innerPadding;
        RectF area = this.bounds;
        float clamped = Math.max(minX, Math.min(points[0], area.right + innerPadding));

        Matrix tempMatrix = TempMatrix.shared;
        points[0] = clamped;
        points[1] = Math.max(area.top - outerPadding, Math.min(points[1], area.bottom + outerPadding));

        // Re-apply the rotation to the clamped point
        float restoreAngle = this.rotation;
        // Turning back by +rotation returns the point to the caller's frame, so a point already
        // inside comes back unchanged.
        if (restoreAngle != 0.0f) {
            matrix.setRotate(restoreAngle, this.pivotX, this.pivotY);
            matrix.mapPoints(points);
        }

        result.set(points[0], points[1]);
    }

    public final void updateBounds(MatrixState matrixState) {
        RectF tmpRectF = BoundsCalculator.tmpRectF;
        ZoomSettings settings = this.cropState;
        Rect tmpRect = BoundsCalculator.tmpRect;
        GravityHelper.computeBounds(settings, tmpRect);
        tmpRectF.set(tmpRect);
        // Reset so that outside OUTSIDE fit mode no rotation applies here or in later clampPoint
        // calls.
        this.rotation = 0.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;

        boolean fitsOutside = settings.fitMode == FitMode.OUTSIDE;

        Matrix tmpMatrix = BoundsCalculator.tmpMatrix;
        if (fitsOutside) {
            float rotation = matrixState.rotation;
            this.rotation = rotation;
            this.pivotX = tmpRectF.centerX();
            this.pivotY = tmpRectF.centerY();

            // If image is transformed (rotated), undo the transform to make the math easier
            if (!MatrixState.areEqual(rotation, 0.0F)) {
                tmpMatrix.setRotate(-rotation, this.pivotX, this.pivotY);
                tmpMatrix.mapRect(tmpRectF);
            }
        }

        matrixState.copyTo(tmpMatrix);

        // Undo the rotation on the copied state matrix
        if (!MatrixState.areEqual(this.rotation, 0.0F)) {
            // The state matrix gets the same -rotation so computeTransformedBounds returns image
            // bounds in the area's unrotated frame.
            tmpMatrix.postRotate(-this.rotation, this.pivotX, this.pivotY);
        }

        GravityHelper.computeTransformedBounds(tmpMatrix, settings, tmpRect);

        switch (settings.boundsMode.ordinal()) {
            // An image wider than the area may slide by its overflow: area 0..100 and image 150
            // give left -50 and right 0; otherwise only tmpRect.left is allowed. Heights work the
            // same way.
            case 0:
                if (tmpRectF.width() < tmpRect.width()) {
                    this.bounds.left = tmpRectF.left - (tmpRect.width() - tmpRectF.width());
                    this.bounds.right = tmpRectF.left;
                } else {
                    this.bounds.left = this.bounds.right = tmpRect.left;
                }
                if (tmpRectF.height() < tmpRect.height()) {
                    this.bounds.top = tmpRectF.top - (tmpRect.height() - tmpRectF.height());
                    this.bounds.bottom = tmpRectF.top;
                } else {
                    this.bounds.top = this.bounds.bottom = tmpRect.top;
                }
                break;
            case 1:
                // Like mode 0 for a larger image; a smaller one may move anywhere that keeps it
                // inside the area, so area 0..100 and image 60 give 0..40.
                if (tmpRectF.width() < tmpRect.width()) {
                    this.bounds.left = tmpRectF.left - (tmpRect.width() - tmpRectF.width());
                    this.bounds.right = tmpRectF.left;
                } else {
                    this.bounds.left = tmpRectF.left;
                    this.bounds.right = tmpRectF.right - tmpRect.width();
                }
                if (tmpRectF.height() < tmpRect.height()) {
                    this.bounds.top = tmpRectF.top - (tmpRect.height() - tmpRectF.height());
                    this.bounds.bottom = tmpRectF.top;
                } else {
                    this.bounds.top = tmpRectF.top;
                    this.bounds.bottom = tmpRectF.bottom - tmpRect.height();
                }
                break;
            case 2:
                // Allows every position where the image still touches the area: area 0..100 and
                // image 60 give -60..100.
                this.bounds.left = tmpRectF.left - tmpRect.width();
                this.bounds.right = tmpRectF.right;
                this.bounds.top = tmpRectF.top - tmpRect.height();
                this.bounds.bottom = tmpRectF.bottom;
                break;
            case 3:
                Point tmpPoint = BoundsCalculator.tmpPoint;
                // Bounds end at the anchor from computeAnchor, turned into the unrotated frame:
                // anchor x 50 and image width 20 give 30..50.
                GravityHelper.computeAnchor(settings, tmpPoint);

                // If image is transformed (rotated), apply to anchor
                float[] points = tmpPoints;
                points[0] = tmpPoint.x;
                points[1] = tmpPoint.y;
                if (!MatrixState.areEqual(this.rotation, 0.0F)) {
                    tmpMatrix.setRotate(-this.rotation, this.pivotX, this.pivotY);
                    tmpMatrix.mapPoints(points);
                }

                this.bounds.left = points[0] - tmpRect.width();
                this.bounds.right = points[0];
                this.bounds.top = points[1] - tmpRect.height();
                this.bounds.bottom = points[1];
                break;
            default:
                // Any other mode gets a very large fixed range, so positions are in practice not
                // limited.
                this.bounds.set(-5.368709E08F, -5.368709E08F, 5.368709E08F, 5.368709E08F);
                break;
        }

        // Offset the bounds by the image origin when the image is not fitted outside
        if (settings.fitMode != FitMode.OUTSIDE) {
            // Maps the whole image and its origin with the state matrix and shifts bounds by the
            // origin's distance from the mapped rect's top-left; with no rotation or flip that
            // distance is 0.
            tmpMatrix.set(matrixState.matrix);
            tmpRectF.set(
                    0.0f, 0.0f,
                    settings.imageWidth,
                    settings.imageHeight);
            tmpMatrix.mapRect(tmpRectF);
            BoundsCalculator.tmpPoints[1] = 0.0f;
            BoundsCalculator.tmpPoints[0] = 0.0f;
            tmpMatrix.mapPoints(tmpPoints);
            this.bounds.offset(tmpPoints[0] - tmpRectF.left, tmpPoints[1] - tmpRectF.top);
        }
    }
}
