/*
 * Shows a web page in a WebView. startWithUrl puts the url into the intent's data, and onReady
 * loads that data string. JavaScript and built-in zoom are enabled, and page loads go through a
 * WebViewUrlClient tied to this activity. The back key steps back through the page history before
 * it leaves the activity.
 */
package com.nd.cosplay.ui.social.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private WebView webView;

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initViews() {
        webView = (WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected void initListeners() {
        webView.setWebViewClient(new WebViewUrlClient(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onReady() {
        webView.loadUrl(getIntent().getDataString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity only when the WebView has no earlier page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
