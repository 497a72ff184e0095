/*
 * Integer message-type codes 1 through 4, kept in public static fields that are not final.
 */
package com.dalsadex.okwinservice.constract;

public class MessageType {
    public static int PAYMENT_TYPE = 1;//-支付账单
    public static int TICKET_TYPE = 2;//-交易票据
    public static int FINANCE_TYPE = 3;//-财务文件
    public static int DELIVER_TYPE = 4;//-快递详情
}
