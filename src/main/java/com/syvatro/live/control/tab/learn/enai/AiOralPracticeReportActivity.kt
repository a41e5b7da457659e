/*
 * Shows the report for one AI oral practice session. It reads the session, class and lesson number
 * from its intent, and may show a points dialog at once. It then gets a token and polls the report
 * endpoint every three seconds, with the mClBuild overlay shown. Polling stops when a request
 * fails, when a non-null report arrives, when the user closes the overlay or when the activity is
 * destroyed; these all dispose the single intervalDisposable. The report content area can then be
 * shared or saved as a bitmap.
 */
package com.syvatro.live.control.tab.learn.enai

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.enum_.EnPointErrCodeType
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.gf.AiPracticeReportReq
import com.synolor.common.network.bean.gf.AiPracticeReportResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.ImageUtil
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.widget.EnPointDialog
import com.syvatro.live.databinding.ActivityAiOralPracticeReportBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AiOralPracticeReportActivity : CommonDataBindingActivity<ActivityAiOralPracticeReportBinding>() {
    private var sessionId = ""
    private var className = ""
    private var courseNum = ""
    private var sentencePointEvent: RxEvents.SentencePointEvent? = null
    companion object {
        fun start(
            context: Context,
            sessionId: String,
            className: String,
            courseNum: String,
            sentencePointEvent: RxEvents.SentencePointEvent?
        ) {
            context.startActivity(Intent(context, AiOralPracticeReportActivity::class.java).apply {
                // These keys must match the ones read in initData. The event is read back with
                // getSerializableExtra, and null is allowed.
                putExtra("sessionId", sessionId)
                putExtra("sentencePointEvent", sentencePointEvent)
                putExtra("className", className)
                putExtra("courseNum", courseNum)
            })
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        // Missing string extras become empty strings, so sessionId may be empty and is still sent
        // in each report request.
        sessionId = intent.getStringExtra("sessionId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        courseNum = intent.getStringExtra("courseNum") ?: ""
        sentencePointEvent = intent.getSerializableExtra("sentencePointEvent") as RxEvents.SentencePointEvent?
    }

    override fun initializeViews() {
        mDataBinding.mTvUserName.text = AccountManager.getInstance().loginStudent.name
        mDataBinding.mTvNum.text = "第${courseNum}讲"
        mDataBinding.mTvClassName.text = className
        loadData()
        sentencePointEvent?.let {
            val enPointDialog: BaseDialogFragment = EnPointDialog(it)
            // The dialog is built for any event but shown in only two cases. The first is a
            // successful award, which needs the status flag, a point count above 0 and the success
            // code. The second is the daily total limit error code. Any other event, including one
            // with 0 points, shows nothing.
            if (it.isPointStatus && it.point > 0 && it.errCode == EnPointErrCodeType.SUCCESS.code) {
                enPointDialog.show(supportFragmentManager, "")
            } else if (it.errCode == EnPointErrCodeType.DAY_TOTAL_LIMIT_ERR.code) {
                enPointDialog.show(supportFragmentManager, "")
            }
        }
    }

    private var report: AiPracticeReportResp? = null
    private var intervalDisposable: Disposable? = null
    fun loadData() {
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            // Polling starts only after the token call succeeds. On failure, a toast shows errMsg,
            // or a fallback text when it is null or empty. The overlay is never shown and no
            // request is made.
            override fun onSuccess(gfToken: String?) {
                mDataBinding.mClBuild.visible()
                startPolling()
            }

            override fun onFailed(errMsg: String?) {
                XToast.show(this@AiOralPracticeReportActivity, if (errMsg.isNullOrEmpty()) "加载失败" else errMsg, null)
            }

        })
    }

    private fun startPolling(){
        // The first tick comes at once and then one every 3 seconds, at 0, 3, 6 s and so on. Each
        // tick sends a new request on the main thread without waiting for earlier ones to finish.
        intervalDisposable = Observable
            .interval(0, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requestReport()
            }
    }
    private fun requestReport() {
        val req = AiPracticeReportReq(
            sessionId
        )
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.getAiPracticeReportAPI(
                    req
                ),
                object : BaseGfSubscriber<AiPracticeReportResp?>() {
                    override fun onNewFailed(
                        errCode: Int,
                        errMsg: String,
                        data: AiPracticeReportResp?,
                        hasShowToast: Boolean
                    ) {
                        // Any failure ends polling for good and removes the overlay. There is no
                        // automatic retry after an error.
                        intervalDisposable?.dispose()
                        mDataBinding.mClBuild.gone()
                        XToast.show(this@AiOralPracticeReportActivity, errMsg, null)
                    }

                    override fun onNewSuccess(data: AiPracticeReportResp?) {
                        // A successful response with null data leaves the poll running, so the
                        // next tick asks again. Only non-null data stops polling and fills the
                        // report.
                        if (data == null) return
                        report = data
                        intervalDisposable?.dispose()
                        mDataBinding.mClBuild.gone()
                        bindReport()
                    }

                })
        )
    }

    private fun bindReport() {
        if (report == null) return
        mDataBinding.mTvfluencyComment.text = report?.fluencyComment
        mDataBinding.mTvaccuracyComment.text = report?.accuracyComment
        mDataBinding.mTvsuggest.text = report?.suggest
        // The time line is made visible only when the report carries a non-empty finish time.
        // Otherwise the view keeps whatever visibility the layout gives it.
        if (!report?.reportFinishedTime.isNullOrEmpty()) {
            mDataBinding.mTvReportTime.visible()
            mDataBinding.mTvReportTime.text = "报告生成时间：${report?.reportFinishedTime}"
        }
    }

    override fun getDataBindingLayoutId(): Int =
        R.layout.activity_ai_oral_practice_report

    override fun getStatisticTag(): String =
        "AiOralPracticeReportActivity"

    override fun setViewListeners() {
        mDataBinding.mIvBack.setOnClickListener {
            finish()
        }
        // Swallows clicks so they don't reach the views under the overlay
        mDataBinding.mClBuild.setOnClickListener {
        }
        // Closing the overlay also stops polling. If no report has arrived yet, the page stays
        // without report text until it is opened again.
        mDataBinding.mIvCloseBuild.setOnClickListener {
            mDataBinding.mClBuild.gone()
            intervalDisposable?.dispose()
        }
        mDataBinding.mBtnShare.setOnClickListener {
            // The snapshot covers only mClContent, so the back button, the overlay and the share
            // and save buttons are left out unless they sit inside it.
            val bitmap = ImageUtil.convertView2Bitmap(mDataBinding.mClContent)
            AiPracticeShareReportDialog(this, bitmap).show()
        }
        mDataBinding.mBtnSave.setOnClickListener {
            val bitmap = ImageUtil.convertView2Bitmap(mDataBinding.mClContent)
            // The current time in milliseconds is used as the image name. A null path from the
            // save is treated as failure.
            val localPath = ImageUtil.saveBitmapToGallery(this, bitmap, System.currentTimeMillis().toString())
            localPath?.let {
                XToast.show(this, "图片已保存到相册", null)
            } ?: let {
                XToast.show(this, "保存失败", null)
            }
        }
    }

    fun viewToBitmap(screenshotView: View): Bitmap? {
        // Measuring with UNSPECIFIED in both directions lets the view take its natural size. It is
        // then laid out again at the origin with that size. A view that measures 0 wide or 0 high
        // makes Bitmap.createBitmap throw.
        screenshotView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        screenshotView.layout(
            0, 0,
            screenshotView.measuredWidth,
            screenshotView.measuredHeight
        )
        val bitmap = Bitmap.createBitmap(
            screenshotView.measuredWidth,
            screenshotView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        screenshotView.draw(canvas)
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops further ticks after the screen is gone, so no new report requests
        // start.
        intervalDisposable?.dispose()
    }

}
