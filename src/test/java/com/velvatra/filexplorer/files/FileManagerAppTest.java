/*
 * Checks that Robolectric creates the Application named in the manifest, that it is also what
 * FileManagerApp.getInstance returns, that AppConstants.settings has been set, and that the label
 * the package manager reports matches the app_name string.
 */
package com.velvatra.filexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's manifest, resources and R meet: Robolectric creates the manifest's Application. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerAppTest {

    @Test
    public void applicationFromTheManifestIsCreated() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FileManagerApp);
        assertSame(app, FileManagerApp.getInstance());
        assertNotNull(AppConstants.settings);
        // Comparing the label through the package manager with the string resource checks that the
        // manifest's label and the resources agree.
        assertEquals(app.getString(R.string.app_name), app.getPackageManager()
                .getApplicationLabel(app.getApplicationInfo()).toString());
    }
}
