/*
 * Opens another user's home page by hosting SocialUserHomePageFragment in main_fragment. The
 * fragment's arguments are the USER_ID extra (default 0) and USER_HOMEPAGE set to false. Any
 * exception while building or committing the fragment is caught and shown as an open-failed toast
 * instead.
 */
package com.nd.cosplay.ui.social.activity;

import android.os.Bundle;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.CustomFragmentActivity;
import com.nd.cosplay.ui.social.home.SocialUserHomePageFragment;

/**
 * 他人主页
 * 
 */
public class SocialUserHomePageActivity extends CustomFragmentActivity {

    public long userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment_container);
        try {
            SocialUserHomePageFragment fragment = new SocialUserHomePageFragment();
            Bundle bundle = new Bundle();
            userId = getIntent().getLongExtra("USER_ID", 0);
            bundle.putLong("USER_ID", userId);
            bundle.putBoolean("USER_HOMEPAGE", false);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment)
                    .commit();
        } catch (Exception e) {
            ToastUtils.showToast(this, "打开他人主页失败");
        }
    }
}
