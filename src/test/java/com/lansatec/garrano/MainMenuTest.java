/*
 * Checks that the app opens on the main menu alone, and that a dictionary copy broken off part way
 * is made again when the words helper is next built, using the activity that AppTest sets up.
 */
package com.lansatec.garrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import app.garrano.listeners.WordsDatabaseHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MainMenuTest extends AppTest {

    @Test
    public void startShowsTheMainMenuAlone() {
        assertEquals(View.VISIBLE, activity.buttonsFrame.getVisibility());
        for (View frame : new View[]{activity.optionsFrame, activity.gameFrame, activity.resultsFrame,
                activity.settingsFrame, activity.ruleFrame}) {
            assertEquals(View.GONE, frame.getVisibility());
        }
    }

    @Test
    public void aDictionaryCopyThatFailsIsMadeAgainAtTheNextStart() throws Exception {
        File db = activity.getDatabasePath("wgdb.db");
        MainActivity.prefs.edit().putInt("dbver", 0).commit();
        db.delete();
        File blocker = new File(db, "blocker");
        // Setting dbver to 0 and deleting the file leave the helper a copy to make. A directory
        // standing in the file's place then makes that copy fail, so the constructor must throw.
        blocker.mkdirs();
        assertThrows(Error.class, () -> new WordsDatabaseHelper(activity));
        blocker.delete();
        db.delete();
        // What a copy cut short leaves behind.
        Files.write(db.toPath(), new byte[10]);
        new WordsDatabaseHelper(activity);
        assertEquals(activity.getAssets().open("wgdb.db").readAllBytes().length, db.length());
    }
}
