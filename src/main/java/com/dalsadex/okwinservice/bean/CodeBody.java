/*
 * Request body carrying a login name and its mobile area code.
 */
package com.dalsadex.okwinservice.bean;

public class CodeBody {
    public String loginName;

    public String mobileAreaCode;
}
