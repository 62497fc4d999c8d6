/*
 * Runs one MainActivity task chosen by an action code fixed at construction, meant to be posted to
 * a handler. Codes 0 to 3 click the word button, keep repeating a number-field adjustment, set the
 * sub button's visibility from fullVersion and dismiss the buy dialog. Any other code records
 * "fullver" in extraList, stores a new c_2 in the activity's billingClient field and tries to bind
 * the Play Store billing service. Every setup outcome except a successful bind is passed straight
 * to a PurchaseHistoryChecker built for the activity.
 */
package app.garrano.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import billing.BillingServiceConnection;
import com.google.android.gms.internal.play_billing.k2;
import com.google.android.gms.internal.play_billing.t_2;
import com.lansatec.garrano.MainActivity;

import f0.c_2;
import f0.g_2;
import f0.h_2;
import f0.o_2;
import f0.q_2;

import java.util.List;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public DelayedActionRunnable(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.wordClick(activity.wordButton);
                return;
            case 1:
                MainActivity mainActivity = activity;
                // Reposts actionRunnable to run again 100 ms later.
                mainActivity.mainHandler.postDelayed(mainActivity.actionRunnable, 100L);
                // The repost comes before the adjustment, so the field keeps changing every 100 ms
                // until actionRunnable is removed from mainHandler.
                mainActivity.adjustNumberField(mainActivity.stepField, mainActivity.stepDelta, mainActivity.stepMin, mainActivity.stepMax);
                return;
            case 2:
                // 8 is View.GONE and 0 is View.VISIBLE, so the full version hides the button.
                activity.subButton.setVisibility(activity.fullVersion ? 8 : 0);
                return;
            case 3:
                // buyDialog must be non-null when this runs; the field is cleared after
                // dismissing.
                activity.buyDialog.dismiss();
                activity.buyDialog = null;
                return;
            default: {
                MainActivity mainActivity2 = activity;
                mainActivity2.extraList.add("fullver");
                final h_2 pendingOptions = new h_2(false);
                if (!pendingOptions.a) {
                    throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                }
                c_2 billingClient = new c_2(pendingOptions, mainActivity2, mainActivity2);
                mainActivity2.billingClient = billingClient;
                final PurchaseHistoryChecker purchaseHistoryChecker = new PurchaseHistoryChecker(mainActivity2);
                g_2 setupResult;
                // When a() returns true, success is reported through g and no bind is tried;
                // otherwise connectionState picks the path: 1 means a connect is already under
                // way, 3 means the client was closed, and any other value starts a new bind.
                if (billingClient.a()) {
                    t_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                    billingClient.g(o_2.success(6));
                    setupResult = q_2.alreadyConnected;
                } else {
                    // reason stays 1 only when the first matching service has no serviceInfo; the
                    // other failures set 39, 40 or 41 below.
                    int reason = 1;
                    k2 failureEvent;
                    if (billingClient.connectionState == 1) {
                        t_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                        setupResult = q_2.alreadyConnecting;
                        failureEvent = o_2.a(37, 6, setupResult);
                    } else if (billingClient.connectionState != 3) {
                        billingClient.connectionState = 1;
                        t_2.d("BillingClient", "Starting in-app billing setup.");
                        billingClient.serviceConnection = new BillingServiceConnection(billingClient, purchaseHistoryChecker);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        // Only the first resolved service is examined.
                        List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                        if (services != null && !services.isEmpty()) {
                            ServiceInfo serviceInfo = services.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                // The match must come from the com.android.vending package and
                                // carry a class name, otherwise reason 40 is used.
                                if ("com.android.vending".equals(packageName) && name != null) {
                                    ComponentName componentName = new ComponentName(packageName, name);
                                    Intent bindIntent = new Intent(intent);
                                    bindIntent.setComponent(componentName);
                                    bindIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                                    // Flag 1 is Context.BIND_AUTO_CREATE. On success the method
                                    // returns without calling onSetupFinished, since
                                    // purchaseHistoryChecker was handed to the
                                    // BillingServiceConnection above instead.
                                    if (billingClient.e.bindService(bindIntent, billingClient.serviceConnection, 1)) {
                                        t_2.d("BillingClient", "Service was bonded successfully.");
                                        return;
                                    }
                                    t_2.e("BillingClient", "Connection to Billing service is blocked.");
                                    reason = 39;
                                } else {
                                    t_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                    reason = 40;
                                }
                            }
                        } else {
                            // No service answers the bind intent.
                            reason = 41;
                        }
                        // Back to 0, so a later run takes the bind path again instead of the
                        // in-progress one.
                        billingClient.connectionState = 0;
                        t_2.d("BillingClient", "Billing service unavailable on device.");
                        setupResult = q_2.serviceUnavailable;
                        failureEvent = o_2.a(reason, 6, setupResult);
                    } else {
                        t_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                        setupResult = q_2.clientClosed;
                        failureEvent = o_2.a(38, 6, setupResult);
                    }
                    billingClient.g(failureEvent);
                }
                // Reached by every path except a successful bind, with the result picked above.
                purchaseHistoryChecker.onSetupFinished(setupResult);
                return;
            }
        }
    }
}
