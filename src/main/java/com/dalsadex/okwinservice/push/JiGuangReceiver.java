/*
 * Subclasses JPushMessageReceiver without adding or overriding anything.
 */
package com.dalsadex.okwinservice.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class JiGuangReceiver extends JPushMessageReceiver {
}
