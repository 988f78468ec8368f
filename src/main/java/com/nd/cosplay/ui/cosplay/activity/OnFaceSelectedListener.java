/*
 * Callback that receives the index of the selected face.
 */
package com.nd.cosplay.ui.cosplay.activity;

public interface OnFaceSelectedListener {
    void onFaceSelected(int selectindex);
}
