package p;

/**
 * Holds the shared lock object that permission and drawable lookups read.
 */
public final class a_2 {
    public static final Object a = new Object();
}
