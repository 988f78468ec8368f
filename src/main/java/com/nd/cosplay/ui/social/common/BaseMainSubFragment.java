/*
 * Base fragment for pages hosted by BaseMainSubFragmentActivity, giving each view the white social
 * background and an onShown hook the activity calls when the page becomes the top entry.
 */
package com.nd.cosplay.ui.social.common;

import android.os.Bundle;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseFragment;

/**
 * 碎片的基类
 */
public abstract class BaseMainSubFragment extends BaseFragment {

    private BaseMainSubFragmentActivity parentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other host activity leaves parentActivity null.
        if (getActivity() instanceof BaseMainSubFragmentActivity) {
            parentActivity = (BaseMainSubFragmentActivity) getActivity();
        }
    }

    /**
     * 界面生成之后的背景
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackgroundColor(getResources().getColor(R.color.color_social_background_white));
        super.onViewCreated(view, savedInstanceState);
    }

    public void onShown() {
    }
}
