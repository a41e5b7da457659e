/*
 * Shows a screen for one course file and opens a web preview of it. start() packs four extras,
 * initData reads them back, and initializeViews fills the title and description before asking the
 * server for the file URL. tabType decides which of two requests is sent. A successful reply
 * stores the URL in pdfUrl, while a failure or an empty URL shows a toast. pdfUrl is shared
 * between the asynchronous reply and the click handler, so a tap before the reply arrives only
 * shows a toast.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.synolor.common.widget.titlebar.LImageRImageTitle
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity

import java.net.URLEncoder

import kotlinx.android.synthetic.main.activiry_pdf_audio.*

class SupPdfActivity : CommonActivity() {

    // Stays empty until one of the URL requests succeeds; openPdfPreview refuses to open anything
    // while it is empty.
    private var pdfUrl = ""
    private var videoName = ""
    /**
     * 页面类型
     */
    private var tabType = ""

    private var miniClassCourseId = ""
    // Sent as miniClassCourseResourceId or as textbookContentResourceId, depending on tabType.
    private var miniClassCourseResourceId = ""

    companion object {
        @JvmStatic
        fun start(context: Context, tabType: String, videoName: String, miniClassCourseId: String, resourceId: String) {
            context.startActivity(Intent(context, SupPdfActivity::class.java)
                .putExtra("tabType", tabType)
                .putExtra("videoName", videoName)
                .putExtra("miniClassCourseId", miniClassCourseId)
                .putExtra("miniClassCourseResourceId", resourceId)
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activiry_pdf_audio
    }

    override fun hasFragment(): Boolean = false

    override fun getStatisticTag(): String {
        return "SupPdfActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {
        intent.run {
            // orEmpty turns a missing extra into "", so these fields are never null. A missing
            // tabType therefore falls through to the mini class request.
            tabType = getStringExtra("tabType").orEmpty()
            videoName = getStringExtra("videoName").orEmpty()
            miniClassCourseId = getStringExtra("miniClassCourseId").orEmpty()
            miniClassCourseResourceId = getStringExtra("miniClassCourseResourceId").orEmpty()
        }
    }

    override fun initializeViews() {
        mFileTitle.text = videoName
        mTvDescContent.text = "无"
        // The URL request is sent each time initializeViews runs.
        loadFileUrl()
    }

    fun loadFileUrl() {
        // Only the exact string "tab_text_book" selects the textbook request; any other value,
        // including "", uses the mini class request.
        if (tabType == "tab_text_book") {
            loadTextBookFileUrl()
        } else {
            loadMiniClassFileUrl()
        }
    }

    /**
     * 获取小班课资源文件链接地址
     */
    fun loadMiniClassFileUrl() {
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = miniClassCourseId
        req.miniClassCourseResourceId = miniClassCourseResourceId

        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi
            .getMiniClassFileUrl(req)
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object : ErrorObserver<MaterialFileUrlResp>(false) {
                override fun onFailed(errCode: Int, errTipsMsg: String?) {
                    XToast.show(this@SupPdfActivity, errTipsMsg, null)
                }

                override fun onSuccess(response: MaterialFileUrlResp?) {
                    // A null response and a null or empty url take the same branch. pdfUrl keeps
                    // its earlier value, so with no earlier success the preview stays blocked.
                    if (null == response || TextUtils.isEmpty(response?.url)) {
                        XToast.show(this@SupPdfActivity, "PDF文件地址为空", null)
                    } else {
                        pdfUrl = response.url
                    }
                }
            })
    }

    /**
     * 获取文本书目资源文件地址
     */
    fun loadTextBookFileUrl() {
        val req = MaterialFileUrlReq()
        req.appToken = LoginPreferences.getLoginToken(this)
        req.miniClassCourseId = miniClassCourseId
        // The same resource id is sent here, but in the textbook field instead of
        // miniClassCourseResourceId.
        req.textbookContentResourceId = miniClassCourseResourceId
        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi
            .getTextBookFileUrl(req)
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object : ErrorObserver<MaterialFileUrlResp>(false) {

                override fun onFailed(errCode: Int, errTipsMsg: String?) {
                    XToast.show(this@SupPdfActivity, errTipsMsg, null)
                }

                override fun onSuccess(response: MaterialFileUrlResp?) {
                    if (null == response || TextUtils.isEmpty(response?.url)) {
                        XToast.show(this@SupPdfActivity, "PDF文件地址为空", null)
                    } else {
                        pdfUrl = response.url
                    }
                }
            })
    }

    override fun setViewListeners() {

        mTitleView.leftImageView.setOnClickListener { v -> closeActivity(v) }

        // The root is read once, when listeners are set, and the same value is passed to every
        // click.
        val cmsRoot = RootUrls.getRoot(this, "xiao_root_index")
        mPdfCl.setOnClickListener { v -> openPdfPreview(cmsRoot, v) }
    }

    private fun closeActivity(v: View) {
        finish()
    }

    private fun openPdfPreview(cmsRoot: Int, v: View) {
        // Guards against a tap that comes before the request succeeds, or after it fails.
        if (TextUtils.isEmpty(pdfUrl)) {
            XToast.show(this, "pdf文件url为空", null)
            return
        }
        val phone = AccountManager.getInstance().loginPhone
        // pdfUrl is URL-encoded so that characters such as "&" or "?" in it become %26 or %3F and
        // do not split the outer query string. phone is inserted as it is.
        val webUrl = "https://shop.example/mapp/course-registration/app/views/common/PdfPreview/index?pdfUrl=${URLEncoder.encode(pdfUrl)}&phone=$phone"
        ChooseCourseCommonWebActivity.startWithUrl(
            this@SupPdfActivity, webUrl, false, phone, false)
    }
}
