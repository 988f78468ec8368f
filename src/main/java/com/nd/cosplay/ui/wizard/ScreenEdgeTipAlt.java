/*
 * Shows an image below the guide circle, right-aligned to a point just past the circle's right
 * edge. The container starts at the circle's lowest point, and its right margin puts its right
 * edge 15 pixels beyond center.x plus radius. The image is pinned to that edge. hitTest stores a
 * new centre and radius and recomputes both margins.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;

public class ScreenEdgeTipAlt extends BaseTipView {

    public ScreenEdgeTipAlt(Context context, ViewGroup parent, PointF center, float radius) {
        super(context, parent, center, radius);
    }

    @Override
    protected void layoutViews() {
        if (this.center == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = (int)(this.center.y + this.radius);
        // The width comes from the application and both terms are truncated to int separately.
        // With a screen width of 720, center.x 500 and radius 60, rightMargin is 145, so the right
        // edge falls at 575.
        layoutParams.rightMargin = MyApplication.getScreenWidth() - (int)this.center.x - (int)this.radius - 15;
        this.setLayoutParams(layoutParams);

        parentView.addView(this);

        ImageView arrow = new ImageView(this.context);
        arrow.setBackgroundResource(R.drawable.ic_wizard_edit_save);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
            layoutParams.topMargin = (int)(this.center.y + this.radius);
            // Both margins are changed in the existing params object, so they take effect only on
            // the next layout pass.
            layoutParams.rightMargin = MyApplication.getScreenWidth() - (int)this.center.x - (int)this.radius - 15;
            return true;
        }
    }
}
