/*
 * Activity that fills BaseActivity's init hooks with empty bodies and adds nothing to creation, so
 * it only carries the base class behavior.
 */
package com.nd.cosplay.ui.common;

import android.os.Bundle;

import com.nd.cosplay.ui.base.BaseActivity;

public class CustomFragmentActivity extends BaseActivity {

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
