/*
 * Binds each follow-read row as either an expanded active card or a collapsed summary card, chosen
 * by comparing the row's position with activePosition. It then switches the word, text or AI
 * sub-layouts by oralType (0, 1, or any other value). EnFollowReadActivity drives it:
 * setActivePosition and refreshTextSize rebind every row, showEnabledEndBtn rebinds only the last
 * row, and the card buttons call back into that activity. Row content comes from
 * StartFollowReadListBean fields such as isComplete, recordStatus, suggestedScore and
 * matchingJson, so the caller changes those fields and then asks for a rebind. In fillData the
 * card binding runs before the oralType block, and that block relies on this order to keep styled
 * text on the active card.
 */
package com.syvatro.live.control.tab.learn.wordexercise.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.StartFollowReadListBean
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordexercise.activity.EnFollowReadActivity
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getBlackColor
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getCorrectPhonetic
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getPhoneticSpannableString
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getTextFollowSpannableString
import com.syvatro.live.control.tab.learn.wordexercise.widget.PlayStandardView
import com.syvatro.live.databinding.ItemEnFollowReadBinding

/**
 * The context is cast to EnFollowReadActivity on every bind, so the adapter only works when
 * created with that activity; any other context throws ClassCastException. isReset only affects
 * row 0, and textSize is applied in sp to the oralType 1 and AI layouts but never to the word
 * layout.
 */
@SuppressLint("SetTextI18n")
class EnFollowReadAdapter(
    context: Context,
    dataList: List<StartFollowReadListBean>,
    private val isReset: Boolean,
    private val oralType: Int,
    private var textSize: Int,
) :
    CommomRvBindingAdapter<StartFollowReadListBean, ItemEnFollowReadBinding>(
        context, dataList
    ) {

    /**
     * Starts at 0, so the first row is expanded until setActivePosition is called; a value outside
     * the list leaves every row collapsed.
     */
    private var activePosition: Int = 0
    /**
     * Read only when the last row is bound. The fill colour and click handler of the complete
     * button are applied while this is true and cleared while it is false.
     */
    private var endButtonEnabled = false

    /**
     * Listeners are set again on every bind because rows are recycled, and none of the handlers
     * receives the row position.
     */
    private fun bindListeners(binding: ItemEnFollowReadBinding) {
        val context = context as EnFollowReadActivity
        //标准发音
        binding.mPsvStandardPronounce.setOnClickListener(object : PlayStandardView.OnClickListener {
            override fun onClick() {
                context.handleClickStandardPronounce()
            }
        })
        //开始录音
        binding.mPsvRecord.setOnClickListener(object : PlayStandardView.OnClickListener {
            override fun onClick() {
                context.handleClicStartRecord()
            }
        })
        //我的录音
        binding.mPsvMyPronounce.setOnClickListener(object : PlayStandardView.OnClickListener {
            override fun onClick() {
                // The activity's handler runs 500 ms after the tap, posted on a Handler bound to
                // the looper of the thread that handled the click.
                Handler().postDelayed({ context.handleClickMyPronounce() }, 500)
            }
        })
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both phonetic views. The fill of the standard
     * phonetic is also reset on hide, so a recycled row does not keep the filled style.
     */
    private fun updateSoundmarkStyle(isShow: Boolean, binding: ItemEnFollowReadBinding) {
        binding.stvStandardSoundmark.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        binding.tvMySoundmark.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        if (isShow) {
            binding.stvStandardSoundmark.setSolid(Color.parseColor("#F0F1F5"))
        } else {
            binding.stvStandardSoundmark.setSolid(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * 已完成练习时，填充页面内容
     */
    private fun fillCompletedContent(
        itemData: StartFollowReadListBean, binding: ItemEnFollowReadBinding, position: Int
    ) {
        //填充评分
        if ("recording" == itemData.recordStatus) {
            // A "recording" status gives state 2 on the my-pronunciation view and any other status
            // gives state 1, both with the stored score.
            binding.mPsvMyPronounce.setMyStatus(2, itemData.suggestedScore)
        } else {
            binding.mPsvMyPronounce.setMyStatus(1, itemData.suggestedScore)
        }
        //填充内容
        when (oralType) {
            0 -> bindPhonetic(itemData, binding)
            1 -> bindFollowText(itemData, binding, position)
        }
    }

    /**
     * 未完成练习时，重置页面状态
     */
    private fun resetIncompleteState(binding: ItemEnFollowReadBinding) {
        // Phonetic views belong to the word layout, so only oralType 0 hides them; the
        // my-pronunciation view is reset to state 0 with score 0 for every type.
        if (oralType == 0) {
            updateSoundmarkStyle(false, binding)
        }
        binding.mPsvMyPronounce.setMyStatus(0, 0)
    }

    private fun bindCompleteButton(position: Int, binding: ItemEnFollowReadBinding) {
        val context = context as EnFollowReadActivity
        //最后一个item显示完成按钮
        if (position == dataList.size - 1) {
            binding.btnComplete.visibility = View.VISIBLE
            if (endButtonEnabled) {
                binding.btnComplete.setSolid(Color.parseColor("#A764FE"))
                binding.btnComplete.setOnClickListener { context.handleClickComplete(true) }
            } else {
                binding.btnComplete.setSolid(Color.TRANSPARENT)
                binding.btnComplete.setOnClickListener(null)
            }
        } else {
            binding.btnComplete.visibility = View.GONE
        }
    }

    private fun bindFollowText(
        itemData: StartFollowReadListBean, binding: ItemEnFollowReadBinding, position: Int
    ) {
        // A null result from getTextFollowSpannableString falls back to the plain name in the
        // colour from getBlackColor.
        val followText =
            getTextFollowSpannableString(itemData.matchingJson, itemData.name, position)
        if (followText == null) {
            bindPlainText(itemData, binding)
        } else {
            binding.tvContent.text = followText
        }
    }

    private fun bindPlainText(itemData: StartFollowReadListBean, binding: ItemEnFollowReadBinding) {
        binding.tvContent.text = itemData.name
        val blackColor = getBlackColor()
        binding.tvContent.setTextColor(blackColor)
    }

    private fun bindPhonetic(itemData: StartFollowReadListBean, binding: ItemEnFollowReadBinding) {
        // updateSoundmarkStyle(true) first makes both phonetic views visible, and the null branch
        // then hides my-phonetic again, so only the standard line built from originalPhonetic
        // shows.
        val phonetic = getPhoneticSpannableString(itemData.matchingJson)
        updateSoundmarkStyle(true, binding)
        if (phonetic == null) {
            binding.stvStandardSoundmark.text = "标准发音：${itemData.originalPhonetic}"
            binding.tvMySoundmark.visibility = View.INVISIBLE
        } else {
            val correctPhonetic = getCorrectPhonetic(itemData.matchingJson)
            // An empty correct phonetic falls back to the prefixed originalPhonetic, while a
            // non-empty one is shown as it stands with no prefix.
            if (TextUtils.isEmpty(correctPhonetic)) {
                //标准发音
                binding.stvStandardSoundmark.text = "标准发音：${itemData.originalPhonetic}"
            } else {
                //标准发音
                binding.stvStandardSoundmark.text = correctPhonetic
            }
            //我的发音
            binding.tvMySoundmark.visibility = View.VISIBLE
            binding.tvMySoundmark.text = phonetic
        }
    }

    private fun bindStandardPronounceStatus(
        itemData: StartFollowReadListBean, binding: ItemEnFollowReadBinding
    ) {
        // "recording" is checked first, so while recording the standard view gets state 2 even if
        // standardPronounceIsPlaying is true; otherwise playing gives 1 and idle gives 0.
        when {
            "recording" == itemData.recordStatus -> {
                binding.mPsvStandardPronounce.setStandardStatus(2)
            }
            itemData.standardPronounceIsPlaying -> {
                binding.mPsvStandardPronounce.setStandardStatus(1)
            }
            else -> {
                binding.mPsvStandardPronounce.setStandardStatus(0)
            }
        }
    }

    private fun bindRecordStatus(
        itemData: StartFollowReadListBean,
        binding: ItemEnFollowReadBinding,
    ) {
        bindStandardPronounceStatus(itemData, binding)
        // "record_error" binds like "record_complete". A status outside these four makes no call,
        // so a recycled row keeps the record state of the row it showed last.
        when (itemData.recordStatus) {
            "no_record" -> binding.mPsvRecord.setRecordStatus(0, "点击录音")
            "record_complete" -> binding.mPsvRecord.setRecordStatus(0, "重新录音")
            "recording" -> binding.mPsvRecord.setRecordStatus(1, "结束录音")
            "record_error" -> {
                binding.mPsvRecord.setRecordStatus(0, "重新录音")
            }
        }
    }

    private fun bindActiveItem(
        itemData: StartFollowReadListBean,
        binding: ItemEnFollowReadBinding,
        position: Int,
    ) {
        setCardActive(true, binding)
        if (oralType == 0)
            binding.tvWord.text = itemData.name
        if (itemData.isComplete) {
            //更新评分
            fillCompletedContent(itemData, binding, position)
        } else {
            //更新音标、我的发音、评分状态
            resetIncompleteState(binding)
        }
        //录音状态
        bindRecordStatus(itemData, binding)
    }

    /**
     * 设置选中时的卡片样式
     * true：选中
     * @param isActive
     */
    private fun setCardActive(isActive: Boolean, binding: ItemEnFollowReadBinding) {
        if (isActive) {
            binding.clActiveCard.visibility = View.VISIBLE
            binding.clNormalCard.visibility = View.GONE
        } else {
            binding.clActiveCard.visibility = View.GONE
            binding.clNormalCard.visibility = View.VISIBLE
        }
    }

    private fun updateStudyGroup(position: Int, binding: ItemEnFollowReadBinding) {
        // The study prompt goes only to the first incomplete row of the whole list, found by a
        // linear scan on each bind. With isComplete [true, false, false], row 1 gets it and row 2
        // does not. When every row is complete the scan gives -1, which matches no position.
        val anIndex = dataList.indexOfFirst {
            !it.isComplete
        }
        if (anIndex == position) {
            binding.mGroupClickStudy.visibility = View.VISIBLE
            binding.mIvNormalScoreTag.visibility = View.GONE
            binding.tvClick.visibility = View.VISIBLE
            binding.ivArrow.visibility = View.VISIBLE
        } else {
            binding.mGroupClickStudy.visibility = View.GONE
        }
    }

    private fun bindInactiveItem(
        itemData: StartFollowReadListBean,
        binding: ItemEnFollowReadBinding,
        position: Int,
    ) {
        setCardActive(false, binding)
        if (oralType == 0)
            binding.mTvWordNoActive.text = itemData.name

        if (itemData.isComplete) {
            binding.mGroupClickStudy.visibility = View.VISIBLE
            binding.mIvNormalScoreTag.visibility = View.VISIBLE
            binding.tvClick.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
            //填充评分
            if (itemData.suggestedScore >= 80) {
                binding.mIvNormalScoreTag.setImageResource(R.drawable.icon_score_zyue)
            } else if (itemData.suggestedScore >= 20) {
                binding.mIvNormalScoreTag.setImageResource(R.drawable.icon_score_liang)
            } else {
                binding.mIvNormalScoreTag.setImageResource(R.drawable.word_follow_bffy_active)
            }

        } else {
            binding.mIvNormalScoreTag.visibility = View.GONE
            updateStudyGroup(position, binding)
        }
    }

    fun refreshTextSize(size: Int) {
        // The size is only stored here; notifyDataSetChanged rebinds every row so fillData applies
        // it.
        textSize = size
        notifyDataSetChanged()

    }

    private fun bindDividers(position: Int, binding: ItemEnFollowReadBinding) {
        // Only row 0 shows the reset tag or the divider, chosen by isReset; every other row hides
        // both so recycled views never keep them.
        if (position == 0) {
            if (isReset) {
                binding.ivResetTag.visibility = View.VISIBLE
                binding.viewDivider.visibility = View.GONE
            } else {
                binding.ivResetTag.visibility = View.GONE
                binding.viewDivider.visibility = View.VISIBLE
            }
        } else {
            binding.ivResetTag.visibility = View.GONE
            binding.viewDivider.visibility = View.GONE
        }
    }

    fun setActivePosition(activePosition: Int) {
        // Both the old and the new active rows must switch cards, so every row is rebound.
        this.activePosition = activePosition
        notifyDataSetChanged()
    }

    fun showEnabledEndBtn(enable: Boolean) {
        endButtonEnabled = enable
        notifyItemChanged(dataList.size - 1)
    }

    override fun fillData(binding: ItemEnFollowReadBinding, position: Int, itemData: StartFollowReadListBean) {
        // Card binding runs first, then dividers, the complete button and listeners, and the
        // oralType block last, so that block's text assignments override text set by the card
        // binding unless it guards against them.
        if (activePosition == position) {
            bindActiveItem(itemData, binding, position)
        } else {
            bindInactiveItem(itemData, binding, position)
        }

        bindDividers(position, binding)
        //完成按钮
        bindCompleteButton(position, binding)
        bindListeners(binding)
        when (oralType) {
            0 -> {
                binding.btnComplete.text = "完成练习并获取报告"
                binding.mClWordActiveContent.visibility = View.VISIBLE
                binding.mClTextActiveContent.visibility = View.GONE
                binding.mClAiActiveContent.visibility = View.GONE
                binding.mTvWordNoActive.visibility = View.VISIBLE
                binding.mLlTextNoActiviContent.visibility = View.GONE
            }
            1 -> {
                binding.btnComplete.text = "完成练习并获取报告"
                binding.mClWordActiveContent.visibility = View.GONE
                binding.mClTextActiveContent.visibility = View.VISIBLE
                binding.mClAiActiveContent.visibility = View.GONE
                binding.mTvWordNoActive.visibility = View.GONE
                binding.mLlTextNoActiviContent.visibility = View.VISIBLE
                binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                binding.tvNoActiveContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                // An active completed row already has styled text from bindFollowText, and setting
                // the plain name here would discard it.
                if (!(activePosition == position && itemData.isComplete)) {
                    binding.tvContent.text = itemData.name
                }
                binding.tvNoActiveContent.text = itemData.name
                if (itemData.translation.isNullOrEmpty()) {//如果没有翻译内容，tv占位还是需要显示的
                    binding.tvTranslation.visibility = View.INVISIBLE
                    binding.tvNoActiveTranslation.visibility = View.GONE
                } else {
                    binding.tvTranslation.visibility = View.VISIBLE
                    binding.tvNoActiveTranslation.visibility = View.VISIBLE
                    binding.tvTranslation.text = itemData.translation
                    binding.tvNoActiveTranslation.text = itemData.translation
                }
            }
            else -> {
                // Any oralType other than 0 and 1 uses the AI layout, with its own complete-button
                // label and no translation on the collapsed card.
                binding.btnComplete.text = "开始AI口语练习"
                binding.mClWordActiveContent.visibility = View.GONE
                binding.mClTextActiveContent.visibility = View.GONE
                binding.mClAiActiveContent.visibility = View.VISIBLE
                binding.mTvWordNoActive.visibility = View.GONE
                binding.mLlTextNoActiviContent.visibility = View.VISIBLE
                binding.tvContentAi.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                binding.tvNoActiveContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                binding.tvContentAi.text = itemData.name
                binding.tvNoActiveContent.text = itemData.name
                binding.tvNoActiveTranslation.visibility = View.GONE
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_en_follow_read
    }
}
