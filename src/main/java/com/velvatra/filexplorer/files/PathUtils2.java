/*
 * Static helpers for drawing paths: trimming a path to a fraction of its length with an offset,
 * reading a matrix's scale, saving a canvas layer across SDK levels, and closing resources.
 * PathMeasure, Path and float-array scratch objects are reused per thread through
 * ThreadLocalHolder2 slots.
 */
package com.velvatra.filexplorer.files;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import java.io.Closeable;

public abstract class PathUtils2 {

	public static final float SQRT2_HALF = (float) (Math.sqrt(2.0) / 2.0);
	public static final ThreadLocalHolder2 pathMeasureLocal = new ThreadLocalHolder2(0);
	public static final ThreadLocalHolder2 pathLocal = new ThreadLocalHolder2(1);
	public static final ThreadLocalHolder2 tempPathLocal = new ThreadLocalHolder2(2);
	public static final ThreadLocalHolder2 floatArrayLocal = new ThreadLocalHolder2(3);
	/**
	 * Scratch path objects shared by the path builders on the main thread.
	 */
	public static final PathState sharedState = new PathState();

	/**
	 * Replaces source with the part between start and end, given as fractions of its length,
	 * shifted by offset and wrapped around the path's end. Source is left untouched when start is
	 * 1 and end is 0, when the path is shorter than 1, or when end minus start is within 0.01 of
	 * 1. It is emptied when the wrapped bounds meet.
	 */
	public static void trimPath(Path source, float start, float end, float offset) {
		PathMeasure pathMeasure = (PathMeasure) pathMeasureLocal.get();
		Path dst = (Path) pathLocal.get();
		Path tempPath = (Path) tempPathLocal.get();
		pathMeasure.setPath(source, false);
		float length = pathMeasure.getLength();
		if (start == 1.0f && end == 0.0f) {
			IoUtils.endSection();
			return;
		} else if (length < 1.0f || Math.abs(end - start - 1.0f) < 0.01d) {
			IoUtils.endSection();
			return;
		} else {
			float start2 = start * length;
			float end2 = end * length;
			float start3 = Math.min(start2, end2);
			float end3 = Math.max(start2, end2);
			float offset2 = offset * length;
			start3 += offset2;
			end3 += offset2;
			if (start3 >= length && end3 >= length) {
				start3 = MathUtils.wrap(start3, length);
				end3 = MathUtils.wrap(end3, length);
			}
			if (start3 < 0.0f) {
				start3 = MathUtils.wrap(start3, length);
			}
			if (end3 < 0.0f) {
				end3 = MathUtils.wrap(end3, length);
			}
			if (start3 == end3) {
				source.reset();
				IoUtils.endSection();
				return;
			}
			// If start still lies after end once wrapped, start is moved back by a full length.
			// The segment then runs across the path's start, which the second branch below
			// handles.
			if ((start3 >= end3 ? -1 : 0) != 0) {
				start3 -= length;
			}
			dst.reset();
			pathMeasure.getSegment(start3, end3, dst, true);
			// For a length of 100 with start 0.5, end 0.9 and offset 0.2, the bounds become 70 and
			// 110. The first segment covers 70 to the path's end, and this adds 0 to 10 from the
			// beginning.
			if (end3 > length) {
				tempPath.reset();
				pathMeasure.getSegment(0.0f, end3 % length, tempPath, true);
				dst.addPath(tempPath);
			} else if (start3 < 0.0f) {
				tempPath.reset();
				pathMeasure.getSegment(start3 + length, length, tempPath, true);
				dst.addPath(tempPath);
			}
			source.set(dst);
			IoUtils.endSection();
			return;
		}
	}

	/**
	 * RuntimeExceptions are rethrown, while checked exceptions thrown by close are discarded.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception ignored) {
			}
		}
	}

	public static float getScreenDensity() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	/**
	 * Maps a unit vector at 45 degrees through the matrix and returns its mapped length, which
	 * gives a single scale factor. Subtracting the mapped origin removes translation, so a uniform
	 * scale of 2 returns 2.
	 */
	public static float getMatrixScale(Matrix matrix) {
		float[] pts = (float[]) floatArrayLocal.get();
		pts[1] = pts[0] = 0.0f;
		pts[2] = SQRT2_HALF;
		pts[3] = SQRT2_HALF;
		matrix.mapPoints(pts);
		return (float) Math.hypot(pts[2] - pts[0], pts[3] - pts[1]);
	}

	/**
	 * Calls the overload that takes flags below API 23 and the flagless overload otherwise.
	 */
	public static void saveLayerCompat(Canvas canvas, RectF bounds, Paint paint, int saveFlags) {
		if (Build.VERSION.SDK_INT < 23) {
			canvas.saveLayer(bounds, paint, saveFlags);
		} else {
			canvas.saveLayer(bounds, paint);
		}
		IoUtils.endSection();
	}
}
