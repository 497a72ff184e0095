package com.dalsadex.okwinservice.eventbus;

/**
 * Posted after the nickname was saved; receivers read the new one from the pref "nickname".
 */
public class EventBusInformationBean {
}
