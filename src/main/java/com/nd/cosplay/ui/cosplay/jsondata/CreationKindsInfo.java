/*
 * Wraps one response holding the category list under Categorys and a NextGetToken string, both
 * mapped by Gson. Neither field has an initializer, so each is null when its key is missing, and
 * the getters return the stored references.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class  CreationKindsInfo  implements Serializable {
    private static final long serialVersionUID = -6669185113278575941L;
    //分类信息列表
    @SerializedName("Categorys")
    private List<CreationKind> mCategorys;
    //token
    @SerializedName("NextGetToken")
    private String mToken;

    public List<CreationKind> getCategorys() {
        return mCategorys;
    }

    public String getToken() {
        return mToken;
    }

    public void setCategorys(List<CreationKind> categorys) {
        this.mCategorys = categorys;
    }

    public void setToken(String token) {
        this.mToken = token;
    }
}
