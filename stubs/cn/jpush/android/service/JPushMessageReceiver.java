// Stand-in for the JPush Android SDK (cn.jpush.android.service): the base of the app's push
// receiver. Nothing is ever pushed, so it ignores what it receives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
