/*
 * Handles dialog button clicks for MainActivity, with the behavior fixed by the mode given at
 * construction: 0 dismisses the buy dialog, 1 dismisses it and starts the purchase flow, 2 stops a
 * running game and returns to the buttons screen, and any other mode requests the audio recording
 * permission. The mode is read on each click, and the button index passed in is not used.
 */
package app.garrano.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.lansatec.garrano.MainActivity;

import config.AppConfig;
import permission.PermissionHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {

   public final MainActivity activity;

      public DialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
  switch (mode){
            case 0:{
                   MainActivity x = activity;
                    x.buyDialog.dismiss();
        return;}
            case 1:{
                   MainActivity x = activity;
                    x.buyDialog.dismiss();
                    x.launchPurchaseFlow();
        return;}
            case 2:{
                   MainActivity x = activity;
                    // Every pending message on delayHandler is dropped first, so a queued computer
                    // turn cannot run after the game has been stopped; computerTurnPending is
                    // cleared to match.
                    x.delayHandler.removeCallbacksAndMessages(null);
                    x.computerTurnPending = false;
                    if (x.tts != null) {
                        x.tts.stop();
                    }
                    x.setButtonsEnabled(true);
                    x.gameRunning = false;
                    // A pause ends too (the clock it restarts is cancelled below), so no later key
                    // press restarts a turn clock.
                    x.resumeGame();
                    x.cancelInactivityTimer();
                    x.cancelTurnTimer();
                    // Zeroing remainingTurnMs after both timers are cancelled leaves no saved turn
                    // time for a later game to pick up.
                    x.remainingTurnMs = 0L;
                    if (x.gameFrame.getVisibility() == View.VISIBLE) {
                        x.gameFrame.setVisibility(View.GONE);
                        x.buttonsFrame.setVisibility(View.VISIBLE);
                    }
        return;}
            default:{
                   MainActivity x = activity;
                    String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                    // Runtime permission requests exist only from API 23 (M) on; on older versions
                    // this mode does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionHelper.requestPermissions(AppConfig.requestCode, x, permissions);
                    }
        return;}
      }
    }
}
