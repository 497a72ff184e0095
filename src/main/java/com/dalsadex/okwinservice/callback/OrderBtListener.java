/*
 * Order row button callbacks: each of the twelve actions gets the order of type T and its list
 * position, so one listener serves every row.
 */
package com.dalsadex.okwinservice.callback;

public interface OrderBtListener<T> {

    void placeOrder(T t, int pos);

    void goPay(T t, int pos);

    void cancelOrder(T t, int pos);

    void sendMsg(T t, int pos);

    void seeProgress(T t, int pos);

    void goInspection(T t, int pos);

    void evaluate(T t, int pos);

    void payment(T t, int pos);

    void alradyChargeback(T t, int pos);

    void againSend(T t, int pos);

    void handle(T t, int pos);

    void cancelRequest(T t, int pos);
}
