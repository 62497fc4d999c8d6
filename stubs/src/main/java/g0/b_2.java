// Stand-in for the pop-up notice library's touch listener: a touch on the notice dismisses it.
package g0;

import android.view.MotionEvent;
import android.view.View;

public final class b_2 implements View.OnTouchListener {
    public final c_2 notice;

    public b_2(c_2 notice) {
        this.notice = notice;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            e1.d_2.c.dismiss(notice);
        }
        return true;
    }
}
