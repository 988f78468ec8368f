/*
 * Orders pictures by getName in descending string order, which puts the newest day first when
 * names are the zero-padded yyyy年MM月dd日 dates built in MediaQueryCallback.
 */
package com.nd.cosplay.ui.localworks.home;

import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.Comparator;

class DateDescComparator implements Comparator {

	final LocalCosWorksFragment fragment;

	DateDescComparator(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}

	public int compareItems(PictureItem item1, PictureItem item2) {
		// Negating compareTo reverses the order; equal names give 0, and since Collections.sort is
		// stable those items keep their load order.
		return -item1.getName().compareTo(item2.getName());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((PictureItem) lhs, (PictureItem) rhs);
	}
}
