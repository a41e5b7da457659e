/*
 * Shows the header of a word card: the constructors inflate the layout and size its padding and
 * margins from screen ratios, and setContent fills in the picture, word, phonetic symbol and
 * part-of-speech explanation from a WordPassData. initViews runs once when the view is built.
 * setContent can be called any number of times after that, and each call reuses the same child
 * views.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.widget.imageview.ScaleHeightImageView
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.visible

/**
 *@: 名片header

 */

class WordCardHeaderView : FrameLayout {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Every constructor calls this, so spacing is fixed once when the view is built, before any
     * content arrives.
     */
    private fun initViews() {
        // Because the layout is inflated with no parent, the layout_* attributes on its root are
        // dropped. addView then gives the root FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.word_card_header_view, null)
        addView(view)
        // Each side passes a dimen to ScreenUtils with a base of 360 for horizontal padding or 640
        // for vertical padding, so the padding follows the device's screen rather than fixed dp.
        view.setPadding(
            ScreenUtils.widthRatioToPx(context, context.resources.getDimension(R.dimen.dimen_20dp), 360),
            ScreenUtils.heightRatioToPx(context, context.resources.getDimension(R.dimen.dimen_33dp), 640),
            ScreenUtils.widthRatioToPx(context, context.resources.getDimension(R.dimen.dimen_20dp), 360),
            ScreenUtils.heightRatioToPx(context, context.resources.getDimension(R.dimen.dimen_31dp), 640)
        )
        //处理单词，音标，俩词性的间距
        findViewById<TextView>(R.id.mWordTV).layoutParams.apply {
            // The cast makes topMargin writable. It throws ClassCastException if the parent layout
            // ever supplies params that are not MarginLayoutParams.
            this as MarginLayoutParams
            topMargin = ScreenUtils.heightRatioToPx(context, context.resources.getDimension(R.dimen.dimen_15dp), 640)
        }

        findViewById<TextView>(R.id.mSymbolTV).layoutParams.apply {
            this as MarginLayoutParams
            topMargin = ScreenUtils.heightRatioToPx(context, context.resources.getDimension(R.dimen.dimen_10dp), 640)
        }
        findViewById<TextView>(R.id.mExplanationTV).layoutParams.apply {
            this as MarginLayoutParams
            topMargin = ScreenUtils.heightRatioToPx(context, context.resources.getDimension(R.dimen.dimen_6dp), 640)
        }
    }


    /**
     * The picture loads with corners rounded by 5dp. Word and symbol are trimmed, and a null value
     * leaves the TextView empty.
     */
    fun setContent(wordPassData: WordPassData) {


        //设置图片
        GlideLoader.fromView(this)
            .displayWithRadius(
                wordPassData.picUrl,
                findViewById<ScaleHeightImageView>(R.id.mPicIV),
                GlideLoader.imageOptions,
                ScreenUtils.dpToPx(context, context.resources.getDimension(R.dimen.dimen_5dp))
            )

        //英文原文
        findViewById<TextView>(R.id.mWordTV).text = wordPassData.word?.trim()
        //音标
        findViewById<TextView>(R.id.mSymbolTV).text = wordPassData.symbol?.trim()

        //词性标志
        val mSpeechPartList = wordPassData.speechPartList
        //词性解释
        if (!mSpeechPartList.isNullOrEmpty()) {
            //拼接词性汉语解释
            var explanations = ""
            // Only the first entry's speechPart is used, as a prefix. After it, every entry's
            // explanation is appended with no separator, so [("n.", "苹果"), ("v.", "吃")] gives
            // "n.苹果吃". If the list is null or empty, the explanation keeps whatever text an
            // earlier call set.
            if (!TextUtils.isEmpty(mSpeechPartList[0].speechPart)) {
                explanations = mSpeechPartList[0].speechPart.toString()
            }
            for (part in mSpeechPartList) {
                explanations = explanations + part.explanation
            }
            findViewById<TextView>(R.id.mExplanationTV).text = explanations.trim()
        }

        // A null or empty symbol hides the symbol line, and any other value shows it again, so a
        // reused header does not keep a stale hidden state.
        if (TextUtils.isEmpty(wordPassData.symbol)) {
            findViewById<TextView>(R.id.mSymbolTV).gone()
        } else {
            findViewById<TextView>(R.id.mSymbolTV).visible()
        }

    }
}
