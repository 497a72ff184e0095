package com.dalsadex.okwinservice.bean;

/**
 * 财务/发票流水：one order's amounts. The amounts add up to the FinanceBean totals of the same
 * filters.
 */
public class FinanceListeBean {
    public String id; // 订单ID
    public String code; // 单号
    public String name;
    public int orderStatus;
    public String deliveryTime;
    public String totalAmount;
    public String happenedAmount;
    public String notYetAmount;
}
