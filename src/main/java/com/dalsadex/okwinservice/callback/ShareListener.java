/*
 * A callback with three share actions, wetchat, friends and linkes, without arguments.
 */
package com.dalsadex.okwinservice.callback;

public interface ShareListener {

    void wetchat();

    void friends();

    void linkes();
}
