/*
 * Email step of password reset. The email field is checked as the user types, and its tag holds a
 * Boolean validity flag that the next button reads before sending a request through ApiClient.
 * Replies go to a ResetPasswordEmailResponseListener built with this activity. A separate button
 * switches to ResetPasswordWebActivity and closes this screen.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

public class ResetPasswordEmailActivity extends Activity implements View.OnClickListener {

    EditText emailInput;
    private ImageButton backButton;
    private Button nextButton;
    private Button webButton;
    private TextView titleView;
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            validateEmail(s.toString());
        }
    };

    /**
     * Two checks set the same error: text without '@' fails at once, and otherwise
     * SocialUiUtils.isValidEmail decides. Example: "name.host" fails the first check, while
     * "name@host" is handed on to isValidEmail.
     */
    final void validateEmail(String input){
        if(input.indexOf("@") == -1) {
            emailInput.setError(getString(R.string.error_email));
            emailInput.setTag(false);
        }else if (!SocialUiUtils.isValidEmail(input)) {
            emailInput.setError(getString(R.string.error_email));
            emailInput.setTag(false);
        } else {
            emailInput.setError(null);
            emailInput.setTag(true);
        }
    }

    /**
     * Built when the field initializers run, before onCreate, and reused for every click on next.
     */
    JsonResponseCallback resetResponseCallback = new ResetPasswordEmailResponseListener(this);

    @Override
    public void onClick(View view) {
        if(view.getId() ==  R.id.back){
            finish();
            return;
        }
        if(view.getId() == R.id.next){
            // Refuses an empty field or a false flag. The flag stays false from onCreate until a
            // valid address is typed.
            if(emailInput.getText().toString().equals("") || !((boolean)emailInput.getTag())){
                Toast.makeText(getApplicationContext(),getString(R.string.error_email_parameters),Toast.LENGTH_SHORT).show();
                return;
            }
            String deviceId = DeviceInfoUtils.getDeviceId(getApplicationContext());
            // Sends the device id from DeviceInfoUtils, with a null second argument, and routes
            // the reply to resetResponseCallback.
            ApiClient.getInstance().login(deviceId,(Object) null,resetResponseCallback );
        }
        else if (view.getId() == R.id.switch_to_web_mode){
            startActivity(new Intent(getApplicationContext(),ResetPasswordWebActivity.class));
            // Finishing after starting the web screen means Back from that screen does not return
            // here.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_email_activity);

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
        emailInput = (EditText) findViewById(R.id.email);
        // The flag starts false so next is refused until a valid address is entered. setTag does
        // not fire the watcher that is added next.
        emailInput.setTag(false);
        emailInput.addTextChangedListener(emailWatcher);
        webButton = (Button) findViewById(R.id.switch_to_web_mode);
        nextButton = (Button) findViewById(R.id.next);
        webButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
