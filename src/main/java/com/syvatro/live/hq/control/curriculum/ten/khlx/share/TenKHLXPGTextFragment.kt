/*
 * Shows a share text made of a submitted-progress line and a templated message, and shares it by
 * copying both to the clipboard and then opening WeChat. The value object arrives through the
 * fragment arguments in initData and is bound to the views by initializeViews. update swaps in a
 * new value and binds it again. TenKHLXPGTextVO.create builds that value from an exercise detail
 * and a share template.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.share

import android.os.Bundle
import android.os.Parcelable
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXShareTemplateBO
import com.synolor.common.util.XToast
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.AppJumpUtil
import com.synolor.framework.util.ClipboardUtil
import com.syvatro.live.R
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.hq_ten_khlxpg_share_text_fragment.*

class TenKHLXPGTextFragment : CommonFragment(), ITenKHLXPGFragment<TenKHLXPGTextFragment.TenKHLXPGTextVO> {

    companion object {
        const val KEY_DATA = "data"

        /**
         * The value is stored under KEY_DATA so that initData can read it back; a fragment created
         * any other way has no arguments.
         */
        fun newInstance(tenKHLXPGTextVO: TenKHLXPGTextVO) = TenKHLXPGTextFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_DATA, tenKHLXPGTextVO) }
        }
    }

    private lateinit var mTenKHLXPGTextVO: TenKHLXPGTextVO

    override fun getRootViewResId() = R.layout.hq_ten_khlxpg_share_text_fragment

    override fun getStatisticTag() = "TenKHLXPgpPicFragment"

    override fun initializeViews() {
        mSubmittedCountTv.text = mTenKHLXPGTextVO.mSubmittedProgressText
        mContentTv.text = mTenKHLXPGTextVO.mContent
    }

    override fun setViewListeners() {}

    override fun getFragmentVisibleType() = 12

    override fun initData(savedInstanceState: Bundle?) {
        // Both non-null assertions throw if the fragment was not built through newInstance.
        mTenKHLXPGTextVO = arguments!!.getParcelable(KEY_DATA)!!
    }

    override fun share() {
        // Returns before copying when WeChat is missing, so the clipboard is left unchanged.
        if (!WXShardProxy.getMIWXAPI().isWXAppInstalled) {
            XToast.show(context, "您还未安装微信", null, 0, 1)
            return
        }
        // The clipboard text is the progress line, a newline, then the content, which are the same
        // two strings shown on screen.
        val content = StringBuilder().apply {
            append(mTenKHLXPGTextVO.mSubmittedProgressText).append('\n')
            append(mTenKHLXPGTextVO.mContent)
        }.toString()
        ClipboardUtil.copy(context!!, content)
        XToast.show(context, "复制成功", null, 0, 1)
        // Open WeChat shortly after copying, if the fragment is still alive
        mSubmittedCountTv.postDelayed({
            if (isAlive()) AppJumpUtil.jumpToWeChat(context!!)
        }, 500L)
    }

    // Calls initializeViews directly, so it needs the views to exist already.
    override fun update(content: TenKHLXPGTextVO) {
        mTenKHLXPGTextVO = content
        initializeViews()
    }

    @Parcelize
    data class TenKHLXPGTextVO(val mSubmittedProgressText: String, val mContent: String) : Parcelable {
        companion object {
            fun create(afterClassDetail: AfterClassExerciseDetailResp, shareTemplete: KHLXShareTemplateBO): TenKHLXPGTextVO {
                // A total of zero or less becomes 1, which avoids dividing by zero. For example, 3
                // of 4 gives 75, 1 of 3 truncates to 33, and 2 with total 0 gives 200.
                val totalCount = if (afterClassDetail.totalCount > 0) afterClassDetail.totalCount else 1
                val submittedProgressText = String.format(
                        BaseApplication.getApplication().resources.getString(R.string.ten_khlxpg_text_share_submitted),
                        afterClassDetail.commitCount * 100 / totalCount)
                // Replaces every occurrence of each placeholder, and a null subject name becomes
                // empty.
                val content = shareTemplete.randomTemplate
                        .replace("#{subject}", afterClassDetail.subjectName ?: "")
                        .replace("#{courseNum}", afterClassDetail.courseNum.toString())
                return TenKHLXPGTextVO(submittedProgressText, content)
            }
        }
    }
}
