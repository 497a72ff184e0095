package com.dalsadex.okwinservice.bean;

/**
 * A configuration record where enabled, extend, i18n and isPublic are string flags such as "1" or
 * "0".
 */
public class LoginLogoBean {

    /**
     * createDate : 2018-06-19 05:48:35
     * createUserId : 70706f21c0e745b88cda589e
     * createUserName : SystemAdmin
     * dataType : APPSHOWPIC
     * dataKey : SHOWPIC
     * descript : okwin登录页背景图
     * enabled : 1
     * extend : 0
     * i18n : 0
     * id : 2f88efbd35324194a4dc0d6b
     * isPublic : 0
     * updateDate : 2018-07-27 04:14:44
     * updateUserId : 70706f21c0e745b88cda589e
     * updateUserName : SystemAdmin
     */

    public String createDate;
    public String createUserId;
    public String createUserName;
    public String dataType;
    public String dataKey;
    /**
     * Not in the sample but declared; it carries the configured value.
     */
    public String dataValue;
    public String descript;
    public String enabled;
    public String extend;
    public String i18n;
    public String id;
    public String isPublic;
    public String updateDate;
    public String updateUserId;
    public String updateUserName;
}
