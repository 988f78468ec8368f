package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.nd.cosplay.R;

/**
<<<<<<< HEAD
 * 取值为字符串的设置项.<br>
=======
 * 单个选项设置: a value stored under its key.<br>
>>>>>>> widgets
 */
public class ListPreference extends AOPPreference
{
    private final String mKey;
<<<<<<< HEAD
=======
    private final String mDefaultValue;
>>>>>>> widgets
    private String mValue;

    public ListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
<<<<<<< HEAD
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AOPListPreference, 0, 0);
        mKey = typedArray.getString(R.styleable.AOPListPreference_key);
        typedArray.recycle();
=======
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AOPListPreference, 0, 0);
        mKey = a.getString(R.styleable.AOPListPreference_key);
        mDefaultValue = a.getString(R.styleable.AOPListPreference_defaultValue);
        a.recycle();
>>>>>>> widgets
    }

    public String getKey()
    {
        return mKey;
    }

<<<<<<< HEAD
    public String getValue()
    {
        return mValue;
    }

    @Override
    public void reloadValue()
    {
        mValue = getSharedPreferences().getString(mKey, null);
=======
    @Override
    public void reloadValue()
    {
        mValue = getSharedPreferences().getString(mKey, mDefaultValue);
>>>>>>> widgets
    }
}
