/*
 * Names the sides and centre axes a constraint can attach to, plus NONE for no side.
 */
package com.velvatra.filexplorer.files;

public enum ConstraintSide {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y
}
