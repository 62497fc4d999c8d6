/*
 * Receives speech recognizer callbacks for MainActivity. Errors are only mapped to a message and
 * logged. A result takes the top match, lowercases it, strips newlines and checks it against the
 * active language. An accepted word is shown in upper case and spoken back, and when useWarEnabled
 * is set a DelayedActionRunnable is posted after a delay. A rejected word shows a notice instead.
 */
package app.garrano.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.lansatec.garrano.MainActivity;
import com.lansatec.garrano.R;

import java.util.ArrayList;

public final class SpeechResultListener implements RecognitionListener {

   public final MainActivity activity;

      public SpeechResultListener(MainActivity activity) {

        this.activity = activity;
    }

       @Override public final void onBeginningOfSpeech() {

    }





    @Override public final void onBufferReceived(byte[] buffer) {
    }
       @Override public final void onEndOfSpeech() {

    }

       @Override public final void onError(int error) {
        String msg;
        // The mapped message goes only to the log, so the user sees nothing here; unknown codes
        // get the generic fallback text.
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                msg = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                msg = "Network error";
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                msg = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                msg = "error from server";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                msg = "Client side error";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                msg = "No speech input";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                msg = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                msg = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                msg = "Insufficient permissions";
                break;
            default:
                msg = "Didn't understand, please try again.";
        }
        Log.e("GARRANO", "GSP FAILED " + msg);
    }

       @Override public final void onEvent(int eventType, Bundle params) {

    }

       @Override public final void onPartialResults(Bundle partialResults) {
    }

       @Override public final void onReadyForSpeech(Bundle params) {

    }
    @Override public final void onResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // An empty match list, or a first match that is empty after stripping newlines, changes
        // nothing on screen.
        if (matches.size() > 0) {
            String word = matches.get(0);
            Log.e("GARRANO", "GOOGLE SPEECH WORD-" + word);
            word = word.toLowerCase().replace("\n", "");
            if (word.length() > 0) {
                // A word counts only if it has no space and holds at least one lowercase Cyrillic
                // letter for langIndex 0, or at least one Latin a to z letter otherwise. For
                // example "кот" passes under langIndex 0 while "cat" fails there. Digits mixed
                // with a letter still pass, since the pattern needs only one letter.
                boolean isValid = !word.contains(" ");
                if (activity.langIndex == 0) {
                    if (!word.matches(".*[а-я].*")) {
                        isValid = false;
                    }
                } else if (!word.matches(".*[a-z].*")) {
                    isValid = false;
                }
                if (!isValid) {
                    activity.showNotice(activity.getResources().getString(R.string.wrong_recognize));
                }
                if (isValid) {
                    activity.wordTextView.setText(word.toUpperCase());
                    activity.speakIfVoice(activity.getResources().getString(R.string.sword) + " " + word);
                    // The delay is 2500 ms when both voice flags are on, leaving room for the
                    // spoken confirmation, and 300 ms otherwise.
                    int delay = (activity.voiceEnabled && activity.fullVoiceEnabled) ? 2500 : 300;
                    if (activity.useWarEnabled) {
                        // The new Handler binds to the Looper of the thread delivering this
                        // callback.
                        new Handler().postDelayed(new DelayedActionRunnable(activity, 0), delay);
                    }
                }
            }
        }
    }

       @Override public final void onRmsChanged(float rmsdB) {
    }
}
