// Stand-in for the Play services status record (ParcelCreator kind 10): the constructor ParcelCreator calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    /**
     * The arguments are dropped here; Play services' Status keeps them, for example for
     * getStatusCode.
     */
    public Status(int statusCode, String message, PendingIntent pendingIntent, common.ErrorDetail errorDetail) {
    }
}
