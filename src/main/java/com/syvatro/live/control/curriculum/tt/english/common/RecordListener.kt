/*
 * Reacts to recording view events for a pronunciation test fragment. A button change triggers a
 * record-audio permission request, which PermissionCallback handles. A score result is sent to
 * statistics; then, while the fragment is visible, either the recording is uploaded through
 * UploadListener and UploadCallback or the fragment is readied for another try. Pass state is
 * updated after each visible scored attempt.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.Manifest
import android.text.TextUtils
import com.synolor.common.oss.OssUploader
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.syvatro.live.singsound.SingSoundProxy
import org.json.JSONObject

/**
 * 录音监听
 */
internal class RecordListener(val fragment: CommonPronunceTestFragment) :
    PronunceTestRecordView.RecordListener {
    override fun onPlayStart() {

    }

    override fun onPlayStop() {
        //录音播放停止,试听按钮恢复
        fragment.getHeaderView().setPlayBtnEnable(true)
    }

    override fun onPlayComplete() {
        //录音播放完成,试听按钮恢复
        fragment.getHeaderView().setPlayBtnEnable(true)
    }

    override fun onRecordStart() {
        fragment.getRecordView().hideLoading()
        ToastUtils.showToastWithDefaultOffset(fragment.context, "测评失败，请重新录音", null, 0, 1)
        fragment.getHeaderView().setPlayBtnEnable(true)
    }

    override fun onRecordStop() {

    }

    override fun onRecordCancel() {

    }

    override fun onLastRecordPlay() {
        //停止原文播放,原文播放按钮恢复
        fragment.getHeaderView().stopPlayback()
    }

    /**
     * buttonUse becomes PermissionCallback's recordRequested flag: true starts a new recording,
     * false finishes the current one.
     */
    override fun onButtonsEnabledChanged(buttonUse: Boolean) {
        //申请录音权限
        fragment.getPermissions(
            listOf(Manifest.permission.RECORD_AUDIO),
            2003,
            PermissionCallback(this, buttonUse)
        )
    }

    override fun onScoreResult(score: Int, wavPath: String, scoreResult: JSONObject) {
        SingSoundProxy.statisticRecordSuccess(
            fragment.assignmentId,
            if ((fragment.pageType == 1)
            ) 24 else 26,
            scoreResult
        )
        // A result arriving while the fragment is hidden is only recorded in statistics; the
        // score, upload and pass state are left unchanged.
        if (fragment.isVisibleToUser) {
            AppLog.debug(fragment.logTag, "最高分数为:" + fragment.highestScore + "，当前分数为" + score)
            // && binds tighter than ||, so the upload runs on a new best score, or when this is
            // the third failure and nothing has been uploaded yet. Example: best 50, failCount 2,
            // stuUrl empty, score 40 gives 2 + 1 >= 3, so 40 is uploaded and becomes highestScore.
            if (score > fragment.highestScore || fragment.failCount + 1 >= 3 && TextUtils.isEmpty(
                    fragment.stuUrl
                )
            ) {
                fragment.highestScore = score
                //最高分,上传文件到oss
                AppLog.debug(fragment.logTag, "最高分,上传文件到oss")
                val listener: OssUploader.UploadListener = UploadListener(this, score)
                val ossUploader =
                    OssUploader(
                        listOf(wavPath),
                        false,
                        listener
                    )
                ossUploader.startUpload()
            } else {
                fragment.getRecordView().hideLoading()
                fragment.prepareRecord()
            }
            // This reads the already updated highestScore, so a first attempt scoring 60 passes at
            // once. Each lower attempt before passing adds one failure, and three failures also
            // mark the attempt passed.
            if (!fragment.passed) {
                if (fragment.highestScore >= 60) {
                    fragment.passed = true
                } else {
                    fragment.failCount += 1
                }
            }
            if (fragment.failCount >= 3) {
                fragment.passed = true
            }
        }
    }
}
