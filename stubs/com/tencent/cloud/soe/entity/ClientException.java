package com.tencent.cloud.soe.entity;

/**
 * Stands in for the Tencent Cloud SOE SDK's client-side error (the SDK is not served by a registry).
 */
public class ClientException extends Exception {

    private final ClientExceptionType type;

    public ClientException(ClientExceptionType type) {
        super(type.getMessage());
        this.type = type;
    }

    public int getCode() {
        return type.getCode();
    }
}
