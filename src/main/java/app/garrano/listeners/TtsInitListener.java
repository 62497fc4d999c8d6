/*
 * Finishes setting up MainActivity's text-to-speech engine once initialization reports back. On
 * success it selects the language and then either prompts the user to install missing voice data
 * or marks speech active and sets pitch, rate and a progress listener. On failure it only shows a
 * toast.
 */
package app.garrano.listeners;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.lansatec.garrano.MainActivity;
import com.lansatec.garrano.R;

import java.util.ArrayList;
import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

   public final MainActivity activity;

      public TtsInitListener(MainActivity activity) {

        this.activity = activity;
    }



    /**
     * Picks Russian for langIndex 0 and US English otherwise. ttsActive stays false on any failure,
     * so later speech must check it.
     */
    @Override public final void onInit(int status) {
        MainActivity x = activity;
        if (status == TextToSpeech.SUCCESS) {
            String lang;
            int result;
            if (x.langIndex == 0) {
                lang = "ru";
                // Russian is built from the bare language code, with no country.
                result = x.tts.setLanguage(new Locale("ru"));
            } else {
                lang = "en";
                result = x.tts.setLanguage(Locale.US);
            }
            // Missing or unsupported data starts the engine's install-data activity with the
            // chosen language code as the voice to check, and leaves ttsActive unchanged.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(x, x.getResources().getString(R.string.no_lang), Toast.LENGTH_LONG).show();
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                ArrayList<String> list = new ArrayList<>();
                list.add(lang);
                installIntent.putStringArrayListExtra(TextToSpeech.Engine.EXTRA_CHECK_VOICE_DATA_FOR, list);
                x.startActivity(installIntent);
            } else {
                x.ttsActive = true;
                // Pitch and rate of 1.0 are the engine's normal values.
                x.tts.setPitch(1.0f);
                x.tts.setSpeechRate(1.0f);
                x.tts.setOnUtteranceProgressListener(new SpeechProgressListener());
            }
        } else {
            Toast.makeText(x, "Text to speech initialization failed!", Toast.LENGTH_LONG).show();
        }
    }
}
