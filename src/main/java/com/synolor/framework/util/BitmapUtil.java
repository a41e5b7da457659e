/*
 * Gives thin entry points that forward decoding and Drawable conversion to ImageUtil, plus a size
 * probe that reads only the image header.
 */
package com.synolor.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Bitmap 工具: 解码, 尺寸, Drawable 转换
 */
public class BitmapUtil {

    /**
     * 按 maxWidth × maxHeight 的上限采样解码文件, 失败为 null
     */
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        return ImageUtil.getBitmapFromPath(path, maxWidth, maxHeight);
    }

    /**
     * 原尺寸解码 Uri, 失败为 null
     */
    public static Bitmap decodeUri(Context context, Uri uri) {
        // Limits of 0 make ImageUtil.sampleSize return 1, so the Uri is decoded at full
        // resolution.
        return ImageUtil.getBitmapFromUri(context, uri, 0, 0);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return ImageUtil.drawableToBitmap(drawable);
    }

    /**
     * 同 drawableToBitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        return ImageUtil.drawableToBitmap(drawable);
    }

    /**
     * 图片文件的宽高(不解码像素), 读不出时为 (0, 0)
     */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        // With inJustDecodeBounds only the header is read. The out sizes are negative when
        // decoding fails and stay 0 when the path is null, and Math.max turns either case into 0.
        return new Point(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }
}
