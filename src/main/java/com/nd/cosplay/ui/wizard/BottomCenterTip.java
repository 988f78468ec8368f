/*
 * Shows a full-width container that ends 15 pixels above the stored rect's top edge, with an image
 * pinned to the container's bottom centre, so the image sits just above the rect. layoutViews
 * builds and adds the container once. hitTest only recomputes the container's height from the same
 * stored rect.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BottomCenterTip extends BaseTipView {

    public BottomCenterTip(Context context, ViewGroup parent, Rect rect, float radius) {
        super(context, parent, rect, radius, null);
    }

    @Override
    protected void layoutViews() {

        if (this.rect == null) {
            return;
        }

        // For a rect whose top is 900, the container is 885 tall. Its bottom edge is then 15
        // pixels above the rect, counted from the parent's top.
        int containerHeight = this.rect.top - 15;
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, containerHeight));

        parentView.addView(this);

        ImageView arrow = new ImageView(this.context);
        arrow.setBackgroundResource(R.drawable.ic_wizard_first_take_photo);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligning the image to the container's bottom puts it directly above the 15-pixel gap.
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(arrow, p);
    }

    @Override
    protected boolean hitTest(PointF center, float radius) {

        if (this.rect == null) {
            return false;
        } else {
            // The center and radius arguments are not used, and this method never changes the
            // stored rect. The height is written into the existing params and is applied on the
            // next layout pass.
            int containerHeight = this.rect.top - 15;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
            layoutParams.height = containerHeight;
            return true;
        }
    }
}
