/*
 * Wraps the Data key of a fan response as FanUsersJsonData<T>. For Gson to fill T's elements it
 * needs the full parameterized type, for example through a TypeToken, because the raw class erases
 * T.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

public class FanDataJsonData<T> extends BaseJsonData {

    private static final long serialVersionUID = -56883818220392383L;

    @SerializedName("Data")
    private FanUsersJsonData<T> privateData;

    public final FanUsersJsonData<T> getData() { return privateData; }

    public final void setData(FanUsersJsonData<T> fanUsers) {
        this.privateData = fanUsers;
    }

}
