/*
 * Handles the OSS upload of one recording file and then submits the uploaded URL and best score to
 * the server. The response goes to UploadCallback, which is also registered with the fragment
 * through addRetrofitSubscriber. Nothing happens once the activity is gone or destroyed. If no
 * file uploaded, it hides loading, re-enables the header play button and shows a retry toast.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.network.ApiClient
import com.synolor.common.data.request.pronunce.PronunceTestParams
import com.synolor.common.oss.OssUploader
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils

/**
 * 上传OSS文件监听
 */
internal class UploadListener(
    val owner: RecordListener,
    val score: Int
) : OssUploader.UploadListener {
    override fun onFileUploaded(result: OssUploader.UploadResult?) {

    }

    override fun onAllFinished(successPaths: List<OssUploader.UploadResult>?, failPaths: List<String>?) {
        // Checked first because every later step touches the fragment's views or context.
        val activity = owner.fragment.activity
        if (activity != null) {
            if (activity.isDestroyed) {
                return
            }
        } else {
            return
        }
        if (successPaths == null || successPaths.isEmpty()) {
            AppLog.error(owner.fragment.logTag, "上传录音到OSS失败")
            owner.fragment.getRecordView().hideLoading()
            owner.fragment.getHeaderView().setPlayBtnEnable(true)
            ToastUtils.showToastWithDefaultOffset(owner.fragment.context, "上传失败，请重新录制", null, 0, 1)
            return
        }
        AppLog.debug(owner.fragment.logTag, "上传文件到服务器,录音Url=" + successPaths[0].url)
        val twoTeacherApi = ApiClient.getInstance().appService.feed
        // The type field is 3 for pageType 1 and 4 otherwise. Only the first successful URL is
        // sent, with highestScore converted to a Double.
        val observable = twoTeacherApi.submitPronunciation(
            PronunceTestParams(
                owner.fragment.assignmentId,
                if ((owner.fragment.pageType == 1)
                ) 3 else 4,
                owner.fragment.questionId,
                owner.fragment.highestScore.toDouble(),
                successPaths[0].url,
                0
            )
        )
        val subscriber = UploadCallback(this, successPaths)
        ApiClient.subscribe(observable, subscriber)
        owner.fragment.addRetrofitSubscriber(subscriber)
    }

}
