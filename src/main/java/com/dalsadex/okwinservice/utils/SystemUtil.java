/*
 * Reads the app's versionName from PackageManager for the calling package; a failed lookup is
 * swallowed and leaves an empty string.
 */
package com.dalsadex.okwinservice.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemUtil {

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 0
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionName = packageInfo.versionName;
            } else {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // May be null when the manifest declares no version name.
        return versionName;
    }
}
