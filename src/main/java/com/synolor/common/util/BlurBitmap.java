/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur. On API 19 and above it returns a new
 * bitmap and leaves the input bitmap unchanged.
 */
package com.synolor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 模糊图片工具类
 */
public class BlurBitmap {


    /**
     * 使用RenderScript对图片进行模糊处理，SDK 19以下直接返回原图
     * @param context
     * @param image
     * @param radius
     * @return 模糊后的Bitmap
     */
    public static Bitmap blur(Context context, Bitmap image, float radius) {
        if (Build.VERSION.SDK_INT < 19) {
            return image;
        }
        Bitmap handleBitmap = image;
        // 拷贝一份专门用于模糊处理
        Bitmap outBitmap = handleBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap inputBitmap = Bitmap.createBitmap(outBitmap);

        RenderScript renderScript = RenderScript.create(context);

        // U8_4 matches ARGB_8888's four 8-bit channels per pixel.
        ScriptIntrinsicBlur blurIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation in = Allocation.createFromBitmap(renderScript, outBitmap);

        Allocation out = Allocation.createFromBitmap(renderScript, inputBitmap);

        // ScriptIntrinsicBlur only accepts a radius greater than 0 and at most 25, and throws for
        // other values.
        blurIntrinsic.setRadius(radius);

        blurIntrinsic.setInput(in);

        blurIntrinsic.forEach(out);

        out.copyTo(inputBitmap);

        // Each call creates its own RenderScript context, so every native object made here is
        // destroyed before returning.
        in.destroy();
        out.destroy();
        blurIntrinsic.destroy();
        renderScript.destroy();

        return inputBitmap;
    }



}
