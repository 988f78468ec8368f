/*
 * Receives the new checked state, as relayed from the cart settle checkbox.
 */
package com.nd.cosplay.ui.goods.widget;

public interface OnCheckBoxChangedListener {
    public void onCheckChanged(boolean isChecked);
}
