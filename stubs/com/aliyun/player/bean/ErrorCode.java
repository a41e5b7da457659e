/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: only the
 * members the app calls.
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_LOADING_TIMEOUT(0x20010001),
    ERROR_NETWORK_RESOLVE(0x20010002),
    ERROR_SERVER_POP_UNKNOWN(0x20030000),
    ERROR_SERVER_POP_TOKEN_EXPIRED(0x20030001);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
