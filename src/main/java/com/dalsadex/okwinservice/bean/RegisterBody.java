package com.dalsadex.okwinservice.bean;

public class RegisterBody {
    /**
     * loginName :
     * password :
     * mobileAreaCode :
     * verification :
     * typeId :
     * registrationId //极光推送id
     * sysId //所属id
     */
    public String loginName;
    /**
     * Same login fields as LoginBody, plus verification and typeId for sign-up.
     */
    public String password;
    public String mobileAreaCode;
    public String verification;
    public String typeId;
    public String registrationId;
    public String sysId;
}
