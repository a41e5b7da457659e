/*
 * A dialog fragment whose content is inflated through data binding in onCreateView.
 * onActivityCreated then wires the negative text to dismiss, through OnSingleClickListener.
 */
package com.syvatro.live.control.tab.learn.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.DialogRankingRulesBinding

/**
 * 排行榜规则弹窗：只展示规则说明，点击按钮关闭，不向调用方回传结果。
 */
class RankingRulesDialog : BaseDialogFragment() {

    private var binding: DialogRankingRulesBinding? = null

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getNavigationBarColor(): Int? {
        return 0
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        // The base class still runs its own onCreateView, but the view it returns is discarded;
        // the bound layout is returned instead.
        super.onCreateView(layoutInflater, container, bundle)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_ranking_rules, container, false)
        // onActivityCreated runs after this, so the binding is already set when the button is
        // wired there.
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.mNegativeTv?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
    }
}
