package com.dalsadex.okwinservice.eventbus;

/**
 * One work-experience entry: company name and position.
 */
public class EventBusSignBean {
    public String name;
    public String position;
}
