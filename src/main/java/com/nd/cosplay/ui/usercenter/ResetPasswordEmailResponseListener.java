/*
 * Routes JSON replies for ResetPasswordEmailActivity by request type when statusCode is 0. Type
 * 136 toasts the optional Msg and finishes the activity. Type 1 goes on to bindEmail with the
 * typed address and the activity's resetResponseCallback. Other types are ignored. Nonzero
 * statuses are passed to SocialUiUtils.handleResponse.
 */
package com.nd.cosplay.ui.usercenter;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class ResetPasswordEmailResponseListener implements JsonResponseCallback {

    private final ResetPasswordEmailActivity activity;

    ResetPasswordEmailResponseListener(final ResetPasswordEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short reqType, int statusCode, JsonObject json, Object object) {

        if (statusCode == 0) {
            switch (reqType) {

            case 136:

                // Msg is optional; when it is missing, the activity still finishes, just without a
                // toast.
                if (json.get("Msg") != null) {

                    String msg = json.get("Msg").getAsString();
                    Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT)
                            .show();
                }

                //finish activity
                this.activity.finish();

                break;

            case 1:

                // The address is read from the field when the reply arrives, not when the first
                // request was sent.
                final String emailText = this.activity.emailInput.getText().toString();
                ApiClient.getInstance().bindEmail(emailText, null,
                        this.activity.resetResponseCallback);

                break;

            default:
                break;

            }
        } else {

            // receive error
            SocialUiUtils.handleResponse(this.activity, statusCode, json);

        }
    }
}
