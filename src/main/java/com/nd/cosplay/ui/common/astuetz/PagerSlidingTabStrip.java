/*
 * setViewPager puts an internal TabPageChangeListener on the pager and then builds one TextView
 * per page title in tabsContainer. Outside page listeners therefore go through
 * setOnPageChangeListener. currentPosition and currentPositionOffset are package-visible state,
 * shared with the helper listeners that are built with this strip. updateTabStyles, scrollToChild
 * and onDraw turn that state into text colours, scroll position and the sliding underline.
 * setViewPager must come before notifyDataSetChanged, since the latter reads the pager.
 */
package com.nd.cosplay.ui.common.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one text tab per page title, a line under the current tab that
 * follows the pager's scrolling, and dividers between tabs. Clicking a tab turns the pager to it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	/**
	 * The only child of the scroll view. It holds the tabs in page order, so a child's index
	 * equals its page index.
	 */
	final LinearLayout tabsContainer;
	ViewPager pager;
	/**
	 * Kept here because setViewPager gives the pager's single listener slot to pageListener.
	 */
	ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * Package-visible, like the next field, so classes in this package that are given the strip
	 * can reach it.
	 */
	int currentPosition = 0;
	/**
	 * onDraw treats this as the fraction of the way from currentPosition toward the next tab.
	 */
	float currentPositionOffset = 0f;

	private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean shouldExpand = false;
	/**
	 * Copied into rectPaint once in the constructor, and also used as the current tab's text
	 * colour.
	 */
	private int indicatorColor = 0xFFFF6699;
	private int textColor = 0xFF666666;
	private int indicatorHeight;
	private int dividerPadding;
	private int tabPadding;
	private int scrollOffset;
	private int lastScrollX = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport lets expanded tabs stretch across the width. setWillNotDraw(false) is
		// needed, or this ViewGroup skips onDraw, which paints the underline and dividers.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		// Sizes are given in dp and converted to pixels. At density 2.0 the line is 6 px high and
		// tabs are padded 32 px on each side.
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * density);
		dividerPadding = (int) (12 * density);
		tabPadding = (int) (16 * density);
		scrollOffset = (int) (52 * density);
		dividerPaint.setStrokeWidth(density);
		dividerPaint.setColor(0x1A000000);
		rectPaint.setColor(indicatorColor);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces whatever listener the pager held before.
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** Rebuilds the tabs from the pager adapter's page titles. */
	public void notifyDataSetChanged() {
		// Old tabs are dropped first, so repeated calls rebuild the strip rather than adding
		// duplicates.
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setFocusable(true);
			// Each click listener keeps its index i, which is also the tab's child position.
			tab.setOnClickListener(new TabClickListener(this, i));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			// Expanded tabs get zero base width and weight 1, so they share the width equally.
			// Otherwise each tab is as wide as its text plus padding.
			LinearLayout.LayoutParams params = shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			tabsContainer.addView(tab, i, params);
		}
		// Highlights the pager's current page, but does not scroll to it.
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	/** The current tab's text takes the indicator colour, the others the plain text colour. */
	void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(i == currentPosition ? indicatorColor : textColor);
		}
	}

	/** Scrolls so the tab at position, moved on by offset pixels, stands near the left edge. */
	void scrollToChild(int position, int offset) {
		// Nothing to scroll to before any tab exists.
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Only the first tab at offset 0 sits flush left. Any other target is pulled back by
		// scrollOffset, so a tab at left 300 with scrollOffset 104 scrolls to 196.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		// Skips scrollTo when the target equals the last one requested.
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		// Only relayouts. Existing tabs keep their old width mode until notifyDataSetChanged
		// rebuilds them.
		requestLayout();
	}

	public void setDividerColor(int color) {
		dividerPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		int height = getHeight();

		// The line runs under the current tab, sliding toward the next one as the pager scrolls.
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Blends the two tabs linearly. At offset 0.25, between a tab spanning 0..100 and a next
		// tab spanning 100..180, the line spans 25..120. The last tab has no next tab, so it is
		// never blended.
		if (currentPositionOffset > 0f && currentPosition < count - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

		// A transparent divider colour turns dividers off entirely. Otherwise a line goes at the
		// right edge of every tab but the last, inset by dividerPadding at top and bottom.
		if (dividerPaint.getColor() != Color.TRANSPARENT) {
			for (int i = 0; i < count - 1; i++) {
				View tab = tabsContainer.getChildAt(i);
				canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
			}
		}
	}
}
