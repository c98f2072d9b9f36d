/*
 * Computes a zoom scale and its min and max bounds for fitting an image into an area, using the
 * sizes and settings in a CropImageOptions. computeScale reads the sizes, rotates them when the
 * MatrixState rotation is not 0, picks a fit rule from guidelines, then reconciles the result with
 * minZoom and maxZoom. The static matrix and rect are scratch objects shared by every instance and
 * call, not per-instance state.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class ScaleCalculator {
    public static final Matrix matrix = new Matrix();
    public static final RectF rect = new RectF();
    public final CropImageOptions imageState;
    public float maxScale;
    public float minScale;
    public float scale;

    public ScaleCalculator(CropImageOptions cropImageOptions) {
        this.imageState = cropImageOptions;
    }

    public final void computeScale(MatrixState matrixState) {
        CropImageOptions imageState = this.imageState;
        float imageWidth = imageState.outputHeight;
        float imageHeight = imageState.borderCornerLength;
        boolean multiTouch = imageState.multiTouchEnabled;
        float areaWidth = multiTouch ? imageState.outputMaxHeight : imageState.initialRotation;
        float areaHeight = multiTouch ? imageState.outputWidth : imageState.outputMaxWidth;
        // A zero size in any dimension would divide by zero or give a zero scale, so all three
        // values fall back to 1.
        if (imageWidth == 0.0f || imageHeight == 0.0f || areaWidth == 0.0f || areaHeight == 0.0f) {
            this.scale = 1.0f;
            this.maxScale = 1.0f;
            this.minScale = 1.0f;
            return;
        }
        // A minZoom or maxZoom of 0 or less means the bound is later taken from the computed
        // scale.
        this.minScale = imageState.minZoom;
        this.maxScale = imageState.maxZoom;
        float rotation = matrixState.rotation;
        // For OUTSIDE the area is turned back by -rotation; otherwise the image's bounding box is
        // rotated. For example, a 100x50 image at 90 degrees becomes a 50x100 box.
        if (!MatrixState.floatsEqual(rotation, 0.0f)) {
            if (this.imageState.guidelines == ScaleType.OUTSIDE) {
                matrix.setRotate(-rotation);
                rect.set(0.0f, 0.0f, areaWidth, areaHeight);
                matrix.mapRect(rect);
                areaWidth = rect.width();
                areaHeight = rect.height();
            } else {
                matrix.setRotate(rotation);
                rect.set(0.0f, 0.0f, imageWidth, imageHeight);
                matrix.mapRect(rect);
                imageWidth = rect.width();
                imageHeight = rect.height();
            }
        }
        // For an image of 200x100 and an area of 100x100, HORIZONTAL gives 0.5, VERTICAL 1, INSIDE
        // the smaller 0.5 so the whole image fits, and OUTSIDE the larger 1 so the area is
        // covered.
        switch (this.imageState.guidelines) {
            case HORIZONTAL:
                this.scale = areaWidth / imageWidth;
                break;
            case VERTICAL:
                this.scale = areaHeight / imageHeight;
                break;
            case INSIDE:
                this.scale = Math.min(areaWidth / imageWidth, areaHeight / imageHeight);
                break;
            case OUTSIDE:
                this.scale = Math.max(areaWidth / imageWidth, areaHeight / imageHeight);
                break;
            default:
                this.scale = this.minScale > 0.0f ? this.minScale : 1.0f;
                break;
        }
        if (this.minScale <= 0.0f) {
            this.minScale = this.scale;
        }
        if (this.maxScale <= 0.0f) {
            this.maxScale = this.scale;
        }
        // With flipHorizontally the bound grows to the scale; otherwise the scale is clamped. For
        // scale 4 and maxScale 3, either maxScale becomes 4 or scale becomes 3.
        if (this.scale > this.maxScale) {
            if (this.imageState.flipHorizontally) {
                this.maxScale = this.scale;
            } else {
                this.scale = this.maxScale;
            }
        }
        // Lowering minScale first means the last step can only raise scale up to maxScale or lower
        // minScale, so minScale <= scale <= maxScale holds on return.
        if (this.minScale > this.maxScale) {
            this.minScale = this.maxScale;
        }
        if (this.scale < this.minScale) {
            if (this.imageState.flipHorizontally) {
                this.minScale = this.scale;
            } else {
                this.scale = this.minScale;
            }
        }
    }
}
