/*
 * Parses a Data array into a list of UploadCredential, one per entry; getCredentials returns null
 * when the key is absent.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadCredentialResponse implements Serializable {
    private static final long serialVersionUID = -8042814271961597844L;
    @SerializedName("Data")
    private List<UploadCredential> credentials;

    public List<UploadCredential> getCredentials() {
        return credentials;
    }
}
