/*
 * A vertical LinearLayout whose child TextViews are rebuilt on every setData call from the
 * part-of-speech beans. Nothing is kept between calls. The children are the only state, and
 * childCount drives both the line margins and the final visibility.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.synolor.common.network.bean.gf.PartOfSpeechListBean
import com.synolor.framework.util.DisplayUtil

/**
 * 单词释义：每个词性一行，"词性 释义"；中文释义取 chineseMeaning，英文释义取 englishMeaning。
 */
class ParaphraseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * isChinese picks the Chinese or the English meaning of each bean; beans without that meaning
     * are left out, and the view hides itself when none is left.
     */
    fun setData(list: List<PartOfSpeechListBean>?, isChinese: Boolean) {
        removeAllViews()
        val spacing = DisplayUtil.dp2px(context, 6f)
        // A null list adds nothing, so the view ends up GONE.
        list?.forEach { bean ->
            val meaning = if (isChinese) bean.chineseMeaning else bean.englishMeaning
            if (!TextUtils.isEmpty(meaning)) {
                val line = TextView(context)
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                line.setTextColor(Color.parseColor("#232533"))
                // Without a part of speech, the line is just the meaning; partOfSpeech "n." with
                // meaning "apple" gives "n. apple".
                line.text = if (TextUtils.isEmpty(bean.partOfSpeech)) meaning else "${bean.partOfSpeech} $meaning"
                val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // childCount counts only lines already added, so the first shown line has no top
                // margin even when earlier beans were skipped.
                params.topMargin = if (childCount == 0) 0 else spacing
                addView(line, params)
            }
        }
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }
}
