package app.garrano.listeners;

import android.text.InputFilter;
import android.text.Spanned;

public final class LetterInputFilter implements InputFilter {

       public LetterInputFilter() {

    }

       // Rejects the input if it holds anything other than letters, digits or spaces.
       @Override public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // One bad character drops the whole pasted or typed chunk, not just that character.
        while (start < end) {
            if (Character.isLetterOrDigit(source.charAt(start)) || Character.toString(source.charAt(start)).equals(" ")) {
                ++start;
                continue;
            }
            return "";
        }
        return null;
    }
}
