package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stands in for the CropImageView of the SmartCropper library (me.pqpo.smartcropperlib), which no
 * registry serves. It shows the picture with a four-corner crop frame whose corners the user drags;
 * crop() straightens the framed quadrilateral into an upright bitmap. The frame starts on the whole
 * picture, since the library's automatic border detection is not part of this stand-in.
 */
public class CropImageView extends ImageView {

    private static final float HANDLE_RADIUS_DP = 12f;
    private static final float TOUCH_RADIUS_DP = 32f;

    private Bitmap source;
    /**
     * Corners in picture pixels: top left, top right, bottom right, bottom left.
     */
    private final PointF[] corners = new PointF[]{new PointF(), new PointF(), new PointF(), new PointF()};
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int draggedCorner = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(0x00, 0xD0, 0x78));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Shows the picture and puts the frame on its four corners.
     */
    public void setImageToCrop(Bitmap bitmap) {
        source = bitmap;
        setImageBitmap(bitmap);
        if (bitmap != null) {
            float right = bitmap.getWidth();
            float bottom = bitmap.getHeight();
            corners[0].set(0, 0);
            corners[1].set(right, 0);
            corners[2].set(right, bottom);
            corners[3].set(0, bottom);
        }
        invalidate();
    }

    /**
     * Maps the framed quadrilateral onto an upright rectangle as wide as its longer horizontal
     * edge and as tall as its longer vertical edge. Returns null while no picture is set.
     */
    public Bitmap crop() {
        Bitmap bitmap = source;
        if (bitmap == null) {
            return null;
        }
        PointF[] p = new PointF[4];
        synchronized (corners) {
            for (int i = 0; i < 4; i++) {
                p[i] = new PointF(corners[i].x, corners[i].y);
            }
        }
        int width = Math.max(1, Math.round(Math.max(distance(p[0], p[1]), distance(p[3], p[2]))));
        int height = Math.max(1, Math.round(Math.max(distance(p[0], p[3]), distance(p[1], p[2]))));
        float[] src = {p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        float[] pts = toViewPoints();
        for (int i = 0; i < 4; i++) {
            int next = (i + 1) % 4;
            canvas.drawLine(pts[2 * i], pts[2 * i + 1], pts[2 * next], pts[2 * next + 1], linePaint);
        }
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(pts[2 * i], pts[2 * i + 1], HANDLE_RADIUS_DP * density, handlePaint);
            canvas.drawCircle(pts[2 * i], pts[2 * i + 1], HANDLE_RADIUS_DP * density, linePaint);
        }
    }

    /**
     * Dragging here only moves the corner under the finger, with no magnifier, which the library
     * shows by default while a corner is dragged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = nearestCorner(event.getX(), event.getY());
                if (draggedCorner >= 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner >= 0) {
                    moveCorner(draggedCorner, event.getX(), event.getY());
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner >= 0) {
                    draggedCorner = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private float[] toViewPoints() {
        float[] pts = new float[8];
        synchronized (corners) {
            for (int i = 0; i < 4; i++) {
                pts[2 * i] = corners[i].x;
                pts[2 * i + 1] = corners[i].y;
            }
        }
        getImageMatrix().mapPoints(pts);
        for (int i = 0; i < 4; i++) {
            pts[2 * i] += getPaddingLeft();
            pts[2 * i + 1] += getPaddingTop();
        }
        return pts;
    }

    private int nearestCorner(float x, float y) {
        float[] pts = toViewPoints();
        int nearest = -1;
        float best = TOUCH_RADIUS_DP * density;
        for (int i = 0; i < 4; i++) {
            float d = (float) Math.hypot(pts[2 * i] - x, pts[2 * i + 1] - y);
            if (d <= best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * Converts the touch point back into picture pixels and keeps it inside the picture.
     */
    private void moveCorner(int index, float x, float y) {
        Matrix inverse = new Matrix();
        if (!getImageMatrix().invert(inverse)) {
            return;
        }
        float[] pt = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(pt);
        float px = Math.max(0, Math.min(source.getWidth(), pt[0]));
        float py = Math.max(0, Math.min(source.getHeight(), pt[1]));
        synchronized (corners) {
            corners[index].set(px, py);
        }
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
