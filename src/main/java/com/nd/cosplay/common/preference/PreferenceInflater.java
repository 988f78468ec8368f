package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * 从xml资源生成设置树: PreferenceGroup elements nest, ListPreference elements are leaves.<br>
 */
public class PreferenceInflater
{
    private final Context mContext;

    public PreferenceInflater(Context context)
    {
        mContext = context;
    }

    public AOPPreference inflate(int resId)
    {
        XmlResourceParser parser = mContext.getResources().getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        ArrayList<PreferenceGroup> stack = new ArrayList<PreferenceGroup>();
        AOPPreference root = null;
        try
        {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
            {
                if (type == XmlPullParser.START_TAG)
                {
                    String name = parser.getName();
                    AOPPreference pref = name.endsWith("PreferenceGroup")
                            ? new PreferenceGroup(mContext, attrs)
                            : new ListPreference(mContext, attrs);
                    if (root == null)
                    {
                        root = pref;
                    }
                    else
                    {
                        stack.get(stack.size() - 1).addChild(pref);
                    }
                    if (pref instanceof PreferenceGroup)
                    {
                        stack.add((PreferenceGroup) pref);
                    }
                }
                else if (type == XmlPullParser.END_TAG && parser.getName().endsWith("PreferenceGroup"))
                {
                    stack.remove(stack.size() - 1);
                }
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException("preference xml " + resId, e);
        }
        finally
        {
            parser.close();
        }
        return root;
    }
}
