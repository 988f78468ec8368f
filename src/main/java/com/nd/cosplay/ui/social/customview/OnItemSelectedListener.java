/*
 * Single-method callback given the integer id of the selected item.
 */
package com.nd.cosplay.ui.social.customview;

/**
 * item被点击的时候，会调用该方法
 *
 */
public interface OnItemSelectedListener {
    void onItemSelected(int id);
}
