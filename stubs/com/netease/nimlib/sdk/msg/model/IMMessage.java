// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.model): a chat message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface IMMessage {

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getContent();
}
