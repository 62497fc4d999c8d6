package compat;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import path.PathNode;

/**
 * Static view helpers. initApplication keeps the application, whose display density dpToPx uses.
 */
public abstract class ViewUtils {
    /**
     * Null until initApplication; dpToPx uses the system resources until then.
     */
    public static Application application;

    public static void initApplication(Application app) {
        application = app;
    }

    /**
     * Reads a signed whole number such as "80" or "-10". Text that is not a number gives 0.
     */
    public static int parseNumber(String text) {
        try {
            // trim lets " 80 " parse. A value beyond int range also gives 0, and null text throws
            // NullPointerException.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void styleLabel(TextView view, int bgColor, int textColor) {
        view.setBackgroundColor(bgColor);
        view.setTextColor(textColor);
    }

    public static void styleButton(TextView button, int bgColor, int textColor, Typeface font) {
        styleLabel(button, bgColor, textColor);
        button.setTypeface(font);
    }

    public static int dpToPx(int dp) {
        Resources res = application != null ? application.getResources() : Resources.getSystem();
        // For example, 16 dp at density 2.75 gives 44 px; fractions round to the nearest pixel.
        return Math.round(dp * res.getDisplayMetrics().density);
    }

    /**
     * Scales each colour channel by factor and keeps the alpha. A factor below 1 darkens.
     */
    public static int adjustColor(int color, float factor) {
        // min caps a brightened channel: red 200 at factor 1.5 gives 300, stored as 255.
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }

    /**
     * True when both paths have the same number of nodes and each pair has the same type and
     * number of points. A null path gives false.
     */
    public static boolean canMorph(PathNode[] a, PathNode[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; ++i) {
            // Only the counts of points are compared, not their values.
            if (a[i].type != b[i].type || a[i].points.length != b[i].points.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * New nodes with copied points, so writing to the copy leaves the source unchanged.
     */
    public static PathNode[] deepCopy(PathNode[] source) {
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; ++i) {
            // points is a float array, so clone copies every value.
            copy[i] = new PathNode(source[i].type, source[i].points.clone());
        }
        return copy;
    }
}
