/*
 * Binds one read-only result row per follow-read item, showing the word or text, the standard and
 * own phonetics, a score icon and two play buttons. oralType picks the visible views: 0 shows the
 * word with phonetics, 1 shows the styled text with its translation, and any other value shows the
 * word alone at a size derived from the stored "en_size" value. The play buttons pass the row
 * position to EnFollowReadResultActivity. The selected state of each play icon mirrors
 * standardPronounceIsPlaying or myPronounceIsPlaying, so the activity changes those flags and
 * rebinds to update it.
 */
package com.syvatro.live.control.tab.learn.wordexercise.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.StartFollowReadListBean
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordexercise.activity.EnFollowReadResultActivity
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getBlackColor
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getCorrectPhonetic
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getPhoneticSpannableString
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getTextFollowSpannableString
import com.syvatro.live.databinding.ItemEnFollowReadResultBinding
import com.syvatro.live.util.SpDurationUtils

/**
 * The context is cast to EnFollowReadResultActivity on each bind, so the adapter must be created
 * with that activity.
 */
class EnFollowReadResultAdapter(
    context: Context,
    dataList: List<StartFollowReadListBean>,
    private val oralType: Int,
) : CommomRvBindingAdapter<StartFollowReadListBean, ItemEnFollowReadResultBinding>(context, dataList) {

    private fun bindTextContent(
        itemData: StartFollowReadListBean, binding: ItemEnFollowReadResultBinding, position: Int
    ) {
        val followText =
            getTextFollowSpannableString(itemData.matchingJson, itemData.name, position)
        // When no styled text can be built, the plain name is shown in the colour from
        // getBlackColor.
        if (followText == null) {
            bindPlainText(itemData, binding)
        } else {
            binding.tvContent.text = followText
        }
    }

    private fun bindPlainText(
        itemData: StartFollowReadListBean, binding: ItemEnFollowReadResultBinding
    ) {
        binding.tvContent.text = itemData.name
        val blackColor = getBlackColor()
        binding.tvContent.setTextColor(blackColor)
    }

    private fun bindPhonetic(
        itemData: StartFollowReadListBean, binding: ItemEnFollowReadResultBinding
    ) {
        val phonetic = getPhoneticSpannableString(itemData.matchingJson)
        // With no parsed own phonetic, the own-phonetic view still gets a fixed placeholder line,
        // since it stays visible for oralType 0.
        if (phonetic == null) {
            binding.stvStandardSoundmark.text = "标准发音：${itemData.originalPhonetic}"
            //我的发音
            binding.tvMySoundmark.text = "你的发音：/无/"
        } else {
            // A non-empty correct phonetic is shown without the prefix that the originalPhonetic
            // fallback carries.
            val correctPhonetic = getCorrectPhonetic(itemData.matchingJson)
            if (TextUtils.isEmpty(correctPhonetic)) {
                //标准发音
                binding.stvStandardSoundmark.text = "标准发音：${itemData.originalPhonetic}"
            } else {
                //标准发音
                binding.stvStandardSoundmark.text = correctPhonetic
            }
            //我的发音
            binding.tvMySoundmark.text = phonetic
        }
    }

    override fun fillData(binding: ItemEnFollowReadResultBinding, position: Int, itemData: StartFollowReadListBean) {
        // Only visibility and type-specific text are set in this block; the word, phonetics and
        // score after it are filled for every oralType, even where their views are hidden.
        when (oralType) {
            0 -> {//口语跟读
                binding.tvWord.visibility = View.VISIBLE
                binding.stvStandardSoundmark.visibility = View.VISIBLE
                binding.tvMySoundmark.visibility = View.VISIBLE

                binding.tvContent.visibility = View.GONE
                binding.tvTranslation.visibility = View.GONE
            }
            1 -> {//课文跟读
                binding.tvWord.visibility = View.GONE
                binding.stvStandardSoundmark.visibility = View.GONE
                binding.tvMySoundmark.visibility = View.GONE

                binding.tvContent.visibility = View.VISIBLE
                binding.tvTranslation.visibility = View.VISIBLE
                binding.tvTranslation.text = itemData.translation
                bindTextContent(itemData, binding, position)
                // Reads the integer stored under "en_size", with 16 passed as the fallback, and
                // applies it in sp to the text.
                val fontSize = SpDurationUtils.getInt(context, "en_size", 16)
                binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
            }
            else -> {
                binding.tvWord.visibility = View.VISIBLE
                binding.stvStandardSoundmark.visibility = View.GONE
                binding.tvMySoundmark.visibility = View.GONE

                binding.tvContent.visibility = View.GONE
                binding.tvTranslation.visibility = View.GONE
                val fontSize = SpDurationUtils.getInt(context, "en_size", 16)
                // Maps 16 to 22, 20 to 24 and 24 to 26; any other stored value, such as 18, also
                // gives 26.
                val wordSizeUnit = when (fontSize) {
                    16 -> 22
                    20 -> 24
                    24 -> 26
                    else -> 26
                }
                binding.tvWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, wordSizeUnit.toFloat())
            }
        }
        //填充单词
        binding.tvWord.text = itemData.name
        //填充音标
        bindPhonetic(itemData, binding)
        //填充评分
        binding.tvScore.text = itemData.suggestedScore.toString()
        //填充评分
        val scores = itemData.suggestedScore
        // Thresholds are inclusive: 80 picks the first icon, 79 and 20 the second, and 19 the
        // third.
        if (scores >= 80) {
            binding.tvScore.visibility = View.GONE
            binding.tvScore.setTextColor(Color.parseColor("#13ce71"))
            binding.tvScore.setBackgroundResource(R.drawable.shape_word_follow_result_score_green_bg)
            binding.ivScore.visibility = View.VISIBLE
            binding.ivScore.setImageResource(R.drawable.icon_score_zyue)
        } else if (scores >= 20) {
            binding.tvScore.visibility = View.GONE
            binding.tvScore.setTextColor(Color.parseColor("#232533"))
            binding.tvScore.setBackgroundResource(R.drawable.shape_word_follow_result_score_gray_bg)
            binding.ivScore.visibility = View.VISIBLE
            binding.ivScore.setImageResource(R.drawable.icon_score_liang)
        } else {
            binding.tvScore.visibility = View.GONE
            binding.ivScore.visibility = View.VISIBLE
            binding.ivScore.setImageResource(R.drawable.word_follow_bffy_active)
        }

        //播放点击状态
        binding.ivStandardPronounce.isSelected = itemData.standardPronounceIsPlaying
        binding.ivMyPronounce.isSelected = itemData.myPronounceIsPlaying
        val context = context as EnFollowReadResultActivity
        // Each bind sets new handlers that capture this bind's position, so a recycled row calls
        // back with the position it currently shows.
        binding.mStandardPronounceView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                context.handlePlayStanrdAudio(position)
            }
        })
        //播放我的发音
        binding.mMyPronounceView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                context.handlePlayYourAudio(position)
            }
        })
    }

    override fun getItemLayoutId(): Int = R.layout.item_en_follow_read_result
}
