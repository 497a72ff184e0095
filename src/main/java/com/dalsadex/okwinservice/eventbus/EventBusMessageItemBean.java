package com.dalsadex.okwinservice.eventbus;

import com.dalsadex.okwinservice.bean.MessageBean;

/**
 * A document file ticked or unticked in a list. type "1" is the sent list, "2" the received one;
 * permissions is the file's comma-separated view scope.
 */
public class EventBusMessageItemBean {
    public boolean checked;
    public MessageBean.DetailVOListBean itemBean;
    public String permissions;
    public String type;
}
