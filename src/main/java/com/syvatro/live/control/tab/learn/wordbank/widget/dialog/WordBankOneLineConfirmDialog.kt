/*
 * Shows a confirmation dialog with a title, one line of text, a cancel button and a confirm
 * button, and records whether the confirm button closed it. The texts travel in the arguments set
 * by the secondary constructor. onCreateView keeps the inflated layout, and onActivityCreated then
 * fills it through setupViews, but only on a fresh start. Either button dismisses the dialog,
 * after which isConfirm tells the caller which one was pressed.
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

class WordBankOneLineConfirmDialog() : BaseDialogFragment() {

    // The texts are kept in the arguments, so that a dialog restored after the activity is
    // recreated can be built.
    constructor(
        title: String,
        content: String,
        cancelBtnText: String,
        confirmBtnText: String
    ) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("content", content)
            putString("cancelBtnText", cancelBtnText)
            putString("confirmBtnText", confirmBtnText)
        }
    }

    /**
     * Each getter reads the arguments anew and throws if they or the key are missing, as happens
     * with the no-argument constructor alone.
     */
    private val title: String get() = requireArguments().getString("title")!!
    private val content: String get() = requireArguments().getString("content")!!
    private val cancelBtnText: String get() = requireArguments().getString("cancelBtnText")!!
    private val confirmBtnText: String get() = requireArguments().getString("confirmBtnText")!!
    private lateinit var contentView: View
    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mNegativeTv: TextView
    private lateinit var mPositiveTv: TextView

    /**
     * False until the confirm button is pressed, and not saved, so a restored instance starts
     * false.
     */
    private var confirmed: Boolean = false

    private val clickListener = object : OnSingleClickWordbankListener() {
        override fun onSingleClick(v: View) {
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

    /**
     * These overrides give fixed answers to window settings that BaseDialogFragment asks for, and
     * what each one changes is decided there.
     */
    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getNavigationBarColor(): Int? {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(R.layout.dialog_word_bank_confirm2, container)
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dialog restored after the activity is recreated has lost the caller's dismiss listener,
        // so it closes instead of asking a question whose answer nobody reads.
        if (savedInstanceState == null) setupViews() else dismiss()
    }

    /**
     * Unlike the two-line dialog, this one leaves the cancel button's visibility as the layout
     * sets it.
     */
    fun setupViews() {
        mTvTitle = contentView.findViewById(R.id.tv_title)
        mTvContent = contentView.findViewById(R.id.tv_content)
        mNegativeTv = contentView.findViewById(R.id.mNegativeTv)
        mPositiveTv = contentView.findViewById(R.id.mPositiveTv)

        mNegativeTv.setOnClickListener(clickListener)
        mPositiveTv.setOnClickListener(clickListener)

        mTvTitle.text = title
        mTvContent.text = content
        mNegativeTv.text = cancelBtnText
        mPositiveTv.text = confirmBtnText
    }

    fun isConfirm(): Boolean {
        return confirmed
    }
}
