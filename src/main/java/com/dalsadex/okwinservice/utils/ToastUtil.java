/*
 * Shows a short toast through the application context held in MyApplication.context.
 */
package com.dalsadex.okwinservice.utils;

import android.widget.Toast;

import com.dalsadex.okwinservice.MyApplication;

public class ToastUtil {

    public static void showShort(String mess) {
        Toast.makeText(MyApplication.context, mess, Toast.LENGTH_SHORT).show();
    }

}
