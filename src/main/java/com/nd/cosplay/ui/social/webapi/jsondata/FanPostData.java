/*
 * Groups an account id, a position and an isFocus value that are fixed at construction and have no
 * setters; the class is neither Serializable nor annotated for Gson.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

public class FanPostData {

    private long accountId;
    private int position;
    private int isFocus;

    public FanPostData(long accountId, int position, int isFocus) {
        this.accountId = accountId;
        this.position = position;
        this.isFocus = isFocus;
    }

    public long getAccountId() { return accountId; }

    public int getIsFocus() { return isFocus; }

    public int getPosition() { return position; }

}
