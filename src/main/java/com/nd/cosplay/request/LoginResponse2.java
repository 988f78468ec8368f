/*
 * A login reply that only adds a second accessor for the inherited session ID.
 */
package com.nd.cosplay.request;

/**
 * 帐号登录的应答。
 */
public class LoginResponse2 extends LoginResponse {

    /**
     * 帐号服务器的会话ID，登录后交给应用服务器（147）。
     */
    public String getSessionId2() {
        return getSessionId();
    }
}
