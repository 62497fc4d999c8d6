/*
 * Delivers a stored text to MainActivity when run: kinds 0 to 3 show it as a notice, any other
 * kind speaks it through the activity's TextToSpeech.
 */
package app.garrano.listeners;

import android.speech.tts.TextToSpeech;

import com.lansatec.garrano.MainActivity;

public final class DelayedSpeakRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String text;

    public DelayedSpeakRunnable(MainActivity mainActivity, String str, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        // The four numbered kinds behave the same; only the default case needs tts to be set up.
        switch (kind) {
            case 0:
                activity.showNotice(text);
                break;
            case 1:
                activity.showNotice(text);
                break;
            case 2:
                activity.showNotice(text);
                break;
            case 3:
                activity.showNotice(text);
                break;
            default:
                // QUEUE_FLUSH cuts off any speech in progress. The last argument is the utterance id.
                activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
                break;
        }
    }
}
