/*
 * Shows a confirmation dialog with a title, two lines of text, a cancel button and a confirm
 * button, and records whether the confirm button closed it. The caller builds it through the
 * secondary constructor, which stores all the texts in the arguments. onCreateView keeps the
 * inflated layout, and onActivityCreated then looks up and fills the views through setupViews, but
 * only on a fresh start. A click on either button dismisses the dialog, and isConfirm then tells
 * the caller which button it was.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener

class WordBankConfirmDialog() : BaseDialogFragment() {

    // The texts are kept in the arguments, so that a dialog restored after the activity is
    // recreated can be built; a null showCancleBtn is kept as false.
    constructor(
        title: String,
        content: String,
        content2: String,
        cancelBtnText: String,
        confirmBtnText: String,
        showCancleBtn: Boolean? = true
    ) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("content", content)
            putString("content2", content2)
            putString("cancelBtnText", cancelBtnText)
            putString("confirmBtnText", confirmBtnText)
            putBoolean("showCancleBtn", showCancleBtn == true)
        }
    }

    /**
     * Each getter reads the arguments anew, so an instance made with only the no-argument
     * constructor, or one missing a key, throws here when setupViews runs.
     */
    private val title: String get() = requireArguments().getString("title")!!
    private val content: String get() = requireArguments().getString("content")!!
    private val content2: String get() = requireArguments().getString("content2")!!
    private val cancelBtnText: String get() = requireArguments().getString("cancelBtnText")!!
    private val confirmBtnText: String get() = requireArguments().getString("confirmBtnText")!!
    private val showCancleBtn: Boolean get() = requireArguments().getBoolean("showCancleBtn")
    private lateinit var contentView: View
    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mTvContent2: TextView
    private lateinit var mNegativeTv: TextView
    private lateinit var mPositiveTv: TextView

    /**
     * Stays false unless the confirm button is pressed, and it is not saved, so a restored
     * instance starts false.
     */
    private var confirmed: Boolean = false

    private val clickListener = object : OnSingleClickWordbankListener() {
        override fun onSingleClick(v: View) {
            // Both buttons share this listener and are told apart by which view was clicked, and
            // any other view is ignored.
            when (v) {
                mNegativeTv -> {
                    dismiss()
                }
                mPositiveTv -> {
                    // Set before dismiss so that code reacting to the dismissal already reads
                    // true.
                    confirmed = true
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Kept in a field because setupViews looks up its children later, so this must run before
        // setupViews.
        contentView = inflater.inflate(R.layout.dialog_word_bank_confirm, container)
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dialog restored after the activity is recreated has lost the caller's dismiss listener,
        // so it closes instead of asking a question whose answer nobody reads.
        if (savedInstanceState == null) setupViews() else dismiss()
    }

    fun setupViews() {
        mTvTitle = contentView.findViewById(R.id.tv_title)
        mTvContent = contentView.findViewById(R.id.tv_content)
        mTvContent2 = contentView.findViewById(R.id.tv_content2)
        mNegativeTv = contentView.findViewById(R.id.mNegativeTv)
        mPositiveTv = contentView.findViewById(R.id.mPositiveTv)

        if (showCancleBtn == true) {
            mNegativeTv.visibility = View.VISIBLE
        } else {
            mNegativeTv.visibility = View.GONE
        }

        mNegativeTv.setOnClickListener(clickListener)
        mPositiveTv.setOnClickListener(clickListener)

        mTvTitle.text = title
        mTvContent.text = content
        mTvContent2.text = content2
        mNegativeTv.text = cancelBtnText
        mPositiveTv.text = confirmBtnText
    }

    fun isConfirm(): Boolean {
        return confirmed
    }
}
