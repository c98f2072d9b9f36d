/*
 * Holds five constant int arrays, one per attribute group name, and nothing else; the class is
 * abstract and all members are static, so the arrays are read directly, as in AttrIds.fontFamily.
 */
package com.velvatra.filexplorer.files;

public abstract class AttrIds {
    public static final int[] colorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969265};
    public static final int[] fontFamily = new int[]{2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136};
    public static final int[] fontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969128, 2130969137, 2130969138, 2130969139, 2130969905};
    public static final int[] gradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] gradientColorItem = new int[]{16843173, 16844052};
}
