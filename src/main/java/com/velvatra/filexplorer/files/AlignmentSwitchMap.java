package com.velvatra.filexplorer.files;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$com$filemanager$filexplorer$files$Alignment = new int[Alignment.values().length];

    static {
        try {
            $SwitchMap$com$filemanager$filexplorer$files$Alignment[Alignment.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$filemanager$filexplorer$files$Alignment[Alignment.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$filemanager$filexplorer$files$Alignment[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
