/*
 * Base for UI tests. Each test gets a fully set-up MainActivity after 200 ms of its posted
 * main-thread work has run. idle moves Robolectric's paused main-looper clock forward and runs
 * whatever falls due. click taps a view by id.
 */
package com.lansatec.garrano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity in Robolectric with the host's media info, and releases it after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        // Every media file reports a 300 ms duration and is ready with no delay, so players the
        // activity creates can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Reset before each start so a value left by an earlier test does not carry into this one.
        e1.d_2.c = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(200);
    }

    @After
    public void releaseApp() {
        controller.pause().stop().destroy();
    }

    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
    }
}
