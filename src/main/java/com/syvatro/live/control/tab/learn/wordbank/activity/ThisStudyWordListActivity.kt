/*
 * Shows the words a student will study in this session, or has already reviewed, before passing
 * control to StudyWordBankActivity. initData reads the launch extras. initializeViews binds the
 * RecyclerView to displayWordList and calls loadData, which first obtains a token and then
 * requests review words or start-study words, depending on isReview. Both responses go through
 * handleStudyWordData, which refills displayWordList in place with type "0" items ahead of type
 * "1" items. When a study (non-review) response has no uncompleted words, endStudy closes the
 * study record and, on success, calls loadData again.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.DetailListBean
import com.synolor.common.network.bean.gf.StartStudyWordBean
import com.synolor.common.network.bean.gf.StartStudyWordParmas
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordbank.adapter.ThisStudyWordListAdapter
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordBankBtnEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordDetailInfoDialog
import com.syvatro.live.databinding.ActivityThisStudyWordListBinding
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 本次学习单词列表
 */
class ThisStudyWordListActivity : CommonDataBindingActivity<ActivityThisStudyWordListBinding>() {

    private var isReview = false //是否是总复习
    private var isMakeUpSignIn = false //补签开始下一个单词
    private var signDate:String?= null//签到日期
    private var planCount = 0//计划量
    /**
     * Set to every non-null response, even one with an empty detailList. It stays null until the
     * first response, and the bottom button passes it to StudyWordBankActivity as it stands.
     */
    private var studyWordData: StartStudyWordBean? = null//详情
    private var adapter: ThisStudyWordListAdapter? = null

    private var studentName: String = ""
    /**
     * The adapter is built with this exact list instance, so it must be cleared and refilled in
     * place. Assigning a new list to this field would leave the adapter showing the old one.
     */
    private var displayWordList: MutableList<DetailListBean> = mutableListOf()

    /**
     * Appended to on every handled response and never cleared in this class, so each reload adds
     * the new words again.
     */
    private var collectedWords : MutableList<DetailListBean> = mutableListOf()

    companion object {
        /**
         *
         * @param context
         * @param studentName
         * @param isReview
         * @param signDate
         * @param planCount 计划数
         * @param isMakeUpSignIn
         */
        @JvmStatic
        fun start(
            context: Context,
            studentName: String,
            isReview: Boolean,
            signDate: String,
            planCount: Int,
            isMakeUpSignIn: Boolean
        ) {
            val intent = Intent(context, ThisStudyWordListActivity::class.java)
            intent.putExtra("studentName", studentName)
            intent.putExtra("isReview", isReview)
            intent.putExtra("signDate", signDate)
            intent.putExtra("planCount", planCount)
            intent.putExtra("isMakeUpSignIn", isMakeUpSignIn)
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context such as an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int = R.layout.activity_this_study_word_list

    override fun isUseSystemUI(): Boolean = false

    override fun getStatisticTag(): String = "ThisStudyWordListActivity"

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so studentName is never null when it is put
        // into StartStudyWordParmas.
        studentName = intent.getStringExtra("studentName") ?: ""
        // May stay null. requestStartStudy then falls back to today's date, and the bottom button
        // passes an empty string instead.
        signDate = intent.getStringExtra("signDate")
        planCount = intent.getIntExtra("planCount", 0)
        isReview = intent.getBooleanExtra("isReview", false)
        isMakeUpSignIn = intent.getBooleanExtra("isMakeUpSignIn", false)
    }

    override fun initializeViews() {
        mDataBinding.titlebar.setTitls("本次学习单词清单")

        // Review mode and normal mode set the same start_study button type.
        if (isReview) {
            mDataBinding.bottomBtn.setBtnType(WordBankBtnEnum.start_study.type)
        } else {
            /**
             * 默认页面：点击开始学习按钮时
             */
            mDataBinding.bottomBtn.setBtnType(WordBankBtnEnum.start_study.type)//开始学习
        }
        val flayoutManager = LinearLayoutManager(this)
        // Hands the adapter the displayWordList instance that handleStudyWordData later fills
        // before calling notifyDataSetChanged.
        adapter = ThisStudyWordListAdapter(this, displayWordList)
        mDataBinding.mRvWordList.layoutManager = flayoutManager
        mDataBinding.mRvWordList.adapter = adapter

        loadData()
    }

    fun loadData(){
        // 加载Gftoken
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            // The loading dialog is shown only once a token has arrived, and each request's
            // success and failure callbacks hide it. The gfToken argument itself is not read here.
            override fun onSuccess(gfToken: String?) {
                showLoadingDialog()
                if (isReview) {
                    requestReviewWords()
                } else {
                    requestStartStudy()
                }
            }

            // A toast is shown here; no loading dialog is shown.
            override fun onFailed(errMsg: String?) {
                XToast.show(this@ThisStudyWordListActivity, errMsg ?: "", null)
            }
        })
    }

    override fun setViewListeners() {
        mDataBinding.titlebar.getIvBack().setOnClickListener {
            finish()
        }
        mDataBinding.bottomBtn.setOnBottomClickListener(object : WordBankBottomBtn.OnBottomClickListener {
            override fun onClick() {
                // Forwards the launch values and the latest response, then finishes this screen.
                // If tapped before any response arrives, studyWordData is null.
                StudyWordBankActivity.start(
                    this@ThisStudyWordListActivity,
                    WordBankUtils.getStudyName(),
                    isReview, signDate ?: "", planCount, isMakeUpSignIn, studyWordData
                )
                finish()
            }
        })

        /**
         * item点击事件
         */
        adapter?.setOnItemClickListener(object :CommomRvBindingAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                //弹出单词详情
                val resultWordDialogFragment = WordDetailInfoDialog(position,null,displayWordList,false)
                val transaction = supportFragmentManager
                resultWordDialogFragment.show(transaction, "")

            }
        })
    }

    /**
     * 根据请求结果，处理页面数据显示
     */
    private fun handleStudyWordData(data: StartStudyWordBean?) {
        data?.also {
            studyWordData = it
            // A null or empty detailList returns before the clear. The previous list and count
            // label stay on screen, although studyWordData has already been replaced above.
            if (it.detailList == null || it.detailList.isNullOrEmpty()) {
                return
            }

            displayWordList.clear()

            // Splits the words by isCompleted. For example, 5 words with 2 completed give a review
            // list built from 2 words and a study list built from 3.
            var completedList = it.detailList.filter { it.isCompleted }.toMutableList()
            val uncompletedList = it.detailList.filter { !it.isCompleted }.toMutableList()

            if (isReview) {
                /**
                 * 总复习：显示已复习数据
                 */
                if (completedList.isNotEmpty()) {

                    collectedWords.addAll(completedList)

                    // The label counts every completed word, but only type "0" and "1" words are
                    // displayed. For completed types "0", "2", "1", the label reads 3 and the list
                    // shows two rows: the "0" word, then the "1" word.
                    mDataBinding.mTvStudyCount.text = "数量："+completedList.size + "个"
                    adapter?.setStudyCount(completedList.size)
                    //展示遍历展示
                    completedList.filter { it.type == "0" }?.toMutableList()?.let {
                        if (it.isNotEmpty()){
                            displayWordList.addAll(it)
                        }
                    }
                    completedList.filter { it.type == "1" }?.toMutableList()?.let {
                        if (it.isNotEmpty()){
                            displayWordList.addAll(it)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }

            } else {

                if (completedList.isNotEmpty()) {

                    collectedWords.addAll(completedList)

                }
                if (uncompletedList.isNotEmpty()) {

                    collectedWords.addAll(uncompletedList)

                }

                if (uncompletedList.isNotEmpty()){

                    // This sits inside the non-review branch, so isReview is false here and the
                    // label is always set.
                    if (!isReview) {
                        mDataBinding.mTvStudyCount.text = "数量："+uncompletedList.size + "个"
                        adapter?.setStudyCount(uncompletedList.size)
                    }

                    //展示遍历展示
                    uncompletedList.filter { it.type == "0" }?.toMutableList()?.let {
                        if (it.isNotEmpty()){
                            displayWordList.addAll(it)
                        }
                    }
                    uncompletedList.filter { it.type == "1" }?.toMutableList()?.let {
                        if (it.isNotEmpty()){
                            displayWordList.addAll(it)
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }else{
                    /**
                     * 点击开始学习
                     * 学习完成了（数据全部学习完了）
                     */
                    val wordStudyRecordId = it.wordStudyRecordId
                    // An empty uncompleted list means every word in the plan is done, so the
                    // record id from the response is sent to endStudy.
                    endStudy(wordStudyRecordId)
                }
            }
        }
    }

    /**
     * 复习
     */
    private fun requestReviewWords() {
        val wordbankReviewObservableSubscriber = object : BaseGfSubscriber<StartStudyWordBean?>() {
            // Hides the loading dialog and shows the server message. The list keeps whatever it
            // displayed before.
            override fun onNewFailed(errCode: Int, msg: String, data: StartStudyWordBean?, hasShowToast: Boolean) {
                hideLoadingDialog()
                XToast.show(this@ThisStudyWordListActivity, msg, null)
            }

            override fun onNewSuccess(data: StartStudyWordBean?) {
                hideLoadingDialog()

                handleStudyWordData(data)
            }
        }
        val reviewWordAPI = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi //接口
        // The review request takes no parameters, unlike requestStartStudy, which sends the date,
        // the student name and the make-up flag.
        val observableWordStudyReview = reviewWordAPI.requestReviewWordAPI()
        val observableWordbankReview =
            KRetrofitGf.subscriberGf(observableWordStudyReview, wordbankReviewObservableSubscriber)
        // Hands the subscription to the base activity through addRetrofitSubscriber.
        addRetrofitSubscriber(observableWordbankReview)
    }

    /**
     * 开始学习：请求学习单词数据
     */
    private fun requestStartStudy() {
        val subscriber = object : BaseGfSubscriber<StartStudyWordBean?>() {
            override fun onNewFailed(errCode: Int, msg: String, data: StartStudyWordBean?, hasShowToast: Boolean) {
                hideLoadingDialog()
                XToast.show(this@ThisStudyWordListActivity, msg, null)
            }

            override fun onNewSuccess(data: StartStudyWordBean?) {
                hideLoadingDialog()
                /**
                 * <li>接口请求1，开始单词学习。</li>
                 */
                handleStudyWordData(data)
            }
        }
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Formats the current device date as yyyy-MM-dd, for example a four-digit year, then a
        // two-digit month and day joined by dashes.
        var date = simpleDateFormat.format(calendar.time)
        // A null or empty signDate keeps today's date. Any non-empty value is sent exactly as it
        // was passed to start, without reformatting.
        if (!TextUtils.isEmpty(signDate)) {
            //如果有签到日期传入，则使用该日期
            date = signDate!!
        }

        // isMakeUpSignIn is sent with the request, so a make-up sign-in asks the server for words
        // for the given signDate rather than for today.
        val startStudyWordParmas = StartStudyWordParmas(date, studentName, isMakeUpSignIn)
        val wordStudyAPI = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi //接口

        val observableWordStudy = wordStudyAPI.requestStartStudyWordAPI(startStudyWordParmas)
        val observableWordbankReview = KRetrofitGf.subscriberGf(observableWordStudy, subscriber)
        addRetrofitSubscriber(observableWordbankReview)
    }

    /**
     * 当数据取完时，结束学习
     *
     */
    private fun endStudy(wordStudyRecordId: String) {
        //停止学习
        val stopStudyWordBody: MutableMap<String?, String?> = mutableMapOf()
        // The end-study body carries only the record id taken from the start-study response.
        stopStudyWordBody["wordStudyRecordId"] = wordStudyRecordId
        val stopStudyWodAPI = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi //接口
        val observabletopStudyWod = stopStudyWodAPI.requestEndStudyWordAPI(stopStudyWordBody)
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(observabletopStudyWod, object : BaseGfSubscriber<Boolean?>() {
            // Failure is only logged. No toast appears, no retry happens, and the screen keeps its
            // current state.
            override fun onNewFailed(errCode1: Int, msg1: String, data1: Boolean?, hasShowToast: Boolean) {
                Log.e("wordbank", "stopStudy onNewSuccess  结束练习 失败：$msg1")

            }

            override fun onNewSuccess(data: Boolean?) {
                Log.e("wordbank", "stopStudy onNewSuccess  结束练习 成功")
                // Success calls loadData, which fetches a token, shows the loading dialog and
                // requests start-study words again. If that response also has no uncompleted
                // words, endStudy runs once more.
                loadData()//restart
            }
        }))
    }
}
