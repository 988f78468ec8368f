/*
 * Settings screen that shows the signed-in user's avatar and nickname and routes taps on its rows
 * to the login, profile, feedback, cache-clearing and about screens, logging a "Setting" event for
 * most of them. It registers with EventCenter for ids 3, 4 and 5 in onCreate and unregisters the
 * same ids in onDestroy. Logging out goes through ApiClient.loginOut with this activity as
 * callback, and onResponse then clears the session, finishes and sends event 4. The context field
 * used by several click cases is captured in onCreateView.
 */
package com.nd.cosplay.ui.preference;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.cosplay.activity.CameraActivity;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.usercenter.UserInformationActivity;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SettingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, EventListener, JsonResponseCallback {

	private ImageButton backButton; // 返回按钮

	private RelativeLayout userInfoLayout;
	private LinearLayout avatarLayout;
	private LinearLayout noticeLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout clearCacheLayout;
	private LinearLayout aboutLayout;
	private Button logoutButton;

	private CircleImageView avatarView;
	private TextView nickNameView;

	/**
	 * Assigned from onCreateView's argument during inflation. The avatar, notice, feedback,
	 * clear-cache and about cases pass it to intents, the dialog and EventLogger.
	 */
	private Context context;

	/**
	 * Reads the cached icon URL and nickname from SettingsPrefs rather than from the session
	 * object. When nobody is signed in, the views keep whatever they already show.
	 */
	private void updateUserInfo() {
		if (UserSession.getInstance().isLoggedIn()) {
			String iconUrl = SettingsPrefs.getString3(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ICON_URL");
			String nickName = SettingsPrefs.getString3(MyApplication.getAppContext(), "KEY_USER_SESSION_NICK_NAME");
			// R.drawable.avatar is passed as the default image in the ImageLoader options for the
			// avatar view.
			ImageLoader.getInstance().displayImage(iconUrl, avatarView, ImageLoaderHelper.defaultOptions(R.drawable.avatar));
			nickNameView.setText(nickName);
		}
	}

	public void setupActionBar() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.action_dlg_layout, null);
		ActionBar.LayoutParams parms = new ActionBar.LayoutParams(-1, -1, 17);
		getActionBar().setCustomView(view, parms);
		getActionBar().setDisplayOptions(16);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowTitleEnabled(false);

		// The back button lives in the custom action bar view, so initListeners needs this method
		// to have run first.
		backButton = ((ImageButton) getActionBar().getCustomView().findViewById(R.id.backBt));
		((TextView) getActionBar().getCustomView().findViewById(R.id.titleTextView)).setText(R.string.personal_space_setting_label);
		((ImageButton) getActionBar().getCustomView().findViewById(R.id.submitButton)).setVisibility(View.GONE);
	}

	@Override
	public void onEvent(int eventId, Object data) {
		// Ids 3 and 4 both close the screen and id 5 reloads the avatar and nickname; any other id
		// is ignored.
		if (eventId == 3 || eventId == 4) {
			finish();
		} else if (eventId == 5) {
			updateUserInfo();
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_settings);
	}

	@Override
	protected void initViews() {
		userInfoLayout = (RelativeLayout) findViewById(R.id.settings_user_info_layout);
		avatarLayout = (LinearLayout) findViewById(R.id.settings_user_avatar_layout);
		noticeLayout = (LinearLayout) findViewById(R.id.settings_notice_layout);
		feedbackLayout = (LinearLayout) findViewById(R.id.settings_feedback_layout);
		clearCacheLayout = (LinearLayout) findViewById(R.id.settings_clear_cache_layout);
		aboutLayout = (LinearLayout) findViewById(R.id.settings_about_layout);
		avatarView = (CircleImageView) findViewById(R.id.settings_user_avatar);
		nickNameView = (TextView) findViewById(R.id.settings_user_nickname);

		logoutButton = (Button) findViewById(R.id.settings_logout_btn);
		// The label reflects login state only at creation, but the click handler re-checks
		// isLoggedIn, so a stale label still leads to the matching action.
		logoutButton.setText(UserSession.getInstance().isLoggedIn() ? R.string.common_logout : R.string.common_login);

		// Needs only avatarView and nickNameView, both found just above, so it can run before the
		// action bar is set up.
		updateUserInfo();

		setupActionBar();
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onReady() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			this.finish();
			break;
		case R.id.settings_logout_btn:
			// When signed in, the server logout request is sent and its reply handled in
			// onResponse; when signed out, the same button opens the login screen instead.
			if (UserSession.getInstance().isLoggedIn()) {
				ApiClient.getInstance().loginOut(null, this);
			} else {
				Intent intent = new Intent(this, UserLoginActivity.class);
				this.startActivity(intent);
			}
			break;
		// Both branches start an activity and log the same event; only the target screen depends
		// on login state.
		case R.id.settings_user_avatar_layout: {
			Intent intent;
			if (UserSession.getInstance().isLoggedIn()) {
				intent = new Intent(context, UserInformationActivity.class);
				this.startActivity(intent);
			}

			else {
				intent = new Intent(this, UserLoginActivity.class);
				this.startActivity(intent);
			}
			EventLogger.logEvent(context, "Setting", "头像");
		}
		break;
		case R.id.settings_notice_layout:
			Toast.makeText(this, "接口尚未开放！", Toast.LENGTH_SHORT).show();
			EventLogger.logEvent(context, "Setting", this.getString(R.string.preferences_notice_label));
			break;
		case R.id.settings_feedback_layout:
			startActivity(new Intent(this, FeedBackActivity.class));
			EventLogger.logEvent(context, "Setting", this.getString(R.string.preferences_feedback_label));
			break;
		// Starts CameraActivity for a result with request code 1102 and replaces the default
		// transition with a centred fade.
		case R.id.btn_nav_add_img:
			Intent it = new Intent();
			it.setClass(this, CameraActivity.class);
			this.startActivityForResult(it, 1102);
			overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
			break;
		case R.id.settings_clear_cache_layout: {
			// The confirm path is handled by ClearCacheDialogListener, which deletes cached files
			// and the image disc cache.
			String content = getResources().getString(R.string.common_clear_cache_confirm);
			// ConfirmDialog is shown before its listener is attached; a tap is only handled once
			// setListener has run.
			ConfirmDialog cDialog = new ConfirmDialog(context, content, R.style.cosplay_activity_Dialog, null, 0, null);
			cDialog.show();

			// The listener receives the dialog so that both onConfirm and onCancel can dismiss it.
			cDialog.setListener(new ClearCacheDialogListener(this, cDialog));
			EventLogger.logEvent(context, "Setting", this.getString(R.string.setting_clear_space));
			break;
		}
		case R.id.settings_about_layout:
			Intent intent = new Intent(this, AboutUs.class);
			this.startActivity(intent);
			EventLogger.logEvent(context, "Setting", this.getString(R.string.preferences_about_us_label));
			break;
		}
	}

	/**
	 * Returning true makes any view that gets this listener consume every touch event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each registration here is mirrored by an unregisterListener call in onDestroy; adding an
		// id means adding both calls.
		EventCenter.registerListener(3, this);
		EventCenter.registerListener(4, this);
		EventCenter.registerListener(5, this);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// Activity calls this for views inflated through its inflater, so context is overwritten
		// with the inflater's context each time.
		this.context = context;
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps EventCenter from calling onEvent on a
		// destroyed activity.
		EventCenter.unregisterListener(3, this);
		EventCenter.unregisterListener(4, this);
		EventCenter.unregisterListener(5, this);

		super.onDestroy();
	}

	@Override
	public void onResponse(short actionId, int resultCode, JsonObject jsonResponse, Object obj) {
		// Only action id 50 is handled, and resultCode is not checked, so any reply to it clears
		// the session locally. The event sent afterwards is id 4, the same id onEvent treats as a
		// close request.
		if (actionId == 50) {
			UserSession.clearSession(true);
			finish();
			EventCenter.sendEvent(4);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

}
