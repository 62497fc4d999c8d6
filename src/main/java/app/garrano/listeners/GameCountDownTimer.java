/*
 * Drives MainActivity's countdowns by writing straight into its fields, ticking once a second. The
 * turn timer mirrors the time left into remainingTurnMs, the on-screen clock and wordBonus on each
 * tick, and when it runs out it counts a timeout and either moves to the next turn or, after too
 * many, stops the game. The inactivity timer ignores ticks and only acts when it runs out.
 */
package app.garrano.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.lansatec.garrano.MainActivity;
import com.lansatec.garrano.R;

import java.util.concurrent.TimeUnit;

/**
 * Ticks once a second. id 0 is the per-turn timer; any other id is the inactivity timer, which goes back to the main menu.
 */
public final class GameCountDownTimer extends CountDownTimer {
    public final int id;
    public final MainActivity activity;

    public GameCountDownTimer(MainActivity mainActivity, long millisInFuture, int id) {
        super(millisInFuture, 1000L);
        this.id = id;
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        switch (id) {
            case 0:
                MainActivity mainActivity = activity;
                // The timeout is counted before the check, so the first three end the turn and the
                // fourth counted one stops the game.
                mainActivity.timeoutCount++;
                mainActivity.remainingTurnMs = 0L;
                // Time left is zeroed and the timer reference dropped before either branch runs.
                mainActivity.turnTimer = null;
                if (mainActivity.timeoutCount > 3) {
                    mainActivity.cancelTurnTimer();
                    mainActivity.gameRunning = false;
                    mainActivity.gameFrame.setVisibility(View.GONE);
                    mainActivity.buttonsFrame.setVisibility(View.VISIBLE);
                    mainActivity.showNotice(mainActivity.getResources().getString(R.string.not_playing));
                    return;
                }
                mainActivity.showNotice(mainActivity.getResources().getString(R.string.timeout));
                MainActivity mainActivity2 = activity;
                mainActivity2.showWrongWordFeedback(3, mainActivity2.getResources().getString(R.string.timeout));
                // The turn moves on with an empty word once the timeout notice and feedback are
                // shown.
                activity.advanceTurn("");
                return;
            default:
                MainActivity mainActivity3 = activity;
                // Back to the main menu: every frame is hidden except buttonsFrame.
                mainActivity3.cancelInactivityTimer();
                mainActivity3.cancelTurnTimer();
                mainActivity3.remainingTurnMs = 0L;
                mainActivity3.gameRunning = false;
                mainActivity3.resultsFrame.setVisibility(View.GONE);
                mainActivity3.gameFrame.setVisibility(View.GONE);
                mainActivity3.optionsFrame.setVisibility(View.GONE);
                mainActivity3.ruleFrame.setVisibility(View.GONE);
                mainActivity3.settingsFrame.setVisibility(View.GONE);
                mainActivity3.buttonsFrame.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (id) {
            case 0:
                MainActivity mainActivity = activity;
                mainActivity.remainingTurnMs = millisUntilFinished;
                // Whole minutes and the leftover whole seconds, both truncated: 95500 ms gives
                // minutes 1 and seconds 95 - 60 = 35, shown as "01:35".
                mainActivity.timerText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                // The cast binds before the division, so 95500 ms gives a bonus of 95.
                activity.wordBonus = (int) millisUntilFinished / 1000;
                return;
            // The inactivity timer needs no per-second update.
            default:
                return;
        }
    }
}
