package com.nd.cosplay.ui.topic;
import android.view.View;
import android.view.ViewGroup;
class TopicExploreHelper {
    static void print(View v, String indent) {
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("TREE " + indent + v.getClass().getSimpleName() + id + t + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
