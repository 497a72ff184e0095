package com.dalsadex.okwinservice.utils;

import android.content.Context;

/**
 * Holds the application Context for helpers that have none of their own (PreferenceUtil).
 */
public class ContextUtil {

    private static Context context;

    public static void initContext(Context context) {
        ContextUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
