package com.velvatra.filexplorer.files;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so the LifecycleEvent value can be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueAnnotation {
    LifecycleEvent value();
}
