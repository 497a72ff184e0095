// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg): builds the messages MsgService sends.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(final String sessionId, final SessionTypeEnum sessionType, final String text) {
        // Holds only these three values, while the SDK's message also gets a UUID and a timestamp.
        return new IMMessage() {
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return sessionType;
            }

            @Override
            public String getContent() {
                return text;
            }
        };
    }
}
