package com.tencent.tauth;

/**
 * Stands in for the QQ Open SDK's IUiListener (the QQ SDK is not served by a registry): the result
 * callbacks of a QQ login or share.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /**
     * A non-fatal notice from the SDK, such as an outdated QQ client.
     */
    default void onWarning(int code) {
    }
}
