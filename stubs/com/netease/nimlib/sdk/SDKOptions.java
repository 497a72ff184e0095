// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the options given to NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {

    public boolean preloadAttach;

    public String appKey;

    public UserInfoProvider userInfoProvider;
}
