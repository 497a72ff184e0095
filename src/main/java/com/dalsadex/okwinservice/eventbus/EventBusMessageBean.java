package com.dalsadex.okwinservice.eventbus;

/**
 * Asks the document lists to reload category code (a PROJECT_MANAGE_CATEGORY dataKey) of an order.
 */
public class EventBusMessageBean {
    public String code;
    public String orderId;

    public EventBusMessageBean(String code, String orderId) {
        this.code = code;
        this.orderId = orderId;
    }
}
