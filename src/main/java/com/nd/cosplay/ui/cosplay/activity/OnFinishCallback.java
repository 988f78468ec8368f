/*
 * Single-method callback interface with no arguments or result.
 */
package com.nd.cosplay.ui.cosplay.activity;

public interface OnFinishCallback {
    void onFinish();
}
