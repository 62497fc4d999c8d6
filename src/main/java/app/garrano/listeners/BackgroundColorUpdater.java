/*
 * Applies each animated value to a FrameLayout's background, so the animator must produce Integer
 * color values; any other type fails the cast in onAnimationUpdate.
 */
package app.garrano.listeners;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {

   public final FrameLayout layout;

      public BackgroundColorUpdater(FrameLayout layout) {

        this.layout = layout;
    }



    @Override public final void onAnimationUpdate(ValueAnimator animator) {
        int color = (Integer) animator.getAnimatedValue();
        layout.setBackgroundColor(color);
    }
}
