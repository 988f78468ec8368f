/*
 * Runs the name-based registration screen. The validate methods record each field's state in its
 * view tag, and onClick reads those tags before it submits anything. Submitting starts a chain of
 * asynchronous requests whose replies all come back through onResponse, which branches on
 * actionId: 150 answers the e-mail check, 1 sends the actual register request, and 3 or 148 carry
 * the final outcome, which is saved to preferences before the screen closes. onReady must seed
 * every tag first, because onClick unboxes the tags directly. One lazily created wait dialog spans
 * the whole chain.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

import org.json.JSONException;

public class UserRegisterActivity extends BaseActivity implements View.OnClickListener,
		JsonResponseCallback {

	/** 基于用户名产生一个唯一账号 */
	private final int baseCode = 0;

	/** 用户账号的后缀 */
	private final String suffix = "cosplay";

	private WaitDialog progressDialog = null;

	/** token,图片验证码需要 */
	String captchaToken = null;

	/** 图片验证码二进制数据 */
	byte[] captchaImage = null;

	/** email注册时是否输入验证码 */
	Boolean emailRequired = false;

	/** 头部--返回按钮 */
	private ImageButton backButton;

	/** 头部--注册 */
	private TextView titleText;

	/** 用户名 */
	EditText userNameEdit;

	/** 密码 */
	EditText passwordEdit;

	/** 确认密码 */
	EditText confirmPasswordEdit;

	/** 注册提交按钮 */
	private Button submitButton;

	/** 验证码 */
	EditText mobileEdit;

	/** email */
	private EditText emailEdit;

	/** 切换到手机注册 */
	private Button mobileRegisterButton;

	/** 用户名输入的监听 */
	private ActivityTextWatcher userNameWatcher = new EmailTextWatcher(this);

	/** email输入的监听 */
	private ActivityTextWatcher emailWatcher = new InputTextWatcher(this);

	/** 密码输入的监听 */
	private ActivityTextWatcher passwordWatcher = new FirstFieldWatcher(this);

	/** 确认密码输入的监听 */
	private ActivityTextWatcher confirmPasswordWatcher = new SecondFieldWatcher(this);

	/** 验证码点击交互 */
	private View.OnTouchListener captchaTouchListener = new RegisterClearTouchListener(this);

	@Override
	protected void initLayout() {
		setContentView(2130903408);
	}

	@Override
	protected void initViews() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		userNameEdit = (EditText) findViewById(R.id.editText2);
		mobileEdit = (EditText) findViewById(R.id.editText3);
		emailEdit = (EditText) findViewById(R.id.editText4);
		passwordEdit = (EditText) findViewById(R.id.editText5);
		confirmPasswordEdit = (EditText) findViewById(R.id.editText6);
		submitButton = (Button) findViewById(R.id.button3);
		mobileRegisterButton = (Button) findViewById(R.id.button4);

		LayoutInflater inflater = getLayoutInflater();
		// The shared header view is inflated and given full-size, centered params so the back
		// button and title can be looked up from the action bar's custom view below.
		View v = inflater.inflate(2130903407, null);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				Gravity.CENTER);
		getActionBar().setCustomView(v, lp);

		// setDisplayOptions with a single flag replaces every other display option, including the
		// home-as-up flag set at the top of this method.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);
		backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.back_button);

		titleText = (TextView) getActionBar().getCustomView().findViewById(R.id.title_text);
		titleText.setText(getResources().getText(R.string.user_center_user_register));
	}

	@Override
	protected void initListeners() {
		submitButton.setOnClickListener(this);
		mobileRegisterButton.setOnClickListener(this);
		userNameEdit.addTextChangedListener(userNameWatcher);

		mobileEdit.setOnTouchListener(captchaTouchListener);
		userNameEdit.setTransformationMethod(new PasswordMaskTransformation(this));

		emailEdit.addTextChangedListener(emailWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
		confirmPasswordEdit.addTextChangedListener(confirmPasswordWatcher);

		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onReady() {
		// Tags start as not-valid (false for the Boolean fields, 1 for the password pair), so an
		// untouched form is rejected on submit and the casts in onClick never unbox a null tag.
		userNameEdit.setTag(false);
		emailEdit.setTag(false);
		passwordEdit.setTag(1);
		confirmPasswordEdit.setTag(1);
		// Asks for registration state without an image code; the reply goes to RegisterCallback2
		// along with the false flag.
		requestRegister(false);
	}

	/**
	 * 获取注册码
	 * 
	 * @param requireCodeImage 是否需要验证码
	 */
	void requestRegister(Boolean requireCodeImage) {
		// Client type 0 is used for this flow; the mobile screen passes its mobileType of 1 to the
		// same request.
		RequestFactory.getInstance().requestClientRegister(0,
				null, new RegisterCallback2(this, requireCodeImage));
	}

	/**
	 * 显示验证码
	 * 
	 * @param imageData 验证码二进制数据
	 * 
	 */
	void showCaptcha(byte[] imageData) {
		// An empty array leaves the current drawable and text untouched.
		if (imageData.length > 0) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
			Drawable drawable = new BitmapDrawable(bitmap);
			int marginWidth = SocialUiUtils.dipToPx(this, 4.0F);
			// The image fills the field height minus 4 dp at top and bottom and keeps its aspect
			// ratio: with a 120 px field and 8 px margins, height is 104, so a 100x40 bitmap is
			// drawn 104 / 40 * 100 = 260 px wide.
			int actualHeight = mobileEdit.getLayoutParams().height - marginWidth * 2;
			int actualWidth = (int) ((float) actualHeight / bitmap.getHeight() * bitmap.getWidth());
			drawable.setBounds(0, 0, actualWidth, actualHeight);
			mobileEdit.setCompoundDrawables(null, null, drawable, null);
			// Clears any code typed against the previous image.
			mobileEdit.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		// Checks run in a fixed order and stop at the first failure: user name tag, e-mail tag
		// (only when the field is non-empty, so e-mail is optional), password tag 1 (invalid), tag
		// 2 (mismatch), then the code field.
		if (v.getId() == R.id.button3) // 注册操作
		{
			if (!(Boolean) userNameEdit.getTag()) // 若输入的用户名不合法，提示
			{
				Toast.makeText(getApplicationContext(),
						getString(R.string.user_center_check_username), Toast.LENGTH_SHORT).show();
				return;
			}

			if (!emailEdit.getText().toString().equals("")
					&& !(Boolean) emailEdit.getTag())// 若输入的邮箱不合法，提示
			{
				Toast.makeText(getApplicationContext(),
						getString(R.string.user_center_check_email), Toast.LENGTH_SHORT).show();
				return;
			}

			if ((Integer) passwordEdit.getTag() == 1 || (Integer) confirmPasswordEdit.getTag() == 1) // 密码或确认密码输入不合法
			{
				Toast.makeText(getApplicationContext(),
						getString(R.string.user_center_check_password), Toast.LENGTH_SHORT).show();
				return;
			}

			if ((Integer) passwordEdit.getTag() == 2 || (Integer) confirmPasswordEdit.getTag() == 2) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.user_center_check_password_double), Toast.LENGTH_SHORT).show();
				return;
			}

			if (validateInput()) {
				showProgress(getResources().getString(R.string.register_loading));

				// With an e-mail, the check reply returns as actionId 150 in onResponse, which
				// calls submitRegister only when the address is free; without one, submission goes
				// on directly. The dialog stays up on either path.
				if (!emailEdit.getText().toString().equals("")) {
					ApiClient.getInstance().checkEmail(emailEdit.getText().toString(), null, this);
				} else {
					submitRegister();
				}
			}
		} else if (v.getId() == R.id.button4) {
			Intent intent = new Intent(getApplicationContext(), UserRegisterMobileActivity.class);
			startActivity(intent);
			// Finishing makes the mobile screen replace this one rather than stack on top of it.
			finish();
		} else if (v.getId() == R.id.back_button) {
			finish();
		}
	}

	/**
	 * 获取验证码或提交注册信息
	 */
	private void submitRegister() {
		// While emailRequired is false, this requests client registration with the image-code flag
		// set; otherwise it logs in with the device id as the account, and that reply also comes
		// back to onResponse.
		if (!emailRequired) {
			requestRegister(true);
		} else {
			final Object state = DeviceInfoUtils.getDeviceId(this);
			ApiClient.getInstance().login((String) state, null, this);
		}
	}

	/**
	 * 输入验证
	 * 
	 * @return true非空，false空
	 */
	protected Boolean validateInput() {
		boolean isValid = true;
		// Only a visible code field is required; a hidden one passes even when empty.
		if (mobileEdit.getText().toString().trim().equals("")
				&& mobileEdit.getVisibility() == View.VISIBLE) {
			ToastUtils.showToast(getApplicationContext(), getString(R.string.user_center_check_checkcode));
			isValid = false;
		}
		return isValid;
	}

	/**
	 * 对密码、确认密码两个控件进行验证
	 * 
	 * @param editForFirst 密码控件
	 * @param editForSecond 确认密码控件
	 */
	protected void validatePasswordPair(EditText editForFirst, EditText editForSecond) {
		String firstVal = editForFirst.getText().toString();
		String secondVal = editForSecond.getText().toString();
		// The first field's tag becomes 1 for an invalid password, 2 for a mismatch with a
		// non-empty confirmation, and 0 otherwise. Only the success branch resets the second
		// field, so its error and tag stay until both agree. For example, "abc123" with an empty
		// confirmation marks both 0, because an empty confirmation is not compared.
		if (!SocialUiUtils.isValidPassword(firstVal)) {
			editForFirst.setError(getString(R.string.user_center_password_error));
			editForFirst.setTag(1);
		} else if (!firstVal.equals(secondVal.toString()) && !secondVal.equals("")) // 确认密码检测
		{
			editForFirst.setError(getText(R.string.user_center_check_password_double));
			editForFirst.setTag(2);
		} else {
			editForFirst.setError(null);
			editForFirst.setTag(0);
			editForSecond.setError(null);
			editForSecond.setTag(0);
		}
	}

	/**
	 * 对用户名进行合法性校验
	 * 
	 * @param username 用户名
	 */
	protected void validateUserName(String username) {
		if (!SocialUiUtils.isValidUsername(username)) {
			userNameEdit.setError(getString(R.string.user_center_user_name_error));
			userNameEdit.setTag(false);
		} else {
			userNameEdit.setError(null);
			userNameEdit.setTag(true);
		}
	}

	protected void validateEmail(String username) {
		// Text without "@" is rejected before the full check. onClick reads the Boolean tag set
		// here only when the field is non-empty.
		if (username.indexOf("@") != -1) {
			if (!SocialUiUtils.isValidEmail(username)) {
				emailEdit.setError(getString(R.string.user_center_email_error));
				emailEdit.setTag(false);
			} else {
				emailEdit.setError(null);
				emailEdit.setTag(true);
			}
		} else {
			emailEdit.setError(getString(R.string.user_center_email_error));
			emailEdit.setTag(false);
		}
	}

	@Override
	public void onResponse(short actionId, int errCode, JsonObject bodyJson, Object state) {
		// Any non-zero errCode ends the chain: the dialog is dismissed and the shared handler
		// reports the error.
		if (errCode == 0) {
			if (actionId == 1) // 正式注册
			{
				TopicUpdateManager.initZoneUpdateTime(bodyJson);
				// Sends the lower-cased name plus suffix as the account, and the code field only
				// when it is visible. The incoming state is passed on, and RegisterCallback is
				// given the e-mail text.
				String userAccount = userNameEdit.getText().toString().toLowerCase() + suffix;
				String userPassword = passwordEdit.getText().toString();
				String email = emailEdit.getText().toString();
				String mobile = "";
				if (mobileEdit.getVisibility() == View.VISIBLE) {
					mobile = mobileEdit.getText().toString();
				}

				RequestFactory.getInstance().requestPhotoRegister(baseCode, userAccount, "",
						userPassword, mobile, "", state, new RegisterCallback(this, email));
			} else if (actionId == 3 || actionId == 148) {
				if (bodyJson != null) {
					if (bodyJson.get("ResultCode") != null) {
						// ResultCode 0 stores account, display name and password, parses the body
						// with UserInfo.parseLogin, then persists the id, nick name and icon URL
						// read back from UserSession. A parse failure is only printed, and the
						// screen still closes after raising event 3.
						if (bodyJson.get("ResultCode").getAsInt() == 0) // 注册成功，保存账号信息
						{
							String userName = userNameEdit.getText().toString().toLowerCase();
							String userAccount = userNameEdit.getText().toString().toLowerCase() + suffix;
							String userPassword = passwordEdit.getText().toString();
							SettingsPrefs.saveAccountValue(MyApplication.getAppContext(),
									"KEY_USER_SESSION_TRUE_USER_NAME", userAccount);
							SettingsPrefs.saveAccountValue(MyApplication.getAppContext(),
									"KEY_USER_SESSION_USER_NAME", userName);
							SettingsPrefs.saveAccountValue(MyApplication.getAppContext(),
									"KEY_USER_SESSION_PASSWORD", userPassword);
							if (emailEdit.getText().toString().equals("")) {
								Toast.makeText(getApplicationContext(), getString(R.string.register_success),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getApplicationContext(), getString(R.string.register_success_with_email),
										Toast.LENGTH_SHORT).show();
							}
							try {
								UserInfo.parseLogin(bodyJson);
								SettingsPrefs.saveUserValue(MyApplication.getAppContext(),
										"KEY_USER_SESSION_USER_ID",
										UserSession.getInstance().userInfo.uin);
								SettingsPrefs.saveUserValue(MyApplication.getAppContext(),
										"KEY_USER_SESSION_NICK_NAME",
										UserSession.getInstance().userInfo.nickName);
								SettingsPrefs.saveUserValue(MyApplication.getAppContext(),
										"KEY_USER_SESSION_USER_ICON_URL",
										UserSession.getInstance().userInfo.iconUrl);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							dismissProgress();
							EventCenter.sendEvent(3);
							finish();
						} else // 注册失败，显示提示
						{
							dismissProgress();
							try {
								// The failure message comes from "Result"; any error while reading
								// it is printed and swallowed, after the dialog has already been
								// dismissed.
								String errorMsg = bodyJson.get("Result").getAsString();
								Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT)
										.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						// Without a ResultCode, the "Msg" text is shown if present.
						dismissProgress();
						if (bodyJson.get("Msg") != null) {
							String errorMsg = bodyJson.get("Msg").getAsString();
							Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
						}
					}
				}
			} else if (actionId == 150) {
				// An IsEmailUsed of 0 lets submission continue through submitRegister with the
				// dialog still open; any other value reports the address as taken.
				if (bodyJson.get("ResultCode").getAsInt() == 0) {
					boolean isUsed = bodyJson.get("Data")
							.getAsJsonObject().get("IsEmailUsed").getAsInt() == 0;
					if (isUsed) {
						submitRegister(); // 提交注册
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.register_email_is_used), Toast.LENGTH_SHORT).show();
						dismissProgress();
					}
				} else {
					dismissProgress();
					Toast.makeText(getApplicationContext(),
							getString(R.string.register_email_check_failed), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			dismissProgress();
			SocialUiUtils.handleResponse(UserRegisterActivity.this, errCode, bodyJson);
		}
	}

	/**
	 * 结束进度显示
	 */
	final void dismissProgress() {
		// Nulling the field makes the next showProgress build a fresh dialog; calling this twice
		// does nothing the second time.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 显示进度的dialog
	 * 
	 * @param msg 进度的提示语
	 */
	private void showProgress(String msg) {
		// An existing dialog is reused and only its message changes, so repeated calls within one
		// chain show a single dialog.
		if (progressDialog == null) {
			progressDialog = WaitDialog.create(this);
		}
		progressDialog.setMessage(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
}
