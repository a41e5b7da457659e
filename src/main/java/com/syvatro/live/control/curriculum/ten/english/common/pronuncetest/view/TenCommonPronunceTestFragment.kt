/*
 * Runs a pronunciation test as pages in a ViewPager, one child fragment per page, with an optional
 * tips page first. initData reads the arguments and asks the hosting context (a
 * PronunceTestListener) for the data, then builds pageList. initializeViews must come after that,
 * because it reads pageList[0]. currentIndex is the pager position and progress is the index into
 * pronunceData; they differ by one once a tips page is in the list. showCurrentItem binds the
 * current word or symbol to recordView, showScore reacts to each score, and showNext and
 * showPrevious move between pages or hand control back to the host.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.assignment.progress.AssignmentProgressStore
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.animation2.Fades
import com.syvatro.live.animation.visibility.ViewVisibility
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller
import com.syvatro.live.control.curriculum.ten.english.common.pronunciation.EnglishPronunceBean
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity
import com.syvatro.live.control.learningtree.view.NoScrollViewPager
import com.syvatro.live.singsound.PhoneticSymbolConverter

/**
 * 英语发音测评基类
 */
abstract class TenCommonPronunceTestFragment : CommonFragment() {

    /**
     * Subclasses supply these views from their own layout; paging, recording and the score
     * animations all act on them.
     */
    abstract val viewPager: NoScrollViewPager

    abstract val statusGroup: Group

    abstract val recordView: TenPronunceTestRecordView

    abstract val scoreView: TextView

    abstract val maxScoreView: TextView

    /**
     * Read as an int argument and stored as text; it is the key under which the tips-seen flag is
     * stored.
     */
    internal lateinit var assignmentId: String

    internal var pageStatus: Int = 0

    protected var isLastWord: Boolean = false

    /**
     * Picks which data group the host returns from getPronunceData and getPronunceProgress.
     */
    internal var symbolOrWordIndex: Int = 0
    /**
     * The pager position. It equals progress until a tips page has been passed, then stays one
     * ahead of it.
     */
    internal var currentIndex: Int = 0

    /**
     * Index into pronunceData, starting from the host-supplied position; showNext and showPrevious
     * report each change to TenPhonicsActivity.
     */
    internal var progress: Int = 0
    internal lateinit var pronunceData: List<EnglishPronunceBean>

    /**
     * Updated by updatePassState; showScore reads both to decide whether the learner may record
     * again.
     */
    internal var isPassed: Boolean = false
    internal var wrongCount: Int = 0

    /**
     * From the arguments, 1 gives a single content page in buildPageList; showCurrentItem later
     * overwrites it with a value derived from the current bean.
     */
    internal var pageType: Int = 1
    /**
     * Set to true on every page switch.
     */
    internal var needsRefresh: Boolean = true

    /**
     * Built on first use, when initializeViews puts it into the pager by reflection.
     */
    private val scroller: FixedSpeedScroller by lazy { ScrollerFactory(this).invoke() }
    protected val pageList = ArrayList<Int>()
    internal val childListener = PronunceTestChildCallback(this)
    internal val recordListener = PronunceTestRecordCallback(this)
    internal val pageChangeListener = PronunceTestPageChangeListener(this)


    protected lateinit var pagerAdapter: PronunceTestPagerAdapter

    abstract fun disposeLifecycleTasks()



    override fun getLogTag(): String {
        return "TenCommonPronunceTestFragment"
    }

    override fun getLoadMode(): Int {
        return 12
    }

    /**
     * Runs before initializeViews, so pagerAdapter and the tips check find a filled pageList. With
     * no arguments the list stays empty.
     */
    override fun initData(savedInstanceState: Bundle?) {
        arguments?.let { it ->
            assignmentId = it.getInt(KEY_ASSIGN_ID, 0).toString()
            pageType = it.getInt(KEY_PAGE_TYPE, 1)
            pageStatus = it.getInt(KEY_PAGE_STATUS, PAGE_STATUS_LEARN)
            isLastWord = it.getBoolean(KEY_LAST_WORD)
            symbolOrWordIndex = it.getInt(KEY_SYMBOL_WORD_INDEX, 0)
            progress = it.getInt(KEY_CURRENT_POSITION, 0)
            currentIndex = progress
            buildPageList()
        }
    }

    /**
     * Fills pageList only when the context is a PronunceTestListener; otherwise pronunceData stays
     * uninitialized.
     */
    private fun buildPageList() {
        (context as? PronunceTestListener)?.let {
            pronunceData = it.getPronunceData(symbolOrWordIndex)
            pageList.clear()
            if (pageType == 1) {
                // The tips page appears only in learn mode, only if it hasn't been marked seen for
                // this assignment, and only when starting at position 0, so page 0 and data 0 line
                // up.
                if (pageStatus == PAGE_STATUS_LEARN && !AssignmentProgressStore.isPhonicsPronunceTips(context, assignmentId) && currentIndex == 0) {
                    pageList.add(PRONUNCE_TEST_TIPS)
                }
                pageList.add(PRONUNCE_TEST_SYMBOL)
            } else {
                if (pageStatus == PAGE_STATUS_LEARN && !AssignmentProgressStore.isPhonicsPronunceTips(context, assignmentId) && currentIndex == 0) {
                    pageList.add(PRONUNCE_TEST_TIPS)
                }
                // One page per bean, for example types 1, 2 become [WORD, SYMBOL], or [TIPS, WORD,
                // SYMBOL] with tips.
                pronunceData.forEach { bean ->
                    pageList.add(if (bean.pronunceType == 1) PRONUNCE_TEST_WORD else PRONUNCE_TEST_SYMBOL)
                }
            }
        }
    }

    /**
     * The adapter and page listener are attached before the jump to currentIndex, so the starting
     * page is created by getItem.
     */
    override fun initializeViews() {
        pagerAdapter = PronunceTestPagerAdapter(childFragmentManager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(pageChangeListener)
        viewPager.setCurrentItem(currentIndex, false)
        // 替换ViewPager的Scroller以固定翻页速度
        try {
            // If reflection fails, the exception is only printed and the pager keeps its own
            // scroller and speed.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, scroller)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        // While the tips page is first the recorder stays hidden.
        if (pageList[0] != PRONUNCE_TEST_TIPS) {
            ViewVisibility.visible(recordView)
        } else {
            ViewVisibility.gone(recordView)
        }
    }

    /**
     * Stops any recording in progress when the fragment leaves the screen.
     */
    override fun onInvisible() {
        super.onInvisible()
        recordView.stopRecording()
        recordView.setAnimating(true)

    }

    /**
     * The host may have moved progress while this fragment was hidden. If so, the pager jumps
     * without animation before the current item is rebound.
     */
    override fun onVisible() {
        super.onVisible()
        if (progress != (context as PronunceTestListener).getPronunceProgress(symbolOrWordIndex)) {
            progress = (context as PronunceTestListener).getPronunceProgress(symbolOrWordIndex)
            currentIndex = progress
            viewPager.setCurrentItem(currentIndex, false)
        }
        showCurrentItem(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recordView.destroy()
        viewPager.removeOnPageChangeListener(pageChangeListener)
    }

    /**
     * Judges the stored score for the current item. 60 or more passes; below that each call counts
     * a miss, and three misses also pass. Example: 40, 50, 55 makes wrongCount 3, so isPassed
     * becomes true. Once passed, misses are no longer counted.
     */
    internal fun updatePassState() {
        if (!isPassed) {
            if (pronunceData[progress].score >= 60) {
                isPassed = true
            } else {
                wrongCount++
            }
        }
        if (wrongCount >= 3) {
            isPassed = true
        }
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for currentIndex, or creates
     * it through getItem.
     */
    fun getCurrentHeaderView(): TenPronunceTestChildFragment {
        val view = viewPager.adapter?.instantiateItem(viewPager, currentIndex) as TenPronunceTestChildFragment
        return view
    }

    /**
     * Leaving the tips page stores its seen flag, so buildPageList won't add it again for this
     * assignment.
     */
    fun showNext() {
        if (pageList[currentIndex] == PRONUNCE_TEST_TIPS) {
            AssignmentProgressStore.setPhonicsPronunceTips(context, assignmentId)
        }
        if (currentIndex < pageList.size - 1) {
            needsRefresh = true
            // Leaving the tips page doesn't advance progress. Example: with [TIPS, WORD], going
            // from 0 to 1 keeps progress 0.
            if (pageList[currentIndex] != PRONUNCE_TEST_TIPS) {
                progress += 1
                (context as? TenPhonicsActivity)?.updatePronunceProgress(progress)
            }
            currentIndex += 1
            val nextIndex = currentIndex
            // The target index is copied into nextIndex and handed to the listener, which switches
            // pages once the 300 ms fade of both score views ends.
            val animator = Fades.fadeOut(context!!, 300L, maxScoreView, scoreView)
            if (pageStatus == PAGE_STATUS_LEARN) {
                animator.addListener(ShortDelayPageSwitchListener(this, animator, nextIndex))
                animator.start()
            } else {
                ViewVisibility.gone(statusGroup)
                recordView.finishTest()
                if (isVisibleToUser) {
                    viewPager.setCurrentItem(nextIndex, true)
                } else {
                    viewPager.setCurrentItem(nextIndex, false)
                }
            }
        } else {
            // On the last page, learn mode for the last word opens the final exam dialog, whose
            // dismiss listener continues. Otherwise the host's next() moves on.
            if (pageStatus == PAGE_STATUS_LEARN && isLastWord) {
                TenEnterFinalExamDialog.newInstance(pageType == 1).let {
                    it.setDismissListener(DismissNextListener(this))
                    it.show(childFragmentManager, "综合测评弹窗")
                }
            } else {
                if (context is PronunceTestListener) {
                    (context as PronunceTestListener).next()
                }
            }
        }
    }



    /**
     * Mirrors showNext: progress changes only when the page being entered is not the tips page. At
     * the first page the host's pre() is called instead.
     */
    fun showPrevious() {
        // A position outside 1 until pageList.size falls through to the host's pre().
        if (currentIndex > 0 && currentIndex < pageList.size) {
            needsRefresh = true
            if (pageList[currentIndex - 1] != PRONUNCE_TEST_TIPS) {
                progress -= 1
                (context as? TenPhonicsActivity)?.updatePronunceProgress(progress)
            }
            currentIndex -= 1
            val previousIndex = currentIndex
            // Going back uses a longer 500 ms fade and a different switch listener.
            val animator = Fades.fadeOut(context!!, 500L, maxScoreView, scoreView)
            animator.addListener(LongDelayPageSwitchListener(this, animator, previousIndex))
            animator.start()
        } else {
            if (context is PronunceTestListener) {
                (context as PronunceTestListener).pre()
            }
        }

    }

    fun showCurrentItem(withDelay: Boolean) {
        getCurrentHeaderView().setPlayCallback(childListener)
        // Maps the bean's pronunceType to a layout: type 1 gives 3 (phonetic), type 2 gives 2, and
        // any other value gives 1.
        pageType = when (pronunceData[progress].pronunceType) {
            1 -> 3
            2 -> 2
            else -> 1
        }
        when (pageType) {
            1 -> {
                recordView.setRecordType(RECORD_TYPE_NO_SEG_WORD)
                val bean = pronunceData[progress]
                recordView.bindData(bean.wordOrSymbol, bean.stuAudioUrl, recordListener)
            }
            2 -> {
                val bean = pronunceData[progress]
                recordView.bindData(bean.wordOrSymbol, bean.stuAudioUrl, recordListener)
                // A symbol entry containing a word separator is recorded as an unsegmented word
                // instead of a single symbol.
                if (PhoneticSymbolConverter.hasWordSeparator(bean.wordOrSymbol)) {
                    recordView.setRecordType(RECORD_TYPE_NO_SEG_WORD)
                } else {
                    recordView.setRecordType(RECORD_TYPE_SYMBOL)
                }
            }
            3 -> {
                recordView.setRecordType(RECORD_TYPE_PHONETIC)
                val bean = pronunceData[progress]
                // When split data is present, the converted phonetic form is shown instead of the
                // raw text.
                if (TextUtils.isEmpty(bean.symbolSplitJson)) {
                    recordView.bindData(bean.wordOrSymbol, bean.stuAudioUrl, recordListener)
                } else {
                    recordView.bindData(PhoneticSymbolConverter.splitSymbolsToPhonetic(bean.symbolSplitJson), bean.stuAudioUrl, recordListener)
                }
            }
        }
        // On content pages the stored best score is shown: after 1000 ms when withDelay is true,
        // otherwise as soon as the view processes the post.
        if (pageList[currentIndex] != PRONUNCE_TEST_TIPS) {
            val score = pronunceData[progress].score
            recordView.postDelayed(ShowHighScoreRunnable(this, score), if (withDelay) 1000 else 0)
        }
    }

    /**
     * The 60-point threshold picks the sound; the max-score line shows the stored best, not the
     * new score.
     */
    fun showScore(score: Int) {
        val scoreText = if (score >= 60) "ten_english_pronunce_score_right.mp3" else "ten_english_pronunce_score_wrong.mp3"
        MediaPlayerProxy.getInstance().playAsset(scoreText)
        maxScoreView.text = "你当前最高分数：" + pronunceData[progress].score
        scoreView.text = score.toString()
        // A visible status group means a score has already been shown on this page, so only the
        // follow-up runs.
        if (ViewVisibility.isVisible(statusGroup)) {
            //不是第一次录音
            if (pageStatus == PAGE_STATUS_LEARN) {
                if (isPassed) {
                    // Recording is offered again only if fewer than three misses led to the pass
                    // and the new score is at least the stored best. Example: a pass reached
                    // through three misses goes to the else branch and re-enables playback
                    // instead.
                    val isNeedRecord = (wrongCount<3) && (pronunceData[progress].score<=score)
                    if (isNeedRecord) {
                        recordView.postDelayed(RecordViewEnableRunnable(this), 300)
                    } else {
                        getCurrentHeaderView().setPlayEnabled(true)
                        getCurrentHeaderView().fadeOutPlayButton(false)
                        recordView.postDelayed(FragmentHandlerRunnable(this), 500)
                    }
                } else {
                    recordView.postDelayed(RecordViewEnableRunnable(this), 300)
                }
            } else {
                recordView.postDelayed(RecordViewEnableDelayRunnable(this), 300)
            }

        } else {
            //第一次录音，播放动画
            ViewVisibility.visible(statusGroup)
            val showScoreAnimator = Fades.fadeIn(context!!, 300, scoreView)

            // On the first score the score view grows from 75 dp to 96 dp wide and moves up from a
            // 33 dp top margin to 0, both over 300 ms. The max score fades in 600 ms later, and
            // its end listener runs last.
            val scoreScaleAnimator = ValueAnimator.ofInt(ScreenUtils.dpToPx(context, 75f), ScreenUtils.dpToPx(context, 96f)).setDuration(300)
            scoreScaleAnimator.interpolator = LinearInterpolator()
            scoreScaleAnimator.addUpdateListener(ImageWidthAnimUpdater(this, scoreScaleAnimator))

            val scoreTranslateAnimator = ValueAnimator.ofInt(ScreenUtils.dpToPx(context, 33f), 0).setDuration(300)
            scoreTranslateAnimator.interpolator = LinearInterpolator()
            scoreTranslateAnimator.addUpdateListener(ImageTopMarginAnimUpdater(this, scoreTranslateAnimator))

            val showMaxScoreAnimator = Fades.fadeIn(context!!, 300, maxScoreView)
            showMaxScoreAnimator.startDelay = 600
            showMaxScoreAnimator.addListener(ScoreAnimatorEndListener(this))

            showScoreAnimator.start()
            scoreScaleAnimator.start()
            scoreTranslateAnimator.start()
            showMaxScoreAnimator.start()
        }
    }

    /**
     * Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen is resumed.
     */
    inner class PronunceTestPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm, 1) {

        override fun getItem(position: Int): Fragment {
            /*有提示页时，数据下标比position小1*/
            val position2 = if (position > 0 && pageList.contains(PRONUNCE_TEST_TIPS)) position - 1 else position
            val bean = pronunceData[position2]
            // The play button is shown only outside review mode and only for items without a score
            // yet.
            val showPlayButton = pageStatus != PAGE_STATUS_REVIEW && bean.score == 0
            val fragment = TenPronunceTestChildFragment.newInstance(
                    bean.audioUrl, bean.wordOrSymbol, showPlayButton,
                    bean.symbol, bean.explanation, pageList[position]
            )
            // Only the current page gets the callback here; showCurrentItem sets it again after
            // each switch.
            if (position == currentIndex) {
                fragment.setPlayCallback(childListener)
            }
            return fragment
        }

        override fun getCount(): Int {
            return pageList.size
        }
    }

    companion object {
        const val KEY_ASSIGN_ID = "assigmentId"
        const val KEY_PAGE_TYPE = "pageType"
        const val KEY_PAGE_STATUS = "pageStatus"
        const val KEY_LAST_WORD = "isLastWord"
        const val KEY_SYMBOL_WORD_INDEX = "symbolOrWordIndex"
        const val KEY_CURRENT_POSITION = "currentSymbolOrWordIndex"

        /**
         * Values of pageStatus.
         */
        const val PAGE_STATUS_LEARN = 0
        const val PAGE_STATUS_REVIEW = 1

        /**
         * Page kinds stored in pageList and passed to each child fragment.
         */
        const val PRONUNCE_TEST_TIPS = 0
        const val PRONUNCE_TEST_SYMBOL = 1
        const val PRONUNCE_TEST_WORD = 2

        /**
         * Values passed to recordView.setRecordType by showCurrentItem.
         */
        const val RECORD_TYPE_NO_SEG_WORD = 10
        const val RECORD_TYPE_SYMBOL = 11
        const val RECORD_TYPE_PHONETIC = 12
    }
}
