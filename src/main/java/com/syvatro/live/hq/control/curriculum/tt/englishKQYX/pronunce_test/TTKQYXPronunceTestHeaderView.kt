/*
 * Shows the header of a pronunciation test in one of three modes: a sentence with its explanation,
 * a lone phonetic symbol, or a word group with symbol and explanation. Every constructor inflates
 * the same layout into this FrameLayout, so the synthetic view references resolve once
 * construction is done. Each setter first writes its texts, then uses the gone/visible extensions
 * to switch sections so that its own mode is displayed.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import kotlinx.android.synthetic.main.hq_tt_view_english_kqyx_pronunce_test_header.view.*

class TTKQYXPronunceTestHeaderView: FrameLayout {

    constructor(context: Context) : super(context){
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, @AttrRes defaultStyle: Int): super(context, attrs, defaultStyle){
        inflateLayout()
    }

    // Passes this as the root, so the layout's children attach straight to this FrameLayout; the
    // synthetic fields such as mSentTv only find views after this has run.
    private fun inflateLayout(){
        LayoutInflater.from(context).inflate(R.layout.hq_tt_view_english_kqyx_pronunce_test_header, this)
    }

    fun setSentContent(sent: String, explanation: String){
        mSentTv.text = sent
        mSentExplanationTv.text = explanation
        // Hides the symbol and word sections so that a header switched from another mode shows
        // only the sentence parts.
        mSymbolTv.gone()
        mWordGroup.gone()
        mSentTv.visible()
    }

    fun setSymbolContent(symbol: String){
        mSymbolTv.text = symbol
        // The sentence explanation is hidden here too, so symbol mode shows just the symbol text.
        mWordGroup.gone()
        mSymbolTv.visible()
        mSentTv.gone()
        mSentExplanationTv.gone()
    }

    fun setWordContent(word: String, symbol: String, explanation: String){
        mWordTv.text = word
        mWordSymbolTv.text = symbol
        mWordExplanationTv.text = explanation
        // With an empty or null symbol, the word and explanation are shown and the symbol line is
        // hidden; for example, word "cat" with symbol "" shows "cat" and its meaning only.
        if(TextUtils.isEmpty(symbol)){
            mWordTv.visible()
            mWordExplanationTv.visible()
            mWordSymbolTv.gone()
        }
        // The group is shown after its children are set, and the lone symbol and the sentence
        // explanation are hidden so they do not show beside the word.
        mWordGroup.visible()
        mSymbolTv.gone()
        mSentExplanationTv.gone()
    }

    companion object{
        const val TAG = "TTKQYXPronunceTestHeaderView"
    }
}
