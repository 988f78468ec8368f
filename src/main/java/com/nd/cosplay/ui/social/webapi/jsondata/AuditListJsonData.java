/*
 * Wraps an audit list response and binds only its Data object to AuditListInfo.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuditListJsonData implements Serializable{

    private static final long serialVersionUID = 6014698060380994351L;

    @SerializedName("Data")
    private AuditListInfo mData;
    

    public AuditListJsonData() {
	}


    /**
     * @return the mData
     */
    public AuditListInfo getData() {
        // Null when Data is absent; there is no setter, so only Gson fills it.
        return mData;
    }
}
