/*
 * Phone step of password reset. As the user types, the phone field is checked with
 * SocialUiUtils.isValidPhone, the code field with isValidPassword, and the code and confirm fields
 * are compared. Each result is stored as a Boolean tag along with an error on the field. The
 * send-code button starts a 60-second CountDownTimer that shows the seconds left while disabling
 * the button, and re-enables it at the end. Another button switches to ResetPasswordEmailActivity
 * and closes this screen.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

public class ResetPasswordMobileActivity extends Activity implements View.OnClickListener {

    EditText phoneInput;
    EditText codeInput;
    private EditText passwordConfirmInput;
    private ImageButton backButton;
    Button sendCodeButton;
    private Button finishButton;
    private Button switchToEmailButton;
    private TextView titleView;
    /**
     * Created in onCreate, before any click can arrive, and reused by each send-code click.
     */
    private CountDownTimer countDownTimer;

    private TextWatcherAdapter phoneWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            validatePhone(s.toString());
        }
    };

    /**
     * Mismatch errors always go on the confirm field, whichever field changed. Example: code
     * "abc123" with confirm "abc12" sets the error and a false tag on the confirm field; once both
     * read "abc123", the error is cleared and the tag becomes true.
     */
    final void checkPasswordsMatch(String s1, String s2) {
        if (!s1.equals(s2.toString())) {
            passwordConfirmInput.setError(getText(R.string.error_confirm_password));
            passwordConfirmInput.setTag(false);
        }
        else {
            passwordConfirmInput.setError(null);
            passwordConfirmInput.setTag(true);
        }
    }
    private TextWatcherAdapter codeWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Typing in the code field runs both its own format check and the comparison with the
            // confirm field, so editing either side refreshes the match state.
            validatePassword(s.toString());
            checkPasswordsMatch(s.toString(),ResetPasswordMobileActivity.this.passwordConfirmInput.getText().toString());
        }
    };

    private TextWatcherAdapter passwordConfirmWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            checkPasswordsMatch(s.toString(), ResetPasswordMobileActivity.this.codeInput.getText().toString());
        }
    };


    /**
     * The phone field's tag is true only when SocialUiUtils.isValidPhone accepts the text, and the
     * error is cleared in the same step.
     */
    protected void validatePhone(String input) {
        if (!SocialUiUtils.isValidPhone(input)) {
            phoneInput.setError(getString(R.string.error_phone));
            phoneInput.setTag(false);
        } else {
            phoneInput.setError(null);
            phoneInput.setTag(true);
        }
    }

    /**
     * Checks the code field's text with SocialUiUtils.isValidPassword and sets its error and
     * Boolean tag to match.
     */
    protected void validatePassword(String input){
        if (!SocialUiUtils.isValidPassword(input)) {
            codeInput.setError(getString(R.string.error_password));
            codeInput.setTag(false);
        }
        else {
            codeInput.setError(null);
            codeInput.setTag(true);
        }
    }


    @Override
    public void onClick(View view) {
        if(view.getId() ==  R.id.back){
            finish();
            return;
        }

        if(view.getId() == R.id.send_code){
            // This click only starts the timer. The button is disabled from the timer's onTick,
            // not here.
            countDownTimer.start();
        }
        else if(view.getId() == R.id.finish){
            Log.e("","btn_finish");
        } else if (view.getId() == R.id.switch_to_email_mode){
            startActivity(new Intent(getApplicationContext(), ResetPasswordEmailActivity.class));
            // Finishing after starting the email screen means Back from that screen does not
            // return here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_mobile_activity);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        View mCustomView = getLayoutInflater().inflate(R.layout.common_title_bar, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(mCustomView, lp);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        backButton = (ImageButton) getActionBar().getCustomView().findViewById(R.id.back);
        titleView = (TextView) getActionBar().getCustomView().findViewById(R.id.title);
        titleView.setText(getResources().getText(R.string.title_reset_password));
        backButton.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.phone);
        codeInput = (EditText) findViewById(R.id.code);
        passwordConfirmInput = (EditText) findViewById(R.id.password_confirm);

        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput.addTextChangedListener(codeWatcher);
        passwordConfirmInput.addTextChangedListener(passwordConfirmWatcher);
        switchToEmailButton = (Button) findViewById(R.id.switch_to_email_mode);
        sendCodeButton = (Button) findViewById(R.id.send_code);
        finishButton = (Button) findViewById(R.id.finish);

        switchToEmailButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        // The timer runs 60000 ms in total with 1000 ms ticks. onTick shows whole seconds by
        // integer division, so 59400 ms left shows "已发送 (59) s". onFinish restores the 发送 label
        // and re-enables the button.
        countDownTimer = new CountDownTimer(60000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                ResetPasswordMobileActivity.this.sendCodeButton.setText(String.format("已发送 (%d) s",millisUntilFinished/1000));
                ResetPasswordMobileActivity.this.sendCodeButton.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ResetPasswordMobileActivity.this.sendCodeButton.setText("发送");
                ResetPasswordMobileActivity.this.sendCodeButton.setEnabled(true);
            }
        };
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
