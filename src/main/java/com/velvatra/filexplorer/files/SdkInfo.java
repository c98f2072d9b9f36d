package com.velvatra.filexplorer.files;

/**
 * The Android SDK level this code runs on, read once; null off Android.
 */
public final class SdkInfo {
    private SdkInfo() {
    }

    public static final Integer sdkVersion = read();

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer && ((Integer) value) > 0) {
                return (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
