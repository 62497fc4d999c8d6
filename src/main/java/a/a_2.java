package a;

/**
 * Takes an entry that its callers hand on and need nothing back from. The entry may be null: the
 * billing flow passes null when it has no product parameters, and a cleared reference gives null.
 */
public final class a_2 {

    public static void c(Object entry) {
    }
}
