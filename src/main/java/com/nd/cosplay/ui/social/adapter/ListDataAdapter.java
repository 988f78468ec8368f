/*
 * Base list adapter that keeps items in its own list and counts by that list's size. totalCount is
 * tracked separately: setters assign it and removals lower it by one, so it can differ from the
 * number of items held. getView returns null here, so subclasses must override it to draw rows.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListDataAdapter<T> extends BaseAdapter
{
	protected List<T> items = new ArrayList<T>();
	protected int totalCount = 0;

	public void setItem(int position, T item)
	{
		this.items.set(position, item);
	}

	public void setItems(List<T> items)
	{
		// A null list leaves the current items unchanged; otherwise the contents are copied into
		// the internal list.
		if (items != null)
		{
			this.items.clear();
			this.items.addAll(items);
		}
	}

	public void setItems(List<T> items, int totalCount)
	{
		setItems(items);
		this.totalCount = totalCount;
	}

	public void addItem(int position, T item)
	{
		this.items.add(position, item);
	}

	public void addItems(List<T> items)
	{
		this.items.addAll(items);
	}

	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	public void removeItem(int position)
	{
		// A position at or beyond the size is ignored, leaving totalCount unchanged.
		if (position < this.items.size())
		{
			this.items.remove(position);
			this.totalCount -= 1;
		}
	}

	@Override
	public int getCount() 
	{
		return this.items.size();
	}

	@Override
	public T getItem(int position) 
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position is used as the id, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		return null;
	}

	public void clearItems()
	{
		this.items.clear();
	}

	public List<T> getItems()
	{
		// Returns the internal list itself, so changes made through it change the adapter.
		return this.items;
	}

	public int getTotalCount()
	{
		return this.totalCount;
	}

	public boolean replaceWith(T newObject)
	{
		// Leaves exactly one item, without changing totalCount.
		this.items.clear();
		return this.items.add(newObject);
	}

	public void removeObject(Object object)
	{
		// Only a removal that succeeds lowers totalCount, and only the first equal element is
		// removed.
		if (this.items.remove(object))
			this.totalCount -= 1;
	}
}
