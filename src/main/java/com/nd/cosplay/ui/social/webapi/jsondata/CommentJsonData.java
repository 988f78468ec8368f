/*
 * Wraps a CommentList under the JSON key Data; it has no setter, so the list only arrives through
 * deserialization.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentJsonData implements Serializable {

    private static final long serialVersionUID = -7412465786705663298L;
    @SerializedName("Data")
    private CommentList mData;

    public CommentList getData() {
        return mData;
    }
}
