/*
 * Returns the default SharedPreferences of the context's app, so every caller of get shares one
 * settings store.
 */
package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 设置项所用的SharedPreferences.<br>
 */
public class ComboPreferences
{
    public static SharedPreferences get(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
