/*
 * Keeps the data items behind a fragment pager in one list owned by the adapter, along with a
 * selected position. The list is changed in place and the pager is not notified here, so callers
 * must call notifyDataSetChanged themselves.
 */
package com.nd.cosplay.ui.social.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter
{
    protected List<T> items;
    protected int selectedPosition;

    public BaseFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
        items = new ArrayList<>();
        selectedPosition = 0;
    }

    public void addItems(List<T> items)
    {
        // Appends after the existing items.
        this.items.addAll(items);
    }

    public void setItemsAndPosition(List<T> items, int position)
    {
        replaceItems(items);
        selectedPosition = position;
    }

    public T getDataItem(int position)
    {
        return items.get(position);
    }

    public void replaceItems(List<T> items)
    {
        // A null list is ignored, and the previous items stay.
        if (items != null)
        {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void clearItems()
    {
        items.clear();
    }

    /**
     * This is the live list, so changes made through it alter getCount directly.
     */
    public List<T> getItems()
    {
        return items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }
}
