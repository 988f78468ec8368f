/*
 * Thin helpers over the default shared preferences: typed getters with defaults, and setters that
 * commit each value at once. Many names are aliases (getInt2 of getInt, saveInt of putInt2,
 * saveUserValue of putString2), so a key must be read with the getter of the type it was written
 * with.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The app's settings, all in the default shared preferences. The account name and password are
 * stored encoded (putEncodedString, saveAccountValue) and read back with getEncodedString.
 */
public class SettingsPrefs {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString2(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static String getString2(Context context, String key) {
        // Absent keys read as the empty string here; getString3 gives null instead.
        return getString2(context, key, "");
    }

    /** Null when the key is absent. */
    public static String getString3(Context context, String key) {
        return getString2(context, key, null);
    }

    public static void putString2(Context context, String key, String value) {
        // commit writes synchronously and each call opens its own editor, so every put is a
        // separate write on the calling thread.
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * Despite the name, this overload stores a long; reading that key with getString2 would throw
     * ClassCastException, so use getLong2.
     */
    public static void putString2(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong2(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static int getInt2(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    public static void putInt2(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void saveInt(Context context, String key, int value) {
        putInt2(context, key, value);
    }

    /**
     * Boxes the primitive result, so it is never null.
     */
    public static Boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static boolean getBooleanOrFalse(Context context, String key) {
        return getBoolean2(context, key, false);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putEncodedString(Context context, String key, String value) {
        // Stores Base64 text of the UTF-8 bytes without line breaks; a null value is passed as
        // null, which removes the key.
        String encoded = value == null ? null : Base64.encodeToString(value.getBytes(UTF8), Base64.NO_WRAP);
        putString2(context, key, encoded);
    }

    /** Null when the key is absent. */
    public static String getEncodedString(Context context, String key) {
        String encoded = getString3(context, key);
        if (encoded == null) {
            return null;
        }
        // Decodes with the same flags and charset used when writing; a stored value that is not
        // valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF8);
    }

    /** Account name and password of a new registration, stored like putEncodedString. */
    public static void saveAccountValue(Context context, String key, String value) {
        putEncodedString(context, key, value);
    }

    public static void saveUserValue(Context context, String key, String value) {
        // Stored as plain text, unlike saveAccountValue.
        putString2(context, key, value);
    }

    public static void saveUserValue(Context context, String key, long value) {
        putString2(context, key, value);
    }
}
