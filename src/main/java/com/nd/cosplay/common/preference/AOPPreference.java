/*
 * Base for preference items built from XML attributes. The constructor reads the title from the
 * first attribute of the AOPPreference styleable, and subclasses implement reloadValue to read
 * their own values. The backing SharedPreferences comes from ComboPreferences.get, fetched on
 * first request and then cached.
 */
package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.nd.cosplay.R;

/**
 * Preference基类.<br>
 */
public abstract class AOPPreference
{
    private final Context mContext;
    private SharedPreferences mSharedPreferences;
    private final String mTitle;

    public AOPPreference(Context context, AttributeSet attrs)
    {
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AOPPreference, 0, 0);
        mTitle = typedArray.getString(0);
        // The TypedArray is recycled once the title string has been copied out.
        typedArray.recycle();
    }

    /** 根据参数信息读取对应设置的值 */
    public abstract void reloadValue();

    public SharedPreferences getSharedPreferences()
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = ComboPreferences.get(mContext);
        }

        return mSharedPreferences;
    }

    /** 获取标题值 */
    public String getTitle()
    {
        return mTitle;
    }
}
