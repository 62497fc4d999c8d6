/*
 * Static holder for a shared lock, a registry built at class load and a mutable default night
 * mode.
 */
package appmode;

import registry.ModeRegistry;

public abstract class NightModeState {

    public static final Object lock;
    public static final ModeRegistry registry;
    public static int defaultNightMode = -100;

    static {
        registry = new ModeRegistry();
        lock = new Object();
    }
}
