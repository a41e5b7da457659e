/*
 * Inflates a panel of four image buttons into this frame and turns a tap on any of them into an
 * index from 0 to 3, passed to a single registered OnEmoteClickListener. All four buttons share
 * one OnSingleClickListener that picks the index from the tapped view's id. setType only swaps the
 * background of the root container. The views are bound during construction, so setType and
 * listener registration work right after the constructor returns.
 */
package com.syvatro.live.control.tab.learn.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

class EmoteLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private lateinit var gzImageView: ImageView
    private lateinit var dzImageView: ImageView
    private lateinit var xhImageView: ImageView
    private lateinit var bxImageView: ImageView
    private lateinit var rootLayout: LinearLayout

    /**
     * Holds at most one listener, and a later call to setOnEmoteClickListener replaces it; while
     * it is null, taps are dropped.
     */
    private var emoteClickListener: OnEmoteClickListener? = null

    // Declared before init so the listener exists when initView() attaches it
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // The index follows a fixed order: mIvgz gives 0, mIvdz 1, mIvxh 2 and mIvbx 3, so
            // tapping mIvxh calls onEmoteClick(2); any other id does nothing.
            when (v?.id) {
                R.id.mIvgz -> {
                    emoteClickListener?.onEmoteClick(0)
                }
                R.id.mIvdz -> {
                    emoteClickListener?.onEmoteClick(1)
                }
                R.id.mIvxh -> {
                    emoteClickListener?.onEmoteClick(2)
                }
                R.id.mIvbx -> {
                    emoteClickListener?.onEmoteClick(3)
                }
                else -> {
                }
            }
        }
    }

    init {
        // Passing true for attachToRoot adds the inflated children to this FrameLayout, so the
        // findViewById calls in initView search this view's own children; initView must run after
        // this line or reading the lateinit fields throws.
        LayoutInflater.from(context).inflate(R.layout.layout_emote, this, true)
        initView()
    }

    private fun initView() {
        rootLayout = findViewById(R.id.root)
        gzImageView = findViewById(R.id.mIvgz)
        dzImageView = findViewById(R.id.mIvdz)
        xhImageView = findViewById(R.id.mIvxh)
        bxImageView = findViewById(R.id.mIvbx)
        gzImageView.setOnClickListener(clickListener)
        dzImageView.setOnClickListener(clickListener)
        xhImageView.setOnClickListener(clickListener)
        bxImageView.setOnClickListener(clickListener)
    }

    interface OnEmoteClickListener {
        fun onEmoteClick(index: Int)
    }

    fun setOnEmoteClickListener(onEmoteClickListener: OnEmoteClickListener) {
        emoteClickListener = onEmoteClickListener
    }

    /**
     * true selects bg_emote_layout2 and false selects bg_emote_layout; only the root's background
     * changes, not the buttons.
     */
    fun setType(isPor: Boolean) {
        if (isPor) {
            rootLayout.setBackgroundResource(R.drawable.bg_emote_layout2)
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_emote_layout)
        }
    }

}
