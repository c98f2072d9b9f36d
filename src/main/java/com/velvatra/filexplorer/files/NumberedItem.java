/*
 * Declares a single accessor through which an implementer exposes an int number.
 */
package com.velvatra.filexplorer.files;

public interface NumberedItem {
    int getNumber();
}
