/*
 * Builds a tree of settings items from an XML resource in one pass over the pull parser. Tags
 * ending in PreferenceGroup become groups, every other start tag becomes a ListPreference, and a
 * stack of open groups decides each new item's parent.
 */
package com.nd.cosplay.common.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * 从xml资源生成设置项：PreferenceGroup可嵌套，其余标签为ListPreference.<br>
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
        try
        {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            // The top of the stack is the innermost open group; only groups are pushed, so leaf
            // end tags pop nothing.
            ArrayList<PreferenceGroup> stack = new ArrayList<PreferenceGroup>();
            AOPPreference root = null;
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT)
            {
                if (type == XmlPullParser.START_TAG)
                {
                    // attrs is bound to the parser, so each constructor must read its attributes
                    // now, while the parser sits on that tag.
                    AOPPreference pref = parser.getName().endsWith("PreferenceGroup")
                            ? new PreferenceGroup(mContext, attrs)
                            : new ListPreference(mContext, attrs);
                    if (stack.isEmpty())
                    {
                        // An empty stack means a top-level tag; if more than one appears, the last
                        // one becomes the result.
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
            return root;
        }
        catch (Exception e)
        {
            // Parser errors and constructor failures alike come out as IllegalArgumentException
            // naming the resource id.
            throw new IllegalArgumentException("Cannot inflate preferences " + resId, e);
        }
        finally
        {
            // Runs on every path, including failure.
            parser.close();
        }
    }
}
