package com.dalsadex.okwinservice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.LoginBody;
import com.dalsadex.okwinservice.net.Constant;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.utils.AesUtils;
import com.dalsadex.okwinservice.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * What the tests share: the backend stand-in on the port of Constant.BASE_URL (surefire points
 * okwin.baseUrl at a free loopback port), a partner session, and waiting for replies that arrive
 * on Rx's io threads and are handed to the main looper.
 */
public final class AppTestSupport {

    public static final String PARTNER_MOBILE = "13800000001";
    public static final String PARTNER_PASSWORD = "123456";

    private static BackendServer server;

    private AppTestSupport() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(URI.create(Constant.BASE_URL).getPort());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A fresh server with the seed data, after a test stopped it. */
    public static synchronized void restartServer() {
        server = null;
        server();
    }

    /** Logs the seeded partner in through the app's API and keeps the session as LoginActivity does. */
    public static LoginBean loginAsPartner() throws Exception {
        server();
        LoginBody body = new LoginBody();
        body.loginName = PARTNER_MOBILE;
        body.password = AesUtils.encrypt(PARTNER_PASSWORD.getBytes()).trim();
        body.mobileAreaCode = "86";
        LoginBean bean = RetrofitManager.getInstance(RetrofitApiService.class).login(null, body).blockingFirst();
        PreferenceUtil.put("token", bean.getToken());
        PreferenceUtil.put("code", bean.getSessionUser().getTypeCode());
        PreferenceUtil.put("userId", bean.getLoginUser().getUserId());
        PreferenceUtil.put("yunxinAccId", bean.getIntegrateAccount().getYunxinAccId());
        PreferenceUtil.put("yunxinToken", bean.getIntegrateAccount().getYunxinToken());
        Object buttons = bean.getSessionUser().getButtons();
        for (Field field : buttons.getClass().getFields()) {
            PreferenceUtil.put(field.getName(), field.get(buttons));
        }
        return bean;
    }

    /**
     * A new default EventBus for the next test: screens of earlier tests are never destroyed, so
     * they stay registered on the old one and would answer this test's events too.
     */
    public static void resetEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the steps, failing on what a reply's observer threw: Rx hands it to RxJavaPlugins, where Android crashes. */
    public static void withoutCrash(Callable<?> steps) throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            steps.call();
        } finally {
            RxJavaPlugins.reset();
        }
        if (!thrown.isEmpty()) {
            throw new AssertionError("the app crashed", thrown.get(0));
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
