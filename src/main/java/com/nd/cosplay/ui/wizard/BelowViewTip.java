/*
 * Places an image just below an anchor view and shifts it sideways so it is centred under that
 * anchor. layoutViews sizes this container from the stored rect's bottom edge, pushes it down by
 * the radius, adds it to the parent and then sets its x position. hitTest only rewrites the height
 * in the existing layout params, using the stored rect.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BelowViewTip extends BaseTipView {

    public BelowViewTip(Context context, ViewGroup parent, Rect rect, float radius, View anchorView) {
        super(context, parent, rect, radius, anchorView);
    }

    @Override
    protected void layoutViews() {
        if (this.rect == null) {
            return;
        }

        // For a rect whose bottom is 500 and a radius of 40, the container is 515 tall and starts
        // at top margin 540.
        int containerHeight = this.rect.bottom + 15;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                containerHeight);
        layoutParams.topMargin = (int)(this.rect.bottom + this.radius);
        this.setLayoutParams(layoutParams);

        parentView.addView(this);

        ImageView arrow = new ImageView(this.context);
        arrow.setBackgroundResource(R.drawable.ic_wizard_diy_adapter_take);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // anchorView must be non-null here, because its id, x position and width are all read.
        p.addRule(RelativeLayout.BELOW, this.anchorView.getId());
        this.addView(arrow, p);

        // The background must be a BitmapDrawable, since the arrow's width is taken from its
        // bitmap.
        int arrowWidth = ((BitmapDrawable) arrow.getBackground()).getBitmap().getWidth();
        // Centres the arrow under the anchor. An anchor at x 100 that is 80 wide, with a 40-wide
        // arrow, gives 100 + 40 - 20 = 120.
        this.setX((int) anchorView.getX() + anchorView.getWidth() / 2 - arrowWidth / 2);
    }

    @Override
    protected boolean hitTest(PointF center, float radius) {
        if (this.rect == null) {
            return false;
        } else {
            // The center and radius arguments are ignored. The new height takes effect only on the
            // next layout pass.
            int containerHeight = this.rect.top + 15;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
            layoutParams.height = containerHeight;
            return true;
        }
    }
}
