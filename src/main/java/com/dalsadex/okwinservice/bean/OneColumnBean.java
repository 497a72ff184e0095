/*
 * Holds one configuration record keyed by dataType and dataKey, with its dataValue, two flags and
 * audit fields; toString prints every field.
 */
package com.dalsadex.okwinservice.bean;

public class OneColumnBean {
    /**
     * createDate : 2018-06-19 05:48:49
     * createUserId : 70706f21c0e745b88cda589e
     * createUserName : SystemAdmin
     * dataType : SHOWPIC
     * dataKey : BUSSINESSHLEPER
     * descript : 进入用户中心页面图
     * enabled : 1
     * extend : 0
     * i18n : 0
     * id : 5319c270d93345b889e7c341
     * isPublic : 0
     * updateDate : 2018-06-19 05:48:49
     * updateUserId : 70706f21c0e745b88cda589e
     * updateUserName : SystemAdmin
     */

    public String id;
    public String dataType;
    public String dataKey;
    public String dataValue;
    /**
     * The sample shows 1 and 0 for enabled and isPublic, but the fields are boolean, so such
     * values must become true or false before they are stored here.
     */
    public boolean enabled;
    public boolean isPublic;
    /**
     * extend and i18n stay strings although the sample shows digits.
     */
    public String extend;
    public String descript;
    public String i18n;
    public String createUserId;
    public String createUserName;
    public String createDate;
    public String updateUserId;
    public String updateUserName;
    public String updateDate;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and booleans are not, so a null string prints
        // as 'null' while false prints bare.
        return "OneColumnBean{" +
                "id='" + id + '\'' +
                ", dataType='" + dataType + '\'' +
                ", dataKey='" + dataKey + '\'' +
                ", dataValue='" + dataValue + '\'' +
                ", enabled=" + enabled +
                ", isPublic=" + isPublic +
                ", extend='" + extend + '\'' +
                ", descript='" + descript + '\'' +
                ", i18n='" + i18n + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateUserId='" + updateUserId + '\'' +
                ", updateUserName='" + updateUserName + '\'' +
                ", updateDate='" + updateDate + '\'' +
                '}';
    }
}
