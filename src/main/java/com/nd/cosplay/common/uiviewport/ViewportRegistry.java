/*
 * Static registry of named groups, each pairing one Viewport with its layouts. In initViewport the
 * group registers itself as the viewport's listener, so each viewport change fans out to layouts
 * with bit 4 and then to their items with bit 4.
 */
package com.nd.cosplay.common.uiviewport;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * viewport注册器
 */
public class ViewportRegistry implements ViewportListener {

    /**
     * Static map shared across the process; createGroup with an existing name replaces the earlier
     * group.
     */
    private static HashMap<String, ViewportRegistry> groups = new HashMap<String, ViewportRegistry>();

    public Viewport viewport = new Viewport();

    public List<ViewportLayout> layouts = new ArrayList<ViewportLayout>();

    public static ViewportRegistry getOrCreateDefault() {
        // Uses the same key as getDefault; returns the existing group or creates one.
        ViewportRegistry vps = findGroup("defalut");
        if (vps == null) {
            vps = createGroup("defalut");
            return vps;
        }

        return vps;
    }

    public static ViewportRegistry createGroup(final String name) {
        ViewportRegistry vps = new ViewportRegistry();
        groups.put(name, vps);
        return vps;
    }

    public static ViewportRegistry getDefault() {
        return findGroup("defalut");
    }

    public static ViewportRegistry findGroup(final String name) {
        return groups.get(name);
    }

    public void initViewport(PointF tl, PointF size, float minScale, float maxScale, PointF anchor) {
        // The clamp limits equal the starting rectangle, so pans and zooms keep the visible area
        // inside it. tl and size are passed through uncopied, so Viewport keeps those objects.
        PointF min = new PointF(tl.x, tl.y);
        PointF max = new PointF(tl.x + size.x, tl.y + size.y);
        viewport.init(this, tl, size, min, max, minScale, maxScale, anchor);
    }

    public void applyToLayouts(final Viewport vp) {
        for (int i = 0; i < layouts.size(); i++) {
            ViewportLayout layout = layouts.get(i);
            if ((layout.getFlags() & 4) == 4) {
                layout.applyToItems(vp);
            }
        }
    }

    public void onViewportChanged(Viewport source) {
        applyToLayouts(source);
    }

    public Viewport getViewport() {
        return viewport;
    }

    public ViewportLayout findLayout(final String name) {
        for (int i = 0; i < layouts.size(); i++) {
            if (layouts.get(i).getName().equals(name)) {
                return layouts.get(i);
            }
        }
        return null;
    }

    /**
     * Re-applies the current viewport without a change. zoomDelta is then 1 before any zoom and 0
     * after one, so entity scale is not multiplied.
     */
    public void refresh() { applyToLayouts(viewport); }

    public ViewportLayout createLayout(final String name) {
        ViewportLayout layout = new ViewportLayout(this, name);
        layouts.add(layout);
        return layout;
    }
}
