// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api.model.session): how a chat screen looks.
package com.netease.nim.uikit.api.model.session;

public class SessionCustomization {

    public boolean withSticker;
}
