/*
 * Builds, once at class initialization, a table indexed by Lifecycle.State ordinal whose values
 * serve as case numbers for switch statements. The table is sized from values(), so every ordinal
 * has a slot.
 */
package com.velvatra.filexplorer.files;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMapper {
    /**
     * Maps each Lifecycle.State ordinal to a case number from 1 to 5. Any state not listed keeps 0.
     */
    public static final int[] $SwitchMap$com$filemanager$filexplorer$files$LifecycleState;

    static {
        int[] map = new int[Lifecycle.State.values().length];
        // Each entry sits in its own try, so a state constant missing at runtime leaves its slot
        // at 0 instead of failing class initialization.
        try {
            map[Lifecycle.State.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.State.STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.State.RESUMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.State.DESTROYED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.State.INITIALIZED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$filemanager$filexplorer$files$LifecycleState = map;
    }
}
