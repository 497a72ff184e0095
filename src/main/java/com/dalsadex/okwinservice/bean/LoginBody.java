/*
 * Request body with login credentials, area code, and the sysId and registrationId strings.
 */
package com.dalsadex.okwinservice.bean;

public class LoginBody {

    public String loginName;
    public String password;
    public String authCode;
    public String mobileAreaCode;
    public String sysId;
    public String registrationId;

}
