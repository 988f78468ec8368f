/*
 * Screen for entering a mobile number to verify and bind. validateMobile stores a Boolean validity
 * flag in the field's tag and sets or clears the error text from isValidPhone. Next is refused
 * with a toast while the flag is false. Otherwise it sends the number through emailOrTelVerify
 * with this activity as the callback. A code 139 reply returns the starting intent, with the sent
 * number under MOBILE, as RESULT_OK and finishes.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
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
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

/**
 * 手机验证
 */
public class VerifyMobileActivity extends BaseActivity implements
        OnClickListener, JsonResponseCallback {

    Button resendButton;
    EditText mobileEdit;
    private Button nextButton;
    private ImageButton backButton;
    private TextView titleText;

    private String mobile;
    private CountDownTimer countDownTimer;

    /**
     * Declared as a MobileInputListener but built as a MobileInputWatcher. initListeners attaches
     * it to mobileEdit.
     */
    private MobileInputListener mobileWatcher = new MobileInputWatcher(this);

    protected void validateMobile(String mobile) {
        if (!SocialUiUtils.isValidPhone(mobile)) {
            mobileEdit.setError(getString(R.string.invalid_mobile));
            mobileEdit.setTag(false);
        } else {
            mobileEdit.setError(null);
            mobileEdit.setTag(true);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.mobile_verify_layout);
    }

    @Override
    protected void initViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        resendButton = (Button) findViewById(R.id.btn_resend);
        nextButton = (Button) findViewById(R.id.btn_mobile_next);



        //back & title
        View view = getLayoutInflater().inflate(R.layout.actionbar_text, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(view, params);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        // The back button and title live in the custom action bar layout, so they are found
        // through getCustomView after setCustomView.
        backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.btn_back);
        titleText = (TextView)getActionBar().getCustomView().findViewById(R.id.title_text);
        titleText.setText(getResources().getText(R.string.bind_mobile_title));
    }

    @Override
    protected void initListeners() {
        resendButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mobileEdit.addTextChangedListener(mobileWatcher);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onReady() {
        // The tag starts as false so the Boolean cast in onClick has a value even if the field is
        // never edited.
        mobileEdit.setTag(false);
        // 60000 ms with a 1000 ms interval is a one-minute countdown of 60 ticks. Only the resend
        // button starts it.
        countDownTimer = new VerifyCountDownTimer(this, 60000, 1000);

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras; a missing MOBILE key gives an empty string.
        mobile = extras.getString("MOBILE", "");
        mobileEdit.setText(mobile);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_mobile_next) {
            // Only the tag decides here; the text itself is not rechecked.
            if ((Boolean) mobileEdit.getTag() == false) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.input_valid_mobile), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // The number is re-read at click time, and onResponse returns this value to the
                // caller.
                mobile = mobileEdit.getText().toString();
                TelephonyManager imei = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                ApiClient.getInstance().emailOrTelVerify("", mobile, "", null, this);
            }
        } else if (view.getId() == R.id.btn_resend) {
            // This branch only restarts the countdown and sends no request.
            countDownTimer.start();
        } else if (view.getId() == R.id.btn_to_register) {
            startActivity(new Intent(getApplicationContext(), UserRegisterActivity.class));
            finish();
        } else if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onResponse(short code, int resultCode, JsonObject body, Object reference) {
        if (resultCode == 0) {
            if (code == 139) {
                // The same intent is sent back as the result, with the number that was sent.
                Intent data = this.getIntent();
                Bundle extras = data.getExtras();
                // getExtras returns a copy, so the changed bundle must be put back with putExtras
                // for the result to carry the number.
                extras.putString("MOBILE", mobile);
                data.putExtras(extras);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                // Any other code with resultCode 0 shows Msg when present. The body must be
                // non-null here.
                if (body.get("Msg") != null) {
                    String errorMessage = body.get("Msg").getAsString();
                    Toast.makeText(getApplicationContext(), errorMessage,
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Non-zero result codes are left to SocialUiUtils.handleResponse.
            SocialUiUtils.handleResponse(this, resultCode, body);
        }
    }
}
