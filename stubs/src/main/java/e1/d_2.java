// Stand-in for the pop-up notice library's manager: a queue that shows one notice at a time.
package e1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import g0.c_2;

import java.util.PriorityQueue;

public final class d_2 {
    public static d_2 c;

    /** The notices waiting; the head is the one on screen. */
    public final PriorityQueue<c_2> b = new PriorityQueue<>();
    public c_2 showing;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the head of the queue over the activity's content for its duration, unless a notice
     * is already showing.
     */
    public void b() {
        if (showing != null || b.isEmpty()) {
            return;
        }
        c_2 next = b.peek();
        showing = next;
        ((ViewGroup) ((Activity) next.e).findViewById(android.R.id.content)).addView(next.f);
        handler.postDelayed(() -> dismiss(next), next.h.b);
    }

    public void dismiss(c_2 notice) {
        if (showing != notice) {
            return;
        }
        ViewGroup parent = (ViewGroup) notice.f.getParent();
        if (parent != null) {
            parent.removeView(notice.f);
        }
        b.remove(notice);
        showing = null;
        b();
    }
}
