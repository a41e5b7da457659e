package com.synolor.framework.widget.touchview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * <pre>
 *     desc   : 同步手势动作
 * </pre>
 */
open class SyncImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var actionState: ImageActionState? = null
    private var imageReady: Boolean = false
    private var pendingZoom: ZoomVariables? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var baseWidth: Float = 0.toFloat()
    private var baseHeight: Float = 0.toFloat()
    private var syncData: SyncImageData? = null
    private var zoomAnimator: Runnable? = null

    //Height of the image at the current zoom
    private val imageHeight: Float
        get() = baseHeight * currentZoom

    //Width of the image at the current zoom
    private val imageWidth: Float
        get() = baseWidth * currentZoom

    private val imageMatrix: Matrix = Matrix()
    private val matrixCopy: Matrix = Matrix()
    private val matrixValues: FloatArray = FloatArray(9)
    var currentZoom: Float = 1f
        private set
    var currentRotate: Float = 0f
        private set
    /**
     * Image centre as a fraction of view width and height; (0.5, 0.5) means centred.
     */
    val currentCenterRatio: PointF = PointF(0.5f, 0.5f)
    private var scaleType: ScaleType? = null
    private var drawn: Boolean = false

    init {

        // The initializer above has just set this to null, so the fitting mode always starts as
        // FIT_CENTER.
        if (scaleType == null)
            scaleType = ScaleType.FIT_CENTER
        setImageMatrix(imageMatrix)
        // ImageView gets MATRIX so it draws with imageMatrix, while the scaleType field keeps the
        // fitting mode used by updateBaseMatrix.
        setScaleType(ScaleType.MATRIX)
        setState(ImageActionState.NONE)
        drawn = false
    }

    private fun setState(imageActionState: ImageActionState) {
        this.actionState = imageActionState
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun postCompat(runnable: Runnable) {
        // On API 16 and up the runnable runs on the next animation frame. Older versions wait 16
        // ms, about one 60 Hz frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable)
        } else {
            postDelayed(runnable, 16L)
        }
    }

    //Reset all transformations and then apply them to the given image
    //This function is used to calculate the new base* variables and to center the image
    //whenever it's set or changed in size or ScaleType
    fun updateBaseMatrix() {
        val drawable = drawable ?: return  //Can't do anything without the image
        if (drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0)
            return
        // Overridden setters can run from the superclass constructor before this field is
        // assigned, so it can still be null here.
        if (imageMatrix == null)
            return

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Before onSizeChanged the view size is 0, which gives scale 0 and a zero base size.
        var scaleX = viewWidth.toFloat() / drawableWidth
        var scaleY = viewHeight.toFloat() / drawableHeight
        when (scaleType) {
            ScaleType.CENTER -> {
                scaleX = 1f
                scaleY = 1f
            }
            ScaleType.CENTER_CROP -> {
                scaleX = Math.max(scaleX, scaleY)
                scaleY = scaleX
            }
            ScaleType.CENTER_INSIDE -> {
                // CENTER_INSIDE only shrinks: the scale is capped at 1.
                scaleX = Math.min(1f, Math.min(scaleX, scaleY))
                scaleY = scaleX
            }
            ScaleType.FIT_CENTER, ScaleType.FIT_START, ScaleType.FIT_END -> {
                scaleX = Math.min(scaleX, scaleY)
                scaleY = scaleX
            }
            // Set the scale to ScaleX,ScaleY, i.e MScaleType.FIT_XY
            ScaleType.FIT_XY -> {}
            else -> {}
        }

        // Example: a 1000x500 view with a 200x200 FIT_CENTER drawable gives scale 2.5, base
        // 500x500, spare space 500 and 0, and a translation of (250, 0). With CENTER_CROP the
        // spare space is negative, so the overflow is centred.
        val redundantXSpace = viewWidth - scaleX * drawableWidth
        val redundantYSpace = viewHeight - scaleY * drawableHeight
        baseWidth = viewWidth - redundantXSpace
        baseHeight = viewHeight - redundantYSpace

        imageMatrix.setScale(scaleX, scaleY)

        currentZoom = 1f
        when (scaleType) {
            ScaleType.FIT_START -> {
                imageMatrix.postTranslate(0f, 0f)
            }
            ScaleType.FIT_END -> {
                imageMatrix.postTranslate(redundantXSpace, redundantYSpace)
            }
            else -> imageMatrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2)
        }

        currentRotate = 0f
        currentCenterRatio.x = 0.5f
        currentCenterRatio.y = 0.5f

        super.setImageMatrix(imageMatrix)
    }

    override fun getScaleType(): ScaleType {
        // Returns the fitting mode, never the MATRIX type handed to ImageView.
        return scaleType!!
    }

    /**
     * Marks the view as drawn and applies a zoom that was requested before the first draw
     */
    public override fun onDraw(canvas: Canvas) {
        // drawn is set before replaying, so setZoom applies the pending zoom instead of queuing it
        // again.
        drawn = true
        imageReady = true
        if (pendingZoom != null) {
            setZoom(
                pendingZoom!!.scale,
                pendingZoom!!.focusX,
                pendingZoom!!.focusY,
                pendingZoom!!.scaleType,
                pendingZoom!!.rotate
            )
            pendingZoom = null
        }
        super.onDraw(canvas)
    }

    fun resolveMeasureSize(modeSpace: Int, size: Int, drawableSize: Int): Int {
        var result = size
        // EXACTLY keeps the given size. UNSPECIFIED uses the drawable size, and AT_MOST uses the
        // smaller of the two.
        return when (modeSpace) {
            MeasureSpec.UNSPECIFIED -> {
                result = drawableSize
                result
            }
            MeasureSpec.AT_MOST -> {
                result = Math.min(drawableSize, size)
                result
            }
            else -> result
        }

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) {
            setMeasuredDimension(0, 0)

        } else {
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight
            var widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val widthModeSpec = MeasureSpec.getMode(widthMeasureSpec)
            var heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val heightModeSpec = MeasureSpec.getMode(heightMeasureSpec)

            widthSize = resolveMeasureSize(widthModeSpec, widthSize, drawableWidth)
            heightSize = resolveMeasureSize(heightModeSpec, heightSize, drawableHeight)
            setMeasuredDimension(
                widthSize - paddingLeft - paddingRight,
                heightSize - paddingTop - paddingBottom
            )
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        updateBaseMatrix()
    }

    /**
     * Resets the current image transformations but keeps the current drawable
     */
    fun resetZoom() {
        // These fields are also reset here because updateBaseMatrix returns early when there is no
        // usable drawable.
        currentZoom = 1f
        currentRotate = 0f
        currentCenterRatio.x = 0.5f
        currentCenterRatio.y = 0.5f
        updateBaseMatrix()
    }

    /**
     * Resets the current image transformations but keeps the current drawable,
     * do the transition animation
     */
    fun resetZoomAnimated() {
        setZoomAnimated(1f, 0.5f, 0.5f, 0f)
    }

    override fun setImageBitmap(bm: Bitmap) {
        // updateBaseMatrix runs after super so the base size comes from the new drawable.
        // imageReady stays false until the next draw.
        imageReady = false
        super.setImageBitmap(bm)
        updateBaseMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        imageReady = false
        super.setImageDrawable(drawable)
        updateBaseMatrix()
    }

    override fun setImageResource(resId: Int) {
        imageReady = false
        super.setImageResource(resId)
        updateBaseMatrix()
    }

    override fun setImageURI(uri: Uri?) {
        imageReady = false
        super.setImageURI(uri)
        updateBaseMatrix()
    }

    override fun setScaleType(type: ScaleType) {
        // MATRIX goes straight to ImageView. Any other type only changes the fitting mode; before
        // the first draw, onSizeChanged builds the matrix.
        if (type == ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX)
        } else {
            scaleType = type
            if (drawn) {
                updateBaseMatrix()
            }
        }
    }

    /**
     * Set's the current zoom over the center of the view.
     * This method won't take into account left and top padding.
     *
     * @param scale  zoom
     * @param rotate rotate angle
     */
    fun setZoom(scale: Float, rotate: Float) {
        setZoom(scale, 0.5f, 0.5f, rotate)
    }

    /**
     * Set's the current zoom over the given focus point. With a transition animation.
     * This method won't take into account left and top padding. Positions are given as ratios of the view size.
     *
     * @param scale scale
     * @param focusX focusX
     * @param focusY focusY
     * @param rotate rotate angle
     */
    fun setZoomAnimated(scale: Float, focusX: Float, focusY: Float, rotate: Float) {
        // Uses a fixed 400 ms animation.
        setZoomAnimated(scale, focusX, focusY, 400, rotate)
    }

    /**
     * sync gesture transformations
     *
     * @param syncimageData syncData
     */
    fun syncImage(syncimageData: SyncImageData?) {
        // A newer state replaces any zoom animation still running.
        removeCallbacks(zoomAnimator)
        //check params
        if (syncimageData == null || drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) {
            syncData = null
            resetZoom()
            return
        }
        //没有上一次的同步数据,直接显示
        if (this.syncData == null) {
            // The first data received is applied without animation, whatever its action.
            setZoom(
                syncimageData.scale,
                syncimageData.centerXRatio,
                syncimageData.centerYRatio,
                syncimageData.angle
            )
            //按操作类型 ACTION_RESET,ACTION_SCALE,ACTION_DRAG，ACTION_ROTATE 同步
        } else {
            when {
                syncimageData.action == SyncImageData.ACTION_DRAG ->
                    setZoom(
                        syncimageData.scale,
                        syncimageData.centerXRatio,
                        syncimageData.centerYRatio,
                        syncimageData.angle
                    )
                syncimageData.action == SyncImageData.ACTION_SCALE -> {

                    // Scale is animated only when the angle already matches. Otherwise the new
                    // state is applied at once.
                    if (syncimageData.angle != this.currentRotate) {// 角度不同时直接设置
                        setZoom(
                            syncimageData.scale,
                            syncimageData.centerXRatio,
                            syncimageData.centerYRatio,
                            syncimageData.angle
                        )
                    } else {// 角度相同时做缩放动画

                        setZoomAnimated(
                            syncimageData.scale,
                            syncimageData.centerXRatio,
                            syncimageData.centerYRatio,
                            syncimageData.angle
                        )
                    }
                }
                syncimageData.action == SyncImageData.ACTION_ROTATE -> setZoomAnimated(
                    syncimageData.scale,
                    syncimageData.centerXRatio,
                    syncimageData.centerYRatio,
                    syncimageData.angle
                )
                // The data's scale, centre and angle are ignored; the image animates back to its
                // base state.
                syncimageData.action == SyncImageData.ACTION_RESET -> resetZoomAnimated()
            }
        }
        // Kept so that later calls apply by action instead of jumping.
        this.syncData = syncimageData
    }

    /**
     * Set's the current zoom over the given focus point.
     * This method won't take into account left and top padding. Positions are given as ratios of the view size.
     *
     * @param scale  scale
     * @param focusX focusX
     * @param focusY focusY
     * @param rotate rotate angle
     */
    fun setZoom(scale: Float, focusX: Float, focusY: Float, rotate: Float) {
        setZoom(scale, focusX, focusY, scaleType, rotate)
    }

    /**
     * Set's the current zoom over the given focus point.
     * This method won't take into account left and top padding. Positions are given as ratios of the view size.
     * It goes from current zoom to the specified one using a transition animation.
     *
     * @param scale      scale
     * @param focusX     focusX
     * @param focusY     focusY
     * @param durationMs durationMs
     * @param rotate     rotate angle
     */
    fun setZoomAnimated(scale: Float, focusX: Float, focusY: Float, durationMs: Int, rotate: Float) {
        removeCallbacks(zoomAnimator)
        zoomAnimator = ZoomAnimator(scale, PointF(focusX, focusY), durationMs, rotate)
        postCompat(zoomAnimator!!)
    }

    fun setZoom(
        scale: Float, focusX: Float, focusY: Float,
        scaleType: ScaleType?, rotate: Float
    ) {
        // Before the first draw the request is stored, and a later call replaces it.
        if (!drawn) {
            pendingZoom = ZoomVariables(scale, focusX, focusY, scaleType, rotate)
            return
        }
        if (scaleType != this.scaleType) {
            setScaleType(scaleType!!)
        }
        // Rebuilding the base matrix makes imageWidth and imageHeight the zoom-1 sizes used below.
        resetZoom()
        imageMatrix.getValues(matrixValues)
        // Puts the image centre at the focus ratio. Example: view width 1000, image width 500,
        // focusX 0.5 gives a translation of 250 and centre x 500.
        matrixValues[Matrix.MTRANS_X] = focusX * viewWidth - imageWidth / 2
        matrixValues[Matrix.MTRANS_Y] = focusY * viewHeight - imageHeight / 2
        imageMatrix.setValues(matrixValues)
        val centerX = matrixValues[Matrix.MTRANS_X] + imageWidth / 2
        val centerY = matrixValues[Matrix.MTRANS_Y] + imageHeight / 2
        currentCenterRatio.x = centerX / viewWidth
        currentCenterRatio.y = centerY / viewHeight
        // Rotation and scale both pivot on the image centre, so the centre stays on the focus
        // point.
        imageMatrix.postRotate(rotate, centerX, centerY)
        currentRotate = rotate
        imageMatrix.postScale(scale, scale, centerX, centerY)
        // Set only after imageWidth and imageHeight have been read, because they would otherwise
        // include the new zoom.
        currentZoom = scale
        setImageMatrix(imageMatrix)
    }

    /**
     * Each frame reapplies setZoom from a linear blend of the start state, captured at creation,
     * and the target state.
     */
    private inner class ZoomAnimator(scale: Float, position: PointF, durationMs: Int, rotate: Float) :
        Runnable {
        private val startTime: Long
        private val startZoom: Float
        private val startCenter: PointF
        private val targetZoom: Float
        private val targetCenter: PointF
        private val startRotate: Float
        private val targetRotate: Float
        private val durationMs: Int
        private val interpolator = LinearInterpolator()


        val interpolatedProgress: Float
            get() {
                var progress = (System.currentTimeMillis() - startTime).toFloat() / durationMs
                // Clamped so the last frame lands exactly on the target and stops reposting.
                progress = Math.min(1f, progress)
                return interpolator.getInterpolation(progress)
            }

        init {
            setState(ImageActionState.ANIMATE_ZOOM)
            startTime = System.currentTimeMillis()
            startZoom = currentZoom
            targetZoom = scale
            this.durationMs = durationMs
            startCenter = PointF(currentCenterRatio.x, currentCenterRatio.y)
            targetCenter = position
            startRotate = currentRotate
            targetRotate = rotate
        }

        override fun run() {
            val t = interpolatedProgress
            // Example: start zoom 1, target 3, t 0.5 gives 2. The angle blends in plain degrees,
            // so 350 to 10 turns back through 340 degrees.
            val deltaZoom = startZoom + t * (targetZoom - startZoom)
            val deltaX = startCenter.x + t * (targetCenter.x - startCenter.x)
            val deltaY = startCenter.y + t * (targetCenter.y - startCenter.y)
            val deltaRotate = startRotate + t * (targetRotate - startRotate)
            setZoom(deltaZoom, deltaX, deltaY, deltaRotate)
            if (t < 1f) {
                postCompat(this)
            } else {
                setState(ImageActionState.NONE)
            }
        }


    }

    companion object

}
