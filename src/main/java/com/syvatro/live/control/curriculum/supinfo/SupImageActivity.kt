/*
 * Shows one supplementary image for a course. The launch extras choose the source: tabType
 * tab_text_book fetches textbook extra resource info by textbookExtraResourceId and
 * miniClassCourseId, and any other value requests a mini-class file URL with the login token.
 * Either reply is checked for a non-empty url and handed to Glide, which loads it into mImageView.
 * An empty or failed reply becomes a toast. loadImage is public and is also called from
 * LoadTextBookFileUrlObserver.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.ExtraMaterialListDetailInfoResp
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activity_sup_image.*

class SupImageActivity : CommonActivity() {
    // The keys written here must match those read in initData; resourceId is stored as
    // miniClassCourseResourceId.
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            tabType: String,
            videoName: String,
            miniClassCourseId: String,
            resourceId: String,
            textbookExtraResourceId: String
        ) {
            context.startActivity(
                Intent(
                    context,
                    SupImageActivity::class.java
                ).putExtra("tabType", tabType).putExtra("videoName", videoName).putExtra(
                    "miniClassCourseId",
                    miniClassCourseId
                ).putExtra("miniClassCourseResourceId", resourceId)
                    .putExtra("textbookExtraResourceId", textbookExtraResourceId)
            )
        }
    }

    // All of these are filled from the launch Intent in initData, with empty strings for absent
    // extras, before initializeViews chooses a request.
    private var miniClassCourseId: String = ""
    private var resourceId: String = ""
    private var videoName: String = ""
    private var tabType: String = ""
    private var textbookExtraResourceId: String = ""

    override fun getContentViewId(): Int = R.layout.activity_sup_image

    override fun initData(savedInstanceState: Bundle?) {
        tabType = intent.getStringExtra("tabType") ?: ""
        videoName = intent.getStringExtra("videoName") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        resourceId = intent.getStringExtra("miniClassCourseResourceId") ?: ""
        textbookExtraResourceId = intent.getStringExtra("textbookExtraResourceId") ?: ""

    }

    override fun initializeViews() {
        mFileTitle.text = videoName
        // Only the exact value tab_text_book uses the extra-info endpoint; every other value, the
        // empty string included, goes to the mini-class endpoint.
        if (tabType == "tab_text_book") {
            requestTextbookExtraInfo()
        } else {
            requestMiniClassFileUrl()
        }

    }

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener {
            finish()
        }
    }

    override fun getStatisticTag(): String = "SupImageActivity"

    override fun hasFragment(): Boolean = false

    private fun requestTextbookExtraInfo() {
        // This path passes the two ids directly and subscribes through KRetrofitGf.subscriberGf
        // with a BaseGfSubscriber. The mini-class path instead builds a MaterialFileUrlReq and
        // composes the schedulers itself.
        val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi
            .getTextbookExtraResourceInfoAPI(textbookExtraResourceId, miniClassCourseId)
        KRetrofitGf.subscriberGf(observable, object :
            BaseGfSubscriber<ExtraMaterialListDetailInfoResp>() {
            override fun onNewFailed(
                errCode: Int,
                msg: String,
                data: ExtraMaterialListDetailInfoResp?,
                hasShowToast: Boolean
            ) {
                XToast.show(this@SupImageActivity, msg, null)
            }

            override fun onNewSuccess(data: ExtraMaterialListDetailInfoResp?) {
                // A null body or an empty url gives a toast; otherwise the plain url string goes
                // to loadImageUrl.
                if (data != null && !TextUtils.isEmpty(data.url)) {
                    loadImageUrl(data.url)
                } else {
                    XToast.show(this@SupImageActivity, "图片地址为空", null)
                }
            }

        })
    }

    private fun requestMiniClassFileUrl() {
        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(
            MaterialFileUrlReq().apply {
                // The labelled this is needed because inside apply the implicit receiver is the
                // request object.
                appToken = LoginPreferences.getLoginToken(this@SupImageActivity)
                miniClassCourseId = this@SupImageActivity.miniClassCourseId
                miniClassCourseResourceId = resourceId
            }
        ).compose(RxHttpReponseCompat.applySchedulersT()).subscribe(object :
            ErrorObserver<MaterialFileUrlResp>(false) {
            override fun onFailed(errCode: Int, errTipsMsg: String?) {
                XToast.show(this@SupImageActivity, errTipsMsg, null)
            }

            override fun onSuccess(response: MaterialFileUrlResp?) {
                // Passes the whole response to loadImage, which reads only its url.
                if (response != null && !TextUtils.isEmpty(response.url)) {
                    loadImage(response)
                } else {
                    XToast.show(this@SupImageActivity, "图片地址为空", null)
                }
            }
        })
    }

    // Glide's into() starts the load and returns at once. enable() and the 5.0f maxScale are then
    // set on the view whether or not the load succeeds.
    fun loadImage(response: MaterialFileUrlResp) {
        Glide.with(this@SupImageActivity)
            .load(response.url)
            .into(mImageView)
        mImageView.enable()
        mImageView.maxScale = 5.0f

    }

    // Works like loadImage but takes a bare url string. It serves the textbook extra-info path and
    // also logs the url.
    fun loadImageUrl(url: String) {
        Log.e("startPlay2", "startPlay2: ${url}")
        Glide.with(this@SupImageActivity)
            .load(url)
            .into(mImageView)
        mImageView.enable()
        mImageView.maxScale = 5.0f

    }
}
