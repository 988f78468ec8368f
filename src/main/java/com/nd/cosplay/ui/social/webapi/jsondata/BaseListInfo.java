/*
 * Gson fills the private field from its JSON key; a reply without that key leaves the count at 0.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging fields shared by the list pages: "DataCount" is the server's total, not the size of the
 * page's list.
 */
public class BaseListInfo implements Serializable {
    private static final long serialVersionUID = 3581712237506114981L;

    @SerializedName("DataCount")
    private int dataCount;

    public int getDataCount() {
        return dataCount;
    }
}
