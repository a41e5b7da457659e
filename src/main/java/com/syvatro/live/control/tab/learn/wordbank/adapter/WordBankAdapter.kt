/*
 * Renders a grid of word banks two per row: each WordBankTwoInfo fills a left slot from oneBean
 * and an optional right slot from twoBean. fillData sends each bank through the same three
 * helpers: bindProgress for the completed/total bar, loadCoverImages for the closed and open
 * covers, and bindBookState to pick the shown cover and shake it when checked. Taps go through the
 * companion handlers to the hosting WordBankActivity with the row position. The adapter keeps no
 * selection state and rereads isChecked and isCurrentWordLibraryId on every bind.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.network.bean.gf.WordBankTwoInfo
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.activity.WordBankActivity
import com.syvatro.live.control.tab.learn.wordbank.enum_.CommonWordbankStatusEnum
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getDomain
import com.syvatro.live.databinding.ItemWordBankBinding

/**
 * 词库列表Adapter（每行两个词库）
 */
class WordBankAdapter(context: Context, dataList: List<WordBankTwoInfo>) :
    CommomRvBindingAdapter<WordBankTwoInfo, ItemWordBankBinding>(context, dataList) {

    override fun getItemLayoutId() = R.layout.item_word_bank

    override fun getItemCount(): Int = dataList.size

    override fun fillData(binding: ItemWordBankBinding, position: Int, itemData: WordBankTwoInfo) {
        // The cast requires the adapter's context to be a WordBankActivity; any other context
        // throws ClassCastException on the first bind.
        val wordBankActivity = context as WordBankActivity
        // Only the last row shows viewSpace; both branches set visibility so a recycled row never
        // keeps a stale value.
        if (position == (dataList.size -1)){
            binding.viewSpace.visibility = View.VISIBLE
        } else{
            binding.viewSpace.visibility = View.GONE
        }
        val oneBean = itemData.oneBean
        binding.tvTitleOne.text = oneBean.name
        binding.tvTitleOneOpen.text = oneBean.name
        bindProgress(
            oneBean,
            binding.llProgressOne,
            binding.tvProgressOne,
            binding.progressBarOne
        )
        loadCoverImages(
            oneBean,
            binding.ivOne,
            binding.ivOneOpen
        )
        bindBookState(oneBean, binding.rlBookOne, binding.rlBookOneOpen)

        //点击监听
        binding.flBankOne.setOnClickListener {
            onBankOneClick(
                wordBankActivity,
                position,
                it
            )
        }

        //第二个词库判断
        if (itemData.twoBean == null) {
            // INVISIBLE rather than GONE keeps the empty right slot's space in the layout; the
            // else branch restores VISIBLE for recycled rows.
            binding.flBankTwo.visibility = View.INVISIBLE
        } else {
            binding.flBankTwo.visibility = View.VISIBLE
            val twoBean = itemData.twoBean
            binding.tvTitleTwo.text = twoBean.name
            binding.tvTitleTwoOpen.text = twoBean.name

            bindProgress(
                twoBean,
                binding.llProgressTwo,
                binding.tvProgressTwo,
                binding.progressBarTwo
            )
            loadCoverImages(
                twoBean,
                binding.ivTwo,
                binding.ivTwoOpen
            )
            bindBookState(twoBean, binding.rlBookTwo, binding.rlBookTwoOpen)

            //点击监听
            binding.flBankTwo.setOnClickListener {
                onBankTwoClick(
                    wordBankActivity,
                    position,
                    it
                )
            }
        }
    }

    /**
     * 加载封面
     */
    fun loadCoverImages(itemData: WordBankInfo, iv: ImageView, ivOpen: ImageView) {
        val coverImageUrl: String
        val coverImageOpenUrl: String
        // A missing or empty URL falls back to a fixed absolute default image, one for each cover.
        if (itemData.coverImageUrl.isNullOrEmpty()) {
            coverImageUrl =
                "https://jcp2bcmcc8yn.oss-cn-shenzhen.aliyuncs.com/app/xhapp_avatar/word_bank_green.png"
        } else {
            coverImageUrl = itemData.coverImageUrl
        }
        if (itemData.coverImageOpenUrl.isNullOrEmpty()) {
            coverImageOpenUrl =
                "https://jcp2bcmcc8yn.oss-cn-shenzhen.aliyuncs.com/app/xhapp_avatar/word_bank_green_open.png"
        } else {
            coverImageOpenUrl = itemData.coverImageOpenUrl
        }
        var finalCoverImageUrl = coverImageUrl
        // The defaults are absolute, so only a URL taken from the item can fail this check, and a
        // relative path such as a/b.png becomes getDomain() followed by that path; https also
        // passes the http prefix test.
        if (!finalCoverImageUrl.startsWith("http")) {
            finalCoverImageUrl = getDomain() + itemData.coverImageUrl
        }
        var finalCoverImageOpenUrl = coverImageOpenUrl
        if (!finalCoverImageOpenUrl.startsWith("http")) {
            finalCoverImageOpenUrl = getDomain() + itemData.coverImageOpenUrl
        }
        // Both covers are loaded, so bindBookState can switch between them by visibility alone.
        Glide.with(context)
            .load(finalCoverImageUrl)
            .into(iv)
        Glide.with(context)
            .load(finalCoverImageOpenUrl)
            .into(ivOpen)
    }

    /**
     * 绑定进度
     */
    fun bindProgress(
        itemData: WordBankInfo,
        progressLayout: View,
        tvProgress: TextView,
        progressBar: ProgressBar
    ) {
        // The bar shows once any word is completed, or for the current bank even at zero progress;
        // when hidden its values are still set below.
        if (itemData.completeCount > 0) {
            //已开始学习
            progressLayout.visibility = View.VISIBLE
        } else if (itemData.isCurrentWordLibraryId == CommonWordbankStatusEnum.IS_TRUE.type) {
            //正在学习的词库
            progressLayout.visibility = View.VISIBLE
        } else {
            progressLayout.visibility = View.GONE
        }
        // Float division gives the fraction, e.g. 30 of 120 words is 0.25, so the bar gets 25 and
        // the text reads 30/120; a zero wordCount does not throw here.
        val sect8: Float = itemData.completeCount.toFloat() / itemData.wordCount.toFloat()
        progressBar.progress = (sect8 * 100).toInt()
        tvProgress.text = itemData.completeCount.toString() + "/" + itemData.wordCount
    }

    /**
     * 书籍状态（打开/关闭
     */
    fun bindBookState(itemData: WordBankInfo, rlBookOne: RelativeLayout, rlBookOneOpen: RelativeLayout) {
        // The current bank shows its open cover and every other bank its closed one; isChecked
        // only decides whether the shown cover also shakes.
        if (itemData.isCurrentWordLibraryId == CommonWordbankStatusEnum.IS_TRUE.type) {
            //打开
            rlBookOne.visibility = View.GONE
            rlBookOneOpen.visibility = View.VISIBLE
            if (itemData.isChecked) {
                startBookAnimation(rlBookOneOpen)
            }
        } else {
            //关闭
            rlBookOne.visibility = View.VISIBLE
            rlBookOneOpen.visibility = View.GONE
            if (itemData.isChecked) {
                startBookAnimation(rlBookOne)
            }
        }
    }

    /**
     * 选中词库时的动画
     */
    fun startBookAnimation(view: View) {
        // loadAnimation returns a new instance on each call, so every view animates independently.
        val shakeHorizontalAnimOne: Animation =
            AnimationUtils.loadAnimation(context, R.anim.word_bank_anim)
        view.startAnimation(shakeHorizontalAnimOne)
    }

    /**
     * Both handlers pass only the row position; which of the row's two banks was tapped is told by
     * which activity method gets called.
     */
    companion object {
        /**
         * 第一个词库 点击监听
         */
        @JvmStatic
        fun onBankOneClick(wordBankActivity: WordBankActivity, position: Int, view: View) {
            wordBankActivity.handleCheckedWorkBankOne(position)
        }

        /**
         * 第二个词库 点击监听
         */
        @JvmStatic
        fun onBankTwoClick(wordBankActivity: WordBankActivity, position: Int, view: View) {
            wordBankActivity.handleCheckedWorkBankTwo(position)
        }

    }
}
