/*
 * Asks the server whether a newer app version exists and maps the JSON reply to a numeric result
 * code for a VersionUpdateListener. checkVersion stores the listener and sends the request with
 * its value also passed as callback data. A reply with resCode 2 triggers a login carrying that
 * data, and a later reply with command 1 reissues the check with the data as its value. The URL
 * from an update result is kept for getDownloadUrl.
 */
package com.nd.cosplay.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.NewVersion;
import com.nd.cosplay.ui.social.webapi.jsondata.VersionInfo;

public class UpdateVersionInfo implements JsonResponseCallback{
	
	public interface VersionUpdateListener{
        void notifyVersion(int resultCode,String value);
    }

	private Context context;
	
	private VersionUpdateListener versionUpdateListener;
	
	private String currentVersion = "-1";
	
	private String downloadUrl = "";
	
	public UpdateVersionInfo(Context con){
		context = con;
	}
	
	/**
	 * Returns the installed versionCode as a string, or "-1" when the package is not found.
	 */
	public String getVersionCode() {
		int versionCode;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = -1;
			Log.e("Config", e.getMessage());
		}
		return String.valueOf(versionCode);
	}
	
	/**
	 * Returns the installed versionName, or an empty string when the package is not found.
	 */
	public String getVersionName() {
		String versionName;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
			Log.e("Config", e.getMessage());
		}
		return versionName;
	}
	
	public String getDownloadUrl(){
		return this.downloadUrl;
	}
	
	public void checkVersion(String value, VersionUpdateListener versionUpdateListener) {
		this.versionUpdateListener = versionUpdateListener;
		ApiClient.getInstance().checkVersion(value, (Object) value, this);
	}
	
	@Override
	public void onResponse(short command, int resCode, JsonObject jsonObj,
			Object data) {
		// Listener codes: 103 forced update with URL, 100 optional update with URL, 101 already
		// current, 102 for an empty or unusable reply or a nonzero server result, and 201 for any
		// other resCode after SocialUiUtils handles it.
		if (resCode == 0) {
			if (command == 31) {
				if (jsonObj == null) {
					if (null != versionUpdateListener){
						versionUpdateListener.notifyVersion(102, "");
					}
				} else {
					Gson gson = new GsonBuilder().create();
					// VersionInfoTypeToken supplies the target Type for Gson.
					VersionInfo versionInfo = gson.fromJson(jsonObj, new VersionInfoTypeToken(this).getType());
					if (versionInfo != null && versionInfo.getResultCode() != null) {
						if (versionInfo.getResultCode().equals("0")) {
							NewVersion newVersion = versionInfo.getNewVersion();
							// Forced update is checked first, so a reply marked both forced and
							// new reports 103.
							if (newVersion.getIsForceUpdate() == 1) {
							    downloadUrl = newVersion.getUrl();
								//强制更新回调
								if (null != versionUpdateListener){
									versionUpdateListener.notifyVersion(103, newVersion.getUrl());
								}
							} else if (newVersion.getIsNew() == 1) {
								//有新版本可以更新
								downloadUrl = newVersion.getUrl();
								if (null != versionUpdateListener){
									versionUpdateListener.notifyVersion(100, newVersion.getUrl());
								}
							} else {
								//没有新版本，不需要更新
								if (null != versionUpdateListener){
									versionUpdateListener.notifyVersion(101, "");
								}
							}
						} else {
							//发生错误，不需要更新
							if (null != versionUpdateListener){
								versionUpdateListener.notifyVersion(102, "");
							}
						}
					} else {
						//返回结果无效
						if (null != versionUpdateListener){
							versionUpdateListener.notifyVersion(102, "");
						}
					}
				}
			} else if (command == 1) {
				// data is the value given to checkVersion, carried through the login call, so this
				// cast expects a String.
				String value = (String) data;
				ApiClient.getInstance().checkVersion(value, (Object) value, this);
			}
		} else if (resCode == 2) {
			ApiClient.getInstance().login(DeviceInfoUtils.getDeviceId(MyApplication.getAppContext()), data, this);
		} else {
			SocialUiUtils.handleResponse(context, resCode, jsonObj);
			if (null != versionUpdateListener){
				versionUpdateListener.notifyVersion(201, "");
			}
		}
	}
}
