// Replacement of ViewPagerIndicator (com.viewpagerindicator): a row of tabs with the pager's page titles; a tab click shows its page.
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TabPageIndicator extends BasePageIndicator {

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rebuilds one tab per page from the pager's adapter, titled with the page's title. */
    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // The tabs share the width equally and the row never scrolls, unlike
            // ViewPagerIndicator's TabPageIndicator, a HorizontalScrollView that scrolls the
            // selected tab into view.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
        setCurrentItem(viewPager.getCurrentItem());
    }

    @Override
    void markSelected(View child, boolean selected) {
        child.setBackgroundColor(selected ? 0x33000000 : 0);
    }
}
