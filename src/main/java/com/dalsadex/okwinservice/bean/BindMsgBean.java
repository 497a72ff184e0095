package com.dalsadex.okwinservice.bean;

/**
 * 账号绑定bean
 */
public class BindMsgBean {

    /**
     * bindEmail : 0
     * bindPassword : 1
     * bindPhone : 2
     * bindSignup : 3
     * secLevel : 0
     * secLevelDes : 不完善
     */

    public String bindEmail;
    public String bindPassword;
    public String bindPhone;
    public String bindSignup;
    /**
     * Codes arrive as strings like "0", so compare them with equals. secLevelDes is the matching
     * display text.
     */
    public String secLevel;
    public String secLevelDes;
}
