/*
 * Runnable that reads a view's screen position and measured size and initialises a registry's
 * viewport with them, so the viewport's content area is that view's on-screen rectangle.
 */
package com.nd.cosplay.common.uiviewport;

import android.graphics.PointF;
import android.view.View;

/**
 * 视图初始化位置信息
 */
final class ScreenLayoutTask implements Runnable {
    final View view;
    final ViewportRegistry registry;
    final float minScale;
    final float maxScale;

    ScreenLayoutTask(View view, ViewportRegistry registry, float minScale, float maxScale) {
        this.view = view;
        this.registry = registry;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    public void run() {
        int []loc = new int[2];
        // ViewportHelper.postLayout posts this task, so it runs from the view's message queue
        // rather than at call time.
        view.getLocationOnScreen(loc);
        PointF topLeft = new PointF(loc[0], loc[1]); // 外接矩形左上角坐标
        float width = view.getMeasuredWidth();
        float height = view.getMeasuredHeight();
        PointF screenSize = new PointF(width, height);
        // This works out to (0, 0) because topLeft was built from loc.
        PointF anchor = new PointF(topLeft.x - loc[0], topLeft.y - loc[1]); // viewport的锚点

        registry.initViewport(topLeft, screenSize, minScale, maxScale, anchor);
    }
}
