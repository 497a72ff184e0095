/*
 * Request body with login name, area code, verification string and new password.
 */
package com.dalsadex.okwinservice.bean;

public class ModifyPwdBody {
    public String loginName;
    public String mobileAreaCode;
    public String verification;
    public String newPassword;


}
