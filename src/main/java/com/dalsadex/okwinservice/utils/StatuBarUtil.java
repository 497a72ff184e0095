/*
 * Configures the status bar in two ways. The initStatusBar overloads hand an activity or fragment
 * to ImmersionBar with one shared setup. setStatusBar instead uses platform window flags and an
 * insets listener to lay content out behind a transparent bar.
 */
package com.dalsadex.okwinservice.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

public class StatuBarUtil {

    /**
     * Passes color straight to ImmersionBar, with dark status icons, pan-mode keyboard handling
     * and fitsSystemWindows on; init() applies the settings, so it must stay last in the chain.
     */
    public static void initStatusBar(Activity mActivity, int color) {
        ImmersionBar.with(mActivity)
                .statusBarColor(color)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .fitsSystemWindows(true)
                .init();
    }

    public static void initStatusBar(Fragment mFragment, int color) {
        ImmersionBar.with(mFragment)
                .statusBarColor(color)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .fitsSystemWindows(true)
                .init();
    }

    public static void setStatusBar(Activity activity, boolean darkStatusFont) {
        // Below API 21 there is no Window.setStatusBarColor or insets listener, so the method does
        // nothing.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        final View decorView = window.getDecorView();
        if (darkStatusFont) {
            // Light-status-bar mode draws dark icons; unlike the other branch this one leaves out
            // LAYOUT_STABLE.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Draw behind the status bar: drop the top inset, keep the others
        decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                // Default handling runs first so the view still applies its own insets; only the
                // returned copy has its top cleared.
                WindowInsets defaultWindowInsets = view.onApplyWindowInsets(windowInsets);
                return defaultWindowInsets.replaceSystemWindowInsets(
                        defaultWindowInsets.getSystemWindowInsetLeft(), 0,
                        defaultWindowInsets.getSystemWindowInsetRight(),
                        defaultWindowInsets.getSystemWindowInsetBottom());
            }
        });
        // Forces a fresh insets pass so the listener takes effect now rather than at the next
        // inset change.
        ViewCompat.requestApplyInsets(decorView);
        // Transparent so the content laid out behind the bar shows through.
        window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
    }

}
