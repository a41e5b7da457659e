/*
 * Shows a shareable text card made of a submission percentage and a template message, and shares
 * it by copying that text and then opening WeChat. A caller builds the value object with
 * TenKHLXPGTextVO.create and passes it to newInstance, which stores it as a parcelable argument.
 * initData reads it back, and initializeViews writes both strings into two TextViews. update swaps
 * in a new value object and redraws the same views, so the view must already exist.
 */
package com.syvatro.live.control.curriculum.ten.khlx.share

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView

import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXDetailBO
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXShareTemplateBO
import com.synolor.common.util.XToast
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.AppJumpUtil
import com.synolor.framework.util.ClipboardUtil
import com.syvatro.live.R

import kotlinx.android.parcel.Parcelize

class TenKHLXPGTextFragment : CommonFragment(), ITenKHLXPGFragment<TenKHLXPGTextFragment.TenKHLXPGTextVO> {

    @Parcelize
    data class TenKHLXPGTextVO(val mSubmittedProgressText: String,
                               val mContent: String) : Parcelable {
        companion object {
            fun create(khlxDetailBO: KHLXDetailBO, shareTemplete: KHLXShareTemplateBO): TenKHLXPGTextVO {
                // The percentage uses integer arithmetic, so it truncates: 7 commits of 20 gives
                // 7*100/20 = 35, and 1 of 3 gives 33.
                val submittedProgressText = String.format(
                        BaseApplication.getApplication().resources.getString(R.string.ten_khlxpg_text_share_submitted),
                        khlxDetailBO.commitCount * 100 / khlxDetailBO.totalCount
                )
                // Every #{subject} and #{courseNum} in the template returned by randomTemplate is
                // replaced, and any other text is kept as it is.
                val content = shareTemplete.randomTemplate
                        .replace("#{subject}", khlxDetailBO.subjectName)
                        .replace("#{courseNum}", khlxDetailBO.courseNum.toString())
                return TenKHLXPGTextVO(submittedProgressText, content)
            }
        }
    }

    companion object {
        const val KEY_DATA = "data"
        fun newInstance(tenKHLXPGTextVO :TenKHLXPGTextVO): TenKHLXPGTextFragment {
            return TenKHLXPGTextFragment().apply {
               arguments = Bundle().apply {
                   putParcelable(KEY_DATA, tenKHLXPGTextVO)
               }
            }
        }
    }

    /**
     * Set in initData and in update; reading it before either call throws.
     */
    lateinit var mTenKHLXPGTextVO: TenKHLXPGTextVO

    override fun getRootViewResId(): Int {
        return R.layout.ten_khlxpg_share_text_fragment
    }

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both assertions throw if the fragment was not built through newInstance.
        mTenKHLXPGTextVO = arguments!!.getParcelable(KEY_DATA)!!
    }

    override fun setViewListeners() {
    }

    override fun initializeViews() {
        view!!.findViewById<TextView>(R.id.mSubmittedCountTv).text = mTenKHLXPGTextVO.mSubmittedProgressText
        view!!.findViewById<TextView>(R.id.mContentTv).text = mTenKHLXPGTextVO.mContent
    }

    override fun getStatisticTag(): String {
        return "TenKHLXPgpPicFragment"
    }

    override fun update(content: TenKHLXPGTextVO) {
        mTenKHLXPGTextVO = content
        initializeViews()
    }

    // Copies the share text to the clipboard, then opens WeChat shortly after
    override fun share() {
        if (WXShardProxy.getMIWXAPI().isWXAppInstalled) {
            // The two strings are joined with a newline, giving the same text the two TextViews
            // show.
            val shareContent = "${mTenKHLXPGTextVO.mSubmittedProgressText}\n${mTenKHLXPGTextVO.mContent}"
            ClipboardUtil.copy(context!!, shareContent)
            XToast.show(context, "复制成功", null, 0, 1)
            // The WeChat jump runs 500 ms after the toast, and the isAlive check skips it if the
            // fragment is no longer alive by then.
            view!!.findViewById<TextView>(R.id.mSubmittedCountTv).postDelayed({
                if (isAlive()) {
                    AppJumpUtil.jumpToWeChat(context!!)
                }
            }, 500)
        } else {
            // When WeChat is not installed, nothing is copied and only a toast is shown.
            XToast.show(context, "您还未安装微信", null, 0, 1)
        }
    }

}
