/*
 * Accessibility delegate that answers any action on its view by logging a fixed error-level
 * message picked by the id given at construction.
 */
package app.garrano.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public final class AccessibilityHelper extends View.AccessibilityDelegate {
    public final int actionId;

    public AccessibilityHelper(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (actionId) {
            case 0:
                Log.e("GARRANO", "ACC11111");
                break;
            case 1:
                Log.e("GARRANO", "ABB2222");
                break;
        }
        // True for every action, ids other than 0 and 1 included, and the superclass handler is
        // never called.
        return true;
    }
}
