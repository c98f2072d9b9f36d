/*
 * Builds a stamp from a path: the constructor normalizes the shape so its start sits at the origin
 * and its end at (1,0), and getPath stretches, rotates and moves that unit copy to span any
 * segment.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathDashEffect extends PathProvider2 {
    public final Matrix dashMatrix;
    public final Path dashPath;

    public PathDashEffect(Path shape) {
        this.dashPath = new Path();
        this.dashMatrix = new Matrix();
        PathMeasure measure = new PathMeasure(shape, false);
        float length = measure.getLength();
        float[] point = new float[2];
        measure.getPosTan(length, point, null);
        float endX = point[0];
        float endY = point[1];
        measure.getPosTan(0f, point, null);
        float startX = point[0];
        float startY = point[1];
        // A shape ending where it starts has zero span and would divide by zero in the scale
        // below, so it is rejected.
        if (!(startX !=  endX || startY != endY)) {
            throw new IllegalArgumentException("pattern must not end at the starting point");
        }

        // Example: start (10,0), end (10,20) translates the end to (0,20), scales it by 1/20 to
        // (0,1), and rotates it by -90° to (1,0).
        this.dashMatrix.setTranslate(-startX, -startY);
        float dx = endX - startX;
        float dy = endY - startY;
        float dist = (float) Math.sqrt(dy * dy + dx * dx);
        this.dashMatrix.postScale(1f / dist, 1f / dist);
        this.dashMatrix.postRotate((float) Math.toDegrees(-Math.atan2(dy, dx)));
        shape.transform(this.dashMatrix, this.dashPath);
    }

    @Override
    public final Path getPath(float startX, float startY, float endX, float endY) {
        float dx = endX - startX;
        float dy = endY - startY;
        float dist = (float) Math.sqrt(dy * dy + dx * dx);
        double angle = Math.atan2(dy, dx);
        Matrix matrix = this.dashMatrix;
        // setScale resets the shared matrix, wiping the constructor's normalization, which
        // dashPath already holds. Example: segment (0,0)-(3,4) scales the unit copy by 5 and
        // rotates it to atan2(4,3).
        matrix.setScale(dist, dist);
        matrix.postRotate((float) Math.toDegrees(angle));
        matrix.postTranslate(startX, startY);
        Path outPath = new Path();
        this.dashPath.transform(this.dashMatrix, outPath);
        return outPath;
    }

}
