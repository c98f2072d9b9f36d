/*
 * Two shapes tagged with the ints 1 and 2; forValue scans values() for a match and returns null
 * for any other number, such as 0 or 3.
 */
package com.velvatra.filexplorer.files;

public enum ShapeType {
  STAR(1),
  POLYGON(2);

  private final int value;

  ShapeType(int paramInt1) {
    this.value = paramInt1;
  }

  public static ShapeType forValue(int paramInt) {
    for (ShapeType shapeType : values()) {
      if (shapeType.value == paramInt)
        return shapeType; 
    } 
    return null;
  }
}
