/*
 * Shows a permission tips dialog with a title, a description, and cancel, confirm and close
 * controls. The views are looked up in initViews, which runs from onCreate. Because of this,
 * setContent works only after the dialog has been created (for example after show()); earlier, the
 * lateinit views are not yet assigned and reading them throws. Clicks are sent to an optional
 * OnActionListener. When a listener is set, the dialog does not close itself on cancel or close;
 * the listener decides what happens.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.syvatro.live.R
import com.syvatro.live.util.TypeFaceHelper

/**
 * Description: 权限提示弹窗
 */
class HqPermissionTipsDialog(context: Context) : Dialog(context) {

    /**
     * Falls back to the given context when applicationContext is null.
     */
    private val appContext: Context = context.applicationContext ?: context

    private lateinit var tvTitle: TextView

    private lateinit var tvDesc: TextView

    private lateinit var tvCancel: TextView

    private lateinit var tvConfirm: TextView

    private lateinit var btnClose: View

    private var listener: OnActionListener? = null

    /**
     * 初始化
     *
     */
    private fun initViews() {
        // 内容 view
        tvTitle = findViewById(R.id.tv_permission_title)
        tvDesc = findViewById(R.id.tv_permission_desc)
        tvCancel = findViewById(R.id.tv_permission_cancel)
        tvConfirm = findViewById(R.id.tv_permission_confirm)
        btnClose = findViewById(R.id.iv_permission_close)
        //设置字体
        TypeFaceHelper.applyAliFont(appContext,tvTitle,tvCancel,tvConfirm)
        // The description uses a different font helper from the title and the buttons.
        TypeFaceHelper.applyChillFont(appContext,tvDesc)


        // 设置是否可以取消
        this.setCancelable(false)
        // With both set to false, neither the back key nor a tap outside closes the dialog; only
        // the buttons can.
        this.setCanceledOnTouchOutside(false)

        // 设置居中、宽度铺满
        val window = this.window
        if (window != null) {

            // 设置背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val wlp: WindowManager.LayoutParams = window.attributes
            wlp.gravity = Gravity.CENTER
            // The width fills the screen, and the transparent background lets the layout draw its
            // own shape.
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT

            window.attributes = wlp
        }

        tvCancel.setOnClickListener {
            // With no listener, cancel closes the dialog. With a listener, closing is left to
            // onCancel.
            if (null == listener) {
                this.dismiss()
            } else {
                listener?.onCancel()
            }
        }

        tvConfirm.setOnClickListener {
            // With no listener, confirm does nothing and the dialog stays open.
            listener?.onConfirm()
        }

        btnClose.setOnClickListener {
            // The close icon follows the same rule as the cancel button.
            if (null == listener) {
                this.dismiss()
            } else {
                listener?.onCancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hq_dialog_permission_tips)
        initViews()
    }

    /**
     * 设置弹框内容
     *
     * @param title 标题
     * @param desc  描述
     */
    fun setContent(title: String, desc: String) {
        // Call this only after onCreate, because tvTitle and tvDesc are assigned there.
        tvTitle.text = title
        tvDesc.text = desc
    }

    fun setOnActionListener(listener: OnActionListener?) {
        // The listener is read each time a button is clicked, so it can be changed at any time.
        // Setting it to null brings back the self-dismiss on cancel and close.
        this.listener = listener
    }

    interface OnActionListener {

        fun onCancel()

        fun onConfirm()
    }
}
