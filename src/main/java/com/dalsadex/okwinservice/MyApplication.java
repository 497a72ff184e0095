/*
 * Application subclass that starts the app's libraries once per process and keeps process-wide
 * static lookup lists. attachBaseContext installs MultiDex and hands the application to
 * ContextUtil before onCreate runs. onCreate then records the application context, sets up
 * FileDownloader, JPush and JShare, and initializes the NIM instant-messaging SDK. The IM
 * credentials and app key are read from PreferenceUtil at that moment, and the UI kit is
 * initialized only in the main process. getResources is overridden so every resource lookup uses a
 * font scale of 1.
 */
package com.dalsadex.okwinservice;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.utils.ContextUtil;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;

import java.io.IOException;
import java.util.List;

public class MyApplication extends Application {
     /**
      * Shared lookup lists for the whole process, set and read through the static setters and
      * getters. Each is null until its setter runs, and a setter stores the caller's list
      * reference as given.
      */
     private static List<OneColumnBean> parentColumn;
    private static  List<OneColumnBean> typeColumn;
    private static List<OneColumnBean> unitColumn;
     protected static List<OneColumnBean> levelColumn;
     protected static List<OneColumnBean>  messageType;
     protected static List<OneColumnBean>  complaintStatu;
     protected static List<OneColumnBean>  complaintType;

    /**
     * Application context kept for static access. It is assigned in onCreate, so it is null if
     * read earlier, for example from attachBaseContext.
     */
    public static Context context;

    public static List<OneColumnBean> getMessageType() {
        return messageType;
    }

    public static void setMessageType(List<OneColumnBean> messageType) {
        MyApplication.messageType = messageType;
    }

    public static List<OneColumnBean> getComplaintStatu() {
        return complaintStatu;
    }

    public static void setComplaintStatu(List<OneColumnBean> complaintStatu) {
        MyApplication.complaintStatu = complaintStatu;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here so classes in secondary dex files can load before onCreate
        // runs.
        MultiDex.install(this);
        ContextUtil.initContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 初始化FileDownloader
        FileDownloader.setupOnApplicationOnCreate(this);
        FileDownloader.setup(this);

        // 初始化JPush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // 初始化JShare
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this);

        // 获取JPush注册ID
        JPushInterface.getRegistrationID(this);

        // 初始化云信IM
        initIM();
    }

    /**
     * Initializes the NIM SDK in every process of the app, passing the saved credentials (or null
     * when none are stored) and the options built below. The UI kit and the notification toggle
     * run only in the main process.
     */
    private void initIM() {
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, loginInfo(), options());
        if (NIMUtil.isMainProcess(this)) {
            // 初始化操作建议放在这里，在主进程中完成
            initUIKit();
        }
    }

    private void initUIKit() {
        // 初始化 Kit 并设置相应缓存目录
        NimUIKit.init(this, buildUIKitOptions());
        // 开启通知栏消息提醒
        NIMClient.toggleNotification(true);
    }

    /**
     * For example, an external cache dir of /x/cache gives the kit a cache dir of /x/cache/app.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = getAppCacheDir(this) + "/" + "app";
        // 数据是否异步初始化
        options.initAsync = true;
        return options;
    }

    /**
     * 配置 APP 保存图片/语音/文件/log等数据的目录
     * 优先使用SD卡的应用扩展存储目录
     */
    public static String getAppCacheDir(Context context) {
        // Tries the canonical external cache dir first. If that is null, empty or throws
        // IOException, it falls back to the external storage root plus a fixed folder name.
        String newStorageDir = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (context.getExternalCacheDir() != null) {
                newStorageDir = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(newStorageDir)) {
            return newStorageDir;
        }
        newStorageDir = Environment.getExternalStorageDirectory() + "/" + "com.dalsadex.okwin";
        return newStorageDir;
    }

    /**
     * 读取已保存的云信账号，账号或token为空时返回 null
     */
    public static LoginInfo loginInfo() {
        // Both values default to an empty string, so a missing key behaves like an empty value.
        String account = PreferenceUtil.get("yunxinAccId","").toString();
        String token = PreferenceUtil.get("yunxinToken","").toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        }
        // Reached when either value is empty. The token is masked in the log, and null is
        // returned, so NIMClient.init gets no login info.
        Log.e("TAG","IM登录UserId："+account+"IM登录token："+(TextUtils.isEmpty(token) ? "" : "***"));
        return null;
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();
        options.preloadAttach = true;
        // The app key is read only when onCreate builds these options, so a key saved to
        // preferences later is used only after the process restarts.
        options.appKey = PreferenceUtil.get("yunxinAppKey","").toString();
        // Every callback returns null, so the SDK gets no user profile, notifier display name or
        // avatar from the app.
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };

        return options;
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup. A system font scale such as 1.3 is reset to 1 and written
        // back with updateConfiguration, so text sizes ignore the user's font setting. A scale
        // already at 1 skips the update.
        Resources resources = super.getResources();
        //大于1的时候代表系统字体有放大
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            //强制设置为1,以达到字体不会随着系统的改变而改变
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Sets up the X5 web core. The callback only logs whether the core loaded, downloading over
     * mobile data is allowed, and a download starts when the core cannot load and no download is
     * already running.
     */
    private void initX5() {
        //x5內核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5內核加载成功，否则表示x5內内核加载失败，会自动切换到系统内核。
                Log.e("TAG", "初始化x5内核---->" + String.valueOf(arg0));
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //流量下载内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), cb);
        if (!QbSdk.canLoadX5(this) && !TbsDownloader.isDownloading()) {
            TbsDownloader.startDownload(this);
        }
    }


    
     
    public static List<OneColumnBean> getParentColumn() {
        return parentColumn;
    }
    
    public static void setParentColumn(List<OneColumnBean> parentColumn) {
        MyApplication.parentColumn = parentColumn;
    }
    
    public static List<OneColumnBean> getTypeColumn() {
        return typeColumn;
    }
    
    public static void setTypeColumn(List<OneColumnBean> typeColumn) {
        MyApplication.typeColumn = typeColumn;
    }
    
    public static List<OneColumnBean> getUnitColumn() {
        return unitColumn;
    }
    
    public static void setUnitColumn(List<OneColumnBean> unitColumn) {
        MyApplication.unitColumn = unitColumn;
    }
    
    public static List<OneColumnBean> getLevelColumn() {
        return levelColumn;
    }
    
    public static void setLevelColumn(List<OneColumnBean> levelColumn) {
        MyApplication.levelColumn = levelColumn;
    }
    
    public static List<OneColumnBean> getComplaintType() {
        return complaintType;
    }
    
    public static void setComplaintType(List<OneColumnBean> complaintType) {
        MyApplication.complaintType = complaintType;
    }
}
