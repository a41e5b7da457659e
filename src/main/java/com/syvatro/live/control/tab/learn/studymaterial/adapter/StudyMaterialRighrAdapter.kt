/*
 * Binds each row of a two-column study material list. Every InformationListTwoInfo holds a
 * required oneBean and an optional twoBean, and fillData fills the left and right halves from them
 * with the same steps. For each half it sets the name and count text. It loads the cover from the
 * domain joined to the relative cover path, or falls back to a default poster chosen by material
 * type. It then shows one of the text, audio or video badges. Taps go to the hosting
 * StudyMaterialActivity with the row position, and the half is told apart only by onClickBookOne
 * versus onClickBookTwo.
 */
package com.syvatro.live.control.tab.learn.studymaterial.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.InformationListResp
import com.synolor.common.network.bean.response.gf.InformationListTwoInfo
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.studymaterial.StudyMaterialActivity
import com.syvatro.live.control.tab.learn.studymaterial.StudyMaterialEnum
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getDomain
import com.syvatro.live.databinding.ItemStudyMaterialRightBinding

/**
 * The base adapter inflates getItemLayoutId for each row and calls fillData on every bind; the
 * context given here must be a StudyMaterialActivity because fillData casts it.
 */
class StudyMaterialRighrAdapter(context: Context, dataList: List<InformationListTwoInfo>) :
    CommomRvBindingAdapter<InformationListTwoInfo, ItemStudyMaterialRightBinding>(
        context,
        dataList
    ) {
    override fun getItemLayoutId(): Int = R.layout.item_study_material_right

    override fun fillData(
        binding: ItemStudyMaterialRightBinding,
        position: Int,
        itemData: InformationListTwoInfo
    ) {
        // The left half is always filled; oneBean is read as a non-null value.
        val informationListResp: InformationListResp = itemData.oneBean
        binding.tvNameOne.text = informationListResp.informationName
        // Spaces pad the count and its unit suffix, so a count of 12 renders as " 12集 ".
        binding.stvNumOne.text = " " + informationListResp.informationNumCount + "集 "
        // A non-empty cover path is taken as relative to getDomain(), e.g. "cover/a.png" becomes
        // the domain followed by "/cover/a.png"; a null or empty path falls through to a poster
        // chosen by type.
        if (!TextUtils.isEmpty(informationListResp.coverImageUrl)) {
            binding.stvPosterOne.setUrlImage(
                getDomain() + "/" + informationListResp.coverImageUrl,
                true
            )
        } else {
            if (informationListResp.type == StudyMaterialEnum.TEXT.type) {
                binding.stvPosterOne.setDrawable(R.drawable.study_material_pdf_default_poster)
            } else if (informationListResp.type == StudyMaterialEnum.AUDIO.type) {
                binding.stvPosterOne.setDrawable(R.drawable.study_material_mp3_default_poster)
            } else {
                // Any type other than TEXT or AUDIO, including unrecognised values, gets the video
                // poster.
                binding.stvPosterOne.setDrawable(R.drawable.study_material_mp4_default_poster)
            }
        }
        // All three badges are set on every bind, since a recycled row view may still show the
        // badge of the item it held before.
        if (informationListResp.type == StudyMaterialEnum.TEXT.type) {
            binding.ivBookPdfOne.visibility = View.VISIBLE
            binding.ivBookAudioOne.visibility = View.GONE
            binding.ivBookVideoOne.visibility = View.GONE

        } else if (informationListResp.type == StudyMaterialEnum.AUDIO.type) {
            binding.ivBookPdfOne.visibility = View.GONE
            binding.ivBookAudioOne.visibility = View.VISIBLE
            binding.ivBookVideoOne.visibility = View.GONE
        } else {
            binding.ivBookPdfOne.visibility = View.GONE
            binding.ivBookAudioOne.visibility = View.GONE
            binding.ivBookVideoOne.visibility = View.VISIBLE
        }
        // This cast throws ClassCastException if the adapter was created with any other context.
        val context = this.context as StudyMaterialActivity
        binding.rlBookLayoutOne.setOnClickListener {
            // The row index is passed as is, not an index into a flat list of materials.
            context.onClickBookOne(position)
        }
        // INVISIBLE rather than GONE keeps the right half's space in the layout when the row holds
        // only one material.
        if (itemData.twoBean == null) {
            binding.rlBookLayoutTwo.visibility = View.INVISIBLE
            binding.rlNameTwo.visibility = View.INVISIBLE
        } else {
            // Visibility is restored explicitly because a recycled row may have been hidden for an
            // earlier item without twoBean.
            binding.rlBookLayoutTwo.visibility = View.VISIBLE
            binding.rlNameTwo.visibility = View.VISIBLE
            // Same cover, poster and badge rules as the left half.
            val informationListResp2: InformationListResp = itemData.twoBean
            binding.tvNameTwo.text = informationListResp2.informationName
            binding.stvNumTwo.text = " " + informationListResp2.informationNumCount + "集 "
            if (!TextUtils.isEmpty(informationListResp2.coverImageUrl)) {
                binding.stvPosterTwo.setUrlImage(
                    getDomain() + "/" + informationListResp2.coverImageUrl,
                    true
                )
            } else {
                if (informationListResp2.type == StudyMaterialEnum.TEXT.type) {
                    binding.stvPosterTwo.setDrawable(R.drawable.study_material_pdf_default_poster)
                } else if (informationListResp2.type == StudyMaterialEnum.AUDIO.type) {
                    binding.stvPosterTwo.setDrawable(R.drawable.study_material_mp3_default_poster)
                } else {
                    binding.stvPosterTwo.setDrawable(R.drawable.study_material_mp4_default_poster)
                }
            }
            if (informationListResp2.type == StudyMaterialEnum.TEXT.type) {
                binding.ivBookPdfTwo.visibility = View.VISIBLE
                binding.ivBookAudioTwo.visibility = View.GONE
                binding.ivBookVideoTwo.visibility = View.GONE
            } else if (informationListResp2.type == StudyMaterialEnum.AUDIO.type) {
                binding.ivBookPdfTwo.visibility = View.GONE
                binding.ivBookAudioTwo.visibility = View.VISIBLE
                binding.ivBookVideoTwo.visibility = View.GONE
            } else {
                binding.ivBookPdfTwo.visibility = View.GONE
                binding.ivBookAudioTwo.visibility = View.GONE
                binding.ivBookVideoTwo.visibility = View.VISIBLE
            }
            // The listener is only attached when twoBean exists, and it captures the position of
            // this bind.
            binding.rlBookLayoutTwo.setOnClickListener {
                context.onClickBookTwo(position)
            }
        }
    }
}
