/*
 * Base ViewModel for a listen-and-speak exercise that walks through numbered steps. Subclasses
 * implement initCurrentStep and the other hooks, while this class provides what they share: two
 * media players, a speech-evaluation engine, a one-second countdown, audio download and upload of
 * recordings or results through OssHelper. Each step change increments mCurrentStep and then calls
 * initCurrentStep, either directly or when a countdown ends. The player and engine listener
 * callbacks update shared fields such as mLastRecordPath and mPronunceJson before calling the
 * subclass hooks. Lifecycle events pause and resume online playback, and destroy releases
 * everything.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synolor.common.network.bean.response.common.singsound.SingSoundResultBean
import com.synolor.common.network.bean.response.common.singsound.SingSoundSentDetailBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakImitationBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakOssBean
import com.synolor.common.oss.OssHelper
import com.synolor.common.oss.OssHelper.OssResultInfo
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.KLog
import com.synolor.framework.livedata.UnPeekLiveData
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.model.TenListenSpeakBaseFragmentModel
import com.syvatro.live.singsound.SingSoundProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 听说课：基类ViewModel
 */
abstract class TenListenSpeakBaseFragmentVM(val mAssignmentId: Int): ViewModel(), LifecycleObserver {

    companion object{
        const val TAG = "TenListenSpeakBaseVM"
    }

    /****************          Model        ****************/

    private val model by lazy {
        // Lazy, so the model is only built the first time downloadAudios needs it, using the
        // assignment id given to the constructor.
        TenListenSpeakBaseFragmentModel(mAssignmentId)
    }

    /****************          LiveData        ****************/

    /**
     * 当前的步骤Position
     */
    val mCurrentStep = UnPeekLiveData<Int>()

    /**
     * 倒计时
     */
    val mCountDown = UnPeekLiveData<Int>()

    /**
     * 音频下载完毕,Boolean表示下载是否成功
     */
    val mDownlaodFinished = UnPeekLiveData<Boolean>()

    /****************          公共属性        ****************/

    /**
     * 音频URL和本地路径的map
     */
    var mAudioMap = HashMap<String, String>()

    /**
     * 最新一次录音的路径
     */
    var mLastRecordPath = ""

    /****************          保护属性        ****************/

    /**
     * 当前的小题目Position
     */
    protected var mCurrentSmallTimuPos = 0

    /**
     * 记录页面是否可见
     */
    protected var mIsResume = false

    /**
     * 记录Media是否在播放
     */
    protected var mIsMediaPlaying = false

    //是否在onResume()的时候播放声音
    protected var mIsPlayMediaOnResume = false

    /**
     * Media是否被声明周期停止播放的
     */
    private var mediaPausedByLifecycle = false

    /**
     * 倒计时的Disposable
     */
    private var countDownDisposable: Disposable? = null

    /**
     * OssHelper
     */
    protected var mOssHelper: OssHelper? = null

    /**
     * 评测结果数据
     */
    protected var mPronunceData :SingSoundResultBean<SingSoundSentDetailBean>? = null

    /**
     * 评测结果json字符串
     */
    protected var mPronunceJson = ""

    /**
     * Holds the code from the engine's last onError; nothing in this class resets it after a later
     * successful result.
     */
    var mPronunceErrorCode = 0

    /**
     * 在线音频player
     */
    protected var mOnlineMediaPlayer: MediaPlayerProxy? = MediaPlayerProxy.newInstance()

    /**
     * 内部资产音频player
     */
    protected var mAssetMediaPlayer: MediaPlayerProxy? = MediaPlayerProxy.newInstance()

    /**
     * 评测
     */
    protected var mSingSoundProxy: SingSoundProxy? = SingSoundProxy.newInstance()

    /****************          Override基类方法        ****************/

    override fun onCleared() {
        super.onCleared()
        // Calling destroy again here does no harm, because after a first call every field it
        // touches is null and each step becomes a no-op.
        destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected fun onPause() {
        // Only the online player is paused; the asset player is left as it is.
        mIsResume = false
        //暂停播放
        if (mIsMediaPlaying) {
            // Marks the pause as lifecycle-caused, so onResume continues the same audio instead of
            // restarting the step.
            mediaPausedByLifecycle = true
            mOnlineMediaPlayer?.pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected fun onResume() {
        mIsResume = true
        // A lifecycle-paused track takes priority; in that case mIsPlayMediaOnResume stays set and
        // waits for a later resume.
        if (mediaPausedByLifecycle) {
            mediaPausedByLifecycle = false
            mOnlineMediaPlayer?.playContinue()
        }else if(mIsPlayMediaOnResume){
            mIsPlayMediaOnResume = false
            // Starts the step that was held back because the page was not visible when it was
            // requested.
            initCurrentStep()
        }
    }

    /**********************************************************抽象函数****************************************************************************/

    /**
     * 初始化当前的步骤
     */
    protected abstract fun initCurrentStep()

    /**
     * 上传录音或者评测结果结束的回调
     */
    protected abstract fun afterUpload2Oss(successPaths: List<OssResultInfo>?)

    /**
     * 音频播放完成
     */
    protected abstract fun onMediaPlayCompleted()

    /**
     * 评测成功回调
     */
    protected abstract fun onPronunceSuccess()

    /**
     * 评测失败回调
     */
    protected abstract fun onPronunceError()

    /*********************************************************Presenter传递****************************************************************************/

    /**
     * 开始学习
     */
    abstract fun start()

    /**
     * 重试上传录音
     */
    abstract fun reUploadPronunce()

    /**
     * 跳过当前题
     */
    abstract fun skip()

    /**
     * 取消上传
     */
    abstract fun cancelUpload()

    /**
     * 重新录音
     */
    abstract fun reRecord()

    /**
     * 重试上传答案
     */
    abstract fun reUploadAnswer()

    /**************************************************************公共方法*********************************************************************************/

    fun destroy() {
        // Passing true stops a running countdown without advancing mCurrentStep or calling
        // initCurrentStep, before the players and engine are released.
        stopCountDown(true)
        // Players and engine are released and then nulled, so every later ?. call on them does
        // nothing.
        mOnlineMediaPlayer?.release()
        mAssetMediaPlayer?.release()
        mSingSoundProxy?.destroy()
        mOnlineMediaPlayer = null
        mAssetMediaPlayer = null
        mSingSoundProxy = null
        // Cancels the upload that upload2Oss may have started.
        mOssHelper?.cancle()
        mOssHelper = null
    }

    /**
     * 下载音频
     *
     * @param timuSimple 试题对象
     * @param timuDetail 试题包含OSS数据对象
     * @param isDone 是否已完成，已完成时只把音频URL记入map，不下载
     */
    fun downloadAudios(timuSimple: TenListenSpeakQuestionBean,timuDetail: TenListenSpeakOssBean?, isDone: Boolean){
        // For a finished question each URL is mapped to itself, for example map["u"] = "u".
        // Playback can then use the remote address, nothing is downloaded, and mDownlaodFinished
        // is not posted from here.
        if(isDone){
            timuDetail?.run {
                when(this){
                    is TenListenSpeakImitationBean ->{
                        mAudioMap[this.listenSpeak.titleAudioUrl] = this.listenSpeak.titleAudioUrl
                        mAudioMap[this.listenSpeak.questionContentAudioUrl] = this.listenSpeak.questionContentAudioUrl
                    }
                    is TenListenSpeakInfoAccessBean ->{
                        mAudioMap[this.listenSpeak.titleAudioUrl] = this.listenSpeak.titleAudioUrl
                        mAudioMap[this.listenSpeak.contentAudioUrl] = this.listenSpeak.contentAudioUrl
                        for (subQuestionDetailBean in this.subQuestionList) {
                            mAudioMap[subQuestionDetailBean.subListenSpeak.contentAudioUrl] = subQuestionDetailBean.subListenSpeak.contentAudioUrl
                        }
                    }
                }
            }
        }else{
            val audios = ArrayList<String>()
            // Only the node audio is checked for emptiness; the other URLs are added as given, and
            // repeats stay in the list.
            if (!TextUtils.isEmpty(timuSimple.nodeAudioUrl)) {
                audios.add(timuSimple.nodeAudioUrl)
            }
            timuDetail?.run {
                when(this){
                    is TenListenSpeakImitationBean ->{
                        audios.add(this.listenSpeak.titleAudioUrl)
                        audios.add(this.listenSpeak.questionContentAudioUrl)
                    }
                    is TenListenSpeakInfoAccessBean ->{
                        audios.add(this.listenSpeak.titleAudioUrl)
                        audios.add(this.listenSpeak.contentAudioUrl)
                        for (subQuestionDetailBean in this.subQuestionList) {
                            audios.add(subQuestionDetailBean.subListenSpeak.contentAudioUrl)
                        }
                    }
                    else -> {
                    }
                }
            }
            // The list, the shared URL-to-path map and the finish LiveData are all handed to the
            // model, which does the download.
            model.downloadAudios(audios, mAudioMap, mDownlaodFinished)
        }
    }

    /**
     * 上传最新一次录音
     *
     */
    protected fun uploadAudio2Oss() {
        // Sends one path, the latest recording; the result arrives in afterUpload2Oss.
        upload2Oss(listOf(mLastRecordPath))
    }

    /**
     * 上传评测结果json
     */
    protected fun uploadAnswer2Oss() {
        // The JSON text itself goes in the path list, with isJson set to true for OssHelper.
        upload2Oss(listOf(mPronunceJson),true)
    }

    /**
     * 播放录音提示语
     */
    fun playRecordTips() {
        // Needs mCurrentStep to already hold a value. It advances the step the same way a finished
        // countdown does.
        mCurrentStep.value = mCurrentStep.value!! + 1
        initCurrentStep()
    }

    /**
     * 开始计时器
     */
    fun startCountDown(startSecond: Int, endSecond: Int = 0) {
        // Local copy that the tick lambda captures and lowers once per tick.
        var startSecondTem = startSecond
        // The start value is shown at once, and the first decrement comes one second later. With
        // start 3 and end 0, the values are 3, then 2, 1 and 0 at 1, 2 and 3 s, and stopCountDown
        // then advances the step.
        mCountDown.value = startSecond

        // Declared before it is assigned so that the lambda can compare its own subscription with
        // countDownDisposable.
        var subscription :Disposable? = null
        subscription =
                Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            //再次校验:防止dispose以后还有任务向消费者发送数据
                            if (countDownDisposable == null || subscription != countDownDisposable) {
                                //当前订阅和内部保存的订阅不一致,使用本地订阅dispose
                                subscription?.run {
                                    if (!this.isDisposed) {
                                        this.dispose()
                                    }
                                }
                                return@subscribe
                            }
                            startSecondTem -= 1
                            mCountDown.value = startSecondTem
                            if (startSecondTem == endSecond) {
                                // Called with the default false, so reaching endSecond moves to
                                // the next step.
                                stopCountDown()
                            }
                        }
        // setValue above requires the main thread, and ticks are observed on the main thread one
        // second later, so this assignment is complete before the first tick runs.
        countDownDisposable = subscription
    }

    /**
     * 停止计时器
     *
     * @param isFailed:true，失败不进行和步骤算法合并
     */
    fun stopCountDown(isFailed: Boolean = false) {
        // Does nothing when no countdown is stored, so the step is not advanced either.
        countDownDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
            if(this == countDownDisposable){
                countDownDisposable = null
            }
            // destroy and the engine error path pass true to stop the timer without moving to the
            // next step.
            if (!isFailed) {
                mCurrentStep.value = mCurrentStep.value!! + 1
                initCurrentStep()
            }
        }
    }

    /**************************************************************私有方法*********************************************************************************/

    private fun upload2Oss(paths: List<String>, isJson: Boolean = false) {
        // The helper is stored in mOssHelper so destroy can cancel it. failedPaths is not passed
        // on, so the subclass only sees the possibly null list of successes.
        mOssHelper = OssHelper(paths, false, object : OssHelper.OssUploadListener {
            override fun onProgressSuccess(ossResultInfo: OssResultInfo?) {}
            override fun onResult(successPaths: List<OssResultInfo>?, failedPaths: List<String>?) {
                KLog.w(TAG,"successPaths=$successPaths")
                //上传结束，回调上传成功的数据
                afterUpload2Oss(successPaths)
            }
        },isJson)
        mOssHelper?.start()
    }

    /**
     * One listener serves both players, so completion on either one reaches onMediaPlayCompleted.
     * This listener only ever clears mIsMediaPlaying.
     */
    private val mediaPlayerListener: MediaPlayerProxy.IMediaPlayerProxyListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        override fun onPrepared() {}

        override fun onStarted() {}

        override fun onPaused() {}

        override fun onStopped() {}
        override fun onCompleted() {
            mIsMediaPlaying = false
            //播放完成，通用方法
            onMediaPlayCompleted()
        }
        override fun onSeekCompleted() {}

        override fun onError() {
            mIsMediaPlaying = false
            // Clearing the flag keeps onResume from calling playContinue on a player that failed.
            mediaPausedByLifecycle = false
        }

        override fun onMediaFormatError() {
            mIsMediaPlaying = false
            mediaPausedByLifecycle = false
        }
    }

    private val singSoundListener: SingSoundProxy.Companion.SingSoundProxyListener = object :
            SingSoundProxy.Companion.SingSoundProxyListener {
        override fun onRecordBegin() {}

        override fun onUpdateVolume(volume: Int) {}

        override fun onResult(score: Int, wavPath: String, jsonData: JSONObject) {
            // The wav path is kept before the result is checked, so a recording can still be
            // uploaded when evaluation returns no result.
            mLastRecordPath = wavPath
            if (jsonData.has("result")) {
                // The raw "result" object is kept as text for uploadAnswer2Oss. It is also parsed
                // with a TypeToken so Gson keeps the generic SingSoundSentDetailBean type in
                // mPronunceData.
                mPronunceJson = jsonData.optJSONObject("result").toString()
                val type = object : TypeToken<SingSoundResultBean<SingSoundSentDetailBean>>() {}.type
                mPronunceData = Gson().fromJson(mPronunceJson, type)
                onPronunceSuccess()
            } else {
                // A callback without a "result" key is handled as a failed evaluation.
                onPronunceError()
            }
        }

        override fun onRecordStop() {}

        override fun onRecordCancel() {}

        override fun onError(errorCode: Int) {
            mPronunceErrorCode = errorCode
            // Falls back to an empty path when the engine has no newest wav.
            mLastRecordPath = if (!mSingSoundProxy?.getNewestWav().isNullOrEmpty()) mSingSoundProxy?.getNewestWav() ?: "" else ""
            KLog.w(TAG,"recordError:mLastRecordPath=$mLastRecordPath")
            // Stops any running countdown without advancing the step before the subclass handles
            // the error.
            stopCountDown(true)
            onPronunceError()
        }

        override fun onPlaybackCompleted() {}

    }

    // 监听器初始化之后再绑定到播放器和评测引擎
    init {
        mOnlineMediaPlayer?.setListener(mediaPlayerListener)
        mAssetMediaPlayer?.setListener(mediaPlayerListener)
        mSingSoundProxy?.setListener(singSoundListener)
        // The engine is started only after its listener is set, so its first callbacks reach
        // singSoundListener.
        mSingSoundProxy?.initSingEngine()
    }
}
