package cache;

import android.content.Context;

/**
 * Holds the context it is built on.
 */
public class CacheHelper {
    /**
     * The same Context object that was passed in is kept.
     */
    public final Context context;

    public CacheHelper(Context context, int kind) {
        this.context = context;
    }
}
