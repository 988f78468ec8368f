/*
 * Draws an animated ring centred on the guide's centre point, with a static image below it; both
 * images are added to the shared parent view, not to this view. layoutViews builds and places the
 * two images once and starts the ring's frame animation. hitTest later moves the same two images
 * to a new centre by rewriting their margins. Half of the ring drawable's minimum size sets the
 * ring's margins and also where the lower image starts.
 */
package com.nd.cosplay.ui.wizard;

import com.nd.cosplay.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimatedTip extends BaseTipView {

    /**
     * Both image fields are set only in layoutViews, so hitTest depends on layoutViews having run
     * first with a non-null centre.
     */
    private ImageView ringView;
    private ImageView dotView;

    public AnimatedTip(Context context, ViewGroup parent, PointF center, float radius) {
        super(context, parent, center, radius);
    }

    @Override
    protected void layoutViews() {
        // With no centre nothing is added to the parent, and both image fields stay null.
        if (this.center == null) {
            return;
        }

        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // This view fills the parent but holds no children of its own; the two images become
        // siblings of it inside parentView.
        parentView.addView(this);

        View decorView = ((Activity)this.context).getWindow().getDecorView();

        ringView = new ImageView(this.context);
        // The drawable behind this resource id must be an AnimationDrawable, because it is cast to
        // one and started at the end of this method.
        ringView.setImageResource(2130968586);
        RelativeLayout.LayoutParams ringLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Half sizes let the margins centre the ring on the point. For a 200x120 drawable and
        // centre (300, 400), viewWidth is 100 and viewHeight is 60, which gives topMargin 340 and
        // leftMargin 200.
        int viewHeight = ringView.getDrawable().getMinimumHeight()/2;
        int viewWidth = ringView.getDrawable().getMinimumWidth()/2;
        ringLP.topMargin = (int)(this.center.y - viewHeight);
        // The bottom and right margins take up the rest of the decor view, so the ring's box is
        // exactly the drawable's size. With a decor height of 1280 and the numbers above,
        // bottomMargin is 1280 - 340 - 120 = 820.
        ringLP.bottomMargin = decorView.getHeight() - ringLP.topMargin - viewHeight * 2;
        ringLP.leftMargin = (int) (this.center.x - viewWidth);
        ringLP.rightMargin = decorView.getWidth() - ringLP.leftMargin - viewWidth * 2;
        parentView.addView(ringView, ringLP);

        dotView = new ImageView(this.context);
        dotView.setImageResource(R.drawable.ic_wizard_click_face);
        RelativeLayout.LayoutParams dotLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dotLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The lower image starts at the ring's bottom edge (center.y plus half the ring height).
        // It is centred across the parent, not on center.x.
        dotLP.topMargin = (int)(this.center.y + viewHeight);
        dotLP.bottomMargin = decorView.getHeight() - dotLP.topMargin - dotView.getDrawable().getMinimumHeight();
        parentView.addView(dotView, dotLP);

        this.animationDrawable = (AnimationDrawable) ((ImageView) ringView).getDrawable();
        // The animation starts only here; hitTest moves the views but does not restart it.
        this.animationDrawable.start();
    }

    /**
     * This moves the existing views to a new centre, so layoutViews must already have run with a
     * non-null centre. The margins are updated here and a new layout is requested.
     */
    @Override
    protected boolean hitTest(PointF center, float radius) {
        // The new centre and radius are stored before the null check, so a null centre is kept and
        // false is returned.
        this.center = center;
        this.radius = radius;
        if (this.center == null) {
            return false;
        } else {
            View decorView = ((Activity)this.context).getWindow().getDecorView();
            int viewHeight = ringView.getDrawable().getMinimumHeight()/2;
            int viewWidth = ringView.getDrawable().getMinimumWidth()/2;
            RelativeLayout.LayoutParams ringLP = (RelativeLayout.LayoutParams) ringView.getLayoutParams();
            ringLP.topMargin = (int)(this.center.y - viewHeight);
            ringLP.bottomMargin = decorView.getHeight() - ringLP.topMargin - viewHeight * 2;
            ringLP.leftMargin = (int) (this.center.x - viewWidth);
            ringLP.rightMargin = decorView.getWidth() - ringLP.leftMargin - viewWidth * 2;
            // Editing the params object in place does not schedule a layout by itself, so each
            // image asks for one after its margins change.
            ringView.requestLayout();

            RelativeLayout.LayoutParams dotLP = (RelativeLayout.LayoutParams) dotView.getLayoutParams();
            dotLP.topMargin = (int)(this.center.y + viewHeight);
            dotLP.bottomMargin = decorView.getHeight() - dotLP.topMargin - dotView.getDrawable().getMinimumHeight();
            dotView.requestLayout();
            return true;
        }
    }
}
