/*
 * The same envelope as BaseResult plus dataCount, the total over all pages rather than the size of
 * aaData; a failure built by ListHttpSubscriber leaves aaData null and dataCount 0.
 */
package com.dalsadex.okwinservice.net;

/**
 * Describe: 分页接口返回的外层对象，dataCount 为总条数
 */
public class BaseResultList<T> {
    public int state;
    public String msg;
    public T aaData;
    public int dataCount;

    @Override
    public String toString() {
        return "BaseResultList{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", aaData=" + aaData +
                ", dataCount=" + dataCount +
                '}';
    }
}
