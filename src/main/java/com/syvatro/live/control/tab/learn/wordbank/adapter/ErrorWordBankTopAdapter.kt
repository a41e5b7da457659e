/*
 * Binds word-bank entries into rows that each hold a normal and a selected layout, and shows one
 * or the other based on the item's isSelected flag. Cover images load through Glide, with a
 * fallback and a domain prefix for relative paths. The first time an item is bound as selected,
 * its card plays a scale bounce. refreshSelectedCurrent rebinds a single row after the selection
 * changes.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.databinding.TabItemCustomErrorWordBankBinding

class ErrorWordBankTopAdapter(context: Context, dataList: List<WordBankInfo>) :
    CommomRvBindingAdapter<WordBankInfo, TabItemCustomErrorWordBankBinding>(context, dataList) {

    var selectedRefreshed = false

    override fun getItemLayoutId(): Int {
        return R.layout.tab_item_custom_error_word_bank
    }

    private fun loadCoverImage(itemData: WordBankInfo, iv: ImageView) {
        // A null or empty cover falls back to a built-in absolute image URL.
        val coverImageUrl: String = if (itemData.coverImageUrl.isNullOrEmpty()) "https://assets.example/app/avatar/word_bank_green.png" else itemData.coverImageUrl
        // Relative paths are resolved against the configured domain
        val url = if (!coverImageUrl.startsWith("http")) FollowKtUtils.getDomain() + itemData.coverImageUrl else coverImageUrl
        Glide.with(context).load(url).into(
            iv
        )
    }

    override fun fillData(binding: TabItemCustomErrorWordBankBinding, position: Int, itemData: WordBankInfo) {
        // Only the first row shows the spacer view. Every other row hides it explicitly, because
        // recycled rows would otherwise keep a previous state.
        if (0 == position) {
            binding.mViewSpace.visible()
        } else {
            binding.mViewSpace.gone()
        }
        binding.mTvNormal.text = itemData.name
        binding.mTvSelected.text = itemData.name

        loadCoverImage(itemData, binding.mIvNormal)
        loadCoverImage(itemData, binding.mIvSelected)
        if (itemData.isSelected) {
            binding.mClNormalView.gone()
            binding.mClSelectedParentView.visible()

            // The flag is stored on the data item, so the animation plays once per item even
            // though notifyItemChanged rebinds the row repeatedly.
            if (!itemData.isHasPlayedAnimation){
                playScaleAnimation(binding.mClSelectedView)
                itemData.isHasPlayedAnimation = true
            }
        } else {
            binding.mClNormalView.visible()
            binding.mClSelectedParentView.gone()
        }

    }

    /**
     * Scales from 0 to 1.1 over 300 ms, then back to 1.0 over 200 ms, giving a 500 ms pop-in with
     * a slight overshoot.
     */
    private fun playScaleAnimation(view: View){
        val objectAnimatorEnterX = ObjectAnimator.ofFloat(view,"scaleX",0f,1.1f)
        val objectAnimatorEnterY = ObjectAnimator.ofFloat(view,"scaleY",0f,1.1f)
        val animatorEnter = AnimatorSet()
        animatorEnter.playTogether(objectAnimatorEnterX,objectAnimatorEnterY)
        animatorEnter.duration = 300
        val objectAnimatorElasticX = ObjectAnimator.ofFloat(view,"scaleX",1.1f,1.0f)
        val objectAnimatorElasticY = ObjectAnimator.ofFloat(view,"scaleY",1.1f,1.0f)
        val animatorElastic = AnimatorSet()
        animatorElastic.playTogether(objectAnimatorElasticX,objectAnimatorElasticY)
        animatorElastic.duration = 200
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animatorEnter,animatorElastic)
        animatorSet.start()
    }

    /**
     * Sets selectedRefreshed and rebinds only this row, so fillData reruns and the row's layout
     * matches the item's current isSelected.
     */
    fun refreshSelectedCurrent(position: Int) {
        selectedRefreshed = true
        notifyItemChanged(position)
    }
}
