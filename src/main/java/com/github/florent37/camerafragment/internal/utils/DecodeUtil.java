/*
 * Extracts a rectangle from a camera frame and decodes a barcode in it with ZXing.
 * decodeQRCodeWithPixels turns the first plane of an Image into a Bitmap. decodeQRCodeInRegion
 * rotates that Bitmap to the display orientation and copies the region's ARGB pixels into a
 * luminance source. decodeQRCodeWithBinaryBitmap then runs a MultiFormatReader on the binarized
 * result. A null result means no usable frame or pixels, while an empty string means the reader
 * found nothing.
 */
package com.github.florent37.camerafragment.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import camera.scan.image.bitmap.util.rotate.BitmapRotator;

import java.nio.ByteBuffer;

public class DecodeUtil {
    public static String decodeQRCodeInRegion(int displayOrientation, int left, int top, int regionWidth, int regionHeight, Bitmap rawBitmap) {
        Bitmap rotateBitmap = BitmapRotator.rotate(rawBitmap, displayOrientation);
        if (rotateBitmap == null) {
            return null;
        }
        // Clamp the scan region to the bitmap bounds
        int width = Math.min(rotateBitmap.getWidth(), regionWidth);
        // For a rotated 1080x1920 bitmap and a 1200x800 region, width becomes 1080 and height 800,
        // giving an 864000-entry pixel array.
        int height = Math.min(rotateBitmap.getHeight(), regionHeight);
        int[] pixels = new int[width * height];
        Log.i("jyj", "bitmapWidth=" + rotateBitmap.getWidth() + "\nbitmapHeight=" + rotateBitmap.getHeight() + "\nscanLeft=" + left + "\nscanTop=" + top + "\nscanWidth=" + width + "\nscanHeight=" + height + "\n");
        // Only the size is clamped, not the offsets, so left plus width and top plus height must
        // lie inside the rotated bitmap or getPixels throws.
        rotateBitmap.getPixels(pixels, 0, width, left, top, width, height);
        // A zero width or height gives an empty array, and the method returns null without
        // decoding.
        if (pixels.length > 0) {
            return decodeQRCodeWithBinaryBitmap(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        }
        return null;
    }

    public static String decodeQRCodeWithBinaryBitmap(BinaryBitmap binaryBitmap) {
        if (binaryBitmap != null) {
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            try {
                // decodeWithState tries every format the reader supports, not only QR, and any
                // failure, including finding no code, becomes "".
                return multiFormatReader.decodeWithState(binaryBitmap).toString();
            } catch (Exception e) {
                return "";
            } finally {
                // The reset runs whether decoding succeeded or threw.
                multiFormatReader.reset();
            }
        }
        return "";
    }

    public static String decodeQRCodeWithPixels(Image image, int displayOrientation, int left, int top, int regionWidth, int regionHeight) {
        String result = null;
        if (image != null) {
            try {
                // Only the first plane is read and handed to BitmapFactory, so this path suits
                // compressed frames such as JPEG, where that plane holds the whole encoded image.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                if (buffer != null && buffer.remaining() > 0) {
                    byte[] data = new byte[buffer.remaining()];
                    buffer.get(data);
                    result = decodeQRCodeInRegion(displayOrientation, left, top, regionWidth, regionHeight, BitmapFactory.decodeByteArray(data, 0, data.length));
                }
            } catch (Exception e) {
                // Any exception is logged and the method returns null.
                e.printStackTrace();
            }
        }
        return result;
    }
}
