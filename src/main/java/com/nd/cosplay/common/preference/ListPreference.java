package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.nd.cosplay.R;

/**
 * 单个选项设置: a value stored under its key.<br>
 */
public class ListPreference extends AOPPreference
{
    private final String mKey;
    private final String mDefaultValue;
    private String mValue;

    public ListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AOPListPreference, 0, 0);
        mKey = a.getString(R.styleable.AOPListPreference_key);
        mDefaultValue = a.getString(R.styleable.AOPListPreference_defaultValue);
        a.recycle();
    }

    public String getKey()
    {
        return mKey;
    }

    @Override
    public void reloadValue()
    {
        mValue = getSharedPreferences().getString(mKey, mDefaultValue);
    }
}
