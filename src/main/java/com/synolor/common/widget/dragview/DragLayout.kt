/*
 * Holds a FrameLayout that the user can drag around inside its parent, keeping it within the
 * parent's measured bounds, and can snap it to the left or right edge on release. onMeasure stores
 * the parent's size, which onTouchEvent uses on every move and release to clamp the position. A
 * touch that ends without moving at least 2 pixels is reported to OnDragClickListener as a click.
 * The attachToEdge and draggable flags come from the DragLayout styleable when attributes are
 * given; otherwise they keep their defaults.
 */
package com.synolor.common.widget.dragview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import com.synolor.common.R
import com.synolor.framework.util.ViewUtil

import kotlin.math.sqrt

class DragLayout : FrameLayout {
    /**
     * When true, releasing the finger animates the view to whichever horizontal edge is nearer.
     */
    var attachToEdge = false
    private var onDragClickListener: OnDragClickListener? = null
    var draggable = true
    var parentWidth: Int = 0
    var parentHeight: Int = 0

    /**
     * Finger position at ACTION_DOWN in this view's own coordinates, the reference point for move
     * offsets.
     */
    var downX: Float = 0.toFloat()
    var downY: Float = 0.toFloat()
    /**
     * Set on each ACTION_DOWN, flipped to true once movement passes the jitter threshold, and left
     * as it is after ACTION_UP until the next ACTION_DOWN.
     */
    var dragged: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    /**
     * Attributes are read here and in the two-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    /**
     * Compares the event's raw screen position with the view's visible rectangle in screen
     * coordinates, so the result does not depend on where the view sits inside its parent.
     */
    fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val outRect = Rect()
        view.getGlobalVisibleRect(outRect)
        return outRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }


    fun initAttributes(context: Context, attrs: AttributeSet) {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.DragLayout)
        attachToEdge = array.getBoolean(R.styleable.DragLayout_isAttach, false)
        draggable = array.getBoolean(R.styleable.DragLayout_isDraggable, true)
        array.recycle()
    }

    interface OnDragClickListener {
        fun onClick()
    }

    /**
     * Returning true for any touch inside this view takes the events from its children, so every
     * gesture over the layout goes to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isTouchInside(this, ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent is cast without a check, so a parent that is not a ViewGroup throws here. The
        // parent's measured size becomes the drag bounds.
        val container = parent as ViewGroup
        val location = IntArray(2)
        container.getLocationOnScreen(location)
        parentHeight = container.measuredHeight
        parentWidth = container.measuredWidth
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (draggable) {
            // Stops ancestors such as scrolling containers from taking over the gesture while it
            // is being dragged.
            parent.requestDisallowInterceptTouchEvent(true)
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (attachToEdge) {
                        // The screen x of the finger is compared with half the parent width; for a
                        // parent 1080 wide, a release at 540 or less snaps left.
                        val middleX = (parentWidth / 2).toFloat()
                        if ((event.rawX <= middleX)) {
                            animate().setInterpolator(OvershootInterpolator()).setDuration(400)
                                .x(
                                    ViewUtil.dp2px(
                                        context,
                                        0f
                                    ).toFloat()
                                ).start()
                        } else {
                            // The right-edge target is parentWidth minus the view width, for
                            // example 1080 - 200 = 880.
                            animate().setInterpolator(OvershootInterpolator()).setDuration(400)
                                .x(
                                    (parentWidth - width - ViewUtil.dp2px(
                                        context,
                                        0f
                                    )).toFloat()
                                ).start()
                        }
                    }
                    // A release after a real drag does not count as a click.
                    if (!dragged) {
                        onDragClickListener?.onClick()
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    dragged = false
                    downX = x
                    downY = y
                }
                MotionEvent.ACTION_MOVE -> {
                    // The view is moved under the finger on each move, so the local x and y stay
                    // close to downX and downY, and each offset is only the movement since the
                    // last event.
                    val offsetX = x - downX
                    val offsetY = y - downY
                    if (!dragged) {
                        //过滤掉由抖动产生的移动
                        var distance =
                            sqrt((offsetX * offsetX + offsetY * offsetY).toDouble())
                        // A finger offset of (1, 1) gives about 1.41, under the threshold of 2, so
                        // small jitter is not treated as a drag.
                        dragged = distance >= 2
                    }
                    var finalX = this.x + offsetX
                    var finalY = this.y + offsetY
                    // The view is clamped so it never leaves the parent's left or right side.
                    if (finalX < 0) {
                        finalX = 0f
                    } else if (finalX > (parentWidth - width)) {
                        finalX = (parentWidth - width).toFloat()
                    }
                    if (finalY < 0) {
                        finalY = 0f
                    } else if (finalY > (parentHeight - height - ViewUtil.dp2px(context, (paddingBottom + 15).toFloat()))) {
                        finalY = (parentHeight - height - ViewUtil.dp2px(context, (paddingBottom + 15).toFloat())).toFloat()
                    }
                    this.x = finalX
                    this.y = finalY
                }
            }
        }
        // Once dragged, the event is consumed here; otherwise the result comes from FrameLayout's
        // own touch handling.
        return if (dragged) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setOnDragClickListener(listener: OnDragClickListener) {
        onDragClickListener = listener
    }

    companion object
}
