package com.dalsadex.okwinservice.bean;

/**
 * type is a code such as DEFAULT, and name is its label.
 */
public class FileTypeBean {
    /**
     * type : DEFAULT
     * name : 默认
     */

    public String type;
    public String name;
}
