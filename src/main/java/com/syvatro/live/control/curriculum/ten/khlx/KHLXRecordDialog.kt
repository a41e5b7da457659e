package com.syvatro.live.control.curriculum.ten.khlx

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXRecordView
import kotlinx.android.synthetic.main.khlx_record_dialog.*

class KHLXRecordDialog:BaseDialogFragment() {

    private var savePath=""

    private var listener: KHLXRecordView.Listener?=null

    companion object{
        @JvmStatic
        fun newInstance(savePath:String,listener: KHLXRecordView.Listener?):KHLXRecordDialog{
            val dialog=KHLXRecordDialog()
            dialog.savePath=savePath
            dialog.listener=listener
            return dialog
        }
    }

    override fun getNavigationBarColor(): Int? {
        return Color.WHITE
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.khlx_record_dialog)
        // Back press and outside touches cannot dismiss the dialog, so recording ends only through
        // stop() or cancel().
        this.isCancelable=false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A copy the system brings back with its screen has lost its path and listener, so it
        // closes instead of recording.
        if (savedInstanceState != null) dismiss() else startRecording()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.khlx_record_dialog,container)
    }

    private fun startRecording(){
        mRecordView.setListener(listener)
        mRecordView.start(savePath)
        // The record view now holds the listener. Clearing it here stops the dialog from keeping
        // its own reference.
        listener=null
    }

    // This does not dismiss the dialog, so the caller still has to close it.
    fun stop(){
        mRecordView.stop()
    }

    fun cancel(){
        // The record view is destroyed before the dialog is dismissed. The screen may already be
        // saved when its stop cancels the take (Android 8 and older save first).
        mRecordView.destroy()
        dismissAllowingStateLoss()
    }
}
