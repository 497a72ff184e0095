/*
 * Three int counters; the sample's totalcount 5 is syscount 2 plus buscount 3, but nothing here
 * enforces that.
 */
package com.dalsadex.okwinservice.bean;

public class MessageNumberBean {

    /**
     * syscount : 2
     * buscount : 3
     * totalcount : 5
     */

    public int syscount;
    public int buscount;
    public int totalcount;
}
