package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
<<<<<<< HEAD
 * 设置项所用的SharedPreferences.<br>
=======
 * 参数设置存储: the app's default SharedPreferences.<br>
>>>>>>> widgets
 */
public class ComboPreferences
{
    public static SharedPreferences get(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
