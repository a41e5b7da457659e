/*
 * Static helpers for the file system and for reading the content behind Uris. The directory
 * helpers create, measure and delete whole trees recursively. readUriBytes sends scheme-less Uris
 * to readFileBytes, which reads through openFileStream, and sends other Uris to the
 * ContentResolver. Most helpers report failure through their return value (null, false, zero or an
 * empty array); ensureNoMediaDir throws instead.
 */
package com.synolor.framework.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * 确保目录存在并在其中创建 .nomedia 文件, 以免其中的文件被 Android MediaScanner 扫描(例如相册).
     */
    public static final String ensureNoMediaDir(File storageDirectory) throws Exception {

        if (!storageDirectory.exists()) {
            // mkdirs runs inside the log argument, so this line is what creates the directory, and
            // removing the log would stop the creation. The logs after it only report state.
            Log.d("FileUtil", "Trying to create storageDirectory: " + storageDirectory.mkdirs());
            Log.d("FileUtil", "Exists: " + storageDirectory + " " + storageDirectory.exists());
            Log.d("FileUtil", "State: " + Environment.getExternalStorageState());
            Log.d("FileUtil", "Isdir: " + storageDirectory + " " + storageDirectory.isDirectory());
            Log.d("FileUtil", "Readable: " + storageDirectory + " " + storageDirectory.canRead());
            Log.d("FileUtil", "Writable: " + storageDirectory + " " + storageDirectory.canWrite());
        }

        // 目录下的 .nomedia 文件
        File nomedia = new File(storageDirectory, ".nomedia");

        // 如果目录已存在 .nomedia 文件,我们就不需要执行其他操作.
        if (!nomedia.exists()) {
            try {
                // createNewFile also runs inside the log call, and its IOException is turned into
                // an IllegalStateException.
                Log.d("FileUtil", "Created file: " + nomedia + " " + nomedia.createNewFile());
            } catch (IOException ex) {
                Log.d("FileUtil", "Unable to create .nomedia file for some reason.", ex);
                throw new IllegalStateException("Unable to create nomedia file.");
            }
        }
        // The caller gets the path string back only when the directory and the marker both exist;
        // every other outcome is an unchecked exception, never a null return.
        if (storageDirectory.isDirectory() && nomedia.exists()) {
            return storageDirectory.getPath();
        } else {
            throw new RuntimeException("Unable to create storage directory and nomedia file.");
        }
    }
    
    /**
     * Only directories are handled, so a null, missing or plain-file argument returns without
     * deleting anything. Subdirectories are emptied first because File.delete removes a directory
     * only when it is empty.
     */
    public static void deleteRecursively(File file) { 
    	if (null == file || !file.exists() || !file.isDirectory()) {
    		return;
    	}
    	// 递归删除所有文件、文件夹
        File[] files = file.listFiles();
        for (File child : files) {
        	if (child.isDirectory()) {
        		deleteRecursively(child);
        	}
        	child.delete();
        }
        file.delete();
    }

    /**
     * 打开文件流
     */
    public static InputStream openFileStream(String pathAndFileName) {
        // Returns null when the file cannot be opened. The caller owns the returned stream and
        // must close it.
        File file = new File(pathAndFileName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fis;
    }

    /**
     * 获取文件后缀名
     */
    public static String getExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        // Returns the text after the last dot: "a.tar.gz" gives "gz", ".nomedia" gives "nomedia",
        // and both "name." and "README" give "".
        int dotPosition = fileName.lastIndexOf(".");
        if (dotPosition >= 0) {
            return fileName.substring(dotPosition + 1);
        }

        return "";
    }

    /**
     * 创建文件夹（递归）
     */
    public static boolean createDirs(String pathAndFileName) {
        File outDir = new File(pathAndFileName);
        // A plain file at the path is deleted so that a directory can take its name. The result is
        // true when the directory already existed or mkdirs succeeded.
        if (outDir.exists()) {
            // 如果有同名文件，就删除它
            if (!outDir.isDirectory()) {
                outDir.delete();
                return outDir.mkdirs();
            } else {
                return true;
            }
        } else {
            // 首次就创建文件夹
            return outDir.mkdirs();
        }
    }

    /**
     * 删除文件
     * 
     * @param file 文件
     */
    public static boolean deleteFile(File file) {
        // Directories are refused here, so use deleteRecursively or deleteDirectory for them.
        // False also covers null, a missing file and a failed delete.
        if (null != file && file.exists() && !file.isDirectory()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 计算文件(或文件夹)大小
     * 
     * @param f 文件（或文件夹）
     * @return 字节数
     */
    public static long getFileSize(File f) {
        // Sums sizes depth-first: a file returns its own length and a directory the total of its
        // children. Null, missing or unlistable entries count as 0.
        long size = 0;
        if (null == f || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        File flist[] = f.listFiles();
        if (null == flist) {
            return 0;
        }
        for (int i = 0; i < flist.length; i++) {
            size = size + getFileSize(flist[i]);
        }
        return size;
    }

    /**
     * 删除文件
     * 
     * @param filePathName 文件完整路径（目录+文件名）
     */
    public static boolean deleteFile(String filePathName) {
        if (null == filePathName || filePathName.length() <= 0) {
            return false;
        }
        return deleteFile(new File(filePathName));
    }

    /**
     * 将 uri 转换为 文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;

        // Scheme-less and file Uris give their path part. Content Uris are resolved through the
        // MediaStore DATA column, and any other scheme returns null.
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null) path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // path stays null when the provider returns no cursor, no rows or no DATA column. Any
            // cursor that is returned is closed.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) path = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 读取文件字节 Uri.getPath
     */
    public static byte[] readFileBytes(Uri uri) {
        // If the file cannot be opened, in is null and the NullPointerException is caught below,
        // so the method returns null. available() sizes the buffer and one read fills it.
        InputStream in = openFileStream(uri.getPath());
        byte[] bt = null;
        try {
            int length = in.available();
            bt = new byte[length];

            int readResult = in.read(bt);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }
        return bt;
    }

    /**
     * 读取 Uri 对应内容的字节, 无 scheme 时按文件路径读取
     */
    public static byte[] readUriBytes(Context context, Uri uri) {
        if(uri == null) {
            return new byte[0];
        }
        InputStream in = null;
        byte[] bt = null;
        // A Uri without a scheme is read as a plain path, and this branch passes on readFileBytes'
        // null result when it fails. The content branch below always ends in a non-null array.
        if (TextUtils.isEmpty(uri.getScheme())) {
            return readFileBytes(uri);
        } else {
            if (null == context) {
                return new byte[0];
            }
            try {
                in = context.getContentResolver().openInputStream(uri);
                // available() counts only what is ready now, not the whole content, so the stream
                // is read to its end.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int readResult;
                // Each read takes at most 8192 bytes and appends them until read returns -1, so a
                // 20000-byte stream needs at least three reads (8192, 8192 and 3616).
                while ((readResult = in.read(buffer)) != -1) {
                    out.write(buffer, 0, readResult);
                }
                bt = out.toByteArray();
            } catch (FileNotFoundException e) {
                // A missing target leaves bt null, and it becomes an empty array after the block.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                return new byte[0];
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // Ignore.
                    }
                }
            }
        }
        if(bt == null) {
            bt = new byte[0];
        }
        return bt;
    }

    /**
     * 删除文件夹
     */
    public static void  deleteDirectory(String dirPath) {
        // Null or empty paths do nothing. Otherwise the whole tree is removed, dirPath itself
        // included.
        if (null == dirPath || dirPath.length() <= 0) {
            return ;
        }
        File file = new File(dirPath);
        // 递归删除所有文件、文件夹
        deleteRecursively(file);
    }

    /**
     * 将 Bitmap 以 JPEG 格式保存到指定目录
     */
    public static String saveBitmap(Bitmap b, String path, String fileName) {
        if (b == null) return null;
        // Parent directories are created first. If that fails, the error shows up as an exception
        // from FileOutputStream, which the catch below handles.
        createDirs(path);
        try {
            File f = new File(path, fileName);
            FileOutputStream fout = new FileOutputStream(f);
            // Quality 100 is the highest JPEG setting, and an existing file with the same name is
            // overwritten.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            return f.getAbsolutePath();
        } catch (Throwable t) {
            // Any Throwable, out-of-memory errors included, ends in a null return.
            LogUtils.error("FileUtil", t.toString());
            return null;
        }
    }
}
