/*
 * Every show method funnels into showText0 or showRes0, which build a short toast and show it at
 * once, so the public names behave identically. makeText alone returns the toast unshown, so the
 * caller can adjust it before showing it.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of a text or a string resource. The names are the ones the screens call; each
 * takes the text or the resource id.
 */
public class ToastUtils {

    public static Toast makeText(Context context, int resId) {
        // No null check here; the context is passed straight on.
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    private static void showText0(Context context, CharSequence text) {
        // A null context or text is skipped silently rather than failing inside Toast.
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static void showRes0(Context context, int resId) {
        // Only the context is checked; an unknown resource id still reaches Toast.makeText, which
        // throws Resources.NotFoundException.
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showText0(context, text);
    }

    public static void show(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showText(Context context, String text) {
        showText0(context, text);
    }

    public static void showToast(Context context, String text) {
        showText0(context, text);
    }

    public static void showToast(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showMessage(Context context, String text) {
        showText0(context, text);
    }

    public static void showTextToast(Context context, String text) {
        showText0(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showRes(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showResId(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showShort(Context context, int resId) {
        showRes0(context, resId);
    }

    public static void showMessageById(Context context, int resId) {
        showRes0(context, resId);
    }
}
