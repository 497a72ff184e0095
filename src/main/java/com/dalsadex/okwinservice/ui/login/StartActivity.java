/*
 * Splash screen that waits three seconds and then routes once. On first launch it goes to the
 * guide; otherwise it goes to login when no token is stored, or home when one is. It then closes
 * itself. Leaving the screen cancels the pending route, and returning starts the wait again.
 */
package com.dalsadex.okwinservice.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.ui.home.HomeActivity;
import com.dalsadex.okwinservice.utils.PreferenceUtil;

import java.util.Timer;

public class StartActivity extends BaseVmActivity<LoginViewModel> {

    private Timer timer;
    /**
     * Countdown used by mHandler. It starts at 3, and routing happens when it reaches 0.
     */
    private int indext = 3;
    private boolean isIntent = false;
    /**
     * Counts down once for each message whose what is 0. The third such message routes, and later
     * ones are ignored because indext stays at 0.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && indext > 0) {
                indext--;
                if (indext == 0) {
                    startIntent();
                }
            }
        }
    };

    @Override
    protected void initData() {
        try {
            // Posts to the thread that runs initData. If posting throws, routing happens at once
            // instead. Leaving the splash drops the pending route (onStop); coming back starts
            // the wait again (onRestart).
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    startIntent();
                }
            }, 3000);
        } catch (Exception e) {
            startIntent();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every pending callback and message on this handler, including the
        // delayed route.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startIntent() {
        // Both reads default to "", so a missing key counts as empty.
        Object isFirst = PreferenceUtil.get("isFirst", "");
        Object token = PreferenceUtil.get("token", "");
        if (TextUtils.isEmpty(isFirst.toString())) {
            // The marker is written before the guide opens, so the guide appears only on the first
            // launch.
            PreferenceUtil.put("isFirst", "isFirst");
            startActivity(new Intent(StartActivity.this, GuideActvity.class));
        } else {
            if (TextUtils.isEmpty(token.toString())) {
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
            } else {
                startActivity(new Intent(StartActivity.this, HomeActivity.class));
            }
        }
        // Closes the splash so that back from the next screen does not return to it.
        StartActivity.this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }
}
