/*
 * Static entry points that bind views to the viewport system. One posts viewport set-up for a
 * screen view; the others add entities to a named group's layout and post their placement.
 */
package com.nd.cosplay.common.uiviewport;

import android.view.View;

public class ViewportHelper {

    public static String defaultName = "";

    // 绑定View在屏幕的位置，初始化Viewport信息
    public static void postLayout(final ViewportRegistry group,
                                  final View view,
                                  final float minScale,
                                  final float maxScale) {
        // Deferred with post so the view's screen position and measured size are read from its
        // message queue, not at call time.
        view.post(new ScreenLayoutTask(view, group, minScale, maxScale));
    }

    // 绑定Entity到layout的布局中
    public static boolean postEntityLayout(final ViewportLayout layout, final ViewEntity entity) {
        boolean hr = layout.addItem(entity);
        // addItem rejects a name already in the layout, and in that case no task is posted.
        if (!hr) return false;
        entity.getView().post(new EntityLayoutTask(entity, layout));
        return true;
    }

    public static boolean clearLayoutItems(final String group, final String layout) {
        ViewportRegistry vp = ViewportRegistry.findGroup(group);
        // Falls back to the default group only when the given name is empty and no group has that
        // name.
        if (vp == null && group.isEmpty())
            vp = ViewportRegistry.getDefault();

        if (vp != null) {
            ViewportLayout lay = vp.findLayout(layout);
            if (lay != null) {
                lay.items.clear();
            }
        }

        // Returns false on every path, including after a clear.
        return false;
    }

    public static boolean addEntityToLayout(final String group, final String layout, final ViewEntity entity) {
        ViewportRegistry vp = ViewportRegistry.findGroup(group);
        if (vp == null && group.isEmpty())
            vp = ViewportRegistry.getDefault();

        if (vp != null) {
            ViewportLayout lay = vp.findLayout(layout);
            if (lay != null) {
                return postEntityLayout(lay, entity);
            }
        }

        return false;
    }
}
