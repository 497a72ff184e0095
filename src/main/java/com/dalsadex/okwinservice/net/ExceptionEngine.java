package com.dalsadex.okwinservice.net;

import retrofit2.HttpException;

/**
 * Maps any failure of a request to an ApiException.
 */
public class ExceptionEngine {

    //未知错误
    public static final String UNKNOWN = "1000";

    public static ApiException handleException(Throwable e) {
        if (e instanceof ServerException) {
            // The server's own state and message pass through unchanged.
            ServerException serverException = (ServerException) e;
            return new ApiException(e, serverException.getCode(), serverException.getMsg());
        } else if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code() + "", "网络错误");
        } else {
            return new ApiException(e, UNKNOWN, "网络连接失败");
        }
    }
}
