/*
 * Converts NV21 camera frames to Bitmaps in two ways. The first uses a RenderScript YUV-to-RGB
 * intrinsic that reuses its allocations across calls. The second compresses the frame to JPEG and
 * decodes it back. The RenderScript context and script are created once in the constructor, and
 * the first nv21ToBitmap call sizes the input and output allocations, which later calls keep.
 */
package com.github.florent37.camerafragment.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NV21ToBitmapUtil {
    public Allocation inputAllocation;
    public Type.Builder inputTypeBuilder;
    public Allocation outputAllocation;
    public Type.Builder outputTypeBuilder;
    public RenderScript renderScript;
    public ScriptIntrinsicYuvToRGB yuvToRgbScript;

    public NV21ToBitmapUtil(Context context) {
        this.renderScript = RenderScript.create(context);
        this.yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(this.renderScript, Element.U8_4(this.renderScript));
    }

    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        // The allocations are built only on the first call, from that call's array length and
        // size, so later frames must have the same dimensions; for example, a 640x480 NV21 frame
        // is 640*480*3/2 = 460800 bytes.
        if (this.inputTypeBuilder == null) {
            this.inputTypeBuilder = new Type.Builder(this.renderScript, Element.U8(this.renderScript)).setX(nv21.length);
            this.inputAllocation = Allocation.createTyped(this.renderScript, this.inputTypeBuilder.create(), 1);
            this.outputTypeBuilder = new Type.Builder(this.renderScript, Element.RGBA_8888(this.renderScript)).setX(width).setY(height);
            this.outputAllocation = Allocation.createTyped(this.renderScript, this.outputTypeBuilder.create(), 1);
        }
        // copyFrom needs nv21.length to equal the length fixed on the first call.
        this.inputAllocation.copyFrom(nv21);
        this.yuvToRgbScript.setInput(this.inputAllocation);
        this.yuvToRgbScript.forEach(this.outputAllocation);
        // A new Bitmap is made on each call, so returned bitmaps do not share pixels with later
        // frames.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.outputAllocation.copyTo(resultBitmap);
        return resultBitmap;
    }

    public Bitmap nv21ToBitmapNew(byte[] nv21, int width, int height) {
        Bitmap resultBitmap = null;
        try {
            YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 80 makes this path lossy, and it costs one encode and one decode per frame.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, out);
            byte[] imageBytes = out.toByteArray();
            resultBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            out.close();
            return resultBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return resultBitmap;
        }
    }
}
