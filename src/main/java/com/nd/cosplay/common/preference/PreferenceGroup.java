/*
 * A tree of preferences: the group keeps its children in insertion order, lets callers add, remove
 * and read them by index, and passes reloads down to each child. It also searches its nested
 * groups for a list preference by key.
 */
package com.nd.cosplay.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceGroup extends AOPPreference {
    /**
     * Children in insertion order; indexes used by get and removePreference refer to positions
     * here.
     */
    private ArrayList<AOPPreference> list = new ArrayList<>();
    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int size() {
        return list.size();
    }

    public void addChild(AOPPreference preference) {
        list.add(preference);
    }

    public void removePreference(int index) {
        list.remove(index);
    }

    public AOPPreference get(int index) {
        return list.get(index);
    }

    /**
     * Depth-first search in child order that returns the first ListPreference whose key equals the
     * argument, recursing into nested groups and skipping other child types; returns null if
     * nothing matches.
     */
    public ListPreference findPreference(String key) {
        for (AOPPreference pref : list) {
            if (pref instanceof ListPreference) {
                ListPreference p = ((ListPreference) pref);
                if (p.getKey().equals(key)) {
                    return p;
                }
            } else if (pref instanceof PreferenceGroup) {
                PreferenceGroup pg = ((PreferenceGroup) pref);
                ListPreference p = pg.findPreference(key);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Override
    public void reloadValue() {
        // Nested groups reload their own children in turn.
        for (AOPPreference pref : list) {
            pref.reloadValue();
        }
    }
}
