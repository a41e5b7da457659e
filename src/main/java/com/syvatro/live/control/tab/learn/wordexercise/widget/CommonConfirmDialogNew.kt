package com.syvatro.live.control.tab.learn.wordexercise.widget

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
 * Yes/no dialog. The caller reads the answer with isConfirm() after the dialog closes. Passing
 * false or null for showCancleBtn hides the cancel button.
 */
class CommonConfirmDialogNew(
    private val title: String,
    private val content: String,
    private val cancelBtnText: String,
    private val confirmBtnText: String,
    private val showCancleBtn: Boolean? = true
) : BaseDialogFragment() {

    lateinit var contentView: View
    lateinit var titleTextView: TextView
    lateinit var contentTextView: TextView
    lateinit var negativeButton: SuperTextView
    lateinit var positiveButton: SuperTextView


    /**
     * Only the positive button sets this. Cancel, back press or any other dismissal leaves it
     * false.
     */
    private var confirmed: Boolean = false

    private val clickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                negativeButton -> {
                    dismiss()
                }
                positiveButton -> {
                    // Set before dismiss() so that anything reacting to the dismissal already sees
                    // the confirmed answer.
                    confirmed = true
                    dismiss()
                }
            }
        }
    }

    fun setupViews() {
        titleTextView = contentView.findViewById(R.id.tv_title)
        contentTextView = contentView.findViewById(R.id.tv_content)
        negativeButton = contentView.findViewById(R.id.mNegativeTv)
        positiveButton = contentView.findViewById(R.id.mPositiveTv)
        // A null value counts as not true, so it hides the button just as false does.
        if (showCancleBtn == true) {
            negativeButton.visibility = View.VISIBLE
        } else {
            negativeButton.visibility = View.GONE
        }
        negativeButton.setOnClickListener(clickListener)
        positiveButton.setOnClickListener(clickListener)
        titleTextView.text = title
        contentTextView.text = content
        negativeButton.text = cancelBtnText
        positiveButton.text = confirmBtnText
    }

    fun isConfirm(): Boolean {
        return confirmed
    }

    /**
     * Runs after onCreateView. The lateinit contentView must already be inflated, or setupViews()
     * throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(R.layout.dialog_common_conrirm_new, container)
        return contentView
    }
}
