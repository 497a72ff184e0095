/*
 * Holds a status result (state, msg, success) plus three amount strings: total, happened and not
 * yet.
 */
package com.dalsadex.okwinservice.bean;

public class FinanceBean {

    /**
     * state : 1
     * msg : 您提交的订单信息保存成功！
     * success : true
     * totalAmount : 68.09
     * happenedAmount : 0.00
     * notYetAmount : 68.09
     */

    public int state;
    public String msg;
    public boolean success;
    /**
     * Amounts stay strings such as 68.09, keeping their exact decimal text; parse them before any
     * arithmetic.
     */
    public String totalAmount;
    public String happenedAmount;
    public String notYetAmount;

    @Override
    public String toString() {
        return "FinanceBean{" +
                "state=" + state +
                ", msg=" + msg +
                ", success=" + success +
                ", totalAmount=" + totalAmount +
                ", happenedAmount=" + happenedAmount +
                ", notYetAmount=" + notYetAmount +
                '}';
    }
}
