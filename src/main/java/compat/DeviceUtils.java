/*
 * Groups thin static wrappers around platform calls from newer API levels: notification builder
 * options, a notification channel, a one-shot vibration, broadcast receiver registration, menu
 * item tint and tooltip, and TextView auto-size and font variation settings. Each method forwards
 * its arguments to a single platform call and fixes some values itself, such as the channel id,
 * the importance, the vibration amplitude, the permission and the size unit.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.VibrationEffect;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import billing.PurchaseReceiver;

public abstract class DeviceUtils {
    public static Notification.Builder clearShortcutId(Notification.Builder n) {
        // These builder setters return the same builder, so calls can be chained.
        return n.setShortcutId(null);
    }

    public static void registerReceiver(Context c, PurchaseReceiver r, IntentFilter f, int flags) {
        c.registerReceiver(r, f, flags);
    }

    public static Notification.Builder clearTimeoutAfter(Notification.Builder n) {
        return n.setTimeoutAfter(0L);
    }

    public static Notification.Builder setBadgeIconNone(Notification.Builder n) {
        return n.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder createBuilder(Context c, String channelId) {
        return new Notification.Builder(c, channelId);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager nm) {
        // Uses the same channel id as createAvailabilityChannel, so this lookup finds a channel
        // created there, and it returns null if none exists yet.
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // A high-importance channel; name is the label shown to the user.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static VibrationEffect createOneShotVibration(long duration) {
        // Duration is in milliseconds and must be positive, or createOneShot throws
        // IllegalArgumentException.
        return VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void setGroupAlertAll(Notification.Builder nb) {
        // The builder's return value is dropped because the change is applied to nb itself.
        nb.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void registerBillingReceiver(Context c, PurchaseReceiver r, IntentFilter f, int flags) {
        // Only senders that hold the named permission can deliver to this receiver, and the null
        // handler makes onReceive run on the main thread.
        c.registerReceiver(r, f, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void tintMenuIcon(MenuItem ms, ColorStateList c) {
        ms.setIconTintList(c);
    }

    public static void tintMenuIconMode(MenuItem ms, PorterDuff.Mode mode) {
        ms.setIconTintMode(mode);
    }

    public static void setMenuTooltip(MenuItem ms, CharSequence tooltipText) {
        ms.setTooltipText(tooltipText);
    }

    public static void setUniformAutoSize(TextView tv, int minTextSize, int maxTextSize, int granularity) {
        // Sizes are in pixels, not sp, because the unit is fixed to COMPLEX_UNIT_PX; the preset
        // sizes below use the same unit.
        tv.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, granularity, TypedValue.COMPLEX_UNIT_PX);
    }

    public static void setFontVariation(TextView tv, String fontVariationSettings) {
        tv.setFontVariationSettings(fontVariationSettings);
    }

    public static void setAutoSizePresets(TextView tv, int[] presets) {
        tv.setAutoSizeTextTypeUniformWithPresetSizes(presets, TypedValue.COMPLEX_UNIT_PX);
    }
}
