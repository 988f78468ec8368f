/*
 * Writes account and session values through SettingsPrefs' several setters and reads them back
 * through its other getters. The checks confirm that each pair of names shares one store. The
 * password is stored in an encoded form, so a plain read returns something other than the text
 * that was saved, and only getEncodedString returns it unchanged.
 */
package com.nd.cosplay.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.nd.cosplay.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings written under one of SettingsPrefs' names and read under another, as the login,
 * register and home screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {
    /**
     * The Robolectric test application's context, so every call below uses the same preferences.
     */
    private final Context context = MyApplication.getAppContext();

    @Test
    public void accountIsStoredEncodedAndReadBack() {
        // The key is unset at the start, so the encoded read returns null instead of failing on an
        // empty value.
        assertNull(SettingsPrefs.getEncodedString(context, "KEY_USER_SESSION_PASSWORD"));
        SettingsPrefs.saveAccountValue(context, "KEY_USER_SESSION_PASSWORD", "pa55 word");
        // A plain read returns something other than the saved text, which shows that
        // saveAccountValue stores the value encoded and does not store the plain text.
        assertFalse("pa55 word".equals(SettingsPrefs.getString3(context, "KEY_USER_SESSION_PASSWORD")));
        assertEquals("pa55 word", SettingsPrefs.getEncodedString(context, "KEY_USER_SESSION_PASSWORD"));

        // Non-ASCII text survives the encode and decode round trip.
        SettingsPrefs.putEncodedString(context, "KEY_USER_SESSION_USER_NAME", "用户");
        assertEquals("用户", SettingsPrefs.getEncodedString(context, "KEY_USER_SESSION_USER_NAME"));
    }

    @Test
    public void userIdAndLoginFlagsReadUnderTheOtherNames() {
        SettingsPrefs.putString2(context, "KEY_USER_SESSION_USER_ID", 10086L);
        assertEquals(10086L, SettingsPrefs.getLong2(context, "KEY_USER_SESSION_USER_ID", 0L));
        // saveUserValue overwrites the value that putString2 wrote under the same key, and
        // getLong2 reads the new one.
        SettingsPrefs.saveUserValue(context, "KEY_USER_SESSION_USER_ID", 7L);
        assertEquals(7L, SettingsPrefs.getLong2(context, "KEY_USER_SESSION_USER_ID", 0L));

        // Until the flag is written, getInt returns the caller's default.
        assertEquals(1, SettingsPrefs.getInt(context, "KEY_USER_SESSION_AUTO_LOGIN", 1));
        SettingsPrefs.putInt2(context, "KEY_USER_SESSION_AUTO_LOGIN", 0);
        assertEquals(0, SettingsPrefs.getInt(context, "KEY_USER_SESSION_AUTO_LOGIN", 1));

        SettingsPrefs.saveUserValue(context, "KEY_USER_SESSION_NICK_NAME", "cos");
        assertEquals("cos", SettingsPrefs.getString3(context, "KEY_USER_SESSION_NICK_NAME"));
        // A key that was never written reads back as null.
        assertNull(SettingsPrefs.getString3(context, "KEY_BAIDU_PUSH_CHANNEL_ID"));
    }
}
