package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
<<<<<<< HEAD
 * 从xml资源生成设置项：PreferenceGroup可嵌套，其余标签为ListPreference.<br>
=======
 * 从xml资源生成设置树: PreferenceGroup elements nest, ListPreference elements are leaves.<br>
>>>>>>> widgets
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
<<<<<<< HEAD
        try
        {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            ArrayList<PreferenceGroup> stack = new ArrayList<PreferenceGroup>();
            AOPPreference root = null;
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT)
            {
                if (type == XmlPullParser.START_TAG)
                {
                    AOPPreference pref = parser.getName().endsWith("PreferenceGroup")
                            ? new PreferenceGroup(mContext, attrs)
                            : new ListPreference(mContext, attrs);
                    if (stack.isEmpty())
=======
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
>>>>>>> widgets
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
<<<<<<< HEAD
            return root;
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Cannot inflate preferences " + resId, e);
=======
        }
        catch (Exception e)
        {
            throw new RuntimeException("preference xml " + resId, e);
>>>>>>> widgets
        }
        finally
        {
            parser.close();
        }
<<<<<<< HEAD
=======
        return root;
>>>>>>> widgets
    }
}
