/*
 * Final class with no fields, methods or behavior.
 */
package com.velvatra.filexplorer.files;

public final class EmptyPlaceholder {}
