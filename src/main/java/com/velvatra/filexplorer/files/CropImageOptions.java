/*
 * Mutable set of crop, zoom and output settings whose defaults are set where the fields are
 * declared. Callers read and write the public fields directly, and isNoZoom is the only derived
 * query.
 */
package com.velvatra.filexplorer.files;

public final class CropImageOptions {
    public boolean allowRotation = true;
    public boolean autoZoomEnabled = true;
    public long animationDurationMs = 200L;
    public int borderCornerLength;
    public float aspectRatioX;
    public float aspectRatioY;
    public float minZoom = 0.0f;
    public float maxZoom = 2.0f;
    public float minCropRatio = -1.0f;
    public float maxCropRatio = 2.0f;
    public int maxCropSize;
    public int initialRotation;
    public boolean multiTouchEnabled = false;
    public boolean flipHorizontally;
    public int gravity = 17;
    public ScaleType guidelines = ScaleType.INSIDE;
    public CropMode scaleType = CropMode.NORMAL;
    public boolean showCropOverlay = true;
    public boolean showProgressBar = true;
    public int zoomLevel;
    public boolean fixAspectRatio = false;
    public boolean flipVertically = false;
    public int outputMaxWidth;
    public int outputMaxHeight;
    public int outputWidth;
    public int outputHeight;
    public GestureMode cropShape = GestureMode.ALL;

    /**
     * Any zoomLevel of zero or below counts as no zoom, so the default of 0 returns true.
     */
    public final boolean isNoZoom() {
        return this.zoomLevel <= 0;
    }
}
