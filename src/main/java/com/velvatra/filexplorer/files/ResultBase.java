/*
 * Empty abstract class with no fields or methods.
 */
package com.velvatra.filexplorer.files;

public abstract class ResultBase {
}
