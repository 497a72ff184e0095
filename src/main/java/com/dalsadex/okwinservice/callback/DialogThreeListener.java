/*
 * A dialog callback with three click actions without arguments, one per option.
 */
package com.dalsadex.okwinservice.callback;

public interface DialogThreeListener {


    void oneClickListen();

    void twoClickListen();

    void threeClickListen();
}
