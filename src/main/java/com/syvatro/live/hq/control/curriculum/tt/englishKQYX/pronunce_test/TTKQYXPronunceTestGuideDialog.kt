/*
 * Shows a guide dialog that closes only through its OK image: onCreate sets the style,
 * onCreateView inflates the layout, and onActivityCreated blocks cancelling and binds the click.
 * The click calls the listener set through setListener, then drops it, and dismisses the dialog.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

class TTKQYXPronunceTestGuideDialog: BaseDialogFragment() {
    
    private var listener: Listener? = null

    override fun isContentFillStatusBar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDialogViews()
    }

    private fun initDialogViews() {
        dialog?.apply {
            // Back presses and touches outside the dialog do not close it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        requireView().findViewById<ImageView>(R.id.mOKIv).setOnClickListener(clickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.tt_dialog_english_kqyx_pronunce_test_guide_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.hq_tt_dialog_english_kqyx_pronunce_test_guide, container)
    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            listener?.onOKClicked()
            // Clearing the listener means a later click reaching here does not call it again.
            listener = null
            dismiss()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener{
        fun onOKClicked() //确定按钮点击回调
    }
}
