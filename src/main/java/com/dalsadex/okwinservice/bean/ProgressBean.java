package com.dalsadex.okwinservice.bean;

/**
 * 订单进度：one progress report of an order. Progress values are integer percentages as text.
 */
public class ProgressBean {
    public String id;
    public String orderId;
    public String createDate;
    public String description;
    public String historyAddProgress; // 历史累计完成量
    public String todayRealProgress; // 今日完成量
}
