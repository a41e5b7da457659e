/*
 * Builds a shareable picture card that summarises a practice assignment. The card shows the
 * poster's avatar, a templated message, the class submission rate with a progress bar, and either
 * a grid of answer photos or a highlighted count of recordings. The data arrives as a parcelable
 * TenKHLXPGPicVO in the arguments and is read in initData, then initializeViews renders it. update
 * swaps in a new VO and re-runs initializeViews on the same views. share snapshots the card
 * container over a gradient background and hands the bitmap to the sharing proxy.
 */
package com.syvatro.live.control.curriculum.ten.khlx.share

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXDetailBO
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXShareTemplateBO
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ImageUtil
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.khlx.widget.KHLXTimuAdapter
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.ten_khlxpg_share_pic_fragment.*

class TenKHLXPGPicFragment : CommonFragment(), ITenKHLXPGFragment<TenKHLXPGPicFragment.TenKHLXPGPicVO> {
    companion object {
        const val KEY_DATA = "data"

        /**
         * Storing the VO as a parcelable argument lets the fragment rebuild its state after the
         * system recreates it.
         */
        fun newInstance(tenKHLXPGPicVO: TenKHLXPGPicVO): TenKHLXPGPicFragment {
            val fragment = TenKHLXPGPicFragment()
            val args = Bundle()
            args.putParcelable(KEY_DATA, tenKHLXPGPicVO)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mTenKHLXPGPicVO: TenKHLXPGPicVO
    private var adapter: KHLXTimuAdapter? = null
    override fun getFragmentVisibleType(): Int = 12

    override fun initData(savedInstanceState: Bundle?) {
        // Both non-null assertions mean the fragment must be created through newInstance, or it
        // throws on start.
        mTenKHLXPGPicVO = arguments!!.getParcelable(KEY_DATA)!!
    }

    override fun setViewListeners() {}
    override fun getRootViewResId(): Int = R.layout.ten_khlxpg_share_pic_fragment

    @SuppressLint("SetTextI18n")
    override fun initializeViews() {
        GlideLoader.get(this).displayRoundImage(mTenKHLXPGPicVO.mAvatarUrl, mAvatarIv, GlideLoader.DEFAULT_OPTIONS_TRANSPARENT, DisplayUtil.dp2px(context, 30f))
        mContent1Tv.text = mTenKHLXPGPicVO.mContent
        // The percentage is an integer truncated toward zero: 7 submitted of 30 gives 700 / 30 =
        // 23. An empty class yields 0 instead of dividing by zero.
        val submitRate: Int = if (mTenKHLXPGPicVO.mClassPersonCount == 0) 0 else mTenKHLXPGPicVO.mCommitCountCount * 100 / mTenKHLXPGPicVO.mClassPersonCount
        mSubmittedProgressTv.text = context!!.resources.getString(R.string.ten_english_answer_result_final_exam_header_accuracy).format(submitRate)
        mSubmittedProgressPb.updateView(mTenKHLXPGPicVO.mCommitCountCount, mTenKHLXPGPicVO.mClassPersonCount)

        if (mTenKHLXPGPicVO.mPhotoUrls.isNotEmpty()) {
            mPhotoRv.visible()
            mRecordCountTv.gone()
            // initializeViews runs again on every update, so the layout manager and item
            // decoration are attached only on first use. Adding the decoration again would stack
            // the offsets.
            if (adapter == null) {
                adapter = KHLXTimuAdapter(mTenKHLXPGPicVO.mPhotoUrls, 3)
                adapter!!.itemClickable = false
                mPhotoRv.layoutManager = GridLayoutManager(context, 3)
                mPhotoRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Each cell gets 5dp on every side, so neighbouring photos sit 10dp apart.
                        outRect.top = DisplayUtil.dp2px(context, 5f)
                        outRect.bottom = DisplayUtil.dp2px(context, 5f)
                        outRect.left = DisplayUtil.dp2px(context, 5f)
                        outRect.right = DisplayUtil.dp2px(context, 5f)
                    }
                })
                mPhotoRv.adapter = adapter
            } else {
                // Later updates only replace the list held by the existing adapter.
                adapter!!.updateData(mTenKHLXPGPicVO.mPhotoUrls)
            }
        } else {
            mPhotoRv.gone()
            val text: String = getString(R.string.ten_khlxpg_record_count).format(mTenKHLXPGPicVO.mRecordCount)
            val spanStr = SpannableString(text)
            val color: Int = resources.getColor(R.color.theme)
            // The highlight covers the characters at indices 5 and 6 of the formatted text, a
            // fixed range regardless of how many digits the count has.
            spanStr.setSpan(ForegroundColorSpan(color), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mRecordCountTv.text = spanStr
            mRecordCountTv.visible()
        }
    }

    override fun getStatisticTag(): String = "TenKHLXPgpPicFragment"

    @Parcelize
    data class TenKHLXPGPicVO(
            val mAvatarUrl: String,
            val mContent: String,
            val mPhotoUrls: ArrayList<String>,
            val mRecordCount: Int,
            val mCommitCountCount: Int,
            val mClassPersonCount: Int
    ) : Parcelable {
        companion object {
            /**
             * Fills the #{subject} and #{courseNum} placeholders in the template's random text.
             * The record count is the number of voice answers, and commitCount and totalCount feed
             * the submission rate.
             */
            fun create(avatar: String, khlxDetailBO: KHLXDetailBO, shareTemplete: KHLXShareTemplateBO): TenKHLXPGPicVO {
                val content: String = shareTemplete.randomTemplate.replace("#{subject}", khlxDetailBO.subjectName)
                        .replace("#{courseNum}", khlxDetailBO.courseNum.toString())
                return TenKHLXPGPicVO(avatar, content, khlxDetailBO.answerPhotoUrlList,
                        khlxDetailBO.answerVoiceList.size, khlxDetailBO.commitCount, khlxDetailBO.totalCount)
            }
        }
    }

    override fun share() {
        val hasInstalled = WXShardProxy.getMIWXAPI().isWXAppInstalled
        // Without the app installed, a toast is shown and nothing is captured or shared.
        if (!hasInstalled) {
            XToast.show(context, "您还未安装微信", null, 0, 1)
            return
        }
        val width: Int = mShareCl.width
        val height: Int = mShareCl.height
        // The gradient bitmap matches the card's current size, so the snapshot of the view can be
        // laid over it as its background.
        val gradientBitmap = ImageUtil.createGradientBitmap(width, height, Color.parseColor("#A270F9"),
                Color.parseColor("#7854F2"), GradientDrawable.Orientation.TL_BR)
        val bitmap = ImageUtil.combineBitmap(gradientBitmap, ImageUtil.convertView2Bitmap(mShareCl))
        // A null combined bitmap is only logged, and the user gets no message.
        if (bitmap != null) {
            WXShardProxy.sharedImage(context!!, bitmap, null, 4, true)
        } else {
            KLog.e(getStatisticTag(), "分享图片失败:创建Bitmap失败", false)
        }
    }

    override fun update(content: TenKHLXPGPicVO) {
        // The arguments are kept in step with the in-memory VO so a recreated fragment shows it.
        mTenKHLXPGPicVO = content
        arguments?.putParcelable(KEY_DATA, content)
        // Re-rendering reuses the existing adapter and decoration, so only the displayed data
        // changes.
        initializeViews()
    }
}
