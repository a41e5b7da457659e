/*
 * Queries the primary external storage for its root path and for its free space in bytes.
 */
package com.synolor.framework.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    @SuppressLint("NewApi")
    public static long getAvailableSize() {
        File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        StatFs stat = new StatFs(path.getPath());

        long blockSize;
        long availableBlocks;
        // The long-returning StatFs getters exist from API 18 on, and older releases use the int
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        // Example: 1,000,000 free blocks of 4096 bytes give 4,096,000,000. Both factors are held
        // in long variables, so the product does not overflow int.
        return availableBlocks * blockSize;
    }

    public static String getExternalRootPath() {
        File file = Environment.getExternalStorageDirectory();

        String filePath = file.getPath();
        return filePath;
    }
}
