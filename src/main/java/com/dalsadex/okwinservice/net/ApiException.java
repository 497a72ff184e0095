package com.dalsadex.okwinservice.net;

/**
 * A failure as the subscribers hand it on: statusCode must be a decimal integer string, because
 * they parse it into the result's state.
 */
public class ApiException extends Exception {

    private String statusCode;
    private String statusDesc;

    public ApiException(Throwable cause, String statusCode, String statusDesc) {
        super(statusDesc, cause);
        this.statusCode = statusCode;
        this.statusDesc = statusDesc;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
