/*
 * Holds a supplier's id and name; only the id has a setter, so the name comes from deserialization
 * alone.
 */
package com.dalsadex.okwinservice.bean;

/**
 * 供应商
 */
public class SuppilerBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
