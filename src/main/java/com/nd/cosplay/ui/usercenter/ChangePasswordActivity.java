/*
 * Password-change screen. Three fields are checked as the user types, and each field's Integer tag
 * records its state: 0 valid, 1 bad format, 2 confirm mismatch. The save button in the custom
 * title bar reads those tags and compares the strings before calling ApiClient.changePassword with
 * the session user name. onCreate starts every tag at 1, so saving is refused until each field has
 * been edited into a valid value. On a successful reply to action 54, the new password is stored
 * in settings, the session is reset and the login screen opens before this activity finishes.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener,JsonResponseCallback {

    @Override
    protected void initLayout() {
    }

    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    private ImageButton backButton;
    private ImageButton confirmButton;

    /**
     * Runs the pair check with the new-password field as the first argument. Format and mismatch
     * errors from typing in the confirm field therefore appear on the new-password field, and the
     * two fields are cleared together only when both agree.
     */
    private TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validatePasswordPair(ChangePasswordActivity.this.newPasswordInput,ChangePasswordActivity.this.confirmPasswordInput);
        }
    };
    private TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validatePasswordField(ChangePasswordActivity.this.newPasswordInput,s.toString());
            // After its own format check, this marks the confirm field 2 when it is non-empty and
            // differs. Otherwise it sets the confirm field to 0, even when that field is still
            // empty, which is why onClick also compares the two strings.
            if(!s.toString().equals(ChangePasswordActivity.this.confirmPasswordInput.getText().toString()) && !ChangePasswordActivity.this.confirmPasswordInput.getText().toString().equals("")){
                ChangePasswordActivity.this.confirmPasswordInput.setError(getText(R.string.error_confirm_password));
                ChangePasswordActivity.this.confirmPasswordInput.setTag(2);
            }
            else{
                ChangePasswordActivity.this.confirmPasswordInput.setError(null);
                ChangePasswordActivity.this.confirmPasswordInput.setTag(0);
            }
        }
    };
    private TextWatcher oldPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validatePasswordField(ChangePasswordActivity.this.oldPasswordInput,s.toString());
        }
    };

    /**
     * Sets the error and tag from SocialUiUtils.isValidPassword: tag 1 with the format message
     * when invalid, tag 0 with the error removed when valid.
     */
    void validatePasswordField(EditText passwordInput, String input){
        if (!SocialUiUtils.isValidPassword(input.toString())) {
            passwordInput.setError(getString(R.string.error_password));
            passwordInput.setTag(1);
        } else {
            passwordInput.setError(null);
            passwordInput.setTag(0);
        }
    }
    /**
     * Checks the format of passwordInput1 first, then whether it differs from a non-empty
     * passwordInput2; errors are set only on passwordInput1. Example: new "abc123" with confirm
     * "abc12" gives tag 2 on the new field, while new "abc123" with confirm empty reports no
     * mismatch and sets both fields to 0.
     */
    protected void validatePasswordPair(EditText passwordInput1,EditText passwordInput2){
        String password = passwordInput1.getText().toString();
        if (!SocialUiUtils.isValidPassword(password)) {
            passwordInput1.setError(getString(R.string.error_password));
            passwordInput1.setTag(1);
        }
        else if (!password.equals(passwordInput2.getText().toString()) && !passwordInput2.getText().toString().equals("")) {
            passwordInput1.setError(getText(R.string.error_confirm_password));
            passwordInput1.setTag(2);
        } else {
            passwordInput1.setError(null);
            passwordInput1.setTag(0);

            passwordInput2.setError(null);
            passwordInput2.setTag(0);
        }

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onReady() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save_change:
                String oldpassword = oldPasswordInput.getText().toString();
                String newpassword = newPasswordInput.getText().toString();
                String confirmpassword = confirmPasswordInput.getText().toString();
                // Format errors (tag 1 on any field) are checked before mismatches (tag 2), so a
                // badly formed field reports that message first.
                if((int)(oldPasswordInput.getTag()) == 1
                        || (int)(newPasswordInput.getTag()) ==1
                        || (int)(confirmPasswordInput.getTag()) == 1){
                    Toast.makeText(getApplicationContext(),getString(R.string.error_change_password_parameters),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The string comparison catches an empty confirm value whose tag is 0. Example:
                // typing in the confirm field and then clearing it, with a valid new password,
                // leaves both tags at 0, and only this check stops the request.
                if((int)(newPasswordInput.getTag()) == 2
                        ||(int)(confirmPasswordInput.getTag()) == 2
                        || !newpassword.equals(confirmpassword)){
                    Toast.makeText(getApplicationContext(),getString(R.string.error_confirm_password),Toast.LENGTH_SHORT).show();
                    return;
                }

                if(newpassword.equals(oldpassword)){
                    Toast.makeText(getApplicationContext(),getString(R.string.error_change_password_no_modify),Toast.LENGTH_SHORT).show();
                    return;
                }

                // The reply comes back to this activity's onResponse, with a null tag.
                ApiClient.getInstance().changePassword(UserSession.getInstance().userInfo.userName,oldpassword,newpassword,null,this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_activity);

        oldPasswordInput = (EditText) findViewById(R.id.old_password);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);

        LayoutInflater mInflater = getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.change_password_title_bar, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(mCustomView, lp);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        backButton = (ImageButton) mCustomView.findViewById(R.id.back);
        confirmButton = (ImageButton) mCustomView.findViewById(R.id.save_change);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        oldPasswordInput.setFocusable(true);
        oldPasswordInput.addTextChangedListener(oldPasswordWatcher);
        newPasswordInput.addTextChangedListener(newPasswordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);

        // Tags are set after the watchers are attached, and setTag does not fire a TextWatcher.
        // These values of 1 therefore stay until the user types in each field.
        oldPasswordInput.setTag(1);
        newPasswordInput.setTag(1);
        confirmPasswordInput.setTag(1);

        InputMethodManager imm=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(oldPasswordInput, 0);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResponse(short aid, int statusCode, JsonObject jsonObject, Object tag) {
        // A null body is treated as a network error. A non-zero status shows the reply's Result
        // element as a toast.
        if(jsonObject ==  null){
            ToastUtils.showToastRes(this, R.string.error_network);
            return;
        }
        if(statusCode != 0){
            ToastUtils.showToast(this,jsonObject.get("Result").toString());
        }
        else{
            switch (aid){
                // 修改密码
                case 54:
                    // The value stored through SettingsPrefs is the new-password field's text at
                    // the time the reply arrives. The session is then reset and event 4 is sent
                    // before the login screen opens, and RESULT_OK tells the caller the change
                    // succeeded.
                    SettingsPrefs.putEncodedString(MyApplication.getAppContext(), "KEY_USER_SESSION_PASSWORD",newPasswordInput.getText().toString());
                    ToastUtils.showToastRes(this, R.string.password_change_ok);
                    UserSession.resetSession();
                    EventCenter.sendEvent(4);
                    ActivityUtil.startLoginActivity(this);
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
