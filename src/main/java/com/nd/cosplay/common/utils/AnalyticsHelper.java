/*
 * Thin gate in front of the Umeng MobclickAgent analytics calls. Every method except setDebugMode
 * forwards its arguments only when MyApplication.getInstance().isRelease() is true, and otherwise
 * does nothing. The flag is read again on every call rather than cached. So the onResume/onPause
 * and onPageStart/onPageEnd pairs stay balanced only if it returns the same value at both ends of
 * a pair.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;

import com.nd.cosplay.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AnalyticsHelper {
    public static void updateOnlineConfig(Context context ) {
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.updateOnlineConfig(context);
    	}
    }
    
    public static void onEvent(Context context, String event) {
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.onEvent(context, event );
    	}
    }
    public static void onEvent(Context context, String eventId,  Map<String, String> map){
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.onEvent(context, eventId, map);
    	}
    }
    
    public static void onPageStart(String pageName){
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.onPageStart(pageName);
    	}
    }
    
    /**
     * Not gated by the release flag, so the agent's debug mode can be switched in any build.
     */
    public static void setDebugMode(boolean idDebug) {
    	 MobclickAgent.setDebugMode(  idDebug );
    }
    
    public static void onResume(Context context) {
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.onResume(context);
    	}
    }

    public static void onPageEnd(String pageName){
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.onPageEnd(pageName);
    	}
    }
    
    public static void onPause(Context context) {
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.onPause(context);
    	}
    }
    
    public static void onKillProcess(Context context) {
    	if(MyApplication.getInstance().isRelease()){
    		MobclickAgent.onKillProcess(context);
    	}
    }
}
