/*
 * Lazily creates one CacheHelper shared by the whole process, guarded by the singleton's monitor
 * so that concurrent first calls build it only once.
 */
package compat;

import android.content.Context;

import cache.CacheHelper;

public final class InstanceProvider {
    public static final InstanceProvider instance = new InstanceProvider();

    public CacheHelper helper = null;

    public static CacheHelper getHelper(Context ctx) {
        synchronized (instance) {
            if (instance.helper == null) {
                Context applicationContext;
                // Prefers the application context so the helper does not hold on to an activity,
                // and falls back to ctx when that call returns null.
                if (ctx.getApplicationContext() != null) {
                    applicationContext = ctx.getApplicationContext();
                } else {
                    applicationContext = ctx;
                }
                instance.helper = new CacheHelper(applicationContext, 0);
            }

            return instance.helper;
        }
    }
}
