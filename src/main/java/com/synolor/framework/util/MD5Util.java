/*
 * Computes MD5 digests of strings and of file contents and renders them as lower-case hex through
 * toHex.
 */
package com.synolor.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5摘要，结果为32位小写十六进制
 */
public class MD5Util {

    public static String encode(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            LogUtils.error("MD5Util", e.getMessage());
            // On any failure the input is returned instead of a digest, so a null text returns
            // null.
            return text;
        }
    }

    /**
     * 文件内容的MD5；文件读不到时返回null
     */
    public static String getFileMD5(File file) {
        // try-with-resources closes the stream. A missing file fails in the constructor and ends
        // in the null branch.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            LogUtils.error("MD5Util", e.getMessage());
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff gives a value from 0 to 255, and %02x pads it to two digits, so 16
            // digest bytes become 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
