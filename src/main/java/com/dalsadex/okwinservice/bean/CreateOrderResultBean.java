/*
 * Holds the single id field of a create-order result.
 */
package com.dalsadex.okwinservice.bean;

public class CreateOrderResultBean {

    /**
     * id : 4c1b5de3d96d41f1b2734898
     */

    public String id;
}
