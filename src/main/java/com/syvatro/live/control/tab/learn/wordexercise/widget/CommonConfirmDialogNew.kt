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
        // The constructor keeps a null as false, so null hides the button just as false does.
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
        // A dialog restored after the activity is recreated has lost the caller's dismiss listener,
        // so it closes instead of asking a question whose answer nobody reads.
        if (savedInstanceState == null) setupViews() else dismiss()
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
