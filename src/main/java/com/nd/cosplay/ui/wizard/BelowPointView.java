/*
 * Places a tip strip just below a circular highlight. The container spans the parent's width and
 * starts 15 pixels below the circle's lowest point, with one image centred at its top. layoutViews
 * attaches the container once, and hitTest later moves it when the circle's center or radius
 * changes.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.content.Context;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BelowPointView extends BaseTipView{

    public BelowPointView(Context context, ViewGroup parent,
                       PointF center, float radius) {
        super(context, parent, center, radius);
    }

    @Override
    protected void layoutViews() {
        if (center == null) {
            return;
        }

        // 容器本身
        RelativeLayout.LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top edge is the circle's bottom (center.y + radius) plus a 15-pixel gap, so center.y
        // 300 and radius 50 give a top margin of 365.
        lp.topMargin = (int) (center.y + radius + 15);
        setLayoutParams(lp);
        parentView.addView(this);

        // 三角形
        ImageView triangle = new ImageView(context);
        triangle.setBackgroundResource(R.drawable.ic_wizard_zoom_in_face);
        lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        this.addView(triangle, lp);
    }

    @Override
    protected boolean hitTest(PointF center, float r) {
        // The new values are stored even when center is null, so a later layout pass sees the null
        // and skips.
        this.center = center;
        radius = r;
        if (this.center == null) {
            return false;
        }

        LayoutParams lp = (LayoutParams) getLayoutParams();
        // This edits the existing margin object in place and returns true, using the same formula
        // as layoutViews.
        lp.topMargin = (int) (center.y + radius + 15);
        return true;
    }
}
