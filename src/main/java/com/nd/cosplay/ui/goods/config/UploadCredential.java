/*
 * Maps one upload credential: a bucket name, a remote path, a long expiry value and a sign string.
 * Bucket, path and expiry have setters, so code can build or adjust one itself, while sign can
 * only come from deserialization.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadCredential implements Serializable {
    private static final long serialVersionUID = 6068242301748042708L;
    @SerializedName("BucketName")
    private String bucketName;
    @SerializedName("RemotePath")
    private String remotePath;
    /**
     * A long that reads as 0 when the key is missing; this class fixes no unit for it.
     */
    @SerializedName("Expired")
    private long expired;
    @SerializedName("Sign")
    private String sign;

    public String getBucketName() {
        return bucketName;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public long getExpired() {
        return expired;
    }

    public String getSign() {
        return sign;
    }
}
