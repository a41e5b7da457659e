/*
 * Shows a full-width dialog built from phone_bind_success_layout that cannot be cancelled by an
 * outside touch. Its only handled control, mOKIv, dismisses it.
 */
package com.syvatro.live.control.tab.learn.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.syvatro.live.R
import kotlinx.android.synthetic.main.phone_bind_success_layout.*

class PhoneBindSuccessDialog(context: Context) : Dialog(context, R.style.PhoneCommonDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.phone_bind_success_layout)
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            //设置宽度
            val lp = window.attributes
            // Only the width is forced to MATCH_PARENT. The height and placement come from
            // PhoneCommonDialogStyle and the layout.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
        setCanceledOnTouchOutside(false)
        mOKIv.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }

            }
        )
    }



}
