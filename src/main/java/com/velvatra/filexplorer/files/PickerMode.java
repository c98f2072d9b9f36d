/*
 * Names the four modes a picker can be in, NONE included.
 */
package com.velvatra.filexplorer.files;

public enum PickerMode {
    NONE,
    TRIANGLE,
    SUGGESTION,
    HUE;


}
