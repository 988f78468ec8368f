/*
 * Wraps a PagerAdapter so the pager can wrap around. With more than one real page it adds two
 * positions: a copy of the last page before the first, and a copy of the first page after the
 * last. Each call maps the wrapped position to a real one and delegates to the inner adapter. An
 * InfinitePagerObserver on the inner adapter relays its data changes here.
 */
package com.nd.cosplay.common.widget;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

class InfinitePagerAdapter extends PagerAdapter {
	final InfiniteScollViewPager pager;
	private PagerAdapter adapter;
	
	public InfinitePagerAdapter(InfiniteScollViewPager pager, PagerAdapter adapter) {
		super();
		this.pager = pager;
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(new InfinitePagerObserver(this, pager));
	}
	
    // Position 0 and count + 1 are the wrap-around copies of the last and first pages
    private int toRealPosition(int position) { 
        // For 3 real pages, 0 maps to 2, 4 maps to 0, and 1 to 3 map to 0 to 2.
        if (position == 0) {
            return adapter.getCount() - 1;
        } else if (position == adapter.getCount() + 1) {
            return 0; 
        } else {
            return  position - 1;

        }
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		int realPosition = toRealPosition(position);
		Log.d(InfiniteScollViewPager.TAG, "destroyItem position:" + position + " real position:" + realPosition);
		adapter.destroyItem(container, realPosition, object);
	}

	@Override
	public int getCount() {
        return (adapter.getCount() <= 1) ? adapter.getCount() : adapter.getCount() + 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {
		int realPosition = toRealPosition(position);
		Log.d(InfiniteScollViewPager.TAG, "instantiateItem position:" + position + " real position:" + realPosition);
	    return adapter.instantiateItem(container, realPosition);
	 }
	 
	 
}
