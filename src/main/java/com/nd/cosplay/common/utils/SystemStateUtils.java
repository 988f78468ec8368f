/*
 * Queries system services for connectivity, running tasks, installed packages and telephony type.
 * Nothing is cached, so each call asks the service again. isPhoneType drives ImageUrlHelper's
 * choice of thumbnail size.
 */
package com.nd.cosplay.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class SystemStateUtils  {

    /**
     * 判断网络状态是否连网
     */
    public static synchronized boolean isNetworkAvailable(Context context) {
        boolean isNetworkAvailable = false;
        // A null context, a missing ConnectivityManager or no active network all give false; the
        // method is synchronized on the class.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isAvailable() && info.isConnected()) {
                    isNetworkAvailable = true;
                }
            }
        }
        return isNetworkAvailable;
    }

    /**
     * activity是否在前端
     */
    public static boolean isTopActivity(Context context ,ComponentName currentComponent){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks the top activity of up to 10 tasks, not only the foreground one, so a component
        // on top of a background task also gives true. From Android 5.0 the system limits this
        // list to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
        boolean topActivity =false;
        for( int i=0 ; i<list.size() ; i++ ){
            ComponentName component = list.get(i).topActivity;
            if( component.equals(currentComponent) ){
                topActivity = true;
                break;
            }
        }
        return topActivity;
    }

    /**
     * 判断某个程序是否安装
     *
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Looks the package up directly instead of listing all packages; a missing package
            // throws NameNotFoundException, which is printed and mapped to false.
            pm.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;

    }

    /**
     * 是否为没有通话功能的设备
     */
    public static boolean isPhoneType(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means the device has no telephony radio, as on Wi-Fi-only tablets.
        if(tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
            return true;
        }
        return false;
    }


}
