/*
 * Places a panel above a rectangular target; the panel's height ends 15 pixels above rect.top, and
 * an image is pinned to its bottom-left corner. The rect passed at construction is the only input.
 * hitTest ignores its center and radius arguments and recomputes the height from that same rect.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

public class TopHintView extends BaseTipView {

    public TopHintView(Context context, ViewGroup parent,
                                Rect rect, float radius) {
        super(context, parent, rect, radius, null);
    }

    @Override
    protected void layoutViews() {
        if (rect == null) {
            return;
        }
        int top = rect.top;

        // 容器本身
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                top - 15);
        // A target whose top is at 200 gives a panel 185 pixels tall.
        setLayoutParams(lp);
        parentView.addView(this);

        // 三角形
        ImageView triangle = new ImageView(context);
         triangle.setBackgroundResource(R.drawable.ic_wizard_diy_cos_take);
        lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         // Bottom-left alignment puts the image against the panel's lower left corner, just above
         // the target's top edge.
         lp.addRule(ALIGN_PARENT_BOTTOM);
         lp.addRule(ALIGN_PARENT_LEFT);
        this.addView(triangle, lp);
    }

    @Override
    protected boolean hitTest(PointF center, float r) {
        if (rect == null) {
            return false;
        }

        int top = rect.top;
        LayoutParams lp = (LayoutParams) getLayoutParams();
        // rect is not reassigned here, so the result matches layoutViews unless rect's own fields
        // have changed since.
        lp.height = top - 15;
        return true;
    }
}
