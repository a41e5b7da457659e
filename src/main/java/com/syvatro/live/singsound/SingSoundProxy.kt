/*
 * Wraps the SingEngine speech-scoring engine behind one proxy object. initSingEngine builds the
 * engine on an IO thread and registers this proxy as its result listener. The engine's onReady
 * callback then sets initialized, and the start, playback and stop methods only reach the engine
 * after that. Most engine callbacks are passed to a single SingSoundProxyListener on the Android
 * main thread, and finished results are also logged as statistics events. The initialized,
 * initializing and initError flags are shared between initSingEngine, the engine callbacks and
 * destroy, and destroy resets all of them so the proxy can be initialized again.
 */
package com.syvatro.live.singsound

import android.annotation.SuppressLint
import android.os.Environment
import android.util.Log

import com.constraint.CoreProvideTypeEnum
import com.google.gson.Gson
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.FileUtil
import com.synolor.framework.util.StorageUtils
import com.xs.BaseSingEngine
import com.xs.SingEngine

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each call to newInstance gives a separate proxy. Because it implements ResultListener, the
 * engine it creates calls back into this same object.
 */
class SingSoundProxy private constructor() : BaseSingEngine.ResultListener {
    /**
     * Assigned only inside initSingEngine's background block. Public methods check isInitialized
     * before using it, because reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var singEngine: SingEngine
    private var listener:SingSoundProxyListener? = null
    /**
     * Set to true only in onReady and set back to false only in destroy.
     */
    var initialized = false
    /**
     * Set on an init exception or on onEnd codes 60000 and 70000. Cleared by onReady and destroy;
     * nothing in this class reads it.
     */
    var initError = false
    /**
     * Blocks a second initSingEngine while one is in progress. On success it stays true until
     * onReady clears it.
     */
    private var initializing = false
    /**
     * Holds the tokenId from the most recent result that contained one.
     */
    var tokenId: String? = null

    val isInitialized: Boolean
        get() {
            if (!initialized) {
                KLog.d(TAG, "未初始化或初始化失败")
            }
            return initialized
        }

    companion object {
        const val APP_KEY = "YOUR_APP_KEY"
        const val SECERT_KEY = "YOUR_SECRET_KEY"
        const val TAG = "SingSoundProxy"
        /**
         * 10 * 1024 * 1024 = 10,485,760. hasEnoughSpace needs the available size to be strictly
         * greater than this.
         */
        const val MIN_RECORD_SD_SPACE = 10 * 1024 * 1024
        /**
         * Negative, so it cannot clash with the positive engine error codes that also reach
         * onError.
         */
        const val ERROR_CODE_NO_SPACE = -1000000

        /**
         * Lives in the companion, so it is shared by every proxy. start and startAnswer write it,
         * and the three-argument statisticRecordSuccess reads it into the event.
         */
        var sRecordType = ""

        @JvmStatic
        fun newInstance(): SingSoundProxy {
            return SingSoundProxy()
        }

        @JvmStatic
        fun clearWavCache() {
            // Deletes the engine's default WAV directory on an IO thread without waiting for it.
            // The caller gets no completion or error signal.
            Observable.create { emitter: ObservableEmitter<Any?> ->
                val wavDefaultPath =
                    BaseSingEngine.getWavDefaultPath(BaseApplication.getApplication())
                val file = File(wavDefaultPath)
                KLog.d(TAG, "filePath=$wavDefaultPath")
                KLog.d(TAG, "fileIsNull=${file == null}")
                KLog.d(TAG, "fileIsDir=${file.isDirectory}")
                KLog.d(TAG, "fileLength=${file.length()}")
                FileUtil.deleteDir(wavDefaultPath)
            }.subscribeOn(Schedulers.io())
                .subscribe()
        }
        @JvmStatic
        fun statisticRecordSuccess(data: JSONObject?) {
            KLog.i("singsound_record_success", data?.toString())
        }
        @JvmStatic
        fun statisticRecordSuccess(
            assignmentId: String,
            wordType: Int,
            data: JSONObject?
        ) {
            // When data is null, data.toString() yields "null", which Gson parses to null. The
            // safe calls below then fill the event with null fields instead of throwing.
            val resultData = Gson().fromJson(data.toString(), SingSoundResultData::class.java)
            val event = Gson().toJson(
                RecordSuccessParams(
                    assignmentId,
                    wordType,
                    sRecordType,
                    resultData?.result?.overall,
                    resultData?.result?.wavetime,
                    resultData?.result?.systime,
                    resultData?.recordId,
                    data.toString()
                )
            )
            KLog.i("record_success",event)
        }

        /**
         * The proxy calls every method except onError on the main thread. onError may arrive on
         * whatever thread onEnd runs on.
         */
        interface SingSoundProxyListener {
            fun onRecordBegin()
            fun onRecordStop()
            fun onRecordCancel()
            fun onPlaybackCompleted()
            fun onResult(score:Int, wavPath:String, jsonData:JSONObject)
            fun onError(errorCode:Int)
            fun onUpdateVolume(volume: Int)
        }
    }

    /**
     * If the result has no tokenId key, the previous tokenId is kept.
     */
    fun saveTokenId(result: JSONObject) {
        try {
            if (result.has("tokenId")) {
                tokenId = result.getString("tokenId")
                KLog.d(TAG, "当前音频tokenId[" + tokenId + "]")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancel() {
        if (isInitialized) {
            singEngine.cancel()
        }
    }

    /**
     * The engine is cancelled at once, but deleteSafe runs later on an IO thread. The flags are
     * reset immediately, and with a null listener any queued main-thread callbacks do nothing.
     */
    fun destroy() {
        if (isInitialized) {
            singEngine.cancel()
            Single.just(0)
                .timeout(100, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe { _ -> singEngine.deleteSafe() }
        }
        listener = null
        tokenId = null
        initialized = false
        initError = false
        initializing = false
    }

    /**
     * 判断外部存储是否已挂载且剩余空间足够录音
     *
     */
    fun hasEnoughSpace(): Boolean {
        // Both conditions must hold: external storage is mounted and its free size is above
        // MIN_RECORD_SD_SPACE.
        return (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) && StorageUtils.getAvailableSize() > MIN_RECORD_SD_SPACE
    }

    /**
     * Returns an empty string rather than null when the engine is not ready.
     */
    fun getNewestWav(): String? {
        return if (initialized) {
            singEngine.wavPath
        } else ""
    }

    /**
     * Returns 0 when "result" is missing or not an object, or when "overall" cannot be read as an
     * int. For example, {"result":{"overall":85}} gives 85 and {"result":"x"} gives 0.
     */
    fun getOverall(result: JSONObject): Int {
        if (result.has("result")) {
            val jResult = result.optJSONObject("result")
            if (jResult != null) {
                try {
                    return jResult.getInt("overall")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return 0
    }

    @SuppressLint("CheckResult")
    fun initSingEngine() {
        // A call made while initialized, or while an init is still running, only logs.
        if (!initialized && !initializing) {
            initializing = true
            // The listener is set before createEngine so that onReady reaches this proxy. If
            // anything throws, initializing is cleared so a later call can retry.
            Observable.create { emitter: ObservableEmitter<Any?> ->
                try {
                    // 初始化engine
                    singEngine = SingEngine.newInstance(BaseApplication.getApplication())
                    singEngine.setListener(this)

                    // Scoring is done by the cloud service, not by local resources.
                    singEngine.setServerType(CoreProvideTypeEnum.CLOUD)
                    singEngine.setLogEnable(0)

                    // 初始化参数
                    singEngine.setNewCfg(singEngine.buildInitJson(APP_KEY, SECERT_KEY))

                    // 创建引擎
                    singEngine.createEngine()
                } catch (e: Exception) {
                    e.printStackTrace()
                    initError = true
                    initializing = false
                }

            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe()
        } else {
            KLog.d(TAG, "已初始化")

        }
    }

    /**
     * When the back silence timeout fires, the engine is stopped rather than cancelled, unlike
     * onFrontVadTimeOut.
     */
    override fun onBackVadTimeOut() {
        KLog.d(TAG, "onBackVadTimeOut")
        Observable.create { emitter: ObservableEmitter<Any?> ->
            KLog.d("jyj", "后置超时")
            singEngine.stop()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onBegin() {
        KLog.d(TAG, "onBegin")

        Observable.create { emitter: ObservableEmitter<Any?> ->
            listener?.onRecordBegin()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Any non-zero code is logged as a record_fail event and sent to the listener right away, not
     * through the main-thread dispatch. A code of 0 does nothing.
     */
    override fun onEnd(errorcode: Int, message: String?) {
        KLog.d(TAG, "onEnd:errocode=$errorcode,message=$message")

        if (errorcode != 0) {
            KLog.i("record_fail",  Gson().toJson(RecordFailedParams(errorcode,message!!)))
            listener?.onError(errorcode)
        }
        when (errorcode) {
            // Codes 60000 and 70000 count as init failures: they clear initializing so
            // initSingEngine can run again. The other codes are only logged.
            60000 -> {
                initError = true
                initializing = false
                KLog.w(TAG, "初始化失败，没有配置 appKey，secretKey")
            }
            60001 -> KLog.w(TAG, "引擎初始化中")
            70000 -> {
                initError = true
                initializing = false
                KLog.w(TAG, "引擎初始化失败，请检查初始化引擎参数。")
            }
            70002 -> KLog.w(TAG, "引擎停止失败。")
            70003 -> KLog.w(TAG, "引擎取消失败")
            70004 -> KLog.w(TAG, "录音开启失败")
            70010 -> KLog.w(TAG, "没有开启录音权限。")
            70013 -> KLog.w(TAG, "系统空间不\u2f9c，\u2f46法解压离线资源。")
            70012 -> KLog.w(TAG, "本次录音还未停止，可提示用户稍后再开始下一次录音。")
            70015 -> KLog.w(TAG, "录音取消失败。兼容性保留。")
            70011 -> KLog.w(TAG, "读取本地音频文件失败。")
            16385 -> KLog.w(TAG, "连接失败,评测失败")
            16386 -> KLog.w(TAG, "连接超时,测评失败")
        }

    }

    /**
     * When the front silence timeout fires, the engine cancels recording and the listener is told
     * the recording was cancelled.
     */
    override fun onFrontVadTimeOut() {
        KLog.d(TAG, "onFrontVadTimeOut")
        Observable.create { emitter: ObservableEmitter<Any?> ->
            KLog.d("jyj", "前置超时")
            singEngine.cancel()
            listener?.onRecordCancel()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onPlayCompeleted() {
        KLog.d(TAG, "onPlayCompeleted")

        Observable.create { emitter: ObservableEmitter<Any?> ->
            listener?.onPlaybackCompleted()
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * This is the only place initialized becomes true, and only after this do the start and
     * playback methods use the engine.
     */
    override fun onReady() {
        KLog.d(TAG, "onReady")
        initialized = true
        initError = false
        initializing = false
    }

    override fun onRecordingBuffer(p0: ByteArray?, p1: Int) {

    }

    /**
     * When the maximum recording length is reached, the engine is stopped the same way as after a
     * back silence timeout.
     */
    override fun onRecordLengthOut() {
        KLog.d(TAG, "onRecordLengthOut")
        Observable.create { emitter: ObservableEmitter<Any?> ->
            singEngine.stop()
        }.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun onRecordStop() {
        KLog.d(TAG, "onRecordStop")

        Observable.create { emitter: ObservableEmitter<Any?> ->
            listener?.onRecordStop()
        }.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * The statistics line is logged on the callback thread. Delivery to the listener happens on
     * the main thread.
     */
    override fun onResult(result: JSONObject?) {
        KLog.d(TAG, "result=$result")
        Log.e("dczz", "SingSoundProxy onResult result =$result")
        Log.e("dczz", "SingSoundProxy onResult  mSingEngine.wavPath =${singEngine.wavPath}")
        statisticRecordSuccess(result)
        // A non-null result stores its tokenId and passes the overall score and the engine's
        // current wavPath. A null result falls through to the outer apply and is reported as error
        // 70001.
        Observable.create { emitter: ObservableEmitter<Any?> ->
            result?.apply {
                saveTokenId(result)
                listener?.onResult(getOverall(result), singEngine.wavPath, result)
            }?: apply {
                listener?.onError(70001)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onUpdateVolume(volume: Int) {
        KLog.d(TAG, "onUpdateVolume")
        Observable.create { emitter: ObservableEmitter<Any?> ->
            listener?.onUpdateVolume(volume)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    fun playNewestWav() {
        if (this.isInitialized) {
            singEngine.playback()
        }
    }

    fun playWavByPath(path: String) {
        if (this.isInitialized) {
            singEngine.playback(path)
        }
    }

    // 发音测评
    fun pronunce(path: String) {
        if (this.isInitialized) {
            // Scores an existing audio file instead of live recording. If the engine is not ready,
            // it starts init and reports 60000 at once, so the caller must try again after
            // onReady.
            singEngine.startWithPCM(path)
        } else {
            initSingEngine()
            listener?.onError(60000)
        }
    }
    fun setListener(listener: SingSoundProxyListener) {
        this.listener = listener
    }

    // 开始测评
    fun start(refText: String, type: String) {
        Log.e("dczz", "SingSoundProxy start refText =$refText")

        // sRecordType is written before the readiness check, so it changes even when the engine is
        // not ready.
        sRecordType = type
        if (this.isInitialized) {
            KLog.d(TAG, "开始评测，内容为[$refText],类型为[$type]")
            // Only this method checks free space; startAnswer and pronunce do not.
            if(!hasEnoughSpace()) {
                KLog.w(TAG,"测评失败,空间不足")
                listener?.onError(ERROR_CODE_NO_SPACE)
                return
            }
            try {
                val json = JSONObject()
                // The start config holds the coreType, the reference text and rank 100, and is
                // built for the "guest" user. Exceptions are only printed, so the listener hears
                // nothing from them.
                json.put("coreType", type).put("refText", refText).put("rank", 100)
                val input = singEngine.buildStartJson("guest", json)
                singEngine.setStartCfg(input)
                singEngine.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            initSingEngine()
            listener?.onError(60000)
        }
    }

    // 开始问答测评
    fun startAnswer(para: String, question: String, lm: List<String>?, key: List<String>?) {
        // Question-and-answer scoring always uses this fixed coreType.
        sRecordType = "en.pqan.score"
        if (this.isInitialized) {
            KLog.d(TAG, "开始问答测评,段落为${para}\n问题为$question\n答案选择为$lm")
            try {
                val lmArray = JSONArray()
                // Each list entry becomes an object with a "text" field, so ["yes","no"] becomes
                // [{"text":"yes"},{"text":"no"}]. A null list gives an empty array.
                if (lm != null) {
                    var i = 0
                    while (i <= lm.size - 1) {
                        val jb = JSONObject()
                        jb.put("text", lm[i])
                        lmArray.put(jb)
                        i++
                    }
                }
                val kArray = JSONArray()
                if (key != null) {
                    var i = 0
                    while (i <= key.size - 1) {
                        val jb = JSONObject()
                        jb.put("text", key[i])
                        kArray.put(jb)
                        i++
                    }
                }

                // Unlike start, this sends "para" and "quest_ans" plus the lm and key arrays
                // instead of refText.
                val json =
                    JSONObject().put("coreType", sRecordType).put("para", para)
                        .put("rank", 100)
                        .put("quest_ans", question)
                        .put("lm", lmArray)
                        .put("key", kArray)
                val input = singEngine.buildStartJson("guest", json)
                singEngine.setStartCfg(input)
                singEngine.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            initSingEngine()
            listener?.onError(60000)

        }
    }

    /**
     * startPraragraph, startSent, startSymbol and startWord differ only in the coreType they pass
     * to start.
     */
    fun startPraragraph(value: String) {
        start(value, "en.pred.score")
    }

    fun startSent(value: String) {
        start(value, "en.sent.score")
    }

    fun startSymbol(value: String) {
        start(value, "en.alpha.score")
    }

    fun startWord(word: String) {
        Log.e("dczz", "SingSoundProxy startWord word=$word")
        start(word, "en.word.score")
    }

    /**
     * Stopping ends recording, and the engine then reports through its callbacks such as
     * onRecordStop and onResult.
     */
    fun stop() {
        if (this.isInitialized) {
            singEngine.stop()
        }
    }

    fun stopPlayback() {
        if (this.isInitialized) {
            singEngine.stopPlayBack()
        }
    }

}
