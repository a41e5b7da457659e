package com.tencent.cloud.soe.entity;

/**
 * Stands in for the Tencent Cloud SOE SDK's client error kinds (the SDK is not served by a
 * registry).
 */
public enum ClientExceptionType {
    AUDIO_RECORD_INIT_FAILED(-101, "录音初始化失败"),
    AUDIO_RECORD_START_FAILED(-102, "录音启动失败"),
    AUDIO_RECORD_MULTIPLE_START(-103, "录音已启动");

    private final int code;
    private final String message;

    ClientExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
