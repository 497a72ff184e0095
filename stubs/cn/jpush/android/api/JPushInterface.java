// Stand-in for the JPush Android SDK (cn.jpush.android.api): no push server. The registration id
// stays "" (as the real SDK reports before it has registered) until a test sets registrationId.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static boolean debugMode;
    public static boolean inited;
    public static String registrationId = "";

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
