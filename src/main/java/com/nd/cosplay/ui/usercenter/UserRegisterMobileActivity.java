/*
 * Runs the mobile-number registration screen with the same tag-based checks as the name screen.
 * The mobile field holds a Boolean tag, and the emailEdit/passwordEdit pair hold the 0/1/2
 * password codes. Submitting either requests client registration with the image-code flag or, when
 * captchaRequired is true, sends requestUserRegister; the replies go to MobileRegisterCallback and
 * MobileRegisterResultCallback. startNextStep opens the follow-up screen for a result, and
 * onActivityResult closes this screen when that screen reports RESULT_OK.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.request.RequestFactory;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

/**
 * 手机注册界面
 */
public class UserRegisterMobileActivity extends BaseActivity implements View.OnClickListener {

    // ---------图片验证码处理---------

    private WaitDialog progressDialog = null;

    /** 图片验证码像素信息 */
    byte[] captchaImage = null;

    /** 是否需要输入验证码 */
    Boolean captchaRequired = false;

    // ---------界面头部---------

    /** 返回按钮 */
    private ImageButton backButton;

    /** 标题 */
    private TextView titleText;

    // ---------提交侧---------

    /** 手机号 */
    EditText mobileEdit;

    /** 密码 */
    EditText emailEdit;

    /** 确认密码 */
    EditText passwordEdit;

    /** 验证码 */
    EditText captchaEdit;

    /** 注册 */
    private Button submitButton;

    /** 切换到EMAIL注册 */
    private Button registerByEmailButton;

    /** 注册类型：手机 */
    private final int mobileType = 1;

    /** 跳转到第二步请求码 */
    private final int requestCode = 10001;

    /** 手机监听 */
    private ScrollListener mobileWatcher = new MobileLowerCaseWatcher(this);

    /** 密码监听 */
    private ScrollListener emailWatcher = new MobileFirstFieldWatcher(this);

    /** 确认密码监听 */
    private ScrollListener passwordWatcher = new MobileSecondFieldWatcher(this);

    /** 验证码监听 */
    private View.OnTouchListener captchaTouchListener = new MobileClearTouchListener(this);

    /**
     * 获取验证码
     * 
     * @param requireCodeImage 是否要输入验证码，true:注册，false:获取验证码
     */
    void requestCaptcha(Boolean requireCodeImage) {
        // Type 1 selects this flow; the flag is handed to MobileRegisterCallback, which receives
        // the reply.
        RequestFactory.getInstance().requestClientRegister(mobileType, null,
                new MobileRegisterCallback(this, requireCodeImage));
    }

    /**
     * 显示验证码
     * 
     * @param imageData 验证码图片像素信息
     */
    void showCaptcha(byte[] imageData) {
        // An empty array changes nothing. Otherwise the image is drawn at the field height minus 4
        // dp at top and bottom, with its width scaled to keep the aspect ratio.
        if (imageData.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            Drawable drawable = new BitmapDrawable(bitmap);
            int marginWidth = SocialUiUtils.dipToPx(this, 4.0F);
            int actualHeight = captchaEdit.getLayoutParams().height - marginWidth * 2;
            int actualWidth = (int) ((float) actualHeight / bitmap.getHeight() * bitmap.getWidth());
            drawable.setBounds(0, 0, actualWidth, actualHeight);
            captchaEdit.setCompoundDrawables(null, null, drawable, null);
            // Clears any code typed against the previous image.
            captchaEdit.setText("");
        }
    }

    @Override
    protected void initLayout() {
        setContentView(2130903409);
    }

    @Override
    protected void initViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);

        mobileEdit = (EditText) findViewById(R.id.editText7);
        emailEdit = (EditText) findViewById(R.id.editText5);
        passwordEdit = (EditText) findViewById(R.id.editText6);
        captchaEdit = (EditText) findViewById(R.id.editText3);
        submitButton = (Button) findViewById(R.id.button3);
        registerByEmailButton = (Button) findViewById(R.id.button7);

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(2130903407, null);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                Gravity.CENTER);
        getActionBar().setCustomView(v, lp);

        // This single flag replaces the home-as-up option set at the top of this method.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.back_button);

        titleText = (TextView) getActionBar().getCustomView().findViewById(R.id.title_text);
        titleText.setText(getResources().getText(R.string.user_center_mobile_register));
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
        registerByEmailButton.setOnClickListener(this);
        mobileEdit.addTextChangedListener(mobileWatcher);
        emailEdit.addTextChangedListener(emailWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);

        backButton.setOnClickListener(this);

        captchaEdit.setOnTouchListener(captchaTouchListener);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onReady() {
        // Seeds every tag as not-valid, so an untouched form fails on submit and onClick never
        // unboxes a null tag.
        mobileEdit.setTag(false);
        emailEdit.setTag(1);
        passwordEdit.setTag(1);

        requestCaptcha(false);
    }

    @Override
    public void onClick(View v) {
        // Checks stop at the first failure: mobile tag, then password code 1, then code 2, then
        // the code field.
        if (v.getId() == R.id.button3) {
            if (!(Boolean) mobileEdit.getTag()) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.user_center_check_mobile), Toast.LENGTH_SHORT).show();
                return;
            }

            // emailEdit and passwordEdit carry the codes set by validatePasswordPair: 1 means an
            // invalid entry and 2 a mismatch with a non-empty second field.
            if ((Integer) emailEdit.getTag() == 1
                    || (Integer) passwordEdit.getTag() == 1) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.user_center_check_password), Toast.LENGTH_SHORT).show();
                return;
            }

            if ((Integer) emailEdit.getTag() == 2
                    || (Integer) passwordEdit.getTag() == 2) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.user_center_check_password_double), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (validateInput()) {
                showProgress(getResources().getString(R.string.user_center_geting_check_code));

                // While captchaRequired is false, submit requests client registration with the
                // flag true; when it is true, the registration itself is sent. The dialog stays
                // open in both cases.
                if (!captchaRequired) {
                    requestCaptcha(true);
                } else {
                    submitMobileRegister();
                }
            }
        } else if (v.getId() == R.id.button7) {
            Intent intent = new Intent(getApplicationContext(), UserRegisterActivity.class);
            startActivity(intent);
            // Finishing makes the name screen replace this one rather than stack on top of it.
            finish();
        } else if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == this.requestCode) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * 手机注册提交
     */
    final void submitMobileRegister() {
        // The lower-cased number fills the first slot and the raw number the user-name slot.
        // emailEdit's text goes in the e-mail position, and the code is sent only when its field
        // is visible.
        String userNameForBaseInfo = mobileEdit.getText().toString().toLowerCase();
        String username = mobileEdit.getText().toString();
        String email = emailEdit.getText().toString();

        String captcha = "";
        if (captchaEdit.getVisibility() == View.VISIBLE) {
            captcha = captchaEdit.getText().toString();
        }
        RequestFactory.getInstance().requestUserRegister(userNameForBaseInfo, "", email, captcha, username,
                null, new MobileRegisterResultCallback(this));
    }

    /**
     * 输入验证
     * 
     * @return true非空，false:空
     */
    protected Boolean validateInput() {
        boolean isValid = true;
        // Only a visible code field is required; a hidden one passes even when empty.
        if (captchaEdit.getText().toString().trim().equals("")
                && captchaEdit.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.user_center_check_checkcode));
            isValid = false;
        }
        return isValid;
    }

    /**
     * 打开下一步界面
     * 
     * @param context 上下文
     * @param mobile 手机号
     * @param password 密码
     */
    public void startNextStep(Context context, String mobile, String password) {
        // The next screen receives MOBILE and PASSWORD as extras. Starting it for a result with
        // requestCode ties its outcome back to onActivityResult.
        Intent intent = new Intent(context, UserRegisterMobileNextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("MOBILE", mobile);
        bundle.putString("PASSWORD", password);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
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
        // non-empty second value, or 0; only the last case also clears the second field's error
        // and tag.
        if (!SocialUiUtils.isValidPassword(firstVal)) {
            editForFirst.setError(getString(R.string.user_center_password_error));
            editForFirst.setTag(1);
        } else if (!firstVal.equals(secondVal.toString()) && !secondVal.equals("")) {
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
     * 对手机进行验证检测
     * 
     * @param mobile 手机号
     */
    protected void validateMobile(String mobile) {
        // The Boolean tag set here is what onClick checks first.
        if (!SocialUiUtils.isValidPhone(mobile)) {
            mobileEdit.setError(getString(R.string.user_center_mobile_num_error));
            mobileEdit.setTag(false);
        } else {
            mobileEdit.setError(null);
            mobileEdit.setTag(true);
        }
    }

    /**
     * 结束进度
     */
    final void dismissProgress() {
        // Nulling the field makes the next showProgress build a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 显示进度条
     * 
     * @param msg 进度条上显示的信息
     */
    private void showProgress(String msg) {
        // An existing dialog is reused and only its message changes.
        if (progressDialog == null) {
            progressDialog = WaitDialog.create(this);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
