/*
 * Shows a dialog that cannot be cancelled, reporting how many whole minutes have been watched from
 * a millisecond duration passed to create, and forwards its positive-button click to a registered
 * Listener. A showing flag is set when the activity is created and cleared on view destruction or
 * dismissal; isShowing reads it.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.synolor.common.base.dialog.common.BaseCommonDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

class WatchVideoFoolProolDialog:BaseCommonDialogFragment() {
    companion object {
        const val KEY_DUDATION = "duration"

        /**
         * The duration goes into the arguments bundle so the fragment can read it back when it is
         * recreated.
         */
        fun create(duration:Int): WatchVideoFoolProolDialog {
            val bundle = Bundle().apply {
                putInt(KEY_DUDATION,duration)
            }
            return WatchVideoFoolProolDialog().apply {
                arguments = bundle
            }
        }
    }

    private val duration by lazy {
        // If arguments are absent the duration is 0, so the text reads zero minutes.
        arguments?.getInt(KEY_DUDATION)?:0
    }

    private var showing: Boolean = false

    private var listener: Listener? = null

    fun isShowing(): Boolean {
        return showing
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = false
        showing = true

        // Integer division truncates, so 150000 ms shows 2 minutes and 119999 ms shows 1.
        view?.findViewById<TextView>(R.id.mContentTv)?.text = "你已经观看${(duration/1000/60)}分钟了，继续加油吧"
        view?.findViewById<TextView>(R.id.mPositiveBtn)?.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View?) {
                // With no listener set, the click does nothing, and this dialog does not dismiss
                // itself here.
                listener?.onPositiveButtonClicked()
            }
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.hq_dialog_ten_recordvidoe_fool_prool, container)
    }

    override fun onDestroyView() {
        // The flag is cleared here and in onDismiss, so either teardown path resets it.
        showing = false
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        super.onDismiss(dialog)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onPositiveButtonClicked()
    }
}
