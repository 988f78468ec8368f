/*
 * Overlays two horizontally centred images on a highlight: an animated image whose vertical middle
 * sits on center.y, and a second image stacked directly above it. layoutViews adds the empty
 * full-size container and both images to parentView, then starts the top image's animation.
 * hitTest recomputes both images' margins from a new center. Margins come from the decor view
 * height, so layoutViews must run after that view is measured, and hitTest relies on layoutViews
 * having created both images.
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

public class PointerHintView extends BaseTipView{

    public PointerHintView(Context context, ViewGroup parent,
                     PointF center, float radius) {
        super(context, parent, center, radius);
    }

    private ImageView topImage;
    private ImageView bottomImage;
    @Override
    protected void layoutViews() {
        if (center == null) {
            return;
        }
        // 容器本身
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        parentView.addView(this);

        // The decor view height turns each image's top margin into a matching bottom margin.
        View rootView = ((Activity)context).getWindow().getDecorView();
        // 三角形
        topImage = new ImageView(context);
        // The drawable behind this raw resource id must be an AnimationDrawable, because it is
        // cast to one further down.
        topImage.setImageResource(2130968584);
        lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Half the drawable's minimum height, used so that the image's middle lands on center.y.
        int offset = topImage.getDrawable().getMinimumHeight() / 2;
        lp.topMargin = (int) (center.y - offset);
         // The bottom margin is the space left under the image: with root height 1000, center.y
         // 500 and a 60-pixel image, top is 470 and bottom is 470.
         lp.bottomMargin = rootView.getHeight() - lp.topMargin - 2 * offset;

        // The images go into parentView, not into this container, so their margins are measured
        // against the parent.
        parentView.addView(topImage, lp);


        bottomImage = new ImageView(context);
        bottomImage.setImageResource(R.drawable.ic_wizard_take_photo);
        lp = new LayoutParams(-2,-2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The second image ends exactly where the top image begins: with a top image at 470 and a
        // 100-pixel second image, its top is 370 and its bottom margin is 1000 - 470 = 530.
        lp.topMargin = (int) (center.y - offset) - bottomImage.getDrawable().getMinimumHeight();
         lp.bottomMargin = rootView.getHeight() - (int) (center.y - offset);
        parentView.addView(bottomImage, lp);

        // The running animation is kept in the inherited animationDrawable field.
        animationDrawable = (AnimationDrawable) topImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected boolean hitTest(PointF center, float r) {
        this.center = center;
        radius = r;

        if (this.center == null) {
            return false;
        }
        View rootView = ((Activity)context).getWindow().getDecorView();
        int offset = topImage.getDrawable().getMinimumHeight() / 2;

        // The layout parameter objects created in layoutViews are edited in place rather than
        // replaced.
        LayoutParams lp = (LayoutParams) topImage.getLayoutParams();
         lp.topMargin = (int) (center.y - offset);
         lp.bottomMargin = rootView.getHeight() - lp.topMargin - 2 * offset;

        topImage.invalidate();


        LayoutParams blp = (LayoutParams) bottomImage.getLayoutParams();
        // Same stacking rule as in layoutViews, so the second image stays directly on top of the
        // animated one.
        blp.topMargin = (int) (center.y - offset) - bottomImage.getDrawable().getMinimumHeight();
         blp.bottomMargin = rootView.getHeight() - (int) (center.y - offset);
        bottomImage.invalidate();
        return true;
    }
}
