package q;

import com.lansatec.garrano.MainActivity;

/**
 * The computer's move, posted by startComputerTurn. It plays the word at index through the same
 * path as a player's word, then gives the controls back.
 */
public final class f_2 implements Runnable {
    public final MainActivity activity;
    public final int index;
    public final int kind;

    public f_2(MainActivity mainActivity, int index, int kind) {
        this.activity = mainActivity;
        this.index = index;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity x = activity;
        x.computerTurnPending = false;
        x.wordTextView.setText(((String) x.wordList.get(index)).toUpperCase());
        x.wordClick(x.wordButton);
        x.setButtonsEnabled(true);
    }
}
