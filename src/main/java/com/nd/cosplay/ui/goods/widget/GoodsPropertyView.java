/*
 * A container that lays out property views left to right and wraps to a new row when the next
 * child would not fit. refreshViews rebuilds the children from an ItemViewProvider. onMeasure
 * walks the children to sum the row heights into its own height. onLayout repeats the same walk to
 * place each child. Horizontal and vertical spacing come from a styled attribute. The view's own
 * right margin, saved during layout, limits how far a child's right edge can reach.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.R;

/**
 * 商品属性视图。
 * 以自动换行形式显示一系列属性。
 * <br/>
 * @see ItemViewProvider <br/>
 * 
 */
public class GoodsPropertyView extends ViewGroup {
	// 默认间距
	public static int defaultHorizontalSpacing = 20;
	/**
	 * These values are copied in the field initializers and constructor, so changing the static
	 * fields affects only views constructed afterward.
	 */
	public static int defaultVerticalSpacing = 20;

	// spacing
	private int horizontalSpacing = defaultHorizontalSpacing;
	private int verticalSpacing = defaultVerticalSpacing;
	
	// 适配器
	private ItemViewProvider viewAdapter;

	// 自身布局参数中的右外边距
	private int lastRightMargin = 0;
	
	public GoodsPropertyView(Context context) {
		// Unlike the other views, the one-argument constructor delegates here, so the
		// attribute-reading constructor always runs.
		this(context, null);
	}

	public GoodsPropertyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsPropertyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// 读取自定义属性
		final TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.GoodsOrderInfoView, defStyle, 0);
		// Both spacings are read from the same index 0, so they come out equal when that attribute
		// is set and fall back to 20 each when it is absent.
		horizontalSpacing = ta.getDimensionPixelSize(0, defaultHorizontalSpacing);
		verticalSpacing = ta.getDimensionPixelSize(0, defaultVerticalSpacing);
		ta.recycle();
	}

	/**
	 * 初始化样式列表视图。
	 */
	public void refreshViews() {
		// Without an adapter the existing children are kept and only a new layout is requested.
		if (viewAdapter != null) {
			// All children are removed before the adapter's views are re-added in index order, so
			// repeated calls do not duplicate them.
			removeAllViews();
			for (int i = 0; i < viewAdapter.getCount(); i++) {
				addView(viewAdapter.getView(i));
			}
		}
		requestLayout();
	}
	
	// 获取适配器
	public ItemViewProvider getViewAdapter() {
		return viewAdapter;
	}
	
	// 实现布局
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The parent must give this view margin layout params, or this cast throws
		// ClassCastException.
		ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
		if (params!=null){
			lastRightMargin = params.rightMargin;
		}
		int parentLeft = 0;
		int parentTop = 0;
		// Children are placed in this view's own coordinates, starting at 0, and widthSurplus is
		// this view's width.
		int widthSurplus = r - l;
		int heightSurplus = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthSurplus, heightSurplus);
			// 换行
			if (child.getMeasuredWidth() + parentLeft > widthSurplus){
				parentTop += child.getMeasuredHeight() + verticalSpacing;
				parentLeft = 0;
			}
			int childRight = child.getMeasuredWidth()+parentLeft;
			int childBottom = child.getMeasuredHeight()+parentTop;
			// A right edge that reaches r is pulled back to r minus the saved right margin.
			if (childRight>=r){
				childRight = (r-lastRightMargin);
			}
			child.layout(parentLeft, parentTop, childRight, childBottom);
			// The next child starts one spacing after this child's measured width, even when its
			// drawn edge was clipped.
			parentLeft+=child.getMeasuredWidth()+horizontalSpacing;
		}
	}

	// 实现测量
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call measures the view, and setMeasuredDimension at the end overrides the size
		// it sets.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = 0;
		int parentLeft = 0;
		int parentTop = 0;

		// The width equals the spec size only in EXACTLY mode; in any other mode it is 0.
		switch (widthMode) {
		case MeasureSpec.EXACTLY:
			width = widthSize;
			break;
		default:
			width = 0;
		}

		for (int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);
			// 换行
			if (childView.getMeasuredWidth() + parentLeft <= widthSize) {
				parentLeft += childView.getMeasuredWidth() + horizontalSpacing;
			}else{
				parentTop += childView.getMeasuredHeight() + verticalSpacing;
				parentLeft = childView.getMeasuredWidth()+horizontalSpacing+0;
			}
			// The last child's height closes the sum; for three 40-high children with one wrap,
			// the height is 40 + 20 + 40 = 100, and with no children it is 0.
			if (i == getChildCount()-1){
				parentTop += childView.getMeasuredHeight();
			}
		}

		// 设置容器的高宽
		setMeasuredDimension(width, parentTop);
	}

	/**
	 * 设置适配器。
	 *
	 * @param viewAdapter
	 *            布局视图适配器。
	 */
	public void setViewAdapter(ItemViewProvider viewAdapter) {
		// This only stores the adapter; refreshViews must be called to build children from it.
		this.viewAdapter = viewAdapter;
	}
}
