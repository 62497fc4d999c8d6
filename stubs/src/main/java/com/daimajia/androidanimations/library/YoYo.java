// Stand-in for com.daimajia.androidanimations.library.YoYo (AndroidViewAnimations), which does not load here.
package com.daimajia.androidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

public final class YoYo {

    /**
     * The technique is ignored, and every composer plays the bounce below, unlike the library.
     */
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer();
    }

    public static final class AnimationComposer {
        public long duration = 1000L;
        public int repeat = 0;

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        /** -1 repeats for ever. */
        public AnimationComposer repeat(int times) {
            this.repeat = times;
            return this;
        }

        /** Bounce: the view jumps up and falls back twice, the second jump lower. */
        public void playOn(View target) {
            float unit = target.getResources().getDisplayMetrics().density * 15;
            ObjectAnimator bounce = ObjectAnimator.ofFloat(target, "translationY", 0, 0, -2 * unit, 0, -unit, 0, 0);
            bounce.setDuration(duration);
            bounce.setRepeatCount(repeat);
            bounce.start();
        }
    }
}
