/*
 * Adds a register type to a POST protocol request and turns it into the encrypted body that
 * subclasses sign and send.
 */
package com.nd.cosplay.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.nd.cosplay.common.utils.DesMd5Codec;

/**
 * 带注册方式的请求。
 */
public class RegTypeRequest extends ProtocolRequest {
    // 注册方式。
    protected int regType = 0;

    public RegTypeRequest(String serverUrl, ProtocolResponse result, boolean useSign,
                          Response.Listener<ProtocolResponse> listener,
                          Response.ErrorListener errorListener) {
        super(Request.Method.POST, serverUrl, result, useSign, listener, errorListener);
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    /*
     * 生成dataBody数据。
     */
    public String getRegTypeBody() {
        // Only register type 1 yields a body: a small JSON object encrypted with the account as
        // the second argument. Any other value, including the default 0, gives an empty string.
        if (this.regType == 1) {
            String dataBody = String.format("{\"RegType\":\"%s\"}", "1");
            return DesMd5Codec.encryptDes(dataBody, this.account);
        }
        return "";
    }
}
