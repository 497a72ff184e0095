/*
 * Order list row callbacks passing the order and its position; seeFile instead takes
 * OrderListBean.FileDetailListBean, so that method is fixed to that type whatever T is.
 */
package com.dalsadex.okwinservice.callback;

import com.dalsadex.okwinservice.bean.OrderListBean;

public interface OrderListButtonListener<T> {

    void cancelAndHandle(T order,int position);

    void lookProgress(T order,int position);

    void receiving(T order,int position);

    void seeDeliver(T order,int position);

    void alradyChargeback(T order,int position);

    void seeFile(OrderListBean.FileDetailListBean bean, int position);

    void sendMsg(T order, int pos);
}
