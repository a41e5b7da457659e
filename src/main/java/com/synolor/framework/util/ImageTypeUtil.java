/*
 * Checks file types by header, forwarding to FileTypeUtil under other names.
 */
package com.synolor.framework.util;

import android.content.Context;

/**
 * 图片/文档类型判断, 按文件头. path 可以是文件路径或 Uri 字符串.
 */
public class ImageTypeUtil {

    public static boolean isGif(Context context, String path) {
        return FileTypeUtil.isGif(context, path);
    }

    public static boolean isJpeg(Context context, String path) {
        return FileTypeUtil.isJPG(context, path);
    }

    public static boolean isPng(Context context, String path) {
        return FileTypeUtil.isPNG(context, path);
    }

    /**
     * 文件可读且文件头是认识的文档或图片格式(PDF、JPEG、PNG、GIF)
     */
    public static boolean isFileValid(Context context, String path) {
        // Tests stop at the first match, but each test reopens and reads the source again, so an
        // unrecognized file is opened four times.
        return FileTypeUtil.isPDF(context, path) || isJpeg(context, path) || isPng(context, path)
                || isGif(context, path);
    }
}
