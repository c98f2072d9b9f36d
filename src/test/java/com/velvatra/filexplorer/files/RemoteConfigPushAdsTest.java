/*
 * Serves a fixed remote config from a loopback HttpServer and points the app at it through the
 * filexplorer.remote_config.url system property. Three flows are then checked: the splash fetching
 * that config into static ad settings and stopping on an update dialog, a push message becoming a
 * notification that reopens the splash, and the interstitial pacing after a failed load. setUp
 * clears ComponentContainer.registry and resets the static flags and counters these flows read or
 * write, so each test starts from known values; tearDown stops the server and clears the property.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.Splash_Activity;
import com.velvatra.filexplorer.files.ads.Firebase_Remort.RemoteConfigManager;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** Remote config from a local server on the start path, push notifications, and the ad flows. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigPushAdsTest {
    /**
     * Every value is a JSON string, the numeric ones included; the first test expects "3", "1" and
     * "5000" to arrive as ints in fm_Google_inter_ads.
     */
    private static final String CONFIG = "{\"APPOPENADS\": \"open-unit\", \"GOOGLE_INSTER\": \"inter-unit\","
            + " \"google_native_banner_home\": \"home-native-unit\", \"google_native_banner_lange\": \"lang-native-unit\","
            + " \"GOOGLE_BANNER_STORAGE\": \"storage-banner-unit\", \"ginter_max_inter_ads_show\": \"3\","
            + " \"ginter_gapbetweentwointer\": \"1\", \"ginter_CountDownTimer\": \"5000\","
            + " \"is_lang_native_show\": \"yes\", \"updatenow\": \"yes\", \"playstore_link\": \"market://details?id=x\"}";

    private Application app;
    private HttpServer server;
    /**
     * Atomic because the server's handler thread increments it while the test thread reads it.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppStartTest.setAllFilesAccess(app, true);
        // Port 0 lets the system pick a free port, read back below through getAddress; a backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            requests.incrementAndGet();
            // Wraps CONFIG as "entries" with a "state" of UPDATE, the shape of a remote config
            // fetch response.
            byte[] body = ("{\"entries\": " + CONFIG + ", \"state\": \"UPDATE\"}").getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the client reads a fixed-length body, which the
            // try-with-resources then closes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("filexplorer.remote_config.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        // Emptied so that whatever an earlier test registered there is not reused here; the
        // failure test clears it again after changing the URL.
        ComponentContainer.registry.clear();
        Splash_Activity.splashLoaded = false;
        RemoteConfigManager.updateAppDialog = null;
        AppConstants.forceUpdate = "";
        AppConstants.langNativeShow = "no";
        AppConstants.homeNativeBannerAdId = "";
        AppConstants.nativeAdLoading = false;
        AppConstants.nativeAdRequested = false;
        AppSettings.nativeAdLoaded = false;
        fm_Google_inter_ads.admobINter = null;
        fm_Google_inter_ads.aderror = false;
        fm_Google_inter_ads.adsclick = 0;
        fm_Google_inter_ads.AdsShowIntervaltime = false;
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so no later test in the same JVM is sent to the stopped server.
        System.clearProperty("filexplorer.remote_config.url");
        AppConstants.forceUpdate = "";
        AppConstants.langNativeShow = "no";
        AppConstants.homeNativeBannerAdId = "";
    }

    @Test
    public void theSplashFetchesTheConfigThatTheAdCodeReadsAndUpdateNowHoldsTheStart() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The fetch runs on the config threads; its result comes back on the main looper.
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s of real time, idling the main looper each round so posted results
        // run, until forceUpdate holds the fetched "yes".
        while (!"yes".equals(AppConstants.forceUpdate) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        // Exactly one request reached the server during the splash start.
        assertEquals(1, requests.get());
        assertEquals("open-unit", AppSettings.appOpenAdId);
        assertEquals("inter-unit", AppSettings.interstitialAdId);
        assertEquals("home-native-unit", AppSettings.homeNativeBannerAdId);
        assertEquals("lang-native-unit", AppSettings.langNativeBannerAdId);
        assertEquals("storage-banner-unit", AppConstants.storageBannerAdId);
        assertEquals("yes", AppSettings.langNativeShow);
        assertEquals(3, fm_Google_inter_ads.ginter_max_inter_ads_show);
        assertEquals(1, fm_Google_inter_ads.ginter_gapbetweentwointer);
        assertEquals(5000, fm_Google_inter_ads.ginter_CountDownTimer);

        // updatenow = yes: the update dialog is up and the splash does not go on.
        assertTrue(RemoteConfigManager.updateAppDialog.isShowing());
        assertEquals(RemoteConfigManager.updateAppDialog, ShadowDialog.getLatestDialog());
        // Moving the looper clock on by 3.1 s still starts no activity: the open update dialog
        // holds the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The update button opens the playstore_link value from the served config.
        RemoteConfigManager.updateAppDialog.findViewById(R.id.btnUpdateApp).performClick();
        assertEquals("market://details?id=x", shadowOf(splash).getNextStartedActivity().getDataString());

        // The language screen of a first launch shows its native ad place for the fetched unit;
        // the stand-in's failed load clears the loading flag so a later request may start.
        Lang_Activity lang = Robolectric.buildActivity(Lang_Activity.class,
                new Intent(app, Lang_Activity.class).putExtra("splashhh_first_filemmm", true)).setup().get();
        assertEquals(View.VISIBLE, lang.getAdsLayout().getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConstants.nativeAdLoading);
        assertNull(AppConstants.nativeAd);

        // The main screen requests its native ad with the fetched unit; the failure lets it ask again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.adsLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.adRequested);
        assertNull(main.nativeAd);
    }

    /**
     * Turns an interruption into an AssertionError, so the test fails instead of running on.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPushMessagePostsItsNotificationThatOpensTheSplashWithKeyAndValue() {
        Bundle data = new Bundle();
        // Besides the notification keys, "offer" is an ordinary data pair; the assertions below
        // follow title, body and that pair onto the posted notification.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Cleanup");
        data.putString("gcm.n.body", "Free some space");
        data.putString("offer", "storage");
        // setupService creates the service and runs onCreate, so onMessageReceived is called on a
        // live instance.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel exists after the message, and the notification posted with id 0 is filed
        // under it.
        assertNotNull(manager.getNotificationChannel("notification_channel"));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("notification_channel", notification.getChannelId());
        assertEquals("Cleanup", shadowOf(notification).getContentTitle().toString());
        assertEquals("Free some space", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the Intent wrapped in the content PendingIntent; the data pair
        // arrives split into "key" and "value" extras.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("offer", opened.getStringExtra("key"));
        assertEquals("storage", opened.getStringExtra("value"));
    }

    @Test
    public void aFailedInterstitialLoadKeepsThePacingAndTheStartGoesOn() {
        // Committed synchronously before the splash is built, so its start reads the flag.
        app.getSharedPreferences("pref_first_filemanager_app", Context.MODE_PRIVATE).edit()
                .putBoolean("first_timeeee_filemanage_lang", true).commit();
        // The server is stopped and the URL moved to loopback port 1, where this test serves
        // nothing, so the config fetch fails and the start runs on without it.
        server.stop(0);
        System.setProperty("filexplorer.remote_config.url", "http://127.0.0.1:1/config");
        ComponentContainer.registry.clear();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // The splash's interstitial request failed: no ad held, the error noted, nothing shown.
        assertNull(fm_Google_inter_ads.admobINter);
        assertTrue(fm_Google_inter_ads.aderror);
        // No interstitial has been shown, and the cap is 2 rather than the 3 the served config
        // sets.
        assertEquals(0, fm_Google_inter_ads.Origional_ads_show);
        assertEquals(2, fm_Google_inter_ads.ginter_max_inter_ads_show);
        // and the start went on to the language screen.
        assertEquals(Lang_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // After a first show, requests are paced: the gap of 2 lets the third one through.
        fm_Google_inter_ads.firsttime = true;
        // With firsttime set, the two calls leave adsclick at 2, which AdsShowornot still refuses;
        // at 3 it agrees and resets the counter to 0.
        fm_Google_inter_ads.googleinter_show(splash, "test");
        fm_Google_inter_ads.googleinter_show(splash, "test");
        assertEquals(2, fm_Google_inter_ads.adsclick);
        assertFalse(fm_Google_inter_ads.AdsShowornot());
        fm_Google_inter_ads.adsclick = 3;
        assertTrue(fm_Google_inter_ads.AdsShowornot());
        assertEquals(0, fm_Google_inter_ads.adsclick);
        // Once the cap is reached no further interstitial is loaded.
        shadowOf(Looper.getMainLooper()).idle();
        // Origional_ads_show at 2 equals the cap checked above; aderror is cleared first, so its
        // staying false shows that GoogleIntrestial attempted no load, unlike the splash's failed
        // request.
        fm_Google_inter_ads.Origional_ads_show = 2;
        fm_Google_inter_ads.aderror = false;
        fm_Google_inter_ads.GoogleIntrestial(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fm_Google_inter_ads.aderror);
        // Restored here because tearDown does not reset these two.
        fm_Google_inter_ads.firsttime = false;
        fm_Google_inter_ads.Origional_ads_show = 0;
    }
}
