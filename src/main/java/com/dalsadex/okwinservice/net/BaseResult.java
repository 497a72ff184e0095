/*
 * Wraps most replies, with aaData holding the payload of type T. A failure built by
 * BaseHttpSubscriber sets only state and msg and leaves aaData null.
 */
package com.dalsadex.okwinservice.net;

/**
 * Describe: 接口返回的外层对象，state 为 0 表示成功
 */
public class BaseResult<T> {
    public int state;
    public String msg;
    public T aaData;

    @Override
    public String toString() {
        return "BaseResult{" +
                "state=" + state +
                ", msg='" + msg + '\'' +
                ", aaData=" + aaData +
                '}';
    }
}
