/*
 * Captures UserBasicInfoData as a Gson type via TypeToken; keeps the parse task that creates it.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;

class UserInfoTypeToken extends TypeToken<UserBasicInfoData> {
    final UserInfoParseTask task;

    UserInfoTypeToken(UserInfoParseTask task) {
        this.task = task;
    }
}
