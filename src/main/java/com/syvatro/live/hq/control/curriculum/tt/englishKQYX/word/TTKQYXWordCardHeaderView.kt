/*
 * Fills a header layout from an EnglishCommonPattern. The layout is inflated into the view itself
 * when it is built. setContent then loads the picture with rounded corners, shows the trimmed word
 * and symbol, and joins the parts of speech one per line. The symbol view is hidden whenever the
 * symbol is null or empty.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.word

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
import kotlinx.android.synthetic.main.hq_tt_view_english_kqyx_word_card_header.view.*

class TTKQYXWordCardHeaderView : FrameLayout {
    // Every constructor inflates the same layout, so the synthetic references such as mPicIV and
    // mWordTV exist however the view is created.
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, @AttrRes defaultStyle : Int) : super(context, attrs, defaultStyle) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Passing this as the root attaches the layout's children directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.hq_tt_view_english_kqyx_word_card_header, this)
    }

    fun setContent(wordPassData: EnglishCommonPattern) {
        // The corner radius is read from a dimension resource and converted to pixels for the
        // current screen density.
        GlideLoader.get(this).displayRoundImage(wordPassData.picUrl, mPicIV, GlideLoader.DEFAULT_OPTIONS_NORMAL, context.resources.getDimensionPixelSize(R.dimen.tt_wordcard_header_pic_radius))
        // A null word sets the text to null, which clears the view.
        mWordTV.text = wordPassData.word?.trim()?.toString()
        mSymbolTV.text = wordPassData.symbol?.trim()?.toString()

        // For [("n.", "apple"), ("v.", "eat")] the result is "n.apple\nv.eat", with no separator
        // between a part of speech and its explanation.
        var explanation = ""
        wordPassData.speechPartList?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    // A null or empty speechPart adds nothing, so that entry shows only its
                    // explanation.
                    explanation += (if (it.speechPart.isNullOrEmpty()) "" else it.speechPart) + it.explanation
                    // 除最后一项外，每项后换行
                    if (wordPassData.speechPartList.indexOf(it) != wordPassData.speechPartList.size - 1) {
                        explanation += "\n"
                    }
                }
                // The text is set only when the list has entries, so a null or empty list leaves
                // the view's previous text in place.
                mExplanationTV.text = explanation.trim().toString()
            }
        }

        if (TextUtils.isEmpty(wordPassData.symbol)) {
            mSymbolTV.gone()
        } else {
            mSymbolTV.visible()
        }
    }

}
