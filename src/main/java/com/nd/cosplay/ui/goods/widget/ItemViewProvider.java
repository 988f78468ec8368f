/*
 * Supplies a number of items and the view for a given index.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

public interface ItemViewProvider {
    int getCount();
    View getView(int index);
}
