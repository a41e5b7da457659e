/*
 * Header for the pronunciation test that shows one of three modes in the same inflated layout: a
 * sentence with its explanation, a bare phonetic symbol, or a word with its symbol and
 * explanation. Every constructor inflates the layout into this FrameLayout itself. Each setter
 * fills its texts and then shows or hides the other groups with gone/visible.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import kotlinx.android.synthetic.main.tt_view_english_kqyx_pronunce_test_header.view.*

class TTKQYXPronunceTestHeaderView : FrameLayout {

    companion object{
        const val TAG = "TTKQYXPronunceTestHeaderView"
    }

    constructor(context: Context) : super(context) {
        inflateViews()
    }

    constructor(context: Context,attrs:AttributeSet) : super(context,attrs) {
        inflateViews()
    }

    constructor(context: Context,attrs:AttributeSet, @AttrRes defaultStyle:Int) : super(context,attrs,defaultStyle) {
        inflateViews()
    }

    private fun inflateViews(){
        // The view itself is passed as root, so the layout's children attach directly under this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.tt_view_english_kqyx_pronunce_test_header,this);
    }

    fun setSentContent(sent:String, explanation:String){
        mSentTv.text = sent
        mSentExplanationTv.text = explanation

        // The symbol and word group are hidden so that only the sentence mode shows.
        mSymbolTv.gone()
        mWordGroup.gone()

        mSentTv.visible()
    }

    /**
     * 设置音标
     */
    fun setSymbolContent(symbol:String){
        mSymbolTv.text = symbol

        // Both the word group and the sentence texts are hidden, leaving only the symbol.
        mWordGroup.gone()
        mSymbolTv.visible()

        mSentTv.gone()
        mSentExplanationTv.gone()
    }

    /**
     * 设置单词
     */
    fun setWordContent(word:String, symbol:String, explanation:String){
        mWordTv.text = word
        mWordSymbolTv.text = symbol
        mWordExplanationTv.text = explanation
        // With no symbol, the word and its explanation are shown explicitly and the empty symbol
        // line is hidden. With a symbol, these three keep their current visibility.
        if (TextUtils.isEmpty(symbol)){
            mWordTv.visible()
            mWordExplanationTv.visible()
            mWordSymbolTv.gone()
        }

        mWordGroup.visible()
        mSymbolTv.gone()

        mSentExplanationTv.gone()
    }
}
