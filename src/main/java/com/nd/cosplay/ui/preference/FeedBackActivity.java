/*
 * Feedback form: the user types a message and an optional email, and the submit button sends both
 * through ApiClient.sendFeedback with this activity as the JsonResponseCallback. Each EditText's
 * tag holds a Boolean validity flag, seeded false in initViews and refreshed by the TextWatchers
 * after every edit. onClick reads the content flag, then re-checks the text itself. A WaitDialog
 * covers the request and is dismissed by onResponse or onDestroy. A successful reply is parsed,
 * toasted and closes the screen; a failure is toasted and keeps the form open.
 */
package com.nd.cosplay.ui.preference;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.FeedBackResult;

import java.lang.reflect.Type;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, JsonResponseCallback {

	private ImageButton backButton;
	private ImageButton submitButton;
	private EditText contentEdit;
	private EditText emailEdit;

	/**
	 * Keeps contentEdit's tag in step with whether the trimmed text is non-empty, so onClick can
	 * read it without re-scanning.
	 */
	private TextWatcher contentWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			updateContentTag(s.toString().trim());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};
	private TextWatcher emailWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			// Only the email tag is updated here; onClick validates the email text directly rather
			// than reading this flag.
			if (s != null)
				FeedBackActivity.this.validateEmail(s.toString().trim());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * The caller trims first, so whitespace-only input such as "   " arrives as "" and sets the
	 * tag to false; any other text sets it to true.
	 */
	private void updateContentTag(String text) {
		if (text.equals("")) {
			this.contentEdit.setTag(Boolean.valueOf(false));
		} else {
			this.contentEdit.setTag(Boolean.valueOf(true));
		}
	}

	/**
	 * Input without '@', such as "abc", is marked false without calling SocialUiUtils; with an
	 * '@', the tag follows isValidEmail.
	 */
	final void validateEmail(String email) {
		if (email.indexOf("@") != -1) {
			if (!SocialUiUtils.isValidEmail(email)) {
				emailEdit.setTag(Boolean.valueOf(false));
			} else {
				emailEdit.setTag(Boolean.valueOf(true));
			}
		} else {
			emailEdit.setTag(Boolean.valueOf(false));
		}
	}

	public void setupActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.action_dlg_layout, null);
		ActionBar.LayoutParams parms = new ActionBar.LayoutParams(-1, -1, 17);
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(view, parms);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(16);
		actionBar.setDisplayShowCustomEnabled(true);
		((TextView) getActionBar().getCustomView().findViewById(R.id.titleTextView)).setText(R.string.preferences_feedback_label);
		// Both buttons come from the inflated custom view, so initListeners can use them only
		// after this method has run.
		backButton = ((ImageButton) view.findViewById(R.id.backBt));
		backButton.setOnClickListener(this);
		submitButton = ((ImageButton) view.findViewById(R.id.submitButton));
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_feedback);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void initViews() {
		contentEdit = ((EditText) findViewById(R.id.feedback_content_text));
		contentEdit.setHint(String.format(getResources().getString(R.string.cosplay_feedback_content_hint),
				new Object[] { getResources().getString(R.string.nd_app_name) }));
		emailEdit = ((EditText) findViewById(R.id.feedback_email_text));
		// Seeding both tags to false matters: onClick unboxes the content tag, which would throw
		// on null if nothing had been typed yet.
		contentEdit.setTag(Boolean.valueOf(false));
		emailEdit.setTag(Boolean.valueOf(false));
		// Must run before initListeners, which dereferences backButton and submitButton assigned
		// in setupActionBar.
		setupActionBar();
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contentEdit.addTextChangedListener(contentWatcher);
		emailEdit.addTextChangedListener(emailWatcher);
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
		case R.id.submitButton: {
			boolean contentOk = (Boolean) contentEdit.getTag();
			if (!contentOk) {
				Toast.makeText(this.getApplicationContext(), this.getString(R.string.feedback_sumbit_content_empty_prompt), Toast.LENGTH_SHORT).show();
				break;
			}

			String content = contentEdit.getText().toString().trim();
			if (content.length() <= 0) {
				Toast.makeText(this.getApplicationContext(), R.string.setting_feedback_empty_warning, Toast.LENGTH_SHORT).show();
				break;
			}

			String email = emailEdit.getText().toString().trim();
			// An empty email is allowed because the field is optional. Any other value must pass
			// isValidEmail, separately from the '@' pre-check in validateEmail.
			if (!email.isEmpty() && !SocialUiUtils.isValidEmail(email)) {
				Toast.makeText(this.getApplicationContext(), this.getString(R.string.feedback_sumbit_content_email_error_prompt), Toast.LENGTH_SHORT).show();
				break;
			}

			// The request is sent first and the wait dialog shown after; the reply arrives in
			// onResponse, which dismisses the dialog.
			ApiClient.getInstance().sendFeedback(emailEdit.getText().toString().trim(), content, null, this);
			WaitDialog.showMessage(v.getContext(), v.getContext().getResources().getString(R.string.publish_process_dialog_info));
		}
		break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a wait dialog that is still showing if the screen closes before the reply
		// arrives.
		WaitDialog.dismissCurrent();
	}

	@Override
	public void onResponse(short actionId, int resultCode, JsonObject jsonResponse, Object obj) {
		// Dismissed before the switch, so the dialog goes away for every action id and result
		// code.
		WaitDialog.dismissCurrent();

		switch (actionId) {
		// Only action id 32 is handled. Result code 0 counts as success; any other code shows the
		// failure toast and leaves the form open for another try.
		case 32: {
			if (resultCode == 0) {
				// parse json data
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				// The type token gives Gson FeedBackResult's generic type for fromJson.
				Type type = new FeedBackResultTypeToken(this).getType();
				FeedBackResult feedBackJsonData = gson.fromJson(jsonResponse, type);

				ToastUtils.showToast(this, R.string.feedback_sumbit_content_success_prompt);
				finish();
			} else {
				ToastUtils.showToast(this, R.string.feedback_sumbit_content_failed_prompt);
			}
		}
		break;
		}
	}

}
