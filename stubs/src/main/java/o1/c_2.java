// Stand-in for a floating-text library: the text rises over an anchor view and disappears.
package o1;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class c_2 {
    public final TextView anchor;
    public final String text;
    /** Duration in ms. */
    public int d = 1000;
    /** The three layers of the text, drawn at one place. */
    public TextView g, h, i;
    /** How far the text rises, in px. */
    public float j = 100.0f;

    public c_2(TextView anchor, String text) {
        this.anchor = anchor;
        this.text = text;
    }

    public void a() {
        g = new TextView(anchor.getContext());
        h = new TextView(anchor.getContext());
        i = new TextView(anchor.getContext());
        for (TextView tv : new TextView[]{i, h, g}) {
            tv.setText(text);
        }
    }

    /**
     * Adds the layers over the anchor in the window, moves them up by j px in d ms, then removes
     * them.
     */
    public void b() {
        ViewGroup root = (ViewGroup) anchor.getRootView();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        for (TextView tv : new TextView[]{i, h, g}) {
            root.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setX(at[0]);
            tv.setY(at[1]);
            tv.animate().translationYBy(-j).alpha(0f).setDuration(d).withEndAction(() -> root.removeView(tv));
        }
    }
}
