/*
 * Sends a click in the login child fragment up to its parent, which opens login; the parent must
 * be a SocialUserHomePageFragment, otherwise the cast throws.
 */
package com.nd.cosplay.ui.social.home;

import android.view.View;

class LoginFragmentClickListener implements View.OnClickListener {
    final SocialUserHomePageLoginFragment fragment;

    LoginFragmentClickListener(SocialUserHomePageLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
         SocialUserHomePageFragment parent = (SocialUserHomePageFragment) fragment.getParentFragment();
         parent.openLogin();
    }
}
