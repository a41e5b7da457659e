/*
 * initData reads the launch extras. initializeViews counts the finished words in
 * startStudyWordBean.detailList to choose a range of word positions. It then builds one pager page
 * per word, but only once the follow-read token request answers, whether it succeeds or fails. The
 * public methods next, addFragment, setCompleteProgress and doFinish let outside code advance the
 * pager, append a retry page, fill the bar, or leave for WordBankActivity. Progress is shown as
 * completed/total text plus a bar whose width is computed after layout.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts
import com.synolor.common.network.bean.gf.StartStudyWordBean
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.adapter.StudyWordBankAdapter
import com.syvatro.live.control.tab.learn.wordbank.fragment.StudyWordBankFragment
import com.syvatro.live.control.tab.learn.wordbank.utils.GetOralStsCallback
import com.syvatro.live.control.tab.learn.wordbank.utils.WordbankHelper
import com.syvatro.live.databinding.ActivityStudyWordBankBinding

/**
 * 词库-学习单词页面：每个单词一页 StudyWordBankFragment，答错（或看了答案）的单词在末尾再加一页重学。
 * 复习只学已完成的单词，学习从第一个未完成的单词开始。
 */
class StudyWordBankActivity : CommonDataBindingActivity<ActivityStudyWordBankBinding>() {

    /**
     * Selects the review range in initializeViews and is passed to every page.
     */
    private var isReview = false
    private var planCount = 0
    private var startStudyWordBean: StartStudyWordBean? = null
    /**
     * Taken once in initData and passed to every page, so all pages of one round share the same
     * start time.
     */
    private var reviewStartTime = 0L

    /**
     * Only grows: setupPages fills it with the initial pages and addFragment appends. A fragment's
     * index here is the fragmentPosition it was created with.
     */
    private val fragments = mutableListOf<Fragment>()
    private var adapter: StudyWordBankAdapter? = null

    /**
     * Number of words in this round and how many of them were answered right without help.
     */
    private var totalCount = 0
    private var completedCount = 0

    /**
     * True while the current page is the last one of the pager.
     */
    val isLastFrament: Boolean
        get() = fragments.isEmpty() || mDataBinding.viewPager.currentItem >= fragments.size - 1

    companion object {
        private const val TAG = "StudyWordBankActivity"

        @JvmStatic
        fun start(
            context: Context,
            studyName: String,
            isReview: Boolean,
            signDate: String,
            planCount: Int,
            isMakeUpSignIn: Boolean,
            startStudyWordBean: StartStudyWordBean?
        ) {
            val starter = Intent(context, StudyWordBankActivity::class.java)
            starter.putExtra("studyName", studyName)
            starter.putExtra("isReview", isReview)
            starter.putExtra("signDate", signDate)
            starter.putExtra("planCount", planCount)
            starter.putExtra("isMakeUpSignIn", isMakeUpSignIn)
            starter.putExtra("startStudyWordBean", startStudyWordBean)
            context.startActivity(starter)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        isReview = intent.getBooleanExtra("isReview", false)
        planCount = intent.getIntExtra("planCount", 0)
        // A missing bean leaves startStudyWordBean null, which initializeViews treats as having no
        // words.
        startStudyWordBean = intent.getSerializableExtra("startStudyWordBean") as StartStudyWordBean?
        reviewStartTime = System.currentTimeMillis()
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_study_word_bank
    }

    override fun initializeViews() {
        val bean = startStudyWordBean
        val detailList = bean?.detailList
        // Without words there is nothing to study.
        if (bean == null || detailList.isNullOrEmpty()) {
            Log.e(TAG, "no words to study")
            finish()
            return
        }
        // The fragments order the words the same way: completed ones first, then the rest.
        val doneCount = detailList.count { it.isCompleted }
        val firstPosition: Int
        // Review covers word positions 0 until doneCount, with no progress yet. Study covers
        // doneCount until size, with the finished words already counted. Example: with 10 words
        // and 4 done, review builds 4 pages for positions 0–3 and shows 0/4, while study builds 6
        // pages for positions 4–9 and shows 4/10.
        if (isReview) {
            totalCount = doneCount
            firstPosition = 0
            completedCount = 0
        } else {
            totalCount = detailList.size
            firstPosition = doneCount
            completedCount = doneCount
        }
        // Nothing is left to study or review.
        if (totalCount <= 0 || firstPosition >= totalCount) {
            // This happens in review when no word is finished (totalCount 0), and in study when
            // every word is finished (firstPosition equals totalCount).
            finish()
            return
        }
        // The pages are built in the callback, so the pager stays empty until the token request
        // answers; isLastFrament reports true meanwhile because fragments is empty.
        WordbankHelper.getInstance().getOralEvaluationFollowReadSts(object : GetOralStsCallback {
            override fun onSuccess(bean: OralEvaluationFollowReadSts?) {
                setupPages(firstPosition, bean)
            }

            override fun onFailed(msg: String?) {
                // The words can still be studied; only the recording question needs the token.
                setupPages(firstPosition, null)
            }
        })
        // Runs before the pages exist, so the counter shows its starting value right away.
        updateProgress()
    }

    private fun setupPages(firstPosition: Int, followReadSts: OralEvaluationFollowReadSts?) {
        // Skips when the activity is already destroyed by the time the callback arrives, and
        // builds the pages at most once even if a callback comes more than once.
        if (isDestroyed || adapter != null) {
            return
        }
        // Stored before the loop because createFragment reads the field, not the parameter.
        this.followReadSts = followReadSts
        for (wordPosition in firstPosition until totalCount) {
            // fragments.size is the page index, starting at 0, while wordPosition indexes
            // detailList; in study with 4 words done, page 0 shows word 4.
            fragments.add(createFragment(fragments.size, wordPosition))
        }
        adapter = StudyWordBankAdapter(supportFragmentManager, fragments)
        mDataBinding.viewPager.adapter = adapter
        // The first page is index 0 in both modes, since the pages already start at firstPosition.
        mDataBinding.viewPager.currentItem = 0
    }

    private var followReadSts: OralEvaluationFollowReadSts? = null

    private fun createFragment(fragmentPosition: Int, wordPosition: Int): Fragment {
        // startStudyWordBean is non-null here: setupPages runs only after initializeViews has
        // checked it, and addFragment returns early when it is null.
        return StudyWordBankFragment.newInstance(
            startStudyWordBean!!, fragmentPosition, wordPosition, isReview,
            reviewStartTime, true, planCount, followReadSts
        )
    }

    override fun setViewListeners() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Appends one more page for a word that was not answered right unaided, so it comes back at
     * the end of the round.
     */
    fun addFragment(wordPosition: Int, seeMyAnswer: Boolean) {
        Log.e(TAG, "addFragment wordPosition=$wordPosition seeMyAnswer=$seeMyAnswer")
        if (startStudyWordBean == null) {
            return
        }
        // The retry page gets the next page index and the same word position, so the word shows
        // again after every page already queued.
        fragments.add(createFragment(fragments.size, wordPosition))
        // Lets the pager pick up the new page count.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Moves to the next page; a right answer without help counts towards the progress.
     */
    fun next(correct: Boolean) {
        // The cap keeps the counter from passing totalCount when a retried word is answered right
        // again.
        if (correct && completedCount < totalCount) {
            completedCount++
        }
        updateProgress()
        // On the last page nextItem equals fragments.size, so the pager stays put and only the
        // progress changes.
        val nextItem = mDataBinding.viewPager.currentItem + 1
        if (nextItem < fragments.size) {
            mDataBinding.viewPager.currentItem = nextItem
        }
    }

    /**
     * Fills the progress bar; called when the last word is submitted.
     */
    fun setCompleteProgress() {
        // Jumps straight to the total, however many answers were counted.
        completedCount = totalCount
        updateProgress()
    }

    /**
     * Leaves the study page for the word bank home, where another library can be chosen.
     */
    fun doFinish() {
        WordBankActivity.start(this)
        finish()
    }

    private fun updateProgress() {
        mDataBinding.tvProgress.text = "$completedCount/$totalCount"
        // Posted so rlProgress has been laid out and reports a real width.
        mDataBinding.rlProgress.post { updateProgressBarWidth() }
    }

    private fun updateProgressBarWidth() {
        // Guards the division by totalCount below.
        if (totalCount <= 0) {
            return
        }
        // The width available inside rlProgress's horizontal padding.
        val progressBarParentWidth = mDataBinding.rlProgress.width - mDataBinding.rlProgress.paddingLeft - mDataBinding.rlProgress.paddingRight
        // Posted again so tvProgress is measured after its new text has been laid out.
        mDataBinding.tvProgress.post {
            // The track is the inner width minus the counter text, split into totalCount equal
            // steps. For example, 600 px inner width, 100 px of text and 10 words give 50 px per
            // word, so 4 completed words make the bar 200 px. Integer division drops the
            // remainder, so a full bar can fall a few pixels short of the track.
            val itemWidth = (progressBarParentWidth - mDataBinding.tvProgress.width) / totalCount
            val layoutParams = mDataBinding.viewProgress.layoutParams
            layoutParams.width = completedCount * itemWidth
            mDataBinding.viewProgress.layoutParams = layoutParams
        }
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun isUseSystemUI(): Boolean {
        return false
    }
}
