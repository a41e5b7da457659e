/*
 * Handles the record view's events for the fragment. A record tap reaches startRecord, which asks
 * for the microphone and continues in RecordPermissionCallback. An evaluation result either shows
 * the score at once or uploads the wav through OssUploader and RecordUploadListener. When
 * recording finishes on a visible page, a passed page with status 0 moves on through
 * RecordPlayShowRunnable; otherwise the play button and record animation come back.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.Manifest
import android.text.TextUtils
import com.synolor.common.oss.OssUploader
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.syvatro.live.singsound.SingSoundProxy
import org.json.JSONObject

internal class PronunceTestRecordCallback(val fragment:TenCommonPronunceTestFragment):TenPronunceTestRecordView.TestRecordListener{
    override fun onRecordIdle() {
    }

    override fun onRecordReset() {
        fragment.getCurrentHeaderView().setPlayEnabled(true)
    }

    override fun onEvaluateFailed() {
        fragment.recordView.resetRecordIcon()
        ToastUtils.showSimpleToast(fragment.context,"测评失败，请重新录音", null)
        fragment.getCurrentHeaderView().setPlayEnabled(true)
        fragment.recordView.setAnimating(true)
    }

    override fun onEvaluateResult(score: Int, wavPath: String, jsonObject: JSONObject) {
        // Every result is reported, even when the page is hidden. A pageType of 1 maps to 24, and
        // any other value maps to 26.
        SingSoundProxy.statisticRecordSuccess(fragment.assignmentId,if(fragment.pageType==1) 24 else 26,jsonObject)
        if(fragment.isVisibleToUser()){
            AppLog.debug(fragment.logTag,"最高分数为:${fragment.pronunceData[fragment.progress].score}，当前分数为$score")
            val bean = fragment.pronunceData[fragment.progress]
            // Upload is skipped only when the score does not beat the stored best and either
            // wrongCount is under 2 or audio is already stored. Example: best 80, score 70,
            // wrongCount 2, no stored audio. Then 2+1<3 is false and the url is empty, so the file
            // is uploaded anyway.
            if(score<=bean.score && (fragment.wrongCount+1<3 || !TextUtils.isEmpty(bean.stuAudioUrl))){
                fragment.updatePassState()
                fragment.recordView.resetRecordIcon()
                fragment.showScore(score)
            }else{
                AppLog.debug(fragment.logTag,"最高分,上传文件到oss")
                val uploader = OssUploader(listOf(wavPath),false,RecordUploadListener(this,score))
                uploader.startUpload()
            }
        }
    }

    override fun onRecordReady() {
    }

    override fun onRecordPause() {
        fragment.getCurrentHeaderView().stopPlayback()
    }

    override fun onRecordStop() {
    }

    override fun startRecord(shouldStart:Boolean) {
        // Uses request code 2003, as the child playback callback does. From the record button,
        // shouldStart is false while already recording, and then the grant starts nothing.
        fragment.getPermissions(listOf(Manifest.permission.RECORD_AUDIO), 2003, RecordPermissionCallback(this,shouldStart))
    }

    override fun onRecordFinished() {
        if(fragment.isVisibleToUser()){
            fragment.run {
                if (pageStatus==0 && isPassed){
                    // A zero delay still defers the runnable to a later pass of the view's message
                    // queue, after this callback returns.
                    recordView.postDelayed (RecordPlayShowRunnable(this@PronunceTestRecordCallback),0)
                }else{
                    fragment.getCurrentHeaderView().setPlayEnabled(true)
                    fragment.getCurrentHeaderView().fadeInPlayButton(false)
                    recordView.setAnimating(true)
                }
            }
        }
    }
}
