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
class CommonConfirmDialogNew() : BaseDialogFragment() {

    // The texts are kept in the arguments, so that a dialog restored after the activity is
    // recreated can be built; a null showCancleBtn is kept as false.
    constructor(
        title: String,
        content: String,
        cancelBtnText: String,
        confirmBtnText: String,
        showCancleBtn: Boolean? = true
    ) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("content", content)
            putString("cancelBtnText", cancelBtnText)
            putString("confirmBtnText", confirmBtnText)
            putBoolean("showCancleBtn", showCancleBtn == true)
        }
    }

    private val title: String get() = requireArguments().getString("title")!!
    private val content: String get() = requireArguments().getString("content")!!
    private val cancelBtnText: String get() = requireArguments().getString("cancelBtnText")!!
    private val confirmBtnText: String get() = requireArguments().getString("confirmBtnText")!!
    private val showCancleBtn: Boolean get() = requireArguments().getBoolean("showCancleBtn")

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

        // The constructor keeps a null as false; null hides the cancel button just like false.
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
        // A dialog restored after the activity is recreated has lost the caller's dismiss listener,
        // so it closes instead of asking a question whose answer nobody reads.
        if (savedInstanceState == null) initViews() else dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(R.layout.dialog_common_conrirm_new, container)
        return contentView
    }
}
