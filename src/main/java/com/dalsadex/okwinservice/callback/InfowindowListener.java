/*
 * A callback for four actions on one item: progress, delivery, payment and ordering.
 */
package com.dalsadex.okwinservice.callback;

public interface InfowindowListener<T> {

    void seeProgress(T t);

    void seeDeliver(T t);

    void payment(T t);

    void placeOrder(T t);
}
