/*
 * Robolectric tests that drive the favourites screen the way a user reaches it, by clicking tiles
 * on a freshly built MainActivity and then building whichever activity the click started. Test
 * files are real files under external storage, written with FileSearchTest.make. Favourites are
 * saved in, and read back from, File_Share_Pref_Manag, which is how the tests check what a screen
 * stored or removed. Lists fill in the background, so every step first waits through
 * StorageBrowserTest.waitFor, either for a loader to go GONE or for a row's view holder to exist,
 * before it clicks or asserts.
 */
package com.velvatra.filexplorer.files;

import static com.velvatra.filexplorer.files.FileSearchTest.make;
import static com.velvatra.filexplorer.files.FileSearchTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.activity.MainActivity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites from the main screen's tile: what another screen favourites is listed, opened and removed there. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Runs before each test so that every screen built afterwards sees all-files access as granted
     * through AppStartTest.
     */
    @Before
    public void storage() {
        AppStartTest.setAllFilesAccess(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Clicks the view with the given id and checks that the next started intent names the expected
     * screen class. It then builds that screen from the same intent, so the screen gets whatever
     * extras the click put there. The raw Class cast is there because buildActivity needs an
     * Activity class, while screen is not bounded to one.
     */
    private static <T> T follow(android.app.Activity from, int tile, Class<T> screen) {
        from.findViewById(tile).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) screen, started).setup().get();
    }

    /**
     * Opens favourites from a new main screen and returns only once the loader is GONE, so
     * fileList is already filled when callers read it.
     */
    private static All_File_Fav_Activity openFavourites() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        All_File_Fav_Activity fav = follow(main, R.id.lin_favourite, All_File_Fav_Activity.class);
        StorageBrowserTest.waitFor(() -> fav.loader.getVisibility() == View.GONE);
        return fav;
    }

    /**
     * findViewHolderForAdapterPosition returns null until the RecyclerView has bound that
     * position, so this polls until the row exists before returning its view.
     */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) throws InterruptedException {
        StorageBrowserTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void favouritedOnSearchIsListedOpenedAndRemovedOnFavourites() throws Exception {
        // Only two of the three files contain "trip", so the query typed below leaves other.txt
        // out of the results.
        File plan = make("Documents/trip/trip_plan.txt");
        File photo = make("Pictures/trip_photo.jpg");
        make("Documents/other.txt");

        // search screen: select both trip files and tap the star
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File_Search_Activity search = follow(main, R.id.iv_search, File_Search_Activity.class);
        StorageBrowserTest.waitFor(() -> search.pb_loader.getVisibility() == View.GONE && !search.phoneFiles.isEmpty());
        search.et_search.setText("trip");
        // The long press starts selection, and the plain click that follows adds the second row.
        // The assertion below needs both rows selected.
        row(search.rev_data, 0).performLongClick();
        row(search.rev_data, 1).performClick();
        search.findViewById(R.id.rel_favourite).performClick();
        // containsAll rather than equals, so favourites saved earlier in the same store do not
        // break the check.
        assertTrue(File_Share_Pref_Manag.Fav_list_get(search).containsAll(List.of(plan.getPath(), photo.getPath())));

        All_File_Fav_Activity fav = openFavourites();
        // names sorts the list, so this comparison does not depend on the order the screen lists
        // its rows in.
        assertEquals(List.of("trip_photo.jpg", "trip_plan.txt"), names(fav.fileList));

        // a tap opens an image in the app's viewer
        int photoRow = ((phoneStorageFiles) fav.fileList.get(0)).getFile_storage_Path().equals(photo.getPath()) ? 0 : 1;
        // photoRow is 0 or 1, whichever row holds the photo, because the test does not fix the
        // order of fileList. 1 - photoRow below is then the plan's row.
        row(fav.dataRecycler, photoRow).performClick();
        assertEquals(Image_view_Activity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());

        // long press the plan and tap the filled star: it leaves the list and the saved favourites
        row(fav.dataRecycler, 1 - photoRow).performLongClick();
        // After the long press the favourite-selection image is shown, and that is what the
        // following click on rel_favourite acts on.
        assertEquals(View.VISIBLE, fav.favSelectImage.getVisibility());
        fav.findViewById(R.id.rel_favourite).performClick();
        // Removing a favourite reloads the list, so wait for the loader again before reading
        // fileList.
        StorageBrowserTest.waitFor(() -> fav.loader.getVisibility() == View.GONE);
        assertEquals(List.of("trip_photo.jpg"), names(fav.fileList));
        assertFalse(File_Share_Pref_Manag.Fav_list_get(fav).contains(plan.getPath()));
        // Unfavouriting only drops the saved path; the file itself stays on disk.
        assertTrue(plan.exists());
    }

    @Test
    public void aFavouriteThatNoLongerExistsIsNotListed() throws Exception {
        File kept = make("Download/kept.pdf");
        File gone = make("Download/gone.pdf");
        // The paths are saved straight into the favourites store, with gone first, without going
        // through any screen.
        ArrayList<String> saved = new ArrayList<>(List.of(gone.getPath(), kept.getPath()));
        File_Share_Pref_Manag.Fav_List_set(RuntimeEnvironment.getApplication(), saved);
        // Deleting the file after saving it leaves a favourite whose path no longer exists.
        assertTrue(gone.delete());

        All_File_Fav_Activity fav = openFavourites();
        assertEquals(List.of("kept.pdf"), names(fav.fileList));
        // One favourite is still valid, so the list view stays visible instead of switching to the
        // empty view.
        assertEquals(View.VISIBLE, fav.dataRecycler.getVisibility());
    }

    @Test
    public void noFavouritesShowsTheEmptyView() throws Exception {
        // Robolectric gives each test a fresh application, so no favourites have been saved when
        // this screen opens.
        All_File_Fav_Activity fav = openFavourites();
        assertTrue(fav.fileList.isEmpty());
        assertEquals(View.VISIBLE, fav.emptyView.getVisibility());
        assertEquals(View.GONE, fav.dataRecycler.getVisibility());
    }
}
