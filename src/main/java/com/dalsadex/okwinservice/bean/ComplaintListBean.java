/*
 * Holds one complaint as read from a reply: every field is private with only a getter, except
 * sourceHeadPath, which is public and read directly. Being Serializable, it can be put into an
 * Intent or Bundle.
 */
package com.dalsadex.okwinservice.bean;

import java.io.Serializable;

/**
 * 申诉：status "2" means handled.
 */
public class ComplaintListBean implements Serializable {
    private String id;
    private String type;
    private String content;
    private String status;
    private String createUserName;
    private String createDate;
    private String handlingOpinions;
    public String sourceHeadPath; // 申诉人头像

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * Text, so test for handled with "2".equals(getStatus()).
     */
    public String getStatus() {
        return status;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHandlingOpinions() {
        return handlingOpinions;
    }
}
