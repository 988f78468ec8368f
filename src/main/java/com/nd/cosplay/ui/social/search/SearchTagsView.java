/*
 * A ViewGroup that shows a list of strings as text tags, placed left to right and wrapped onto new
 * rows when the width runs out. setData stores the list and rebuilds one inflated TextView per
 * string, storing each one's index as its view tag so a click can be mapped back through getTagAt.
 * onMeasure adds up row heights to get the view's height, and onLayout positions each tag using
 * the same wrap rule.
 */
package com.nd.cosplay.ui.social.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;

import java.util.List;

public class SearchTagsView extends ViewGroup {
	public static int DEFAULT_HORIZONTAL_SPACING = 20;
	public static int DEFAULT_VERTICAL_SPACING = 20;

	private int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING; // 水平间距
	private int verticalSpacing = DEFAULT_VERTICAL_SPACING; // 垂直间距
	private int rightMargin = 0;
	private List<String> tagList; // 标签数据
	private SearchTagClickListener onItemClickListener; // 标签的点击响应

	private OnClickListener tagClickListener = new TagItemClickListener(this); // 内部标签的点击事件响应

	public SearchTagsView(Context context) {
		this(context, null);
	}

	public SearchTagsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	
	public SearchTagsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Both spacings read attribute index 0 of this styleable, so when it is set they get the
		// same value. The default is 20 pixels each.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.GoodsOrderInfoView, defStyle, 0);
		horizontalSpacing = typedArray.getDimensionPixelSize(0, DEFAULT_HORIZONTAL_SPACING);
		verticalSpacing = typedArray.getDimensionPixelSize(0, DEFAULT_VERTICAL_SPACING);
		typedArray.recycle();
	}

	final String getTagAt(int index) {
		return tagList.get(index);
	}

	public void refreshTags() {
		if (getTagList() != null) {
			// Old tags are removed before rebuilding. A null list leaves the current tags in place
			// but still asks for a new layout.
			removeAllViews();

			for (int i = 0; i < tagList.size(); i++) {
				TextView tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.element_search_tag_item, null);
				if (tag != null) {
					tag.setText(tagList.get(i));
					// The position stored here lets the shared click listener find which string
					// was tapped.
					tag.setTag(i);
					tag.setOnClickListener(tagClickListener);
					addView(tag);
				}
			}
		}

		requestLayout();
	}

	public SearchTagClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public List<String> getTagList() {
		return tagList;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This cast assumes the parent gives MarginLayoutParams. Its right margin is used to clip
		// tags that run past the right edge.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
		if (params != null) {
			rightMargin = params.rightMargin;
		}

		int width = r - l;
		int height = b - t;

		int childLeft = 0;
		int childTop = 0;

		for (int index = 0; index < getChildCount(); index++) {
			final View child = getChildAt(index);

			child.measure(width, height);
			// A tag that doesn't fit starts a new row, except the first tag, which stays on row 0.
			// For example, with width 300, tags 120 wide and spacing 20, tags go at left 0 and
			// 140, and the third (280 + 120 > 300) wraps to top = height + 20.
			if (child.getMeasuredWidth() + childLeft > width) {

				if (index == 0) { // 第一个标签不换行
					childLeft = 0;
				} else {
					childTop += (child.getMeasuredHeight() + verticalSpacing); // 超出布局的width即换行
					childLeft = 0;
				}
			}

			// 重新布局
			int childRight = childLeft + child.getMeasuredWidth();
			int childBottom = childTop + child.getMeasuredHeight();

			if (childRight >= r) {
				childRight = r - rightMargin; // 超出右侧坐标(r)时，右边界设为 r 减去右边距
			}

			child.layout(childLeft, childTop, childRight, childBottom);

			TextView tv = (TextView) child;
			tv.setText(tv.getText());

			// The next left edge includes the horizontal spacing, even after the last tag in a
			// row.
			childLeft += (child.getMeasuredWidth() + horizontalSpacing); // left逐次递增,循环布局
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getSize(heightMeasureSpec);

		int width;
		if (widthMode != MeasureSpec.UNSPECIFIED) {
			// EXACTLY and AT_MOST give the spec width; UNSPECIFIED measures to width 0.
			width = widthMode != MeasureSpec.UNSPECIFIED ? widthSize : -1;
		} else {
			width = 0;
		}

		// 计算高度
		int top = 0;
		int measuredWidth = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			// A tag fits when the running width, which already includes the spacing after each
			// earlier tag, plus its own width stays within the spec width.
			if ((measuredWidth + child.getMeasuredWidth()) <= widthSize) { //在一行显示

				measuredWidth += child.getMeasuredWidth() + horizontalSpacing;

			} else { // 换行
				top += (child.getMeasuredHeight() + verticalSpacing);
				measuredWidth = 0 + child.getMeasuredWidth() + horizontalSpacing;
			}

			// 最后一个孩子的高度
			if (i == (getChildCount() - 1)) {
				if (top == 0) {
					top = child.getMeasuredHeight();
				} else {
					top += (child.getMeasuredHeight() + verticalSpacing);
				}
			}
		}

		setMeasuredDimension(width, top);
	}

	public void setData(List<String> tagList) { // 设置数据（入口）
		setTagList(tagList);
		refreshTags();
	}

	public void setOnItemClickListener(SearchTagClickListener mOnItemClickListener) { // 设置标签点击响应
		this.onItemClickListener = mOnItemClickListener;
	}

	public void setTagList(List<String> tagList) { // 设置标签数据列表
		this.tagList = tagList;
	}
}
