/*
 * Fills the area above a circular highlight with a panel whose height reaches down to the circle's
 * top edge. One image is pinned to the panel's bottom centre, so it sits just above the circle.
 * hitTest recomputes the panel height whenever the circle moves.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.content.Context;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BottomPanelView extends BaseTipView {

    public BottomPanelView(Context context, ViewGroup parent,
                         PointF center, float radius) {
        super(context, parent, center, radius);
    }

    @Override
    protected void layoutViews() {
        if (center == null) {
            return;
        }
        // 容器本身
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                 (int)(center.y - radius));
        // The height is center.y - radius, the circle's top edge; center.y 400 and radius 80 give
        // a 320-pixel panel.
        setLayoutParams(lp);
        parentView.addView(this);

        // 三角形
        ImageView triangle = new ImageView(context);
        triangle.setBackgroundResource(R.drawable.ic_wizaard_take_picture);
        lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom alignment keeps the image against the circle's top edge whatever the panel height
        // turns out to be.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        this.addView(triangle, lp);
    }

    @Override
    protected boolean hitTest(PointF center, float r) {
        this.center = center;
        radius = r;
        if (this.center == null) {
            return false;
        }

        LayoutParams lp = (LayoutParams) getLayoutParams();
        // This uses the same formula as layoutViews, so the image keeps tracking the circle's top
        // edge.
        lp.height = (int)(center.y - radius);

        return true;
    }
}
