package com.dalsadex.okwinservice.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class BarUtil {

    /**
     * Shows the drawable (e.g. the title gradient) behind a transparent status bar: it becomes the
     * window background, which the status bar lets through.
     */
    public static void setDrawable(Activity activity, int drawableRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(drawableRes);
    }
}
