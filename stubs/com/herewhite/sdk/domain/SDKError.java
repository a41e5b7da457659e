/*
 * Stand-in for the Netless/Herewhite whiteboard SDK (com.herewhite.sdk.domain), which no registry
 * serves: the error passed to Promise.catchEx.
 */
package com.herewhite.sdk.domain;

public class SDKError extends Exception {
    public SDKError(String message) {
        super(message);
    }
}
