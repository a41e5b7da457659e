/*
 * Converts between UTF-8 text or image data and Base64 strings using android.util.Base64. Encoding
 * uses NO_WRAP, so the output is a single line. Decoding uses DEFAULT, which accepts line breaks,
 * and returns null instead of throwing on malformed input. isBase64 is a separate regex check that
 * the decoders do not call.
 */
package com.synolor.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * Base64 编解码(UTF-8 文本, 不换行)
 */
public class Base64Util {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Accepts whole groups of four alphabet characters, optionally ending in a padded group. For
     * example "abcd" and "ab==" match, while "abc" does not.
     */
    private static final Pattern BASE64 = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");

    public static String encode64(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    /**
     * 解码为 UTF-8 文本, 不是合法 Base64 时为 null
     */
    public static String decode64(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), UTF8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 是否是标准 Base64 字符串(非空, 长度为 4 的倍数, 只含 Base64 字符)
     */
    public static boolean isBase64(String text) {
        return !TextUtils.isEmpty(text) && BASE64.matcher(text.trim()).matches();
    }

    /**
     * Base64 图片数据转 Bitmap, 可带 "data:image/...;base64," 前缀; 失败为 null
     */
    public static Bitmap stringToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        // Strips a data-URI header only when the text starts with "data:" and contains a comma.
        // Plain Base64 passes through unchanged.
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, so both bad Base64 and
            // non-image data end as null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
