/*
 * Drives the audio screen end to end under Robolectric. A fake media store is filled with three
 * audio files and one empty file, then the main screen's audio tile is tapped. The screen that
 * starts is checked for its list order, each sort, the open-with chooser, rename with and without
 * a new extension, and delete. Every test goes through openAudio, which waits for the loader to
 * hide and lays the list out so rows can be reached by adapter position.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Audio: the main screen's tile, the list and its sort, open with a player, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class AudioScreenTest {
    /**
     * A date_modified value in seconds, the unit FakeMediaStore.row records. The rows below get
     * TODAY, TODAY + 1 and TODAY + 2, so c.mp3 is newest and a.mp3 oldest.
     */
    private static final long TODAY = 20000L * 86400L + 7200;

    private File a;
    private File b;
    private File c;

    @Before
    public void setUp() throws Exception {
        // Work the screens put on the io scheduler runs at once on the calling thread, so loads
        // finish inside click and setup calls. The hook is global, hence the reset in tearDown.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
        FakeMediaStore.install();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Sizes of 10, 30 and 20 bytes keep size order (a, c, b) apart from name order (a, b, c)
        // and date order (c, b, a), so each sort gives a distinct list.
        a = FakeMediaStore.file("Music/a.mp3", 10);
        b = FakeMediaStore.file("Music/b.mp3", 30);
        c = FakeMediaStore.file("Albums/c.mp3", 20);
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.row(a, TODAY));
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.row(b, TODAY + 1));
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.row(c, TODAY + 2));
        // A zero-byte audio row; the first test expects it to be left out of the list.
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.row(FakeMediaStore.file("Music/empty.mp3", 0), TODAY));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private Audio_Activity openAudio() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent the tile starts is read back and replayed into a new Audio_Activity, so the
        // test covers the tile's wiring as well as the screen.
        main.findViewById(R.id.lin_audio).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Audio_Activity.class.getName(), intent.getComponent().getClassName());
        Audio_Activity screen = Robolectric.buildActivity(Audio_Activity.class, intent).setup().get();
        StorageBrowserTest.waitFor(() -> screen.getLoader().getVisibility() == View.GONE);
        // Without a layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        ImagesScreenTest.layOut(screen.getRecyclerView());
        return screen;
    }

    private static String names(List<Storage_Audio_Pojo> list) {
        StringBuilder names = new StringBuilder();
        for (Storage_Audio_Pojo pojo : list) {
            names.append(pojo.getAudio_name()).append(' ');
        }
        // The trim drops the trailing space; an empty list gives "".
        return names.toString().trim();
    }

    /** Picks a sort in the screen's sort dialog: the kind's radio, the direction's radio, then Done. */
    private static void sortBy(Audio_Activity screen, int kind, int direction) {
        screen.findViewById(R.id.iv_more).performClick();
        // Idling lets the sheet's fragment transaction commit, so the newest fragment is the sort
        // sheet.
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        DialogFragment sheet = (DialogFragment) fragments.get(fragments.size() - 1);
        View view = sheet.getView();
        view.findViewById(kind).performClick();
        view.findViewById(direction).performClick();
        view.findViewById(R.id.lin_done).performClick();
        // Runs what the Done click posted before the caller reads the list.
        ShadowLooper.idleMainLooper();
    }

    private static void longPress(Audio_Activity screen, int position) {
        // Needs a laid-out list that holds a holder for this position, or this throws a
        // NullPointerException.
        screen.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tileListsAudioSortedAsChosenAndATapOpensWithAPlayer() throws Exception {
        Audio_Activity screen = openAudio();
        // newest first until a sort is chosen; the empty file is left out
        assertEquals("c.mp3 b.mp3 a.mp3", names(screen.getAudioList()));

        // Size ascending: 10 bytes (a), 20 (c), 30 (b).
        sortBy(screen, R.id.radio_Size_Asc, R.id.asc_radio);
        assertEquals("a.mp3 c.mp3 b.mp3", names(screen.getAudioList()));
        sortBy(screen, R.id.radio_Name_Asc, R.id.asc_radio);
        assertEquals("a.mp3 b.mp3 c.mp3", names(screen.getAudioList()));
        sortBy(screen, R.id.radio_Name_Asc, R.id.desc_radio);
        assertEquals("c.mp3 b.mp3 a.mp3", names(screen.getAudioList()));

        // The order changed, so the list is laid out again; position 2 now holds a.mp3, last in
        // descending name order.
        ImagesScreenTest.layOut(screen.getRecyclerView());
        screen.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The expected uri comes from FileProvider with the package name plus ".provider" as
        // authority, so the screen must share a.mp3 through that authority.
        Uri expected = FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", a);
        assertEquals(expected, open.getData());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private Dialog renameFirst(Audio_Activity screen, String newName) {
        // The long press selects row 0; lin_more then shows the popup, and its listener is called
        // directly with the rename item.
        longPress(screen, 0);
        screen.findViewById(R.id.lin_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_rname)).setText(newName);
        rename.findViewById(R.id.lin_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The rename dialog is returned so a caller can read or retype its field after a
        // confirmation step.
        return rename;
    }

    @Test
    public void renameChangesTheFileNameAndDeleteRemovesFileAndRow() throws Exception {
        Audio_Activity screen = openAudio();
        // In the default newest-first order, row 0 is Albums/c.mp3, so the rename is expected in
        // Albums.
        File first = new File(screen.getAudioList().get(0).getPath());

        renameFirst(screen, "song.mp3");
        File renamed = new File(first.getParent(), "song.mp3");
        assertTrue(renamed.exists());
        assertFalse(first.exists());
        assertEquals("song.mp3", screen.getAudioList().get(0).getAudio_name());
        assertEquals(renamed.getPath(), screen.getAudioList().get(0).getPath());

        longPress(screen, 0);
        screen.findViewById(R.id.lin_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_delete).performClick();
        // Three files were listed before the delete, so two remain.
        StorageBrowserTest.waitFor(() -> screen.getAudioList().size() == 2);
        assertFalse(renamed.exists());
        for (Storage_Audio_Pojo left : screen.getAudioList()) {
            assertFalse(renamed.getPath().equals(left.getPath()));
            assertFalse(left.getAudio_name() + " keeps its selection circle", left.isIs_select_or_not());
        }
    }

    @Test
    public void aNewExtensionIsConfirmedFirst() throws Exception {
        Audio_Activity screen = openAudio();
        File first = new File(screen.getAudioList().get(0).getPath());

        // cancel: nothing is renamed and the old name is back in the field
        Dialog rename = renameFirst(screen, "song.wav");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.lin_cancel_validation).performClick();
        assertTrue(first.exists());
        assertEquals(first.getName(), ((EditText) rename.findViewById(R.id.edt_rname)).getText().toString());

        // OK: renamed to the new extension
        ((EditText) rename.findViewById(R.id.edt_rname)).setText("song.wav");
        // The field was reset by the cancel, so the new name is typed again before OK is pressed.
        rename.findViewById(R.id.lin_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_ok_validation).performClick();
        assertFalse(first.exists());
        assertTrue(new File(first.getParent(), "song.wav").exists());
    }
}
