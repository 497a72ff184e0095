package com.dalsadex.okwinservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.dalsadex.okwinservice.bean.LoginBean;
import com.dalsadex.okwinservice.bean.LoginBody;
import com.dalsadex.okwinservice.net.Constant;
import com.dalsadex.okwinservice.net.RetrofitApiService;
import com.dalsadex.okwinservice.net.RetrofitManager;
import com.dalsadex.okwinservice.utils.AesUtils;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.net.URI;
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
    private static IBinder fileDownloadService;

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

    /**
     * Lets FileDownloader bind its download service in this process: Robolectric answers a bind
     * with a null binder unless the service's binder is registered. Call before a screen downloads.
     * One service serves the whole JVM, as FileDownloader's own singletons stay connected to it.
     */
    public static void serveFileDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        if (fileDownloadService == null) {
            fileDownloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
            // The service took over the process's one snapshot flow; its reports go to the app's tasks.
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), fileDownloadService);
    }
}
