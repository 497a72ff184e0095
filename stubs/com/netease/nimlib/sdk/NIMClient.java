// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): no network. init keeps what it is given,
// and getService(MsgService.class) returns a service that records the messages it is asked to send.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class NIMClient {

    /** What the last init was given (loginInfo may be null). */
    public static SDKOptions options;
    public static LoginInfo loginInfo;
    public static boolean notificationOn;

    /** Every message passed to MsgService.sendMessage, oldest first. */
    public static final List<IMMessage> sentMessages = new ArrayList<>();

    private static final MsgService MSG_SERVICE = new MsgService() {
        @Override
        public void sendMessage(IMMessage msg, boolean resend) {
            sentMessages.add(msg);
        }
    };

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        loginInfo = info;
        options = sdkOptions;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /** Only MsgService is served; other services are null. */
    public static <T> T getService(Class<T> clazz) {
        return clazz == MsgService.class ? clazz.cast(MSG_SERVICE) : null;
    }
}
