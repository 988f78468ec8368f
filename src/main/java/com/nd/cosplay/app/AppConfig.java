/*
 * Holds app-wide settings: server endpoints built from one host, update-type codes, upload
 * signature state and remote dirs, and the path roots that AppConfig2.init fills in. The host is
 * looked up on each call, so every URL getter follows a change to the system property; the
 * account, push and thumbnail getters return fixed values.
 */
package com.nd.cosplay.app;

import android.content.Context;

/**
 * Server addresses, upload settings, sync codes and path roots of the app.
 * The server address is read from the system property "cosplay.server" on every call, so a test
 * or the start can point the app at a server on this machine.
 */
public class AppConfig {
    public static final String SERVER_PROPERTY = "cosplay.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    public static final String separator = "/";

    /** UpdateType codes of action 44, also the keys of the UpdateTime table. */
    public static final int updateTypeCategory = 1;
    public static final int updateTypeCategoryTopic = 2;
    public static final int updateTypeZoneTopic = 3;

    /** COS upload signatures: fileSign for bucket "cosfile", imageSign for bucket "cosimg"; empty until requested. */
    public static String fileSign = "";
    public static String imageSign = "";
    /** COS remote paths sent with the signature request (action 151). */
    public static final String creationDir = "/creation/";
    public static final String pictureDir = "/picture/";
    /** Signature lifetimes in seconds. */
    public static final long fileSignExpireSeconds = 7 * 24 * 3600;
    public static final long imageSignExpireSeconds = 7 * 24 * 3600;

    /** Path roots, set by AppConfig2.init. */
    public static Context appContext;
    /**
     * Filled in by AppConfig2.init from MyApplication.onCreate; SDROOT and storageRoot get the
     * same value, the storage root without a trailing separator.
     */
    public static String SDROOT;
    public static String SDCOSPLAYRES;
    public static String FACEMEDIAROOT;
    public static String FACENETROOT;
    public static String storageRoot;

    private static final String ACCOUNT_DES_KEY = "nd8cos21";
    private static final int ACCOUNT_SITE_FLAG = 1;
    private static final int ACCOUNT_SITE_FLAG_REGISTER = 2;
    private static final String BAIDU_PUSH_API_KEY = "cosplay";

    public static String getWebHost() {
        // Falls back to the default only when the property is unset; any text set in the property
        // is used as it is.
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public static String getServerUrl() {
        // Each endpoint is the host plus a fixed path, so all of them move together when the
        // property changes.
        return getWebHost() + "/api";
    }

    public static String getUploadUrl() {
        return getWebHost() + "/upload";
    }

    public static String getAccountApiUrl() {
        return getWebHost() + "/account";
    }

    public static String getAccountDesKey() {
        return ACCOUNT_DES_KEY;
    }

    public static int getAccountSiteFlag() {
        return ACCOUNT_SITE_FLAG;
    }

    public static int getAccountSiteFlagRegister() {
        return ACCOUNT_SITE_FLAG_REGISTER;
    }

    public static String getBaiduPushApiKey() {
        return BAIDU_PUSH_API_KEY;
    }

    /**
     * Thumbnail suffixes put before a picture's extension. The server keeps one size of each
     * picture, so the suffix is empty.
     */
    public static String getThumb100Suffix(String url) {
        return "";
    }

    public static String getThumb200Suffix(String url) {
        return "";
    }

    public static String getThumb400Suffix(String url) {
        return "";
    }
}
