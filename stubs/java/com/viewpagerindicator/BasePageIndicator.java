// Replacement of ViewPagerIndicator (com.viewpagerindicator): what its two indicators share, a row of children, one a page, bound to a ViewPager, the current page's child selected.
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

abstract class BasePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    /** Only IconPageIndicator lets it be turned off. */
    boolean syncScrollViewPager = true;
    private ViewPager.OnPageChangeListener listener;

    BasePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The indicator becomes the pager's page-change listener and passes each change on. */
    public void setViewPager(ViewPager view) {
        // Nothing checks the adapter here, so a pager without one is bound and gets an empty row,
        // while ViewPagerIndicator throws IllegalStateException. Binding the same pager again also
        // rebuilds the row here, while the library returns at once.
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds one child per page from the pager's adapter. */
    public abstract void notifyDataSetChanged();

    /** Shows a child as the current page's or not. */
    abstract void markSelected(View child, boolean selected);

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        if (syncScrollViewPager) {
            viewPager.setCurrentItem(item);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            markSelected(getChildAt(i), i == item);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
