package com.tencent.tauth;

/**
 * Stands in for the QQ Open SDK's UiError (the QQ SDK is not served by a registry): the error
 * handed to IUiListener.onError.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
