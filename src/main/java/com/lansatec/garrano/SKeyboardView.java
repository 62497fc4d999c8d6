/*
 * Draws a soft keyboard on top of the stock KeyboardView rendering. Each key gets a rounded dark
 * or lighter background and an upper-cased label in a font loaded from assets. The label size is
 * found on the first draw that has keys and is then reused. Whether a key looks pressed depends on
 * keyboardEnabled, hKeys, the key's sticky flag and its first code. Drawing a pressed, non-sticky,
 * labeled key also reports its upper-cased label to downListener, so that callback fires on every
 * redraw while the key shows as pressed.
 */
package com.lansatec.garrano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextPaint;
import android.util.AttributeSet;

import compat.ViewUtils;

import java.util.List;

import app.garrano.listeners.PurchaseHistoryCallback;

public class SKeyboardView extends KeyboardView {
    public final GradientDrawable normalBackground = new GradientDrawable();
    public final GradientDrawable pressedBackground = new GradientDrawable();
    /**
     * Text color for ordinary keys; sticky keys and keys whose first code is 0 are drawn in red
     * instead.
     */
    public final int color;
    /**
     * When non-empty, non-sticky keys are not drawn as pressed, except keys whose first code is 0.
     */
    public String hKeys = "";
    /**
     * -1 means not yet measured; onDraw sets it once and never resets it, so a later keyboard with
     * other key widths keeps the first size.
     */
    public int textSize = -1;
    public PurchaseHistoryCallback downListener;
    public boolean keyboardEnabled = true;
    public Typeface typeface = null;

    public SKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int strokeWidth = 2;

        int black = Color.rgb(49, 59, 89);
        int white = Color.WHITE;
        color = Color.rgb(183, 245, 252);
        int selectedColor = ViewUtils.adjustColor(black, 0.7f);

        typeface = Typeface.createFromAsset(context.getAssets(), "oswald.ttf");

        normalBackground.setStroke(strokeWidth, white); // Border
        float radius = 8;
        normalBackground.setCornerRadius(radius);

        normalBackground.setColor(black);

        pressedBackground.setStroke(strokeWidth, white); // Border
        pressedBackground.setCornerRadius(radius);
        pressedBackground.setColor(selectedColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Typeface tf = typeface;
        if (textSize == -1) {
            List<Keyboard.Key> keys = this.getKeyboard().getKeys();

            // With no keys, textSize stays -1 and the search runs again on the next draw.
            if (keys.size() != 0) {
                Rect bounds = new Rect();
                // Only the first key's width is measured, and the result is used for every key.
                int width = keys.get(0).width;
                // half of the key width is kept free around the letter
                int margin = width * 50 / 100;

                // Tries sizes 10 to 560 and keeps the first at which a capital W plus the margin
                // is wider than the key; for a 100 px key that is the first size at which W is
                // wider than 50 px.
                int size = 10;
                while (size <= 560) {
                    TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(size);
                    paint.setTypeface(tf);

                    paint.getTextBounds("W", 0, 1, bounds);
                    if (bounds.width() + margin > width) {
                        textSize = size;
                        break;
                    }

                    size++;
                }

                // If no size up to 560 gets that wide, a fixed 28 is used.
                if (textSize == -1)
                    textSize = 28;
            }
        }

        Paint p = new Paint();
        p.setColor(Color.TRANSPARENT);
        p.setStyle(Paint.Style.FILL);

        p.setTypeface(tf);
        canvas.drawPaint(p);

        int primary = this.color;

        Keyboard keyboard = this.getKeyboard();

        List<Keyboard.Key> keys = keyboard.getKeys();

        for (Keyboard.Key key : keys) {
            GradientDrawable r;
            // With the keyboard disabled, every key is drawn pressed.
            boolean pressed = true;
            if (keyboardEnabled) {
                pressed = key.pressed;
                // While enabled, a key shows as pressed only if it is down and either sticky or
                // hKeys is empty; a key whose first code is 0 then shows its real pressed state
                // regardless.
                pressed &= key.sticky || (hKeys.length() == 0);

                if (key.codes[0] == 0)
                    pressed = key.pressed;
            }

            if (pressed) {
                // This runs during drawing, so the listener is told again on each redraw for as
                // long as the key stays pressed.
                if (!key.sticky && downListener != null && key.label != null) {
                    String letter = key.label.toString();
                    letter = letter.toUpperCase();

                    downListener.onDown(letter);
                }

                r = pressedBackground;
            } else {
                r = normalBackground;
            }

            // Right and bottom edges are pulled in by two pixels, so a key at x 0 with width 100
            // spans 1 to 98 and leaves a gap before the next key.
            int x = key.x;
            int y = key.y;

            // inset by one pixel for the border
            r.setBounds(x + 1, y + 1, x + key.width - 2, y + key.height - 2);
            r.draw(canvas);

            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            paint.setTypeface(tf);
            int textColor = primary;
            if (key.sticky || key.codes[0] == 0) {
                textColor = Color.RED;
            }

            paint.setColor(textColor);

            CharSequence tmpText = key.label;

            if (tmpText != null) {
                String keyText = tmpText.toString();
                keyText = keyText.toUpperCase();

                Rect bounds = new Rect();
                // For the listed characters and for Q, the height used for centering comes from a
                // reference capital rather than from the label itself, so these labels sit on the
                // same baseline as the others.
                if (keyText.equals("\u0419") || keyText.equals("\u0426") || keyText.equals("\u0429") || keyText
                        .equals("\u0401") ||
                        keyText.equals("\u0426") || keyText.equals("\u042a") || keyText.equals("\u0414") || keyText
                        .equals("\u0424"))
                    paint.getTextBounds("\u0410", 0, 1, bounds);
                else if (keyText.equals("Q")) {
                    paint.getTextBounds("A", 0, 1, bounds);
                } else
                    paint.getTextBounds(keyText, 0, keyText.length(), bounds);

                // Center alignment puts x at the key's middle, and adding half the text height to
                // the middle row sets the baseline so the glyph is centered vertically; key y 0,
                // height 80 and text height 30 give a baseline of 55.
                x = key.x + key.width / 2;
                y = key.y + key.height / 2 + bounds.height() / 2;
                canvas.drawText(keyText, x, y, paint);
            }
        }
    }

    public boolean getKeyboardEnabled() {
        return keyboardEnabled;
    }

    public void setDownListener(PurchaseHistoryCallback mListener) {
        this.downListener = mListener;
    }

    public void setHKeys(String hKeys) {
        this.hKeys = hKeys;
    }

    public void setKeyboardEnabled(boolean keyboardEnabled) {
        this.keyboardEnabled = keyboardEnabled;
        // Redraws every key so the new pressed look shows at once.
        this.invalidateAllKeys();
    }
}
