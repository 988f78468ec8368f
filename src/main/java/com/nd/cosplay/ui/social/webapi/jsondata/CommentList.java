/*
 * Holds the comments read from the JSON key Comment plus a DataCount; neither has a setter, so
 * both are filled only by deserialization.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentList implements Serializable {

    private static final long serialVersionUID = 673424902350790105L;

    /**
     * The count is read separately from the Comment list, so it need not equal that list's size.
     */
    @SerializedName("DataCount")
    private int mDataCount;
    @SerializedName("Comment")
    private List<CommentInfo> mCommentList;

    public List<CommentInfo> getCommentList() {
        return mCommentList;
    }

    public int getDataCount() {
        return mDataCount;
    }
}
