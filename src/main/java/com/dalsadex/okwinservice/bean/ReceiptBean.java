/*
 * Holds a status result (state, msg, success) with order amount, real pay amount and real pay
 * invoice as strings.
 */
package com.dalsadex.okwinservice.bean;

public class ReceiptBean {

    /**
     * state : 1
     * msg : 您提交的订单信息保存成功！
     * success : true
     * orderAmount : 1.11
     * realPayAmount : 72.54
     * realPayInvoice : 67.34
     */

    public int state;
    public String msg;
    /**
     * Amounts are strings such as 72.54; parse them before arithmetic.
     */
    public String orderAmount;
    public String realPayAmount;
    public String realPayInvoice;
    public boolean success;

    @Override
    public String toString() {
        // Only msg is quoted in the output; the amounts print bare.
        return "ReceiptBean{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", orderAmount=" + orderAmount +
                ", realPayAmount=" + realPayAmount +
                ", realPayInvoice=" + realPayInvoice +
                ", success=" + success +
                '}';
    }
}
