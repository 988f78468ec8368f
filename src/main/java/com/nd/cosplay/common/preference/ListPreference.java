/*
 * A settings item whose key comes from the AOPListPreference key attribute in its XML; reloadValue
 * does nothing, so it holds no value of its own to refresh.
 */
package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.nd.cosplay.R;

/**
 * 取值为字符串的设置项.<br>
 */
public class ListPreference extends AOPPreference
{
    private final String mKey;

    public ListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AOPListPreference, 0, 0);
        // Null when the XML omits the key attribute.
        mKey = typedArray.getString(R.styleable.AOPListPreference_key);
        typedArray.recycle();
    }

    public String getKey()
    {
        return mKey;
    }

    @Override
    public void reloadValue()
    {
    }
}
