/*
 * Base for view pagers whose pages are built from a list of data items. setItems copies the given
 * items into the adapter's own list and ignores null.
 */
package com.nd.cosplay.ui.social.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter<T> extends PagerAdapter
{

    public BasePagerAdapter()
    {
        items = new ArrayList<>();
        position = 0;
    }

    public void setItems(List<T> items)
    {
        if (items != null)
        {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public T getDataItem(int position)
    {
        return items.get(position);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    /**
     * Identity comparison works because subclasses such as DiscoveryActivityAdapter return the
     * inflated page view itself as the page key.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return (view == obj);
    }

    protected List<T> items;
    protected int position;
}
