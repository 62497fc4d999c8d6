/*
 * Tests speech output, voice input, the microphone permission flow and sound playback against
 * Robolectric's shadows of the speech engine, recognizer, vibrator and media player. The helpers
 * stand in for the device: ready registers a locale and fires the engine's init, hear delivers one
 * recognizer result, rec presses the record button, and restart rebuilds the activity with or
 * without the permission. The tests check what was spoken, shown, stored and played as idle moves
 * time forward, since speech and sounds follow their triggers after delays.
 */
package com.lansatec.garrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Speech out, the engine's start, voice input, the microphone permission and sounds. */
public class VoiceTest extends AppTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    /** The host's engine starts and knows the locale. */
    private void ready(Locale locale) {
        // The locale must be registered before onInit. Init with no available language takes the
        // install-data path checked in the second test.
        ShadowTextToSpeech.addLanguageAvailability(locale);
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private String spoken() {
        return shadowOf(activity.tts).getLastSpokenText();
    }

    private String str(int id) {
        return activity.getString(id);
    }

    private List<String> notices() {
        // Collects the shown text of each entry of that list, in order.
        return e1.d_2.c.b.stream().map(n -> n.c.getText().toString()).collect(Collectors.toList());
    }

    private void rec(int action) {
        // Sends one touch event with the given action at the record button's origin, so down and
        // up can be sent separately.
        activity.recButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** The host's recognizer hears the text. */
    private void hear(String text) {
        Bundle b = new Bundle();
        // The results hold a single candidate, the given text.
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        shadowOf(activity.speechRecognizer).triggerOnResults(b);
    }

    /** Starts the app again, with the microphone allowed or not. */
    private void restart(boolean mic) {
        controller.pause().stop().destroy();
        // The grant comes before the new activity is built, so it sees the permission from
        // creation.
        if (mic) {
            shadowOf(activity.getApplication()).grantPermissions(MIC);
        }
        e1.d_2.c = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(200);
    }

    @Test
    public void speechFollowsTheEngineAndTheVoiceSettings() {
        // Before the engine is ready, neither a notice nor the clear key speaks, even with full
        // voice on.
        activity.fullVoiceEnabled = true;
        activity.showNotice("early");
        click(R.id.gbClear);
        idle(2000);
        assertNull(spoken());

        ready(Locale.US);
        assertEquals(Locale.US, shadowOf(activity.tts).getCurrentLanguage());
        activity.showNotice("hello");
        // A notice is spoken after a delay: nothing by 900 ms, the text by 1100 ms.
        idle(900);
        assertNull(spoken());
        idle(200);
        assertEquals("hello", spoken());
        click(R.id.gbClear);
        idle(1100);
        assertEquals(str(R.string.swordclear), spoken());

        // With full voice off the clear key no longer speaks, so the spoken list stays at 2, hello
        // and the clear message. With voice off a notice adds nothing either.
        activity.fullVoiceEnabled = false;
        click(R.id.gbClear);
        idle(1100);
        assertEquals(2, shadowOf(activity.tts).getSpokenTextList().size());
        activity.voiceEnabled = false;
        activity.showNotice("quiet");
        idle(1100);
        assertEquals(2, shadowOf(activity.tts).getSpokenTextList().size());
    }

    @Test
    public void engineWithoutTheLanguageAsksForItsDataAndAFailureShowsAToast() {
        // No locale was registered, so a successful init finds no language. That gives a toast, a
        // request to install voice data for en, and speech that stays inactive.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(str(R.string.no_lang), ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.getAction());
        assertEquals(List.of("en"), install.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_CHECK_VOICE_DATA_FOR));
        assertFalse(activity.ttsActive);

        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("Text to speech initialization failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.ttsActive);
    }

    @Test
    public void permissionIsExplainedAskedAndADenialTurnsVoiceOff() {
        // Without the microphone permission the app opens with a dialog explaining it, and
        // recording before then fails with a toast.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(str(R.string.permbody), shadowOf(dialog).getMessage().toString());
        rec(MotionEvent.ACTION_DOWN);
        assertEquals("Speech recognizer not initialized!", ShadowToast.getTextOfLatestToast());

        // Yes asks for exactly the record-audio permission, with request code 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(List.of(MIC), List.of(asked.requestedPermissions));

        activity.fullVoiceEnabled = true;
        activity.useWarEnabled = true;
        activity.fullVoiceCheckBox.setChecked(true);
        activity.useWarCheckBox.setChecked(true);
        // -1 is PERMISSION_DENIED. The denial turns off voice, full voice and war in the fields,
        // the boxes and the stored preferences. The preferences are read with true as the default,
        // so each must be stored as false.
        activity.onRequestPermissionsResult(1, new String[]{MIC}, new int[]{-1});
        assertFalse(activity.voiceEnabled || activity.fullVoiceEnabled || activity.useWarEnabled
                || activity.voiceCheckBox.isChecked() || activity.fullVoiceCheckBox.isChecked() || activity.useWarCheckBox.isChecked());
        for (String key : new String[]{"voice", "fullvoice", "usewar"}) {
            assertFalse(MainActivity.prefs.getBoolean(key, true));
        }
        assertFalse(activity.speechReady);

        // The dialog history is cleared so that any dialog from the restarted app would be caught;
        // with voice stored off, none is shown.
        ShadowAlertDialog.reset();
        restart(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        for (CheckBox box : new CheckBox[]{activity.voiceCheckBox, activity.fullVoiceCheckBox, activity.useWarCheckBox}) {
            // Each round first records a denial; ticking one of the three voice boxes must then
            // bring the explaining dialog back.
            activity.onRequestPermissionsResult(1, new String[]{MIC}, new int[]{-1});
            ShadowAlertDialog.reset();
            box.performClick();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
    }

    @Test
    public void wordsSpokenInAGameAreShownSubmittedAndSounded() throws Exception {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Every media player the app creates is collected in order, to check which sounds were
        // started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        ready(Locale.US);
        shadowOf(activity.getApplication()).grantPermissions(MIC);
        // 0 is PERMISSION_GRANTED, which readies the recognizer.
        activity.onRequestPermissionsResult(1, new String[]{MIC}, new int[]{0});
        assertTrue(activity.speechReady);
        activity.fullVoiceEnabled = true;
        activity.useWarEnabled = true;

        playTwo("st");
        assertTrue(spoken().startsWith(str(R.string.wfound)));
        assertTrue(spoken().endsWith(str(R.string.now_player) + " Player 1"));

        // Pressing record starts listening in the game's language, en-US here, and vibrates for
        // 350 ms.
        rec(MotionEvent.ACTION_DOWN);
        Intent listen = shadowOf(activity.speechRecognizer).getLastRecognizerIntent();
        assertEquals("en-US", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(350, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        rec(MotionEvent.ACTION_UP);
        hear("Stone");
        // The heard word is shown in upper case and spoken back in lower case about a second
        // later. 2.5 s after that it has scored for Player 1, and the turn then passes to Player
        // 2.
        assertEquals("STONE", activity.wordTextView.getText().toString());
        idle(1100);
        assertEquals(str(R.string.sword) + " stone", spoken());
        idle(2500);
        assertEquals(5, activity.players[0].score);
        idle(1100);
        assertTrue(spoken().endsWith(str(R.string.now_player) + " Player 2"));

        int shown = notices().size();
        // A no-match error adds no notice, while a result of two words adds the wrong-recognition
        // notice.
        shadowOf(activity.speechRecognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(shown, notices().size());
        hear("two words");
        assertTrue(notices().contains(str(R.string.wrong_recognize)));
        hear("stone");
        idle(2600);
        hear("stones");
        idle(2600);
        // A player still PREPARED maps to 0, so each of the four must have been started: ok for
        // stone, no for stone heard again, ok for stones, then the win sound.
        assertEquals(List.of(R.raw.ok, R.raw.no, R.raw.ok, R.raw.win), sounds.stream().map(
                m -> m.getState() == ShadowMediaPlayer.State.PREPARED ? 0 : m.getSourceResId()).collect(Collectors.toList()));
        idle(4100);
        assertEquals(str(R.string.winner) + " Player 2", spoken());
        // 4.1 s after the win the winner is announced, and every player has reached END, so each
        // was released.
        assertTrue(sounds.stream().allMatch(m -> m.getState() == ShadowMediaPlayer.State.END));

        // A game stopped on the second player's turn: the next one announces the first player.
        activity.onBackPressed();
        // Back leaves the results. In the next game stone ends Player 1's turn, and the stop is
        // confirmed during Player 2's turn.
        playTwo("st");
        hear("stone");
        idle(2600);
        click(R.id.gbStop);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        playTwo("st");
        assertTrue(spoken().endsWith(str(R.string.now_player) + " Player 1"));
    }

    /** Two players, a game to 6 on the letters, started and announced. */
    private void playTwo(String letters) throws InterruptedException {
        click(R.id.play2TV);
        for (char c : letters.toCharArray()) {
            // Keys go straight to the key listener, skipping touch events, with the letter as its
            // only code.
            activity.keyActionListener.onKey(c, new int[]{c});
        }
        activity.scoreEdit.setText("6");
        click(R.id.startGameBut);
        // Waits up to 100 rounds of 50 ms real time for the game to start, then 1.4 s for its
        // opening announcement.
        for (int i = 0; i < 100 && !activity.gameRunning; i++) {
            Thread.sleep(50);
            idle(10);
        }
        idle(1400);
    }

    @Test
    public void aRussianGameSpeaksAndListensInRussian() {
        // Stored language 0 is Russian, as the ru checks below show. Restarting with the
        // permission lets the new activity use that language and the microphone.
        MainActivity.prefs.edit().putInt("lang", 0).commit();
        restart(true);
        ready(new Locale("ru"));
        assertEquals("ru", shadowOf(activity.tts).getCurrentLanguage().getLanguage());
        rec(MotionEvent.ACTION_DOWN);
        assertEquals("ru", shadowOf(activity.speechRecognizer).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        hear("stone");
        // A Latin word is refused in a Russian game with only the wrong-recognition notice, while
        // a Cyrillic word is shown in upper case.
        assertEquals(List.of(str(R.string.wrong_recognize)), notices());
        hear("кот");
        assertEquals("КОТ", activity.wordTextView.getText().toString());
    }

    @Test
    public void noSoundWithSoundOff() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        click(R.id.setTV);
        // Sound starts on, so one click turns it off before saving; showing the results then
        // creates no media player.
        click(R.id.soundCB);
        click(R.id.setSaveBut);
        activity.showResults();
        assertTrue(sounds.isEmpty());
    }
}
