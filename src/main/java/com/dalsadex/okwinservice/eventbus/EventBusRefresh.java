package com.dalsadex.okwinservice.eventbus;

/**
 * Tells the order-list fragment at tab position to reload.
 */
public class EventBusRefresh {
    public int position;

    public EventBusRefresh(int position) {
        this.position = position;
    }
}
