/*
 * Hosts a grid fragment under a custom action bar that holds a back button and a title. start
 * packs a title and three numbers into the intent, and initViews reads them back under the same
 * keys, builds FaceTopicManagerGridFragment and places it in hotTopicRoot. After that it swaps in
 * the custom action bar view. initData sets the title on titleView, which only initViews looks up,
 * so initViews must run first.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.ui.base.BaseActivity;

public class FaceTopicMoreActivity extends BaseActivity {

	FaceTopicManagerGridFragment gridFragment;
	private String title = "";
	private ImageButton backButton;
	private TextView titleView;

	/**
	 * renewTime goes under "uin", usedCount under "faceType" and faceType under "headType".
	 * initViews reads the same keys, so both sides must change together. The caller receives the
	 * result with request code 1105.
	 */
	public static void start(Activity activity, String title, long renewTime, int usedCount, int faceType){
		Intent intent = new Intent(activity, FaceTopicMoreActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("uin",renewTime);
		intent.putExtra("faceType",usedCount);
		intent.putExtra("headType",faceType);
		activity.startActivityForResult(intent, 1105);	
	}	
	
	protected void initBackButton() {
		// getCustomView is only set after initViews calls setCustomView, so this must run after
		// that call.
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.actionbar_back_button);
		
		if (backButton != null) {
			backButton.setOnClickListener(new FaceTopicMoreCloseListener(this));
		}		
	}	
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.fragment_user_face_topic_more);		
	}

	@Override
	protected void initViews() {
		Intent intent = this.getIntent();
		title = intent.getStringExtra("title");
		long renewTime = intent.getLongExtra("uin", 0);
		// Missing extras give 0 for renewTime and 1 for both counts.
		int usedCount = intent.getIntExtra("faceType",1);
		int faceType = intent.getIntExtra("headType",1);
		gridFragment = new FaceTopicManagerGridFragment(renewTime, usedCount, faceType);
		this.getSupportFragmentManager().beginTransaction().replace(R.id.hotTopicRoot, gridFragment).commit();
		
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		
	    LayoutInflater inflater = getLayoutInflater();
		View mCustomTitleView = inflater.inflate(R.layout.actionbar_with_plus, null);
		
		
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		getActionBar().setCustomView(mCustomTitleView, layoutParams);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);
		
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.actionbar_back_button);
		titleView = (TextView)getActionBar().getCustomView().findViewById(R.id.page_header_title);
		
		initBackButton();
	}	

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {
		titleView.setText(title);
	}
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}

	@Override
	protected void onReady() {

	}

	@Override
	public void goBack() {
		// Finishes without setting a result.
		finish();
	}
}
