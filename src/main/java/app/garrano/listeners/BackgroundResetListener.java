/*
 * Clears a FrameLayout's background to transparent when an animation it listens to ends, replacing
 * whatever color was last set on it during the animation.
 */
package app.garrano.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.widget.FrameLayout;

public final class BackgroundResetListener extends AnimatorListenerAdapter {

   public final FrameLayout layout;

      public BackgroundResetListener(FrameLayout layout) {

        this.layout = layout;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        layout.setBackgroundColor(Color.TRANSPARENT);
    }
}
