package app.garrano.listeners;

import f0.g_2;

/**
 * Billing setup and query callbacks, also set on the custom keyboard as its key-down listener.
 */
public interface PurchaseHistoryCallback {
    /**
     * Gets the billing result either directly or passed on from onSetupFinished.
     */
    void queryPurchases(g_2 result);

    /** Called from SKeyboardView on each redraw of a pressed key; nothing consumes it. */
    default void onDown(String letter) {
    }

    /** The setup result goes on to queryPurchases. */
    default void onSetupFinished(g_2 result) {
        queryPurchases(result);
    }
}
