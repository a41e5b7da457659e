/*
 * Shows a fixed description layout as a dialog fragment with a single button that dismisses it.
 * The view is inflated in onCreateView and wired in onActivityCreated, so the button lookup runs
 * after contentView exists. It also overrides three display hooks of BaseDialogFragment, returning
 * true, true and a non-null 0.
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

class UnfamiliarWordDescDialog : BaseDialogFragment() {

    private lateinit var contentView: View
    private lateinit var positiveTv: TextView

    private val clickListener: OnSingleClickWordbankListener = object : OnSingleClickWordbankListener() {
        override fun onSingleClick(view: View) {
            // 关闭
            if (view === positiveTv) {
                dismiss()
            }
        }
    }
    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getNavigationBarColor(): Int? {
        return 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on onCreateView having already set contentView.
        initViews()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(layoutInflater, container, bundle)
        // The reference is kept so initViews can find mPositiveTv.
        contentView = layoutInflater.inflate(R.layout.dialog_unfamilar_word_desc, container)
        return contentView
    }

    private fun initViews() {
        positiveTv = contentView.findViewById(R.id.mPositiveTv)
        positiveTv.setOnClickListener(clickListener)
    }

}
