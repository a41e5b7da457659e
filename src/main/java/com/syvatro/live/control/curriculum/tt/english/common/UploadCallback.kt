/*
 * Handles the server response after an uploaded recording's URL is submitted. On success it posts
 * RecordUploadedEvent and readies the fragment for another recording. It also stores this upload's
 * score and first URL as the best, then shows the best score through MaxScoreSubscriber. On
 * failure it hides loading, re-enables the play button and asks for a new recording. It reaches
 * the fragment through UploadListener and RecordListener.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.event.RecordUploadedEvent
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.oss.OssUploader
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.synolor.framework.bus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 获取服务器回调
 */
internal class UploadCallback(
    val owner: UploadListener,
    private val successPaths: List<OssUploader.UploadResult>
) : ApiSubscriber<EmptyEntity?>() {
    override fun onSuccess(emptyEntity: EmptyEntity?) {
        AppLog.debug(owner.owner.fragment.logTag, "上传录音成功")
        RxBus.getInstance().post(RecordUploadedEvent())
        owner.owner.fragment.getRecordView().hideLoading()
        owner.owner.fragment.prepareRecord()
        // RecordListener already set this score before uploading; it is written again here
        // together with the URL.
        owner.owner.fragment.highestScore = owner.score
        // successPaths is non-empty, because UploadListener returns before creating this callback
        // when the list is null or empty.
        owner.owner.fragment.stuUrl = successPaths[0].url
        Observable.create<Boolean>(MaxScoreSubscriber(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onFailed(code: Int, response: String?, netErrorShown: Boolean) {
        AppLog.error(owner.owner.fragment.logTag, "上传录音失败")
        owner.owner.fragment.getRecordView().hideLoading()
        owner.owner.fragment.getHeaderView().setPlayBtnEnable(true)
        ToastUtils.showToastWithDefaultOffset(
            owner.owner.fragment.context,
            "上传失败，请重新录音",
            null,
            0,
            1
        )
    }
}
