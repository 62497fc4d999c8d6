package com.lansatec.garrano;

import static org.junit.Assert.assertEquals;

import android.view.View;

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
}
