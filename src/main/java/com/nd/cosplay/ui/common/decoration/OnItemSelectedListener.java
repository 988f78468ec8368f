/*
 * Callback that receives the DecorationItem the user picked, or the current item again when a
 * refresh is sent.
 */
package com.nd.cosplay.ui.common.decoration;

/**
 * 点击事件处理
 */
public interface OnItemSelectedListener {
    void onItemSelected(DecorationItem item);
}
