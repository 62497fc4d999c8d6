/*
 * Logs when speech output starts an utterance; completion and errors are received but ignored, so
 * nothing here tracks when speaking ends.
 */
package app.garrano.listeners;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

public final class SpeechProgressListener extends UtteranceProgressListener {

       public SpeechProgressListener() {

    }

       @Override public final void onDone(String s) {
    }
       @Override public final void onError(String s) {
    }
       @Override public final void onStart(String s) {
        Log.e("GARRANO", "TTS start speak");
    }
}
