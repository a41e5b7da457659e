/*
 * Plain enum of two constants; CLOUD has ordinal 0, NATIVE 1.
 */
package com.constraint;

/**
 * 测评服务的提供方式：云端测评或本地测评
 */
public enum CoreProvideTypeEnum {
    CLOUD,
    NATIVE
}
