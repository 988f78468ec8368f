/*
 * Adds nothing to LoginRequest. The constructor passes every argument straight through, so the
 * command, body and signing are whatever LoginRequest sets.
 */
package com.nd.cosplay.request;

import com.android.volley.Response;

/**
 * 客户端登录初始化请求：和客户端注册初始化同一命令（15001），不带注册方式。
 * 应答为ClientLoginResponse：令牌、消息和需要时的验证码图片。
 */
public class VerifyCodeRequest extends LoginRequest {

    public VerifyCodeRequest(String url, ProtocolResponse response, boolean retry,
                             Response.Listener<ProtocolResponse> listener,
                             Response.ErrorListener errorListener) {
        super(url, response, retry, listener, errorListener);
    }
}
