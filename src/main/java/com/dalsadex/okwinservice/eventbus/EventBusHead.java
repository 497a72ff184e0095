package com.dalsadex.okwinservice.eventbus;

/**
 * The user's new head picture; the personal centre shows headUrl at once.
 */
public class EventBusHead {
    public String headUrl;

    public EventBusHead(String headUrl) {
        this.headUrl = headUrl;
    }
}
