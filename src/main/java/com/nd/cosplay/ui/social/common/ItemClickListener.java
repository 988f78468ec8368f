/*
 * ExpandableListController passes the index with header rows already subtracted.
 */
package com.nd.cosplay.ui.social.common;

public interface ItemClickListener {
    void onItemClick(int position);
}
