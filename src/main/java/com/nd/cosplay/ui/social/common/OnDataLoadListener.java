/*
 * Callbacks for a page change and for a loaded page of items plus extra data.
 */
package com.nd.cosplay.ui.social.common;

import java.util.List;

public interface OnDataLoadListener<T> {
    void onPageChanged(int position);
    void onDataLoaded(int pageIndex, List<T> itemList, Object otherData);
}
