/*
 * Constant state that builds drawables by asking the wrapped state for a fresh inner drawable,
 * putting it into a new WrappedDrawable and setting the inner drawable's callback to that
 * wrapper's callback field. The three newDrawable variants differ only in which resources and
 * theme they pass on. Theme support and changing configurations are answered by the wrapped state.
 */
package drawable.anim;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    public WrappedDrawableState(Drawable.ConstantState wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final Drawable newDrawable() {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        // Each call gets a new inner drawable from the wrapped state, so separate wrappers do not
        // share one inner drawable instance.
        wrappedDrawable.drawable = this.wrapped.newDrawable();
        wrappedDrawable.drawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        wrappedDrawable.drawable = this.wrapped.newDrawable(res);
        wrappedDrawable.drawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        wrappedDrawable.drawable = this.wrapped.newDrawable(res, theme);
        wrappedDrawable.drawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }
}
