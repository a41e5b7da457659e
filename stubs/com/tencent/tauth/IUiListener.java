package com.tencent.tauth;

/**
 * Stands in for the QQ Open SDK's IUiListener (the QQ SDK is not served by a registry): the result
 * callbacks of a QQ login or share.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
