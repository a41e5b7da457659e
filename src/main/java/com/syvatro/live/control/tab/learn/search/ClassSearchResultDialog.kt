/*
 * Shows a full-width dialog built from class_search_result_dialog that cannot be cancelled by an
 * outside touch. Its only handled control, mOKIv, simply dismisses it.
 */
package com.syvatro.live.control.tab.learn.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.syvatro.live.R
import kotlinx.android.synthetic.main.class_search_result_dialog.*

class ClassSearchResultDialog(context: Context) : Dialog(context, R.style.PhoneCommonDialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.class_search_result_dialog)
        setCanceledOnTouchOutside(false)
        val window = window

        if (window != null) {
            // 设置宽度
            val lp = window.attributes
            // Only the width is overridden. The height and gravity stay as the
            // PhoneCommonDialogStyle theme and the layout define them.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }

        mOKIv.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}
