/*
 * Launch screen. onCreate copies push-related extras into pushMsgType and AppConfig2's static ids,
 * starts push and executes StartupInitTask. The flow continues through StartResponseHandler and
 * StartVersionListener, each of which ends in navigateNext or finish. navigateNext opens
 * WizardActivity when its flag is set and MainActivity otherwise, finishing this screen either
 * way.
 */
package com.nd.cosplay.ui.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.baidupush.PushStarter;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.wizard.WizardActivity;
import com.nd.cosplay.update.UpdateVersionInfo;

public class StartActivity extends Activity {

	/**
	 * Read by StartResponseHandler and StartVersionListener when they call navigateNext; it
	 * defaults to false.
	 */
	boolean firstRun;

	private int pushMsgType = 0;

    // 响应处理器
    JsonResponseCallback responseHandler = new StartResponseHandler(this);

    // 版本升级监听器
    UpdateVersionInfo.VersionUpdateListener versionListener = new StartVersionListener(this);

    private void prepare() {
	}

	/**
	 * Only MainActivity receives onceBoot and pushMsgType; the wizard gets just the IsFirstRun
	 * flag.
	 */
	final void navigateNext(boolean isFirstRun, boolean onceBoot) {
		Intent intent;

		if (isFirstRun) {
			intent = new Intent(this, WizardActivity.class);
			Bundle b = new Bundle();
			b.putBoolean("IsFirstRun", isFirstRun);
			intent.putExtras(b);
			startActivity(intent);
			this.finish();
		} else {
			intent = new Intent(this, MainActivity.class);
			intent.putExtra("ONCEBOOT", onceBoot);
			intent.putExtra("PushMsgType", pushMsgType);
			startActivity(intent);
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_start);

		prepare();

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Missing keys give 0 for pushMsgType and, by Bundle.getLong's default, 0 for the
			// three ids. Without any extras, the AppConfig2 fields keep their previous values.
			pushMsgType = bundle.getInt("PushMsgType", 0);
			AppConfig2.zoneId = bundle.getLong("ZoneId");
			AppConfig2.topicId = bundle.getLong("TopicId");
			AppConfig2.activityId = bundle.getLong("ActivityId");
		}

		PushStarter.startPush(getApplicationContext());
		MyApplication.debugOn = true;
		new StartupInitTask(this).execute();
	}
}
