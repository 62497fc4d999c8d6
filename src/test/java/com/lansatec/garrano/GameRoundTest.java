/*
 * Plays whole rounds through the views a player uses. press finds each key's centre on a keyboard
 * view and taps it, and touch and hold send raw touch events to the steppers. start picks letters
 * and mode, taps start, and waits with real sleeps while the wait dialog shows. Checks read back
 * TextViews, the notice texts, floating score texts found in the window, and activity fields. The
 * bundled word data decides which words each letter set allows, so the word lists and scores below
 * follow from it. Game time moves only through idle.
 */
package com.lansatec.garrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import compat.ViewUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A round from the menu to the results, through the views a player touches. */
public class GameRoundTest extends AppTest {

    /** Taps each letter's key on the keyboard view. */
    private void press(KeyboardView view, String letters) {
        for (char c : letters.toLowerCase().toCharArray()) {
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                // Keys are matched by lower-case label; a letter with no matching key sends no
                // touch.
                if (key.label.toString().equals(String.valueOf(c))) {
                    // A down and an up at the same centre make one key press.
                    touch(view, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f);
                    touch(view, MotionEvent.ACTION_UP, key.x + key.width / 2f, key.y + key.height / 2f);
                }
            }
        }
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The coordinates are relative to the view, and the 1,1 that hold and the tests use lands
        // inside any stepper.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Holds a stepper down for ms. */
    private void hold(int id, long ms) {
        View view = activity.findViewById(id);
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        // While the stepper is held, its repeats run as the clock moves forward.
        idle(ms);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String row(String tag) {
        return ((TextView) activity.resultsFrame.findViewWithTag(tag)).getText().toString();
    }

    /** The texts of the notices shown or waiting. */
    private String notices() {
        StringBuilder all = new StringBuilder();
        for (g0.c_2 notice : e1.d_2.c.b) {
            all.append(notice.c.getText()).append('|');
        }
        return all.toString();
    }

    /** True when a floating text reads text over the window. */
    private boolean floats(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Searches nested groups too, since a floating text can sit at any depth under the
            // decor view.
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)
                    || child instanceof ViewGroup && floats((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    /** Picks the letters and mode on the options screen and starts, waiting for the words to load. */
    private void start(String letters, boolean startsWith) throws InterruptedException {
        press(activity.keyboardView, letters);
        click(startsWith ? R.id.rb1 : R.id.rb2);
        click(R.id.startGameBut);
        Dialog wait = ShadowDialog.getLatestDialog();
        // At most 1000 rounds of 10 ms, about 10 s; idle(0) runs the main-thread work that becomes
        // due, which includes closing the wait dialog.
        for (int tries = 0; wait.isShowing() && tries < 1000; tries++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    /** Types the word on the game keyboard and presses OK. */
    private void play(String word) {
        press(activity.keyboardView2, word);
        click(R.id.wordBut);
    }

    @Test
    public void versusTheComputerOpensOptionsWithTwoPlayersFixed() {
        click(R.id.play2TV);
        // Raises the score before going back, so reading 80 below also shows that the options
        // reset when opened again.
        hold(R.id.scP, 50);
        activity.onBackPressed();
        click(R.id.play1TV);
        assertEquals(View.VISIBLE, activity.optionsFrame.getVisibility());
        assertEquals(View.GONE, activity.buttonsFrame.getVisibility());
        assertFalse(activity.npPlusText.isEnabled() || activity.npMinusText.isEnabled());
        // Even with the full version, the disabled plus keeps the count at 2 against the computer.
        activity.fullVersion = true;
        touch(activity.npPlusText, MotionEvent.ACTION_DOWN, 1, 1);
        touch(activity.npPlusText, MotionEvent.ACTION_UP, 1, 1);
        idle(100);
        assertEquals("2 80 60", text(R.id.etGNP).trim() + " " + text(R.id.etGScore) + " " + text(R.id.etGTime));
    }

    @Test
    public void peopleCountGoesTwoToFourOnlyWithTheFullVersion() {
        click(R.id.play2TV);
        assertTrue(activity.npPlusText.isEnabled() && activity.npMinusText.isEnabled());
        // Without the full version plus leaves the count at 2.
        click(R.id.npP);
        assertEquals("2", text(R.id.etGNP).trim());
        activity.fullVersion = true;
        StringBuilder counts = new StringBuilder();
        for (int id : new int[]{R.id.npP, R.id.npP, R.id.npP, R.id.npM, R.id.npM, R.id.npM}) {
            click(id);
            counts.append(text(R.id.etGNP));
        }
        // Starting from 2, three pluses give 3, 4, then 4 at the cap, and three minuses give 3, 2,
        // then 2 at the floor.
        assertEquals("344322", counts.toString());
    }

    @Test
    public void holdingAStepperRepeatsItsStepAndShowsThePress() {
        click(R.id.play2TV);
        View plus = activity.findViewById(R.id.scP);
        touch(plus, MotionEvent.ACTION_DOWN, 1, 1);
        // The step happens on touch down, from 80 to 90, and while pressed the stepper is darkened
        // to 0.3 of bgColor.
        assertEquals("90", text(R.id.etGScore));
        assertEquals(ViewUtils.adjustColor(activity.bgColor, 0.3f), ((ColorDrawable) plus.getBackground()).getColor());
        idle(250);
        // Held for 250 ms, two repeats of 10 bring the score to 110.
        assertEquals("110", text(R.id.etGScore));
        touch(plus, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(activity.bgColor, ((ColorDrawable) plus.getBackground()).getColor());
        idle(500);
        // After release no repeat runs, so 500 ms more leaves 110.
        assertEquals("110", text(R.id.etGScore));
    }

    @Test
    public void steppersStopAtTheirBounds() {
        click(R.id.play2TV);
        StringBuilder values = new StringBuilder();
        for (int id : new int[]{R.id.scP, R.id.scM, R.id.tmP, R.id.tmM}) {
            View view = activity.findViewById(id);
            touch(view, MotionEvent.ACTION_DOWN, 1, 1);
            idle(5000);
            // At a bound the repeat stops posting itself, so nothing is left scheduled after 5 s.
            assertFalse(activity.mainHandler.hasCallbacks(activity.actionRunnable));
            touch(view, MotionEvent.ACTION_UP, 1, 1);
            values.append(text(R.id.etGScore)).append('/').append(text(R.id.etGTime)).append(' ');
        }
        // Score climbs from 80 to its 300 cap, then falls to its 30 floor; time climbs from 60 to
        // 120, then falls to 20.
        assertEquals("300/60 30/60 30/120 30/20 ", values.toString());
    }

    @Test
    public void lettersKeepAtMostThreeAndAreHighlighted() {
        click(R.id.play2TV);
        press(activity.keyboardView, "abc");
        assertEquals("abc", activity.selectedLetters);
        press(activity.keyboardView, "d");
        // A fourth letter replaces the third: abc plus d gives abd.
        assertEquals("abd", activity.selectedLetters);
        press(activity.keyboardView, "b");
        // Pressing a selected letter removes it: abd minus b gives ad.
        assertEquals("ad", activity.selectedLetters);
        StringBuilder sticky = new StringBuilder();
        for (Keyboard.Key key : activity.keyboard.getKeys()) {
            if (key.sticky) {
                sticky.append(key.label);
            }
        }
        assertEquals("ad", sticky.toString());
        assertEquals("ad", activity.customKeyboardView.hKeys);
        // The label shows the selection in capitals.
        assertEquals("Letters : AD", text(R.id.tvSLet));
        // A pressed key that shows only an icon draws without a label.
        activity.customKeyboardView.setHKeys("");
        Keyboard.Key iconKey = activity.keyboard.getKeys().get(0);
        iconKey.label = null;
        iconKey.icon = new ColorDrawable(Color.RED);
        iconKey.pressed = true;
        activity.customKeyboardView.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void startLoadsTheWordsAndShowsTheGame() throws InterruptedException {
        click(R.id.play2TV);
        click(R.id.startGameBut);
        // With no letters picked, start only shows a notice.
        assertTrue(notices().contains("Select letters first"));
        start("fpv", false);
        // In the mode other than starts-with, the list holds the words that contain every chosen
        // letter, here six.
        assertEquals(Arrays.asList("oversimplification", "oversimplifications", "oversimplified",
                "oversimplifies", "oversimplify", "oversimplifying"), activity.wordList);
        assertEquals(View.GONE, activity.optionsFrame.getVisibility());
        assertEquals(View.VISIBLE, activity.gameFrame.getVisibility());
        assertEquals("FPV 80", text(R.id.tvGL) + " " + text(R.id.tvGS));
        assertEquals("Turn - Player 1|Player 1 : 0|Player 2 : 0|", text(R.id.pcurtv) + "|" + text(R.id.p1tv)
                + "|" + text(R.id.p2tv) + "|" + text(R.id.p3tv));
        idle(1000);
        // The 60 s clock reads 00:59, or 00:58 depending on where the first tick falls.
        assertTrue(text(R.id.tvTimer).matches("00:5[89]"));
    }

    @Test
    public void startsWithModeLoadsWordsBeginningWithTheLettersAndNeedsTwo() throws InterruptedException {
        click(R.id.play2TV);
        start("fpv", true);
        // No word starts with fpv, so no game begins.
        assertTrue(notices().contains("No words fit these letters"));
        // Presses toggle: f, p and v deselect the earlier fpv, which leaves acn, a set that only
        // one word starts with.
        start("fpvacn", true);
        assertTrue(notices().contains("Only one word fits these letters"));
        assertEquals(View.GONE, activity.gameFrame.getVisibility());
        // c and n are deselected and f and l added, which leaves afl.
        start("cnfl", true);
        assertEquals(Arrays.asList("aflame", "afloat", "aflutter"), activity.wordList);
        assertTrue(activity.gameRunning);
    }

    @Test
    public void typingBuildsAnUppercaseWordOfAtMostThirtyLetters() throws InterruptedException {
        click(R.id.play2TV);
        start("afl", true);
        press(activity.keyboardView2, "afl");
        assertEquals("AFL", text(R.id.etWord));
        // The field stops at 30 letters, AFL plus 27 more, and the refused taps raise a notice.
        press(activity.keyboardView2, "abcdefghijklmnopqrstuvwxyzabcd");
        assertEquals("AFLABCDEFGHIJKLMNOPQRSTUVWXYZA", text(R.id.etWord));
        assertTrue(notices().contains("The word is too long"));
        click(R.id.gbBack);
        // Back removes one letter, from 30 to 29.
        assertEquals(29, text(R.id.etWord).length());
        click(R.id.gbClear);
        assertEquals("", text(R.id.etWord));
    }

    @Test
    public void aWordIsCheckedScoredAndPassesTheTurn() throws InterruptedException {
        click(R.id.play2TV);
        start("afl", true);
        play("flame");
        assertTrue(notices().contains("The word must start with the chosen letters"));
        play("aflax");
        assertTrue(notices().contains("No such word in the dictionary"));
        play("a");
        assertTrue(notices().contains("A word needs at least two letters"));
        // Rejected words leave the turn with player 1.
        assertEquals(1, activity.currentPlayer);
        // Empties the field so that aflame is typed on its own.
        click(R.id.gbClear);
        play("aflame");
        // A word scores its length, so AFLAME gives +6, shown as floating text.
        assertTrue(floats((ViewGroup) activity.getWindow().getDecorView(), "AFLAME +6"));
        assertEquals("Player 1 : 6", text(R.id.p1tv));
        // The found word leaves the list, and the turn passes to player 2.
        assertEquals(Arrays.asList("afloat", "aflutter"), activity.wordList);
        assertEquals(2, activity.currentPlayer);
        play("afloat");
        assertEquals(1, activity.currentPlayer);
        // Player 1 plays afloat again after it was found: the score drops from 6 to 5, the turn
        // stays with player 1, and the field is cleared.
        play("afloat");
        assertEquals("Player 1 : 5", text(R.id.p1tv));
        assertEquals(1, activity.currentPlayer);
        assertEquals("", text(R.id.etWord));
    }

    @Test
    public void theTurnClockCostsThreeAndTheFourthTimeoutInARowEndsTheGame() throws InterruptedException {
        click(R.id.play2TV);
        // Holding plus for 1 s raises the turn limit to 120 s, which the clock shows as 01:59
        // after one second.
        hold(R.id.tmP, 1000);
        start("afl", true);
        idle(1000);
        assertTrue(text(R.id.tvTimer).matches("01:5[89]"));
        play("aflame");
        // Player 2 runs out the 120 s: a notice appears, the turn returns to player 1, and player
        // 2's score stays at 0.
        idle(121000);
        assertTrue(notices().contains("Time is up"));
        assertEquals("Player 2 : 0", text(R.id.p2tv));
        assertEquals(1, activity.currentPlayer);
        idle(121000);
        // Player 1's timeout takes 3 off, from 6 to 3.
        assertEquals("Player 1 : 3", text(R.id.p1tv));
        assertEquals(2, activity.currentPlayer);
        idle(121000);
        // Timeouts land about every 120 s. After the third the game is still running, and the 119
        // s more reaches the fourth in a row, which stops it.
        assertTrue(activity.gameRunning);
        idle(119000);
        assertFalse(activity.gameRunning);
        assertEquals(View.GONE, activity.gameFrame.getVisibility());
        assertEquals(View.VISIBLE, activity.buttonsFrame.getVisibility());
        assertTrue(notices().contains("Nobody is playing, the game is stopped"));
    }

    @Test
    public void theComputerPlaysAWordAfterFiveSeconds() throws InterruptedException {
        click(R.id.play1TV);
        start("afl", true);
        play("aflame");
        assertEquals("Turn - Android", text(R.id.pcurtv));
        // During the computer's turn the OK button and the game keyboard are disabled.
        assertFalse(activity.wordButton.isEnabled() || activity.customKeyboardView.getKeyboardEnabled());
        idle(4500);
        // At 4.5 s the computer has not moved yet; by 5 s its word has left the list.
        assertEquals(2, activity.wordList.size());
        idle(500);
        assertEquals(1, activity.wordList.size());
        // Android scores 6 or 8, the length of afloat or aflutter, whichever it picked.
        assertTrue(text(R.id.p2tv).matches("Android : [68]"));
        assertTrue(activity.wordButton.isEnabled() && activity.customKeyboardView.getKeyboardEnabled());
        assertFalse(activity.computerTurnPending);
        assertEquals("Turn - Player 1", text(R.id.pcurtv));
    }

    @Test
    public void allWordsFoundShowTheResultsWithTheComputerAsWinner() throws InterruptedException {
        click(R.id.play1TV);
        start("acm", true);
        // acm allows two words; acme leaves one, and the computer's move after 5 s finds it, which
        // ends the round.
        play("acme");
        idle(5000);
        assertEquals(View.VISIBLE, activity.resultsFrame.getVisibility());
        assertEquals("Winner : Android", text(R.id.tvGRWinner));
        // Player 1 scores 4 for acme, and Android's 5 is the length of the other word.
        assertEquals("Player 1|Score : 4|Words : 1|Android|Score : 5|Words : 1", row("tvrn1") + "|"
                + row("tvrs1") + "|" + row("tvrw1") + "|" + row("tvrn2") + "|" + row("tvrs2") + "|" + row("tvrw2"));
        assertTrue(row("tvrt1").matches("Time : 00:0[01]:\\d\\d"));
        for (int slot = 1; slot < 5; slot++) {
            // Only as many result rows show as there are players, here slots 1 and 2.
            assertEquals(slot <= 2 ? View.VISIBLE : View.GONE,
                    activity.resultsFrame.findViewWithTag("lfrp" + slot).getVisibility());
        }
        click(R.id.endGameBut);
        assertEquals(View.GONE, activity.resultsFrame.getVisibility());
        assertEquals(View.VISIBLE, activity.buttonsFrame.getVisibility());
    }

    @Test
    public void thePlayerFindingTheLastWordEndsTheGameOnce() throws InterruptedException {
        click(R.id.play1TV);
        start("afl", true);
        play("aflame");
        idle(5000);
        // The player takes the last word the computer left.
        play((String) activity.wordList.get(0));
        idle(3500);
        // The number of pieces split on Winner, minus one, counts the notices that name a winner,
        // and it must be exactly one.
        assertEquals(1, notices().split("Winner").length - 1);
    }

    @Test
    public void reachingTheTargetEndsAGameOfThree() throws InterruptedException {
        click(R.id.play2TV);
        activity.fullVersion = true;
        click(R.id.npP);
        // Lowers the target from 80 with the score stepper.
        hold(R.id.scM, 1000);
        start("fpv", false);
        play("pivot");
        // pivot has no f, so it is refused and the turn stays with player 1.
        assertTrue(notices().contains("The word lacks a chosen letter"));
        for (String word : new String[]{"oversimplifications", "oversimplified", "oversimplify", "oversimplification"}) {
            play(word);
        }
        assertEquals("Winner : Player 1", text(R.id.tvGRWinner));
        // Turns go 1, 2, 3, 1: player 1 ends on 19 + 18 = 37, which reaches the lowered target
        // where 19 alone did not.
        assertEquals("Score : 37", row("tvrs1"));
        assertEquals(View.VISIBLE, activity.resultsFrame.findViewWithTag("lfrp3").getVisibility());
        // Three players show slots 1 to 3 but not 4.
        assertEquals(View.GONE, activity.resultsFrame.findViewWithTag("lfrp4").getVisibility());
    }
}
