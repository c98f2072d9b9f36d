/*
 * Scrolls an image view by targetX and targetY over 300 ms with a cubic ease-out, reposting itself
 * to the image view each frame until the time runs out. Each run scrolls only the change since the
 * last eased position, kept in lastX and lastY, so the steps add up to exactly the target. After
 * the final frame it scrolls once more by getCenteredRect's offset to re-centre the image.
 */
package com.velvatra.filexplorer.files;

import android.graphics.RectF;

import iamutkarshtiwari.github.io.ananas.editimage.view.imagezoom.ImageViewTouch;

public final class ImageZoomAnimator implements Runnable {
    public final double duration;
    public final long startTime;
    public final double targetX;
    public final double targetY;
    public double lastX;
    public double lastY;
    public final ZoomImageViewBase view;

    @Override
    public final void run() {
        double now = System.currentTimeMillis() - this.startTime;
        // Capping the elapsed time at duration makes the last frame land exactly on progress 1 and
        // the full target distance.
        double currentMs = Math.min(this.duration, now);
        this.view.matrixHelper.getClass();
        double progressX = currentMs / this.duration;
        // Cubic ease-out of the scroll distance
        double dx = ((progressX - 1.0d) * ((progressX - 1.0d) * (progressX - 1.0d)) + 1.0d) * this.targetX + 0.0d;
        this.view.matrixHelper.getClass();
        double progressY = currentMs / this.duration;
        double dy = ((progressY - 1.0d) * ((progressY - 1.0d) * (progressY - 1.0d)) + 1.0d) * this.targetY + 0.0d;
        this.view.scrollBy(dx - this.lastX, dy - this.lastY);
        this.lastX = dx;
        this.lastY = dy;
        if (currentMs < this.duration) {
            this.view.imageView.post(this);
            return;
        }
        RectF centered = this.view.getCenteredRect(this.view.mode);
        if (centered.left != 0.0f || centered.top != 0.0f) {
            this.view.scrollBy(centered.left, centered.top);
        }
    }

    public ImageZoomAnimator(ImageViewTouch src, long start, double targetX, double targetY) {
        this.view = src;
        this.duration = 300.0d;
        this.startTime = start;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0.0d;
        this.lastY = 0.0d;
    }
}
