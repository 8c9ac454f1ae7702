/*
 * Checks that NamespacedContext keeps the SDK's storage apart from the app's. Preferences are
 * stored under the given prefix, as in ads:settings. Files, cache and databases go into a
 * subdirectory named by the third argument.
 */
package ads.mediation.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NamespacedContextTest {

    @Test
    public void keepsPreferencesAndFilesApartFromTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        NamespacedContext sdk = new NamespacedContext(app, "ads", "ads_dir");

        // commit, not apply, so the write has finished before the app's preferences are read.
        sdk.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("k", "sdk").commit();
        assertFalse(app.getSharedPreferences("settings", Context.MODE_PRIVATE).contains("k"));
        assertEquals("sdk", app.getSharedPreferences("ads:settings", Context.MODE_PRIVATE).getString("k", null));

        assertEquals(new File(app.getFilesDir(), "ads_dir"), sdk.getFilesDir());
        assertEquals(new File(app.getCacheDir(), "ads_dir"), sdk.getCacheDir());

        // Opening the database creates its file, so the file's existence can then be checked.
        SQLiteDatabase db = sdk.openOrCreateDatabase("ads.db", Context.MODE_PRIVATE, null);
        db.close();
        File dbFile = sdk.getDatabasePath("ads.db");
        assertEquals("ads_dir", dbFile.getParentFile().getName());
        assertTrue(dbFile.exists());
        assertFalse(app.getDatabasePath("ads.db").exists());
    }
}
