/*
 * Screen for entering an email address to verify. The field's tag holds a Boolean validity flag
 * that validateEmail updates. Send rejects empty or invalid input with a toast. Otherwise it sends
 * the address through emailOrTelVerify, and VerifyEmailRequestCallback receives the reply. The
 * EMAIL extra pre-fills the field.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

public class VerifyEmailActivity extends Activity implements OnClickListener {
	private ImageButton backButton;
	private TextView titleText;

	private EditText emailEdit;
	private Button sendButton;

	/**
	 * Set from the EMAIL extra in onCreate, then overwritten with the field text on each accepted
	 * Send.
	 */
	String email;

	private TextWatcher emailWatcher = new VerifyEmailWatcher(this);



    private JsonResponseCallback emailCallback =new VerifyEmailRequestCallback(this);

	/**
	 * Text without '@' is rejected before isValidEmail is called, and both rejections set the
	 * error text and a false tag. For example, "abc" fails the '@' check, while "a@b" depends on
	 * isValidEmail.
	 */
	final void validateEmail(String inputText) {
		if (inputText.indexOf("@") != -1) {
			if (!SocialUiUtils.isValidEmail(inputText)) {
				emailEdit.setError(getString(R.string.invalid_email));
				emailEdit.setTag(false);
			} else {
				emailEdit.setError(null);
				emailEdit.setTag(true);
			}
		} else {
			emailEdit.setError(getString(R.string.invalid_email));
			emailEdit.setTag(false);
		}
	}

	@Override
	public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId()== R.id.btn_send) {
            // The Boolean cast needs the tag set in onCreate. An empty field is rejected whatever
            // the tag holds.
            if (emailEdit.getText().toString().equals("") ||
                    (Boolean) emailEdit.getTag() == false) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.input_valid_email), Toast.LENGTH_SHORT)
                        .show();
            } else {
                email = emailEdit.getText().toString();
                ApiClient api = ApiClient.getInstance();
                // Only the email slot is filled. The mobile and third slots are empty strings, and
                // the reference is null.
                api.emailOrTelVerify(email, "", "", null,emailCallback);
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_input_layout);
		getActionBar().setDisplayHomeAsUpEnabled(true);
        //back & title
        View view = getLayoutInflater().inflate(R.layout.actionbar_text, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(view, params);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setDisplayShowCustomEnabled(true);
        // The back button and title come from the custom action bar view installed just above.
        backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.btn_back);
        titleText = (TextView)getActionBar().getCustomView().findViewById(R.id.title_text);
        titleText.setText(getResources().getText(R.string.verify_email_menu));
        backButton.setOnClickListener(this);
        //content
		emailEdit = (EditText) findViewById(R.id.edit_email_code);
		// The field starts as invalid. setText below then fires the watcher added on the next
		// line.
		emailEdit.setTag(false);
		emailEdit.addTextChangedListener(emailWatcher);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		// The starting intent must carry extras; a missing EMAIL key gives an empty string.
		Bundle extras = getIntent().getExtras();
		email = extras.getString("EMAIL", "");
		emailEdit.setText(email);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
    }
}
