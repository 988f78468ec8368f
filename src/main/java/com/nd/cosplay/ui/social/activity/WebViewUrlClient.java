/*
 * Keeps link navigation inside the web view: every requested URL loads in the same view, and
 * returning true tells WebView the app handled it.
 */
package com.nd.cosplay.ui.social.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
	final WebViewActivity activity;
	
	WebViewUrlClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
