// Stand-in for the pop-up notice library's notice: the views built from R.layout.notice and its settings.
package g0;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lansatec.garrano.R;

public final class c_2 implements Comparable<c_2> {
    /** The body, root f, message text, the context it shows in, and its settings. */
    public final View b;
    public final TextView c;
    public final Context e;
    public final View f;
    public final a_2 h;

    public c_2(Context context, a_2 settings) {
        this.e = context;
        this.h = settings;
        this.f = LayoutInflater.from(context).inflate(R.layout.notice, null);
        this.b = f;
        this.c = (TextView) f.findViewById(R.id.message);
    }

    /**
     * A higher priority shows first; equal priorities show in the order they were made.
     */
    @Override
    public int compareTo(c_2 other) {
        if (h.f != other.h.f) {
            return other.h.f - h.f;
        }
        return Long.compare(h.o, other.h.o);
    }
}
