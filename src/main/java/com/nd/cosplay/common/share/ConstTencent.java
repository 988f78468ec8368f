/*
 * OAuth scope and redirect constants used for Tencent QQ sign-in.
 */
package com.nd.cosplay.common.share;

public class ConstTencent {
    public static final String SCOPE = "get_user_info, get_simple_userinfo";
    public static final String REDIRECT_URL = "auth://tauth.qq.com/";
}
