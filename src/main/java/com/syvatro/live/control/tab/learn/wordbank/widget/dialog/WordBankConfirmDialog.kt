package com.syvatro.live.control.tab.learn.wordbank.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener

/**
 * All text comes from constructor parameters. showCancleBtn is nullable, and only true shows the
 * cancel button, so null hides it just like false.
 */
class WordBankConfirmDialog(
    private val title: String,
    private val content: String,
    private val content2: String,
    private val cancelBtnText: String,
    private val confirmBtnText: String,
    private val showCancleBtn: Boolean? = true
) : BaseDialogFragment() {
    private lateinit var contentView: View
    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mTvContent2: TextView
    private lateinit var mNegativeTv: TextView
    private lateinit var mPositiveTv: TextView

    /**
     * Only the positive button sets this to true. Cancel or any other dismissal leaves it false.
     */
    private var confirmed: Boolean = false

    private val clickListener = object : OnSingleClickWordbankListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                mNegativeTv -> {
                    dismiss()
                }
                mPositiveTv -> {
                    confirmed = true
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(R.layout.dialog_word_bank_confirm, container)
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    /**
     * This must run after onCreateView has assigned contentView, or the lateinit read throws.
     * Listeners go on only after the fields are assigned, which the click handler relies on.
     */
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

    /**
     * Read this after the dialog is dismissed. Before any click it returns false.
     */
    fun isConfirm(): Boolean {
        return confirmed
    }
}
