/*
 * Pairs a province name with its number string.
 */
package com.dalsadex.okwinservice.bean;

/**
 * 省份类
 */
public class ProvinceBean {

    public String name;
    public String number;
}
