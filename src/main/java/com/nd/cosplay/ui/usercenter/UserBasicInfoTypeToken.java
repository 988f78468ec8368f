/*
 * Gson TypeToken subclass that captures UserBasicInfoData as its type argument so the type
 * survives at runtime. It also holds a reference to UserInformationActivity.
 */
package com.nd.cosplay.ui.usercenter;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;

class UserBasicInfoTypeToken extends TypeToken<UserBasicInfoData> {
    final UserInformationActivity activity;

    UserBasicInfoTypeToken(final UserInformationActivity activity) {
        super();

        this.activity = activity;
    }
}
