/*
 * Drives the activity through its screens with the clicks, key taps and back presses a player
 * uses, then checks which frames show. The helpers build on one another: start opens a mode's
 * options, types the first letters with tap on the options keyboard and waits for gameRunning,
 * then play types a word on the game keyboard and submits it. Time passes through idle, so turn
 * clocks, the 60-second return to the menu and delayed steps are checked by advancing it.
 * answerStop and atMenu read the stop dialog and the visible frames.
 */
package com.lansatec.garrano;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Pause, stop, back, inactivity, settings, rules, share, rate and missed word, as a player does them. */
public class ScreensTest extends AppTest {

    /** Taps the key of letter c on a keyboard view. */
    private void tap(KeyboardView view, char c) {
        // Each key whose first code is the character is pressed at its centre: a down event, then
        // an up event 40 ms later on the same spot. A character with no key sends nothing.
        for (Keyboard.Key k : view.getKeyboard().getKeys()) {
            if (k.codes[0] == c) {
                float x = k.x + k.width / 2f, y = k.y + k.height / 2f;
                long t = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Opens the options of a mode, picks "starts with" the letters and starts; "eo" gives eon and eons. */
    private void start(int mode, String letters) throws InterruptedException {
        click(mode);
        click(R.id.rb1);
        // The letters go through the options keyboard, keyboardView, while play uses the game
        // keyboard, keyboardView2.
        for (char c : letters.toCharArray()) {
            tap(activity.keyboardView, c);
        }
        click(R.id.startGameBut);
        // Each round sleeps 10 ms of real time and then runs the looper, so the game gets real
        // time as well as looper time to start. After 500 rounds, about 5 s, the assertion below
        // fails the test.
        for (int i = 0; i < 500 && !activity.gameRunning; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(activity.gameRunning);
    }

    /**
     * Types the word on the game keyboard and submits it with the word button. In a two-player
     * game from eo, eon and then eons end it on the results screen, as the tests below expect.
     */
    private void play(String word) {
        for (char c : word.toCharArray()) {
            tap(activity.keyboardView2, c);
        }
        click(R.id.wordBut);
    }

    /** Answers the stop question, which must be on screen. */
    private void answerStop(int button) {
        // Only the newest dialog is checked, so the stop question must be the last one opened.
        // Idling 100 ms after the answer lets its effects reach the frames.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("End this game?", shadowOf(ask).getMessage().toString());
        ask.getButton(button).performClick();
        idle(100);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(View frame) {
        return frame.getVisibility() == View.VISIBLE;
    }

    private boolean atMenu() {
        MainActivity a = activity;
        // The menu counts as shown only when the button frame is visible and all five other frames
        // are hidden, so a screen left half closed fails the check.
        return shows(a.buttonsFrame) && !shows(a.optionsFrame) && !shows(a.gameFrame) && !shows(a.resultsFrame)
                && !shows(a.settingsFrame) && !shows(a.ruleFrame);
    }

    @Test
    public void pauseStopsTheClockAndResumeGoesOnFromTheTimeLeft() throws InterruptedException {
        start(R.id.play2TV, "eo");
        // The turn starts at 60 s, so 5.5 s later the timer reads 00:54.
        idle(5500);
        assertEquals("00:54", text(R.id.tvTimer));
        click(R.id.gbPause);
        // The time left is taken at the pause so the later checks can show it did not move during
        // 20 s paused or during a trip through the activity's stop and start.
        long left = activity.remainingTurnMs;
        assertEquals("Resume", text(R.id.gbPause));
        // Leaving the app and coming back keeps the game paused.
        controller.pause().stop().start().resume();
        assertEquals("Resume", text(R.id.gbPause));
        idle(20000);
        assertEquals("00:54", text(R.id.tvTimer));
        assertEquals(left, activity.remainingTurnMs);
        click(R.id.gbPause);
        assertEquals("Pause", text(R.id.gbPause));
        // Idling 3.5 s after resuming must take 3 s, within 100 ms, off the time kept at the
        // pause.
        idle(3500);
        assertEquals(left - 3000, activity.remainingTurnMs, 100);
    }

    @Test
    public void stopAsksFirstAndYesEndsTheGame() throws InterruptedException {
        start(R.id.play2TV, "eo");
        click(R.id.gbPause);
        click(R.id.gbStop);
        // The game is paused before stopping so that the end of a paused game can be checked
        // below. No must keep it running on its frame.
        answerStop(BUTTON_NEGATIVE);
        assertTrue(activity.gameRunning && shows(activity.gameFrame));
        click(R.id.gbStop);
        answerStop(BUTTON_POSITIVE);
        assertFalse(activity.gameRunning);
        assertTrue(atMenu());
        // The pause ended with the game: a letter key does not restart its turn clock, which would
        // time out on the options screen 60 s later (a touch keeps the options open past that).
        click(R.id.play2TV);
        tap(activity.keyboardView, 'e');
        idle(5000);
        // The touch comes 5 s after the key, and 57 s after the touch is still under the 60 s
        // limit, so the options must still show.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(57000);
        assertTrue(shows(activity.optionsFrame));
        assertNull(e1.d_2.c.showing);
    }

    @Test
    public void backClosesResultsAsksToStopLeavesScreensAndTwiceExits() throws InterruptedException {
        start(R.id.play1TV, "eo");
        play("eon");
        // After eon the word button is disabled while the computer's move is pending, so the back
        // press cancels that move.
        assertFalse(activity.wordButton.isEnabled());
        activity.onBackPressed();
        answerStop(BUTTON_POSITIVE);
        assertTrue(atMenu());
        // The computer's cancelled move does not come back in the next game when the app returns.
        start(R.id.play2TV, "eo");
        // restart() runs the activity's restart path between stop and start. After 6 s of idling
        // no word may have been found, so nothing from the stopped game was played into this one.
        controller.pause().stop().restart().resume();
        idle(6000);
        assertEquals(0, activity.wordsFound);
        play("eon");
        play("eons");
        assertTrue(shows(activity.resultsFrame));
        // From the results one back press reaches the menu directly, with no stop question, since
        // the game is over.
        activity.onBackPressed();
        assertTrue(atMenu());
        // Options, settings and rules each close with a single back press.
        for (int id : new int[]{R.id.play1TV, R.id.setTV, R.id.helpTV}) {
            click(id);
            assertFalse(atMenu());
            activity.onBackPressed();
            assertTrue(atMenu());
        }
        // At the menu the first back press only shows a toast; the second finishes the activity.
        activity.onBackPressed();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sixtySecondsWithoutATouchReturnToTheMenu() throws InterruptedException {
        for (int id : new int[]{R.id.play2TV, R.id.setTV, R.id.helpTV}) {
            click(id);
            // 50 s, a touch, then 50 s: 100 s have passed but only 50 since the last touch, so the
            // screen stays. The next 10 s reach 60 and return to the menu.
            idle(50000);
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            idle(50000);
            assertFalse(atMenu());
            idle(10000);
            assertTrue(atMenu());
        }
        start(R.id.play2TV, "eo");
        play("eon");
        play("eons");
        assertTrue(shows(activity.resultsFrame));
        // The results screen also returns to the menu after 60 s untouched, and the game no longer
        // runs.
        idle(60000);
        assertTrue(atMenu());
        assertFalse(activity.gameRunning);
    }

    @Test
    public void settingsShowTakeOnlyGoodNamesAndHoldAfterARestart() {
        click(R.id.setTV);
        EditText name1 = activity.settingsFrame.findViewWithTag("etpname1");
        assertEquals("Player 1", name1.getText().toString());
        assertEquals("Player 4", ((EditText) activity.settingsFrame.findViewWithTag("etpname4")).getText().toString());
        assertEquals("English", ((Spinner) activity.findViewById(R.id.langSpinner)).getSelectedItem());
        MainActivity a = activity;
        assertEquals("true true false false", a.voiceCheckBox.isChecked() + " " + a.soundCheckBox.isChecked() + " "
                + a.fullVoiceCheckBox.isChecked() + " " + a.useWarCheckBox.isChecked());
        // Clearing the field and appending one letter leaves A, one letter short of the two
        // needed.
        name1.setText("");
        name1.getText().append("A");
        click(R.id.setSaveBut);
        assertEquals("A name needs at least two letters", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(activity.settingsFrame));
        // With A kept, the edit adding nn! is refused whole because of the !, and the next edit
        // gives Ann 2, the name asserted after the restart.
        name1.getText().append("nn!");
        name1.getText().append("nn 2");
        // Each box flips, turning true true false false into false false true true.
        for (View box : new View[]{a.voiceCheckBox, a.soundCheckBox, a.fullVoiceCheckBox, a.useWarCheckBox}) {
            box.performClick();
        }
        click(R.id.setSaveBut);
        assertTrue(atMenu());
        assertFalse(activity.isFinishing());
        // A second activity is built while the first stays up, so its values can only come from
        // what the save stored.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        a = again.get();
        assertEquals("Ann 2 false false true true", a.players[0].name + " " + a.voiceEnabled + " " + a.soundEnabled
                + " " + a.fullVoiceEnabled + " " + a.useWarEnabled);
        // It is destroyed before the first activity is used again, and the cancel check then runs
        // on the first.
        again.pause().stop().destroy();
        click(R.id.setTV);
        click(R.id.setCancelBut);
        assertTrue(atMenu());
    }

    @Test
    public void aNewLanguageRestartsTheAppInIt() throws InterruptedException {
        click(R.id.setTV);
        ((Spinner) activity.findViewById(R.id.langSpinner)).setSelection(0);
        // Position 0 picks Russian, as the Cyrillic labels, keys and words checked below show.
        // Saving a changed language finishes the activity and queues an intent to start
        // MainActivity again.
        click(R.id.setSaveBut);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        controller.pause().stop().destroy();
        // The new activity is built from that intent and replaces the controller and activity the
        // helpers use.
        controller = Robolectric.buildActivity(MainActivity.class, restart).setup();
        activity = controller.get();
        idle(200);
        assertEquals("Игра с Андроидом", text(R.id.play1TV));
        assertEquals("й", activity.keyboard.getKeys().get(0).label);
        start(R.id.play2TV, "съ");
        // After start, wordList holds words for the chosen letters, here taken from the Russian
        // dictionary.
        assertTrue(activity.wordList.contains("съёмщик"));
    }

    @Test
    public void rulesShowTheScrollableTextAndCloseReturns() {
        click(R.id.helpTV);
        assertTrue(shows(activity.ruleFrame) && !shows(activity.buttonsFrame));
        TextView rules = activity.findViewById(R.id.ruleTV);
        assertTrue(rules.getText().toString().startsWith("GARRANO is a word game"));
        assertTrue(rules.getMovementMethod() instanceof ScrollingMovementMethod);
        click(R.id.ruleCloseBut);
        assertTrue(atMenu());
    }

    @Test
    public void shareRateAndMissedWordStartTheirIntents() {
        String page = "https://play.google.com/store/apps/details?id=com.lansatec.garrano";
        click(R.id.shareTV);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the store page followed by a newline.
        assertEquals(page + "\n", share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.rateTV);
        // With activity checking off, the market link is recorded as started even though nothing
        // handles it.
        assertEquals("market://details?id=com.lansatec.garrano", shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.missTV);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Missing words", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("These words are missing from the game:", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Without a store app (no handler for market://) rate opens the store's web page in a browser.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // checkActivities(true) makes starting an intent that no registered activity resolves
        // throw ActivityNotFoundException. The market link now fails, and rate falls back to the
        // https page, which the browser's filter accepts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.rateTV);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
