/*
 * Draws the guide for the two anchor points stored under keys 1 and 2. At each point it centres a
 * marker image and places a companion image above it. A vertical column of two more images starts
 * 40 pixels from the top, centred horizontally. layoutViews builds everything once from the
 * constructor's points, and refreshPoints reuses the same formulas to move the first four images
 * and resize the column. All four margins come from the decor view size, so that view must be
 * measured first, and refreshPoints must follow layoutViews because it reads the images
 * layoutViews created.
 */
package com.nd.cosplay.ui.wizard.a;

import com.nd.cosplay.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ThreePointWizardView extends WizardView {
	public ThreePointWizardView(Context context, ViewGroup container, SparseArray<PointF> points) {
		super(context, container, points); 
	}

	/** 容器 */
	private LinearLayout bottomLayout;

	/**
	 * Marker centred on point 1.
	 */
	private ImageView firstImage;
	/**
	 * Image above point 1, with its right edge on the point's x.
	 */
	private ImageView secondImage;
	/**
	 * Marker centred on point 2.
	 */
	private ImageView thirdImage;
	/**
	 * Image above and to the right of point 2.
	 */
	private ImageView fourthImage;

	/**
	 * Lower image in the column, below sixthImage.
	 */
	private ImageView fifthImage;
	/**
	 * Upper image in the column, added first.
	 */
	private ImageView sixthImage;

	@Override
	protected void layoutViews() {
		// With no points nothing is built and the view is never attached to the container.
		if (points == null || points.size() <= 0) {
			return;
		}

		// 容器本身
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(lp);
		container.addView(this);

		View rootView = ((Activity)context).getWindow().getDecorView();
		// Keys 1 and 2 are read directly, so both entries are expected in points.
		PointF center1 = points.get(1);
		firstImage = new ImageView(context);
		firstImage.setImageResource(R.drawable.ic_wizard_menu);
		lp = new LayoutParams(-2,-2);

		// Half the drawable's minimum size is used to centre the marker on the point.
		int offsetY1 = firstImage.getDrawable().getMinimumHeight() / 2;
		int offsetX1 = firstImage.getDrawable().getMinimumWidth() / 2;

		lp.topMargin = (int) (center1.y - offsetY1);
		 // Each bottom and right margin is the gap left to the decor view's edge: with a 1280-high
		 // root, center1.y 100 and a 40-pixel marker, top is 80 and bottom is 1160.
		 lp.bottomMargin = rootView.getHeight() - lp.topMargin - 2 * offsetY1;

		lp.leftMargin = (int) (center1.x - offsetX1);
		 lp.rightMargin = rootView.getWidth() - lp.leftMargin - 2 * offsetX1;

		container.addView(firstImage, lp);

		secondImage = new ImageView(context);
        secondImage.setImageResource(R.drawable.ic_wizard_menu2);
		lp = new LayoutParams(-2,-2);
		 // The image's bottom edge lands a quarter of the marker's height below the marker's top.
		 // With center1.y 100 and a 40-pixel marker, that edge is at 90, so a 30-pixel image
		 // starts at 60.
		 lp.topMargin = (int) (center1.y - offsetY1 + offsetY1/2) - secondImage.getDrawable().getMinimumHeight();
		 lp.bottomMargin = rootView.getHeight() - lp.topMargin - secondImage.getDrawable().getMinimumHeight();
        // The second image's top margin is reused later as the column's height.
        int height = lp.topMargin;
		// Subtracting the full width puts the image's right edge on center1.x, so it sits left of
		// the point.
		lp.leftMargin = (int) (center1.x - secondImage.getDrawable().getMinimumWidth());
		 lp.rightMargin = rootView.getWidth() - lp.leftMargin - secondImage.getDrawable().getMinimumWidth();
		container.addView(secondImage, lp);

		PointF center2 = points.get(2);
		thirdImage = new ImageView(context);
        thirdImage.setImageResource(R.drawable.ic_wizard_more);
		lp = new LayoutParams(-2,-2);

		int offsetY2 = thirdImage.getDrawable().getMinimumHeight() / 2;
		int offsetX2 = thirdImage.getDrawable().getMinimumWidth() / 2;

		 lp.topMargin = (int) (center2.y - offsetY2);
		 lp.bottomMargin = rootView.getHeight() - lp.topMargin - thirdImage.getDrawable().getMinimumHeight();
		lp.leftMargin = (int) (center2.x - offsetX2);
		 lp.rightMargin = rootView.getWidth() - lp.leftMargin - thirdImage.getDrawable().getMinimumWidth();

		container.addView(thirdImage, lp);

		fourthImage = new ImageView(context);
		fourthImage.setImageResource(R.drawable.ic_wizard_more2);
		lp = new LayoutParams(-2,-2);

		 // Same quarter-overlap rule as the second image, this time against the third image.
		 lp.topMargin = (int) (center2.y - offsetY2 + offsetY2/2) - fourthImage.getDrawable().getMinimumHeight();
		 lp.bottomMargin = rootView.getHeight() - lp.topMargin - fourthImage.getDrawable().getMinimumHeight();
		// The left edge sits about three quarters of the way from point 2 to the marker's right
		// edge: a 60-pixel marker gives offsetX2 30, 30/4 = 7, so the edge is at center2.x + 23.
		lp.leftMargin = (int) (center2.x + offsetX2 - offsetX2/4);
		 lp.rightMargin = rootView.getWidth() - lp.leftMargin - fourthImage.getDrawable().getMinimumWidth();

		container.addView(fourthImage, lp);

		bottomLayout = new LinearLayout(context);
		// The column wraps its width, takes the second image's top margin as its height, and
		// starts 40 pixels down.
		lp = new LayoutParams(-2,height);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.topMargin = 40;

		// Centre gravity with vertical orientation stacks sixthImage above fifthImage in the
		// middle of the column.
		bottomLayout.setGravity(Gravity.CENTER);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
		container.addView(bottomLayout, lp);


		sixthImage = new ImageView(context);
		sixthImage.setImageResource(R.drawable.ic_wizard_swipe2);
		LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(-2, -2);
		bottomLayout.addView(sixthImage, llLp);

		fifthImage = new ImageView(context);
		fifthImage.setImageResource(R.drawable.ic_wizard_swipe);
		llLp = new LinearLayout.LayoutParams(-2, -2);
		// Leaves a 40-pixel gap between the two stacked images.
		llLp.topMargin = 40;
		bottomLayout.addView(fifthImage, llLp);
	}

	@Override
	protected boolean refreshPoints(SparseArray<PointF> points) {
		// points is stored before the check, so a null or empty set is kept while false is
		// returned and nothing moves.
		this.points = points;
		if (this.points == null || this.points.size() <= 0) {
			return false;
		}
		View rootView = ((Activity)context).getWindow().getDecorView();
		PointF center1 = this.points.get(1);
		// Existing layout parameter objects are changed in place rather than replaced.
		LayoutParams lp = (LayoutParams) firstImage.getLayoutParams();

		int offsetY1 = firstImage.getDrawable().getMinimumHeight() / 2;
		int offsetX1 = firstImage.getDrawable().getMinimumWidth() / 2;
		lp.topMargin = (int) (center1.y - offsetY1);
		lp.bottomMargin = rootView.getHeight() - lp.topMargin - 2 * offsetY1;

		lp.leftMargin = (int) (center1.x - offsetX1);
		lp.rightMargin = rootView.getWidth() - lp.leftMargin - 2 * offsetX1;

		firstImage.invalidate();

		lp = (LayoutParams) secondImage.getLayoutParams();

		lp.topMargin = (int) (center1.y - offsetY1 + offsetY1/2) - secondImage.getDrawable().getMinimumHeight();

		lp.bottomMargin = rootView.getHeight() - lp.topMargin - secondImage.getDrawable().getMinimumHeight();

		// Captured the same way as in layoutViews so the column keeps tracking the second image's
		// top.
		int heightOfHanger = lp.topMargin;

		lp.leftMargin = (int) (center1.x - secondImage.getDrawable().getMinimumWidth());
		lp.rightMargin = rootView.getWidth() - lp.leftMargin - secondImage.getDrawable().getMinimumWidth();
		secondImage.invalidate();

		PointF center2 = this.points.get(2);
		lp = (LayoutParams) thirdImage.getLayoutParams();

		int offsetY2 = thirdImage.getDrawable().getMinimumHeight() / 2;
		int offsetX2 = thirdImage.getDrawable().getMinimumWidth() / 2;

		lp.topMargin = (int) (center2.y - offsetY2);
		lp.bottomMargin = rootView.getHeight() - lp.topMargin - thirdImage.getDrawable().getMinimumHeight();
		lp.leftMargin = (int) (center2.x - offsetX2);
		lp.rightMargin = rootView.getWidth() - lp.leftMargin - thirdImage.getDrawable().getMinimumWidth();

		thirdImage.invalidate();

		lp = (LayoutParams) fourthImage.getLayoutParams();

		lp.topMargin = (int) (center2.y - offsetY2 + offsetY2/2) - fourthImage.getDrawable().getMinimumHeight();
		lp.bottomMargin = rootView.getHeight() - lp.topMargin - fourthImage.getDrawable().getMinimumHeight();
		lp.leftMargin = (int) (center2.x + offsetX2 - offsetX2/4);
		lp.rightMargin = rootView.getWidth() - lp.leftMargin - fourthImage.getDrawable().getMinimumWidth();

		fourthImage.invalidate();

		// Changing the margins and height does not request a new layout by itself, so one is requested on the container.
		lp = (LayoutParams) bottomLayout.getLayoutParams();
		lp.height = heightOfHanger;
		bottomLayout.invalidate();
		container.requestLayout();

		return true;
	}
}
