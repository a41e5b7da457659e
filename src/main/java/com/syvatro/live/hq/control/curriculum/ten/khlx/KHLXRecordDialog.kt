package com.syvatro.live.hq.control.curriculum.ten.khlx

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.R
import com.syvatro.live.hq.control.curriculum.ten.khlx.widget.KHLXRecordView

class KHLXRecordDialog : BaseDialogFragment() {

    private var listener: KHLXRecordView.Listener? = null
    private var savePath = ""

    companion object {
        @JvmStatic
        fun newInstance(
            savePath: String,
            listener: KHLXRecordView.Listener?
        ): KHLXRecordDialog {
            return KHLXRecordDialog().apply {
                this.savePath = savePath
                this.listener = listener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.khlx_record_dialog)
        // Back press and outside touch cannot close the dialog; only cancel() dismisses it.
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A copy the system brings back with its screen has lost its path and listener, so it
        // closes instead of recording.
        if (savedInstanceState != null) dismiss() else startRecordView()
    }

    private fun startRecordView() {
        // The view takes over the listener, then the dialog drops its reference so only the view
        // holds it.
        recordView().listener = listener
        recordView().start(savePath)
        listener = null
    }

    fun stop() {
        recordView().stop()
    }

    fun cancel() {
        // Destroy before dismiss, while requireView() still finds the record view. The screen may
        // already be saved when its stop cancels the take (Android 8 and older save first).
        recordView().destroy()
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.hq_khlx_record_dialog, container)
    }

    private fun recordView(): KHLXRecordView {
        // Throws IllegalStateException if called before the view exists or after it is destroyed.
        return requireView().findViewById(R.id.mRecordView)
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getNavigationBarColor(): Int? {
        return Color.WHITE
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }
}
