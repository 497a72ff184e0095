/*
 * One toggle entry: a label, a target field and a boolean state.
 */
package com.dalsadex.okwinservice.bean;

public class SwitchBean {

    /**标签
     * */
    public String label;
    /**字段
     * */
    public String field;
    /**状态
     * */
    public boolean value;
}
