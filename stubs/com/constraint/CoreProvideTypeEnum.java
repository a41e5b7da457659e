package com.constraint;

/**
 * Stands in for the SingSound speech engine SDK's scoring-provider choice (the SDK, whose engine
 * classes live in com.xs, is not served by a registry): score in the cloud or on the device.
 */
public enum CoreProvideTypeEnum {
    CLOUD,
    NATIVE
}
