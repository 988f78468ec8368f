/*
 * Read-only record of one credit change as Gson parses it from a credit history reply.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One credit record: what earned or spent the points, when, and how many (negative when spent).
 */
public class CreditOperateInfo implements Serializable {
    private static final long serialVersionUID = -1969390637325410552L;

    @SerializedName("Name")
    private String name;
    @SerializedName("Num")
    private int num;
    /**
     * Picture path exactly as sent; null when the key is absent.
     */
    @SerializedName("PicPath")
    private String picPath;
    /**
     * Kept as the server's string; nothing here parses it into a date or time.
     */
    @SerializedName("Time")
    private String time;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getTime() {
        return time;
    }
}
