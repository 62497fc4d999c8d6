// Stand-in for the billing client library: the client that binds the store's billing service and runs requests on it.
package f0;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import billing.PurchaseReceiver;
import billing.StoreBinder;
import com.google.android.gms.internal.play_billing.k2;
import com.google.android.gms.internal.play_billing.t_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Billing client. Connection state 0 is disconnected, 1 connecting, 2 connected and 3 closed.
 * Requests run on a background executor; results reach listeners on the main thread.
 */
public class c_2 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public int connectionState;
    public ServiceConnection serviceConnection;
    /** The bound store; set by BillingServiceConnection. */
    public StoreBinder store;
    /** Library version, sent to the store with each bind and launch. */
    public final String b = "stand-in";
    /** Main-thread handler: launch requests' watchdog and result delivery. */
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Holds the purchases-updated listener in its field b. */
    public final PurchaseReceiver d;
    public final Context e;
    /** Feature flags, set when the service connects. */
    public boolean i, k, l, n, o, p, q, r, u;
    public final h_2 t;

    public c_2(h_2 options, Context context, i_2 listener) {
        this.t = options;
        this.e = context.getApplicationContext();
        this.d = new PurchaseReceiver(listener);
    }

    public final boolean a() {
        return connectionState == 2;
    }

    /** Handler for the 30 s requests. */
    public final Handler b() {
        return c;
    }

    /** Delivers a launch-flow result to the purchases listener on the main thread. */
    public final void c(g_2 result) {
        c.post(() -> d.b.q(result, null));
    }

    /** Result for a request that could not be scheduled. */
    public final g_2 d() {
        return q_2.k;
    }

    /**
     * Runs the task off the main thread and returns its Future, or null when it can't be scheduled.
     * If it is not done after timeoutMs, it is cancelled and onTimeout (if any) runs on the handler.
     */
    public final Future f(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<?> future;
        try {
            future = EXECUTOR.submit(task);
        } catch (RejectedExecutionException ex) {
            t_2.f("BillingClient", "Async task throws exception!", ex);
            return null;
        }
        (handler != null ? handler : c).postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                t_2.e("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    /** Records a log event. */
    public final void g(k2 event) {
        t_2.d("BillingClient", event.a);
    }
}
