/*
 * Generic wrapper holding a response payload in data; toString prints that payload.
 */
package com.dalsadex.okwinservice.net;

/**
 * Describe: 最外层含data字段的数据对象
 */
public class Result<T> {
    public T data;

    @Override
    public String toString() {
        return "Result{" +
                "data=" + data +
                '}';
    }
}
