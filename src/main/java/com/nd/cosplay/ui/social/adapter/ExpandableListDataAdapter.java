/*
 * Base for expandable list adapters that keeps an item list plus a separate total count supplied
 * by the caller.
 */
package com.nd.cosplay.ui.social.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Item store of the expandable list fragments, kept like ListDataAdapter's; subclasses give the
 * groups and children.
 */
public abstract class ExpandableListDataAdapter<T> extends BaseExpandableListAdapter
{
	protected List<T> items = new ArrayList<T>();
	protected int totalCount = 0;

	public void setItems(List<T> items)
	{
		// A null list leaves the current items unchanged instead of clearing them.
		if (items != null)
		{
			this.items.clear();
			this.items.addAll(items);
		}
	}

	public void addItems(List<T> items)
	{
		// Appends without a null check, so callers must pass a list.
		this.items.addAll(items);
	}

	public void setTotalCount(int totalCount)
	{
		this.totalCount = totalCount;
	}

	public List<T> getItems()
	{
		// Returns the live list, not a copy.
		return items;
	}
}
