/*
 * Exercises the main screen under Robolectric with all-files access granted: each test taps a
 * view, then reads back either the Intent the shadow activity recorded as started or a dialog the
 * activity keeps in a field, such as storageDialog, pendingDialog or exitDialog. setUp sets two
 * static values before building the activity, so its creation reads this test's values rather than
 * ones left by another test. The click helper pairs a tap with taking the next recorded start, and
 * assertOpens checks that start's target class. The last test follows one of those starts into the
 * settings screen and checks what its rows launch.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.RatingBar;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.activity.Recent_Activity;
import com.velvatra.filexplorer.files.activity.Setting_Activity;
import com.velvatra.filexplorer.files.activity.Wp_status_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tiles, tabs and dialogs, and the settings screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStartTest.setAllFilesAccess(app, true);
        // Static values the activity may read while it is built; they are set first because
        // setup() below runs the lifecycle through resume.
        AppConstants.homeNativeBannerAdId = "";
        AppSettings.rateCount = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps the view and pops the oldest start the shadow activity has not yet handed out, or null
     * when none was recorded; as the queue is first in, first out, each click must consume its own
     * start or the next click would return it.
     */
    private Intent click(int viewId) {
        main.findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Checks for null first, so a missing start fails with the screen's name instead of a
        // NullPointerException on getComponent.
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Started with all-files access, the screen first asks for notifications.
        AppStartTest.assertAsksForNotifications(main);
        assertOpens(File_Apk_Activity.class, click(R.id.lin_apk));
        assertOpens(File_Zip_Activity.class, click(R.id.lin_zip));
        assertOpens(All_File_Fav_Activity.class, click(R.id.lin_favourite));
        // The three storage tiles start the same screen and differ only in the "type" extra, so
        // each Intent is kept to read that extra.
        Intent download = click(R.id.lin_download);
        assertOpens(All_File_Storage_Activity.class, download);
        assertEquals("Download", download.getStringExtra("type"));
        Intent internal = click(R.id.lin_internal);
        assertOpens(All_File_Storage_Activity.class, internal);
        assertEquals("Internal", internal.getStringExtra("type"));
        Intent sdCard = click(R.id.lin_sd_card);
        assertOpens(All_File_Storage_Activity.class, sdCard);
        assertEquals("Sd card", sdCard.getStringExtra("type"));
        assertOpens(Recent_Activity.class, click(R.id.lin_recent));
        assertOpens(File_Search_Activity.class, click(R.id.iv_search));
        assertOpens(Setting_Activity.class, click(R.id.iv_setting));
        assertOpens(All_File_ImageActivity.class, click(R.id.lin_images));
        assertOpens(All_File_Video_Activity.class, click(R.id.lin_videos));
        assertOpens(Audio_Activity.class, click(R.id.lin_audio));
        assertOpens(All_file_Document_Activity.class, click(R.id.lin_documents));
        // The Files tab only selects itself.
        assertNull(click(R.id.lin_files));
        // The Files tab starts nothing, so click returns null; its text turning black is the only
        // effect checked.
        assertEquals(app.getColor(R.color.black), main.getTxtFiles().getCurrentTextColor());
    }

    @Test
    public void whatsAppTabWithoutWhatsAppOffersTheStorePage() {
        // Nothing is installed in this test, so the tap shows storageDialog, and its allow button
        // starts a view of the store page URI checked below.
        main.findViewById(R.id.lin_wp).performClick();
        assertTrue(main.storageDialog.isShowing());
        main.storageDialog.findViewById(R.id.txt_allow).performClick();
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), shadowOf(main).getNextStartedActivity().getData());

        // A second tap shows the dialog again; close dismisses it and leaves the Files tab with
        // black text.
        main.findViewById(R.id.lin_wp).performClick();
        main.storageDialog.findViewById(R.id.close).performClick();
        assertFalse(main.storageDialog.isShowing());
        assertEquals(app.getColor(R.color.black), main.getTxtFiles().getCurrentTextColor());
    }

    @Test
    public void whatsAppTabAsksForTheStatusFolderOnceThenOpensTheStatusScreen() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        // Registers the package with the shadow package manager, so the tap takes the
        // folder-permission path instead of the store dialog of the previous test.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);

        // No folder yet: the folder permission dialog, whose button opens the folder picker.
        main.findViewById(R.id.lin_wp).performClick();
        assertTrue(main.pendingDialog.isShowing());
        assertSame(main.pendingDialog, ShadowDialog.getLatestDialog());
        main.pendingDialog.findViewById(R.id.tv_allow).performClick();
        // The picker is started for a result, so it is read from the for-result queue and answered
        // below with receiveResult.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        // A tree URI on the external storage provider's primary volume, in the form a folder
        // picker returns.
        Uri folder = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents",
                "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // Delivers RESULT_OK with the folder as data, as the picker would; the screen then keeps
        // the URI string under "file_path_wp", sets both static URIs, persists the grant and
        // starts the status screen.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.toString(), app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("file_path_wp", ""));
        assertEquals(folder, MainActivity.fileUri);
        assertEquals(folder, MainActivity.treeUri);
        assertEquals(folder, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertOpens(Wp_status_Activity.class, shadowOf(main).getNextStartedActivity());

        // With the folder kept, the tab opens the status screen directly.
        main.findViewById(R.id.lin_wp).performClick();
        // The saved preference now holds the folder, so no dialog appears and the next start is
        // the status screen.
        assertOpens(Wp_status_Activity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsRateCancelAndExit() {
        // Back does not finish the activity at once; it shows exitDialog, and cancel dismisses it
        // with isFinishing still false.
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        main.exitDialog.findViewById(R.id.lin_cancel).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((RatingBar) main.exitDialog.findViewById(R.id.rating_bar)).setRating(5);
        // With five stars set, rate shows the good-rating toast and opens the store page for this
        // app's own package.
        main.exitDialog.findViewById(R.id.lin_rate).performClick();
        assertEquals(app.getString(R.string.toast_rate_good), ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());

        main.onBackPressed();
        // Exit finishes the main screen, unlike cancel above.
        main.exitDialog.findViewById(R.id.lin_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsOpensTheLanguageScreenAndSharesTheApp() {
        Intent settingsIntent = click(R.id.iv_setting);
        // The settings screen is built from the Intent the main screen started, so it runs with
        // the same component and extras a real tap would give it.
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class, settingsIntent).setup().get();

        settings.findViewById(R.id.rel_lang).performClick();
        Intent lang = shadowOf(settings).getNextStartedActivity();
        assertOpens(Lang_Activity.class, lang);
        // The language screen opened from settings carries no "splashhh_first_filemmm" extra,
        // unlike the first-launch start in RemoteConfigPushAdsTest that sets it to true.
        assertFalse(lang.hasExtra("splashhh_first_filemmm"));

        settings.findViewById(R.id.rel_share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share Intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the text is checked: it must close with the store link for this package,
        // whatever wording comes before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        settings.findViewById(R.id.rel_privacy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy link is the string resource, opened with a plain ACTION_VIEW.
        assertEquals(settings.getString(R.string.privacy_policy_url), policy.getDataString());

        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
