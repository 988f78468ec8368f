/*
 * Registers itself as back-stack listener from onCreate to onDestroy; on each change and on every
 * resume it looks up the fragment tagged with the current entry count and calls its onShown. A
 * back key with an empty stack goes to the onBackKeyPressed hook instead of closing the activity.
 */
package com.nd.cosplay.ui.social.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.nd.cosplay.R;

/**
 * Hosts BaseMainSubFragment pages and notifies the one on top when the back stack changes.
 */
public class BaseMainSubFragmentActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {
    private boolean isExiting = false;

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = getSupportFragmentManager();
        int idx = fm.getBackStackEntryCount();
        // Tags must match the stack depth as a decimal string: with 2 entries, the fragment tagged
        // "2" is notified.
        String tag = String.valueOf(idx);
        Fragment fragment = fm.findFragmentByTag(tag);

        if (fragment != null && fragment instanceof BaseMainSubFragment) {
            ((BaseMainSubFragment) fragment).onShown();
        }
    }

    public void onBackKeyPressed() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        setContentView(R.layout.activity_main_content);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only an empty back stack diverts the key; otherwise the default handling pops an
            // entry.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                onBackKeyPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        // Called before super.onResume, so the top page is told it is shown again after the
        // activity returns.
        onBackStackChanged();
        super.onResume();
    }
}
