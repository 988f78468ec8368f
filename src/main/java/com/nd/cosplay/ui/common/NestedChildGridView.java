package com.nd.cosplay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures itself at its full content height, intended to be child of another
 * scrolling view.
 */
public class NestedChildGridView extends GridView {
    /**
     * Create a GridView
     * 
     * @param context
     * @param set
     */
    public NestedChildGridView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    /**
     * Create a GridView
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NestedChildGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The grid is measured with an at-most height of a quarter of the int range, which in practice
     * has no limit, so every row is laid out and a scrolling parent scrolls it.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    	
    	// The value is shifted right by two because a measure spec keeps its top two bits for the
    	// mode.
    	int expandedHeightMeasureSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandedHeightMeasureSpec);
       
    }
}
