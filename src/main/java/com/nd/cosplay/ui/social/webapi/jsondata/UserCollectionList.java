/*
 * Generic page of favourites that repeats the DataCount key instead of extending BaseListInfo.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user's favourites; T is the album or artwork collection entry.
 */
public class UserCollectionList<T> implements Serializable {
    private static final long serialVersionUID = -4310522904823156721L;

    @SerializedName("DataCount")
    private int dataCount;
    /**
     * Gson needs a TypeToken with a concrete T; read through a raw class, the entries come back as
     * maps.
     */
    @SerializedName("Collections")
    private List<T> collectionData;

    public int getDataCount() {
        return dataCount;
    }

    public List<T> getCollectionData() {
        return collectionData;
    }
}
