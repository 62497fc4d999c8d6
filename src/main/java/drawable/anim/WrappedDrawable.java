/*
 * Each Drawable override hands its call straight to the held drawable, and bounds reach it only
 * through onBoundsChange. The wrapped drawable's invalidate and schedule requests come back
 * through this wrapper's own host only once the callback field is set as that drawable's callback.
 */
package drawable.anim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws through the wrapped drawable. The callback routes the wrapped drawable's invalidate and
 * schedule requests to this wrapper.
 */
public class WrappedDrawable extends Drawable {
    /**
     * Every override reads this field on each call, so assigning a new drawable takes effect at
     * the next draw, but it gets this wrapper's bounds only at the next bounds change.
     */
    public Drawable drawable;

    public final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public WrappedDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.drawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.drawable.getOpacity();
    }
}
