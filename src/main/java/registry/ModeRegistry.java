package registry;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * The weakly held entries that NightModeState visits when the night mode is first applied.
 */
public final class ModeRegistry extends HashSet<WeakReference> {
}
