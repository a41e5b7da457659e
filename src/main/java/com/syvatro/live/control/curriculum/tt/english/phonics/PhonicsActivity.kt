/*
 * Runs a phonics lesson as a series of pager pages. Each PhonicsData item adds a START page, a
 * VIDEO page and one TEST page per spell test, and these are recorded in stepList. The current
 * step index, clearanceNum, is saved to AssignmentPrefs on each toNext and restored in
 * onDataLoaded; once it passes the last step, the learner goes to the final exam or the report
 * instead. A positive spellPapQuestionId turns the screen into a one-page review of a single spell
 * test. Data is requested after the loading tips appear, and onDataLoaded needs phonicsDataList
 * assigned before it runs.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Interpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.assignment.AssignmentPrefs
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.ApiClient
import com.synolor.common.network.bean.reponse.curriculum.tt.english.phonics.PhonicsData
import com.synolor.common.util.KDialog
import com.syvatro.live.R
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller
import com.syvatro.live.control.curriculum.tt.english.WordPhonicsReportWebActivity
import com.syvatro.live.control.curriculum.tt.english.common.CommonPronunceTestFragment
import com.syvatro.live.control.curriculum.tt.english.finalexam.FinalExamActivity
import kotlinx.android.synthetic.main.activity_phonics.*
import kotlin.math.max
import kotlin.math.min

class PhonicsActivity : CommonActivity() {

    /**
     * Nullable because getStringExtra returns null when the extra is absent; in that case the
     * request in loadPhonicsData sends an empty string.
     */
    internal val assignmentId by lazy {
        intent.getStringExtra("assignmentId")
    }

    private val lessonId by lazy {
        intent.getStringExtra("lessonId")
    }
    /**
     * Defaults to 0 when absent, and is only forwarded to the final exam and report screens.
     */
    private val lessonNum: Int by lazy {
        intent.getIntExtra("lessonNum", 0)
    }

    /**
     * 0, the default, means normal lesson mode; any value above 0 selects review mode, which the
     * checks in this class test with > 0.
     */
    internal val spellPapQuestionId: Int by lazy {
        intent.getIntExtra("spellPapQuestionId", 0)
    }

    /**
     * Finds the position of the question matching spellPapQuestionId inside the spellTestList of
     * the pass chosen by passNo. It falls back to 0 when nothing matches, so the first test of
     * that pass is used.
     */
    private fun findSpellTestIndex(): Int {

        val list = phonicsDataList[passNo() - 1].spellTestList

        for (i in list.indices) {
            if (spellPapQuestionId == list[i].papQuestionId) {
                return i
            }
        }
        return 0

    }

    /**
     * Returns the 1-based number of the first PhonicsData item whose spellTestList holds
     * spellPapQuestionId, scanning items in order, or 1 when none matches. For example, a match in
     * the third item returns 3.
     */
    private fun passNo(): Int {
        for ((i, item) in phonicsDataList.withIndex()) {
            item.spellTestList.forEach {
                if (spellPapQuestionId == it.papQuestionId) {
                    return i + 1
                }
            }
        }
        return 1
    }

    /**
     * One value per pager page; the order START, VIDEO, then the TEST pages repeats for every
     * phonics item.
     */
    enum class Step {
        START,
        VIDEO,
        TEST,
    }

    /**
     * Runs parallel to the pager: stepList[i] decides which fragment page i shows, and its size is
     * the adapter's page count. It is filled only in onDataLoaded or setupProgress.
     */
    private val stepList = arrayListOf<Step>()

    /**
     * Index of the current step, which also equals the number of steps already passed; it is
     * restored from the saved phonics score and written back to it.
     */
    internal var clearanceNum: Int = 0

    /**
     * Must be assigned before onDataLoaded or any adapter call, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var phonicsDataList: ArrayList<PhonicsData>

    /**
     * Held so that a retry can dispose the previous request before starting a new one.
     */
    private var dataSubscriber: ApiSubscriber<ArrayList<PhonicsData>>? = null

    private val scroller: FixedSpeedScroller by lazy {
        // The curve gives 0 at t = 0 and reaches 1 near t ≈ 0.56, where the cosine argument is
        // −1.5π.
        FixedSpeedScroller(this, Interpolator {
            Math.cos(-0.9 * Math.PI * it - Math.PI)
                .toFloat() + 1
        })
    }

    /**
     * Runs from 1 to 0; like the other welcome animators, it is created on first access and only
     * gets its duration and listeners in setupExitAnimators.
     */
    internal val welcomeBgExitAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0f)
    }

    internal val welcomeTopCloudEnterAnim: ValueAnimator by lazy {
        SlideOutDistanceAnimatorProvider(this).invoke()
    }

    internal val welcomeTopCloudExitAnim: ValueAnimator by lazy {
        SlideInDistanceAnimatorProvider(this).invoke()
    }

    internal val welcomeBottomStartCloudEnterAnim: ValueAnimator by lazy {
        SlideOutRangeAnimatorProvider(this).invoke()
    }

    internal val welcomeBottomStartCloudExitAnim: ValueAnimator by lazy {
        SlideInRangeAnimatorProvider(this).invoke()
    }

    internal val welcomeBottomEndCloudEnterAnim: ValueAnimator by lazy {
        SlideOutRangeAnimatorProvider(this).invoke()
    }

    internal val welcomeBottomEndCloudExitAnim: ValueAnimator by lazy {
        SlideInRangeAnimatorProvider(this).invoke()
    }

    internal val welcomeMonsterEnterAnim: ValueAnimator by lazy {
        SlideOutDistanceAnimatorProvider(this).invoke()
    }

    internal val welcomeMonsterExitAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0f)
    }

    internal val phonicsWelcomeTipsEnterAnim: ValueAnimator by lazy {
        FadeInAnimatorProvider.invoke()
    }

    internal val phonicsWelcomeTipsExitAnim: ValueAnimator by lazy {
        FadeOutAnimatorProvider.invoke()

    }

    /**
     * Integer offset from -10 to 10, which showGuideView bounces back and forth until it is
     * cancelled.
     */
    private val guideAnim: ValueAnimator by lazy {
        ValueAnimator.ofInt(-10, 10)
    }

    /**
     * The most recent exit dialog, kept so that a second back press can dismiss it and onDestroy
     * can close it.
     */
    private var backDialog: KDialog? = null

    companion object {
        @JvmStatic
        fun start(
                context: Context,
                assignmentId: String,
                lessonId: String,
                lessonNum: Int,
                spellPapQuestionId: Int = 0
        ) {
            // Opens this screen for any review request or while phonics is unfinished. Otherwise
            // it goes straight to the report if the final exam is done, or else to the final exam,
            // without creating this activity.
            if (0 != spellPapQuestionId || !AssignmentPrefs.isPhonicsFinished(context, assignmentId)) {
                context.startActivity(
                        Intent(context, PhonicsActivity::class.java)
                                .putExtra("assignmentId", assignmentId)
                                .putExtra("lessonId", lessonId)
                                .putExtra("lessonNum", lessonNum)
                                .putExtra("spellPapQuestionId", spellPapQuestionId)
                )
            } else {
                if (AssignmentPrefs.isFinalExamFinished(context, assignmentId)) {
                    WordPhonicsReportWebActivity.start(context, assignmentId, lessonId, lessonNum, 59, 2)
                } else {
                    FinalExamActivity.start(context, assignmentId, lessonId, lessonNum, 2)
                }
            }
        }
    }

    /**
     * Left empty; loading starts from initializeViews instead.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleBarLayout.leftImageView.setImageResource(R.drawable.phonic_back_icon)
    }

    override fun initializeViews() {
        val decorView = window.decorView
        // Replaces all system UI flags with fullscreen only, which hides the status bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        mTopStudyIcon.setBackgroundResource(if (spellPapQuestionId > 0) R.drawable.word_study_check_report_logo else R.drawable.word_study_icon)
        // With reverseDrawingOrder set to true, lower-index pages are drawn above higher ones, so
        // with SlideTransformer the next page stays still underneath while the current one slides
        // away.
        mViewPager.setPageTransformer(true, SlideTransformer())
        // Swap in a scroller with a fixed page-switch speed
        try {
            // Uses reflection on the private mScroller field; if this fails, the exception is
            // swallowed and the pager keeps its default scroller.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(mViewPager, scroller)
        } catch (e: Exception) {
        }
        // The loading state is shown before the request, so the layout has content until data or
        // an error arrives.
        showGifTips()
        loadPhonicsData()
    }

    override fun setViewListeners() {
        mTitleBarLayout.leftImageView.setOnClickListener(clickListener)
        mNextBtn.setOnClickListener(clickListener)
        // System back is routed to handleBackClick, so review mode finishes at once and normal
        // mode toggles the exit dialog.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackClick()
            }
        })
    }

    private fun loadPhonicsData() {
        // Disposes any earlier request first, so a retry from the error view does not leave two
        // requests in flight.
        ApiClient.dispose(dataSubscriber)
        val observable = ApiClient.getInstance().appService.feed.getSpellList(assignmentId ?: "")
        val subscriber = PhonicsDataCallback(this)
        ApiClient.subscribe(observable, subscriber)
        dataSubscriber = subscriber
        addRetrofitSubscriber(subscriber)
    }

    private fun goToNextPage() {
        mViewPager.setCurrentItem(mViewPager.currentItem + 1, true)
    }

    /**
     * The literal 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
     * the visible page's fragment is resumed; the lint suppression covers passing it as a raw int.
     */
    @SuppressLint("WrongConstant")
    inner class PhonicsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

        /**
         * Builds the fragment for a page from its step type: START gets the 1-based pass number
         * and the pass count, and VIDEO gets that pass's video URL and spell name. The last
         * argument of each test fragment is true when the page is at or past the final step of the
         * whole lesson.
         */
        override fun getItem(position: Int): CommonFragment {
            return when (stepList[position]) {
                Step.START -> PhonicsStartFragment.newInstance(getPagerPosition(position) + 1, phonicsDataList.size)
                Step.VIDEO -> ExplanationFragment.newInstance(phonicsDataList[getPagerPosition(position)].videoUrl,
                        phonicsDataList[getPagerPosition(position)].spellName, lessonId)
                Step.TEST -> {
                    // Review mode has a single TEST page, so the pass and test index come from
                    // spellPapQuestionId rather than from the page position.
                    if (spellPapQuestionId > 0) {
                        PhonicsPronunceTestFragment.createInstance(phonicsDataList[passNo() - 1], assignmentId,
                                findSpellTestIndex(), lessonId, position + 1 >= totalStepCount())
                    } else {
                        PhonicsPronunceTestFragment.createInstance(phonicsDataList[getPagerPosition(position)],
                                assignmentId, getPageTestIndex(position), lessonId, position + 1 >= totalStepCount())
                    }
                }
            }
        }

        override fun getCount(): Int {
            return stepList.size
        }

    }

    /**
     * Sums the step counts of all items; in normal mode this equals stepList.size. For example,
     * items with 2 and 3 spell tests give 4 + 5 = 9.
     */
    private fun totalStepCount(): Int {
        var count = 0
        for (phonicsData in phonicsDataList) {
            count += getStepCount(phonicsData)
        }
        return count
    }

    // One start page and one video page, then one page per spell test
    private fun getStepCount(phonicsData: PhonicsData): Int {
        return phonicsData.spellTestList.size + 2
    }

    // Index of the phonics item that the given page belongs to
    private fun getPagerPosition(clearanceNum: Int): Int {
        var count = 0
        for (i in 0 until phonicsDataList.size) {
            count += getStepCount(phonicsDataList[i])
            // The parameter shadows the field and the field terms cancel, so the test is page + 1
            // <= running step total. With step counts 4 and 5, page 5 fails 6 <= 4 but passes 6 <=
            // 9, giving item 1; a page past the end returns 0.
            if (this.clearanceNum + 1 + (clearanceNum - this.clearanceNum) <= count) {
                return i
            }
        }
        return 0
    }

    // Index of the spell test within its phonics item for the given page
    private fun getPageTestIndex(clearanceNum: Int): Int {
        var count = 0
        for (i in 0 until phonicsDataList.size) {
            count += getStepCount(phonicsDataList[i])
            if (this.clearanceNum + 1 + (clearanceNum - this.clearanceNum) <= count) {
                // Uses the same page test as getPagerPosition, and the result reduces to size −
                // (count − page), clamped to 0..size−1. With running counts 4 and 9 and 3 tests in
                // the second item, page 6 gives 0, page 8 gives 2, and its START page 4 gives −2,
                // clamped to 0.
                return min(phonicsDataList[i].spellTestList.size - 1,
                        max(0, phonicsDataList[i].spellTestList.size - (count - this.clearanceNum -
                                (clearanceNum - this.clearanceNum))))
            }
        }
        return 0
    }

    internal fun onDataLoaded() {
        // In review mode there is one TEST page, the adapter is attached immediately, and the
        // loading layout is hidden without the welcome animation.
        if (spellPapQuestionId > 0) {
            setupProgress()
            showContent()
            mViewPager.adapter = PhonicsPagerAdapter(supportFragmentManager)
            mLoadingDataLayout.visibility = View.GONE
        } else {
            clearanceNum = AssignmentPrefs.getPhonicsScore(this, assignmentId)
            // Rebuilds stepList in the same START, VIDEO, TEST order that getStepCount assumes;
            // page indices and clearanceNum both depend on this order.
            for (item in phonicsDataList) {
                stepList.add(Step.START)
                stepList.add(Step.VIDEO)
                repeat(item.spellTestList.size) { stepList.add(Step.TEST) }
            }
            // If all steps are already passed or the finished flag is set, the flag is written
            // again and this screen hands over to the report or the final exam, then closes.
            if (clearanceNum >= stepList.size || AssignmentPrefs.isPhonicsFinished(this, assignmentId)) {
                AssignmentPrefs.markPhonicsFinished(this, assignmentId)
                if (AssignmentPrefs.isFinalExamFinished(this, assignmentId)) {
                    startReport()
                } else {
                    startFinalExam()
                }
            } else {
                // The pass label shows the 1-based item containing the resume step, out of the
                // total number of items.
                mPassNoTv.text = getString(R.string.phonics_pass_num, getPagerPosition(clearanceNum) + 1, phonicsDataList.size)
                // Sets the next button for the step being resumed: hidden on START, video styling
                // on VIDEO, and on TEST the gradient style only for the very last step. toNext
                // repeats the same choice.
                stepList[clearanceNum].let {
                    when (it) {
                        Step.START -> hideNextBtn()
                        Step.VIDEO -> {
                            showNextBtn()
                            mNextBtn.setBackgroundResource(R.drawable.phonic_video_go_on_btn_bg)
                        }
                        Step.TEST -> {
                            showNextBtn()
                            mNextBtn.setBackgroundResource(if (clearanceNum == stepList.size - 1) R.drawable.phonic_gradient_go_on_btn_bg else R.drawable.phonic_test_go_on_btn_bg)
                        }
                    }
                }
                showContent()
                startEnterAnimations()
            }
        }

    }

    /**
     * Review setup adds a single TEST entry so the adapter has exactly one page, and the pass
     * label uses the pass found by passNo.
     */
    private fun setupProgress() {
        stepList.add(Step.TEST)

        mPassNoTv.text = getString(R.string.phonics_pass_num, passNo(), phonicsDataList.size)
    }

    /**
     * Listeners and durations must be attached before any animator starts. Exit animators are
     * configured here too, and each call adds another set of listeners to every animator.
     */
    private fun startEnterAnimations() {
        setupEnterAnimators()
        setupExitAnimators()

        // The three clouds are started together, but their start delays of 0, 50 and 100 ms
        // stagger them. The monster and tips enter animators are only configured here, not
        // started.
        welcomeBottomEndCloudEnterAnim.start()
        welcomeBottomStartCloudEnterAnim.start()
        welcomeTopCloudEnterAnim.start()
    }

    private fun setupEnterAnimators() {
        welcomeTopCloudEnterAnim.apply {
            // The top cloud finishes last of the three (100 ms delay plus 400 ms, against 450 and
            // 400), and it carries WelcomeEndAnimatorListener.
            addUpdateListener(TopCloudBgUpdateListener(this@PhonicsActivity))
            duration = 400
            startDelay = 100
            addListener(WelcomeEndAnimatorListener(this@PhonicsActivity))
        }

        welcomeBottomStartCloudEnterAnim.apply {
            addUpdateListener(BottomStartCloudBgUpdateListener(this@PhonicsActivity))
            duration = 400
            startDelay = 50
        }
        welcomeBottomEndCloudEnterAnim.apply {
            addUpdateListener(BottomEndCloudBgUpdateListener(this@PhonicsActivity))
            duration = 400
        }
        welcomeMonsterEnterAnim.apply {
            addUpdateListener(MonsterTranslationUpdateListener(this@PhonicsActivity))
            duration = 300
            addListener(MonsterEnterAnimatorListener(this@PhonicsActivity))
        }

        phonicsWelcomeTipsEnterAnim.apply {
            addUpdateListener(TipsUpdateListener(this@PhonicsActivity))
            duration = 300
            addListener(WelcomeExitAnimatorListener(this@PhonicsActivity))
        }
    }

    private fun setupExitAnimators() {
        // Drives LoadingDataUpdateListener from 1 to 0 over 500 ms, the longest of the exit
        // durations.
        welcomeBgExitAnim.apply {
            addUpdateListener(LoadingDataUpdateListener(this@PhonicsActivity))
            duration = 500
            addListener(ViewPagerAnimatorListener(this@PhonicsActivity))
        }

        welcomeTopCloudExitAnim.apply {
            addUpdateListener(TopCloudBgTranslationListener(this@PhonicsActivity))
            duration = 400
        }
        welcomeBottomStartCloudExitAnim.apply {
            addUpdateListener(BottomStartCloudUpdateListener(this@PhonicsActivity))
            duration = 400
        }
        welcomeBottomEndCloudExitAnim.apply {
            addUpdateListener(BottomEndCloudUpdateListener(this@PhonicsActivity))
            duration = 400
        }
        welcomeMonsterExitAnim.apply {
            addUpdateListener(MonsterAlphaUpdateListener(this@PhonicsActivity))
            duration = 150
        }
        phonicsWelcomeTipsExitAnim.apply {
            addUpdateListener(WelcomeTipsAlphaUpdater(this@PhonicsActivity))
            duration = 150
        }
    }

    private fun startFinalExam() {
        FinalExamActivity.start(this@PhonicsActivity, assignmentId, lessonId, lessonNum, 2)
        // Finishing removes this screen from the back stack, so pressing back from the exam does
        // not return here.
        finish()
    }

    private fun startReport() {
        WordPhonicsReportWebActivity.start(this, assignmentId, lessonId, lessonNum, 59, 2)
        finish()
    }

    private fun showGifTips() {
        // Loading state: the loading layout is shown with the gif, while the welcome content and
        // error tips are hidden.
        mLoadingDataLayout.visibility = View.VISIBLE
        mWelcomeRootLayout.visibility = View.GONE
        mCommonTipsView.visibility = View.GONE
        mGifTipsView.showGif(R.drawable.loading_content, "")
    }

    internal fun showErrorTips() {
        // Error state replaces the gif with a retry prompt whose button runs loadPhonicsData
        // again.
        mLoadingDataLayout.visibility = View.VISIBLE
        mWelcomeRootLayout.visibility = View.GONE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(R.drawable.common_error_tips, getString(R.string.loading_data_failed), getString(R.string.click_to_retry))
        mCommonTipsView.buttonTextView.setOnClickListener { loadPhonicsData() }
    }

    private fun showContent() {
        // Content state keeps the loading layout visible but swaps its tips for the welcome
        // layout.
        mLoadingDataLayout.visibility = View.VISIBLE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mWelcomeRootLayout.visibility = View.VISIBLE
    }

    private val clickListener: TitleBarClickListener = TitleBarClickListener(this)

    private inner class SlideTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // For pages right of the current one (position > 0), the translation cancels the
            // pager's own horizontal offset, so the page stays fixed; pages at or left of centre
            // move normally. For example, position 0.5 gives translationX = −width/2.
            if (position > 0) {
                page.translationX = -1 * page.width * position
            }
        }
    }

    fun handleBackClick() {

        // Review mode exits immediately. Otherwise, a press while the dialog is showing dismisses
        // it, and any other press builds and shows a new dialog.
        if (spellPapQuestionId > 0) {
            finish()
        } else {
            if (backDialog != null) {
                if (backDialog?.isShowing == false) {
                    showBackDialog()
                } else {
                    backDialog?.dismiss()
                }
            } else {
                showBackDialog()
            }
        }
    }

    private fun showBackDialog() {
        val builder = KDialog.Builder(this)
        builder.setTitle(R.string.common_title_dialog_default)
        builder.setMessage(R.string.phonics_back_message)
        builder.setNegativeButton(R.string.phonics_back_cancel)
        builder.setPositiveButton(R.string.phonics_back_ok)
        // Only the negative button (确定退出) finishes the activity; 继续学习 and back keep it.
        builder.setCallback(object : KDialog.DialogCallback() {
            override fun onNegative(dialog: DialogInterface) {
                finish()
            }
        })
        val dialog = builder.getDialog()
        dialog.show()
        dialog.setPositiveTextColor(Color.parseColor("#8F70FE"))
        dialog.setNegativeTextColor(Color.parseColor("#5A5A5A"))
        // Stored so that handleBackClick and onDestroy can reach this dialog.
        backDialog = dialog
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so that no window is left attached to the
        // destroyed activity.
        if (backDialog?.isShowing == true) {
            backDialog?.dismiss()
        }
        // Stops the animators so their update listeners no longer touch this activity's views. Any
        // lazy animator not yet used is created here just to be checked.
        cancelAllAnimators()
        super.onDestroy()
    }

    private fun cancelAllAnimators() {
        cancelAnimator(guideAnim)
        cancelAnimator(welcomeBgExitAnim)
        cancelAnimator(welcomeTopCloudEnterAnim)
        cancelAnimator(welcomeTopCloudExitAnim)
        cancelAnimator(welcomeBottomStartCloudEnterAnim)
        cancelAnimator(welcomeBottomStartCloudExitAnim)
        cancelAnimator(welcomeBottomEndCloudEnterAnim)
        cancelAnimator(welcomeBottomEndCloudExitAnim)
        cancelAnimator(welcomeMonsterEnterAnim)
        cancelAnimator(welcomeMonsterExitAnim)
        cancelAnimator(phonicsWelcomeTipsEnterAnim)
        cancelAnimator(phonicsWelcomeTipsExitAnim)
    }

    private fun cancelAnimator(animator: Animator) {
        // isStarted also covers an animator still waiting out its start delay, which isRunning
        // misses. Listeners are removed first because cancel() fires onAnimationCancel and
        // onAnimationEnd.
        if (animator.isRunning || animator.isStarted) {
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phonics
    }

    override fun getLogTag(): String {
        return "PhonicsActivity"
    }

    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    override fun shouldUseInsetsListener(): Boolean {
        return true
    }

    fun hideOtherView() {
        mTitleBarLayout.visibility = View.GONE
        mBottomBgJoystickIv.visibility = View.GONE
    }

    fun showOtherView() {
        mTitleBarLayout.visibility = View.VISIBLE
        mBottomBgJoystickIv.visibility = View.VISIBLE
    }

    fun hideNextBtn() {
        mNextBtn.visibility = View.GONE
    }

    fun showNextBtn() {
        // In review mode the next button never appears.
        if (spellPapQuestionId > 0) return
        mNextBtn.visibility = View.VISIBLE
    }

    /**
     * Returns the button itself, so callers can change it directly.
     */
    fun getNextBtn(): View {
        return mNextBtn
    }

    fun toNext() {
        // instantiateItem returns the fragment already held for the current page; a test page
        // whose readArguments() is false blocks the advance.
        val currentPage = mViewPager.adapter?.instantiateItem(mViewPager, mViewPager.currentItem)
        if (currentPage is CommonPronunceTestFragment && !currentPage.readArguments()) {
            return
        }
        hideGuideView()
        // Progress is saved before the page changes, so reopening resumes at the new step. With 9
        // steps, clearanceNum 8 becomes 9 and ends the lesson.
        clearanceNum++
        AssignmentPrefs.setPhonicsScore(this, assignmentId, clearanceNum)
        if (clearanceNum >= stepList.size) {
            AssignmentPrefs.markPhonicsFinished(this, assignmentId)
            // Unlike onDataLoaded, reaching the end of the steps here always leads to the final
            // exam, never to the report.
            startFinalExam()
        } else {
            mPassNoTv.text = getString(R.string.phonics_pass_num, getPagerPosition(clearanceNum) + 1, phonicsDataList.size)
            stepList[clearanceNum].let {
                when (it) {
                    Step.START -> hideNextBtn()
                    Step.VIDEO -> {
                        showNextBtn()
                        mNextBtn.setBackgroundResource(R.drawable.phonic_video_go_on_btn_bg)
                    }
                    Step.TEST -> {
                        showNextBtn()
                        mNextBtn.setBackgroundResource(if (clearanceNum == stepList.size - 1) R.drawable.phonic_gradient_go_on_btn_bg else R.drawable.phonic_test_go_on_btn_bg)
                    }
                }
            }
            goToNextPage()
        }
    }

    fun showGuideView() {
        // The guide appears only until the pref flag is set, which happens the first time it
        // plays; the offset then bounces between -10 and 10, taking 350 ms each way.
        if (AssignmentPrefs.isPhonicsGuideShown(this)) {
            mGuideIv.visibility = View.GONE
        } else {
            mGuideIv.visibility = View.VISIBLE
            cancelAnimator(guideAnim)
            guideAnim.apply {
                addUpdateListener(GuideTranslateListener(this@PhonicsActivity))
                duration = 350
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }.start()
            AssignmentPrefs.markPhonicsGuideShown(this)
        }
    }

    private fun hideGuideView() {
        // Stops the infinite bounce before hiding the guide, so the animator does not keep running
        // on a view that is gone.
        cancelAnimator(guideAnim)
        mGuideIv.visibility = View.GONE
    }
}
