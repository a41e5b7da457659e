/*
 * Runs one listen-and-speak section as a numbered step machine held in mCurrentStep, walking
 * through big questions and their sub questions. Each round plays section and prompt audio, runs a
 * wait countdown, plays the sub-question audio, records an answer scored through mSingSoundProxy,
 * makes two OSS uploads and then moves to the next sub or big question. initCurrentStep does the
 * work of the current step; media-completion, scoring and upload callbacks change the step and
 * call it again, so each step chains into the next. Progress, audio URLs and answers are saved in
 * TenEnglishPreferences, keyed by assignment and question id.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakAnswerBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakReportSubQuestioDetailBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessSubQuestionDetailBean
import com.synolor.common.oss.OssHelper
import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.FileUtil
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.TenListenSpeakDoingConstant
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Disposables returned by the Single.subscribe calls below are not kept, which this annotation
 * silences.
 */
@SuppressLint("CheckResult")
class TenListenSpeakInfoAccessFragmentVM(
        assignmentId: Int,
        var mBigTimuList: List<TenListenSpeakQuestionBean>?,
        var mTimuDetail: HashMap<Int,TenListenSpeakInfoAccessBean>?,
        var mCurrentBigTimuPos:Int
) : TenListenSpeakBaseFragmentVM(assignmentId) {

    /**
     * The machine always begins at 16, the section audio of the big question at
     * mCurrentBigTimuPos.
     */
    override fun start() {
        mCurrentStep.value = 16
        initCurrentStep()
    }

    override fun skip() {
        // Steps not listed here ignore skip, and steps 19, 20 and 23 can be skipped only when
        // IS_DEBUG is set.
        when(mCurrentStep.value!!) {
            16,
            17 -> {
                // Playback is stopped first so the next step's audio does not overlap; 16 moves to
                // 17 and 17 to 18.
                mOnlineMediaPlayer?.stop()
                mCurrentStep.value = mCurrentStep.value!! + 1
                initCurrentStep()
            }

            18 -> {
                // Only the countdown is stopped; the step value is left at 18.
                stopCountDown()
            }

            19 -> {
                if(TenListenSpeakDoingConstant.IS_DEBUG) {
                    mOnlineMediaPlayer?.stop()
                    mCurrentStep.value = mCurrentStep.value!! + 1
                    initCurrentStep()
                }
            }

            20 -> {
                if(TenListenSpeakDoingConstant.IS_DEBUG) {
                    mOnlineMediaPlayer?.stop()
                    // Skipping from 20 lands on 21, which initCurrentStep has no branch for.
                    mCurrentStep.value = mCurrentStep.value!!  + 1
                    initCurrentStep()
                }
            }

            23 -> {
                if(TenListenSpeakDoingConstant.IS_DEBUG) {
                    stopCountDown()
                }
            }

        }
    }

    override fun initCurrentStep() {
        KLog.d("TenListenSpeakBaseVM","当前Step:${mCurrentStep.value}")
        // Every step, 30 included, does nothing when there is no current question detail.
        val timu = getCurrentTimuDetail()?:return
        when(mCurrentStep.value!!) {
            16 -> {
                // When the previous big question has the same nodeType, its section audio has
                // already played, so step 16 goes straight to 17. For example, types A, A, B play
                // section audio only at positions 0 and 2.
                if(mCurrentBigTimuPos != 0 && (
                                mBigTimuList!![mCurrentBigTimuPos - 1].nodeType == mBigTimuList!![mCurrentBigTimuPos].nodeType)
                ) {
                    mCurrentStep.value = 17
                    initCurrentStep()
                }else{

                    val audioUrl = mBigTimuList!![mCurrentBigTimuPos].nodeAudioUrl
                    // Audio plays only when the URL is non-empty and has an entry in mAudioMap,
                    // and the player gets that mapped value; otherwise the step is passed over.
                    // While the screen is not resumed, mIsPlayMediaOnResume records the pending
                    // playback instead of playing it.
                    if (!TextUtils.isEmpty(audioUrl) && mAudioMap[audioUrl] != null) {
                        if (mIsResume) {
                            mOnlineMediaPlayer?.playUrl(mAudioMap[audioUrl]!!)
                            mIsMediaPlaying = true
                        } else {
                            mIsPlayMediaOnResume = true
                        }
                    } else {
                        mCurrentStep.value = 17
                        initCurrentStep()
                    }
                }
            }

            17 -> {
                val audioUrl = timu.listenSpeak.titleAudioUrl
                if (!TextUtils.isEmpty(audioUrl) && mAudioMap[audioUrl] != null) {
                    if (mIsResume) {
                        mOnlineMediaPlayer?.playUrl(mAudioMap[audioUrl]!!)
                        mIsMediaPlaying = true
                    } else {
                        mIsPlayMediaOnResume = true
                    }
                } else {
                    mCurrentStep.value = 18
                    initCurrentStep()
                }
            }

            18 -> {
                // waitTime feeds the base-class countdown; this class does not leave 18 on its
                // own.
                startCountDown(timu.listenSpeak.waitTime)
            }

            19 -> {
                val audioUrl = timu.listenSpeak.contentAudioUrl
                if (!TextUtils.isEmpty(audioUrl) && mAudioMap[audioUrl] != null) {
                    if (mIsResume) {
                        mOnlineMediaPlayer?.playUrl(mAudioMap[audioUrl]!!)
                        mIsMediaPlaying = true
                    } else {
                        mIsPlayMediaOnResume = true
                    }
                } else {
                    mCurrentStep.value = 20
                    initCurrentStep()
                }
            }

            20 -> {
                // The sub-question audio comes from the detail's subQuestionList at
                // mCurrentSmallTimuPos. When that audio is missing, the flow jumps to 22 and
                // passes over 21.
                val audioUrl = (timu.subQuestionList[mCurrentSmallTimuPos] as TenListenSpeakInfoAccessSubQuestionDetailBean).subListenSpeak.contentAudioUrl
                if (!TextUtils.isEmpty(audioUrl) && mAudioMap[audioUrl] != null) {
                    if (mIsResume) {
                        mOnlineMediaPlayer?.playUrl(mAudioMap[audioUrl]!!)
                        mIsMediaPlaying = true
                    } else {
                        mIsPlayMediaOnResume = true
                    }
                } else {
                    mCurrentStep.value = 22
                    initCurrentStep()
                }
            }

            22 -> {
                // When this cue finishes, onMediaPlayCompleted moves the flow to 23, which starts
                // recording.
                mAssetMediaPlayer?.playAssets("ten_listen_speak_start_record.mp3")
            }

            23 -> {
                // Without a network, recording never starts and the step is set to 26, the same
                // state onPronunceError sets; initCurrentStep is not called again.
                if (!NetworkUtil.isNetworkConnected(BaseApplication.getApplication())) {
                    mCurrentStep.value = 26
                    return
                }
                val smallTimu = timu.subQuestionList[mCurrentSmallTimuPos] as TenListenSpeakInfoAccessSubQuestionDetailBean
                // The recordTime countdown and the scoring session start together, with the big
                // question's content and the sub question's content, answers and keys.
                startCountDown(smallTimu.subListenSpeak.recordTime)
                mSingSoundProxy?.startAnswer(timu.content,smallTimu.content,smallTimu.subListenSpeak.answers,smallTimu.subListenSpeak.keys)
            }

            24 -> {
                // Recording stops here. When the screen is not resumed, the stop cue is skipped
                // and the step becomes 25 without calling initCurrentStep.
                mSingSoundProxy?.stop()
                if (mIsResume) {
                    mAssetMediaPlayer?.playAssets("ten_listen_speak_stop_record.mp3")
                } else {
                    mCurrentStep.value = 25
                }
            }

            27 -> {
                // Steps 25, 26, 28, 31 and 32 have no branch; they wait for callbacks or user
                // actions.
                uploadAudio2Oss()
            }

            29 -> {
                uploadAnswer2Oss()
            }

            30 -> {
                // The count comes from the subQuestionVos of the big question in mBigTimuList, not
                // from the detail's list. While sub questions remain, the next one starts at 20,
                // so the section and prompt audio are not replayed.
                if(mCurrentSmallTimuPos < mBigTimuList!![mCurrentBigTimuPos].subQuestionVos.size - 1) {
                    mCurrentSmallTimuPos ++
                    mCurrentStep.value = 20
                    initCurrentStep()
                }else if(mCurrentBigTimuPos == mBigTimuList!!.size - 1) {
                    mCurrentStep.value = 32
                }else{
                    // Moving to the next big question adds its sub-question count to the stored
                    // question progress (stored 5 plus 3 sub questions gives 8). The new big index
                    // is then saved as info progress and the flow restarts at 16.
                    val oldProgress = TenEnglishPreferences.getListenSpeakQuestionProgress(BaseApplication.getApplication(),mAssignmentId.toString())
                    TenEnglishPreferences.setListenSpeakQuestionProgress(BaseApplication.getApplication(),mAssignmentId.toString(),oldProgress + mBigTimuList!![mCurrentBigTimuPos].subQuestionVos.size)
                    mCurrentSmallTimuPos = 0
                    mCurrentBigTimuPos ++
                    TenEnglishPreferences.setListenSpeakInfoGetProgress(BaseApplication.getApplication(),mAssignmentId.toString(),mCurrentBigTimuPos)
                    mCurrentStep.value = 16
                    initCurrentStep()
                }
            }
        }
    }

    override fun reRecord() {
        // Only the step is set; initCurrentStep has no branch for 21.
        mCurrentStep.value = 21
    }

    override fun reUploadAnswer() {
        mCurrentStep.value = 29
        initCurrentStep()
    }

    override fun reUploadPronunce() {
        when(mCurrentStep.value!!) {
            26 -> {
                // Rescoring needs a newest wav from the proxy. The step is set to 25 and
                // mLastRecordPath is rescored; since 25 has no branch in initCurrentStep, the flow
                // then waits for onPronunceSuccess or onPronunceError. Without a wav, the user
                // records again.
                if(!TextUtils.isEmpty(mSingSoundProxy?.getNewestWav())) {
                    mCurrentStep.value = 25
                    mSingSoundProxy?.pronunce(mLastRecordPath)
                    initCurrentStep()
                }else{
                    reRecord()
                }
            }

            28 -> {
                mCurrentStep.value = 27
                initCurrentStep()
            }
            31 -> {
                reUploadAnswer()
            }
        }
    }

    override fun cancelUpload() {
        when(mCurrentStep.value!!) {
            // Each cancel stops and drops the OSS helper, then moves to that stage's failed state
            // (25 to 26, 27 to 28, 29 to 31). reUploadPronunce retries from exactly these states.
            25 -> {
                mSingSoundProxy?.cancel()
                mOssHelper?.cancle()
                mOssHelper = null
                mCurrentStep.value = 26
            }
            27 -> {
                mOssHelper?.cancle()
                mOssHelper = null
                mCurrentStep.value = 28
            }
            29 -> {
                mOssHelper?.cancle()
                mOssHelper = null
                mCurrentStep.value = 31
            }
        }
    }

    override fun onPronunceSuccess() {
        // This callback may arrive off the main thread, so the step change is scheduled there
        // through a one-item Single.
        Single.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::advanceAfterPronunce)
    }

    override fun onPronunceError() {
        // postValue is used because this may run on a background thread.
        mCurrentStep.postValue(26)
    }

    override fun afterUpload2Oss(successPaths: List<OssHelper.OssResultInfo>?) {
        // Step 27 means the recording was uploaded and 29 means the answer was. A null or empty
        // result list counts as failure, and the failure state is posted.
        when(mCurrentStep.value!!) {
            27 -> {
                if(successPaths.isNullOrEmpty()) {
                    if (mCurrentStep.value == 27) {
                        mCurrentStep.postValue(28)
                    }
                    return
                }
                // After the audio upload succeeds, the local recording is deleted and its path
                // cleared. The first result's URL is stored under the sub question's questionId.
                FileUtil.deleteFile(this.mLastRecordPath)
                this.mLastRecordPath = ""
                val timu = mBigTimuList!![mCurrentBigTimuPos].subQuestionVos[mCurrentSmallTimuPos] as TenListenSpeakReportSubQuestioDetailBean
                TenEnglishPreferences.setListenSpeakStuAudioUrl(BaseApplication.getApplication(),mAssignmentId.toString(),timu.questionId.toString(),successPaths!![0].url)
                Single.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onAudioUrlSaved)
            }

            29 -> {
                if(successPaths.isNullOrEmpty()) {
                    if (mCurrentStep.value == 29) {
                        mCurrentStep.postValue(31)
                    }
                    return
                }

                val timu = mBigTimuList!![mCurrentBigTimuPos].subQuestionVos[mCurrentSmallTimuPos] as TenListenSpeakReportSubQuestioDetailBean
                // The answer bean combines the stored student audio path, the overall, fluency,
                // integrity and accuracy scores from mPronunceData, and this upload's URL. It is
                // saved as JSON before the step becomes 30, and it needs both mPronunceData and
                // the stored path to be present.
                val answerBean = TenListenSpeakAnswerBean(mAssignmentId,timu.paperQuestionId,TenEnglishPreferences.getListenSpeakStuAudioPath(BaseApplication.getApplication(),mAssignmentId.toString(),timu.questionId.toString())!!,mPronunceData?.overall!!.toDouble(),mPronunceData?.fluency!!.toDouble(),mPronunceData?.integrity!!.toDouble(),mPronunceData?.accuracy!!.toDouble(),successPaths!![0].url)
                TenEnglishPreferences.setListenSpeakStuAnswer(BaseApplication.getApplication(),mAssignmentId.toString(),timu.questionId.toString(),Gson().toJson(answerBean, TenListenSpeakAnswerBean::class.java))
                Single.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onAnswerSaved)
            }

        }
    }

    override fun onMediaPlayCompleted() {
        KLog.d("TenListenSpeakBaseVM","现在Step:${mCurrentStep.value}")
        mIsMediaPlaying = false
        if(mCurrentStep.value!! <= 25) {
            // Only steps up to 25 advance on media completion, and 25 jumps over 26 to 27. For
            // example, 16 goes to 17, 22 to 23, and 24 (stop cue finished) to 25.
            if (mCurrentStep.value!! == 25) {
                mCurrentStep.value = 27
            } else {
                mCurrentStep.value = mCurrentStep.value!! + 1
            }
            initCurrentStep()
        }
    }

    private fun advanceAfterPronunce(@Suppress("UNUSED_PARAMETER") integer: Int?) {
        // Together with onMediaPlayCompleted, this makes the order of the stop cue and scoring
        // irrelevant. Whichever finishes first moves 24 to 25, and the second moves 25 to 27,
        // which starts the audio upload.
        when (mCurrentStep.value!!) {
            24 -> {
                mCurrentStep.value = 25
                initCurrentStep()
            }

            25 -> {
                mCurrentStep.value = 27
                initCurrentStep()
            }
        }
    }

    private fun onAudioUrlSaved(@Suppress("UNUSED_PARAMETER") integer: Int?) {
        mCurrentStep.value = 29
        initCurrentStep()
    }

    private fun onAnswerSaved(@Suppress("UNUSED_PARAMETER") integer: Int?) {
        mCurrentStep.value = 30
        initCurrentStep()
    }

    fun getCurrentTimuSimple():TenListenSpeakQuestionBean? {
        // Returns null for a null or empty list, or for a position past its end.
        if(mBigTimuList.isNullOrEmpty() || mBigTimuList!!.size <= mCurrentBigTimuPos) {
            return null
        }
        return mBigTimuList!![mCurrentBigTimuPos]
    }

    fun getCurrentTimuDetail():TenListenSpeakInfoAccessBean?{
        val simpleTimu = getCurrentTimuSimple()?:return null
        if(mTimuDetail == null) {
            return null
        }
        // The map is keyed by questionId; when the map exists but lacks the current id, the result
        // is not null.
        return mTimuDetail!![simpleTimu.questionId]!!
    }

    fun getCurrentSmallTimuDetail():TenListenSpeakInfoAccessSubQuestionDetailBean?{
        val detail = getCurrentTimuDetail()
        // Returns null when the detail or its sub list is missing, or the small position is out of
        // range.
        if(detail == null || detail.subQuestionList.isNullOrEmpty() || detail.subQuestionList.size <= mCurrentSmallTimuPos) {
            return null
        }

        return detail.subQuestionList[mCurrentSmallTimuPos] as TenListenSpeakInfoAccessSubQuestionDetailBean
    }

    fun isFinished():Boolean{
        // True only at the last sub question of the last big question, counted by the
        // subQuestionVos sizes.
        return mCurrentBigTimuPos == mBigTimuList!!.size - 1 && mCurrentSmallTimuPos == mBigTimuList!![mCurrentBigTimuPos].subQuestionVos.size - 1
    }

    /**
     * Replaces only the question data; mCurrentBigTimuPos and mCurrentSmallTimuPos stay as they
     * are.
     */
    fun update(bigTimuList:List<TenListenSpeakQuestionBean>,timuDetail:HashMap<Int,TenListenSpeakInfoAccessBean>){
        this.mBigTimuList = bigTimuList
        this.mTimuDetail = timuDetail
    }

    class Factory(
            val mAssignmentId: Int,
            private val mBigTimuList: List<TenListenSpeakQuestionBean>?,
            private val mTimuDetail: HashMap<Int,TenListenSpeakInfoAccessBean>?,
            private val mCurrentBigTimuPos: Int
    ): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // modelClass is ignored and this view model is always built, so the factory must only
            // be asked for this class.
            return TenListenSpeakInfoAccessFragmentVM(mAssignmentId,mBigTimuList,mTimuDetail,mCurrentBigTimuPos) as T
        }

    }
}
