/*
 * WebView client for ResetPasswordWebActivity. When a page finishes, it injects a script tag that
 * loads inject.js from the configured web host and dismisses the loading indicator. It also posts
 * ResetPasswordShowRunnable to make the WebView visible one second later. Load errors and SSL
 * errors also dismiss loading, and SSL errors cancel the load. The remaining callbacks only log
 * under the ResetPasswordWebActivity tag and defer to the default behaviour.
 */
package com.nd.cosplay.ui.usercenter;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.cosplay.app.AppConfig;

class PasswordWebViewClient extends WebViewClient {

    final ResetPasswordWebActivity activity;

    PasswordWebViewClient(final ResetPasswordWebActivity activity) {
        super();

        this.activity = activity;
    }

    // load resource
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        Log.d("ResetPasswordWebActivity", "onLoadResource");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("ResetPasswordWebActivity", "onPageFinished");

        // Builds JavaScript that creates a script element whose src is the web host plus
        // /Scripts/inject.js and appends it to the page body.
        final String script = "var newscript = document.createElement(\"script\");"
                + "newscript.src=\"" + AppConfig.getWebHost() + "/Scripts/inject.js\";"
                + "document.body.appendChild(newscript);";

        // The javascript: prefix makes loadUrl run the code inside the page currently loaded in
        // activity.webView.
        this.activity.webView.loadUrl("javascript:" + script);
        super.onPageFinished(view, url);
        // show page
        final Handler hander = new Handler();
        // The Handler is bound to the thread running this callback, which for WebViewClient is the
        // UI thread. The reveal therefore runs there about 1000 ms after loading ends.
        hander.postDelayed(new ResetPasswordShowRunnable(this), 1000);
        // Loading is dismissed at once, before the delayed reveal.
        this.activity.dismissLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("ResetPasswordWebActivity", "onPageStarted");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Log.d("ResetPasswordWebActivity", "onReceivedError");
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.dismissLoading();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        Log.d("ResetPasswordWebActivity", "onReceivedSslError");
        super.onReceivedSslError(view, handler, error);
        // cancel() stops the load instead of proceeding past the certificate error.
        handler.cancel();
        this.activity.dismissLoading();
    }

    // override url
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);

    }
}
