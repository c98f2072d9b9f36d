package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service;
import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.Permission_Activity;
import com.velvatra.filexplorer.files.activity.Splash_Activity;
import com.velvatra.filexplorer.files.ads.Firebase_Remort.RemoteConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

/**
 * The app's start as Android runs it: the launcher activity (Splash_Activity), then the language
 * screen on a first launch, the permission screen without all-files access, or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;
    private Locale savedLocale;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        savedLocale = Locale.getDefault();
        // No config server in these tests: the fetch fails at once and the start goes on.
        System.setProperty("filexplorer.remote_config.url", "http://127.0.0.1:1/config");
        ComponentContainer.registry.clear();
        Splash_Activity.splashLoaded = false;
        AppConstants.forceUpdate = "";
        RemoteConfigManager.updateAppDialog = null;
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
        System.clearProperty("filexplorer.remote_config.url");
    }

    /** All-files access (API 30+) is the app-op MANAGE_EXTERNAL_STORAGE of this package. */
    static void setAllFilesAccess(Context context, boolean granted) {
        // isExternalStorageManager() reads the first external volume; FileProvider keeps the roots of
        // the first test's storage folder unless they are forgotten
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** With all-files access held, the screen asks for notifications (a runtime permission from API 33). */
    static void assertAsksForNotifications(Activity activity) {
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(MainActivity.NOTIFICATION_REQUEST, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /** Starts the launcher activity and lets its delay run out; returns the screen it starts. */
    static Intent startFromLauncher(Splash_Activity[] out) {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        if (out != null) {
            out[0] = splash;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(splash).getNextStartedActivity();
    }

    private void endFirstLaunch() {
        app.getSharedPreferences("pref_first_filemanager_app", Context.MODE_PRIVATE).edit()
                .putBoolean("first_timeeee_filemanage_lang", false).commit();
    }

    @Test
    public void firstLaunchChoosesALanguageThatTheNextStartApplies() {
        setAllFilesAccess(app, true);
        Splash_Activity[] splash = new Splash_Activity[1];
        Intent next = startFromLauncher(splash);
        assertEquals(Lang_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splashhh_first_filemmm", false));
        assertTrue(splash[0].isFinishing());

        Lang_Activity lang = Robolectric.buildActivity(Lang_Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = lang.findViewById(R.id.rev_cun_lang);
        // The grid lists the languages in their order on a first visit: Spanish is the fourth.
        RecyclerView.ViewHolder spanish = grid.findViewHolderForAdapterPosition(3);
        assertNotNull(spanish);
        ((LanguageViewHolder) spanish).selectedLayout.performClick();
        lang.findViewById(R.id.lin_lang_done).performClick();

        assertEquals("es", app.getSharedPreferences("filemanage_shared_prefs", Context.MODE_PRIVATE)
                .getString("selected_language_filemanage", ""));
        assertFalse(app.getSharedPreferences("pref_first_filemanager_app", Context.MODE_PRIVATE)
                .getBoolean("first_timeeee_filemanage_lang", true));
        // Done goes on as Back does from the splash flow: the image scan, then the main screen.
        assertEquals(Fatch_Image_Service.class.getName(),
                shadowOf(lang).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                shadowOf(lang).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lang.isFinishing());

        // The next start: the splash applies the saved language and goes on to the main screen.
        Splash_Activity.splashLoaded = false;
        Intent second = startFromLauncher(splash);
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", splash[0].getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void withStorageAndTheFirstLaunchDoneTheSplashOpensTheMainScreen() {
        setAllFilesAccess(app, true);
        endFirstLaunch();
        Splash_Activity[] splash = new Splash_Activity[1];
        Intent next = startFromLauncher(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Fatch_Image_Service.class.getName(),
                shadowOf(splash[0]).getNextStartedService().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_images).getVisibility());
    }

    @Test
    public void withoutStorageThePermissionScreenGrantsAndGoesOnToMain() {
        setAllFilesAccess(app, false);
        endFirstLaunch();
        Intent next = startFromLauncher(null);
        assertEquals(Permission_Activity.class.getName(), next.getComponent().getClassName());

        Permission_Activity permission = Robolectric.buildActivity(Permission_Activity.class, next).setup().get();
        // Allow: without all-files access the request dialog offers the settings page.
        permission.findViewById(R.id.card_allow).performClick();
        Dialog request = permission.getRequestDialog();
        assertTrue(request.isShowing());
        assertEquals(request, ShadowDialog.getLatestDialog());
        request.findViewById(R.id.tv_setting).performClick();
        assertFalse(request.isShowing());
        Intent settings = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals(2, permission.getDialogState());

        // The user grants all-files access on the settings page and comes back.
        setAllFilesAccess(app, true);
        shadowOf(permission).receiveResult(settings, Activity.RESULT_OK, null);
        // The main screen opens; the notification request comes after it.
        assertAsksForNotifications(permission);
        assertEquals(MainActivity.class.getName(),
                shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }

    @Test
    public void theRequestDialogsCloseLeadsToMainWithoutAccess() {
        setAllFilesAccess(app, false);
        Permission_Activity permission = Robolectric.buildActivity(Permission_Activity.class).setup().get();
        permission.findViewById(R.id.card_allow).performClick();
        permission.getRequestDialog().findViewById(R.id.close).performClick();
        assertFalse(permission.getRequestDialog().isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
    }
}
