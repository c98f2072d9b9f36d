/*
 * Reports whether this app may post notifications. From API 24 it asks NotificationManager; on
 * older versions it runs an AppOpsManager check through reflection. Any failure of that reflective
 * check counts as allowed.
 */
package com.velvatra.filexplorer.files;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationPermissionHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationPermissionHelper(final Context context) {
        this.context = context;
        // "notification" is Context.NOTIFICATION_SERVICE. The manager is fetched once here and
        // reused on every check.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public final boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= 24) {
            return this.notificationManager.areNotificationsEnabled();
        }

        // Before API 24, ask AppOpsManager through reflection whether this app may post notifications.
        AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService("appops");
        ApplicationInfo applicationInfo = this.context.getApplicationInfo();
        String packageName = this.context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;

        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            // OP_POST_NOTIFICATION is a static field, so the object passed to get() is ignored and
            // only the field's int value is used.
            Field opField = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int mode = ((Integer) checkOpMethod.invoke(appOpsManager, new Object[]{((Integer) opField.get(Integer.class)).intValue(), Integer.valueOf(uid), packageName})).intValue();
            boolean allowed;
            // 0 is AppOpsManager.MODE_ALLOWED. Every other mode, such as ignored or errored,
            // reports notifications as disabled.
            if (mode == 0) {
                allowed = true;
            } else {
                allowed = false;
            }

            return allowed;
        } catch (ClassNotFoundException e) {
            return true;
        } catch (NoSuchMethodException e) {
            return true;
        } catch (NoSuchFieldException e) {
            return true;
        } catch (InvocationTargetException e) {
            return true;
        } catch (IllegalAccessException e) {
            return true;
        } catch (RuntimeException e) {
            return true;
        }
    }
}
