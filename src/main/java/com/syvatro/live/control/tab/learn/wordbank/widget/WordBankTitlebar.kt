/*
 * A title bar view that inflates its layout once at construction, sets its title text and hands
 * out its back view so callers can attach their own handling.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.TitlebarWordBankBinding

class WordBankTitlebar : RelativeLayout {
    private var context = getContext()
    private lateinit var binding: TitlebarWordBankBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.titlebar_word_bank,
                this,
                true
        )
    }

    /**
     * The view is returned as-is, so the caller's click listener goes directly on the back view;
     * nothing here handles back itself.
     */
    fun getIvBack(): View {
        return binding.ivBack
    }

    /**
     * Each call replaces the whole title text.
     */
    fun setTitls(title: String) {
        binding.tvTitle.text = title
    }
}
