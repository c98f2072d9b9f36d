/*
 * Subclasses build an Android Path from four float arguments.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Path;

public abstract class PathEffectBase
{
	public abstract Path getPath(float f, float f1, float f2, float f3);
}
