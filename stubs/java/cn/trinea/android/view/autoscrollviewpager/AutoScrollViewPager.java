// Replacement of AutoScrollViewPager (cn.trinea): the ViewPager its subclass builds on; no caller starts its auto scroll.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Never scrolls by itself: the auto-scroll timer and startAutoScroll are absent.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
