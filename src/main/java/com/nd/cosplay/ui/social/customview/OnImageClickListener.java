/*
 * Callback that receives a view's position when its image is clicked.
 */
package com.nd.cosplay.ui.social.customview;

public interface OnImageClickListener {
    void onClick(int postion);
}
