/*
 * Runs a word-pass lesson: it fetches the word list for an assignment, turns it into an ordered
 * list of pass steps, and pages through one fragment per step in a ViewPager. In the full pass,
 * the saved progress count picks the starting step and a chain of welcome animations plays. Each
 * accepted press of the next button then advances the count, saves it and flips to the next page,
 * until the final exam or the report is opened. When a word question id is passed in, only one
 * TEST or READ page is built for that word, and the welcome animation and the next button are
 * skipped. The step list and the progress count are shared state read by the pager adapter, the
 * page label and the navigation.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.ApiClient
import com.synolor.common.assignment.AssignmentPrefs
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import com.synolor.common.util.KDialog
import com.syvatro.live.R
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller
import com.syvatro.live.control.curriculum.tt.english.WordPhonicsReportWebActivity
import com.syvatro.live.control.curriculum.tt.english.common.CommonPronunceTestFragment
import com.syvatro.live.control.curriculum.tt.english.finalexam.FinalExamActivity
import kotlinx.android.synthetic.main.activity_word_pass.*
import java.lang.reflect.Field
import kotlin.math.max
import kotlin.math.min

class WordPassActivity : CommonActivity() {

    /**
     * Assigned outside this class. Reading it earlier, through currentWordNum, totalItemCount or
     * the adapter, throws UninitializedPropertyAccessException.
     */
    internal lateinit var wordDataList: ArrayList<WordPassData>
    /**
     * A nonzero value selects single-word mode throughout the class. The default 0 selects the
     * full pass. The extra keys read here must match the property names that start() writes with
     * ::name.
     */
    internal val wordPapQuestionId: Int by lazy { intent.getIntExtra("wordPapQuestionId", 0) }
    /**
     * The !! throws on first access if the extra is missing, so every launch must supply it, as
     * start() does.
     */
    internal val assignmentId: String by lazy { intent.getStringExtra("assignmentId")!! }
    private val lessonId: String by lazy { intent.getStringExtra("lessonId")!! }

    /**
     * Index into passSteps of the step now shown. toNext increments it before checking it against
     * passSteps.size, and it is persisted per assignment.
     */
    internal var wordClearanceNum = 0 //闯关进度
    /**
     * This is the 1-based position of the word whose papQuestionId equals wordPapQuestionId, found
     * by a linear scan. For example, a match at index 2 gives 3. Callers subtract 1 to index
     * wordDataList.
     */
    internal val currentWordNum: Int
        get() {
            wordDataList.forEachIndexed { index, data ->
                if (wordPapQuestionId == data.papQuestionId)
                    return index + 1
            }
            return 0 + 1// 默认第一个单词
        }

    /**
     * Index within the current word's relativeQuestionList whose papQuestionId equals
     * relativePapQuestionId. A null list gives 0, just as no match does.
     */
    private val currentRelativeIndex: Int
        get() {
            val relativeList = wordDataList[currentWordNum - 1].relativeQuestionList
            relativeList?.forEachIndexed { index, relativeQuestion ->
                if (relativePapQuestionId == relativeQuestion.papQuestionId)
                    return index
            }
            return 0 // 默认第一个关联词
        }

    /**
     * Kept so loadWordData can hand the previous request to ApiClient.dispose before a retry
     * starts a new one.
     */
    private var wordDataCallback: ApiSubscriber<ArrayList<WordPassData>>? = null

    /**
     * Only compared with SELECT_TYPE_TEST in initPassView. Any other value leads to a READ page.
     */
    private val selectPassType: Int by lazy { intent.getIntExtra("selectPassType", 0) }
    //查漏补缺单词的单个单词闯关id
    internal val relativePapQuestionId: Int by lazy { intent.getIntExtra("relativePapQuestionId", 0) }

    //单词闯关步骤集合
    private val passSteps = ArrayList<PassStep>()
    /**
     * Sum of getWordItemCount over all words, which equals the number of steps a full pass builds.
     * The READ page uses it to tell whether it is the last one.
     */
    private val totalItemCount: Int
        get() {
            var count = 0
            wordDataList.forEach {
                count += getWordItemCount(it)
            }
            return count
        }
    val nextBtn: View
        get() = mNextBtn
    /**
     * Installed into the ViewPager's private scroller by reflection in initializeViews.
     */
    private val wordScroller by lazy { FixedSpeedScroller(this@WordPassActivity, AccelerateInterpolator()) }

    /**
     * Each welcome animator here only defines a value range. The views they move, their durations
     * and the way they chain are attached in setupWelcomeEnterAnims and setupWelcomeExitAnims.
     */
    internal val welcomeBgExitAnim by lazy {
        ValueAnimator.ofFloat(1f, 0f)
    }

    private val welcomeTopCloudEnterAnim by lazy {
        ValueAnimator.ofFloat(-1f, 1f)
    }

    internal val welcomeTopCloudExitAnim by lazy {
        ValueAnimator.ofFloat(1f, 10f)
    }

    private val welcomeBottomStartCloudEnterAnim by lazy {
        ValueAnimator.ofFloat(-1f, 1f)
    }

    internal val welcomeBottomStartCloudExitAnim by lazy {
        ValueAnimator.ofFloat(1f, 10f)
    }

    private val welcomeBottomEndCloudEnterAnim by lazy {
        ValueAnimator.ofFloat(-1f, 1f)
    }

    internal val welcomeBottomEndCloudExitAnim by lazy {
        ValueAnimator.ofFloat(1f, 10f)
    }

    internal val welcomeMonsterEnterAnim by lazy {
        ValueAnimator.ofFloat(-1f, 0f)
    }

    internal val welcomeMonsterExitAnim by lazy {
        ValueAnimator.ofFloat(1f, 0f)
    }

    internal val wordWelcomeTipsEnterAnim by lazy {
        ValueAnimator.ofFloat(0f, 1f)
    }

    internal val wordWelcomeTipsExitAnim by lazy {
        ValueAnimator.ofFloat(1f, 0f)
    }

    /**
     * The range is fixed from mGuideIv.bottom at first access, so it reflects the layout at that
     * moment and does not follow later size changes.
     */
    private val guideAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, mGuideIv.bottom.toFloat())
    }

    /**
     * Recreated on every show or hide. Kept so cancelNextBtnAnims can stop a running slide before
     * the opposite one starts.
     */
    private var nextBtnShowAnim: ValueAnimator? = null
    private var nextBtnHideAnim: ValueAnimator? = null

    private var backDialog: KDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_word_pass

    override fun isStatusBarTranslucent(): Boolean = true

    override fun getLogTag(): String = "WordPassActivity"

    override fun shouldUseInsetsListener(): Boolean = true

    /**
     * Shared by the next button and the title bar back icon, told apart by view identity.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v) {
            mNextBtn -> {
                toNext()
            }
            mTitleBarLayout.leftImageView -> {
                handleBackClick()
            }
        }
    }



    override fun initData(bundle: Bundle?) {

    }

    override fun initializeViews() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The icon differs between single-word mode and the full pass.
        mTopStudyIcon.setBackgroundResource(if (wordPapQuestionId > 0) {
            R.drawable.ic_word_study_blue
        } else {
            R.drawable.ic_word_study_pink
        })
        mViewPager.setPageTransformer(true, FlipPageTransformer())

        // Swaps ViewPager's private mScroller field for wordScroller so page flips use it. Any
        // reflection failure is swallowed and the default scroller stays.
        try {
            val mScroller: Field = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller.set(mViewPager, wordScroller)
        } catch (e: Exception) {
        }

        // Loading tips show first, then the request is made. The welcome or error layer replaces
        // them later.
        showLoadingTips()
        loadWordData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleBarLayout.leftImageView.setImageResource(R.drawable.default_back_white)
    }

    override fun onDestroy() {

        // Dismissing a showing dialog before the window goes away avoids a leaked window.
        backDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }

        // 取消所有动画
        cancelWelcomeAnims()

        // Animations are cancelled before super.onDestroy, so no end listener starts another
        // animation or touches views during teardown.
        super.onDestroy()
    }

    override fun setViewListeners() {
        mTitleBarLayout.leftImageView.setOnClickListener(clickListener)
        mNextBtn.setOnClickListener(clickListener)
        // The next button stays unclickable until showNextBtn enables it.
        mNextBtn.isClickable = false
        // System back is routed to the same handler as the title bar icon. The callback is enabled
        // from the start.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackClick()
            }
        })
    }


    internal fun loadWordData() {
        // The previous subscriber is passed to ApiClient.dispose before a new request is made. On
        // the first call it is null.
        ApiClient.dispose(wordDataCallback)
        val callback = WordPassDataCallback(this)
        ApiClient.subscribe(ApiClient.getInstance().appService.feed.getWordTestList(assignmentId), callback)
        wordDataCallback = callback
        addRetrofitSubscriber(callback)
    }

    /**
     * Keeps the loading layer visible but swaps the animated loading view for an error message
     * whose button calls loadWordData again.
     */
    internal fun showErrorTips() {
        mLoadingDataLayout.visibility = View.VISIBLE
        mWelcomeRootLayout.visibility = View.GONE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(R.drawable.ic_content_empty, getString(R.string.loading_data_failure),
                getString(R.string.retry))
        mCommonTipsView.buttonTextView.setOnClickListener {
            loadWordData()
        }
    }

    internal fun showLoadingTips() {
        mLoadingDataLayout.visibility = View.VISIBLE
        mWelcomeRootLayout.visibility = View.GONE
        mCommonTipsView.visibility = View.GONE
        mGifTipsView.showGif(R.drawable.loading_json, "")
    }

    /**
     * Same loading layer, now showing the welcome scene. The layer itself is faded out later by
     * welcomeBgExitAnim.
     */
    private fun showWelcomeLayout() {
        mLoadingDataLayout.visibility = View.VISIBLE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mWelcomeRootLayout.visibility = View.VISIBLE
    }

    /**
     * Listeners must be attached before anything starts. Only the three cloud entries start here;
     * every later animator is started from an end listener in the chain.
     */
    private fun startWelcomeAnims() {
        setupWelcomeEnterAnims()
        setupWelcomeExitAnims()
        welcomeBottomEndCloudEnterAnim?.start()
        welcomeBottomStartCloudEnterAnim?.start()
        welcomeTopCloudEnterAnim?.start()
    }

    private fun setupWelcomeEnterAnims() {

        // The value runs from -1 to 1 and maps to a horizontal bias of 0 to 0.1. For example, 0
        // gives 0.05.
        welcomeTopCloudEnterAnim.addUpdateListener { animation ->
            val layoutParams = mWordTopCloud.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = animation.animatedValue as Float * 0.05f + 0.05f
            mWordTopCloud.layoutParams = layoutParams
        }
        welcomeTopCloudEnterAnim.duration = 400
        welcomeTopCloudEnterAnim.startDelay = 100
        welcomeTopCloudEnterAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Monster entry waits for the top cloud. With a 100 ms delay plus 400 ms, the top
            // cloud finishes last, against 450 ms and 400 ms for the bottom clouds.
            override fun onAnimationEnd(animation: Animator) {
                welcomeMonsterEnterAnim.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })


        welcomeBottomStartCloudEnterAnim.addUpdateListener { animation ->

            val lp = mWordBottomStartCloud.layoutParams as ConstraintLayout.LayoutParams
            // The value runs from -1 to 1 and maps to a bias of 0.6 to 0.8.
            lp.horizontalBias = .7f + animation.animatedValue as Float * 0.1f
            mWordBottomStartCloud.layoutParams = lp
        }
        welcomeBottomStartCloudEnterAnim.duration = 400
        welcomeBottomStartCloudEnterAnim.startDelay = 50


        welcomeBottomEndCloudEnterAnim.addUpdateListener { animation ->
            val endCloudLayoutParams = mWordBottomEndCloud.layoutParams as ConstraintLayout.LayoutParams
            // The value runs from -1 to 1 and maps to a bias of 0.2 to 0.4.
            endCloudLayoutParams.horizontalBias = 0.3f + (animation.animatedValue as Float) * 0.1f
            mWordBottomEndCloud.layoutParams = endCloudLayoutParams
        }
        welcomeBottomEndCloudEnterAnim.duration = 400

        // The value runs from -1 to 0 and is multiplied by the monster's right edge. The monster
        // starts that far to the left and ends at its laid-out place.
        welcomeMonsterEnterAnim.addUpdateListener { animation ->
            mWordMonster.translationX = (animation.animatedValue as Float) * mWordMonster.right
        }
        welcomeMonsterEnterAnim.duration = 300
        welcomeMonsterEnterAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Once the monster is in, all exit animators start together. If wordPapQuestionId is
            // not positive the tips pop in as well; otherwise the welcome layout is hidden at
            // once.
            override fun onAnimationEnd(animation: Animator) {

                welcomeBgExitAnim.start()
                welcomeTopCloudExitAnim.start()
                welcomeBottomStartCloudExitAnim.start()
                welcomeBottomEndCloudExitAnim.start()
                welcomeMonsterExitAnim.start()
                if (wordPapQuestionId <= 0) {
                    wordWelcomeTipsEnterAnim.start()
                } else {
                    mWordWelcomeLayout.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }

        })


        // Scales the tips from 0 to full size, keeping X and Y equal.
        wordWelcomeTipsEnterAnim.addUpdateListener { animation ->
            mWordTipsLayout.scaleX = animation.animatedValue as Float
            mWordTipsLayout.scaleY = mWordTipsLayout.scaleX
        }
        wordWelcomeTipsEnterAnim.duration = 300
        wordWelcomeTipsEnterAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The tips fade out 300 ms after they finish growing.
                wordWelcomeTipsExitAnim.startDelay = 300
                wordWelcomeTipsExitAnim.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

    }


    private fun setupWelcomeExitAnims() {
        // Fades the whole loading layer from opaque to transparent over 500 ms.
        welcomeBgExitAnim.addUpdateListener { animation ->
            mLoadingDataLayout.alpha = animation.animatedValue as Float
        }
        welcomeBgExitAnim.duration = 500
        welcomeBgExitAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The pager is revealed only after the fade completes.
            override fun onAnimationEnd(animation: Animator) {
                mViewPager.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // Builds the pager's adapter once the welcome background has faded out.
        welcomeBgExitAnim.addListener(ViewPagerLoadListener(this))

        // The value runs from 1 to 10 and maps to a bias of 0.05 to 0.5.
        welcomeTopCloudExitAnim.addUpdateListener { animation ->
            val layoutParams = mWordTopCloud.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = animation.animatedValue as Float * 0.05f
            mWordTopCloud.layoutParams = layoutParams
        }
        welcomeTopCloudExitAnim.duration = 400

        welcomeBottomStartCloudExitAnim.addUpdateListener { animation ->
            val layoutParams = mWordBottomStartCloud.layoutParams as ConstraintLayout.LayoutParams
            // The value runs from 1 to 10 and maps to a bias of 1.0 to 2.8.
            layoutParams.horizontalBias = 0.8f + (animation.animatedValue as Float) * 0.2f
            mWordBottomStartCloud.layoutParams = layoutParams
        }
        welcomeBottomStartCloudExitAnim.duration = 400

        welcomeBottomEndCloudExitAnim.addUpdateListener { animation ->
            val endCloudExitLayoutParams = mWordBottomEndCloud.layoutParams as ConstraintLayout.LayoutParams
            // The value runs from 1 to 10 and maps to a bias of 1.0 to 6.4.
            endCloudExitLayoutParams.horizontalBias = 0.4f + (animation.animatedValue as Float) * 0.6f
            mWordBottomEndCloud.layoutParams = endCloudExitLayoutParams
        }
        welcomeBottomEndCloudExitAnim.duration = 400

        welcomeMonsterExitAnim.addUpdateListener { animation ->
            mWordMonster.alpha = animation.animatedValue as Float
        }
        welcomeMonsterExitAnim.duration = 150

        wordWelcomeTipsExitAnim.addUpdateListener { animation ->
            mWordTipsLayout.alpha = animation.animatedValue as Float
        }
        wordWelcomeTipsExitAnim.duration = 150

    }

    /**
     * A null relative list counts as 0. A word with 2 relative questions therefore gives 5 steps.
     */
    private fun getWordItemCount(wordData: WordPassData): Int {
        var relativeNum = 0
        wordData.relativeQuestionList?.let {
            relativeNum = it.size
        }
        // START, LISTEN and READ steps of every word plus one TEST step per relative question
        return 3 + relativeNum
    }

    /**
     * Maps a pager position to the index of the word it belongs to by adding up per-word step
     * counts. The wordClearanceNum terms cancel, so the test is index + 1 <= running total. With
     * counts 4 and 5, positions 0 to 3 map to word 0 and 4 to 8 to word 1. A position past the end
     * falls back to 0.
     */
    private fun getWordIndex(index: Int): Int {
        var ratingNums = 0
        wordDataList.forEachIndexed { position, word ->
            ratingNums += getWordItemCount(word)
            if (wordClearanceNum + 1 + (index - wordClearanceNum) <= ratingNums) {
                return position
            }
        }
        return 0
    }

    /**
     * Finds the word as getWordIndex does, then counts the steps left in that word after the
     * position (wordClearanceNum cancels again) and subtracts that count from the list size. For a
     * word with 2 relatives at positions 0 to 4 (START, LISTEN, TEST, TEST, READ), position 2
     * leaves 2 steps and gives 0, and position 3 gives 1. Results are clamped to 0..size-1, and a
     * null list gives 0.
     */
    private fun getRelativeQuestionIndex(index: Int): Int {
        var ratingNums = 0
        wordDataList.forEachIndexed { position, word ->
            ratingNums += getWordItemCount(word)
            if (wordClearanceNum + 1 + (index - wordClearanceNum) <= ratingNums) {
                word.relativeQuestionList?.let {
                    val lastPosition = it.size - 1
                    val currentNums = ratingNums - wordClearanceNum - 1 - (index - wordClearanceNum)
                    return min(lastPosition, max(0, it.size - currentNums))
                }
                return 0
            }
        }
        return 0
    }

    /**
     * passSteps holds one of these per page. toNext and initPass choose the next button style by
     * whether the step is START or LISTEN versus the others.
     */
    enum class PassStep {
        //欢迎界面
        START,
        //听单词
        LISTEN,
        //单词测试卷
        TEST,
        //单词朗读
        READ
    }

    /**
     * Single-word mode leaves immediately. The full pass asks first, and a second back press while
     * the dialog shows just closes it.
     */
    fun handleBackClick() {
        if (wordPapQuestionId > 0) {
            finish()
            return
        } else {
            if (backDialog?.isShowing == true) {
                backDialog?.dismiss()
            } else {
                showBackDialog()
            }
        }
    }

    private fun showBackDialog() {
        backDialog = KDialog.Builder(this)
                .setTitle(R.string.dialog_prompt_title)
                .setMessage(R.string.back_or_not)
                .setNegativeButton(R.string.exit)
                .setPositiveButton(R.string.continue_answer)
                .setCallback(object : KDialog.Callback {
                    // Only the negative button finishes the activity; any other dismissal keeps
                    // the pass open.
                    override fun onDismiss(dialog: KDialog, event: Int) {
                        if (event == KDialog.Callback.EVENT_NEGATIVE) {
                            finish()
                        }
                    }
                })
                .build()
        backDialog?.show()
        backDialog?.setPositiveTextColor(Color.parseColor("#8F70FE"))
        backDialog?.setNegativeTextColor(Color.parseColor("#5A5A5A"))
    }

    /**
     * The guide shows only while the stored flag is unset, and the flag is set right after the
     * animation starts, so later calls hide it. It bounces between 0 and the guide's bottom with
     * REVERSE repeats until hideGuide cancels it.
     */
    fun showGuideView() {
        if (!AssignmentPrefs.isWordPassGuideShown(this)) {
            mGuideIv.visibility = View.VISIBLE
            // If a run is in progress, it is cancelled and its listeners are removed before a new
            // update listener is added.
            cancelAnimator(guideAnim)
            guideAnim.addUpdateListener { animation ->
                mGuideIv.translationY = animation.animatedValue as Float
            }
            guideAnim.duration = 350
            guideAnim.repeatCount = ValueAnimator.INFINITE
            guideAnim.repeatMode = ValueAnimator.REVERSE
            guideAnim.start()
            AssignmentPrefs.markWordPassGuideShown(this)
        } else {
            mGuideIv.visibility = View.GONE
        }
    }

    private fun hideGuide() {
        cancelAnimator(guideAnim)
        mGuideIv.visibility = View.GONE
    }

    /**
     * Builds one fragment per passSteps entry and maps each position back to a word with
     * getWordIndex. In single-word mode, TEST and READ use currentWordNum and currentRelativeIndex
     * instead, because the sole page at position 0 has no place in the full step sequence.
     */
    @SuppressLint("WrongConstant")
    inner class PassPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
        override fun getCount() = passSteps.size
        override fun getItem(position: Int): Fragment {
            return when (passSteps[position]) {
                PassStep.START -> {
                    // Passes the 1-based word ordinal and the total word count.
                    WordStartFragment.newInstance(getWordIndex(position) + 1, wordDataList.size)
                }
                PassStep.LISTEN -> {
                    WordCardFragment.newInstance(wordDataList[getWordIndex(position)])
                }
                PassStep.TEST -> {
                    // In single-word mode, the relative question comes from relativePapQuestionId.
                    // A null or empty list passes null.
                    if (wordPapQuestionId > 0) {
                        val relativeList = wordDataList[currentWordNum - 1].relativeQuestionList
                        return if (relativeList != null)
                            (if (relativeList.isNotEmpty())
                                WordTestFragment.newInstance(assignmentId, relativeList[currentRelativeIndex])
                            else
                                WordTestFragment.newInstance(assignmentId, null))
                                ?: WordTestFragment.newInstance(assignmentId, null)
                        else
                            WordTestFragment.newInstance(assignmentId, null)
                    } else {
                        val wordData = wordDataList[getWordIndex(position)]
                        val relativeList = wordData.relativeQuestionList
                        return if (relativeList != null)
                            (if (relativeList.isNotEmpty())
                                WordTestFragment.newInstance(assignmentId, relativeList[getRelativeQuestionIndex(position)])
                            else
                                WordTestFragment.newInstance(assignmentId, null))
                                ?: WordTestFragment.newInstance(assignmentId, null)
                        else
                            WordTestFragment.newInstance(assignmentId, null)
                    }

                }
                PassStep.READ -> {
                    val wordPosition = if (wordPapQuestionId > 0) {
                        currentWordNum - 1
                    } else {
                        getWordIndex(position)
                    }
                    // True only for the final position of a full pass. For example, with 9 total
                    // steps, position 8.
                    val isLastPosition = position + 1 >= totalItemCount
                    WordPronunceTestFragment.newInstance(wordDataList[wordPosition], assignmentId, lessonId, isLastPosition)
                }
            }
        }
    }


    /**
     * If the current page is a CommonPronunceTestFragment, it can veto the advance by returning
     * false from readArguments. Otherwise progress is incremented and saved before the bounds
     * check, so reaching passSteps.size saves the full count and opens the final exam.
     */
    fun toNext() {
        if (isFinishing) {
            return
        }

        // instantiateItem on the current position returns the fragment the adapter already holds
        // for it.
        val currentFra = (mViewPager.adapter?.instantiateItem(mViewPager, mViewPager.currentItem) as? CommonPronunceTestFragment)
        if (currentFra != null) {
            if (!currentFra.readArguments()) return
        }

        hideGuide()

        AssignmentPrefs.setWordPassScore(this, assignmentId, ++wordClearanceNum)
        if (wordClearanceNum < passSteps.size) {
            // The label shows the word the new step belongs to. With counts 4 and 5, step 4 shows
            // word 2 of 2.
            mPassNoTv.text = getString(R.string.word_rating_num, getWordIndex(wordClearanceNum) + 1, wordDataList.size)
            when (passSteps[wordClearanceNum]) {
                // START and LISTEN pages get the shorter button style; TEST and READ get the
                // taller one, matching initPass.
                PassStep.START, PassStep.LISTEN -> {
                    mNextBtn.layoutParams.height = resources.getDimension(R.dimen.x60).toInt()
                    mNextBtn.setBackgroundResource(R.drawable.word_next_btn_normal)
                }
                else -> {
                    mNextBtn.layoutParams.height = resources.getDimension(R.dimen.x70).toInt()
                    mNextBtn.setBackgroundResource(R.drawable.w_round_btn_large)
                }
            }
            mNextBtn.requestLayout()
            // The button is hidden and unclickable for the new page, so showNextBtn must be called
            // again before the next advance.
            hideNextBtn()
            goToNextPage()
        } else {
            finishToFinalExam()
        }
    }

    fun showNextBtn() {
        // In single-word mode the button never appears.
        if (wordPapQuestionId > 0) {
            return
        }
        cancelNextBtnAnims()
        // Starts from the current translation, so an interrupted hide reverses smoothly.
        nextBtnShowAnim = ValueAnimator.ofFloat(nextBtn.translationX, 0f).apply {
            addUpdateListener { animation -> nextBtn.translationX = animation.animatedValue as Float }
            duration = 150
            start()
        }
        // Clickable is set at once, before the slide finishes.
        mNextBtn.isClickable = true
    }

    fun hideNextBtn() {
        cancelNextBtnAnims()

        // Disabled before sliding, so a tap during the hide cannot advance again.
        nextBtn.isClickable = false
        nextBtnHideAnim = ValueAnimator.ofFloat(nextBtn.translationX, resources.getDimension(R.dimen.word_pass_next_btn_hide_offset)).apply {
            addUpdateListener { animation -> nextBtn.translationX = animation.animatedValue as Float }
            duration = 150
            start()
        }
    }

    private fun cancelNextBtnAnims() {
        nextBtnShowAnim?.run { cancelAnimator(this) }
        nextBtnHideAnim?.run { cancelAnimator(this) }
    }

    /**
     * Also stops the next button and guide animations, so onDestroy stops every running animator
     * this class owns.
     */
    private fun cancelWelcomeAnims() {
        cancelNextBtnAnims()
        hideGuide()

        cancelAnimator(welcomeBgExitAnim)

        cancelAnimator(welcomeTopCloudEnterAnim)
        cancelAnimator(welcomeTopCloudExitAnim)

        cancelAnimator(welcomeBottomStartCloudEnterAnim)
        cancelAnimator(welcomeBottomStartCloudExitAnim)

        cancelAnimator(welcomeBottomEndCloudEnterAnim)
        cancelAnimator(welcomeBottomEndCloudExitAnim)

        cancelAnimator(welcomeMonsterEnterAnim)
        cancelAnimator(welcomeMonsterExitAnim)

        cancelAnimator(wordWelcomeTipsEnterAnim)
        cancelAnimator(wordWelcomeTipsExitAnim)
    }

    /**
     * Listeners are removed first because cancel() also reports the end to listeners, and the end
     * listeners here start the next animation or prepare the pager. An animator that never started
     * is left untouched.
     */
    private fun cancelAnimator(animator: Animator) {
        if (animator.isRunning || animator.isStarted) {
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    /**
     * Single-word mode builds one page and shows it at once with the loading layer hidden.
     * Otherwise, saved progress is restored and the steps are built. A completed or
     * already-finished pass then routes to the report or the final exam instead of showing any
     * page.
     */
    internal fun initPass() {
        if (wordPapQuestionId > 0) {//查漏补缺的单词直接闯关.
            initPassView()
            showWelcomeLayout()
            mViewPager.adapter = PassPagerAdapter(supportFragmentManager)
            mLoadingDataLayout.visibility = View.GONE
            return
        }

        // Restored before passSteps is built and checked against its final size below.
        wordClearanceNum = AssignmentPrefs.getWordPassScore(this, assignmentId)
        wordDataList.forEach {
            //欢迎界面
            passSteps.add(PassStep.START)
            //听单词
            passSteps.add(PassStep.LISTEN)
            //单词测试卷
            var size = 0
            it.relativeQuestionList?.let {
                size = it.size
            }
            for (i in 0 until size) {
                passSteps.add(PassStep.TEST)
            }
            //单词朗读
            passSteps.add(PassStep.READ)
        }
        // Either the saved count covers every step or the pass was flagged finished earlier. The
        // flag is set again so start() skips this screen on the next launch.
        if (wordClearanceNum >= passSteps.size || AssignmentPrefs.isWordPassFinished(this, assignmentId)) {
            AssignmentPrefs.markWordPassFinished(this, assignmentId)
            if (AssignmentPrefs.isFinalExamFinished(this, assignmentId)) {
                goToPhonicsReport()
            } else {
                finishToFinalExam()
            }
            return
        }
        mPassNoTv.text = getString(R.string.word_rating_num, getWordIndex(wordClearanceNum) + 1, wordDataList.size)
        when (passSteps[wordClearanceNum]) {
            PassStep.START, PassStep.LISTEN -> {
                mNextBtn.layoutParams.height = resources.getDimension(R.dimen.x60).toInt()
                mNextBtn.setBackgroundResource(R.drawable.word_next_btn_normal)
            }
            else -> {
                mNextBtn.layoutParams.height = resources.getDimension(R.dimen.x70).toInt()
                mNextBtn.setBackgroundResource(R.drawable.w_round_btn_large)
            }
        }
        mNextBtn.requestLayout()
        // No adapter is set here, unlike single-word mode; that waits for the welcome fade.
        showWelcomeLayout()
        startWelcomeAnims()
    }

    private fun goToPhonicsReport() {
        WordPhonicsReportWebActivity.start(this, assignmentId, lessonId, lessonNum, 57, 1)
        finish()
    }

    private val lessonNum: Int by lazy { intent.getIntExtra("lessonNum", 0) }

    private fun finishToFinalExam() {
        FinalExamActivity.start(this, assignmentId, lessonId, lessonNum, 1)
        finish()
    }

    /**
     * The single page is TEST only for SELECT_TYPE_TEST and READ otherwise, always with the taller
     * button style.
     */
    private fun initPassView() {
        //直接闯关的是单词
        passSteps.add(if (selectPassType == SELECT_TYPE_TEST) {
            PassStep.TEST
        } else {
            PassStep.READ
        })
        // currentWordNum is already 1-based.
        mPassNoTv.text = getString(R.string.word_rating_num, currentWordNum, wordDataList.size)
        mNextBtn.layoutParams.height = resources.getDimension(R.dimen.x70).toInt()
        mNextBtn.setBackgroundResource(R.drawable.w_round_btn_large)
        mNextBtn.requestLayout()
    }

    private fun goToNextPage() {
        // An animated flip by one page, using wordScroller when the reflection swap succeeded.
        mViewPager.setCurrentItem(mViewPager.currentItem + 1, true)
    }

    private inner class FlipPageTransformer : ViewPager.PageTransformer {

        /**
         * translationX cancels the pager's sideways slide, so pages stay stacked. Pages at or left
         * of centre rotate about their left edge by 180 × (2 − |position|): position 0 gives 360,
         * facing the viewer, and −1 gives 180, turned away. Pages to the right are not rotated.
         */
        override fun transformPage(view: View, position: Float) {
            val mWidth = view.width
            val mHeight = view.height
            view.pivotX = 0F
            view.pivotY = (mHeight / 2).toFloat()
            view.translationX = -position * mWidth
            // A camera distance of 20 times the larger side flattens the perspective during the
            // flip.
            val scaleValue = Math.max(view.width, view.height) * 20.0f
            view.cameraDistance = scaleValue
            if (position <= 0) {
                view.rotationY = 180f * (1 - Math.abs(position) + 1)
            } else {
                view.rotationY = 0F
            }
        }
    }

    companion object {
        /**
         * Values for start()'s selectType.
         */
        const val SELECT_TYPE_TEST = 4
        const val SELECT_TYPE_READ = 5

        @JvmStatic
        fun start(
                context: Context,
                assignmentId: String,
                lessonId: String,
                lessonNum: Int,
                wordPapQuestionId: Int = 0,
                selectType: Int = SELECT_TYPE_READ,
                relativePapQuestionId: Int = 0
        ) {
            // A full-pass launch of a finished assignment never opens this screen and goes
            // straight to the report or the final exam. Single-word launches always open it.
            if (wordPapQuestionId == 0
                    && AssignmentPrefs.isWordPassFinished(context, assignmentId)) {
                if (AssignmentPrefs.isFinalExamFinished(context, assignmentId)) {
                    WordPhonicsReportWebActivity.start(context, assignmentId, lessonId, lessonNum,
                            57, 1)
                } else {
                    FinalExamActivity.start(context, assignmentId, lessonId, lessonNum, 1)
                }
            } else {

                val intent = Intent(context, WordPassActivity::class.java)
                // Keys come from the property names, so renaming one of these properties changes
                // the key that the lazy getters must read.
                intent.putExtra(WordPassActivity::assignmentId.name, assignmentId)
                intent.putExtra(WordPassActivity::lessonId.name, lessonId)
                intent.putExtra(WordPassActivity::lessonNum.name, lessonNum)
                intent.putExtra(WordPassActivity::wordPapQuestionId.name, wordPapQuestionId)
                intent.putExtra(WordPassActivity::selectPassType.name, selectType)
                intent.putExtra(WordPassActivity::relativePapQuestionId.name, relativePapQuestionId)
                context.startActivity(intent)
            }
        }
    }
}
