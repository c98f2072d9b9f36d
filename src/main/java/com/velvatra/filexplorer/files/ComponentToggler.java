package com.velvatra.filexplorer.files;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Intended as a bundle of helper methods for common Package Manager operations
 */
public abstract class ComponentToggler {

    static {
        WorkLogger.createTag("PackageManagerHelper");
    }

    /**
     * Sets/clears a component's enabled setting.
     *
     * @param context Context used for getting the package manager
     * @param clazz   Class of component to set enabled state for
     * @param enable  If true, component is enabled; if false, component is disabled
     */
    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enable) {
        final String action = enable ? "enabled" : "disabled";
        try {
            // DONT_KILL_APP keeps the app's process running after the change.
            context.getPackageManager().setComponentEnabledSetting(
                    new ComponentName(context, clazz.getName()),
                    enable
                            ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            WorkLogger logger = WorkLogger.getInstance();
            String.format("%s %s", clazz.getName(), action);
            logger.log();
        } catch (Exception e) {
            WorkLogger logger = WorkLogger.getInstance();
            String.format("%s could not be %s", clazz.getName(), action);
            logger.logError(e);
        }
    }
}
