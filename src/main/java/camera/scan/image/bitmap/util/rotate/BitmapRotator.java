package camera.scan.image.bitmap.util.rotate;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a camera frame upright before a code is searched in it.
 */
public class BitmapRotator {

    /**
     * Returns the bitmap turned clockwise by degrees, the same bitmap when no turn is needed, and
     * null for a null bitmap or one that cannot be turned.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }
}
