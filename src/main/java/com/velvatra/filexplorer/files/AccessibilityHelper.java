/*
 * Static helper that points an accessibility record at a virtual descendant of a view, identified
 * by its id.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public abstract class AccessibilityHelper {

    public static void setRecordSource(AccessibilityRecord record, View view, int virtualDescendantId) {
        record.setSource(view, virtualDescendantId);
    }

}
