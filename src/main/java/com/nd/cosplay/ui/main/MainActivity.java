/*
 * Main tabbed screen that links the bottom tab buttons to fragments and starts the cosplay camera
 * screen. On a fresh start it also runs auto login, an update check and the push action from its
 * launch intent. Fragments are added once, keyed by class name, and are afterwards only hidden and
 * shown. It listens on EventCenter for ids 3, 4, 17, 18, 19 and 20, mostly to toggle the new tip
 * badge on the third tab. Helper classes in this package hold a reference back to it and read its
 * package fields.
 */
package com.nd.cosplay.ui.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.RequestQueue;
import com.nd.cosplay.R;
import com.nd.cosplay.app.ActivityCollector;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.widget.NewTipRadioButton;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.social.activity.DynamicMainFragment;
import com.nd.cosplay.ui.social.common.CategoryUpdateChecker;
import com.nd.cosplay.ui.social.common.UpdateCallback;
import com.nd.cosplay.ui.social.home.HomeMainFragment;
import com.nd.cosplay.ui.social.home.SocialDiscoveryFragment;
import com.nd.cosplay.ui.social.home.SocialUserHomePageFragment;
import com.nd.cosplay.ui.wizard.PlainWizard;
import com.nd.cosplay.ui.wizard.WizardState;
import com.nd.cosplay.update.AppUpdater;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class MainActivity extends FragmentActivity implements EventListener {
	static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * Assigned this activity in onCreate and read as a Context by autoLogin, showWizard, the
	 * analytics calls and WizardLaunchListener.
	 */
	static Context appContext;
	/**
	 * Push action from the launch intent, read only on a fresh start; startCosplayActivity
	 * forwards its current value to CosplayActivity.
	 */
	private int pushMsgType = 0;
	/**
	 * Static so that ExitResetTask can clear it from the timer thread 2000 ms after the first back
	 * press.
	 */
	static boolean exiting = false;
	
	/**
	 * Handler with no state, shared by logout and the pushed event fetch; it acts only on request
	 * id 11 or on an error Result string.
	 */
	public final static JsonResponseCallback defaultResponseListener = new ActivityInfoResponseHandler();
	static Handler mainHandler = new MainHandler();
	
	private final String pageName = "AnalyticsMain";
	
	/**
	 * Fragments already added to the tab container, keyed by class name, so each class is added at
	 * most once.
	 */
	private Map<String, Fragment> fragments = new HashMap<String, Fragment>();
    PushAgent pushAgent;
    
	/**
	 * Null until LoginRetryCallback stores the session id from a successful phone register
	 * response.
	 */
	String sessionId = null;

	// UI控件
	private TabHost tabHost;
	private RadioGroup tabRadioGroup;
	/**
	 * Id of the tab button whose content is shown. It is restored from LASTBUTTONID after
	 * recreation and used to re-check the prior tab when login returns without success.
	 */
	int lastCheckedButtonId;
	ImageView wizardImage;
	Button floatingButton;
	boolean floatingButtonShown = false;

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    RequestQueue.RequestFilter requestFilter = new AcceptAllRequestFilter(this);
    
	JsonResponseCallback responseListener = new MainActivityResponseHandler(this);

	// 初始化界面UI
	private void initViews(Bundle savedInstanceState) {
		// TabHost.setup is required before use when the host is found by id rather than supplied
		// by a TabActivity.
		this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
		this.tabHost.setup();

		tabRadioGroup = (RadioGroup) findViewById(R.id.main_tab_bar);
		{
			// All tab buttons share one listener, which picks the fragment from the clicked view's
			// id.
			for (int i = 0; i < tabRadioGroup.getChildCount(); ++i) {
				tabRadioGroup.getChildAt(i).setOnClickListener(tabClickListener);
			}
		}
		if (savedInstanceState == null) {
			this.lastCheckedButtonId = tabRadioGroup.getCheckedRadioButtonId();
		}
		else {
        	this.lastCheckedButtonId = savedInstanceState.getInt("LASTBUTTONID");
		}

        // Replays a click on the chosen button so that its fragment is shown. For the third tab
        // with no login, this opens the login screen instead.
        tabClickListener.onClick(findViewById(this.lastCheckedButtonId));

        wizardImage = (ImageView)findViewById(R.id.cosplay_takephoto_button);
        wizardImage.setOnClickListener(new CosplayButtonListener(this));
        
        floatingButton = (Button)findViewById(R.id.main_takephoto_button);
	}

	void startCosplayFromView(View v, int gender) {
		// Gender is -1 from the image button and 0 or 1 from the wizard.
		EventLogger.logEvent(this, "Cosplay");
		
		startCosplayActivity(gender);
	}

	void setNewTipVisible(Boolean show) {
        ((NewTipRadioButton)tabRadioGroup.findViewById(R.id.main_tab_3)).setShowNew(show);
	}

	/**
	 * Codes 2, 3 and 4 map to Sina Weibo, QQ and Wechat, and the result is whether ShareSDK's
	 * stored auth data for that platform is valid. Any other code returns false without calling
	 * ShareSDK.
	 */
	final boolean isPlatformAuthorized(int platform) {
		String platform_name = null;
		switch (platform) {
		case 2:
			platform_name = SinaWeibo.NAME;
			break;
		case 3:
			platform_name = QQ.NAME;
			break;
		case 4:
			platform_name = Wechat.NAME;
			break;
		default:
			return false;
		}
		
		Platform p = ShareSDK.getPlatform(platform_name);
		
		return p.getDb().isValid();
	}
	
	private void showWizard() {
		// Needs wizardImage, so initViews must have run first; a wizard click goes to
		// WizardLaunchListener.
		new PlainWizard(appContext, wizardImage, new WizardLaunchListener(this));
	}
	
	/**
	 * Given to CategoryUpdateChecker in onCreate; a true result shows and shakes the floating
	 * button.
	 */
	private UpdateCallback wizardStateListener = new WizardStateListener(this);

    private void cancelDownloads() {
    	// Cleanup runs on its own thread, so onDestroy returns without waiting for it.
    	Thread t = new TopicCleanupThread(this);
    	t.start();
    }

	/**
	 * Both preferences default to 1 when unset, and nothing is sent when auto login is off. Login
	 * type 1 with a non-empty stored user name and password goes through requestConfig and
	 * AutoLoginCallback. Otherwise, a non-empty stored nickname starts a device-info login; for
	 * example, type 1 with an empty password but a stored nickname takes the device-info path.
	 */
	private void autoLogin() {
		int autoLoginFlag = SettingsPrefs.getInt(appContext, "KEY_USER_SESSION_AUTO_LOGIN", 1);
		int userLoginType = SettingsPrefs.getInt(appContext, "KEY_USER_SESSION_USER_LOGIN_TYPE", 1);
		
		if (autoLoginFlag == 1) {
			String trueUserName = SettingsPrefs.getEncodedString(appContext, "KEY_USER_SESSION_TRUE_USER_NAME");
			String rawPassword = SettingsPrefs.getEncodedString(appContext, "KEY_USER_SESSION_PASSWORD");
			String nickName = SettingsPrefs.getEncodedString(appContext, "KEY_USER_SESSION_USER_NAME");
			
			if (userLoginType == 1 && trueUserName != null && !trueUserName.isEmpty() && rawPassword != null && !rawPassword.isEmpty()) {
				RequestFactory.getInstance().requestConfig(null, new AutoLoginCallback(this, trueUserName, rawPassword));
			}
			else if(nickName != null && !nickName.isEmpty()) {
	            ApiClient.getInstance().login(DeviceInfoUtils.getDeviceInfo(MainActivity.this), null, responseListener);
			}
		}
	}

	public void showUserHomePage() {
		// The fragment is a shared instance. Arguments cannot be replaced once a fragment is
		// added, so an existing bundle is edited in place, and both branches set the current uin
		// and the homepage flag.
		Fragment f = SocialUserHomePageFragment.getInstance();
        Bundle b = f.getArguments();
        if (b == null) {
	        b = new Bundle();
	        b.putLong("USER_ID", UserSession.getInstance().userInfo.uin);
	        b.putBoolean("USER_HOMEPAGE", true);
	        f.setArguments(b);
        }
        else {
        	b.putLong("USER_ID", UserSession.getInstance().userInfo.uin);
	        b.putBoolean("USER_HOMEPAGE", true);
        }
        showFragment(f);
	}

	public void startCosplayActivity(int gender) {
		Intent intent = new Intent(MainActivity.this, CosplayActivity.class);// 启动拍照activity
		// REORDER_TO_FRONT brings an existing CosplayActivity forward instead of starting a second
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("Gender", gender);
		intent.putExtra("PushMsgType", pushMsgType);
		startActivity(intent);
	}

	/**
	 * Event 3 refreshes settings and event 4 hides the new tip. Events 17 and 18 set userCode or
	 * userType to 1 and show the tip, but only when a user is logged in. Events 19 and 20 clear
	 * one of them and hide the tip only once both are 0. For example, after 17 and 18, event 19
	 * leaves userType at 1, so the tip stays until 20 arrives.
	 */
	@Override
	public void onEvent(int eventID, Object param) {
		if (eventID == 3) {
			ApiClient.getInstance().getSettings(null, responseListener);
		}
		else if (eventID == 4) {
			setNewTipVisible(false);
		}
		else if (eventID == 17) {
			if (UserSession.getInstance().isLoggedIn()) {
				UserSession.getInstance().userCode = 1;
				setNewTipVisible(true);
			}
		}
		else if (eventID == 18) {
			if (UserSession.getInstance().isLoggedIn()) {
				UserSession.getInstance().userType = 1;
				setNewTipVisible(true);
			}
		}
		else if (eventID == 19) {
			UserSession.getInstance().userCode = 0;
			
			if (UserSession.getInstance().userCode == 0 && UserSession.getInstance().userType == 0) {
				setNewTipVisible(false);
			}
		}
		else if (eventID == 20) {
			UserSession.getInstance().userType = 0;
			
			if (UserSession.getInstance().userCode == 0 && UserSession.getInstance().userType == 0) {
				setNewTipVisible(false);
			}
		}
	}
	
	
	/**
	 * Adds the fragment the first time its class is seen, then hides every known fragment and
	 * shows the requested one in a single transaction. Action bar tabs are always removed. A
	 * fragment shown again has its action bar rebuilt here, while a newly added one gets no setup
	 * call from this method.
	 */
	public void showFragment(Fragment showFragment) {
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
		
        boolean onShow = false;
        if (fragments.get(showFragment.getClass().getName()) == null) {
            transaction.add(android.R.id.tabcontent, showFragment, showFragment.getClass().getName());
            fragments.put(showFragment.getClass().getName(), showFragment);
            onShow = true;
        }
        
        for (Map.Entry<String, Fragment> entry: fragments.entrySet()) {
        	transaction.hide(entry.getValue());
        }
        // The loop also hid this fragment; showing it afterwards in the same transaction leaves it
        // visible.
        transaction.show(showFragment);
    	transaction.commit();

        ActionBar actionBar = getActionBar();
		actionBar.removeAllTabs();
		
		if (showFragment instanceof HomeMainFragment) {
			if (onShow == false) {
				( (HomeMainFragment)showFragment).setupActionBar();
			}
		}
		else if (showFragment instanceof SocialDiscoveryFragment) {
			if (onShow == false) {
				( (SocialDiscoveryFragment)showFragment).setupActionBar();
			}
		}
		else if (showFragment instanceof DynamicMainFragment) {
			if (onShow == false) {
				( (DynamicMainFragment)showFragment).refreshActionBar();
			}
		}
		else if (showFragment instanceof SocialUserHomePageFragment) {
			if (onShow == false) {
				( (SocialUserHomePageFragment)showFragment).setupActionBar();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 10002 is the login request made from the third tab. Success switches to the dynamic tab.
		// Otherwise the previous tab is re-checked, because tapping the third button already
		// checked it in the group.
		if (requestCode == 10002) {
			if (resultCode == Activity.RESULT_OK) {
				lastCheckedButtonId = R.id.main_tab_3;
				tabRadioGroup.check(lastCheckedButtonId);

				showFragment(DynamicMainFragment.getInstance());
                EventLogger.logEvent(this, this.getString(R.string.tab3_umeng_id));
			}
			else {
				tabRadioGroup.check(lastCheckedButtonId);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onDestroy unregisters the same six ids.
		EventCenter.registerListener(3, this);
		EventCenter.registerListener(4, this);
		EventCenter.registerListener(17, this);
		EventCenter.registerListener(18, this);
		EventCenter.registerListener(19, this);
		EventCenter.registerListener(20, this);

		appContext = this;

		setContentView(R.layout.activity_main_tab);
		getWindow().setBackgroundDrawable(null);

	    AnalyticsHelper.updateOnlineConfig(this);

	    ShareSDK.initSDK(appContext);

		// Must run before the wizard and the update check below, which use wizardImage and
		// floatingButton.
		initViews(savedInstanceState);

		ModelCosplayFaceParams modelCosplayFaceParams = ModelCosplay.getInstance().getCosplayFaceParams();
		if (modelCosplayFaceParams == null || modelCosplayFaceParams.getFaces().size() == 0){
			WizardState.clearStateKey(this, "KEY_WIZARD_STATE");
		}
		
        // Without wizard state 1 the wizard is shown; otherwise the category update check may show
        // the floating button.
        if (!WizardState.hasState(this, 1)) {
        	showWizard();
        }
        else {
        	new CategoryUpdateChecker(wizardStateListener);
        }

		// Auto login, the update check and reading the push type run only on a fresh start, not
		// when the activity is recreated from saved state.
		if (savedInstanceState == null) {
	        autoLogin();

	        // 检查更新
			Intent intent = getIntent();

	        if (intent.getBooleanExtra("ONCEBOOT", false) && SystemStateUtils.isNetworkAvailable(this)) {
	            AppUpdater updater= new AppUpdater(this);
	            updater.checkUpdate(0);            
	        }
	        
	        if (intent.hasExtra("PushMsgType")) {
	        	pushMsgType = intent.getIntExtra("PushMsgType", 0);
	        }
		}

        // Unlike the block above, topic sync also runs on recreation when a network is available.
        if (SystemStateUtils.isNetworkAvailable(this)) {
			SyncZoneTopicTask task = new SyncZoneTopicTask(this);
			task.execute();
        }
        
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        // registerCallback is declared at the end of the class, but as a field initialiser it is
        // already set when onCreate runs.
        pushAgent.enable(registerCallback);
	}

	@Override
	public void onDestroy() {
		cancelDownloads();
		super.onDestroy();

		EventCenter.unregisterListener(3, this);
		EventCenter.unregisterListener(4, this);
		EventCenter.unregisterListener(17, this);
		EventCenter.unregisterListener(18, this);
		EventCenter.unregisterListener(19, this);
		EventCenter.unregisterListener(20, this);
		ModelCosplay.getInstance().saveCurThemeItem(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isProcessed = false;

		// Only a non-repeated back press is handled here. The first press sets the exit flag,
		// shows a toast and schedules ExitResetTask. A second press within 2000 ms logs out any
		// logged-in session, resets the cosplay model, asks ActivityCollector to exit, and then
		// passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (exiting) {
				if (UserSession.getInstance().isLoggedIn()) {
					ApiClient.getInstance().loginOut(null, defaultResponseListener);
					UserSession.clearSession(false);
				}
				if (ModelCosplay.getInstance() != null) {
					ModelCosplay.getInstance().reset();			
				}
				ActivityCollector.getInstance().exitApp(this);
				isProcessed = super.onKeyDown(keyCode, event);
			}
			else {
				exiting = true;
				ToastUtils.showTextRes(this, R.string.toast_exit);
				new Timer().schedule(new ExitResetTask(this), 2000);
			}
		}
		else {
			isProcessed = super.onKeyDown(keyCode, event);
		}

		return isProcessed;
	}

	@Override
	public void onPause() {
        super.onPause();  
        AnalyticsHelper.onPageEnd(pageName);
        AnalyticsHelper.onPause(appContext);
        
		// clearAnimation stops a running shake before the button is hidden.
		if (floatingButton != null && floatingButtonShown) {
			floatingButton.clearAnimation();
			floatingButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
        super.onResume();
        
		AnalyticsHelper.onPageStart(pageName);
		AnalyticsHelper.onResume(appContext);

		// The push type is consumed once and set back to 0, so the action does not run again on
		// the next resume. Type 2 opens cosplay with gender -1; type 1 fetches the pushed event.
		if (this.pushMsgType == 2) {
			startCosplayActivity(-1);
			pushMsgType = 0;
		}
		else if (this.pushMsgType == 1) {
			ApiClient.getInstance().getActivity(
				AppConfig2.activityId, null, defaultResponseListener);
			pushMsgType = 0;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Read back by initViews under the same key.
		outState.putInt("LASTBUTTONID", lastCheckedButtonId);
	}

    public IUmengRegisterCallback registerCallback = new UmengRegisterCallback(this);

    public IUmengUnregisterCallback unregisterCallback = new UmengUnregisterCallback(this);
}
