package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * Description: Common confirm dialog (bottom cancel button optional).
 */
class CommonConfirmDialogNew(
    private val title: String,
    private val content: String,
    private val cancelBtnText: String,
    private val confirmBtnText: String,
    private val showCancleBtn: Boolean? = true
) : BaseDialogFragment() {

    private lateinit var contentView: View
    
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var negativeButton: SuperTextView
    private lateinit var positiveButton: SuperTextView
    /**
     * Stays false unless the positive button closed the dialog, so callers can tell confirm from
     * cancel or back after dismissal.
     */
    private var isConfirm = false

    private val mClickListener = object : OnSingleClickListener() {

        override fun onSingleClick(v: View) {
            when (v) {
                negativeButton -> {
                    dismiss()
                }
                positiveButton -> {
                    isConfirm = true
                    dismiss()
                }
            }
        }
    }

    private fun initViews() {
        tvTitle = contentView.findViewById(R.id.tv_title)
        tvContent = contentView.findViewById(R.id.tv_content)
        negativeButton = contentView.findViewById(R.id.mNegativeTv)
        positiveButton = contentView.findViewById(R.id.mPositiveTv)

        // The flag is nullable; null hides the cancel button just like false.
        if (showCancleBtn==true){
            negativeButton.visibility = View.VISIBLE
        }else{
            negativeButton.visibility = View.GONE
        }

        negativeButton.setOnClickListener(mClickListener)
        positiveButton.setOnClickListener(mClickListener)

        tvTitle.text = this.title
        tvContent.text = this.content
        negativeButton.text = this.cancelBtnText
        positiveButton.text = this.confirmBtnText


    }

    /**
     * True only when the dialog was dismissed through the positive button.
     */
    fun isConfirm(): Boolean {
        return isConfirm
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in a constructor because contentView is only assigned in
        // onCreateView; touching it earlier throws for an uninitialized lateinit.
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(R.layout.dialog_common_conrirm_new, container)
        return contentView
    }
}
