package com.tencent.cloud.soe.entity;

/**
 * Stands in for the Tencent Cloud SOE SDK's server-side error (the SDK is not served by a
 * registry). No scoring server is reached from this build, so none is ever raised.
 */
public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
