/*
 * Runnable posted to an entity's view that places the entity once the view has a parent. It works
 * out the view's screen top-left, multiplies the entity's scale by the group viewport's scale, and
 * lays the view out through applyViewport. Only after that does it mark the entity as laid out.
 */
package com.nd.cosplay.common.uiviewport;

import android.graphics.PointF;
import android.view.View;

/**
 * 视图位置初始化
 */
final class EntityLayoutTask implements Runnable {

    final ViewEntity entity;
    final ViewportLayout layout;

    EntityLayoutTask(ViewEntity entity, ViewportLayout layout) {
        this.entity = entity;
        this.layout = layout;
    }

    @Override
    public void run() {

        PointF topLeft = new PointF(); // 外接矩形左上角坐标

        if (entity.getView() != null) {
            // 获取相对父布局的坐标
            View parent = (View) entity.getView().getParent();
            if (parent != null) {

                Viewport vp = layout.getGroup().getViewport();

                int[] loc = new int[2];
                parent.getLocationOnScreen(loc); // 转为相对屏幕的绝对坐标

                // The parent's screen location plus the view's offset inside the parent gives the
                // view's own screen top-left.
                topLeft.x = loc[0] + entity.getView().getLeft();
                topLeft.y = loc[1] + entity.getView().getTop();

                entity.setPosition(topLeft);

                // 转为相对viewport的位置
                vp.screenToVisible(topLeft);

                // 将Viewport中的缩放叠加上view本身的缩放
                PointF sc = new PointF(vp.getScaleFactor().x, vp.getScaleFactor().y);
                PointF ec = entity.getScale();
                sc.x *= ec.x;
                sc.y *= ec.y;
                entity.setScale(sc);

                entity.applyViewport(vp);

                // 标记已完成布局
                int flags = entity.getFlags();
                // Bit 1 is set only after applyViewport, so the onLayout that placeView triggers
                // does not yet pass the bit-1 check in ViewEntity.updateLayout.
                flags |= 1;
                entity.setFlags(flags);
            }
        }
    }
}
