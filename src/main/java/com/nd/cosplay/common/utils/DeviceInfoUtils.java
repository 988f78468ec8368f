/*
 * Gives an identifier for the device and converts between pixels and density-scaled units using
 * the display metrics of the context's resources.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device id for the device login, and unit conversions.
 */
public class DeviceInfoUtils {

    /** The IMEI, or the Android id when the IMEI cannot be read; empty when neither can. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null.
        return id == null ? "" : id;
    }

    /** The IMEI sent with the device login (action 1). */
    public static String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // plus 0.5 gives 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // Uses scaledDensity, which follows the user's font size setting, and rounds like dip2px.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Turns a text size in pixels back into the value setTextSize takes. */
    public static float pxToDp(Context context, float px) {
        // Unlike px2sp, no rounding, so the fraction is kept.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
