/*
 * Adds copying, recursive deletion and image saving to the static helpers inherited from
 * FileUtils. A copy opens an InputStream from a file path or a ContentResolver and hands it to
 * copyStream, which writes the destination. deleteDir removes a directory tree depth first.
 * Several methods are only aliases for inherited FileUtils methods.
 */
package com.synolor.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具: FileUtils 的方法, 另有复制外部文件到应用目录、删除目录、保存图片等
 */
public class FileUtil extends FileUtils {

    /**
     * 把外部文件(content/file Uri)复制到应用内的 dstPath, 成功返回 true
     */
    public static boolean copyOutFileToApp(Context context, Uri uri, String dstPath) {
        if (context == null || uri == null || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        InputStream in = null;
        try {
            // A Uri with no scheme, or with "file", is read straight from its path. Any other
            // scheme, such as content, goes through the ContentResolver, and a null stream from it
            // makes copyStream return false.
            if (TextUtils.isEmpty(uri.getScheme()) || "file".equals(uri.getScheme())) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            return copyStream(in, dstPath);
        } catch (IOException | SecurityException e) {
            LogUtils.error("FileUtil", "copy " + uri + " failed: " + e);
            return false;
        } finally {
            // The input stream is closed here, while copyStream closes only its output.
            closeQuietly(in);
        }
    }

    /**
     * srcPath 可以是文件路径, 也可以是 content:// 或 file:// 形式的 Uri 字符串
     */
    public static boolean copyOutFileToApp(Context context, String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath)) {
            return false;
        }
        // Strings that contain "://" are parsed as Uris, and anything else is treated as a file
        // path. For example, "/sdcard/a.jpg" becomes a file Uri and is read directly.
        Uri uri = srcPath.contains("://") ? Uri.parse(srcPath) : Uri.fromFile(new File(srcPath));
        return copyOutFileToApp(context, uri, dstPath);
    }

    private static boolean copyStream(InputStream in, String dstPath) throws IOException {
        if (in == null) {
            return false;
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        // Missing parent directories are created first. An existing destination file is
        // overwritten, not appended to.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(dst);
        try {
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            closeQuietly(out);
        }
        return true;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // Ignore.
            }
        }
    }

    /**
     * 删除目录及其中所有内容
     */
    public static void deleteDir(String dirPath) {
        deleteDir(dirPath, true);
    }

    /**
     * 删除目录中的所有内容; deleteSelf 为 false 时保留目录本身
     */
    public static void deleteDir(String dirPath, boolean deleteSelf) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        deleteDir(new File(dirPath), deleteSelf);
    }

    public static void deleteDir(File dir) {
        deleteDir(dir, true);
    }

    public static void deleteDir(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // A plain file is deleted even when deleteSelf is false.
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        // listFiles returns null when the directory cannot be listed, and then no children are
        // touched. Otherwise each child subtree is removed completely, including the child itself,
        // whatever deleteSelf says.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteDir(child, true);
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    /**
     * 读取 Uri 对应内容的全部字节
     */
    public static byte[] getByteFromUri(Context context, Uri uri) {
        return readUriBytes(context, uri);
    }

    /**
     * Uri 对应的文件路径, 无法解析时为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /**
     * 文件后缀名(不含点), 没有时为 ""
     */
    public static String getSuffix(String filePath) {
        return getExtension(filePath);
    }

    /**
     * 把图片保存到 dir/fileName; 名字以 .png 结尾时存 PNG, 否则存 JPEG. 返回文件路径, 失败为 null
     */
    public static String saveImage(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        createDirs(dir);
        File file = new File(dir, fileName);
        // Only a "png" extension, in any case, selects PNG. Every other name, including one with
        // no extension, is written as JPEG at quality 100.
        Bitmap.CompressFormat format = "png".equalsIgnoreCase(getExtension(fileName))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails, and the method then reports null.
            if (!bitmap.compress(format, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.error("FileUtil", "save image failed: " + e);
            return null;
        } finally {
            closeQuietly(out);
        }
    }
}
