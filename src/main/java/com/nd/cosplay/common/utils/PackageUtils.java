/*
 * Checks for, launches and hands URLs to other apps through PackageManager and Intents.
 */
package com.nd.cosplay.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        List<PackageInfo> pakageinfos = context.getPackageManager().
                getInstalledPackages(0);

        // Linear scan over every installed package; a null packageName never matches, so the
        // result is false.
        for (PackageInfo pi : pakageinfos) {
            String pkName = pi.packageName;
            if (pkName.equals(packageName)) {
                return true;
            }

        }

        return false;
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent appIntent = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, which gives false.
        if (appIntent != null) {
            context.startActivity(appIntent);
            return true;
        } else {
            return false;
        }
    }

    public static void openUrl(Context context, String urlString) {
        Uri uri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Throws ActivityNotFoundException when nothing handles the URI. From a non-Activity
        // context the intent also needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
        context.startActivity(intent);
    }
}
