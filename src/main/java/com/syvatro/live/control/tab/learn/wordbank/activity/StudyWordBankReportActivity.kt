/*
 * Shows the result screen after a word-bank session in one of three modes picked by intent extras:
 * a review summary built from a passed list and start time, a study summary fetched from the
 * server by record id, or an unfamiliar-word practice summary built from a passed list. initData
 * reads the extras and initializeViews picks the path. Each path fills the shared wordDetailList
 * that the adapter holds, sets the counts and the minute/second labels, and then refreshes the
 * adapter. Callers must use start or startUnfamiliar, which write exactly the extras initData
 * reads.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.DetailListBean
import com.synolor.common.network.bean.gf.SignInStatisticsBean
import com.synolor.common.network.bean.gf.StudentStudyDataVBean
import com.synolor.common.network.bean.gf.UnfamiliarWordListInfo
import com.synolor.common.network.bean.gf.WordDetailListBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.adapter.StudyWordBankReportAdapter
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordBankBtnEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordbankShareDialog
import com.syvatro.live.databinding.ActivityStudyWorkBankReportBinding

import java.io.Serializable

/**
 * 学习结果
 */
class StudyWordBankReportActivity :
    CommonDataBindingActivity<ActivityStudyWorkBankReportBinding>() {
    /**
     * Set only by a successful study-data response and read by showStudyData; it stays null in the
     * review and unfamiliar modes.
     */
    private var studentStudyData: StudentStudyDataVBean? = null
    private var adapter: StudyWordBankReportAdapter? = null
    private var totalWords: Int = 0
    private var isReview: Boolean = false
    private var reviewStartTime: Long = 0L
    private var endTime: Long= 0L
    private var reviewList: List<DetailListBean>? = null
    private var unfamiliarList: List<UnfamiliarWordListInfo>? = null  //非熟词
    /**
     * Stays null until the sign-in request succeeds, and stays null if it fails; the share dialog
     * then falls back to zeros.
     */
    private var signInStatistics: SignInStatisticsBean? = null
    private var isUnfamiliar = false // 判断是否是非熟词来源
    private var wordStudyRecordId //词单id
            : String? = null
    /**
     * The adapter keeps this exact list instance, so every path must fill it in place and then
     * notify the adapter rather than build a new list.
     */
    private val wordDetailList: MutableList<WordDetailListBean> = mutableListOf<WordDetailListBean>()
    private var wordLibraryId: String = "" //词库id

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_study_work_bank_report
    }

    override fun getStatisticTag(): String {
        return "StudyWordBankReportActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {
        isReview = intent.getBooleanExtra("isReview", false)
        reviewStartTime = intent.getLongExtra("reviewStartTime", 0L)
        // The same key "allReviewList" holds DetailListBean items from start and
        // UnfamiliarWordListInfo items from startUnfamiliar, so this flag decides which cast is
        // applied.
        isUnfamiliar = intent.getBooleanExtra("isUnfamiliar", false)
        if (isUnfamiliar) {
            unfamiliarList = intent.getSerializableExtra("allReviewList") as List<UnfamiliarWordListInfo>
            wordLibraryId = intent.getStringExtra("wordLibraryId")?: ""
        } else {
            wordStudyRecordId = intent.getStringExtra("wordStudyRecordId")
            totalWords = intent.getIntExtra("totalWords", 0)
            reviewList = intent.getSerializableExtra("allReviewList") as List<DetailListBean>
            reviewStartTime = intent.getLongExtra("reviewStartTime", 0L)
        }
    }


    override fun initializeViews() {
        // The adapter is built while the list is still empty; rows appear only after a data path
        // adds to wordDetailList and calls notifyDataSetChanged.
        adapter = StudyWordBankReportAdapter(this, wordDetailList,isUnfamiliar)
        mDataBinding.recyclerView.adapter = adapter
        // Review mode computes everything locally, while plain study mode waits for the server. In
        // both modes the sign-in statistics load separately, and only the share dialog uses them.
        if (!isUnfamiliar) {
            if (isReview) {
                dealWithReviewData();
            } else {
                requestStudentStudyData()
            }
            requestSignInInfo()
            mDataBinding.bottomBtn.setBtnType(WordBankBtnEnum.share.type)
        } else {
            showUnfamiliarData()
            mDataBinding.bottomBtn.setBtnType(WordBankBtnEnum.practice_again.type)
        }
    }

    override fun setViewListeners() {
        mDataBinding.ivBack.setOnClickListener(object : OnSingleClickWordbankListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })
        //底部按钮点击事件
        mDataBinding.bottomBtn.setOnBottomClickListener(object : WordBankBottomBtn.OnBottomClickListener {
            override fun onClick() {
                // Starts a new unfamiliar-word practice and closes this report, so pressing back
                // from the practice does not return to the old results.
                if (isUnfamiliar) {
                    UnfamiliarWordStudyActivity.start(this@StudyWordBankReportActivity, wordLibraryId)
                    finish()
                } else {
                    // The learned-word figure is the number of rows currently in the list; any
                    // sign-in value that has not arrived yet is passed as 0.
                    val dialog = WordbankShareDialog(
                        this@StudyWordBankReportActivity,
                        true,
                        wordDetailList.size,
                        signInStatistics?.totalLearnedWord?:0,
                        signInStatistics?.consecutiveDays?:0,
                        signInStatistics?.maxConsecutiveDays?:0,
                        signInStatistics?.totalSignInDays?:0
                    )
                    dialog.show()
                }
            }
        })
    }

    private fun dealWithReviewData() {
        // endTime is taken when the screen builds its views, so the measured time covers the span
        // from reviewStartTime until the report opens.
        endTime = System.currentTimeMillis()
        // Integer division by 1000 drops milliseconds, e.g. a start 125,800 ms earlier gives 125
        // s, which shows as 2 minutes 5 seconds.
        val reviewTotalTime: Long = (endTime - reviewStartTime) / 1000
        val minutes: Int
        val seconds: Int
        if (!reviewList.isNullOrEmpty()) {
            // Only completed items count toward the report.
            val learnedList = reviewList?.filter { it.isCompleted }
            val notlearnedList = reviewList?.filter { !it.isCompleted }
            if (!learnedList.isNullOrEmpty()) {
                val wordList = mutableListOf<DetailListBean>()
                // Type "0" items fill the new-word counter and type "1" items fill the second
                // counter. Each shows its size over itself, e.g. 7 completed new words read "7"
                // and "/7词".
                val newWordList = learnedList.filter { it.type == "0" }
                val unfamiliarList = learnedList.filter { it.type == "1" }

                if (newWordList.isNotEmpty()) {
                    wordList.addAll(newWordList)
                    mDataBinding.tvlearnedWords.text = newWordList.size.toString()
                    mDataBinding.tvtotalWords.text = "/" + newWordList.size + "词"
                }
                if (unfamiliarList.isNotEmpty()) {
                    wordList.addAll(unfamiliarList)
                    mDataBinding.tvlearnedWords2.text = unfamiliarList.size.toString()
                    mDataBinding.tvtotalWords2.text = "/" + unfamiliarList.size + "词"
                }
                // Every row gets the whole session time in seconds and the review completion count
                // plus one, e.g. a count of 2 is shown as 3. New words come first, then the
                // unfamiliar ones.
                wordList.forEach { bean -> wordDetailList.add(WordDetailListBean("", "", "", "", reviewTotalTime.toInt(), bean.completionCountIsReview + 1, false, true, bean.word.name,bean.type)) }
                wordDetailList.forEach { bean -> Log.e("wordbank", "dealWithReviewData: ${bean.name},${bean.type}") }
                // The non-null assertion holds because initializeViews creates the adapter before
                // it calls this method.
                adapter!!.notifyDataSetChanged()
            }
        }

        //处理学习时长
        if (reviewTotalTime >= 60) {
            //一分钟以上
            minutes = (reviewTotalTime / 60).toInt()
            seconds = (reviewTotalTime % 60).toInt()
        } else {
            minutes = 0
            seconds = reviewTotalTime.toInt()
        }
        mDataBinding.tvMinute.text = minutes.toString()
        mDataBinding.tvSeconds.text = seconds.toString()


    }

    private fun showUnfamiliarData() {
        endTime = System.currentTimeMillis()
        // This mode uses only the second counter block, and its title is changed to count
        // questions instead of words.
        mDataBinding.mLlNewWord.gone()
        mDataBinding.mLlUnfamiliarWord.visible()
        mDataBinding.mTvCountTitle2.text = "完成题目数"
        val reviewTotalTime: Long = (endTime - reviewStartTime) / 1000
        val minutes: Int
        val seconds: Int
        if (!unfamiliarList.isNullOrEmpty()) {
            // A row is added only for entries that have a non-empty wordId. Each row carries the
            // entry's errorCount in the slot where the review path puts its completion count, and
            // its type is always "0".
            val learnedList = unfamiliarList?.filter { !it.wordId.isNullOrEmpty() }
            if (!learnedList.isNullOrEmpty()) {
                learnedList.forEach { bean -> wordDetailList.add(WordDetailListBean("", "", "", "", reviewTotalTime.toInt(), bean.errorCount, false, true, bean.name,"0")) }
            }
            adapter?.notifyDataSetChanged()
        }
        // The counter uses the full list size, including entries without a wordId, so it can be
        // larger than the number of rows, e.g. 10 entries with 8 ids show 10 but list 8 rows.
        mDataBinding.tvlearnedWords2.text = unfamiliarList?.size.toString()
        mDataBinding.tvtotalWords2.text = "/" + unfamiliarList?.size + "题"
        //处理学习时长
        if (reviewTotalTime >= 60) {
            //一分钟以上
            minutes = (reviewTotalTime / 60).toInt()
            seconds = (reviewTotalTime % 60).toInt()
        } else {
            minutes = 0
            seconds = reviewTotalTime.toInt()
        }
        mDataBinding.tvMinute.text = minutes.toString()
        mDataBinding.tvSeconds.text = seconds.toString()
    }

    /**
     * 展示未复习数据数据
     */
    private fun showStudyData() {
        // A local copy lets the compiler smart-cast the mutable field to non-null for the rest of
        // the block.
        val studentStudyData = studentStudyData
        if (studentStudyData != null) {
            val minutes: Int
            val seconds: Int
            // The server's studyDuration is split with the same integer minute/second rule that
            // the review path uses.
            if (studentStudyData.studyDuration >= 60) {
                //一分钟以上
                minutes = studentStudyData.studyDuration / 60
                seconds = studentStudyData.studyDuration % 60
            } else {
                minutes = 0
                seconds = studentStudyData.studyDuration
            }
            mDataBinding.tvMinute.text = minutes.toString()
            mDataBinding.tvSeconds.text = seconds.toString()
            val wordDetails = studentStudyData.wordDetailList
            if (!wordDetails.isNullOrEmpty()) {
                // Rows are appended, so this relies on the request being made only once per
                // screen.
                wordDetailList.addAll(wordDetails)
            }

            // Each counter block is hidden when its type has no rows; otherwise it shows that
            // count over itself.
            val newWordList = wordDetailList.filter { it.type == "0" }
            val unfamiliarList = wordDetailList.filter { it.type == "1" }

            //没有新词
            if (newWordList.isEmpty()) {
                mDataBinding.mLlNewWord.gone()
            } else {
                mDataBinding.mLlNewWord.visible()
                mDataBinding.tvlearnedWords.text = newWordList.size.toString()
                mDataBinding.tvtotalWords.text = "/" + newWordList.size + "词"
            }

            //没有非熟词
            if (unfamiliarList.isEmpty()) {
                mDataBinding.mLlUnfamiliarWord.gone()
            } else {
                mDataBinding.mLlUnfamiliarWord.visible()
                mDataBinding.tvlearnedWords2.text = unfamiliarList.size.toString()
                mDataBinding.tvtotalWords2.text = "/" + unfamiliarList.size + "词"
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 请求签到相关数据
     */
    private fun requestSignInInfo() {
        val api = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getSignInInfoAPI()
        KRetrofitGf.subscriberGf(api, object : BaseGfSubscriber<SignInStatisticsBean?>() {
            override fun onNewSuccess(data: SignInStatisticsBean?) {
                signInStatistics = data
            }

            // Failure is ignored with no toast, which leaves signInStatistics null so sharing
            // still works with zero values.
            override fun onNewFailed(errCode: Int, msg: String, data: SignInStatisticsBean?, hasShowToast: Boolean) {}
        })
    }

    /**
     * 请求未复习数据数据
     */
    private fun requestStudentStudyData() {
        // The non-null assertion requires start to have been called with a non-null
        // wordStudyRecordId whenever isReview is false.
        val api = KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getStudentStudyDataAPI(wordStudyRecordId!!)
        KRetrofitGf.subscriberGf(api, object : BaseGfSubscriber<StudentStudyDataVBean?>() {
            override fun onNewFailed(errCode: Int, msg: String, data: StudentStudyDataVBean?, hasShowToast: Boolean) {
                // After a failure only the server message is shown; the list stays empty and the
                // counters keep their layout defaults.
                XToast.show(this@StudyWordBankReportActivity, msg, null)
            }

            override fun onNewSuccess(data: StudentStudyDataVBean?) {
                // The response is stored first because showStudyData reads the field, not the
                // callback argument.
                this@StudyWordBankReportActivity.studentStudyData = data
                showStudyData()
            }
        })
    }


    override fun isUseSystemUI(): Boolean {
        return false
    }


    companion object {
        /**
         * @param wordStudyRecordId 词单id
         * @param isReview          是否是复习入口
         * @param totalWords        复习数据入口时需要总词汇数量
         * @param allReviewList     复习入口需要传递除有的词汇
         * @param reviewStartTime   开始复习时间
         */
        @JvmStatic
        fun start(
            context: Context,
            wordStudyRecordId: String?,
            isReview: Boolean,
            totalWords: Int,
            allReviewList: List<DetailListBean>,
            reviewStartTime: Long
        ) {
            // The list is cast to Serializable, so the runtime list passed in must implement it,
            // otherwise the cast throws before the activity starts.
            val intent = Intent(context, StudyWordBankReportActivity::class.java)
            intent.putExtra("wordStudyRecordId", wordStudyRecordId)
            intent.putExtra("isReview", isReview)
            intent.putExtra("totalWords", totalWords)
            intent.putExtra("allReviewList", allReviewList as Serializable)
            intent.putExtra("reviewStartTime", reviewStartTime)
            context.startActivity(intent)
        }

        /**
         * @param isReview          是否是复习入口
         * @param allReviewList     非熟词数据
         * @param reviewStartTime   开始复习时间
         */
        @JvmStatic
        fun startUnfamiliar(
            context: Context,
            isReview: Boolean,
            allReviewList: List<UnfamiliarWordListInfo>,
            reviewStartTime: Long,
            wordLibraryId: String
        ) {
            // No wordStudyRecordId or totalWords is written because the unfamiliar path never
            // reads them; isReview is stored but that path does not check it either.
            val intent = Intent(context, StudyWordBankReportActivity::class.java)
            intent.putExtra("isUnfamiliar", true)
            intent.putExtra("isReview", isReview)
            intent.putExtra("allReviewList", allReviewList as Serializable)
            intent.putExtra("reviewStartTime", reviewStartTime)
            intent.putExtra("wordLibraryId", wordLibraryId)
            context.startActivity(intent)
        }
    }
}
