/*
 * Named list of viewport elements inside one registry group. When the group's viewport changes,
 * applyToItems passes it to each element whose flags have bit 4.
 */
package com.nd.cosplay.common.uiviewport;

import java.util.ArrayList;
import java.util.List;

/**
 * 元素单元
 */
public class ViewportLayout {

    /**
     * Shared by all layouts, so each generated name gets a new number, for example layout_2.
     */
    private static int layoutCounter = 0;

    private ViewportRegistry group = null; // 所属组别

    private int flags = 0;
    private String name = "";
    private boolean enabled = true;

    public List<ViewportElement> items = new ArrayList<ViewportElement>();

    public ViewportLayout(ViewportRegistry group, final String name) {
        this.group = group;
        // reset clears name, so the given or generated name is set after it.
        reset();
        this.name = name;
        if (this.name.isEmpty()) {
            this.name = generateName();
        }
    }

    public static String generateName() {
        layoutCounter++;
        return "layout_" + String.valueOf(layoutCounter);
    }

    private void reset() {
        // Bit 4 is on by default, so ViewportRegistry.applyToLayouts includes a new layout.
        flags = 6;
        name = "";
        enabled = true;
        items.clear();
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void applyToItems(final Viewport vp) {
        for (int i = 0; i < items.size(); i++) {
            ViewportElement item = items.get(i);
            if ((item.getFlags() & 4) == 4)
                item.applyViewport(vp);
        }
    }

    public boolean hasItem(final String name) {

        boolean result = false;
        // Scans the whole list without stopping at the first match, and returns false for an empty
        // list.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(name))
                result = true;
        }

        return result;
    }

    public boolean addItem(ViewportElement item) {

        boolean hr = false;
        if (!hasItem(item.getName())) {
            items.add(item);
            // Back-reference that lets the element reach its group's viewport through
            // getLayout().getGroup().
            item.setLayout(this);
            hr = true;
        }

        return hr;
    }

    public ViewportRegistry getGroup() { return group; }

    public int getFlags() {
        return flags;
    }

    public String getName() { return name; }
}
