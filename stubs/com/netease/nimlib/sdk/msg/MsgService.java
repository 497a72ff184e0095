// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg): sends messages (the real call
// returns a future, which the app never reads).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {

    void sendMessage(IMMessage msg, boolean resend);
}
