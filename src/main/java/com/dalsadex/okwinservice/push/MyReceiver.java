/*
 * Handles push broadcasts. Every received intent first posts the string "refresh" on the default
 * EventBus, then its action is matched against the push SDK's action strings and only logged. The
 * registration id, custom message text, notification id, rich-push extra and connection state are
 * read from the extras for logging, and nothing else is done with them. Unknown actions fall
 * through to a final log line.
 */
package com.dalsadex.okwinservice.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class MyReceiver extends BroadcastReceiver {
  private static String TAG = "JPUSH";

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    // Posted before the action check, so subscribers are told to refresh even for registration,
    // connection and unhandled actions.
    EventBus.getDefault().post("refresh");
    if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
      String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
      Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

      Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

      Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");

      int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

      Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

      Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

    } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
      Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
    } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

      // Read from the intent rather than the bundle, so a missing extra counts as disconnected
      // (false).
      boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);

      Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

    } else {

      Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());

    }
  }
}
