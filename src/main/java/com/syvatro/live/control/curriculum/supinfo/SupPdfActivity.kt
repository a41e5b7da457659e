/*
 * Shows a resource's name and introduction. Tapping the PDF area opens a web preview page built
 * from the encoded resource URL and the user's phone. All values come from the launch extras
 * written by start.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.constant.RootUrls
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity
import kotlinx.android.synthetic.main.activiry_pdf_audio.*

import java.net.URLEncoder

class SupPdfActivity : CommonActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activiry_pdf_audio
    }

    override fun getStatisticTag(): String {
        return "SupPdfActivity"
    }

    override fun hasFragment(): Boolean {
        return false
    }

    var resourceUrl = ""
    var resourceName = ""
    var introduce = ""
    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so an absent resourceUrl still builds a preview
        // URL, with an empty pdfUrl parameter.
        resourceUrl = intent.getStringExtra("resourceUrl") ?: ""
        resourceName = intent.getStringExtra("resourceName") ?: ""
        introduce = intent.getStringExtra("introduce") ?: ""
    }

    override fun initializeViews() {
        mFileTitle.text = resourceName
        mTvDescContent.text = introduce
    }

    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener { finish() }

        val root =
            RootUrls.getRoot(this, "xiao_root_index")
        mPdfCl.setOnClickListener {

            val phone = AccountManager.getInstance().loginPhone
            // resourceUrl is percent-encoded so its own query characters stay inside the pdfUrl
            // parameter; the phone is appended unencoded and is also passed to the web activity.
            var url = "https://shop.example/mapp/course-registration/app/views/common/PdfPreview/index?pdfUrl=" + URLEncoder.encode(resourceUrl) + "&phone=" + phone
            Log.e("dev", "pdfUrl=" + url)
            ChooseCourseCommonWebActivity.startWithUrl(this, url, false, phone, false)
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, resourceUrl: String, resourceName: String, introduce: String) {
            // The extra keys must match those read in initData.
            context.startActivity(
                Intent(
                    context,
                    SupPdfActivity::class.java
                ).putExtra("resourceUrl", resourceUrl).putExtra("resourceName", resourceName)
                    .putExtra("introduce", introduce)
            )
        }
    }
}
