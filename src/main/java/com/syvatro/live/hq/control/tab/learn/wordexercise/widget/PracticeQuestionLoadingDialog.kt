/*
 * A dialog that shows a spinning image and a text line while a result is awaited. onCreate sets
 * the layout, centres the window and starts an endless rotation on the image. dismiss cancels that
 * animator before closing, so the animation lives only between onCreate and dismiss.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.syvatro.live.R

/**
 * 评分等待加载弹窗
 */
class PracticeQuestionLoadingDialog : Dialog {

    /**
     * Set only by the second constructor and read once in onCreate; null falls back to the
     * built-in waiting text.
     */
    private var loadingText: String? = null
    private var rotationAnimator: ObjectAnimator? = null

    constructor(context: Context) : super(context, R.style.dialog_full_transparent)
    constructor(context: Context, loadingText: String?) : this(context) {
        this.loadingText = loadingText
    }

    private fun startRotation(view: View) {
        // One full turn every 1000 ms at constant speed. The linear interpolator keeps the spin
        // from slowing at each loop seam.
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
                .apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }
    }

    private fun stopRotation() {
        // An INFINITE animator never ends by itself, so it must be cancelled to stop it holding
        // and updating the view.
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    override fun dismiss() {
        stopRotation()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_practice_question_loading)

        // Only outside taps are blocked; a cancel from the back key still goes through dismiss and
        // stops the rotation.
        setCanceledOnTouchOutside(false)

        window?.apply {
            attributes?.apply {
                gravity = Gravity.CENTER
            }
            // Assigning attributes back pushes the changed gravity to the window; editing the
            // returned params alone is not applied.
            attributes = attributes
            setBackgroundDrawable(ColorDrawable())
        }
        val loadingImageView = findViewById<ImageView>(R.id.loading_imageview)
        val loadingTextView = findViewById<TextView>(R.id.loading_textview)
        loadingImageView?.apply {
            startRotation(this@apply)
        }
        loadingTextView?.apply {
            text = loadingText ?: "等待评分中..."
        }
    }
}
