/*
 * A bottom-anchored dialog that shows a supplied bitmap as a poster and lets the user send it
 * through one of two share targets or cancel. onCreate sets the layout, stretches the window to
 * full width and the display's height, and then calls initViews. initViews binds the views and
 * gives all three buttons one shared listener. That listener works out the action by comparing the
 * clicked view with the bound fields. Both share actions pass the same bitmap to
 * WXShardProxy.sharedImage and then close the dialog.
 */
package com.syvatro.live.control.tab.learn.enai

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

class AiPracticeShareReportDialog(
    context: Context,
    private val shareBitmap: Bitmap
) : Dialog(context, R.style.modify_materail_dialog_style3) {

    private lateinit var mLlShareWx: LinearLayout
    private lateinit var mLlSharePyq: LinearLayout
    private lateinit var mTvCancel: TextView
    private lateinit var mIvPoster: ImageView

    /**
     * Views are matched by identity against the lateinit fields, so clicks only resolve once
     * initViews has run. Any other view falls through and does nothing.
     */
    private val mClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                mLlShareWx -> {
                    // The two share calls are identical except for the final boolean: true here,
                    // false for mLlSharePyq. The dialog is dismissed right after the call whatever
                    // its outcome.
                    WXShardProxy.sharedImage(context, shareBitmap, null, 4, true)
                    dismiss()
                }
                mLlSharePyq -> {
                    WXShardProxy.sharedImage(context, shareBitmap, null, 4, false)
                    dismiss()
                }
                mTvCancel -> dismiss()
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ai_practice_share_report)
        val window = getWindow()
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val screenHeight = wm.defaultDisplay.height
            // The height is exactly the display height in pixels, so a 2340 px tall display gives
            // a 2340 px window.
            layoutParams.height = screenHeight * 1
            window.attributes = layoutParams
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the normal screen bounds, so the
            // full-height window is not clipped by system decor.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        initViews()
        // This must come after initViews because mIvPoster is lateinit. Reading it earlier throws
        // UninitializedPropertyAccessException.
        mIvPoster.setImageBitmap(shareBitmap)
    }

    private fun initViews() {
        mLlShareWx = findViewById(R.id.mLlShareWx)
        mLlSharePyq = findViewById(R.id.mLlSharePyq)
        mTvCancel = findViewById(R.id.mTvCancel)
        mIvPoster = findViewById(R.id.mIvPoster)
        mLlShareWx.setOnClickListener(mClickListener)
        mLlSharePyq.setOnClickListener(mClickListener)
        mTvCancel.setOnClickListener(mClickListener)
    }
}
