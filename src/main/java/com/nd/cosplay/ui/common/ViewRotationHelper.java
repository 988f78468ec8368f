/*
 * Keeps a target view just outside a chosen corner of an anchor view as that view rotates and
 * scales. scheduleUpdate posts a PivotUpdateTask to read the anchor's bounds. updateLayout then
 * turns the corner about the anchor's centre and sets the target's RelativeLayout margins.
 */
package com.nd.cosplay.ui.common;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * View 旋转锚点辅助类
 */
public class ViewRotationHelper {
    public ViewRotationHelper(View view) {
        this.anchorView = view;
        setTarget(null);
    }

    View anchorView;
    private View layoutTarget;
    int anchorX = 1;
    int anchorY = 1;

    PointF anchorPoint = new PointF();
    PointF pivotPoint = new PointF();

    private float distance(PointF a, PointF b) {
        float xd = b.x - a.x;
        float yd = b.y - a.y;
        return FloatMath.sqrt(xd * xd + yd * yd);
    }

    /**
     * Rotates the point by a degrees about pivot and scales its offset from pivot. updateLayout
     * passes the negated View rotation, so the point turns clockwise on screen, the same way the
     * view turns.
     */
    private PointF rotatePoint(PointF point, PointF pivot, float scale,
                               float a) {
        double radius = a * Math.PI / 180;
        double cosA = Math.cos(radius) * scale;
        double sinA = Math.sin(radius) * scale;

        PointF result = new PointF(0.0f, 0.0f);

        float xd = point.x - pivot.x;
        float yd = point.y - pivot.y;

        result.x = (float) (xd * cosA + yd * sinA + pivot.x);
        result.y = (float) (xd * (-sinA) + yd * cosA + pivot.y);

        return result;
    }

    final void updateLayout() {
        float scale = anchorView.getScaleX();

        int w = getTarget().getWidth();
        int h = getTarget().getHeight();
        float a = anchorView.getRotation();

        PointF rorated = rotatePoint(anchorPoint, pivotPoint, scale, -a);
        float dis = distance(rorated, pivotPoint);

        // Pushes the point outward along the line from the pivot by half the target's size. For
        // example, pivot (200,200), anchor (100,100), scale 1, no rotation and w 40 give dis ≈
        // 141.4 and dx ≈ 85.9. The int cast truncates dx to 85, so leftMargin is 65.
        int dx = (int) ((rorated.x - pivotPoint.x) * (w / 2 + dis) / dis + pivotPoint.x);
        int dy = (int) ((rorated.y - pivotPoint.y) * (h / 2 + dis) / dis + pivotPoint.y);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutTarget.getLayoutParams();
        params.leftMargin = dx - w / 2;
        params.topMargin = dy - h / 2;
        layoutTarget.setLayoutParams(params);
    }

    public void setTarget(View target) {
        layoutTarget = target;
    }

    /**
     * Returns false until setTarget supplies a target, because the constructor leaves it null.
     */
    public boolean scheduleUpdate() {
        if (anchorView != null && layoutTarget != null) {
            layoutTarget.post(new PivotUpdateTask(this));
            return true;
        }

        return false;
    }

    public View getTarget() {
        return layoutTarget;
    }
}
