/*
 * Covers the full-version purchase path from start to unlock. start can register a StoreBinder as
 * the store's billing service so the billing client binds to it, then starts the activity. settle
 * mixes real sleeps with main-looper runs, since store replies arrive from another thread.
 * answerPurchaseScreen taps buy, takes the purchase intent out of the proxy billing activity the
 * app starts, and gives the proxy either a canceled or a paid result. @After destroys whichever
 * controller was started last.
 */
package com.lansatec.garrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import billing.StoreBinder;
import com.android.billingclient.api.ProxyBillingActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

/** Buying and restoring the full version, with no store and with a test-installed stand-in store. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private ActivityController<MainActivity> controller;

    /**
     * Installs the store (if any) as com.android.vending's billing service, starts the app and
     * idles past the 100 ms billing setup and the 3 s guard against repeated purchase taps.
     */
    private MainActivity start(StoreBinder store) {
        if (store != null) {
            Application app = RuntimeEnvironment.getApplication();
            // The service is named under the store package and given the BIND action filter, so
            // the billing client's bind intent resolves to it.
            ComponentName name = new ComponentName("com.android.vending", StoreBinder.class.getName());
            ShadowPackageManager pm = shadowOf(app.getPackageManager());
            pm.addServiceIfNotPresent(name);
            pm.addIntentFilterForService(name, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
            // Binding to that name hands the StoreBinder back as the service binder.
            shadowOf(app).setComponentNameAndServiceForBindService(name, store);
        }
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        e1.d_2.c = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return controller.get();
    }

    /** Lets the store requests finish off the main thread and their results reach it. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms, about 3 s; after that it returns even if done is still
        // false, and the caller's assertions report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void release() {
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutStoreThreePlayersOpenTheBuyDialogAndYesBuysNothing() {
        MainActivity a = start(null);
        assertFalse(a.billingClient.a());
        assertFalse(a.fullVersion);
        // Without the full version, raising the count past 2 opens the buy dialog instead and
        // leaves the count at 2.
        a.findViewById(R.id.npP).performClick();
        assertTrue(a.buyDialog.isShowing());
        assertEquals("2", ((EditText) a.findViewById(R.id.etGNP)).getText().toString().trim());
        // Yes closes the dialog, and with no store nothing is launched.
        a.buyDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.buyDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void ownedFullVersionUnlocksAtStart() throws Exception {
        StoreBinder store = new StoreBinder();
        // The last argument is true here and false in the next test, which lets this test find the
        // full version already owned at start.
        store.sell("fullver", "inapp", "$1.99", true);
        MainActivity a = start(store);
        settle(() -> a.fullVersion);
        assertTrue(a.fullVersion);
        assertEquals(View.GONE, a.subButton.getVisibility());
        // The unlock is also kept in the activity preferences, which is what lets a later start
        // with no store unlock.
        assertTrue(a.getPreferences(0).getBoolean("hasfull", false));
    }

    @Test
    public void buyingThroughTheStoreUnlocksTheNextStartAndACanceledScreenBuysNothing() throws Exception {
        StoreBinder store = new StoreBinder();
        store.sell("fullver", "inapp", "$1.99", false);
        MainActivity a = start(store);
        // Waits until the product list is filled, since the buy tap below starts from it.
        settle(() -> !a.skuList.isEmpty());
        assertFalse(a.fullVersion);

        answerPurchaseScreen(a, null);
        // A canceled screen leaves the store holding no inapp purchase.
        assertTrue(store.purchases("inapp").isEmpty());
        assertFalse(a.fullVersion);

        // Lets the 3 s guard from the first tap run out, so the second tap starts a new purchase.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        answerPurchaseScreen(a, store);
        // Waits until the app has acknowledged the purchase in the store.
        settle(() -> store.purchases("inapp").toString().contains("\"acknowledged\":true"));
        assertEquals(1, store.purchases("inapp").size());
        assertTrue(store.purchases("inapp").get(0).contains("\"acknowledged\":true"));

        // The first activity is destroyed here; start reassigns controller, and @After then
        // releases the second one.
        controller.pause().stop().destroy();
        // No store this time, so the unlock can only come from what the first run saved.
        MainActivity next = start(null);
        settle(() -> next.fullVersion);
        assertEquals(View.GONE, next.subButton.getVisibility());
        // With the full version, one tap on plus raises the count from 2 to 3 instead of opening
        // the buy dialog.
        next.findViewById(R.id.play2TV).performClick();
        next.findViewById(R.id.npP).performClick();
        assertEquals("3", ((EditText) next.findViewById(R.id.etGNP)).getText().toString().trim());
    }

    /**
     * Taps the buy button and runs the purchase screen it starts; the store (null: none) answers
     * it, or the screen is canceled.
     */
    private void answerPurchaseScreen(MainActivity a, StoreBinder store) throws Exception {
        a.subButton.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        // The proxy carries the purchase screen as a PendingIntent, and its saved intent holds the
        // sku the app asked for.
        PendingIntent buy = started.getParcelableExtra("BUY_INTENT");
        Intent purchaseScreen = shadowOf(buy).getSavedIntent();
        assertEquals("fullver", purchaseScreen.getStringExtra("sku"));
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, started).setup().get();
        // The proxy launched the purchase screen for a result. Answering its request code plays
        // the store's reply: canceled with no data, or OK with the data store.buy returns.
        int request = shadowOf(proxy).getLastIntentSenderRequest().requestCode;
        shadowOf(proxy).callOnActivityResult(request, store == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                store == null ? null : store.buy(purchaseScreen));
        // The proxy finishes either way, and the idle that follows delivers the result to the app.
        assertTrue(proxy.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
