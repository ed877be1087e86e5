// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// a failed call with its status code.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
