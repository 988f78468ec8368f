package com.nd.cosplay.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures itself at its full content height, intended to be child of another
 * scrolling view.
 */
public class NestedChildListView extends ListView {
	
	 public NestedChildListView(final Context context) {
	        super(context);
	    }

	    /**
	     * Create a ListView
	     * 
	     * @param context
	     * @param set
	     */
	    public NestedChildListView(final Context context, final AttributeSet set) {
	        super(context, set);
	    }

	    /**
	     * Create a ListView
	     * 
	     * @param context
	     * @param attrs
	     * @param defStyle
	     */
	    public NestedChildListView(final Context context, final AttributeSet attrs, final int defStyle) {
	        super(context, attrs, defStyle);
	    }
	    
	    /**
	     * Measures the list as tall as all its rows, so that a scrolling parent scrolls it rather
	     * than the list itself.
	     */
	    @Override
	    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
	    	// The value is shifted right by two because a measure spec uses its top two bits for
	    	// the mode.
	    	int expandedHeightMeasureSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST); 
	        super.onMeasure(widthMeasureSpec, expandedHeightMeasureSpec);
	    }
	    
	}
