/*
 * Blends two packed ARGB ints for animators, mixing red, green and blue in linear light: each
 * channel is raised to 2.2, mixed by fraction, then raised to 1/2.2, while alpha is mixed
 * directly. The evaluator keeps no state, so the shared INSTANCE can be reused.
 */
package drawable.anim;

import android.animation.TypeEvaluator;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = (float) (startInt >> 24 & 255) / 255.0F;
        float startR = (float) (startInt >> 16 & 255) / 255.0F;
        float startG = (float) (startInt >> 8 & 255) / 255.0F;
        float startB = (float) (startInt & 255) / 255.0F;
        startR = (float) Math.pow((double) startR, 2.2D);
        startG = (float) Math.pow((double) startG, 2.2D);
        startB = (float) Math.pow((double) startB, 2.2D);
        int endInt = (Integer) endValue;
        float endA = (float) (endInt >> 24 & 255) / 255.0F;
        float endR = (float) (endInt >> 16 & 255) / 255.0F;
        float endG = (float) (endInt >> 8 & 255) / 255.0F;
        float endB = (float) (endInt & 255) / 255.0F;
        endR = (float) Math.pow((double) endR, 2.2D);
        endG = (float) Math.pow((double) endG, 2.2D);
        endB = (float) Math.pow((double) endB, 2.2D);
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        // Halfway from black to white gives 0.5 in linear space, which maps back to about 0.73, so
        // red becomes 186 rather than 128.
        r = (float) Math.pow((double) r, 0.45454545454545453D);
        float g = startG + fraction * (endG - startG);
        g = (float) Math.pow((double) g, 0.45454545454545453D);
        float b = startB + fraction * (endB - startB);
        b = (float) Math.pow((double) b, 0.45454545454545453D);
        // For fractions in 0..1 each channel rounds to 0..255 and is shifted into its own byte; an
        // alpha in the top byte can make the int negative, which is normal for packed colors.
        int alpha = Math.round(a * 255.0F) << 24;
        int red = Math.round(r * 255.0F) << 16;
        int green = Math.round(g * 255.0F) << 8;
        int blue = Math.round(b * 255.0F);
        return alpha | red | green | blue;
    }
}
