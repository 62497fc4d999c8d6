// Stand-in for the pop-up notice library's style settings: plain fields that showNotice fills.
package g0;

public final class a_2 {
    /** Message text. */
    public String a;
    /** How long the notice shows, in ms. */
    public int b;
    /** Background colour and border colour (0 hides the border). */
    public int c, d;
    /** Frame style (1 and 2 rounded, 3 plain colour), priority, gravity, side and top margins, width, height. */
    public int e, f, g, h, i, j, k;
    /** When the notice was made, the tie-break of equal priorities. */
    public long o;
    /** Message colour and size, icon side and icon resource, notice type (2 has a button). */
    public int r, s, t, u, w;
    /** A touch dismisses the notice. */
    public boolean y;
    /** Button text, text style, colour, size, divider colour, icon resource; tint of progress types. */
    public String z;
    public int A, B, C, D, E, K;
}
