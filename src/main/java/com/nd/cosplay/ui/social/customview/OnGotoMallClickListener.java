/*
 * Callback that receives a view's position when its go-to-mall button is clicked.
 */
package com.nd.cosplay.ui.social.customview;

public interface OnGotoMallClickListener {
    void onClick(int postion);
}
