/*
 * A non-cancelable dialog that shows how many whole minutes have been watched and passes
 * positive-button clicks to a listener. The duration comes in milliseconds through the arguments
 * set by create. isShowing is set once the view is ready and cleared when the view is destroyed or
 * the dialog is dismissed.
 */
package com.syvatro.live.control.curriculum.ten.recordvideo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.synolor.common.base.dialog.common.BaseCommonDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

class TenRecordVideoFoolProolDialog : BaseCommonDialogFragment() {

    companion object {
        const val KEY_DUDATION = "duration"
        /**
         * Use this factory so the arguments hold the duration; without them readDuration yields 0.
         */
        fun create(duration: Int): TenRecordVideoFoolProolDialog {
            val bundle = Bundle().apply { putInt(KEY_DUDATION, duration) }
            return TenRecordVideoFoolProolDialog().apply { arguments = bundle }
        }
    }

    interface Listener {
        fun onPositiveButtonClicked()
    }

    var listener: Listener? = null

    private fun readDuration(): Int = arguments?.getInt(KEY_DUDATION) ?: 0
    /**
     * Read once on first access; later argument changes are ignored.
     */
    val duration by lazy { readDuration() }

    var isShowing = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.dialog_ten_recordvidoe_fool_prool, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside touches will not close it.
        isCancelable = false
        isShowing = true
        // Integer division truncates: 150000 ms gives 150 seconds, then 2 minutes.
        view?.findViewById<TextView>(R.id.mContentTv)?.text = "你已经观看${duration / 1000 / 60}分钟了，继续加油吧"
        view?.findViewById<TextView>(R.id.mPositiveBtn)?.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                listener?.onPositiveButtonClicked()
            }
        })
    }

    override fun onDestroyView() {
        // Cleared here and in onDismiss, since either may run first.
        isShowing = false
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }
}
