/*
 * Delayed task posted by PasswordWebViewClient. When it runs, it makes the activity's WebView
 * visible, reaching the activity through the client's field.
 */
package com.nd.cosplay.ui.usercenter;

import android.view.View;

class ResetPasswordShowRunnable implements Runnable {

    final PasswordWebViewClient webViewClient;

    ResetPasswordShowRunnable(final PasswordWebViewClient webViewClient) {
        super();

        this.webViewClient = webViewClient;
    }

    @Override
    public void run() {
        this.webViewClient.activity.webView.setVisibility(View.VISIBLE);
    }
}
