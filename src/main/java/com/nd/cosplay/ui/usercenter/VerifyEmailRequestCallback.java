/*
 * Handles JSON replies for VerifyEmailActivity. With status 0 and request type 139, it toasts the
 * optional Msg and puts the activity's email into the launching intent's extras under EMAIL. It
 * then returns that intent with RESULT_OK and finishes. Other types are ignored, and nonzero
 * statuses go to SocialUiUtils.handleResponse.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class VerifyEmailRequestCallback implements JsonResponseCallback {

    private final VerifyEmailActivity activity;

    VerifyEmailRequestCallback(final VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(short reqType, int statusCode, JsonObject json, Object object) {

        if (statusCode == 0) {

            switch (reqType) {
            case 139:

                // Msg is optional; a missing value only skips the toast.
                if (json.get("Msg") != null) {

                    String msg = json.get("Msg").getAsString();
                    Toast.makeText(this.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT)
                            .show();

                }

                Intent intent = this.activity.getIntent();
                Bundle bundle = intent.getExtras();
                bundle.putString("EMAIL", this.activity.email);
                // getExtras returns a copy, so the edited bundle must be put back for EMAIL to
                // reach the result intent.
                intent.putExtras(bundle);

                // The caller receives the launching intent, now carrying EMAIL, as the result
                // data.
                this.activity.setResult(Activity.RESULT_OK, intent);

                this.activity.finish();

                break;

            default:
                break;
            }

        } else {

            SocialUiUtils.handleResponse(this.activity, statusCode, json);

        }

    }
}
