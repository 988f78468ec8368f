/*
 * Shows one user's fans, following or liked-by list in a SocialFanFragment, with a title built
 * from the user's nickname. The short actionId picks the list: 28, 29 and 30 choose the fans,
 * following and supported title strings. onReady reads USER_ID, ACTIONID and USER_NICKNAME from
 * the extras, with defaults 0, 30 and 我. onCreate calls updateTitle and addFanFragment after the
 * base onCreate, so they see those extras only if onReady has run by then. Leaving through the
 * back button or goBack returns RESULT_OK (-1) once a position change has been reported, and
 * RESULT_CANCELED (0) otherwise.
 */
package com.nd.cosplay.ui.social.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.social.home.PositionCallback;
import com.nd.cosplay.ui.social.home.SocialFanFragment;

/**
 * 用户列表界面（粉丝、关注、赞过）
 * 
 */
@SuppressLint("InflateParams")
public class SocialSupportActivity extends BaseActivity implements View.OnClickListener, PositionCallback {
	
	private ImageButton backButton;
	
	private long userId = 0;
	/**
	 * Becomes true on the first onPositionChanged and then stays true. It decides the result code
	 * when the screen closes.
	 */
	private Boolean resultOk = false;
	private String nickname = "";
	/**
	 * Chooses the title string and is passed to SocialFanFragment. It defaults to 30.
	 */
	private short actionId = 30;
	
	private void updateTitle() {
		TextView tv = (TextView) this.getActionBar().getCustomView().findViewById(R.id.tvTitle);
		if (tv != null) {
			// Action ids other than 28, 29 and 30 leave the title text unchanged.
			switch (this.actionId) {
			case 28:
				// nickname is passed as the format argument to getString, which formats the title
				// itself.
				tv.setText(getString(R.string.str_user_homepage_fans_user, nickname));
				break;
			case 29:
				tv.setText(getString(R.string.str_user_homepage_following_user, nickname));
				break;
			case 30:
				tv.setText(getString(R.string.str_user_homepage_supported_user, nickname));
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Uses replace(), so each call leaves a single fragment in fan_container.
	 */
	private void addFanFragment() {
		// This activity, which implements PositionCallback, is passed to the fragment as its last
		// constructor argument.
		SocialFanFragment userFanFragment = new SocialFanFragment(userId, actionId, null, true, this);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fan_container, userFanFragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onPositionChanged(int position) {
		this.resultOk = true;
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_social_fan_list);
	}

	@Override
	protected void initViews() {
		// 设置actionbar为自定义背景和标题
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		View mView = this.getLayoutInflater().inflate(R.layout.custom_common_title, null);
		ActionBar.LayoutParams mLayoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		this.getActionBar().setCustomView(mView, mLayoutParams);
		this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getActionBar().setDisplayShowCustomEnabled(true);
		// 获取到返回按钮对象
		backButton = (ImageButton) this.getActionBar().getCustomView().findViewById(R.id.btnBack);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onReady() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.userId = extras.getLong("USER_ID", 0);
			// getShort falls back to 30 when the extra is missing. With no extras at all, the
			// field initializers stay in effect.
			this.actionId = extras.getShort("ACTIONID", (short) 30);
			this.nickname = extras.getString("USER_NICKNAME", "我");
		}
	}
	
	@Override
	public void goBack() {
		// setResult comes before finish so that the code is delivered when the activity finishes.
		setResult(resultOk ? -1 : 0);
		this.finish();
		super.goBack();
	}

	@Override
	public void onClick(View v) {
		// Uses the same result rule as goBack but does not call super.goBack.
		if (v.getId() == R.id.btnBack) {
			setResult(resultOk ? -1 : 0);
		    this.finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title and fragment are set up only after the base onCreate, because both read the
		// fields filled from the intent.
		updateTitle();
		addFanFragment();
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
