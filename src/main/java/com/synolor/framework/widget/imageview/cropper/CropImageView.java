/*
 * Renders a bitmap scaled to fit inside the padded view, with a crop rectangle kept in view
 * coordinates. The user moves the rectangle by dragging its interior or resizes it from its four
 * corners. layoutImage derives imageRect from the bitmap and view size and then resetCropRect
 * places the crop; getCroppedImage maps the crop back into bitmap pixels. Loads and saves run on
 * new threads and post their results to a main-thread Handler. A load result is dropped if
 * loadVersion has moved on, and both load and save results are dropped after release.
 */
package com.synolor.framework.widget.imageview.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synolor.framework.util.ImageUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 裁剪视图: 居中显示图片, 上面一个可拖动(整体移动)、可拉四角缩放的裁剪框, 框外变暗.
 * 可固定裁剪框宽高比. 图片的加载和裁剪结果的保存都在后台线程进行, 结果回到主线程通知.
 */
public class CropImageView extends View {

    /**
     * 图片加载完成(成功时 error 为 null)
     */
    public interface OnImageLoadCompleteListener {
        /**
         * Called through the main-thread handler. If decoding yields no bitmap, the previously
         * shown bitmap stays in place.
         */
        void onImageLoadComplete(CropImageView view, Uri uri, Exception error);
    }

    /**
     * 裁剪保存完成
     */
    public interface OnCropCompleteListener {
        /**
         * Early failures arrive synchronously inside saveCroppedImageAsync. Write results arrive
         * later through the main-thread handler.
         */
        void onCropComplete(CropImageView view, CropResult result);
    }

    /**
     * 裁剪结果: 成功时有裁剪后的图片和保存位置, 失败时有错误
     */
    public static class CropResult {
        /**
         * Set on write failures too, so a caller can still show the crop when error is non-null.
         * It is null only when cropping itself failed.
         */
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        public CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * 保存位置, 失败时为 null
         */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    /** 加载图片时的最大边长, 防止超大图片占满内存 */
    private static final int MAX_DECODE_SIZE = 2048;

    /**
     * findTouchMode picks the mode at ACTION_DOWN and it holds until the gesture ends. TOUCH_MOVE
     * drives moveCrop, and the four corner modes drive resizeCrop.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;

    /**
     * Background threads hand their results to the main looper through this handler, so the view's
     * fields are updated on the UI thread when results arrive.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drawn scaled into imageRect. getCroppedImage reads from its own pixels, not from the scaled
     * display.
     */
    private Bitmap bitmap;
    /** 图片在视图中的显示区域 */
    private final RectF imageRect = new RectF();
    /** 裁剪框, 视图坐标, 总在 imageRect 内 */
    private final RectF cropRect = new RectF();

    private boolean fixedAspectRatio;
    /**
     * Defaults to 1:1. Read only while fixedAspectRatio is true, in resetCropRect and resizeCrop.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    /**
     * Used for both the corner hit distance and the length of the corner marks: 24dp, for example
     * 72px at density 3.
     */
    private final float touchRadius;
    /**
     * Lower bound applied to the dragged width and height before any aspect ratio is imposed:
     * 40dp, for example 120px at density 3.
     */
    private final float minCropSize;
    private int touchMode = TOUCH_NONE;
    /**
     * Previous event position, so ACTION_MOVE can turn successive positions into per-event deltas.
     */
    private float lastX;
    private float lastY;

    /** 每次加载/保存递增, 用于丢弃过期的后台结果 */
    private int loadVersion;
    /**
     * Set by release and never cleared. Posted results check it before touching the view.
     */
    private boolean released;

    private OnImageLoadCompleteListener imageLoadListener;
    private OnCropCompleteListener cropCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All sizes are given in dp and multiplied by density once here.
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minCropSize = 40 * density;
        // An alpha of 0x99 is about 60% opaque black, laid over the area outside the crop.
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    public void setOnSetImageUriCompleteListener(OnImageLoadCompleteListener listener) {
        imageLoadListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropCompleteListener listener) {
        cropCompleteListener = listener;
    }

    /**
     * Switching the mode throws away any crop the user adjusted and recomputes it from imageRect.
     */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetCropRect();
        invalidate();
    }

    /**
     * 裁剪框宽高比 x:y, 两者都为正数时才生效
     */
    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            return;
        }
        aspectRatioX = x;
        aspectRatioY = y;
        // Without a fixed ratio, the new values are only stored and the current crop stays as it
        // is.
        if (fixedAspectRatio) {
            resetCropRect();
            invalidate();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Bumping loadVersion makes a pending setImageUriAsync result stale, so a late decode
        // cannot replace this bitmap.
        loadVersion++;
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * 后台加载图片(file 或 content Uri), 完成后显示并通知 OnImageLoadCompleteListener
     */
    public void setImageUriAsync(final Uri uri) {
        // Captures this load's version. A later load, setImageBitmap or release increments
        // loadVersion, and then this result is discarded.
        final int version = ++loadVersion;
        // The thread holds the application context rather than the view's own context.
        final Context appContext = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Exception error = null;
                try {
                    decoded = ImageUtil.getBitmapFromUriWithException(appContext, uri, MAX_DECODE_SIZE, MAX_DECODE_SIZE);
                } catch (Exception | OutOfMemoryError e) {
                    error = e instanceof Exception ? (Exception) e : new Exception(e);
                }
                final Bitmap result = decoded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released || version != loadVersion) {
                            return;
                        }
                        // A failed decode leaves the current bitmap and crop untouched, but the
                        // listener is still notified.
                        if (result != null) {
                            bitmap = result;
                            layoutImage();
                            invalidate();
                        }
                        if (imageLoadListener != null) {
                            imageLoadListener.onImageLoadComplete(CropImageView.this, uri, failure);
                        }
                    }
                });
            }
        }, "CropImageLoad").start();
    }

    /**
     * 裁剪框内的图片(原图像素), 没有图片时为 null
     */
    public Bitmap getCroppedImage() {
        // Before the first layout imageRect is empty, so this also returns null then.
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return null;
        }
        // One scale serves both axes because imageRect keeps the bitmap's aspect ratio. Example: a
        // 2000px-wide bitmap shown 1000px wide gives scale 2, so a crop edge 150px right of
        // imageRect.left maps to pixel column 300.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // Clamping right and bottom to at least left + 1 and top + 1 keeps the width and height
        // passed to createBitmap positive, even for a degenerate crop.
        int right = clamp(Math.round((cropRect.right - imageRect.left) * scale), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((cropRect.bottom - imageRect.top) * scale), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * 裁剪并在后台以 JPEG 保存到 saveUri, 完成后通知 OnCropCompleteListener
     */
    public void saveCroppedImageAsync(final Uri saveUri) {
        final Bitmap cropped;
        try {
            // Cropping runs on the calling thread; only the JPEG write moves to the background
            // thread.
            cropped = getCroppedImage();
        } catch (OutOfMemoryError e) {
            // Reported synchronously, before any thread is started.
            notifyCrop(new CropResult(null, null, new Exception(e)));
            return;
        }
        if (cropped == null) {
            notifyCrop(new CropResult(null, null, new IllegalStateException("no image")));
            return;
        }
        final Context appContext = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CropResult result;
                OutputStream out = null;
                try {
                    // openOutputStream can return null, and that case is treated like a failed
                    // compress.
                    out = appContext.getContentResolver().openOutputStream(saveUri);
                    // Always written as JPEG at quality 90, whatever the target Uri names.
                    if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("write failed: " + saveUri);
                    }
                    out.flush();
                    result = new CropResult(cropped, saveUri, null);
                } catch (Exception e) {
                    // On failure the result keeps the cropped bitmap but has a null uri.
                    result = new CropResult(cropped, null, e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                            // Ignore.
                        }
                    }
                }
                final CropResult finalResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only released is checked here, so a save that finishes after a new image
                        // has loaded is still delivered.
                        if (!released) {
                            notifyCrop(finalResult);
                        }
                    }
                });
            }
        }, "CropImageSave").start();
    }

    private void notifyCrop(CropResult result) {
        if (cropCompleteListener != null) {
            cropCompleteListener.onCropComplete(this, result);
        }
    }

    /**
     * 页面销毁时调用: 丢弃未完成的后台结果, 不再通知监听
     */
    public void release() {
        // Incrementing loadVersion fails the version check of any load still in flight.
        // removeCallbacksAndMessages drops results already queued, and released blocks any result
        // posted after this.
        released = true;
        loadVersion++;
        mainHandler.removeCallbacksAndMessages(null);
        imageLoadListener = null;
        cropCompleteListener = null;
        bitmap = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change lays the image out again and resets any crop the user adjusted.
        layoutImage();
    }

    /**
     * 图片按比例居中缩放进视图, 裁剪框重置
     */
    private void layoutImage() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            imageRect.setEmpty();
            cropRect.setEmpty();
            return;
        }
        // Example: 1000x1000 of content space and a 2000x1000 bitmap give scale min(0.5, 1.0) =
        // 0.5. The image is shown at 1000x500 with a top offset of 250 plus padding.
        float scale = Math.min(viewWidth / (float) bitmap.getWidth(), viewHeight / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - w) / 2f;
        float top = getPaddingTop() + (viewHeight - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        resetCropRect();
    }

    /**
     * 裁剪框: 不固定比例时为整张图片, 固定比例时为图片内最大的该比例居中矩形
     */
    private void resetCropRect() {
        if (imageRect.isEmpty()) {
            return;
        }
        if (!fixedAspectRatio) {
            cropRect.set(imageRect);
            return;
        }
        // Example: 16:9 on a 900x900 imageRect gives w 900 and h 506.25, which fits. 1:2 gives h
        // 1800, which is too tall, so h becomes 900 and w 450.
        float ratio = aspectRatioX / (float) aspectRatioY;
        float w = imageRect.width();
        float h = w / ratio;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h * ratio;
        }
        float left = imageRect.centerX() - w / 2f;
        float top = imageRect.centerY() - h / 2f;
        cropRect.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        // The whole bitmap is scaled into imageRect, and the dimming and frame are drawn over it
        // afterwards.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), imageRect, bitmapPaint);
        // 框外变暗
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        // The top and bottom bands span the full image width, while the side bands cover only the
        // crop's height, so no two bands overlap.
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
        // The corner marks reuse touchRadius as their length, so each mark shows how far the grab
        // zone reaches inward from its corner.
        float len = touchRadius;
        drawCorner(canvas, cropRect.left, cropRect.top, len, len);
        drawCorner(canvas, cropRect.right, cropRect.top, -len, len);
        drawCorner(canvas, cropRect.left, cropRect.bottom, len, -len);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -len, -len);
    }

    /**
     * The signs of dx and dy point each mark's two arms inward from its corner.
     */
    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dy, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there is nothing to crop lets the touch go to views underneath or
        // the parent.
        if (!isEnabled() || bitmap == null || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = findTouchMode(x, y);
                lastX = x;
                lastY = y;
                // Only a hit on the crop claims the gesture and stops the parent from intercepting
                // it. A touch outside the crop returns false, so this view gets no further events
                // from that gesture.
                if (touchMode != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchMode != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                // A move uses per-event deltas, while a corner drag uses the absolute finger
                // position measured against the fixed opposite corner.
                if (touchMode == TOUCH_MOVE) {
                    moveCrop(x - lastX, y - lastY);
                } else if (touchMode != TOUCH_NONE) {
                    resizeCrop(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the parent's interception block on both up and cancel keeps a
                // cancelled drag from leaving the parent blocked.
                touchMode = TOUCH_NONE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return touchMode != TOUCH_NONE;
        }
    }

    private int findTouchMode(float x, float y) {
        // Corners are tested before the interior, so a touch near a corner resizes rather than
        // moves. On a crop smaller than twice touchRadius the zones overlap, and the first match
        // in this order wins.
        if (near(x, y, cropRect.left, cropRect.top)) {
            return TOUCH_LEFT_TOP;
        }
        if (near(x, y, cropRect.right, cropRect.top)) {
            return TOUCH_RIGHT_TOP;
        }
        if (near(x, y, cropRect.left, cropRect.bottom)) {
            return TOUCH_LEFT_BOTTOM;
        }
        if (near(x, y, cropRect.right, cropRect.bottom)) {
            return TOUCH_RIGHT_BOTTOM;
        }
        return cropRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit zone is a square of side 2 × touchRadius centred on the point.
        return Math.abs(x - px) <= touchRadius && Math.abs(y - py) <= touchRadius;
    }

    private void moveCrop(float dx, float dy) {
        // The delta is clamped so the crop cannot cross imageRect. For example, with 10px of room
        // on the right, a drag of dx = 30 becomes 10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * 拖动一个角: 对角固定, 拖动的角限制在图片内且框不小于最小尺寸; 固定比例时按宽度定高度
     */
    private void resizeCrop(float x, float y) {
        boolean left = touchMode == TOUCH_LEFT_TOP || touchMode == TOUCH_LEFT_BOTTOM;
        boolean top = touchMode == TOUCH_LEFT_TOP || touchMode == TOUCH_RIGHT_TOP;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float maxW = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // Example: with a left-side corner, the anchor at x = 100 and imageRect.left at 0, maxW is
        // 100. A finger at x = -20 gives |x - anchor| = 120, which is clamped to 100.
        float w = Math.max(minCropSize, Math.min(maxW, Math.abs(x - anchorX)));
        float h = Math.max(minCropSize, Math.min(maxH, Math.abs(y - anchorY)));
        // Height follows width. If that height exceeds the room available, height is capped and
        // width is recomputed from it.
        if (fixedAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        // The crop always extends from the anchor toward the dragged corner's side, even if the
        // finger has crossed past the anchor, because the size comes from an absolute distance.
        float l = left ? anchorX - w : anchorX;
        float t = top ? anchorY - h : anchorY;
        cropRect.set(l, t, l + w, t + h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
