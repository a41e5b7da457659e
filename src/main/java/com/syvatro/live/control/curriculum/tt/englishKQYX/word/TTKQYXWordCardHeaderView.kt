/*
 * Shows a word card header by inflating its layout into itself from any constructor; setContent
 * then fills the rounded picture, word, phonetic symbol and part-of-speech explanation views from
 * one EnglishCommonPattern, hiding the symbol view when there is no symbol.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.word

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.EnglishCommonPattern
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import kotlinx.android.synthetic.main.tt_view_english_kqyx_word_card_header.view.*

class TTKQYXWordCardHeaderView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, @AttrRes defaultStyle: Int) : super(context, attrs, defaultStyle) {
        inflateLayout()
    }

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.tt_view_english_kqyx_word_card_header, this)
    }

    fun setContent(wordPassData: EnglishCommonPattern) {
        // The corner radius comes from a dimension resource, so it is already in pixels for this
        // device when the rounded image is drawn.
        GlideLoader.get(this).displayRoundImage(wordPassData.picUrl, mPicIV, GlideLoader.DEFAULT_OPTIONS_NORMAL,
                context.resources.getDimensionPixelSize(R.dimen.tt_wordcard_header_pic_radius))
        mWordTV.text = wordPassData.word?.trim()
        mSymbolTV.text = wordPassData.symbol?.trim()
        // 词性与释义
        val propertyList = wordPassData.speechPartList
        // A null or empty list leaves the explanation text unchanged, so a reused view keeps the
        // previous card's explanation.
        if (propertyList != null && propertyList.isNotEmpty()) {
            var property = ""
            for (propertyBean in propertyList) {
                // Each entry is its speech part followed directly by its explanation, with a
                // newline between entries; parts "n." and "v." with explanations "book" and
                // "reserve" give "n.book\nv.reserve".
                property += if (propertyBean.speechPart.isNullOrEmpty()) "" else propertyBean.speechPart
                property += propertyBean.explanation
                if (propertyList.indexOf(propertyBean) != propertyList.size - 1) property += "\n"
            }
            mExplanationTV.text = property.trim()
        }
        // Visibility uses the untrimmed symbol, so a symbol of only spaces keeps the view visible
        // with empty text.
        if (TextUtils.isEmpty(wordPassData.symbol)) {
            mSymbolTV.gone()
        } else {
            mSymbolTV.visible()
        }
    }
}
