// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api): no network and no chat screen.
// login answers at once; startChatting records the chat it was asked to open.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimUIKit {

    /** The code login reports for a missing account or token (the SDK's "wrong account or token"). */
    public static final int CODE_LOGIN_FAILED = 302;

    public static UIKitOptions options;

    /** The account of the last successful login, or null. */
    public static LoginInfo loginInfo;

    /** The chat asked for by the last startChatting call; lastChatAccount is null before any. */
    public static String lastChatAccount;
    public static SessionTypeEnum lastChatSessionType;
    public static SessionCustomization lastChatCustomization;

    public static void init(Context context, UIKitOptions uiKitOptions) {
        options = uiKitOptions;
    }

    /** Succeeds, synchronously, when the account and the token are both non-empty. */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            callback.onFailed(CODE_LOGIN_FAILED);
            return;
        }
        loginInfo = info;
        callback.onSuccess(info);
    }

    public static void startChatting(Context context, String account, SessionTypeEnum sessionType, SessionCustomization customization, IMMessage anchor) {
        lastChatAccount = account;
        lastChatSessionType = sessionType;
        lastChatCustomization = customization;
    }
}
