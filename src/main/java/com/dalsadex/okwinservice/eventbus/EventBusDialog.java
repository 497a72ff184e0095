package com.dalsadex.okwinservice.eventbus;

/**
 * isShow true asks every activity to show the "account logged in elsewhere" dialog; false closes it.
 */
public class EventBusDialog {
    public boolean isShow;

    public EventBusDialog(boolean isShow) {
        this.isShow = isShow;
    }
}
