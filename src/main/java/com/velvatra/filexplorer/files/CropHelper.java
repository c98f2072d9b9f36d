/*
 * Declares a final subclass of BaseHelper that adds no members of its own.
 */
package com.velvatra.filexplorer.files;

public final class CropHelper extends BaseHelper {
}
