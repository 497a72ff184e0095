/*
 * A dialog callback: one method closes, the other delivers a chosen value of type T.
 */
package com.dalsadex.okwinservice.callback;

public interface DialogDoubleListener<T> {


    void close();

    void clickListener(T value);

}
