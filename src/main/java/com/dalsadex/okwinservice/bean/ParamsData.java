/*
 * Holds login parameters behind getters and setters. Each setter returns this, so calls chain, as
 * in new ParamsData().setLoginName(name).setPassword(pwd).
 */
package com.dalsadex.okwinservice.bean;

public class ParamsData {
    private String authCode;

    private String loginName;

    private String mobileAreaCode;

    private String password;

    /**
     * Stays null unless setRegistrationId is called.
     */
    private String registrationId;//极光推送Id

    public String getAuthCode() {
        return this.authCode;
    }

    /**
     * Returns this rather than void so setters can be chained. No setter checks for null or empty
     * input; values are stored as passed.
     */
    public ParamsData setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public ParamsData setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public String getMobileAreaCode() {
        return this.mobileAreaCode;
    }

    public ParamsData setMobileAreaCode(String mobileAreaCode) {
        this.mobileAreaCode = mobileAreaCode;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    public ParamsData setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public ParamsData setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
        return this;
    }


}
