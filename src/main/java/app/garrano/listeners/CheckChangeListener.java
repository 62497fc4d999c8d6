package app.garrano.listeners;

import android.widget.CompoundButton;

import com.lansatec.garrano.MainActivity;

/**
 * Forwards a checked toggle to the audio-permission check. All three modes currently run the same
 * steps.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

   public final MainActivity activity;

      public CheckChangeListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
  switch (mode){
            case 0:{
                   MainActivity x = activity;
                    // A check set from code arrives with ignoreChecks set, so it skips the
                    // permission request. Only a user-made check to true reaches it.
                    if (isChecked && !x.ignoreChecks) {
                        x.audioPermissionDenied = false;
                        x.checkAudioPermission();
                    }
                     // Cleared on every callback, so ignoreChecks suppresses exactly one change,
                     // checked or unchecked.
                     x.ignoreChecks = false;
        return;}
            case 1:{
                   MainActivity x = activity;
                    if (isChecked && !x.ignoreChecks) {
                        x.audioPermissionDenied = false;
                        x.checkAudioPermission();
                    }
                     x.ignoreChecks = false;
        return;}
            default:{
                   MainActivity x = activity;
                    if (isChecked && !x.ignoreChecks) {
                        x.audioPermissionDenied = false;
                        x.checkAudioPermission();
                    }
                     x.ignoreChecks = false;
        return;}
      }
    }
}
