/*
 * Shows a full-screen guide dialog that the user can close only with its OK button. When OK is
 * tapped, the single registered listener is told, then cleared, and the dialog is dismissed. The
 * OK button is wired in onActivityCreated, once the inflated view exists.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.tt_dialog_english_kqyx_pronunce_test_guide.*

class TTKQYXPronunceTestGuideDialog : BaseDialogFragment() {
    private var listener: Listener? = null

    private val mClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            listener?.onOKClicked()
            // Clearing the listener means a later click cannot notify the caller again.
            listener = null
            dismiss()
        }
    }

    private fun setupDialog() {
        dialog?.apply {
            // Back presses and outside touches are both blocked, so only OK closes the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        mOKIv.setOnClickListener(mClickListener)
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the synthetic mOKIv reference can resolve.
        setupDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE,R.style.tt_dialog_english_kqyx_pronunce_test_guide_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.tt_dialog_english_kqyx_pronunce_test_guide, container)
    }

    // Call this before the user taps OK; otherwise the tap only dismisses the dialog.
    fun setListener(listener: Listener) {
        this.listener = listener
    }
    interface Listener{
        fun onOKClicked()
    }
}
