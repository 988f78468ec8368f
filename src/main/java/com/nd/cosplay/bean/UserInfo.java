/*
 * Parses a login reply into the UserInfo held by UserSession and stores the session token there.
 * If either upload signature is empty, it also starts a new upload-configuration request, which
 * ConfigResponseHandler answers.
 */
package com.nd.cosplay.bean;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.common.upload.UploadDispatcher;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;

import org.json.JSONException;

public class UserInfo {

	public long uin;
	public String nickName;
	public String iconUrl;
	public String autoLoginSign;
	public String userName;
	
	public static JsonResponseCallback loginCallback = new ConfigResponseHandler();
	
	/**
	 * Returns false only when a configuration request had to be sent, and the fields are filled in
	 * either case. Uin, UserName, NickName and SessionId must be present, because Gson's get
	 * returns null for an absent key and the getAs call that follows then throws.
	 */
	public static boolean parseLogin(JsonObject json) throws JSONException {
		boolean result = true;
		//上传签名为空时重新请求上传配置
		if (AppConfig.fileSign.equals("") || AppConfig.imageSign.equals("")) {
			result = false;
			UploadDispatcher.getInstance().requestCosConfig(null, loginCallback);
		}
		
		UserInfo info = UserSession.getInstance().userInfo;
		info.uin = json.get("Uin").getAsLong();
		info.userName = json.get("UserName").getAsString();
		info.nickName = json.get("NickName").getAsString();
		if (json.get("AutoLoginSign") != null) {
			info.autoLoginSign = json.get("AutoLoginSign").getAsString();
		}
		if (json.get("IconUrl") != null) {
			info.iconUrl = json.get("IconUrl").getAsString();
		}
		
		String s = json.get("SessionId").getAsString();
		// An empty SessionId leaves the previously stored token unchanged.
		if (!TextUtils.isEmpty(s)) {
			UserSession.getInstance().sessionToken = s;
		}
		return result;
	}
}
