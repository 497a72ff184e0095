/*
 * A dialog callback with submit and cancel actions, neither taking arguments.
 */
package com.dalsadex.okwinservice.callback;

public interface DialogListener {

    void submit();

    void cancel();

}
