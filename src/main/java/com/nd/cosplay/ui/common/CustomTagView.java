/*
 * Flow layout for tags. refreshFromAdapter replaces all children with fresh views from the
 * adapter. onMeasure wraps the children into rows within the given width to compute a height.
 * onLayout places them left to right and starts a new row when the next child would cross the
 * right edge. setAdapter only stores the adapter, so refreshFromAdapter must be called before its
 * items appear. One styleable dimension supplies both spacings.
 */
package com.nd.cosplay.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.cosplay.R;

/**
 * 
 * 标签布局控件
 *
 */
public class CustomTagView extends ViewGroup {
	/** 水平间隔基数 */
	public static int DEFAULT_HORIZONTAL_SPACING = 20;
	/** 垂直间隔基数 */
	public static int DEFAULT_VERTICAL_SPACING = 20;

	/** 数据适配器 */
	private BaseAdapter adapter;
	/** 水平间隔 */
	private int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
	/** 垂直间隔 */
	private int verticalSpacing = DEFAULT_VERTICAL_SPACING;
	
	/**
	 * Right margin from this view's own layout params, read in onLayout and used to trim a child
	 * that reaches the right edge.
	 */
	private int lastRightMargin = 0;

	public CustomTagView(Context context) {
		this(context, null);
	}

	public CustomTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attribute index 0 is read for both spacings and falls back to 20 px when absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTagsView, defStyle, 0);

		// 水平与垂直间隔读取同一个属性
		horizontalSpacing = a.getDimensionPixelSize(0, DEFAULT_HORIZONTAL_SPACING);
		verticalSpacing = a.getDimensionPixelSize(0, DEFAULT_VERTICAL_SPACING);

		a.recycle();
		
	}

	/** 刷新 */
	public void refreshFromAdapter() {
		if (adapter != null) {
			// Views are requested with a null convertView, so each refresh creates new children.
			removeAllViews();

			for (int i = 0; i < adapter.getCount(); i++) {
				addView(adapter.getView(i, null, this));
			}
		}

		// Layout is requested even when no adapter is set.
		requestLayout();
	}

	/* (non-Javadoc)
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 取得margin
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
		// The parent must give this view margin layout params, or the cast above fails; null
		// params leave the previous margin.
		if (lp != null) {
			lastRightMargin = lp.rightMargin;
		}

		// 变量
		int width = r - l;
		int height = b - t;

		int itemVirtualLeft = 0;
		int itemVirtualTop = 0;

		// 遍历item的view
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			// 视图包裹
			view.measure(width, height);
			// Wrapping example: width 300 with 120-wide children and spacing 20 puts the first at
			// 0 and the second at 140; the third would end at 400, so it starts a new row.
			if (itemVirtualLeft + view.getMeasuredWidth() > width) {
				itemVirtualLeft = 0;
				itemVirtualTop += view.getMeasuredHeight() + verticalSpacing;
			}

			// item右边
			int itemRight = itemVirtualLeft + view.getMeasuredWidth();
			//  最后一个item的边缘
			if (itemRight >= r) {
				// A child ending at or past r is pulled in by this view's right margin.
				itemRight = r - lastRightMargin;
			}
			// 底部
			int itemBottom = itemVirtualTop + view.getMeasuredHeight();

			// item布局
			view.layout(itemVirtualLeft, itemVirtualTop, itemRight, itemBottom);

			// The next child starts after this child's width plus the horizontal spacing.
			itemVirtualLeft += view.getMeasuredWidth() + horizontalSpacing;

		}

	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		// 取得宽度
		int mWidth = 0;
		// Width is set under EXACTLY or AT_MOST. Under UNSPECIFIED the measured width is 0.
		if (modeWidth == MeasureSpec.EXACTLY || modeWidth == MeasureSpec.AT_MOST) {
			mWidth = modeWidth == MeasureSpec.UNSPECIFIED ? -1 : sizeWidth;
		}


		int itemWidth = 0;
		int itemHeight = 0;

		// 遍历所有item的view
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);

			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			// Row example: sizeWidth 300, children 120 wide, spacing 20 gives running widths 140
			// and 280; the third fails 280+120 <= 300, so a row height is added and the width
			// restarts at 140.
			if (itemWidth + child.getMeasuredWidth() <= sizeWidth) {
				// 宽度未超出
				itemWidth += child.getMeasuredWidth() + horizontalSpacing;
			} else {
				// 宽度已经超出
				// 高度增加
				itemHeight += child.getMeasuredHeight() + verticalSpacing;

				itemWidth = 0 + child.getMeasuredWidth() +
				horizontalSpacing;
			}

			// 最后一个item
			if (i == getChildCount() - 1) {
				// Zero height at the last child means no wrap happened, so the height is one
				// child; with 40-high children, spacing 20 and one wrap the total is 60 + 60 =
				// 120.
				if (itemHeight == 0) {
					// 只有一行标签
					itemHeight = child.getMeasuredHeight();
				} else {
					// 多行标签
					itemHeight += child.getMeasuredHeight() + verticalSpacing;
				}
			}

		}

		// 设置最终宽和高
		setMeasuredDimension(mWidth, itemHeight);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Storing the adapter does not rebuild the children; call refreshFromAdapter afterwards.
		this.adapter = adapter;
	}
}
