// Stand-in for com.daimajia.androidanimations.library.Techniques (AndroidViewAnimations), which does not load here.
package com.daimajia.androidanimations.library;

public enum Techniques {
    /**
     * Only Bounce, of the library's many techniques.
     */
    Bounce
}
