/*
 * Screen for entering the code sent to a mobile number during registration. onReady reads the
 * MOBILE and PASSWORD extras and starts a two-minute ResendCountDownTimer. While useServerCheck is
 * true (its initial value), Next sends a device login through ApiClient and Resend asks for a new
 * SMS code; otherwise both go through sendCode. In onResponse, a code 1 reply sends a phone login
 * with the mobile and the typed code. A code 148 reply is read as the registration result:
 * credentials and user info are saved, event 3 is sent, and the screen closes with RESULT_OK.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 手机号注册 输入验证码
 */
public class UserRegisterMobileNextActivity extends BaseActivity implements
        OnClickListener, JsonResponseCallback {

    private final static int REGISTER = 1;
    /**
     * The type given to sendCode on resend. It reaches only SendCodeCallback, because the request
     * itself is always built the same way.
     */
    private final static int RESEND_SMS = 2;
    private final static int REGISTER_VERIFY = 1;
    private final int actionType = REGISTER;

    private EditText inputEdit;
    Button resendButton;

    private ImageButton backButton;
    private TextView titleText;

    private Button submitButton;
    private Button toRegisterButton;
    /**
     * Countdown length in milliseconds. With the 1000 ms interval used in onReady, that is 120
     * ticks, or two minutes.
     */
    private int countDownMillis = 120000;
    /**
     * Created on demand by showProgress and set to null by hideProgress, so null means no dialog
     * exists.
     */
    private WaitDialog progressDialog = null;

    String cachedCode = null;

    CountDownTimer countDownTimer;

    String mobile = "";
    private String password = "";

    /**
     * Chooses the path for both Next and Resend. False uses sendCode; true uses ApiClient login or
     * sendMobileCode.
     */
    Boolean useServerCheck = true;

    /**
     * Returns false and toasts a prompt when the code is empty after trimming, so input that is
     * only whitespace counts as empty.
     */
    protected Boolean validateInput() {
        Boolean result = true;
        String inputText = inputEdit.getText().toString().trim();
        if (inputText.equals("")) {
            result = false;
            ToastUtils.show(getApplicationContext(),getString(R.string.enter_captcha));
        }
        return result;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.register_mobile_next_layout);
    }

    @Override
    protected void initViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        inputEdit = (EditText)findViewById(R.id.edit_captcha);
        resendButton = (Button)findViewById(R.id.btn_resend);
        submitButton = (Button)findViewById(R.id.btn_next);
        toRegisterButton = (Button)findViewById(R.id.btn_to_register);

        // The back button and title are in the custom action bar layout. They can only be found
        // through getCustomView after setCustomView has installed it.
        View view = getLayoutInflater().inflate(R.layout.actionbar_text, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(view, params);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.btn_back);
        titleText = (TextView)getActionBar().getCustomView().findViewById(R.id.title_text);
        titleText.setText(getResources().getText(R.string.verify_mobile));
    }

    @Override
    protected void initListeners()
    {
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        toRegisterButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onReady()
    {
        // The starting intent must carry extras, because getExtras() is null otherwise. A missing
        // key leaves mobile or password null. The timer starts only after both are read.
        countDownTimer = new ResendCountDownTimer(this, countDownMillis, 1000);
        Bundle extras = getIntent().getExtras();
        mobile = extras.getString("MOBILE");
        password = extras.getString("PASSWORD");
        countDownTimer.start();
    }

    void sendCode(int type)
    {
        RequestFactory factory = RequestFactory.getInstance();
        // The type does not change the request, which always sends 1 with no reference. Only
        // SendCodeCallback receives the type.
        factory.requestClientRegister(1, null, new SendCodeCallback(this, type));
    }

    private void showProgress(String message)
    {
        // Reuses any existing dialog and calls show only when it is hidden, so repeated calls just
        // replace the message.
        if (progressDialog == null)
            progressDialog = WaitDialog.create(this);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    final void hideProgress()
    {
        // Does nothing when there is no dialog. Clearing the field makes the next showProgress
        // build a new dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    final void sendMobileCode()
    {
        RequestFactory factory = RequestFactory.getInstance();
        factory.requestSmsCode(mobile, null, new SendMobileCodeCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            if (validateInput())
            {
                showProgress(getResources()
                        .getString(R.string.common_registering));

                if (!useServerCheck)  //本地验证码校验
                {
                    sendCode(REGISTER_VERIFY);
                }
                else //服务端验证码校验
                {
                    // Casting null to Object selects the login overload that takes a reference and
                    // a JsonResponseCallback. The reply arrives in onResponse.
                    ApiClient.getInstance().login(DeviceInfoUtils.getDeviceId(this), (Object)null, (JsonResponseCallback) this);
                }
            }
        }
        else if (view.getId() == R.id.btn_resend)
        {
            showProgress(getResources().getString(R.string.common_sending));
            if (!useServerCheck) //本地发送验证码
            {
                sendCode(RESEND_SMS);
            }
            else
            {
                sendMobileCode();
            }

        }
        else if (view.getId() == R.id.btn_to_register)
        {
            // RESULT_OK is set before finishing so the caller treats this step as done. The
            // register screen then opens in its place.
            setResult(Activity.RESULT_OK);
            finish();
            startActivity(new Intent(getApplicationContext(), UserRegisterActivity.class));
        }
        else if (view.getId() == R.id.btn_back)
        {
            // No result is set here, so the caller receives the default RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void onResponse(short code, int resultCode, JsonObject body, Object reference) {
        // A non-zero resultCode hides progress and goes to SocialUiUtils.handleResponse. A zero
        // resultCode with a code other than 1 or 148 does nothing, and progress stays shown.
        if (resultCode == 0) {
            if (code == 1)
            {
                TopicUpdateManager.initZoneUpdateTime(body);
                // This local shadows the password field. The typed code is sent as the phone login
                // password, while the PASSWORD extra is what gets stored on success.
                String password = inputEdit.getText().toString();
                RequestFactory factory = RequestFactory.getInstance();
                // The reply's reference is passed on, and VerifyCallback handles the phone login
                // result.
                factory.requestPhoneLogin(mobile, password, reference, new VerifyCallback(this));
            }
            else if (code == 148)
            {
                // A null body shows nothing. A body with neither ResultCode nor Msg hides progress
                // but shows no message.
                if (body != null) {
                    if (body.get("ResultCode") != null) {
                        if (body.get("ResultCode").getAsInt() == 0) {
                            // The mobile is saved as both the true user name and the display user
                            // name, and the PASSWORD extra is saved as the password.
                            SettingsPrefs.putEncodedString(MyApplication.getAppContext(),
                                    "KEY_USER_SESSION_TRUE_USER_NAME", mobile);
                            SettingsPrefs.putEncodedString(MyApplication.getAppContext(),
                                    "KEY_USER_SESSION_USER_NAME", mobile);
                            SettingsPrefs.putEncodedString(MyApplication.getAppContext(),
                                    "KEY_USER_SESSION_PASSWORD", password);

                            Toast.makeText(getApplicationContext(), getString(R.string.register_success), Toast.LENGTH_SHORT).show();


                            //注册成功
                            try {
                                // parseLogin fills UserSession's user info, and its id, nick name
                                // and icon URL are then copied to prefs. A JSONException skips the
                                // remaining copies, but the success steps after it still run.
                                UserInfo.parseLogin(body);
                                SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ID",
                                        UserSession.getInstance().userInfo.uin);
                                SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_NICK_NAME",
                                        UserSession.getInstance().userInfo.nickName);
                                SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ICON_URL",
                                        UserSession.getInstance().userInfo.iconUrl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            hideProgress();
                            EventCenter.sendEvent(3);

                            setResult(Activity.RESULT_OK);
                            UserRegisterMobileNextActivity.this.finish();


                        } else {
                            hideProgress();
                            try {
                                // A missing or non-string Result throws; the exception is only
                                // logged, so no message is shown.
                                String errorMessage = body.get("Result").getAsString();
                                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT)
                                        .show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        hideProgress();
                        if (body.get("Msg") != null) {
                            String errorMessage = body.get("Msg").getAsString();
                            Toast.makeText(getApplicationContext(), errorMessage,
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }
        }
        else
        {
            hideProgress();
            SocialUiUtils.handleResponse(this, resultCode, body);
        }
    }
}
