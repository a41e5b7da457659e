/*
 * Stand-in for the Netless/Herewhite whiteboard SDK (com.herewhite.sdk.domain), which no registry
 * serves: the async result callback.
 */
package com.herewhite.sdk.domain;

public interface Promise<T> {
    void then(T t);

    void catchEx(SDKError t);
}
