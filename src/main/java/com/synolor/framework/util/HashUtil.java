/*
 * Turns any key, null included, into the hex form of its String hash.
 */
package com.synolor.framework.util;

/**
 * 把任意字符串变成可作文件名的短哈希
 */
public class HashUtil {

    public static String hash(String key) {
        return Integer.toHexString(String.valueOf(key).hashCode());
    }
}
