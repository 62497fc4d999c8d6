package app.garrano.listeners;

import com.lansatec.garrano.MainActivity;

/**
 * The computer's move, posted by startComputerTurn. It plays the word at index through the same
 * path as a player's word, then gives the controls back.
 */
public final class ComputerMoveRunnable implements Runnable {
    public final MainActivity activity;
    public final int index;

    public ComputerMoveRunnable(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        // The flag is cleared before the word is played, so the turn no longer counts as pending
        // when wordClick runs.
        activity.computerTurnPending = false;
        activity.wordTextView.setText(((String) activity.wordList.get(index)).toUpperCase());
        activity.wordClick(activity.wordButton);
        activity.setButtonsEnabled(true);
    }
}
