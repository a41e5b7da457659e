/*
 * Turns a report share command into an opened report page. decode reads the notice type from the
 * URI authority and the from, reportId and env query parameters. It stops with onFailed when the
 * isSameEnv check fails, when reportId is empty, or when from is not one of two curriculum types.
 * Otherwise it fetches the report, then stores the result in mEntity before calling onSuccessed.
 * jump works only from that stored entity and picks the activity by curriculum type and notice
 * type, returning false for any pair it does not handle.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.synolor.common.network.bean.response.curriculum.ten.bjbg.ReportFetchResultBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.chooseCourse.sharecommand.entity.ReportSchemeEntity
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity
import com.syvatro.live.control.webreport.XhooKtfkWebActivity
import com.syvatro.live.control.webreport.bjbg.TenBJBGWebActivity

/**
 * 评测报告口令解析器
 */

class ReportSchemeHelper : BaseSchemeHelper<ReportSchemeEntity>() {

    override fun decode(scheme: String) {
        val parseUri = Uri.parse(scheme)
        // An unknown authority yields an empty notice type that is still sent with the request;
        // jump later returns false because "" matches none of its notice types.
        val noticeType = when (parseUri.authority) {
            "ktfk" -> "NoticeKTFK"
            "bjbg" -> "NoticeBJBG"
            "jcbg" -> "NoticeCSFX"
            else -> ""
        }
        var type = ""
        var reportId = ""
        var env = 0
        // A parse failure is swallowed, and fields read before the throw keep their values. For
        // example, with from=xhOneOnOne&reportId=9&env=abc, type and reportId are set but env
        // stays 0.
        try {
            type = parseUri.getQueryParameter("from") ?: ""
            reportId = parseUri.getQueryParameter("reportId") ?: ""
            env = parseUri.getQueryParameter("env")?.toInt() ?: 0
        } catch (e: Exception) {

        }
        if (!isSameEnv(BaseApplication.getApplication(), env)) {
            KLog.i(TAG, "终止报告解析:服务器不相同")
            mListener?.onFailed("")
            return
        }
        // Checked after the env test, so a server mismatch is reported first even when reportId is
        // also missing.
        if (TextUtils.isEmpty(reportId)) {
            KLog.i(TAG, "终止报告解析:report为空")
            mListener?.onFailed("")
            return
        }
        // Any other from value fails at once without a network call.
        if (type == "shiRenKeTang" || type == "xhOneOnOne") {
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getBJBGByReportId(reportId, noticeType, type),
                    object : BaseNewSubscriber<ReportFetchResultBO?>() {
                        override fun onNewSuccess(entity: ReportFetchResultBO?) {
                            if (entity != null) {
                                // The entity is stored before the listener is notified, so a jump
                                // made from onSuccessed finds it.
                                mEntity = ReportSchemeEntity(entity.subjectName, type, reportId, noticeType, entity)
                                mListener?.onSuccessed(mEntity!!)
                            } else {
                                mListener?.onFailed("")
                            }

                        }

                        override fun onNewFailed(errCode: Int, msg: String, data: ReportFetchResultBO?, hasShowToast: Boolean) {
                            // When the subscriber has already shown a toast the message is
                            // blanked, so the listener does not show the error a second time.
                            mListener?.onFailed(if (hasShowToast) "" else msg)
                        }
                    })
        } else {
            mListener?.onFailed("")
        }
    }

    override fun jump(context: Context): Boolean {
        if (mEntity == null) {
            return false
        }
        mEntity?.let {
            // Accepted pairs are: shiRenKeTang with NoticeBJBG (authority bjbg), and xhOneOnOne
            // with NoticeCSFX (jcbg) or NoticeKTFK (ktfk). For example, from=shiRenKeTang on
            // authority ktfk fetches successfully but jump returns false.
            if (it.mCurriculumType == "shiRenKeTang") {
                if (it.mReportType == "NoticeBJBG") {
                    // The last argument is the inverse of hasRead, while the KTFK branch passes
                    // hasRead unchanged.
                    TenBJBGWebActivity.start(context,
                            TenBJBGWebActivity.TenBJBGVO(it.mReportFetchResultBO.reportUrl, it.mReportId,
                                    it.mReportFetchResultBO.shareContent, !it.mReportFetchResultBO.hasRead))
                } else {
                    return false
                }
            } else if (it.mCurriculumType == "xhOneOnOne") {
                if (it.mReportType == "NoticeCSFX") {
                    DocumentViewActivity.start(context, it.mReportFetchResultBO.reportUrl,
                            it.mReportFetchResultBO.curriculumName, 5, it.mReportId)
                } else if (it.mReportType == "NoticeKTFK") {
                    XhooKtfkWebActivity.start(context, it.mReportFetchResultBO.reportUrl,
                            it.mReportFetchResultBO.curriculumId, it.mReportFetchResultBO.curriculumName,
                            it.mReportFetchResultBO.lessonId, it.mReportFetchResultBO.lessonNo,
                            it.mReportId, it.mReportFetchResultBO.hasRead)
                } else {
                    return false
                }

            } else {
                return false
            }
        }
        // This point is reached only after one of the three activities has been started.
        return true
    }

    override fun needLogin(): Boolean {
        return true
    }

    companion object {
        const val TAG = "ReportSchemeHelper"
    }
}
