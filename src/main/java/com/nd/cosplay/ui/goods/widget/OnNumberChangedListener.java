/*
 * Callback receiving the new value after a number changes.
 */
package com.nd.cosplay.ui.goods.widget;

public interface OnNumberChangedListener {
    void onNumberChanged(int newValue);
}
