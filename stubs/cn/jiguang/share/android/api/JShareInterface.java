// Stand-in for the JShare Android SDK (cn.jiguang.share.android.api): keeps its settings, shares nothing.
package cn.jiguang.share.android.api;

import android.content.Context;

public class JShareInterface {

    public static boolean debugMode;
    public static boolean inited;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }
}
