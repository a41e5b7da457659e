/*
 * Holds the state of one listen-speak assignment screen and exposes it as LiveData.
 * queryListenSpeakDoingData loads the assignment and builds the list of module types, and
 * queryListenSpeakAllTimuDetail then fetches each question's detail from its ossUrl. nextFragment
 * moves through modules and saves progress in TenEnglishPreferences. submitAnswersToServer reads
 * the saved answers back from those preferences, and on success finish() marks the assignment
 * done. mDoingState picks the path: 1 builds every module and checks saved progress; any other
 * value builds a single module 1 page and fetches one imitation question.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.curriculum.ten.english.listenspeak.TenListenSpeakSubmitParams
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakAnswerBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakQuestionBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakImitationBean
import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.oss.TenListenSpeakInfoAccessBean
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences
import com.synolor.common.util.KLog
import com.synolor.framework.BaseApplication
import com.synolor.framework.livedata.UnPeekLiveData
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.FileUtil
import com.synolor.framework.util.StoragePathUtil
import com.syvatro.live.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The no-argument primary constructor leaves the defaults (assignment 0, empty lesson id, state
 * 1); Factory always goes through the three-argument secondary constructor.
 */
class TenListenSpeakActivityVM() : ViewModel() {

    /**
     * The last question with moduleType 1 in questionList; the state 1 loop overwrites it for each
     * such question.
     */
    var mImitationTimuSimple:TenListenSpeakQuestionBean ?= null
    /**
     * Set by whichever imitation detail request succeeds last; the other-state path may also set
     * it to null.
     */
    var mImitationTimuDetail: TenListenSpeakImitationBean?= null
     /**
      * Module index that nextFragment jumps to next. In state 1 it is restored from saved module
      * progress and capped at the last index of mListenSpeakFragmentTypes.
      */
     var mNextFragmentIndex : Int = 0
     /**
      * True while the "loading" toast is up. The failure callbacks show an error toast only while
      * this is true, and showToast(false, …) clears it, so only the first failure replaces the
      * loading toast.
      */
     var mToastLoading : Boolean = false
    var mLessonId: String = ""
    /**
     * 1 runs the full multi-module flow and sends the finished event; any other value takes the
     * single-module path. A value of 2 also stops answer collection after the first imitation
     * question.
     */
    var mDoingState = 1
    //听说模考提交到服务端的答案
    private val answerList = ArrayList<TenListenSpeakAnswerBean>()
    /**
     * Values used in this class: 1 while loading, 0 when content is ready, 3 on error or empty
     * data with the text in netErrMsg.
     */
    private val mPageState:UnPeekLiveData<Int> = UnPeekLiveData()  //页面状态
    val pageState: LiveData<Int>
        get() = mPageState
    /**
     * Holds the message for the page state 3 error shown; it can be set only from inside this
     * class.
     */
    var netErrMsg: String = ""
        private set
    /**
     * Every request started here posts its subscriber to this LiveData before returning.
     */
    private val mRetrofitSubscriber: UnPeekLiveData<BaseSubscriber<Any>> = UnPeekLiveData()//网络请求订阅
    val retrofitSubscriber: LiveData<BaseSubscriber<Any>>
        get() = mRetrofitSubscriber
    /**
     * The assignment returned by queryListenSpeakAspeakDoingData; queryListenSpeakAllTimuDetail,
     * submitAnswersToServer and isLastFragment-related code read it with !!, so they need a loaded
     * value.
     */
    private val mListenSpeakBean: UnPeekLiveData<TenListenSpeakBean> = UnPeekLiveData()
    val listenSpeakBean: LiveData<TenListenSpeakBean>
        get() = mListenSpeakBean

    /**
     * Collects every moduleType 2 question in the order seen, on the state 1 path.
     */
    val mInfoAccessTimuSimple=ArrayList<TenListenSpeakQuestionBean>()
    /**
     * Detail of each information-access question, keyed by questionId and filled by
     * queryListenSpeakAllTimuDetail.
     */
    var mInfoAccessTimuDetailMap=HashMap<Int,TenListenSpeakInfoAccessBean>()
    /**
     * Posted true once every question detail has arrived, or false when there are no modules. On
     * the other-state path it is posted true even when the request fails.
     */
    private val mDownloadTimuDetailSuccess: UnPeekLiveData<Boolean> = UnPeekLiveData()
    val downloadTimuDetailSuccess: LiveData<Boolean>
        get() = mDownloadTimuDetailSuccess
    //听说模考是否提交答案到服务端成功
    private val mSubmitSuccessed:UnPeekLiveData<Boolean> = UnPeekLiveData()
    val submitSuccessed: LiveData<Boolean>
        get() = mSubmitSuccessed
    //当前fragment的索引
    private val mCurrentFragmentIndex: UnPeekLiveData<Int> = UnPeekLiveData()
    val currentFragmentIndex: LiveData<Int>
        get() = mCurrentFragmentIndex
    /**
     * Question progress read back from preferences; updateProgress requires it to be set first.
     */
    private val mProgress: UnPeekLiveData<Int> = UnPeekLiveData()
    val progress: LiveData<Int>
        get() = mProgress
    /**
     * Set true by showToast and false by hideToast, using value, so those two must run on the main
     * thread.
     */
    val mShowToast: UnPeekLiveData<Boolean> = UnPeekLiveData()
    var mToastContent: String = ""
    /******动态设置的模块*******/
    var mListenSpeakFragmentTypes = java.util.ArrayList<Int>()
    /**
     * Used as the preferences key (as a string) and as the request argument.
     */
    var mAssignmentId = 0

    /**
     * Passes the assignment id, lesson id and state to the secondary constructor; the unchecked
     * cast assumes the requested class is this ViewModel.
     */
    class Factory(val mAssignmentId: Int, val mLessonId: String, val mDoingState: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return TenListenSpeakActivityVM(mAssignmentId, mLessonId, mDoingState) as T
        }

    }

    /**
     * Copies the three arguments over the primary constructor's defaults.
     */
    constructor(assignmentId: Int, lessonId: String, doingState: Int) : this() {
        this.mAssignmentId = assignmentId
        this.mLessonId = lessonId
        this.mDoingState = doingState
    }

    /**
     * The Single's disposable is not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun finish() {
        TenEnglishPreferences.setListenSpeakFinished(BaseApplication.getApplication(), mAssignmentId.toString(), true)
        /*************删除本地题目下载的音频文件夹**************/
        val vm = this
        // Moves the deletion of this assignment's audio directory to the io scheduler so the
        // caller's thread does not block; the call returns before deletion finishes.
        Single.just(0)
                .observeOn(Schedulers.io())
                .subscribe({ _: Int -> FileUtil.deleteDir(StoragePathUtil.getTenListenSpeakAudioDir(BaseApplication.getApplication(), vm.mAssignmentId)) })

        // Only state 1 posts the finished event; the finished flag and the audio deletion happen
        // in every state.
        if (mDoingState == 1) {
            //发送rxbus通知听说模考已完成
            RxBus.getInstance().post(RxEvents.TenListenSpeakFinishedEvent(mAssignmentId))
        }
    }

    /**
     * Clears the loading flag as well, so failure callbacks that arrive after this show no toast.
     */
    fun hideToast() {
        mToastLoading = false
        mShowToast.value = false
    }

    /**判断是不是最后一道大题*/
    fun isLastFragment(): Boolean {
        // Throws if currentFragmentIndex has never been set. Example: with types [0,1,2,3], index
        // 3 is last.
        return mCurrentFragmentIndex.value!! == mListenSpeakFragmentTypes.size - 1

    }

    /**
     * Only advances while the current index is below the last one. Example: types [0,1,2], current
     * 0 and next 2 set current to 2, save 2 and make next 3; a later call does nothing because 2
     * is the last index.
     */
    fun nextFragment() {
        if (mCurrentFragmentIndex.value!! < mListenSpeakFragmentTypes.size - 1) {
            // Uses value, so this must run on the main thread; the later !! reads the value just
            // set.
            mCurrentFragmentIndex.value = mNextFragmentIndex
            TenEnglishPreferences.setListenSpeakModuleProgress(BaseApplication.getApplication(),
                    mAssignmentId.toString(), mCurrentFragmentIndex.value!!)
            // Reloads question progress from preferences instead of resetting it, so the count
            // saved for the new module takes effect.
            mProgress.value = TenEnglishPreferences.getListenSpeakQuestionProgress(BaseApplication.getApplication(), mAssignmentId.toString())
            // Advances only on a successful move, so next stays one past current after the first
            // call.
            mNextFragmentIndex++

        }
    }

    /***下载听说模考所有题目的详情**/
    fun queryListenSpeakAllTimuDetail() {
        // Shows the loading toast first, so later failure callbacks see mToastLoading true.
        showToast(true, "正在下载题目")
        // Needs mListenSpeakBean loaded, or the !! throws.
        if (mListenSpeakBean.value!!.moduleList == null ||
                mListenSpeakBean.value!!.moduleList.isEmpty()) {
            KLog.e("EduApp", "精品课堂-听说模考-模块为空", false)
            mDownloadTimuDetailSuccess.postValue(false)
            return
        }
        // doneCount is shared by all the callbacks in this call and updated inside synchronized
        // blocks on this ViewModel. Success is posted only when it reaches totalQuestion; a null
        // response or a failure does not increase it.
        var doneCount = 0
        // Taken from the server's totalQuestion, not from the size of questionList, so the two
        // must agree for true to be posted.
        var totalCount = mListenSpeakBean.value!!.totalQuestion
        for (questionBean in mListenSpeakBean.value!!.questionList) {
            val list = questionBean.ossUrl.split(".com")
            val questionId=questionBean.questionId
            if (questionBean.moduleType ==1){
                // moduleType 1 uses the imitation endpoint; every other moduleType goes to the
                // information-access endpoint in the else branch.
                val subscriber1 = KRetrofit.subscriber(KRetrofit.getInstance().customHttpService.createCustomUrlApi(list[0] + ".com/")
                        .getTenListenSpeakImitationTimu(list[1]),
                        object : BaseSubscriber<TenListenSpeakImitationBean>() {
                            override fun onSuccess(response: TenListenSpeakImitationBean?) {
                               // Locks on the ViewModel, not on this subscriber, so both kinds of
                               // callback share one lock around doneCount.
                               synchronized(this@TenListenSpeakActivityVM){

                                if (response != null) {
                                    doneCount++
                                    mImitationTimuDetail=response
                                    if (doneCount == totalCount) {
                                        mDownloadTimuDetailSuccess.postValue(true)
                                    }
                                } else {
                                    if (mToastLoading) {
                                        KLog.e("EduApp", "精品课堂-听说模考-模仿朗读题目详情获取失败", false)
                                        showToast(false, "题目下载失败")
                                    }
                                }
                               }
                            }

                            // Leaves doneCount unchanged, so downloadTimuDetailSuccess is not
                            // posted after a failure; only the toast reports it.
                            override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                                if (mToastLoading) {
                                    showToast(false, if (TextUtils.isEmpty(errTipsMsg)) BaseApplication.getApplication().getString(R.string.net_tips_no_net) else errTipsMsg)
                                }
                            }
                        })
                // The cast lets every typed subscriber go through the one BaseSubscriber<Any>
                // LiveData.
                mRetrofitSubscriber.postValue(subscriber1 as BaseSubscriber<Any>)
            }else{
               val subscriber1 = KRetrofit.subscriber(KRetrofit.getInstance().customHttpService.createCustomUrlApi(list[0] + ".com/")
                       .getTenListenSpeakInfoGetTimu(list[1]),
                       object : BaseSubscriber<TenListenSpeakInfoAccessBean>() {
                           override fun onSuccess(response: TenListenSpeakInfoAccessBean?) {
                               synchronized(this@TenListenSpeakActivityVM){

                                if (response != null) {
                                    // questionId is captured per loop pass, so each callback
                                    // stores its own question's detail.
                                    mInfoAccessTimuDetailMap.put(questionId,response)
                                    doneCount++
                                    if (doneCount == totalCount) {
                                        mDownloadTimuDetailSuccess.postValue(true)
                                    }
                                } else {
                                    if (mToastLoading) {
                                        KLog.e("EduApp", "精品课堂-听说模考-信息获取题目详情获取失败", false)
                                        showToast(false, "题目下载失败")
                                    }
                                }
                               }
                            }

                            override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                                if (mToastLoading) {
                                    showToast(false, if (TextUtils.isEmpty(errTipsMsg)) BaseApplication.getApplication().getString(R.string.net_tips_no_net) else errTipsMsg)
                                }
                            }
                        })
                mRetrofitSubscriber.postValue(subscriber1 as BaseSubscriber<Any>)
            }

        }


    }

    /**
     * Loads the assignment and sets up the module list for the current state. Every outcome ends
     * in page state 0 or 3, except that the other-state success path reaches 0 only after its
     * detail request returns.
     */
    fun queryListenSpeakDoingData() {
        // Posts the loading state before the request starts.
        mPageState.postValue(1)
        val mSubscriber: BaseNewSubscriber<TenListenSpeakBean> = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.queryListenSpeak(mAssignmentId),
                object : BaseNewSubscriber<TenListenSpeakBean>() {
                    override fun onNewSuccess(listenSpeakBean: TenListenSpeakBean?) {
                        // Clears the types first so a reload does not append to old ones.
                        mListenSpeakFragmentTypes.clear()
                        // State 1: page 0 is always added first, then one page per known module
                        // type.
                        if (this@TenListenSpeakActivityVM.mDoingState == 1) {
                            //默认先加入类型为0的页面
                            mListenSpeakFragmentTypes.add(0)
                            // No data: the page goes to state 3 with the empty-data text, and only
                            // type 0 is left in the list.
                            if (listenSpeakBean == null) {
                                mNextFragmentIndex = 0
                                netErrMsg = BaseApplication.getApplication().getString(R.string.tips_empty)
                                mPageState.postValue(3)
                                return
                            }
                            // With no modules the page still opens at index 0 showing only page 0,
                            // and no saved progress is read.
                            if (listenSpeakBean.moduleList == null || listenSpeakBean.moduleList.isEmpty()) {
                                mNextFragmentIndex = 0
                                mCurrentFragmentIndex.postValue(0)
                                mListenSpeakBean.postValue(listenSpeakBean)
                                mPageState.postValue(0)
                                return
                            }
                            //根据服务端返回的模块信息动态设置听说模考各大模块
                            for (moduleBean in listenSpeakBean.moduleList) {
                                // Module types other than 1, 2 and 3 are skipped, so the page list
                                // can be shorter than moduleList.
                                when (moduleBean.type) {
                                    1 -> mListenSpeakFragmentTypes.add(1)
                                    2 -> mListenSpeakFragmentTypes.add(2)
                                    3 -> mListenSpeakFragmentTypes.add(3)


                                }
                            }

                            // Restores saved module progress and caps it. Example: modules [1,2,3]
                            // give types [0,1,2,3]; a saved 7 becomes 3.
                            mNextFragmentIndex = TenEnglishPreferences.getListenSpeakModuleProgress(BaseApplication.getApplication(), mAssignmentId.toString())
                            if (mNextFragmentIndex > mListenSpeakFragmentTypes.size - 1) {
                                mNextFragmentIndex = mListenSpeakFragmentTypes.size - 1

                            }
                            // Checks for lost answers before resuming. When one is missing, module
                            // progress becomes 1, question and info-get progress become 0, and the
                            // screen resumes at module 1.
                            for (questionBean in listenSpeakBean.questionList) {
                                when (questionBean.moduleType) {
                                    1 -> {
                                        mImitationTimuSimple = questionBean
                                        val stuAnswer = TenEnglishPreferences.getListenSpeakStuAnswer(BaseApplication.getApplication(),
                                                mAssignmentId.toString(), questionBean.questionId.toString())
                                        KLog.w("TenListenSpeakBaseVM","听说模考assignment="+mAssignmentId+",questionId="+questionBean.questionId+",答案="+stuAnswer)
                                        // Applies only when resuming past index 1 and the saved
                                        // imitation answer is empty or missing.
                                        if (mNextFragmentIndex > 1 && TextUtils.isEmpty(stuAnswer)) {
                                            KLog.i("EduApp", "听说模考答案丢失,{assignmentId=" + mAssignmentId + ",questionId=" + questionBean.questionId + "}")
                                            TenEnglishPreferences.setListenSpeakModuleProgress(BaseApplication.getApplication(),
                                                    mAssignmentId.toString(), 1)
                                            TenEnglishPreferences.setListenSpeakQuestionProgress(BaseApplication.getApplication(),
                                                    mAssignmentId.toString(), 0)
                                            //信息获取子题进度
                                            TenEnglishPreferences.setListenSpeakInfoGetProgress(BaseApplication.getApplication(),
                                                    mAssignmentId.toString(), 0)
                                            mNextFragmentIndex = 1
                                        }
                                    }
                                    2 -> {
                                        mInfoAccessTimuSimple.add(questionBean)
                                        // Read once per question and compared below with the
                                        // question's position in questionList.
                                        val doneSubQuestionCount = TenEnglishPreferences.getListenSpeakInfoAccessProgress(BaseApplication.getApplication(), mAssignmentId.toString())
                                        //查询索引靠前的题目答案是否丢失
                                        for (subQuestionBean in questionBean.subQuestionVos) {
                                            // Checks sub-question answers only when the saved
                                            // count is greater than this question's index in
                                            // questionList. Example: count 2 checks the questions
                                            // at indexes 0 and 1 but not 2.
                                            if (mNextFragmentIndex > 1 && doneSubQuestionCount > listenSpeakBean.questionList.indexOf(questionBean)) {
                                                //只查询当前大题之前大题答案
                                                val stuAnswer = TenEnglishPreferences.getListenSpeakStuAnswer(BaseApplication.getApplication(),
                                                        mAssignmentId.toString(), subQuestionBean.questionId.toString())
                                                if (TextUtils.isEmpty(stuAnswer)) {
                                                    KLog.i("EduApp", "信息获取答案丢失,{assignmentId=" + mAssignmentId + ",bigQuestionId=" + questionBean.questionId + ",questionId=" + subQuestionBean.questionId + "}")
                                                    TenEnglishPreferences.setListenSpeakModuleProgress(BaseApplication.getApplication(),
                                                            mAssignmentId.toString(), 1)
                                                    TenEnglishPreferences.setListenSpeakQuestionProgress(BaseApplication.getApplication(),
                                                            mAssignmentId.toString(), 0)
                                                    //信息获取子题进度
                                                    TenEnglishPreferences.setListenSpeakInfoGetProgress(BaseApplication.getApplication(),
                                                            mAssignmentId.toString(), 0)
                                                    mNextFragmentIndex = 1
                                                }
                                            }
                                        }
                                    }


                                }
                            }
                            // The current index starts at 0 while mNextFragmentIndex keeps the
                            // restored position; nextFragment moves to it.
                            mCurrentFragmentIndex.postValue(0)
                            mListenSpeakBean.postValue(listenSpeakBean)
                            mPageState.postValue(0)
                        } else {
                            // Other states give the same empty-data error as state 1, but here it
                            // also applies when modules are missing.
                            if (listenSpeakBean == null) {
                                netErrMsg = BaseApplication.getApplication().getString(R.string.tips_empty)
                                mPageState.postValue(3)
                                return
                            }
                            // An assignment with no modules is treated as empty here and ends in
                            // state 3, unlike state 1.
                            if (listenSpeakBean.moduleList == null || listenSpeakBean.moduleList.isEmpty()) {
                                mCurrentFragmentIndex.postValue(0)
                                mListenSpeakBean.postValue(listenSpeakBean)
                                netErrMsg = BaseApplication.getApplication().getString(R.string.tips_empty)
                                mPageState.postValue(3)
                                return
                            }
                            // Only one page, type 1, is used outside state 1.
                            mListenSpeakFragmentTypes.add(1)
                            //下载模仿朗读题目详情
                            mCurrentFragmentIndex.postValue(0)
                            // Fetches detail for the first moduleType 1 question only; break ends
                            // the loop after it. If there is none, the page state stays 1.
                            for (questionBean in listenSpeakBean.questionList) {
                                when (questionBean.moduleType) {
                                    1 -> {
                                        this@TenListenSpeakActivityVM.mImitationTimuSimple = questionBean
                                        val list = questionBean.ossUrl.split(".com")
                                        val paperQuestionId = questionBean.paperQuestionId
                                        val subscriber1 = KRetrofit.subscriber(KRetrofit.getInstance().customHttpService.createCustomUrlApi(list[0] + ".com/")
                                                .getTenListenSpeakImitationTimu(list[1]),
                                                object : BaseSubscriber<TenListenSpeakImitationBean>() {
                                                    override fun onSuccess(response: TenListenSpeakImitationBean?) {

                                                        // The bean and page state 0 are posted only after
                                                        // this request returns, so the page opens with the
                                                        // detail already set.
                                                        this@TenListenSpeakActivityVM.mImitationTimuDetail = response
                                                        mListenSpeakBean.postValue(listenSpeakBean)
                                                        mPageState.postValue(0)
                                                        mDownloadTimuDetailSuccess.postValue(true)
                                                    }

                                                    // Posts true as well as the error state, so
                                                    // downloadTimuDetailSuccess observers run and the
                                                    // page shows errTipsMsg.
                                                    override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                                                        mDownloadTimuDetailSuccess.postValue(true)

                                                        netErrMsg = errTipsMsg
                                                        mPageState.postValue(3)
                                                    }
                                                })
                                        mRetrofitSubscriber.postValue(subscriber1 as BaseSubscriber<Any>)
                                        // Stops after starting the first imitation request.
                                        break
                                    }


                                }
                            }
                        }
                    }

                    // Any request failure sets the message and posts state 3, whatever the state.
                    override fun onNewFailed(errCode: Int, msg: String, data: TenListenSpeakBean?, hasShowToast: Boolean) {
                        netErrMsg = msg
                        mPageState.postValue(3)
                    }

                })
        mRetrofitSubscriber.postValue(mSubscriber as BaseSubscriber<Any>)

    }

    /**
     * Uses value, so it must run on the main thread; content is stored before the flag so
     * observers can read mToastContent.
     */
    fun showToast(isLoading: Boolean, content: String) {
        mToastLoading = isLoading
        mToastContent = content
        mShowToast.value = true
    }

    /**
     * 提交答案
     */
    fun submitAnswersToServer() {
        // Rebuilt on every call so a retried submit does not send answers twice.
        answerList.clear()
        // Needs mListenSpeakBean loaded. Answers are JSON strings saved in preferences under the
        // assignment id and question id, parsed with Gson.
        for (questionBean in mListenSpeakBean.value!!.questionList) {
            if (questionBean.moduleType == 1) {
                   var stuAnswer = TenEnglishPreferences.getListenSpeakStuAnswer(BaseApplication.getApplication(),
                        mAssignmentId.toString(), questionBean.questionId.toString())
                KLog.w("TenListenSpeakBaseVM","听说模考assignment="+mAssignmentId+",questionId="+questionBean.questionId+",答案="+stuAnswer)
                   // Gson returns null for a null or empty string, so a missing imitation answer
                   // is skipped instead of sent.
                   var  bean = Gson().fromJson(stuAnswer, TenListenSpeakAnswerBean::class.java)
                    if (bean != null) answerList.add(bean)


                // In state 2 collection stops after the first imitation question; otherwise the
                // loop moves on to the next question.
                if (mDoingState == 2) {
                    break
                } else continue
            } else {
                // Every other module adds one answer per sub-question, in sub-question order.
                for (subQuestionBean in questionBean.subQuestionVos) {
                    var  stuAnswer = TenEnglishPreferences.getListenSpeakStuAnswer(BaseApplication.getApplication(),
                            mAssignmentId.toString(), subQuestionBean.questionId.toString())

                     // The !! throws if a sub-question has no saved answer, so all must have been
                     // stored before submitting.
                     var  bean = Gson().fromJson(stuAnswer!!, TenListenSpeakAnswerBean::class.java)
                    answerList.add(bean)

                }
            }
        }
        //调用提交接口
        val listenSpeakSubmitParams=TenListenSpeakSubmitParams(answerList)
        // The whole list goes in one request; success or failure is reported through
        // submitSuccessed.
        val mSubscriber: BaseNewSubscriber<Any> = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.submitListenSpeakAnswer(listenSpeakSubmitParams),
                object : BaseNewSubscriber<Any>() {
                    override fun onNewSuccess(response: Any?) {
                        // finish() runs before the success flag is posted, so the finished flag is
                        // saved and the audio deletion started by the time observers react.
                        finish()
                        mSubmitSuccessed.postValue(true)
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: Any?, hasShowToast: Boolean) {
                        // 提交失败
                        mSubmitSuccessed.postValue(false)
                    }
                })
        mRetrofitSubscriber.postValue(mSubscriber as BaseSubscriber<Any>)
    }

    fun updateProgress() {
        // Throws if progress was never set, since nextFragment sets it only on a move; the new
        // value is not written back to preferences here.
        mProgress.value = mProgress.value!!.plus(1)

    }





}
