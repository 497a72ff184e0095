/*
 * A dialog callback for the cancel, phone and online-service choices, with no arguments.
 */
package com.dalsadex.okwinservice.callback;

public interface DialogServiceListener {

    void cancel();

    void phone();

    void onlineService();
}
