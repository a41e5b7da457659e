/*
 * Builds and shares an image card that sums up a student's after-class practice. The nested value
 * type is created from the exercise detail response and a share template, and reduces them to
 * plain counts and URLs so it fits in a Bundle. newInstance stores that value in the arguments and
 * initData reads it back. initializeViews then fills the avatar, templated text, submission
 * progress, up to three photos and a colored counts line. update swaps in a new value and redraws
 * at once. share draws the card over a purple gradient and sends the combined bitmap to WeChat.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.share

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp
import com.synolor.common.hq.network.bean.response.PhotoQuestionVo
import com.synolor.common.hq.network.bean.response.PhotoVO
import com.synolor.common.hq.network.bean.response.VoiceVo
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXShareTemplateBO
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ImageUtil
import com.syvatro.live.R
import com.syvatro.live.hq.control.curriculum.ten.khlx.widget.KHLXShareProgressBar
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXTimuAdapter
import kotlinx.android.parcel.Parcelize

class TenKHLXPGPicFragment : CommonFragment(), ITenKHLXPGFragment<TenKHLXPGPicFragment.TenKHLXPGPicVO> {
    /**
     * Holds counts that were already computed, so rendering never needs the response again:
     * mRecordCount is the number of voice answers, mCommitCountCount and mClassPersonCount are the
     * submitted and total counts, and mVideoCount is the number of video answers.
     */
    @Parcelize
    data class TenKHLXPGPicVO(val mAvatarUrl: String,
                              val mContent: String,
                              val mPhotoUrls: ArrayList<String>,
                              val mRecordCount: Int,
                              val mCommitCountCount: Int,
                              val mClassPersonCount: Int,
                              val mVideoCount: Int
    ) : Parcelable {
        companion object {
            /**
             * Returns the first module whose moduleType is -104 and whose photoQuestionVo is set.
             * The return inside the inline forEach leaves the whole function. It gives null when
             * the module list is null or nothing matches.
             */
            private fun findPhotoQuestionVo(afterClassDetail: AfterClassExerciseDetailResp): PhotoQuestionVo? {
                afterClassDetail.moduleAnswerDetailVos?.forEach { detail
                    ->
                    if (detail?.moduleType == -104 && detail.photoQuestionVo != null) {
                        return detail.photoQuestionVo
                    }
                }
                return null
            }
            /**
             * Fills the #{subject} and #{courseNum} placeholders in the template's random text,
             * using an empty subject when subjectName is null. For example, "#{subject} class
             * #{courseNum}" with subject "Math" and courseNum 5 becomes "Math class 5".
             */
            fun create(avatar: String, afterClassDetail: AfterClassExerciseDetailResp, shareTemplete: KHLXShareTemplateBO): TenKHLXPGPicVO {
                val template = shareTemplete.randomTemplate
                        .replace("#{subject}", afterClassDetail.subjectName ?: "")
                        .replace("#{courseNum}", afterClassDetail.courseNum.toString())

                val photoQuestionVo = findPhotoQuestionVo(afterClassDetail)
                val photoUrls = ArrayList<String>()
                val voiceUrls = ArrayList<VoiceVo>()
                if (photoQuestionVo != null) {
                    // Null photo entries and entries without a URL are skipped, so mPhotoUrls
                    // holds only real URLs.
                    photoQuestionVo.answerPhotoList?.forEach { photoVO: PhotoVO? ->
                        photoVO?.photoUrl?.run {
                            photoUrls.add(this)
                        }
                    }
                    // Voice entries are collected only to be counted; only the size reaches the
                    // value object.
                    photoQuestionVo.answerVoiceList?.forEach {voiceVo: VoiceVo? ->
                        voiceVo?.run {
                            voiceUrls.add(this)
                        }
                    }
                }
                // Counts as 0 when there is no photo question or its video list is null.
                val answerVideoList = photoQuestionVo?.let { photoQuestionVo.answerVideoList?.size } ?: 0
                return TenKHLXPGPicVO(
                        avatar,
                        template,
                        photoUrls,
                        voiceUrls.size,
                        afterClassDetail.commitCount,
                        afterClassDetail.totalCount,
                        answerVideoList
                )
            }
        }
    }
    /**
     * Also writes the new value into the arguments, so a later initData reads it instead of the
     * old one. If there are no arguments it is not saved. Redraws at once, so the view must
     * already exist, because initializeViews calls requireView.
     */
    override fun update(content: TenKHLXPGPicVO) {
        this.picVo = content
        arguments?.putParcelable(KEY_DATA, content)
        initializeViews()
    }


    /**
     * Set by initData or update; reading it before either has run throws.
     */
    private lateinit var picVo: TenKHLXPGPicVO
    /**
     * Created on the first render that has photos, then reused so later renders only swap its
     * data.
     */
    private var adapter: KHLXTimuAdapter? = null

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    companion object {
        const val KEY_DATA = "data"

        fun newInstance(tenKHLXPGPicVO: TenKHLXPGPicVO): TenKHLXPGPicFragment {
            val fragment = TenKHLXPGPicFragment()
            val args = Bundle()
            args.putParcelable(KEY_DATA, tenKHLXPGPicVO)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootViewResId(): Int {
        return R.layout.hq_ten_khlxpg_share_pic_fragment
    }

    override fun getStatisticTag(): String {
        return "TenKHLXPgpPicFragment"
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Throws if the arguments or the stored value are missing; newInstance always puts the
        // value there.
        picVo = arguments!!.getParcelable<TenKHLXPGPicVO>(KEY_DATA)!!
    }

    override fun initializeViews() {
        GlideLoader.get(this).displayRoundImage(picVo.mAvatarUrl,
                view?.findViewById<ImageView>(R.id.mAvatarIv),
                GlideLoader.DEFAULT_OPTIONS_TRANSPARENT,
                DisplayUtil.dp2px(context, 30f))

        val content1TextView = requireView().findViewById<TextView>(R.id.mContent1Tv)
        content1TextView.text = picVo.mContent
        // Whole-number percentage with the remainder dropped, and 0 when the class size is 0 to
        // avoid dividing by zero. For example, 7 submitted out of 30 gives 700 / 30 = 23.
        val progress = if (picVo.mClassPersonCount == 0) 0 else picVo.mCommitCountCount.times(100) / picVo.mClassPersonCount
        val progressTextView = requireView().findViewById<TextView>(R.id.mSubmittedProgressTv)
        progressTextView.text = requireContext().resources.getString(R.string.ten_english_answer_result_final_exam_header_accuracy).format(progress)
        val progressBar = requireView().findViewById<KHLXShareProgressBar>(R.id.mSubmittedProgressPb)
        progressBar.updateView(picVo.mCommitCountCount, picVo.mClassPersonCount)
        // At most three photos are shown, one row of the three-column grid.
        val listExtend = picVo.mPhotoUrls.take(3)
        if (listExtend.isNotEmpty()) {
            requireView().findViewById<View>(R.id.mPhotoRv).visible()
            // The layout manager and item decoration are set only here, on first creation, so
            // repeated update calls do not stack more decorations.
            if (adapter == null) {
                val dataList = ArrayList(listExtend)
                val defAdapter = KHLXTimuAdapter(dataList, 3)
                defAdapter.itemClickable = false
                adapter = defAdapter
                requireView().findViewById<RecyclerView>(R.id.mPhotoRv).layoutManager = GridLayoutManager(context, 3)
                // Every item gets 5dp on each side, so two neighbouring items are 10dp apart.
                requireView().findViewById<RecyclerView>(R.id.mPhotoRv).addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val space = DisplayUtil.dp2px(context, 5f)
                        outRect.top = space
                        outRect.bottom = space
                        outRect.left = space
                        outRect.right = space
                    }
                })
                requireView().findViewById<RecyclerView>(R.id.mPhotoRv).adapter = defAdapter
            } else {
                // Gives the adapter a fresh copy of the trimmed list.
                adapter?.updateData(ArrayList(listExtend));
            }
        } else {
            // Hides the grid when there are no photos.
            requireView().findViewById<View>(R.id.mPhotoRv).gone()
        }
        // 最后，显示提交记录
        val text = "我提交了 ${picVo.mPhotoUrls.size} 张照片, ${picVo.mRecordCount} 个录音, ${picVo.mVideoCount} 个视频练习"
        // The sentence uses the full photo count, not the three shown. For example, 5 photos, 2
        // recordings and 0 videos gives "我提交了 5 张照片, 2 个录音, 0 个视频练习".
        val spannableString = SpannableString(text)
        requireView().findViewById<TextView>(R.id.mRecordCountTv).setTextColor(Color.parseColor("#7C7F8D"))
        // Colors each digit character on its own span, so a count like 12 gets two one-character
        // spans. All other text keeps the grey color set just above.
        for (i in 0 until text.length) {
            val char = text[i]
            if (Character.isDigit(char)) {
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#A764FE")), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        requireView().findViewById<TextView>(R.id.mRecordCountTv).setText(spannableString)
        requireView().findViewById<View>(R.id.mRecordCountTv).visible()

    }

    override fun setViewListeners() {
    }

    override fun share() {
        // Without WeChat installed it shows a toast and returns without building any bitmap.
        val IWXAPI = WXShardProxy.getMIWXAPI()

        if (!IWXAPI.isWXAppInstalled) {
            XToast.show(context, "您还未安装微信", null, 0, 1)
            return
        }
        // The gradient takes the card's current width and height, so it matches the drawn size of
        // mShareCl when the two are combined.
        val bitmap = ImageUtil.createGradientBitmap(requireView().findViewById<ConstraintLayout>(R.id.mShareCl).width,
                requireView().findViewById<ConstraintLayout>(R.id.mShareCl).height,
                Color.parseColor("#A270F9"), Color.parseColor("#7854F2"), GradientDrawable.Orientation.TL_BR)
        // The card's view snapshot is laid over the gradient. A null result is only logged, and
        // nothing is shared.
        val combineBitmap = ImageUtil.combineBitmap(bitmap, ImageUtil.convertView2Bitmap(requireView().findViewById<View>(R.id.mShareCl)))
        if (combineBitmap == null) {
            KLog.e(statisticTag, "分享图片失败:创建Bitmap失败", false)
        } else {
            WXShardProxy.sharedImage(requireContext(), combineBitmap, null, 4, true)
        }
        return
    }

}
