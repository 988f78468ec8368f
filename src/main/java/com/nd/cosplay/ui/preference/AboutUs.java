/*
 * About screen built on BaseActivity's hooks. initLayout sets the content view and lets ViewUtils
 * fill the @ViewInject fields. initViews builds the custom action bar and captures its back
 * button. initListeners attaches one shared AboutUsClickListener to the update row and the back
 * button, and onReady writes the installed version name. initViews must run before initListeners,
 * because backButton is only assigned in setupActionBar.
 */
package com.nd.cosplay.ui.preference;

import android.app.ActionBar;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseActivity;

public class AboutUs extends BaseActivity {
	@ViewInject(R.id.about_us_version_text)
	private TextView versionText;

	@ViewInject(R.id.about_us_update_layout)
	private LinearLayout updateLayout;

	private ImageButton backButton;
	/**
	 * A single listener instance serves both the back button and the update row; it tells them
	 * apart by the clicked view's id.
	 */
	private View.OnClickListener clickListener = new  AboutUsClickListener(this);

	public void setupActionBar() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.action_dlg_layout, null);
		ActionBar.LayoutParams parms = new ActionBar.LayoutParams(-1, -1, 17);
		getActionBar().setCustomView(view, parms);
		getActionBar().setDisplayOptions(16);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowTitleEnabled(false);
		// The back button is looked up in the custom action bar view, not in the content layout,
		// so it exists only after this method has run.
		backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.backBt);
		((TextView) getActionBar().getCustomView().findViewById(R.id.titleTextView)).setText(R.string.preferences_about_us_label);
		((ImageButton) getActionBar().getCustomView().findViewById(R.id.submitButton)).setVisibility(View.GONE);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.about_us);
		ViewUtils.inject(this);
	}
	@Override
	protected void initViews() {
		setupActionBar();
	}
	@Override
	protected void initListeners() {
		// updateLayout is null-checked but backButton is not, so setupActionBar must already have
		// assigned it.
		if (this.updateLayout != null) {
			this.updateLayout.setOnClickListener(this.clickListener);
		}
		backButton.setOnClickListener(this.clickListener);
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void onReady() {
		try {
			// The version is looked up for this app's own package name with flags 0; a versionName
			// of 1.2.0 shows as "V 1.2.0". If the package is not found, the trace is printed and
			// the text keeps its layout value.
			this.versionText.setText("V " + this.getContext().getPackageManager().getPackageInfo(this.getContext().getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
