// Replacement of ViewPagerIndicator (com.viewpagerindicator): a row of page icons bound to a ViewPager, the current page's icon selected.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class IconPageIndicator extends BasePageIndicator {

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** With sync off, a new current item only moves the selection, not the pager. */
    public void setSyncScrollViewPager(boolean sync) {
        this.syncScrollViewPager = sync;
    }

    /** Rebuilds one icon per page from the pager's adapter. */
    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        // An adapter that is not an IconPagerAdapter gives an empty row here, while
        // ViewPagerIndicator's cast throws ClassCastException.
        if (viewPager == null || !(viewPager.getAdapter() instanceof IconPagerAdapter)) {
            return;
        }
        IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(adapter.getIconResId(i));
            addView(icon);
        }
        setCurrentItem(viewPager.getCurrentItem());
        requestLayout();
    }

    @Override
    void markSelected(View child, boolean selected) {
        child.setAlpha(selected ? 1.0f : 0.4f);
    }
}
