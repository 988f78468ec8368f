/*
 * Shows an image right-aligned directly under the guide circle. The container fills the parent but
 * starts at the circle's lowest point (center.y plus radius), with no extra gap. layoutViews
 * builds and adds the container once. hitTest stores a new centre and radius and moves only the
 * top margin to match.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.content.Context;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class RightArrowTip extends BaseTipView {

    public RightArrowTip(Context context, ViewGroup parent, PointF center, float radius) {
        super(context, parent, center, radius);
    }

    @Override
    protected void layoutViews() {
        if (this.center == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // With center.y at 400 and a radius of 60, topMargin is 460.
        layoutParams.topMargin = (int)(this.center.y + this.radius);
        this.setLayoutParams(layoutParams);

        parentView.addView(this);

        ImageView arrow = new ImageView(this.context);
        arrow.setBackgroundResource(R.drawable.ic_wizard_edit);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Right alignment pins the image to the parent's right edge, whatever center.x is.
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(arrow, p);
    }

    @Override
    protected boolean hitTest(PointF center, float radius) {
        // The centre and radius are stored before the null check, so a null centre is kept and
        // false is returned.
        this.center = center;
        this.radius = radius;
        if (this.center == null) {
            return false;
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
            // The margin is changed in the existing params object, so it takes effect only on the
            // next layout pass.
            layoutParams.topMargin = (int)(this.center.y + this.radius);
            return true;
        }
    }
}
