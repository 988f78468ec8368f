/*
 * Holds the Users array as a List<T> and the DataCount key as Total. Total is read from its own
 * key and not counted from the list, so the two need not match, and Users stays null when its key
 * is absent.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

import java.util.List;

public class FanUsersJsonData<T> extends BaseJsonData {

    private static final long serialVersionUID = -4689546025428784686L;

    @SerializedName("Users")
    private List<T> userList;

    @SerializedName("DataCount")
    private int Total;

    public final int getTotal() { return Total; }

    public final List<T> getUsers() { return userList; }

    public final void setTotal(int total) { this.Total = total; }

    public final void setUsers(List<T> userList) { this.userList = userList; }

}
