/*
 * Comma-separated OAuth scope string requested for Weixin sign-in.
 */
package com.nd.cosplay.common.share;

public class ConstWeixin {
    public static final String SCOPE = "snsapi_base,snsapi_userinfo";
}
