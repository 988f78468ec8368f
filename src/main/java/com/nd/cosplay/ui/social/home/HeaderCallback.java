/*
 * Contract for receiving header view clicks and a reset notification.
 */
package com.nd.cosplay.ui.social.home;

import android.view.View;

public interface HeaderCallback {

    public void onReset();

    public void headerClickListener(final View v);
}
