package com.synolor.framework.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件类型判断: 按文件头判断图片格式, 按后缀取 MIME 类型.
 * path 可以是文件路径, 也可以是 content:// 或 file:// 形式的 Uri 字符串.
 */
public class FileTypeUtil {

    /**
     * 按后缀名取 MIME 类型, 不认识时为 null
     */
    public static String getMimeTypeForFile(String path) {
        String extension = FileUtils.getExtension(path);
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        // MimeTypeMap is keyed by lower-case extensions, so "JPG" is lowered before lookup. An
        // unknown extension yields null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static boolean isGif(Context context, String path) {
        // Six bytes must be readable, although only the "GIF8" prefix shared by both versions is
        // compared.
        byte[] head = readHead(context, path, 6);
        // "GIF87a" 或 "GIF89a"
        return head != null && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
    }

    public static boolean isJPG(Context context, String path) {
        byte[] head = readHead(context, path, 3);
        // Java bytes are signed, so each byte is masked with 0xff before it is compared with
        // values above 0x7F.
        return head != null && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF;
    }

    public static boolean isPNG(Context context, String path) {
        byte[] head = readHead(context, path, 8);
        return head != null && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G'
                && head[4] == 0x0D && head[5] == 0x0A && head[6] == 0x1A && head[7] == 0x0A;
    }

    public static boolean isPDF(Context context, String path) {
        byte[] head = readHead(context, path, 4);
        return head != null && head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F';
    }

    /**
     * 读取文件开头的 count 个字节, 文件不足 count 字节或读取失败时为 null
     */
    static byte[] readHead(Context context, String path, int count) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream in = null;
        try {
            if (path.startsWith("content://")) {
                // A content Uri needs a ContentResolver, so without a context the check simply
                // fails.
                if (context == null) {
                    return null;
                }
                in = context.getContentResolver().openInputStream(Uri.parse(path));
            } else if (path.startsWith("file://")) {
                in = new FileInputStream(Uri.parse(path).getPath());
            } else {
                in = new FileInputStream(path);
            }
            if (in == null) {
                return null;
            }
            byte[] head = new byte[count];
            int read = 0;
            // A read may return fewer bytes than asked for. The loop keeps filling the buffer from
            // the current offset and gives up with null if the stream ends first.
            while (read < count) {
                int n = in.read(head, read, count - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return head;
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // Ignore.
                }
            }
        }
    }
}
