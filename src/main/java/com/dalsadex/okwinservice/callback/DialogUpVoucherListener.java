/*
 * A dialog callback for picking a photo, video or file source, choosing a type, or cancelling.
 */
package com.dalsadex.okwinservice.callback;

public interface DialogUpVoucherListener {

    void cancel();

    void intentPhoto();

    void intentVideo();

    void intentFile();

    void choseType();

}
