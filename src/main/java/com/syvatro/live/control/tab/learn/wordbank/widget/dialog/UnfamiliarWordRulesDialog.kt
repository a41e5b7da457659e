/*
 * Shows a fixed rules layout as a dialog fragment and closes it when its one button is tapped.
 * onCreateView stores the inflated view, and onActivityCreated then finds the button and attaches
 * the click listener. The overridden hooks give BaseDialogFragment true, true and a non-null 0 for
 * its display settings.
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

class UnfamiliarWordRulesDialog : BaseDialogFragment() {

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
        // Runs after onCreateView, so contentView is initialised.
        initViews()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(layoutInflater, container, bundle)
        contentView = layoutInflater.inflate(R.layout.dialog_unfamilar_word_rules, container)
        return contentView
    }

    private fun initViews() {
        positiveTv = contentView.findViewById(R.id.mPositiveTv)
        // The listener comes from OnSingleClickWordbankListener, so taps reach onSingleClick.
        positiveTv.setOnClickListener(clickListener)
    }

}
