/*
 * Holds five fixed int arrays as static constants, with 3, 6, 10, 12 and 2 entries; the abstract
 * class has no instance state and is only read through these fields.
 */
package attrs;

public abstract class StyleAttrs {
    /**
     * Each array is in ascending numeric order, and an entry's index is its position, so inserting
     * a value moves every later index.
     */
    public static final int[] COLOR_ITEM_ATTRS = {
            16843173,
            16843551,
            2130837543
    };
    public static final int[] FONT_FAMILY_ATTRS = {
            2130837632,
            2130837633,
            2130837634,
            2130837635,
            2130837636,
            2130837637
    };
    public static final int[] FONT_ATTRS = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130837630,
            2130837638,
            2130837639,
            2130837640,
            2130837775
    };
    public static final int[] GRADIENT_ATTRS = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    public static final int[] GRADIENT_ITEM_ATTRS = {
            16843173,
            16844052
    };
}
