package com.dalsadex.okwinservice.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class DispUtility {

    /**
     * Keeps the layout at the device's own density when the user changes the system display
     * size. Does nothing below Android N, where that setting does not exist.
     */
    public static void disabledDisplayDpiChange(Resources res) {
        Configuration newConfig = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && newConfig.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            newConfig.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
    }
}
