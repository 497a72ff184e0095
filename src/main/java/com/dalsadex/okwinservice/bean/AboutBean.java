/*
 * Plain holder for a name, an address and a phone string.
 */
package com.dalsadex.okwinservice.bean;

public class AboutBean {

    public String name;
    public String address;
    public String phone;
}
