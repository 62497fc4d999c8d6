/*
 * Handles keys from the custom on-screen keyboard; every callback but onKey does nothing. While a
 * game runs, a key appends its upper-case letter to the current word, up to 30 letters, and the
 * new word is spoken. Otherwise it toggles the lower-case letter in selectedLetters, which holds
 * at most three, then refreshes the letter keys and speaks the selection.
 */
package app.garrano.listeners;

import android.inputmethodservice.KeyboardView;
import android.util.Log;

import com.lansatec.garrano.MainActivity;
import com.lansatec.garrano.R;

public final class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    public final MainActivity activity;

    public KeyboardActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void swipeRight() {
    }

    @Override
    public final void swipeLeft() {
    }

    @Override
    public final void swipeUp() {
    }

    @Override
    public final void swipeDown() {
    }

    @Override
    public final void onText(CharSequence charSequence) {
    }

    @Override
    public final void onRelease(int i) {
    }

    @Override
    public final void onPress(int i) {
    }

    @Override
    public final void onKey(int i, int[] iArr) {
        String replace;
        MainActivity activity = this.activity;
        // Keys are ignored entirely while the keyboard is disabled.
        if (activity.customKeyboardView.getKeyboardEnabled()) {
            char c = (char) i;
            // iArr must hold at least one code, as its first entry is logged.
            Log.e("SKEYB", "on key-" + Character.toString(c) + "-" + Integer.toString(iArr[0]));
            // resumeGame runs first, so gameRunning is read after any resume it performs.
            this.activity.resumeGame();
            if (this.activity.gameRunning) {
                String obj = this.activity.wordTextView.getText().toString();
                // A word of exactly 30 letters takes no more; only a notice is shown.
                if (obj.length() == 30) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.showNotice(mainActivity.getResources().getString(R.string.maxlet));
                    return;
                }
                String str = obj + Character.toString(c).toUpperCase();
                this.activity.wordTextView.setText(str);
                MainActivity mainActivity2 = this.activity;
                mainActivity2.speakIfVoice(mainActivity2.getResources().getString(R.string.sword) + " " + str);
                return;
            }
            String letter = Character.toString(c).toLowerCase();
            // With three letters selected, a new letter replaces the last one
            if (this.activity.selectedLetters.length() == 3) {
                // A letter already selected is removed instead: "abc" with b gives "ac", with d
                // gives "abd".
                if (!this.activity.selectedLetters.contains(letter)) {
                    replace = this.activity.selectedLetters.substring(0, 2) + letter;
                } else {
                    replace = this.activity.selectedLetters.replace(letter, "");
                }
            } else if (!this.activity.selectedLetters.contains(letter)) {
                replace = this.activity.selectedLetters + letter;
            } else {
                replace = this.activity.selectedLetters.replace(letter, "");
            }
            MainActivity mainActivity5 = this.activity;
            mainActivity5.selectedLetters = replace;
            mainActivity5.updateLetterKeys(false);
            // An empty selection speaks the slett string alone; otherwise sellet1 is followed by
            // the selected letters.
            this.activity.speakIfVoice(this.activity.selectedLetters.length() == 0 ? this.activity.getResources().getString(R.string.slett) : this.activity.getResources().getString(R.string.sellet1) + " " + this.activity.selectedLetters);
        }
    }
}
