/*
 * Bitmap helpers for decoding, drawing and saving. Decoding from a path or Uri takes two passes. A
 * bounds-only pass reads the size, sampleSize picks a power-of-two reduction for the requested
 * limits, and a second pass decodes the pixels. Each decoder has a throwing variant and a wrapper
 * that logs the failure and returns null. The other methods render views, drawables and gradients
 * into new ARGB_8888 bitmaps, shrink JPEG output to a byte budget, and insert images into
 * MediaStore.
 */
package com.synolor.framework.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具: 按尺寸上限采样解码, 视图截图, 合成, 压缩, 保存到相册
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";

    /**
     * 按 maxWidth × maxHeight 的上限采样解码文件, 失败为 null
     */
    public static Bitmap getBitmapFromPath(String path, int maxWidth, int maxHeight) {
        // Catches every Exception. An OutOfMemoryError is an Error, so it still propagates.
        try {
            return getBitmapFromPathWithException(path, maxWidth, maxHeight);
        } catch (Exception e) {
            LogUtils.error(TAG, "decode " + path + " failed: " + e);
            return null;
        }
    }

    /**
     * 同 getBitmapFromPath, 失败时抛出异常(文件不存在、无法解码、内存不足)
     */
    public static Bitmap getBitmapFromPathWithException(String path, int maxWidth, int maxHeight) throws Exception {
        if (TextUtils.isEmpty(path)) {
            throw new FileNotFoundException("empty path");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Without a readable image header, the bounds pass leaves the sizes non-positive. A
        // missing or non-image file therefore fails here, before any pixels are allocated.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        // The same Options object is reused. Clearing inJustDecodeBounds is required, or the
        // second call would again return only the size.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + path);
        }
        return bitmap;
    }

    /**
     * 按 maxWidth × maxHeight 的上限采样解码 Uri, 失败为 null
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            return getBitmapFromUriWithException(context, uri, maxWidth, maxHeight);
        } catch (Exception e) {
            LogUtils.error(TAG, "decode " + uri + " failed: " + e);
            return null;
        }
    }

    /**
     * 同 getBitmapFromUri, 失败时抛出异常
     */
    public static Bitmap getBitmapFromUriWithException(Context context, Uri uri, int maxWidth, int maxHeight) throws Exception {
        if (context == null || uri == null) {
            throw new FileNotFoundException("no uri");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes its stream, so the Uri is opened a second time for the pixel
        // decode. Each stream is closed in its own finally block.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
        if (bitmap == null) {
            throw new IOException("decode failed: " + uri);
        }
        return bitmap;
    }

    /**
     * 2 的幂次采样率, 使解码后的宽高都不超过上限
     */
    static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        // Limits of zero or less mean no reduction. Otherwise the sample doubles while half the
        // current size still reaches a limit. For example, 4000×3000 with limits 1000×1000 stops
        // at 4 and decodes at 1000×750.
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= maxWidth || height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        // The loop can stop with one side still above its limit, and one more doubling fixes that.
        // For example, 2500×1000 with limits 1000×1000 leaves the loop at 2, where 1250 is too
        // wide, so the result is 4 (625×250).
        if (width / sample > maxWidth || height / sample > maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * 视图截图, 视图尚未布局(宽或高为 0)时为 null
     */
    public static Bitmap convertView2Bitmap(View view) {
        // createBitmap rejects zero dimensions, so a view that has not been laid out cannot be
        // captured.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 在 background 上左上角对齐画上 foreground, 返回新图; background 为 null 时为 null
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        // The result always has the background's size, so a larger foreground is cut off at the
        // right and bottom.
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        if (foreground != null) {
            canvas.drawBitmap(foreground, 0, 0, null);
        }
        return result;
    }

    /**
     * 生成 width × height 的渐变色图片, 宽或高不大于 0 时为 null
     */
    public static Bitmap createGradientBitmap(int width, int height, int startColor, int endColor,
                                              GradientDrawable.Orientation orientation) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        // setBounds gives the gradient the bitmap's extent. Without it the drawable would have
        // empty bounds and draw nothing.
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Drawable 转 Bitmap; BitmapDrawable 直接取其 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned without copying, so the caller shares it with the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colors, report -1 and are rendered at
        // 1×1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 压缩为不超过 maxBytes 字节的 JPEG 数据(微信缩略图限制 32K): 先降质量, 仍超出时缩小尺寸
     */
    public static byte[] compressBitmapToBytes(Bitmap bitmap, long maxBytes) {
        if (bitmap == null) {
            return null;
        }
        Bitmap current = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            // Tries JPEG qualities 100, 90, …, 10, which is ten encodes per size, and returns the
            // first output within maxBytes.
            for (int quality = 100; quality >= 10; quality -= 10) {
                out.reset();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxBytes) {
                    return out.toByteArray();
                }
            }
            // If quality alone is not enough, each side shrinks to three quarters and the quality
            // sweep repeats. For example, 400×400 becomes 300×300 and then 225×225.
            int w = current.getWidth() * 3 / 4;
            int h = current.getHeight() * 3 / 4;
            // Once a side would fall below one pixel, the last quality-10 output is returned even
            // though it exceeds maxBytes.
            if (w < 1 || h < 1) {
                return out.toByteArray();
            }
            current = Bitmap.createScaledBitmap(current, w, h, true);
        }
    }

    /**
     * 把图片以 JPEG 存到系统相册, 返回其 content Uri 字符串, 失败为 null
     */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri;
        try {
            // The insert creates the MediaStore row before any bytes are written. Failures such as
            // a missing permission surface as runtime exceptions.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LogUtils.error(TAG, "insert image failed: " + e);
            return null;
        }
        if (uri == null) {
            return null;
        }
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(uri);
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // Deleting the row when writing fails keeps an empty entry out of the gallery.
                context.getContentResolver().delete(uri, null, null);
                return null;
            }
            out.flush();
            return uri.toString();
        } catch (IOException e) {
            LogUtils.error(TAG, "save image failed: " + e);
            context.getContentResolver().delete(uri, null, null);
            return null;
        } finally {
            closeQuietly(out);
        }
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
}
