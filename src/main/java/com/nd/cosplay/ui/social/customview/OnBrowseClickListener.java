/*
 * Callback that receives a view's position when its browse button is clicked.
 */
package com.nd.cosplay.ui.social.customview;

public interface OnBrowseClickListener {
    void onClick(int postion);
}
