/*
 * Handles MainActivity touches in two modes fixed at construction. Mode 0 serves the plus and
 * minus step buttons: it picks the target field and its bounds from the touched view's id and
 * takes the step from the view's tag. It then applies one step on press and schedules
 * actionRunnable to repeat it, and stops on release. Any other mode is push-to-talk: pressing
 * resumes the game, stops speech output and starts the recognizer, and releasing stops it.
 */
package app.garrano.listeners;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lansatec.garrano.MainActivity;
import com.lansatec.garrano.R;

import compat.DeviceUtils;
import compat.ViewUtils;

public final class GameTouchListener implements View.OnTouchListener {

   public final MainActivity activity;

      public GameTouchListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override public final boolean onTouch(View v, MotionEvent event) {
  switch (mode){
            case 0:{
                   MainActivity x = activity;
            // The score field is kept between 30 and 300 and the time field between 20 and 120. If
            // the touched view matches neither pair, the stepField, step and bounds left from an
            // earlier touch are reused.
            if (v.getId() == R.id.scP || v.getId() == R.id.scM) {
                x.stepField = x.scoreEdit;
                x.stepDelta = ViewUtils.parseNumber(v.getTag().toString());
                x.stepMax = 300;
                x.stepMin = 30;
            }
            if (v.getId() == R.id.tmP || v.getId() == R.id.tmM) {
                x.stepField = x.timeEdit;
                x.stepDelta = ViewUtils.parseNumber(v.getTag().toString());
                x.stepMax = 120;
                x.stepMin = 20;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.e("GARRANO", "action down");
                // One step is applied right away. actionRunnable starts after 100 ms so a held
                // button keeps stepping.
                x.mainHandler.postDelayed(x.actionRunnable, 100);
                x.adjustNumberField(x.stepField, x.stepDelta, x.stepMin, x.stepMax);
                // The pressed look is the background color passed through adjustColor with 0.3;
                // the release branch restores the plain background.
                ViewUtils.styleLabel((TextView) v, ViewUtils.adjustColor(x.bgColor, 0.3f), x.textColor);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // An up or a cancel drops every pending callback on mainHandler, not only the repeat.
                x.mainHandler.removeCallbacksAndMessages(null);
                ViewUtils.styleLabel((TextView) v, x.bgColor, x.textColor);
                Log.e("GARRANO", "action UP");
            } else {
                // Moves are left unconsumed.
                return false;
            }
            return true;
        }
            default:{
                   MainActivity x = activity;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x.resumeGame();
                        if (x.tts != null) {
                            x.tts.stop();
                        }
                        // Without speechReady only a toast is shown, and the recognizer is neither
                        // started here nor stopped on release.
                        if (!x.speechReady) {
                            Toast.makeText(x, "Speech recognizer not initialized!", Toast.LENGTH_LONG).show();
                        } else {
                            if (x.fullVoiceEnabled) {
                                Vibrator vibrator = (Vibrator) x.getSystemService(Context.VIBRATOR_SERVICE);
                                // From API 26 (O) the vibration goes through
                                // DeviceUtils.createOneShotVibration; older versions call the
                                // millisecond overload directly, both with 350.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(DeviceUtils.createOneShotVibration(350));
                                } else {
                                    vibrator.vibrate(350);
                                }
                            }
                            x.speechRecognizer.startListening(x.speechIntent);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (x.speechReady) {
                            x.speechRecognizer.stopListening();
                        }
                        break;
                }
        // This mode never consumes the event, and actions other than down and up are ignored.
        return false;}
      }
    }
}
