/*
 * Shows the server's password-recovery web page in a WebView under a custom action bar whose close
 * button finishes the activity. onCreate opens a wait dialog, turns on JavaScript and
 * page-fitting, loads the page, and attaches a PasswordWebViewClient built with this activity. The
 * Back key walks the WebView's history before leaving.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.ui.common.WaitDialog;

public class ResetPasswordWebActivity extends Activity implements View.OnClickListener {

	private WaitDialog loadingDialog = null;
	
	private ImageButton closeButton;
	WebView webView;
	private TextView titleView;

	/**
	 * Package-visible, unlike showLoading, so other classes in the package can close the dialog.
	 * Nulling the field makes later calls do nothing and makes the next showLoading build a new
	 * dialog.
	 */
	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Creates the dialog on first use and reuses it afterwards. If it is already on screen, only
	 * the message changes.
	 */
	private void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = WaitDialog.create(ResetPasswordWebActivity.this);
		}

		loadingDialog.setMessage(msg);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.profile_close_button:
				this.finish();
				break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_reset_password_web);
		
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflate = getLayoutInflater();
		View customView = inflate.inflate(R.layout.actionbar_profile_layout, null);

		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT, Gravity.CENTER);
		
		this.getActionBar().setCustomView(customView, params);
		this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getActionBar().setDisplayShowCustomEnabled(true);
		
		// Both views are looked up in the action bar's custom view, not the activity layout, so
		// these lookups must come after setCustomView.
		closeButton = (ImageButton)this.getActionBar().getCustomView().findViewById(R.id.profile_close_button);
		titleView = (TextView)this.getActionBar().getCustomView().findViewById(R.id.profile_title_textView);
		titleView.setText(getResources().getText(R.string.user_info_reset_password));
		closeButton.setOnClickListener(this);
		
		showLoading(getResources().getString(
				R.string.common_processing));
		
		webView = (WebView)findViewById(R.id.resetPasswordWebView);

		WebSettings webViewSet = webView.getSettings();
		webViewSet.setJavaScriptEnabled(true);
		webViewSet.setUseWideViewPort(true);
		webViewSet.setLoadWithOverviewMode(true);
		
		webView.loadUrl(AppConfig.getWebHost() + "/wapcenter/User_GetPassword.aspx");
		webView.setWebViewClient(new PasswordWebViewClient(this));
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// With history, Back goes one page back in the WebView and consumes the key. Without
		// history it finishes the activity and still passes the key on to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){	
			if(webView.canGoBack()){
				webView.goBack();
				return true;
			}else{
				this.finish();
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
