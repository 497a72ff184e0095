package com.dalsadex.okwinservice.net;

/**
 * A reply the server answered with a non-zero state; code is that state as text.
 */
public class ServerException extends RuntimeException {

    private String code;
    private String msg;

    public ServerException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
