/*
 * Runs one word's study card in three steps: a choice question, a second view, and a
 * record-and-score step. It then reports progress to the server and tells the host activity to
 * move on or finish. onShow reads the Bundle arguments, builds the word list with done words
 * first, and picks the word at wordPosition. Recording writes microphone samples to a PCM file on
 * a single-thread executor, parses the evaluator's JSON into a score, uploads the audio with
 * credentials fetched in initData, and submits the detail. Mutable fields carry values between the
 * listener callbacks, and review mode makes no server submissions.
 */
package com.syvatro.live.control.tab.learn.wordbank.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.utils.WavCache
import com.tencent.cloud.soe.entity.ClientException as SoeClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import com.tencent.cloud.soe.listener.TAIListener
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.gf.DetailListBean
import com.synolor.common.network.bean.gf.MatchingPhoneInfos
import com.synolor.common.network.bean.gf.MatchingTextBean
import com.synolor.common.network.bean.gf.OosResp
import com.synolor.common.network.bean.gf.OosStsInfo
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts
import com.synolor.common.network.bean.gf.StartStudyWordBean
import com.synolor.common.network.bean.gf.WordBean
import com.synolor.common.network.bean.gf.soe.SoeResult
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationSentenceInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.CommonLoadingDialog
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.DialogUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.activity.StudyWordBankActivity
import com.syvatro.live.control.tab.learn.wordbank.activity.StudyWordBankReportActivity
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionOne
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionThree
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionTwo
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordBankConfirmDialog
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.PcmToMp3Util
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.control.tab.learn.wordexercise.oos.OssManager
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog
import com.syvatro.live.databinding.FragmentStudyWordBankBinding
import com.syvatro.live.util.Md5Util
import java.io.DataOutputStream
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import kotlin.math.roundToInt

class StudyWordBankFragment : BaseDataBindingFragment<FragmentStudyWordBankBinding>(){

    /**
     * Last pronunciation score, set in handleEvaluateResult as suggestedScore times 100 rounded
     * (0.856 gives 86), or fixed at 20 by submitUnsupportedWordResult; it is passed to
     * questionThree.afterRecord.
     */
    private var score = 0
    /**
     * Cast in initData and used with !! by several methods, so initData must run first, and the
     * host must be a StudyWordBankActivity or the cast throws.
     */
    private var studyWordBankActivity: StudyWordBankActivity? = null
    private var permissionDialog: HqPermissionTipsDialog? = null
    /**
     * Replaced on every startOralEvaluation after the previous one is cancelled, and released when
     * switchNextWord moves to another word.
     */
    private var oralController: TAIOralController? = null
    /**
     * Read from the arguments in onShow; any missing field becomes an empty string when the
     * controller is built.
     */
    private var followReadSts: OralEvaluationFollowReadSts? = null
    /**
     * Filled asynchronously by loadOssSts; until it arrives, the upload request gets a null bucket
     * name.
     */
    private var oosStsInfo: OosStsInfo? = null
    /**
     * localDirPath and localFileName are set on the executor in onStopRecord and read by the
     * upload and apply paths. startOralEvaluation clears both so a later attempt never picks up
     * the previous attempt's file.
     */
    private var localDirPath: String? = null
    private var localFileName: String? = null

    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_study_word_bank
    }

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    override fun getStatisticTag(): String {
        return "StudyWordBankFragment"
    }

    /**
     * Used by postEvaluateResult to get back onto the main thread; it stays null if there was no
     * context at initData, and then evaluated results in review mode are dropped.
     */
    private var mainHandler: Handler? = null

    /**
     * Starts the credential fetch as soon as data is initialised, so the upload client is usually
     * ready before the first recording ends.
     */
    override fun initData() {
        mainHandler = if (context ==null) null else Handler(context!!.mainLooper)
        this.studyWordBankActivity = getActivity() as StudyWordBankActivity
        loadOssSts()
    }

    /**
     * Holds the raw JSON text from onFinish or the error text from onError; handleEvaluateResult
     * parses whatever is here, and null or empty means a fixed fallback result is used.
     */
    private var evaluateMessage: String? = null
    private var recording = false
    /**
     * Set by the 4104 branch of handleEvaluateResult. If stopRecord later sees it set, it submits
     * the fixed result itself instead of stopping the controller, then clears it.
     * startOralEvaluation also resets it.
     */
    private var unsupportedWordFormat = false

    /**
     * Wires the three question views into one flow. A correct choice moves to the next word; a
     * wrong one goes through questionTwo and then questionThree, where recording happens.
     */
    override fun initListener() {
        mDataBinding.questionOne.setOnWordBankQuestionOneListener(object : WordBankQuestionOne.OnWordBankQuestionOneListener {
            // Stores the timing and answer flags that submitWordStudyDetail and switchNextWord
            // read later, then branches on correctness.
            override fun onContinue(startTime: Long, lastAnswerCorrect: Boolean, seeMyAnswer: Boolean, isLast: Boolean) {
                Log.e("wordbank", " onContinue isLast: ${isLastFragment()}")
                this@StudyWordBankFragment.startTime = startTime
                this@StudyWordBankFragment.lastAnswerCorrect = lastAnswerCorrect
                this@StudyWordBankFragment.seeMyAnswer = seeMyAnswer
                if (this@StudyWordBankFragment.lastAnswerCorrect) {
                    switchNextWord()
                } else {
                    Log.e("wordbank", " onContinue 答错")
                    showQuestionTwo()
                }
            }

            // A correct selection is submitted at once with skipAudio true, so no audioUrl is sent
            // and questionThree is not updated; a wrong selection submits nothing here.
            override fun onSelect(startTime: Long, lastAnswerCorrect: Boolean, seeMyAnswer: Boolean, isLast: Boolean) {
                Log.e("wordbank", "onSelect isLast: ${isLastFragment()}")
                this@StudyWordBankFragment.startTime = startTime
                this@StudyWordBankFragment.lastAnswerCorrect = lastAnswerCorrect
                this@StudyWordBankFragment.seeMyAnswer = seeMyAnswer
                if (this@StudyWordBankFragment.lastAnswerCorrect) {
                    Log.e("wordbank", "onSelect: 答对：直接提交")
                    submitWordStudyDetail("", "", "", true)
                }
            }
        })

        mDataBinding.questionTwo.setOnWordBankQuestionTwoListener(object : WordBankQuestionTwo.OnWordBankQuestionTwoListener {
            override fun onContinue() {
                onQuestionTwoContinue()
            }
        })

        mDataBinding.questionThree.setOnWordBankQuestionThreeListener(object : WordBankQuestionThree.OnWordBankQuestionThreeListener {
            override fun onContinue() {
                switchNextWord()
            }

            override fun onPrepare() {
                Log.e("wordbank", "StudyWordBankFragment onPrepare: 录制前准备工作")
                handlePrepare()
            }

            override fun startRecord() {
                Log.e("wordbank", "StudyWordBankFragment startRecord: 开始评测")
                startOralEvaluation()
            }

            // The loading dialog shown here is hidden later by applyEvaluateResult,
            // submitWordStudyDetail or the error toast path.
            override fun stopRecord() {
                Log.e("wordbank", "StudyWordBankFragment stopRecord: 结束评测 显示进度弹窗 mTAIOralController=" + oralController.toString() + " ")
                showLoadingDialog()
                //不支持的单词格式
                if (unsupportedWordFormat) {
                    Log.e("wordbank", "StudyWordBankFragment stopRecord: 不支持的单词格式 mTAIOralController=" + oralController.toString() + " ")
                    // In this branch the controller is not stopped; the fixed 20-point result goes
                    // straight to upload or local display.
                    submitUnsupportedWordResult()
                    unsupportedWordFormat = false
                    return
                }
                // Stopping ends the recording; the evaluation result is then processed from
                // onStopRecord in the state listener built in startOralEvaluation.
                oralController?.stopOralEvaluation()
            }
        })
    }

    private fun onQuestionTwoContinue() {
        switchQuestionThree()
    }

    private var startStudyWordBean: StartStudyWordBean? = null

    /**
     * Ordered list built once in onShow. It is indexed by wordPosition, compared with planCount on
     * the last word, and handed to the report page.
     */
    val detailList = mutableListOf<DetailListBean>()

    /**
     * With the microphone permission granted, it switches questionThree into its recording UI.
     * Otherwise it requests the permission and shows an explanation dialog, which either outcome
     * dismisses. The recording UI is not started after a grant, so the user has to prepare again.
     */
    fun handlePrepare() {
        val currentContext = context
        //没有录音权限时申请权限
        if (currentContext == null || ContextCompat.checkSelfPermission(currentContext, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {
            requestRecordPermission()
            this@StudyWordBankFragment.permissionDialog = HqPermissionTipsDialog(requireContext())
            permissionDialog?.show()
            permissionDialog?.setContent("麦克风权限使用说明", "用于录音和跟读等功能的使用。")
        } else {
            refreshRecordUi()
        }
    }

    private fun refreshRecordUi() {
        mDataBinding.questionThree.refreshstartRecordUI()
    }

    private var fragmentPosition = 0
    private var wordPosition = 0
    /**
     * Makes onShow build the list and bind questionOne only once, even though onShow can run each
     * time the fragment becomes visible.
     */
    private var argumentsLoaded = false
    private var needAutoPlay = false
    private var currentDetail: DetailListBean? = null
    private var currentWord: WordBean? = null
    var isReview = false
    /**
     * Compared with detailList.size on the last word to choose between the end-practice dialog and
     * the word-bank-complete dialog.
     */
    private var planCount = 0

    /**
     * Builds detailList from the arguments. For example, with words A done, B not done and C done,
     * study mode orders them A, C, B and review mode keeps A, C. wordPosition 2 then picks B in
     * study mode but is out of range in review mode and throws.
     */
    override fun onShow() {
        super.onShow()
        if (argumentsLoaded) return
        detailList.clear()
        arguments?.let {
            // The start bean must be in the arguments; the !! on it below throws otherwise.
            this@StudyWordBankFragment.startStudyWordBean = it.getSerializable(BUNDLE_KEY_START_STUDY) as StartStudyWordBean?
            followReadSts = it.getSerializable("followReadSts") as OralEvaluationFollowReadSts?
            Log.e("sts", "onShow: $followReadSts")
            fragmentPosition = it.getInt("fragmentPosition", 0)
            wordPosition = it.getInt("wordPosition", 0)
            planCount = it.getInt("planCount", 0)
            reviewStartTime = it.getLong("reviewStartTime", 0)
            isReview = it.getBoolean("isReview")
            needAutoPlay = it.getBoolean("isNeedAutoPlay")
            // 已完成的单词在前，未完成的在后
            val allWordList = startStudyWordBean!!.detailList
            //已完成的单词
            val wordListDoneList: List<DetailListBean> = allWordList.filter { w -> w.isCompleted }
            //剩余的单词
            val wordListUnDoneList: List<DetailListBean> = allWordList.filter { w -> !w.isCompleted }
            // Review mode leaves unfinished words out, so the review list can be shorter than the
            // full word list.
            if (isReview) {
                //复习只展示已完成的单词
                if (wordListDoneList.isNotEmpty()) {
                    detailList.addAll(wordListDoneList)
                }
            } else {
                //之前单词
                if (wordListDoneList.isNotEmpty()) {
                    detailList.addAll(wordListDoneList)
                }
                //学习单词放在后面
                if (wordListUnDoneList.isNotEmpty()) {
                    detailList.addAll(wordListUnDoneList)
                }
            }
            //当前fragment的单词详情
            currentDetail = detailList[wordPosition]
            currentWord = currentDetail?.word
            mDataBinding.questionOne.visibility = View.VISIBLE
            Log.e("wordbank", "onShow isLastFrament: ${isLastFragment()}")
            mDataBinding.questionOne.setData(startStudyWordBean, wordPosition, isReview, allWordList, detailList, needAutoPlay, isLastFragment())
            // Set only when arguments exist, so with null arguments every onShow tries again and
            // nothing is bound.
            argumentsLoaded = true
        }
    }

    private var startTime: Long = 0
    private var lastAnswerCorrect = false
    private var seeMyAnswer = true
    private var reviewStartTime: Long = 0
    /**
     * Reads the activity's flag on every call, so the answer can change between calls;
     * submitWordStudyDetail captures it once before its asynchronous request.
     */
    private fun isLastFragment(): Boolean {
        return studyWordBankActivity!!.isLastFrament
    }

    /**
     * Fetches the encrypted credential response, parses it with FollowKtUtils, and initialises the
     * shared OssManager client with the key id, secret and token. A failed request or a null parse
     * leaves the client as it was, and no retry is made.
     */
    private fun loadOssSts() {
        addRetrofitSubscriber(KRetrofitGf.subscriber(KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.getOOSStsAPI(), object : BaseSubscriber<OosResp?>() {
            override fun onSuccess(response: OosResp?) {
                if (response != null && response.encryption != null) {
                    val oosInfo = response.encryption
                    oosStsInfo = FollowKtUtils.paraseStsJson(oosInfo)
                    if (oosStsInfo != null) {
                        OssManager.getInstance().initOOS(oosStsInfo!!.accessKeyId, oosStsInfo!!.accessKeySecret, oosStsInfo!!.securityToken)
                    }
                }
            }

            override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {}
        }))
    }

    private var mLoadingDialog: CommonLoadingDialog? = null

    /**
     * Flattens the evaluator's word results into MatchingTextBean entries, each carrying its phone
     * list. A null result or an empty word list gives an empty list, and a word without phone
     * infos gets an empty phone list rather than null. The JSON of this list is what the other
     * methods pass around as definitions.
     */
    fun convertToMatchingTexts(oralEvaluationResp: SoeResult): List<MatchingTextBean?> {
        val list: MutableList<MatchingTextBean?> = ArrayList()
        if (oralEvaluationResp.result != null) {
            val taiOralEvaluationWordList = oralEvaluationResp.result.words
            if (!taiOralEvaluationWordList.isNullOrEmpty()) {
                for (taiOralEvaluationWord in taiOralEvaluationWordList) {
                    //word
                    val matchingTextBean = MatchingTextBean()
                    matchingTextBean.setWord(taiOralEvaluationWord.word)
                    matchingTextBean.setMatchTag(taiOralEvaluationWord.matchTag)
                    //phoneInfos
                    val phoneInfosList: MutableList<MatchingPhoneInfos> = java.util.ArrayList()
                    val taiOralEvaluationPhoneInfos = taiOralEvaluationWord.phoneInfos
                    if (!taiOralEvaluationPhoneInfos.isNullOrEmpty()) {
                        for (taiOralEvaluationPhoneInfo in taiOralEvaluationPhoneInfos) {
                            val phoneInfos = MatchingPhoneInfos()
                            phoneInfos.phone = taiOralEvaluationPhoneInfo.phone
                            phoneInfos.referencePhone = taiOralEvaluationPhoneInfo.referencePhone
                            phoneInfos.matchTag = taiOralEvaluationPhoneInfo.matchTag
                            phoneInfosList.add(phoneInfos)
                        }
                    }
                    matchingTextBean.setPhoneInfos(phoneInfosList)
                    list.add(matchingTextBean)
                }
            }
        }
        return list
    }

    //上传录制音频文件到oss
    private fun uploadAudioToOss(soeResultBean: SoeResult) {
        // objName
        val objName = WordExerciseUtils.getWordOosWordbankDirName() + localFileName
        //localMp3FileName
        val localMp3File = File(localDirPath, localFileName)
        // The object key and the local file both come from localFileName, which the onStopRecord
        // task sets before it calls handleEvaluateResult.
        Log.e("wordbank", "uploadAudioToOSS localMp3File: " + localMp3File.absolutePath)
        val definitionsJson = Gson().toJson(convertToMatchingTexts(soeResultBean))
        // All three outcomes still submit the detail. A successful upload passes the local path,
        // so submitWordStudyDetail sends "/" plus the object key. A failed upload or a missing
        // file passes an empty path, so audioUrl is sent as an empty string.
        if (localMp3File.exists()) {
            val putObjectRequest = FollowKtUtils.getOosPutRequest(oosStsInfo?.bucketName, objName, localMp3File.absolutePath)
            // The storage callbacks run off the main thread, so each hops back through
            // runOnUiThread. If the fragment has no activity by then, nothing is submitted and the
            // loading dialog stays up.
            OssManager.getInstance().getOSS().asyncPutObject(putObjectRequest, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    Log.e("wordbank", "uploadAudioToOSS UploadSuccess 上传音频文件成功")
                    val oosFileUrl = "/$objName"
                    activity?.runOnUiThread { submitWordStudyDetail(localMp3File.absolutePath, definitionsJson, objName) }
                }

                override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                    Log.e("wordbank", "uploadAudioToOSS onFailure 上传音频文件失败")
                    //上传失败，直接提交评测结果
                    activity?.runOnUiThread { submitWordStudyDetail("", definitionsJson, objName) }
                }
            })
        } else {
            //没有生成音频文件，无法上传oss
            submitWordStudyDetail("", definitionsJson, objName)
        }
    }

    /**
     * Errors can come from the executor thread, so the toast and UI reset are moved to the main
     * thread; nothing happens if the activity is gone.
     */
    private fun onFollowReadError(errorMsg: String) {
        Log.e("wordfollowRead", "onFollowReadError 评测失败 errorMsg: $errorMsg")
        val activity = activity
        activity?.runOnUiThread { showErrorToast(errorMsg) }
    }

    /**
     * afterRecord with false puts questionThree back into its not-recorded state before the toast,
     * and the loading dialog opened in stopRecord is closed.
     */
    private fun showErrorToast(errorMsg: String) {
        mDataBinding.questionThree.afterRecord(false, "", 0, "")
        XToast.show(getActivity(), errorMsg, null)
        hideLoadingDialog()
    }

    /**
     * Creates a new dialog on every call and overwrites the old reference; it does nothing when
     * the fragment is no longer alive.
     */
    fun showLoadingDialog() {
        if (!isAlive) {
            return
        }
        val enterTime = System.currentTimeMillis()
        mLoadingDialog = CommonLoadingDialog(getActivity())
        mLoadingDialog?.setOnDismissListener(null)
        mLoadingDialog?.show()
    }

    /**
     * Dismisses only a showing dialog, then drops the reference. Calling it again when nothing is
     * shown does nothing, which matters because several result paths call it.
     */
    fun hideLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) {
                DialogUtil.dismissDialog(mLoadingDialog)
            }
        }
        if (mLoadingDialog != null) {
            mLoadingDialog!!.setOnDismissListener(null)
            mLoadingDialog = null
        }
    }

    /**
     * Resets the per-attempt fields, cancels any earlier controller, and builds a new one for the
     * current word's name with the credentials from the arguments. It then starts evaluation with
     * two listeners: one stores the final text, the other writes the audio file and, on stop,
     * triggers result handling.
     */
    fun startOralEvaluation() {
        Log.e("sts", "startOralEvaluation: $followReadSts")
        Log.e("wordbank", "StudyWordBankFragment startOralEvaluation mOralEvaluationFollowReadSts: $followReadSts")
        evaluateMessage = null
        localDirPath = null
        localFileName = null
        unsupportedWordFormat = false
        if (oralController != null) {
            oralController!!.cancelOralEvaluation()
        }
        // Needs currentDetail and its word set by onShow; both are dereferenced with !!.
        oralController = FollowKtUtils.getFollowReadTAIOralController(true, currentDetail!!.word!!.name,
                followReadSts?.appId ?: "",
                followReadSts?.tmpSecretId ?: "",
                followReadSts?.tmpSecretKey ?: "",
                followReadSts?.token ?: "")
        //设置评测结果回调
        val taiListener: TAIListener = object : TAIListener {
            // Only stores the text. handleEvaluateResult runs later in the onStopRecord task, so
            // if this callback arrives after that task reads the field, the fixed 0.2 fallback is
            // used instead.
            override fun onFinish(string: String) {
                Log.e("wordbank", "onFinish 评测结束回调: $string")
                evaluateMessage = string
            }

            // The error text goes into the same field, so handleEvaluateResult parses it through
            // the same path.
            override fun onError(request: OralEvaluationRequest?, clientException: SoeClientException?, serverException: ServerException?, s: String?) {
                Log.e("wordbank", "onError 评测失败: $s")
                evaluateMessage = s
            }

            override fun onMessage(s: String) {
            }

            override fun onVolumeDb(v: Float) {
// 声音强弱音回调
            }

            override fun onVad() {}
        }
        // Holds the stream, file name, directory and executor for one recording. A single-thread
        // executor runs every write in arrival order, and the finishing task is queued after the
        // last write.
        val oralEvaluationStateListener: OralEvaluationStateListener = object : OralEvaluationStateListener {
            var dataOutputStream: DataOutputStream? = null
            var fileName: String? = null
            var filePath: String? = null
            var mExecutorService: ExecutorService? = null

            // Queues the finishing task behind any pending writes. shutdown lets queued tasks
            // finish but accepts no new ones. Nulling the executor makes later onAudioData calls
            // drop their buffers and stops this block from running twice.
            override fun onStopRecord(request: OralEvaluationRequest) { // 录音结束回调
                Log.e("wordbank", "OralEvaluationStateListener onStopRecord 录音结束回调: ")
                recording = false
                if (mExecutorService != null) {
                    mExecutorService!!.execute {
                        localDirPath = filePath
                        // For example, abc.pcm becomes abc.mp3; the converter is expected to
                        // produce that file next to the PCM one.
                        localFileName = fileName?.replace(".pcm", ".mp3")
                        val localMp3File = File(filePath, localFileName)
                        WavCache.closeDataOutputStream(dataOutputStream)
                        // The stream is closed first so every queued sample is flushed before
                        // conversion reads the file; whether the output exists is only logged.
                        PcmToMp3Util.makePCMFileToWAVFile(filePath, fileName)
                        Log.e("wordbank", "onStopRecord mp3File: " + localMp3File.absolutePath)
                        if (localMp3File.exists()) {
                            Log.e("wordbank", "onStopRecord:录音文件存在")
                        } else {
                            Log.e("wordbank", "onStopRecord: 录音文件不存在")
                        }
                        // Runs on the executor thread, not the main thread, which is why the
                        // review path posts through mainHandler.
                        handleEvaluateResult()
                    }
                    mExecutorService!!.shutdown()
                    mExecutorService = null
                }
            }

            // Creates the executor if none exists and picks the cache directory. The file is named
            // from the MD5 of the student id, detail id, word id and current time, so each attempt
            // gets its own file; an empty hash falls back to a timestamp name.
            override fun onStartRecord(request: OralEvaluationRequest) { // 录音开始回调
                Log.e("wordbank", "OralEvaluationStateListener onStartRecord 录音开始回调: ")
                recording = true
                if (mExecutorService == null) {
                    mExecutorService = Executors.newSingleThreadExecutor()
                }
                filePath = WordExerciseUtils.getSaveWordbankAudioDirPath(requireContext())
                val accountInfo = AccountManager.getInstance().loginStudent
                val recordKey = accountInfo.xhBossID + currentDetail!!.wordStudyRecordDetailId.toString() + currentDetail!!.word!!.wordId + System.currentTimeMillis()
                fileName = Md5Util.toMD5String(recordKey) + ".pcm"
                if (fileName.isNullOrEmpty()) {
                    fileName = System.currentTimeMillis().toString() + ".pcm"
                }
                //缓存文件路径
                Log.e("wordbank", "onStartRecord: audioPcmFile=" + File(filePath, fileName).absolutePath)
                // The stream is opened here on the callback thread, before any write task that
                // uses it is queued.
                dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName)
            }

            // Buffers that arrive before onStartRecord or after onStopRecord find no executor and
            // are dropped.
            override fun onAudioData(audioData: ShortArray, byteNum: Int) { // 录音数据
                if (mExecutorService == null) {
                    return
                }
                mExecutorService!!.execute { writeAudioData(audioData, byteNum) }
            }

            private fun writeAudioData(audioData: ShortArray, byteNum: Int) { //写入文件
                WavCache.savePcmData(dataOutputStream, audioData, byteNum)
            }
        }
        //开始评测
        oralController?.startOralEvaluation(taiListener, oralEvaluationStateListener)
    }

    /**
     * Shows the result locally with no server call; it runs on the main thread via
     * postEvaluateResult in review mode. The questionThree view gets the local file path only if
     * the file exists.
     */
    private fun applyEvaluateResult(soeResultBean: SoeResult) {
        hideLoadingDialog()
        // objName
        val objName = WordExerciseUtils.getWordOosWordbankDirName() + localFileName
        //mp3File
        val localMp3File = File(localDirPath, localFileName)
        Log.e("wordbank", "isReviewNoSubmit localMp3File: " + localMp3File.absolutePath)
        val definitionsJson = Gson().toJson(convertToMatchingTexts(soeResultBean))
        if (localMp3File.exists()) {
            mDataBinding.questionThree.afterRecord(true, localMp3File.absolutePath, this@StudyWordBankFragment.score, definitionsJson)
        } else {
            mDataBinding.questionThree.afterRecord(true, "", this@StudyWordBankFragment.score, definitionsJson)
        }
    }

    /**
     * Builds a fixed result with suggested score, accuracy and fluency all 0.2 and sets score to
     * 20 (0.2 times 100) directly. It then follows the same review-or-upload routing as a real
     * result.
     */
    private fun submitUnsupportedWordResult() {
        val soeResultBean = SoeResult()
        soeResultBean.code = 0
        val taiOralEvaluationSentenceInfo = TAIOralEvaluationSentenceInfo()
        taiOralEvaluationSentenceInfo.suggestedScore = 0.2
        taiOralEvaluationSentenceInfo.pronAccuracy = 0.2
        taiOralEvaluationSentenceInfo.pronFluency = 0.2
        soeResultBean.result = taiOralEvaluationSentenceInfo
        //直接将这个分数提交
        score = 20
        if (isReview) {
            postEvaluateResult(soeResultBean)
        } else {
            uploadAudioToOss(soeResultBean)
        }
    }

    /**
     * Turns the stored text into a SoeResult and routes it by code. An empty message is replaced
     * by a fixed 0.2 result serialised to JSON, so every case goes through the same parse and
     * scores 20. Code 0 with a result scores and continues to upload or local display. Code 0
     * without a result, 4008 and any other code show an error using the server message when there
     * is one.
     */
    private fun handleEvaluateResult() {
        Log.e("wordbank", "handleEvaluateResult mEevaluateMsg: $evaluateMessage")
        var soeResultBean: SoeResult?
        if (TextUtils.isEmpty(evaluateMessage)) {
            soeResultBean = SoeResult()
            soeResultBean.code = 0
            val taiOralEvaluationSentenceInfo = TAIOralEvaluationSentenceInfo()
            taiOralEvaluationSentenceInfo.suggestedScore = 0.2
            taiOralEvaluationSentenceInfo.pronAccuracy = 0.2
            taiOralEvaluationSentenceInfo.pronFluency = 0.2
            soeResultBean.result = taiOralEvaluationSentenceInfo
            evaluateMessage = Gson().toJson(soeResultBean)
        }
        // A null parse result is reported as a recording failure rather than processed.
        soeResultBean = Gson().fromJson(evaluateMessage, SoeResult::class.java)
        if (soeResultBean == null) {
            onFollowReadError("录音失败，请重新录音")
            return
        }
        Log.e("wordbank", "handleEvaluateResult code: " + soeResultBean.code)
        when (soeResultBean.code) {
            0 -> {
                //分数为空的情况
                if (soeResultBean.result != null) {
                    // For example, a suggested score of 0.734 becomes 73.4 and rounds to 73.
                    score = (soeResultBean.result.suggestedScore * 100).roundToInt()
                    Log.e("wordbank", "handleEvaluateResult 评分 score: " + this@StudyWordBankFragment.score)
                    if (isReview) {
                        postEvaluateResult(soeResultBean)
                    } else {
                        uploadAudioToOss(soeResultBean)
                    }
                } else {
                    onFollowReadError("评测返回结果为空，请重新录音1")
                }
            }
            4008 ->
                onFollowReadError(if (soeResultBean.message == null) "评测失败，请重新录音1" else soeResultBean.message)
            4104 -> {
                // Sets the flag and submits the fixed 0.2 result, the same one that stopRecord
                // submits for this case.
                unsupportedWordFormat = true
                submitUnsupportedWordResult()
            }
            else ->
                onFollowReadError(if (soeResultBean.message == null) "评测失败，请重新录音2" else soeResultBean.message)
        }
    }

    /**
     * Moves the local display onto the main thread, since handleEvaluateResult runs on the
     * executor thread.
     */
    private fun postEvaluateResult(soeResultBean: SoeResult) {
        if (mainHandler != null) {
            mainHandler!!.post { applyEvaluateResult(soeResultBean) }
        }
    }

    /**
     * Set true only after a successful end-study request; switchNextWord then opens the report on
     * the last word instead of asking again.
     */
    private var studyEnded = false
    /**
     * In review mode it only updates questionThree and sends nothing. Otherwise it posts the
     * detail with duration, completion fields and, unless skipAudio, an audioUrl. A completion
     * counts only when the answer was correct and the answer was not revealed. With
     * completionCount 0 that sends 1, completed true and firstTimeCorrect true; with 2 it sends 3
     * and firstTimeCorrect false. Any other case keeps the count and sends both flags false.
     */
    fun submitWordStudyDetail(audioUrl: String, definitions: String, audioUrlKey: String, skipAudio: Boolean = false) {
        currentDetail?.let { currentDetail ->

            if (isReview) {
                Log.e("wordbank", "submitWordStudyDetail 复习不提交")
                hideLoadingDialog()
                if (!skipAudio) {
                    mDataBinding.questionThree.afterRecord(true, audioUrl, score, definitions)
                }
                return
            }

            // Captured once so the success callback uses the same last-word answer that decided
            // the progress update.
            val isLast = isLastFragment()
            if (isLast) {
                // The host's progress is marked complete before the request returns, whatever its
                // outcome.
                studyWordBankActivity?.setCompleteProgress()
            }
            Log.e("wordbank", "submitWordStudyDetail 开始提交：" + currentDetail.wordStudyRecordDetailId)
            val params = LinkedHashMap<String?, Any?>()
            params["wordStudyRecordDetailId"] = currentDetail.wordStudyRecordDetailId

            // Seconds since the question started, truncated by integer division, so 59,999 ms
            // gives 59.
            val studyDuration = (System.currentTimeMillis() - startTime) / 1000

            params["studyDuration"] = studyDuration
            var firstTimeCorrect = false
            var completed = false
            val completionCount: Int
            if (lastAnswerCorrect && !seeMyAnswer) {
                // 完成次数+1
                completionCount = currentDetail.completionCount + 1
                completed = true
                if (currentDetail.completionCount <= 0) {
                    //首次回答正确
                    firstTimeCorrect = true
                }
            } else {
                // 完成次数  保持原样
                completionCount = currentDetail.completionCount
            }
            params["completionCount"] = completionCount
            params["firstTimeCorrect"] = firstTimeCorrect
            params["completed"] = completed
            // With skipAudio the audioUrl key is left out entirely. An empty path sends an empty
            // string, and any other path sends "/" plus the object key rather than the local path.
            if (!skipAudio) {
                if (TextUtils.isEmpty(audioUrl)) {
                    params["audioUrl"] = ""
                } else {
                    params["audioUrl"] = "/$audioUrlKey"
                }
            }
            Log.e("wordbank", "submitWordStudyDetail parmas：" + Gson().toJson(params))
            KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.submitWordStudyDetailAPI(params), object : BaseGfSubscriber<Boolean?>() {
                override fun onNewSuccess(result: Boolean?) {
                    Log.e("wordbank", "submitWordStudyDetail onNewSuccess 成功提交")
                    hideLoadingDialog()
                    if (!skipAudio) {
                        mDataBinding.questionThree.afterRecord(true, audioUrl, score, definitions)
                    }
                    // Only the choice-question path ends the study automatically on the last word,
                    // and it does so without opening the report.
                    if (isLast && skipAudio) {
                        stopStudy(false)
                    }
                }

                override fun onNewFailed(errorCode: Int, message: String, result: Boolean?, hasShowTipsDialog: Boolean) {
                    Log.e("wordbank", "submitWordStudyDetail onNewFailed 成功失败：" + message)
                    XToast.show(getActivity(), "提交失败: $message", null)
                    hideLoadingDialog()
                    // On failure questionThree gets false so the recorded state is not shown as
                    // saved.
                    if (!skipAudio) {
                        mDataBinding.questionThree.afterRecord(false, audioUrl, score, definitions)
                    }
                }
            })
        }
    }

    /**
     * On the last word, review mode or an ended study opens the report. Otherwise, if planCount
     * equals the list size (10 and 10), the end-practice dialog appears; if not (20 planned, 12
     * listed), the word-bank-complete dialog appears. On any other word the activity is told
     * whether this was a clean correct answer, and the controller is released.
     */
    private fun switchNextWord() {
        Log.e("wordbank", "switchNextWord mIsLast: ${isLastFragment()}")
        if (isLastFragment()) {
            if (isReview) {
                openReportPage()
            } else {
                if (studyEnded) {
                    openReportPage()
                } else {
                    Log.e("wordbank", "switchNextWord  mPlanCount=" + planCount + ",mAllWordListdList=" + detailList.size)
                    if (planCount == detailList.size) {
                        showStopTipDialog()
                    } else {
                        showWordbankCompleteDialog()
                    }
                }
            }
        } else {
            if (lastAnswerCorrect && !seeMyAnswer) {
                studyWordBankActivity!!.next(true)
            } else {
                studyWordBankActivity!!.next(false)
            }
            oralController?.release()
        }
    }

    /**
     * Confirming calls stopStudy(true), which opens the report only after the server accepts the
     * end request; cancelling leaves the user on this page.
     */
    private fun showStopTipDialog() {
        val wordBankConfirmDialog = WordBankConfirmDialog(
                "提示",
                "本次练习还没有结束",
                "是否结束",
                "取 消",
                "结 束"
        )
        wordBankConfirmDialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (wordBankConfirmDialog.isConfirm()) {
                    stopStudy(true)
                }
            }
        })
        wordBankConfirmDialog.show(super@StudyWordBankFragment.requireActivity().supportFragmentManager, "")
    }

    /**
     * Confirming asks the host activity to finish through doFinish; cancelling does nothing.
     */
    private fun showWordbankCompleteDialog() {
        val wordBankConfirmDialog = WordBankConfirmDialog(
                "今日学习计划未完成",
                "这本词库已经学习完啦～",
                "快去换本词库继续学习吧",
                "取 消",
                "更换词库"
        )
        wordBankConfirmDialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (wordBankConfirmDialog.isConfirm()) {
                    Log.e("wordbank", "onDismiss mStudyWordBankActivity: $studyWordBankActivity")
                    studyWordBankActivity?.doFinish()
                }
            }
        })
        wordBankConfirmDialog.show(super@StudyWordBankFragment.requireActivity().supportFragmentManager, "")
    }

    /**
     * The host is finished before the report starts, and the context is read afterwards; if it is
     * already null, no report is opened. The report receives the record id, review flag, total
     * word count, ordered list and review start time.
     */
    private fun openReportPage() {
        studyWordBankActivity!!.finish()
        val currentContext = context
        if (currentContext != null) {
            StudyWordBankReportActivity.start(currentContext, startStudyWordBean!!.wordStudyRecordId, isReview, startStudyWordBean!!.totalWords, detailList, reviewStartTime)
        }
    }

    /**
     * Does nothing in review mode. On success it sets studyEnded and optionally opens the report.
     * On failure it clears studyEnded and shows the message only when a report was requested.
     */
    fun stopStudy(showReport: Boolean = false) {
        if (isReview) return
        Log.e("wordbank", " stopStudy 最后1个完成后 结束练习")
        val params = LinkedHashMap<String?, String?>()
        params["wordStudyRecordId"] = startStudyWordBean!!.wordStudyRecordId
        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.requestEndStudyWordAPI(params), object : BaseGfSubscriber<Boolean?>() {
            override fun onNewSuccess(result: Boolean?) {
                Log.e("wordbank", "stopStudy onNewSuccess  结束练习 成功")
                studyEnded = true
                if (showReport) {
                    openReportPage()
                }
            }

            override fun onNewFailed(errorCode: Int, message: String, result: Boolean?, hasShowTipsDialog: Boolean) {
                Log.e("wordbank", "stopStudy onNewSuccess  结束练习 失败：" + message)
                studyEnded = false
                if (showReport) {
                    XToast.show(requireContext(), message, null)
                }
            }
        })
    }

    /**
     * Called from onContinue only after a wrong answer, so the condition holds and the activity is
     * always asked to add a fragment for this word position before the views slide over.
     */
    private fun showQuestionTwo() {
        if ((lastAnswerCorrect && !seeMyAnswer) == false) {
            studyWordBankActivity?.addFragment(wordPosition, seeMyAnswer)
        }
        AnimationUtil.slideOutLeft(
                context,
                mDataBinding.questionOne
        )
        AnimationUtil.slideInRight(
                context,
                mDataBinding.questionTwo
        )
        // questionTwo gets the current word with a false flag; currentDetail must have been set by
        // onShow.
        mDataBinding.questionTwo.setData(currentDetail!!.word, false)
    }

    /**
     * Slides questionTwo out and questionThree in, then binds the current detail with the current
     * last-word answer.
     */
    private fun switchQuestionThree() {
        AnimationUtil.slideOutLeft(
                context,
                mDataBinding.questionTwo
        )
        AnimationUtil.slideInRight(
                context,
                mDataBinding.questionThree
        )
        Log.e("wordbank", "switchQuestionThree mIsLast: ${isLastFragment()}")
        mDataBinding.questionThree.setData(currentDetail, isLastFragment())
    }

    /**
     * Both outcomes only dismiss the explanation dialog; neither one starts recording.
     */
    private fun requestRecordPermission() {
        val permissions = java.util.ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        getPermissions(permissions, 2001, object : BaseFragment.PermissionResultListener {
            override fun onSuccess(grantedPermissions: List<String>?) {
                permissionDialog?.dismiss()
            }

            override fun onFailed(grantedPermissions: List<String>?, deniedPermissions: List<String>?) {
                permissionDialog?.dismiss()
            }
        })
    }


    /**
     * newInstance packs the arguments that onShow unpacks, so any key renamed in one place must
     * also change in the other.
     */
    companion object {

        @JvmStatic
        fun newInstance(startStudyWordBean: StartStudyWordBean,
                        fragmentPosition: Int,
                        wordPosition: Int,
                        isReview: Boolean,
                        reviewStartTime: Long,
                        isNeedAutoPlay: Boolean,
                        planCount: Int, followReadSts: OralEvaluationFollowReadSts?
        ): StudyWordBankFragment {
            val fragment = StudyWordBankFragment()
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_START_STUDY, startStudyWordBean)
            args.putInt("fragmentPosition", fragmentPosition)
            args.putInt("wordPosition", wordPosition)
            args.putBoolean("isReview", isReview)
            args.putLong("reviewStartTime", reviewStartTime)
            args.putBoolean("isNeedAutoPlay", isNeedAutoPlay)
            args.putInt("planCount", planCount)
            args.putSerializable("followReadSts", followReadSts)
            fragment.arguments = args
            return fragment
        }

        /**
         * Shared by newInstance and onShow so the start bean is stored and read under the same
         * key.
         */
        private const val BUNDLE_KEY_START_STUDY = "startStudyWordBean"
    }
}
