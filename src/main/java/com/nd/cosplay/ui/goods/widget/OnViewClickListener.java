/*
 * Callback receiving the view that was clicked, such as an order info view.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

public interface OnViewClickListener {
    public void onViewClick(View view);
}
