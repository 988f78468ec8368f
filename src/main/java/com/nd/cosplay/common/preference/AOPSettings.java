/*
 * Builds preference trees from XML resources and upgrades stored settings between version numbers.
 * getPreferenceGroup inflates a resource into a PreferenceGroup and passes it through
 * initPreference before returning it. The static upgrade methods read a stored version and return
 * early when it equals the current constant. Otherwise they write the current version back with
 * apply(). removePreference searches a group tree for a list preference by key.
 */
package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 参数设置.<br>
 */
public class AOPSettings
{
    public static final String KEY_VERSION = "pref_version_key";
    public static final String KEY_LOCAL_VERSION = "pref_local_version_key";

    public static final int CURRENT_VERSION = 1;
    public static final int CURRENT_LOCAL_VERSION = 1;
    private static final String TAG = "AOPSettings";
    private static final int NOT_FOUND = -1;

    private final Context mContext;

    public AOPSettings(Context context)
    {
        mContext = context;
    }

    /**
     * 初始化.<br>
     */
    private void initPreference(PreferenceGroup preferenceGroup)
    {

    }

    public PreferenceGroup getPreferenceGroup(int preferencesResId)
    {
        PreferenceInflater inflater = new PreferenceInflater(mContext);
        PreferenceGroup root = (PreferenceGroup) inflater.inflate(preferencesResId);

        initPreference(root);
        return root;
    }

    /**
     * Searches depth-first and removes only the first ListPreference whose key matches. It returns
     * true once one is removed, and false if none matches anywhere.
     */
    private static boolean removePreference(PreferenceGroup group, String key)
    {
        for (int i = 0, n = group.size(); i < n; i++)
        {
            AOPPreference child = group.get(i);
            if (child instanceof PreferenceGroup)
            {
                if (removePreference((PreferenceGroup) child, key))
                {
                    return true;
                }
            }

            if (child instanceof ListPreference
                    && ((ListPreference) child).getKey().equals(key))
            {
                group.removePreference(i);
                return true;
            }
        }

        return false;
    }

    /**
     * 升级全局设置的版本号.<br>
     */
    public static void upgradeGlobalPreferences(SharedPreferences pref)
    {
        // The global upgrade only delegates to upgradeOldVersion.
        upgradeOldVersion(pref);
    }

    public static void upgradeLocalPreferences(SharedPreferences pref)
    {
        int version;
        try
        {
            // getInt throws ClassCastException when the key holds a non-int value. That case is
            // treated the same as a missing key, which is version 0.
            version = pref.getInt(KEY_LOCAL_VERSION, 0);
        }
        catch (Exception ex)
        {
            version = 0;
        }

        if (version == CURRENT_LOCAL_VERSION)
        {
            return;
        }

        SharedPreferences.Editor editor = pref.edit();
        if (version == 1)
        {
            editor.remove("pref_video_quality_key");
        }

        // Any version other than the current one, including 0, is overwritten with the current
        // version.
        editor.putInt(KEY_LOCAL_VERSION, CURRENT_LOCAL_VERSION);
        editor.apply();
    }

    private static void upgradeOldVersion(SharedPreferences pref)
    {
        int version;
        try
        {
            version = pref.getInt(KEY_VERSION, 0);
        }
        catch (Exception ex)
        {
            version = 0;
        }

        if (version == CURRENT_VERSION)
        {
            return;
        }

        SharedPreferences.Editor editor = pref.edit();
        // No keys are removed here; only the stored version number is updated.
        editor.putInt(KEY_VERSION, CURRENT_VERSION);
        editor.apply();
    }
}
