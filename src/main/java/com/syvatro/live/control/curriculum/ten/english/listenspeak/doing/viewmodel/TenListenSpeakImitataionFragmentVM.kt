/*
 * Runs one imitation question as a numbered step machine: play the intro audio, a wait countdown,
 * a start tone, recording and scoring, a stop tone, then upload of the recording and then of the
 * answer. start picks the first step; initCurrentStep carries out the action for whatever step
 * mCurrentStep holds. The media, scoring and upload callbacks advance the step and call
 * initCurrentStep again. Steps with no case in initCurrentStep (5, 9, 10, 12, 14, 15) only hold
 * the value. The cancel and retry methods move failure steps back into the flow.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakAnswerBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakImitationBean
import com.synolor.common.oss.OssHelper
import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.framework.BaseApplication
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.FileUtil
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.TenListenSpeakDoingConstant
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 模仿题的做题流程，mCurrentStep 保存当前步骤编号
 */
@SuppressLint("CheckResult")
class TenListenSpeakImitataionFragmentVM(assignmentId: Int, var mTimuSimple: TenListenSpeakQuestionBean?, var mTimuDetail: TenListenSpeakImitationBean?) : TenListenSpeakBaseFragmentVM(assignmentId) {


    /**
     * Starts at step 1 only when the question has intro audio, otherwise at step 2;
     * initCurrentStep may fall further forward if that audio is not in mAudioMap.
     */
    override fun start() {
        if (!mTimuSimple!!.nodeAudioUrl.isNullOrEmpty()) {
            mCurrentStep.value = 1
        }else {
            mCurrentStep.value = 2
        }
        initCurrentStep()
    }

    /**
     * Steps 1 and 2 can always be skipped by stopping playback and advancing one step; step 3 and
     * step 7 only when IS_DEBUG is set. Step 4 only stops the countdown.
     */
    override fun skip() {
        when(mCurrentStep.value!!) {
            1, 2 -> {
                mOnlineMediaPlayer?.stop()
                mCurrentStep.value = mCurrentStep.value!! + 1
                initCurrentStep()
            }
            3 -> {
                if (TenListenSpeakDoingConstant.IS_DEBUG) {
                    mOnlineMediaPlayer?.stop()
                    mCurrentStep.value = mCurrentStep.value!! + 1
                    initCurrentStep()
                }
            }
            4 -> {
                stopCountDown()
            }
            7 -> {
                if (TenListenSpeakDoingConstant.IS_DEBUG) {
                    stopCountDown()
                }
            }
            else -> {
            }
        }
    }

    override fun initCurrentStep() {
        KLog.d("TenListenSpeakBaseVM", "当前Step:${mCurrentStep.value}")
        when(mCurrentStep.value!!) {
            1 -> {
                val nodeAddress = mTimuSimple!!.nodeAudioUrl
                // Audio plays only when the URL is non-empty and mAudioMap holds an entry for it.
                // Otherwise the step moves on recursively: an empty intro URL goes to step 2, a
                // missing title audio goes on to 3, and so on down to the countdown at 4.
                if (!TextUtils.isEmpty(nodeAddress) && mAudioMap[nodeAddress] != null) {
                    if (mIsResume) {
                        mOnlineMediaPlayer?.playUrl(mAudioMap[nodeAddress] as String)
                    }else {
                        // While the screen is not resumed, playback is deferred by setting
                        // mIsPlayMediaOnResume instead of playing.
                        mIsPlayMediaOnResume = true
                    }
                }else {
                    mCurrentStep.value = 2
                    initCurrentStep()
                }
            }
            2 -> {
                val protocolAddress = mTimuDetail!!.listenSpeak.titleAudioUrl
                if (!TextUtils.isEmpty(protocolAddress) && mAudioMap[protocolAddress] != null) {
                    if (mIsResume) {
                        mOnlineMediaPlayer?.playUrl(mAudioMap[protocolAddress] as String)
                        mIsMediaPlaying = true
                    }else {
                        mIsPlayMediaOnResume = true
                    }
                }else {
                    mCurrentStep.value = 3
                    initCurrentStep()
                }
            }
            3 -> {
                val messageAddress = mTimuDetail!!.listenSpeak.questionContentAudioUrl
                if (!TextUtils.isEmpty(messageAddress) && mAudioMap[messageAddress] != null) {
                    if (mIsResume) {
                        mOnlineMediaPlayer?.playUrl(mAudioMap[messageAddress] as String)
                        mIsMediaPlaying = true
                    }else {
                        mIsPlayMediaOnResume = true
                    }
                }else {
                    mCurrentStep.value = 4
                    initCurrentStep()
                }
            }
            // Counts down the configured wait time before recording.
            4 -> {
                startCountDown(mTimuDetail!!.listenSpeak.waitTime)
            }
            // When this tone finishes, onMediaPlayCompleted moves the flow to step 7.
            6 -> {
                mAssetMediaPlayer?.playAssets("ten_listen_speak_start_record.mp3")
            }
            7 -> {
                // With no network the step jumps to 10 without calling initCurrentStep, so neither
                // the countdown nor the recording starts.
                if (NetworkUtil.isNetworkConnected(BaseApplication.getApplication())) {
                    startCountDown(mTimuDetail!!.listenSpeak.recordTime)
                    mSingSoundProxy?.startPraragraph(mTimuDetail!!.questionContent)
                }else {
                    mCurrentStep.value = 10
                }
            }
            // Stops the recorder, which leads to scoring. If the screen is paused, the stop tone
            // is skipped and the step goes straight to 9.
            8 -> {
                mSingSoundProxy?.stop()
                if (mIsResume) {
                    mAssetMediaPlayer?.playAssets("ten_listen_speak_stop_record.mp3")
                }else {
                    mCurrentStep.value = 9
                }
            }
            11 -> {
                uploadAudio2Oss()
            }
            13 -> {
                uploadAnswer2Oss()
            }
            else -> {

            }
        }
    }

    /**
     * Switches to the main thread because mCurrentStep is set with value rather than postValue.
     * Scoring and the stop tone can finish in either order. If scoring ends first (at 8), the step
     * becomes 9 and the tone's completion then moves it to 11. If the tone ends first, scoring
     * moves 9 to 11. Both orders reach the upload.
     */
    override fun onPronunceSuccess() {
        Single.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _: Int ->
                    when (mCurrentStep.value) {
                        8 -> {
                            mCurrentStep.value = 9
                            initCurrentStep()
                        }
                        9 -> {
                            mCurrentStep.value = 11
                            initCurrentStep()
                        }
                        else -> {

                        }
                    }
                }
    }

    override fun onPronunceError() {
        // Uses postValue because this callback may not arrive on the main thread.
        mCurrentStep.postValue(10)
    }

    override fun onMediaPlayCompleted() {
        // Only steps up to 9 react to playback ending. Step 9 jumps to 11 so that it skips the
        // failure step 10; any other step advances by one.
        if (mCurrentStep.value!! <= 9) {
            when(mCurrentStep.value!!) {
                9 -> {
                    mCurrentStep.value = 11
                }
                else -> {
                    mCurrentStep.value = mCurrentStep.value!! + 1
                }
            }
            initCurrentStep()
        }
    }

    /**
     * Handles the result of whichever upload the current step started: the recording at 11 or the
     * answer at 13.
     */
    override fun afterUpload2Oss(successPaths: List<OssHelper.OssResultInfo>?) {
        when(mCurrentStep.value!!) {
            11 -> {
                if (!successPaths.isNullOrEmpty()) {
                    //上传成功
                    FileUtil.deleteFile(mLastRecordPath)
                    mLastRecordPath = ""
                    //保存用户录音地址
                    TenEnglishPreferences.setListenSpeakStuAudioUrl(BaseApplication.getApplication(), mAssignmentId.toString(), mTimuDetail!!.id.toString(), successPaths[0].url)
                    // Moves back to the main thread before setting step 13 with value.
                    Single.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe { value: Int ->
                        advanceToAnswerUpload(value)
                    }
                }else {
                    // Reports failure only if the step is still 11, for example not already moved
                    // to 12 by cancelUpload.
                    if (mCurrentStep.value == 11) {
                        mCurrentStep.postValue(12)
                    }
                }
            }
            13 -> {
                if (!successPaths.isNullOrEmpty()) {
                    //保存答案
                    val answerBean = TenListenSpeakAnswerBean(mAssignmentId, mTimuSimple!!.paperQuestionId, TenEnglishPreferences.getListenSpeakStuAudioPath(BaseApplication.getApplication(), mAssignmentId.toString(), mTimuDetail!!.id.toString())!!,
                            mPronunceData?.overall!!.toDouble(), mPronunceData?.fluency!!.toDouble(), mPronunceData?.integrity!!.toDouble(), mPronunceData?.accuracy!!.toDouble(), successPaths[0].url)
                    // The answer holds the stored audio path, the four scores and the uploaded
                    // URL. The score fields are asserted non-null, so this needs a finished
                    // scoring result.
                    val answerJson = Gson().toJson(answerBean, TenListenSpeakAnswerBean::class.java)
                    KLog.w("TenListenSpeakBaseVM", "听说模考assignment=$mAssignmentId,questionId=${mTimuSimple!!.paperQuestionId},答案=$answerJson")
                    TenEnglishPreferences.setListenSpeakStuAnswer(BaseApplication.getApplication(), mAssignmentId.toString(), mTimuDetail!!.id.toString(), answerJson)
                    //课程进度+1
                    TenEnglishPreferences.setListenSpeakQuestionProgress(BaseApplication.getApplication(), mAssignmentId.toString(), TenEnglishPreferences.getListenSpeakQuestionProgress(BaseApplication.getApplication(), mAssignmentId.toString()) + 1)
                    // Marks the question done after saving its answer and raising the stored
                    // progress count by one.
                    mCurrentStep.postValue(14)
                }else {
                    // Same guard as the recording upload: only reports failure if a cancel has not
                    // already changed the step from 13.
                    if (mCurrentStep.value == 13) {
                        mCurrentStep.postValue(15)
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Enters step 13 and starts the answer upload.
     */
    private fun advanceToAnswerUpload(integer: Int?) {
        mCurrentStep.value = 13
        initCurrentStep()
    }

    /**
     * Cancels the active stage and moves it to its failure step: 9 goes to 10, 11 to 12 and 13 to
     * 15. mOssHelper is dropped each time.
     */
    override fun cancelUpload() {
        when(mCurrentStep.value!!) {
            9 -> {
                mSingSoundProxy?.cancel()
                mOssHelper?.cancle()
                mOssHelper = null
                mCurrentStep.value = 10
            }
            11 -> {
                mOssHelper?.cancle()
                mOssHelper = null
                mCurrentStep.value = 12
            }
            13 -> {
                mOssHelper?.cancle()
                mOssHelper = null
                mCurrentStep.value = 15
            }
            else -> {
            }
        }
    }

    /**
     * Sets step 5 without calling initCurrentStep, so no action runs for it here.
     */
    override fun reRecord() {
        mCurrentStep.value = 5
    }

    /**
     * Retries from a failure step. Step 10 rescores the newest recording if one exists, or else
     * re-records. Step 12 re-uploads the recording, and step 15 re-uploads the answer.
     */
    override fun reUploadPronunce() {
        when(mCurrentStep.value!!) {
            10 -> {
                if (!TextUtils.isEmpty(mSingSoundProxy?.getNewestWav())) {
                    mLastRecordPath = mSingSoundProxy!!.getNewestWav() ?: ""
                    // The step is set to 9 before scoring starts so that onPronunceSuccess sees 9
                    // and goes on to the upload.
                    mCurrentStep.value = 9
                    mSingSoundProxy?.pronunce(mLastRecordPath)
                    initCurrentStep()
                }else {
                    reRecord()
                }
            }
            12 -> {
                mCurrentStep.value = 11
                initCurrentStep()
            }
            15 -> {
                reUploadAnswer()
            }
            else -> {

            }
        }
    }

    override fun reUploadAnswer() {
        mCurrentStep.value = 13
        initCurrentStep()
    }

    /**
     * 更新题目数据
     */
    fun updateData(timuSimple: TenListenSpeakQuestionBean, timuDetail: TenListenSpeakImitationBean) {
        // Replaces the question beans only; mCurrentStep and other state stay as they are.
        mTimuSimple = timuSimple
        mTimuDetail = timuDetail
    }

    /**
     * 读取保存的答案并通知更新
     */
    fun notifyAnswerUpdate() {
        // Reads back the answer JSON saved at step 13, attaches it to the question and posts it
        // with the latest score on RxBus.
        val answer = Gson().fromJson(TenEnglishPreferences.getListenSpeakStuAnswer(BaseApplication.getApplication(), mAssignmentId.toString(), mTimuDetail!!.id.toString()), TenListenSpeakAnswerBean::class.java)
        mTimuSimple!!.stuAnswer = answer
        RxBus.getInstance().post(RxEvents.TenListenSpeakImitationReDoneEvent(mTimuSimple, mPronunceData))
    }

    /**
     * Supplies the constructor arguments that ViewModelProvider cannot pass on its own; create
     * returns a new instance for every call.
     */
    class Factory(val mAssignmentId: Int, private val mTimuSimple: TenListenSpeakQuestionBean?, private val mTimuDetail: TenListenSpeakImitationBean?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return TenListenSpeakImitataionFragmentVM(mAssignmentId, mTimuSimple, mTimuDetail) as T
        }

    }
}
