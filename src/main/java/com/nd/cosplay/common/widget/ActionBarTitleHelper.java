/*
 * Replaces an activity's action bar contents with an inflated custom layout that holds a title
 * text and a back button. The constructor calls setupActionBar, which resets navigation and tabs,
 * then runs setupCustomView, setupTitle and setupBackButton in that order. The last two look up
 * children of the view that the first inflates, so that order is required. The context must be an
 * Activity, because it is cast for the layout inflater and later for finish(). A null action bar
 * skips all setup.
 */
package com.nd.cosplay.common.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;

public class ActionBarTitleHelper {
	Context context;
	/**
	 * When nonzero, setupTitle loads this string resource and uses it in place of the title field.
	 */
	private int titleResId;
	private String title;
	private ImageButton backButton;
	private TextView titleView;
	private View actionBarView;
	private ActionBar actionBar;

	public ActionBarTitleHelper(Context context, ActionBar actionBar, String title) {
		super();
		this.context = context;
		this.actionBar = actionBar;
		this.title = title;

		setupActionBar();
	}

	public void show() {
		if (actionBar != null) {
			actionBar.show();
		}
	}

	protected void setupActionBar() {
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			actionBar.removeAllTabs();

			setupCustomView();
			setupTitle();
			setupBackButton();
		}
	}

	protected void setupCustomView() {
		actionBarView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_action_bar, null);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		actionBar.setCustomView(actionBarView, layoutParams);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		// setDisplayOptions(int) replaces every display flag with custom-view plus logo, so it
		// overrides the two calls just before it.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	protected void setupTitle() {
		// The layout must use the framework id android.R.id.title; if that view is missing, the
		// title is left unset and nothing fails.
		titleView = (TextView) actionBarView.findViewById(android.R.id.title);
		if (titleResId != 0) {
			title = context.getResources().getString(titleResId);
		}
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	protected void setupBackButton() {
		backButton = (ImageButton) actionBarView.findViewById(R.id.back_button);
		if (backButton != null) {
			backButton.setOnClickListener(new BackClickListener(this));
		}
	}
}
