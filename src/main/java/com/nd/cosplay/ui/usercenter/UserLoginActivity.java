/*
 * Runs the login screen. It fills the form from saved preferences and checks the account, password
 * and captcha input. It then logs in either with an account and password or through WeChat, QQ or
 * Weibo authorization via ShareSDK. Requests go out through RequestFactory and ApiClient, and
 * replies come back to onResponse, which branches on the status code to send a follow-up request
 * or to finish the login. onLoginSuccess saves session fields to SettingsPrefs, notifies the
 * static resultHandler, sets RESULT_OK and closes the screen. The static loginSuccess flag keeps
 * onEvent from reporting again after a success has been reported.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.SystemStateUtils;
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

public class UserLoginActivity extends BaseActivity implements View.OnClickListener, EventListener, JsonResponseCallback {
    /**
     * Log tag used by the third-party login button handlers.
     */
    static final String TAG = UserLoginActivity.class.getSimpleName();

    private EditText passwordInput;
    private CheckBox autoLoginCheckBox;
    private TextView forgotPasswordLink;
    private Button loginButton;
    private Button registerButton;
    private ImageButton backButton;
    private Button wechatButton;
    private Button qqButton;
    private Button weiboButton;
    EditText usernameInput;
    EditText captchaInput;
    /**
     * Created lazily by showProgressDialog and set back to null by hideProgressDialog, so each
     * show after a hide builds a new dialog.
     */
    private WaitDialog loadingDialog = null;
    /**
     * Filled from the TrueUserName member in case 146 of onResponse and saved by onLoginSuccess
     * when the stored login type is 1.
     */
    private String trueUserName = null;
    /**
     * When non-null, case 1 of onResponse with an Integer extraData sends a message request for
     * this user id.
     */
    String pendingUserId = null;
    byte[] captchaImage = null;
    /**
     * When true, the login button checks the user name first instead of calling autoLogin(true).
     */
    Boolean captchaRequired = false;
    /**
     * Static so a caller can install it through setResultHandler; each notification is an empty
     * message from obtainMessage.
     */
    public static Handler resultHandler;
    /**
     * Reset to false by setResultHandler and set true once a success has been reported, so onEvent
     * does not report again on events 3 or 4.
     */
    private static Boolean loginSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for events 4, 3 and 21, the ids onEvent handles; onDestroy unregisters the
        // same three.
        EventCenter.registerListener(4, this);
        EventCenter.registerListener(3, this);
        EventCenter.registerListener(21, this);
    }

    @Override
    protected void onDestroy() {
        EventCenter.unregisterListener(4, this);
        EventCenter.unregisterListener(3, this);
        EventCenter.unregisterListener(21, this);
        // Clearing the static handler means later screens send nothing until setResultHandler is
        // called again.
        resultHandler = null;
        super.onDestroy();
    }

    /**
     * Attached to the wait dialog when showProgressDialog first creates it.
     */
    private DialogInterface.OnCancelListener cancelListener =
            new DialogCancelListener(this);
    /**
     * Attached to the captcha input in initListeners.
     */
    private View.OnTouchListener touchListener = new ClearButtonTouchListener(this);


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_user_login);
    }

    @Override
    protected void initViews() {
        this.setTitle(R.string.prompt_login);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);

        usernameInput = (EditText) findViewById(R.id.register_username_input);
        passwordInput = (EditText) findViewById(R.id.register_password_input);
        captchaInput = (EditText) findViewById(R.id.register_captcha_input);
        autoLoginCheckBox = (CheckBox) findViewById(R.id.auto_login_option);
        forgotPasswordLink = (TextView) findViewById(R.id.forgot_password_link);
        loginButton = (Button) findViewById(R.id.login_button);
        registerButton = (Button) findViewById(R.id.register_button);
        wechatButton = (Button) findViewById(R.id.wechat_login_button);
        qqButton = (Button) findViewById(R.id.qq_login_button);
        weiboButton = (Button) findViewById(R.id.weibo_login_button);

        // Defaults to 1, so the box starts checked when no preference has been stored.
        int autoLogin = SettingsPrefs.getInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_AUTO_LOGIN", 1);
        autoLoginCheckBox.setChecked(autoLogin == 1);

        String username = "";
        String password = "";
        // Only login type 1, which is also the default, pre-fills the saved user name and
        // password; other types leave both fields empty.
        int loginType = SettingsPrefs.getInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_LOGIN_TYPE", 1);
        if (loginType == 1) {
            username = SettingsPrefs.getEncodedString(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_NAME");
            password = SettingsPrefs.getEncodedString(MyApplication.getAppContext(), "KEY_USER_SESSION_PASSWORD");
        }

        // The span covers the whole text so all of it is clickable; LinkMovementMethod is needed
        // for taps to reach the span.
        String linkText = forgotPasswordLink.getText().toString();
        SpannableString forgotPasswordLinkAgreementSpannString = new SpannableString(linkText);
        forgotPasswordLinkAgreementSpannString.setSpan(new AgreementSpan(this),
                0,
                linkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgotPasswordLink.setText(forgotPasswordLinkAgreementSpannString);
        forgotPasswordLink.setMovementMethod(LinkMovementMethod.getInstance());

        usernameInput.setText(username);
        passwordInput.setText(password);

        // setDisplayOptions with a single flag replaces all display options, so after this only
        // the custom view shows in the action bar.
        View view = getLayoutInflater().inflate(R.layout.custom_action_bar, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(view, lp);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        // backButton is only assigned here, so initListeners needs initViews to have run first.
        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.custom_back_button);

    }

    @Override
    protected void initListeners() {
        autoLoginCheckBox.setOnClickListener(this);
        forgotPasswordLink.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        captchaInput.setOnTouchListener(touchListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onReady() {
        // Starts the config-then-login flow without user input; false marks it as not submitted
        // manually.
        autoLogin(false);
    }

    /**
     * An account containing @ must pass the email check, and any other account must be a valid
     * user name or phone number; for example, alice skips the email rule. On failure it shows a
     * toast and returns false.
     */
    protected Boolean validateAccount() {
        String account = usernameInput.getText().toString();
        if (account.indexOf("@") != -1) {
            if (!SocialUiUtils.isValidEmail(account)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ResetPassword_email_is_none), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (!SocialUiUtils.isValidUsername(account) && !SocialUiUtils.isValidPhone(account)) {
            Toast.makeText(getApplicationContext(), getString(R.string.registAccountError), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    protected Boolean validatePassword() {
        Boolean isValid = true;
        // Trimming makes a password of only spaces count as empty.
        if (passwordInput.getText().toString().trim().equals("")) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.passwindow_error));
            isValid = false;
        }
        return isValid;
    }

    protected Boolean validateCaptcha() {
        Boolean isValid = true;
        // A hidden captcha field always passes, so the check only applies once the captcha is
        // shown.
        if (captchaInput.getText().toString().trim().equals("") && captchaInput.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.captcha_is_empty));
            isValid = false;
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.custom_back_button:
                finish();
                break;
            case R.id.auto_login_option:
                // The choice is stored as 1 or 0 right away, so it persists even if the login
                // never completes.
                if (autoLoginCheckBox.isChecked()) {
                    SettingsPrefs.putInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_AUTO_LOGIN", 1);
                } else {
                    SettingsPrefs.putInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_AUTO_LOGIN", 0);
                }
                break;
            case R.id.register_button:
                Intent registerIntent = new Intent(getApplicationContext(), UserRegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.forgot_password_link:
                Intent resetPasswordIntent = new Intent(getApplicationContext(), ResetPasswordEmailActivity.class);
                startActivity(resetPasswordIntent);
                break;
            case R.id.login_button:
                // The && chain stops at the first failing check, so only that check's toast shows
                // and the wait dialog opens only when all three pass.
                if (validateAccount() && validatePassword() && validateCaptcha()) {
                    showProgress(getResources().getString(R.string.Waiting));
                    if (!captchaRequired) {
                        autoLogin(true);
                    } else {
                        String userName = usernameInput.getText().toString();
                        ApiClient.getInstance().checkUserName(userName, null, this);
                    }
                }
                break;
            case R.id.wechat_login_button:
                Log.d(TAG, "button_weixin");
                // Each third-party button stops with a toast when there is no network, before
                // calling ShareSDK.
                if (!SystemStateUtils.isNetworkAvailable(v.getContext())) {
                    ToastUtils.showToastRes(v.getContext(), R.string.no_internet_err);
                    break;
                }
                // Only WeChat checks for an installed client; without one, a dialog asks the user
                // to install it instead of authorizing.
                if(ShareSDK.getPlatform(Wechat.NAME).isClientValid()){
                    authorizeThirdParty(Wechat.NAME);
                }else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                    dialog.setTitle(v.getResources().getString(R.string.prompt_tips));
                    dialog.setMessage(v.getResources().getString(R.string.install_wechat_tip));
                    dialog.setPositiveButton(R.string.ok, new ConfirmInstallListener(this));
                    dialog.setNegativeButton(R.string.cancel, new EmptyDialogClickListener(this));
                    dialog.create().show();
                }
                break;
            case R.id.qq_login_button:
                Log.d(TAG, "button_qq");
                if (!SystemStateUtils.isNetworkAvailable(v.getContext())) {
                    ToastUtils.showToastRes(v.getContext(), R.string.no_internet_err);
                    break;
                }
                authorizeThirdParty(QQ.NAME);
                break;
            case R.id.weibo_login_button:
                Log.d(TAG, "button_weibo");
                if (!SystemStateUtils.isNetworkAvailable(v.getContext())) {
                    ToastUtils.showToastRes(v.getContext(), R.string.no_internet_err);
                    break;
                }
                authorizeThirdParty(SinaWeibo.NAME);
                break;
        }
    }

    /**
     * submittedManually is handed to PhoneLoginCallback together with this activity, which handles
     * the outcome of the config request.
     */
    void autoLogin(final Boolean submittedManually) {
        final RequestFactory requestFactory = RequestFactory.getInstance();
        requestFactory.requestConfig(null, new PhoneLoginCallback(this, submittedManually));
    }

    /**
     * Maps QQ to 1, Weibo to 2 and WeChat to 3; any other platform falls back to 1, the same as
     * QQ.
     */
    private int getPlatformType(Platform thirdPlatform) {
        int channelType = 1;
        if(thirdPlatform instanceof QQ){
            channelType = 1;
        }else if(thirdPlatform instanceof SinaWeibo){
            channelType = 2;
        }else if(thirdPlatform instanceof Wechat){
            channelType = 3;
        }
        return channelType;
    }

    @Override
    public void onResponse(short statusCodeShort, int requestCodeShort, JsonObject jo, Object extraData) {

        // Dispatches on statusCodeShort only when jo is non-null and requestCodeShort is 0. Cases
        // 1 and 146 start a follow-up request and leave the wait dialog up, while 53, 147 and the
        // error paths hide it.
        if (jo != null) {
            if (requestCodeShort == 0) {
                switch (statusCodeShort) {
                    case 1: {
                        // Every case-1 reply updates the zone update times before the type of
                        // extraData picks the follow-up request.
                        TopicUpdateManager.initZoneUpdateTime(jo);
                        if (extraData instanceof Integer) {
                            if (pendingUserId != null) {
                                ApiClient.getInstance().sendMessage(pendingUserId, null, this);
                            }
                        } else if (extraData instanceof Platform) {
                            //第三方登录
                            Platform platform = (Platform) extraData;
                            PlatformDb platdb = platform.getDb();
                            if (platdb != null) {
                                // Gender is 1 only for m in either case; null or any other value
                                // gives 0.
                                int gender = 0;
                                if(platdb.getUserGender() != null &&
                                        platdb.getUserGender().equalsIgnoreCase("m")){
                                    gender = 1;
                                }
                                int platType = getPlatformType((Platform)extraData);
                                // The platform channel type is passed in two argument positions.
                                ApiClient.getInstance().registerUser(platdb.getUserId(), platdb.getUserName(),platdb.getUserIcon(), gender, platType, platType, this);
                            }
                        }
                        break;
                    }
                    case 146: {
                        // Requires Data.TrueUserName in the reply; if a member is missing, Gson's
                        // get returns null and the chain throws.
                        trueUserName = jo.get("Data").getAsJsonObject().get("TrueUserName").getAsString();
                        String password = passwordInput.getText().toString();
                        String captcha = "";
                        // The captcha is sent only when its field is visible; otherwise an empty
                        // string goes in its place.
                        if (captchaInput.getVisibility() == View.VISIBLE) {
                            captcha = captchaInput.getText().toString();
                        }
                        RequestFactory.getInstance().requestPhoneRegister(
                                trueUserName,
                                password,
                                captcha,
                                extraData,
                                new UserLoginListener(this));
                        break;
                    }
                    case 2: {
                        // The login type is stored before onLoginSuccess, which reads it back to
                        // decide which credentials to save.
                        SettingsPrefs.putInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_LOGIN_TYPE", 1);
                        onLoginSuccess(jo);
                        break;
                    }
                    case 53: {
                        // A ResultCode of 0 is the only success here; any other value shows the
                        // failure toast.
                        int resultCode = jo.get("ResultCode").getAsInt();
                        if (resultCode == 0) {
                            SettingsPrefs.putInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_AUTO_LOGIN", 1);
                            // An extraData of 1, 2 or 3 maps to login type 3, 2 or 4. Any other
                            // Integer stores -1, and a non-Integer leaves the stored type
                            // unchanged.
                            if (extraData instanceof Integer) {
                                int loginType = -1;
                                switch ((Integer)extraData){
                                    case 1:
                                        loginType = 3;
                                        break;
                                    case 2:
                                        loginType = 2;
                                        break;
                                    case 3:
                                        loginType = 4;
                                        break;
                                }
                                SettingsPrefs.putInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_LOGIN_TYPE", loginType);
                            }
                            onLoginSuccess(jo);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.userLoginFailure), Toast.LENGTH_SHORT).show();
                        }
                        hideProgress();
                        break;
                    }
                    case 147: {
                        SettingsPrefs.putInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_LOGIN_TYPE", 1);
                        onLoginSuccess(jo);
                        hideProgress();
                        break;
                    }
                }
            } else {
                // The Result member is shown through JsonElement.toString, so a string value keeps
                // its JSON quotes.
                if (jo.get("Result") != null) {
                    ToastUtils.showToast(this, jo.get("Result").toString());
                }
                hideProgress();
            }
        } else {
            ToastUtils.showToast(this, "response为 null");
            hideProgress();
        }
    }

    /**
     * Parses the reply into the session and saves the user id, nickname and icon URL. For login
     * type 1 it also saves the typed credentials; for other types it saves the session user name
     * and auto-login sign.
     */
    private void onLoginSuccess(JsonObject jo) {
        Toast.makeText(getApplicationContext(), getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        // Starts true, so a JSONException from parseLogin still lets the handler be notified and
        // the screen close.
        boolean result = true;
        try {
            result = UserInfo.parseLogin(jo);
            SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ID", UserSession.getInstance().userInfo.uin);
            int loginType = SettingsPrefs.getInt2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_LOGIN_TYPE", 1);
            if (loginType == 1) {
                SettingsPrefs.putEncodedString(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_NAME", usernameInput.getText().toString());
                SettingsPrefs.putEncodedString(MyApplication.getAppContext(), "KEY_USER_SESSION_TRUE_USER_NAME", trueUserName);
                // The password is kept only when auto login is checked; otherwise an empty string
                // overwrites any saved one.
                SettingsPrefs.putEncodedString(MyApplication.getAppContext(), "KEY_USER_SESSION_PASSWORD", autoLoginCheckBox.isChecked() ? passwordInput.getText().toString() : "");
            } else {
                SettingsPrefs.putEncodedString(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_NAME", UserSession.getInstance().userInfo.userName);
                SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_AUTO_LOGIN_SIGN", UserSession.getInstance().userInfo.autoLoginSign);
            }
            SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_NICK_NAME", UserSession.getInstance().userInfo.nickName);
            SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ICON_URL", UserSession.getInstance().userInfo.iconUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // loginSuccess is set only when a handler was actually notified.
        if (result) {
            if (resultHandler != null) {
                final Message hm = resultHandler.obtainMessage();
                resultHandler.sendMessage(hm);
                loginSuccess = true;
            }
        }

        // finish runs before event 3 is sent. If that event reaches onEvent, loginSuccess or a
        // null handler stops a second report.
        UserLoginActivity.this.setResult(RESULT_OK);

        UserLoginActivity.this.finish();
        EventCenter.sendEvent(3);
    }

    private void showProgress(String message) {
        // Dialogs are shown on the main thread, so calls from other threads are posted with
        // runOnUiThread.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            showProgressDialog(message);
        } else {
            runOnUiThread(new ShowMessageRunnable(this, message));
        }
    }

    final void showProgressDialog(String message) {

        // The dialog is built and given cancelListener once, then reused while it exists; later
        // calls only change its message.
        if (loadingDialog == null) {
            loadingDialog = WaitDialog.create(this);
            loadingDialog.setOnCancelListener(cancelListener);
        }
        loadingDialog.setMessage(message);
        // Skipping show when the dialog is already visible lets repeated calls just update the
        // text.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void hideProgress() {

        // Works like showProgress: it runs directly on the main thread and is posted from any
        // other thread.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            hideProgressDialog();
        } else {
            runOnUiThread(new RefreshRunnable(this));
        }
    }

    final void hideProgressDialog() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the field makes the next showProgressDialog create a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * Wraps the callback in a new CallbackHandler and clears loginSuccess, so each installed
     * handler can receive a new success report.
     */
    public static void setResultHandler(ActionCallback callback) {
        UserLoginActivity.resultHandler = new CallbackHandler(callback);
        UserLoginActivity.loginSuccess = false;
    }

    /**
     * event handler
     */
    @Override
    public void onEvent(int event, Object param) {
        // Events 3 and 4 report to the handler unless a success was already reported, then close
        // the screen with RESULT_OK.
        if (event == 3 ||
                event == 4) {

            if (resultHandler != null && !loginSuccess) {
                final Message hm = resultHandler.obtainMessage();
                resultHandler.sendMessage(hm);
            }

            setResult(RESULT_OK);
            UserLoginActivity.this.finish();
        } else if (event == 21) {
            // Event 21 reports and marks success but keeps the screen open.
            if (resultHandler != null) {
                final Message hm = resultHandler.obtainMessage();
                resultHandler.sendMessage(hm);
                loginSuccess = true;
            }
        }
    }

    // Shows the captcha image at the right end of the captcha input
    void showCaptcha(byte[] imgData) {
        // An empty array leaves the field unchanged.
        if (imgData.length > 0) {
            Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            Drawable image = new BitmapDrawable(bmp);
            // Fits the image to the field's layout height less 4 dp at top and bottom, keeping the
            // aspect ratio. With a 100 px field and 4 dp = 8 px, the height is 84 px and a 120x40
            // bitmap becomes 252x84.
            int height = captchaInput.getLayoutParams().height - SocialUiUtils.dipToPx(this, 4.0F) * 2;
            int width = (int) ((float) height / (float) bmp.getHeight() * (float) bmp.getWidth());
            image.setBounds(0, 0, width, height);
            captchaInput.setCompoundDrawables(null, null, image, null);
            // Any typed text is cleared each time a new image is shown.
            captchaInput.setText("");
        }
    }

    private void authorizeThirdParty(String platform) {
        Platform plat = ShareSDK.getPlatform(platform);
        // Submits directly only when ShareSDK holds a valid authorization and the client check
        // fails. Otherwise it authorizes again, with ThirdPlatLoginListener receiving the result.
        if(plat.isAuthValid() && !plat.isClientValid()) {
            this.submitLogin(plat);
        } else {
            plat.setPlatformActionListener(new ThirdPlatLoginListener(this));
            plat.authorize();
        }
    }

    void submitLogin(Object src) {
        // Shows the wait dialog, then sends the device info and src to login; the reply is handled
        // by onResponse.
        showProgress(getResources().getString(R.string.Waiting));
        ApiClient.getInstance().login(DeviceInfoUtils.getDeviceInfo(this), src, this);
    }
}
