/*
 * Editable factory that builds editables through ChangeWatcherSpannableBuilder whenever the
 * platform's DynamicLayout$ChangeWatcher class could be loaded, and otherwise falls back to the
 * default Editable.Factory behaviour.
 */
package com.velvatra.filexplorer.files;

import android.text.Editable;

public final class ChangeWatcherEditableFactory extends Editable.Factory {
    public static volatile ChangeWatcherEditableFactory instance;
    public static Class changeWatcherClass;
    public static final Object lock = new Object();

    public ChangeWatcherEditableFactory() {
        super();
        try {
            // The class is loaded without being initialized; any failure is swallowed and leaves
            // changeWatcherClass null.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ChangeWatcherEditableFactory.class.getClassLoader());
        } catch (Throwable t) {
        }
    }

    @Override
    public Editable newEditable(CharSequence s) {
        // Read into a local because the static field is reassigned by every constructor call.
        Class watcherClass = changeWatcherClass;
        if (watcherClass != null) {
            return new ChangeWatcherSpannableBuilder(watcherClass, s);
        }
        return super.newEditable(s);
    }
}
