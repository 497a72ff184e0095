// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.api): the options given to NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {

    public String appCacheDir;

    public boolean initAsync;
}
