/*
 * Runs a final exam as a row of question pages in a ViewPager, and keeps each assignment's
 * progress in AssignmentPrefs. On start, initializeViews shows a loading animation and calls
 * fetchData. fetchData requests the question template only when QuestionTemplateCache has none;
 * otherwise it goes straight to loadFinalExamData for the question list. onSubmitClick then picks
 * the screen: a welcome "ready, go" animation when nothing is cleared, the pager at the saved
 * question when partway through, or the report when all are cleared. When papQuestionId is
 * positive, the activity opens at that question, keeps the next button hidden and closes on back
 * without a dialog.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import com.synolor.common.config.ApiUrls
import com.synolor.common.network.ApiClient
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.assignment.AssignmentPrefs
import com.synolor.common.util.KDialog
import com.synolor.common.util.ToastUtils
import com.synolor.framework.util.KeyboardHeightObserver
import com.synolor.framework.util.KeyboardUtils
import com.synolor.framework.util.ScreenUtil
import com.synolor.framework.util.ViewAnimUtils
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.english.WordPhonicsReportWebActivity
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost
import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback
import com.syvatro.live.personalmenu.QuestionTemplateCache
import kotlinx.android.synthetic.main.activity_final_exam.*
import java.lang.ref.WeakReference

/**
 * Implements InputLayoutHost through showInputLayout and hideInputLayout, which share one
 * text-input panel, one keyboard observer and one pending callback at a time.
 */
class FinalExamActivity : CommonActivity(), InputLayoutHost {

    /**
     * Extras are read on first access, not at construction; a missing assignmentId stays null, and
     * loadFinalExamData sends it as an empty string.
     */
    private val mAssignmentId by lazy {
        intent.getStringExtra("assignmentId")
    }
    private val mLessonId by lazy {
        intent.getStringExtra("lessonId")
    }
    private val mLessonNum by lazy {
        intent.getIntExtra("lessonNum", 0)
    }

    /**
     * 1：单词闯关，其他：字母关
     */
    internal val mPageFrom by lazy {
        intent.getIntExtra("pageFrom", 1)
    }

    /**
     * Defaults to 0; any value above 0 changes the back button, the top icon, onSubmitClick and
     * showNextBtn.
     */
    private val mPapQuestionId by lazy {
        intent.getIntExtra("papQuestionId", 0)
    }

    /**
     * lateinit, so anything that reads it before it is assigned (setupViewPager, onSubmitClick,
     * toNext, the pager adapter) throws UninitializedPropertyAccessException.
     */
    internal lateinit var mFinalExamDataList: ArrayList<WordPassData.RelativeQuestion>
    /**
     * Count of questions cleared. In the normal flow it is also the current page index, because
     * onSubmitClick opens the pager at it and toNext advances both together.
     */
    internal var mFinalExamClearanceNum = 0

    /**
     * At most one observer is alive: showInputLayout replaces it, and hideInputLayout and
     * onDestroy detach it and set it to null.
     */
    private var keyboardPopup: KeyboardHeightObserver? = null
    private var assignmentSubscriber: ApiSubscriber<ArrayList<WordPassData.RelativeQuestion>>? = null

    /**
     * Screen width is read once, on first access. Left panels slide in from minus the width to 0
     * and right panels from plus the width, and each exit animator reverses its enter.
     */
    private val mPhonicsTopLeftEnterAnim by lazy {
        ValueAnimator.ofFloat(-ScreenUtil.getScreenWidth(this).toFloat(), 0f)
    }
    private val mPhonicsTopLeftExitAnim by lazy {
        ValueAnimator.ofFloat(0f, -ScreenUtil.getScreenWidth(this).toFloat())
    }
    private val mPhonicsTopRightEnterAnim by lazy {
        ValueAnimator.ofFloat(ScreenUtil.getScreenWidth(this).toFloat(), 0f)
    }
    private val mPhonicsTopRightExitAnim by lazy {
        ValueAnimator.ofFloat(0f, ScreenUtil.getScreenWidth(this).toFloat())
    }
    private val mPhonicsBottomLeftEnterAnim by lazy {
        ValueAnimator.ofFloat(-ScreenUtil.getScreenWidth(this).toFloat(), 0f)
    }
    private val mPhonicsBottomLeftExitAnim by lazy {
        ValueAnimator.ofFloat(0f, -ScreenUtil.getScreenWidth(this).toFloat())
    }
    private val mPhonicsBottomRightEnterAnim by lazy {
        ValueAnimator.ofFloat(ScreenUtil.getScreenWidth(this).toFloat(), 0f)
    }
    private val mPhonicsBottomRightExitAnim by lazy {
        ValueAnimator.ofFloat(0f, ScreenUtil.getScreenWidth(this).toFloat())
    }
    /**
     * These run over 0 to 1 or 1 to 0; the updaters attached in the init methods turn the fraction
     * into view changes.
     */
    private val mPhonicsMonsterEnterAnim by lazy { ValueAnimator.ofFloat(0f, 1f) }
    private val mPhonicsMonsterExitAnim by lazy { ValueAnimator.ofFloat(1f, 0f) }
    private val mWordMonsterEnterAnim by lazy { ValueAnimator.ofFloat(0f, 1f) }
    private val mWordMonsterExitAnim by lazy { ValueAnimator.ofFloat(1f, 0f) }
    private val mReadyEnterAnim by lazy { ValueAnimator.ofFloat(0f, 1f) }
    private val mGoEnterAnim by lazy { ValueAnimator.ofFloat(0f, 1f) }
    private val mGoExitAnim by lazy { ValueAnimator.ofFloat(1f, 0f) }

    /**
     * Released in onDestroy together with the animators and keyboard observer.
     */
    internal var mReadyGoMediaPlayerProxy: MediaPlayerProxy? = null

    /**
     * Kept so that a second back press dismisses the showing dialog instead of stacking another.
     */
    private var backDialog: KDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleBarLayout.leftImageView.setImageResource(R.drawable.phonic_back_icon)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_final_exam
    }

    override fun getLogTag(): String {
        return "FinalExamActivity"
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    fun isLandscape(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setViewListeners() {
        mTitleBarLayout.leftImageView.setOnClickListener(clickListener)
        mNextBtn.setOnClickListener(clickListener)
        // The callback is created enabled, so every system back press goes to handleBackClick
        // rather than finishing the activity by default.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                handleBackClick()
            }
        })
    }

    fun handleBackClick() {
        // With a positive papQuestionId back closes at once; otherwise it toggles the dialog,
        // dismissing it if showing and building a new one if not.
        if (mPapQuestionId > 0) {
            finish()
            return
        }else {
            if (backDialog != null) {
                if (backDialog!!.isShowing) {
                    backDialog!!.dismiss()
                } else {
                    showBackDialog()
                }
            } else {
                showBackDialog()
            }
        }
    }

    override fun initializeViews() {
        // Lets content lay out behind the status bar, matching isFullScreen.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mTopTestIcon.setBackgroundResource(if (mPapQuestionId > 0) R.drawable.final_exam_top_check_report_icon else R.drawable.final_exam_top_test_icon)
        // pageFrom 1 picks the word backgrounds; any other value picks the phonics ones.
        if (mPageFrom == 1) {
            mSuccessLayout.setBackgroundResource(R.drawable.final_exam_bg_word)
            mBookBg.setBackgroundResource(R.drawable.final_exam_book_bg_word)
        } else {
            mSuccessLayout.setBackgroundResource(R.drawable.final_exam_bg_phonics)
            mBookBg.setBackgroundResource(R.drawable.final_exam_book_bg_phonics)
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
        // The loading view is up before fetchData starts its request, and the input panel
        // listeners are attached before any page can open it.
        setupInputListeners()
        showGifTips()
        fetchData()
    }

    /**
     * True only once the list holds at least one question.
     */
    override fun isDataLoaded(): Boolean = !mFinalExamDataList.isNullOrEmpty()

    /**
     * Each init method must run before its start calls, because it sets the durations and delays;
     * without it each animator would run at its default length with no delay. Every animator is
     * started at once and startDelay staggers them. Word timeline: monster 0-130 ms, ready
     * 170-1000, go 1160-1220, monster fade 2100-2160, go fade 2120-2180. Phonics also slides four
     * panels in over 0-1000 ms and out over 2300-3000 ms.
     */
    private fun startAnimations() {
        initReadyGoAnimators()
        if (mPageFrom == 1) {
            initWordMonsterAnimators()
            mWordWelcomeLayout.visibility = View.VISIBLE
            mPhonicsWelcomeLayout.visibility = View.GONE
            mWordMonsterEnterAnim.start()
            mReadyEnterAnim.start()
            mGoEnterAnim.start()
            mWordMonsterExitAnim.start()
            mGoExitAnim.start()
        } else {
            initPhonicsAnimators()
            mWordWelcomeLayout.visibility = View.GONE
            mPhonicsWelcomeLayout.visibility = View.VISIBLE
            // 启动所有动画
            mPhonicsTopLeftEnterAnim.start()
            mPhonicsTopRightEnterAnim.start()
            mPhonicsBottomLeftEnterAnim.start()
            mPhonicsBottomRightEnterAnim.start()
            mPhonicsMonsterEnterAnim.start()
            mReadyEnterAnim.start()
            mGoEnterAnim.start()
            mPhonicsMonsterExitAnim.start()
            mGoExitAnim.start()
            mPhonicsTopLeftExitAnim.start()
            mPhonicsTopRightExitAnim.start()
            mPhonicsBottomLeftExitAnim.start()
            mPhonicsBottomRightExitAnim.start()
        }
    }

    /**
     * Each of the four panels gets its own updater, and all four slide in over the same 1000 ms
     * from time 0.
     */
    private fun initPhonicsAnimators() {
        mPhonicsTopLeftEnterAnim.let {
            it.addUpdateListener(PhonicsTopLeftUpdater(this))
            it.duration = 1000
        }

        mPhonicsTopRightEnterAnim.let {
            it.addUpdateListener(PhonicsTopRightUpdater(this))
            it.duration = 1000
        }

        mPhonicsBottomLeftEnterAnim.let {
            it.addUpdateListener(PhonicsBottomLeftUpdater(this))
            it.duration = 1000
        }

        mPhonicsBottomRightEnterAnim.let {
            it.addUpdateListener(PhonicsBottomRightUpdater(this))
            it.duration = 1000
        }

        // 独立的monster缩放动画
        mPhonicsMonsterEnterAnim.let {
            it.addUpdateListener(PhonicsMonsterScaleUpdater(this))
            it.duration = 130
        }

        // Starts at 2100 ms, just before the go fade at 2120 ms; the hide listener runs when its
        // 60 ms ends.
        mPhonicsMonsterExitAnim.let {
            it.addUpdateListener(PhonicsMonsterAlphaUpdater(this))
            it.addListener(PhonicsMonsterHideListener(this))
            it.duration = 60
            it.startDelay = 2100
        }

        mPhonicsTopLeftExitAnim.let {
            it.addUpdateListener(PhonicsTopLeftDropUpdater(this))
            it.duration = 700
            it.startDelay = 2300
        }

        mPhonicsTopRightExitAnim.let {
            it.addUpdateListener(
                PhonicsTopRightDropUpdater(
                    this
                )
            )
            it.duration = 700
            it.startDelay = 2300
        }

        mPhonicsBottomLeftExitAnim.let {
            it.addUpdateListener(PhonicsBottomLeftListener(this))
            it.duration = 700
            it.startDelay = 2300
        }

        // Only this exit carries ExamStartListener. With the same 2300 ms delay and 700 ms
        // duration as the other three exits, it ends with them at 3000 ms.
        mPhonicsBottomRightExitAnim.let {
            it.addUpdateListener(
                PhonicsBottomRightListener(
                    this
                )
            )
            it.addListener(ExamStartListener(this))
            it.duration = 700
            it.startDelay = 2300
        }
    }

    /**
     * Same monster timing as the phonics branch: scale over 130 ms from 0, fade over 60 ms from
     * 2100 ms.
     */
    private fun initWordMonsterAnimators() {
        mWordMonsterEnterAnim.let {
            it.addUpdateListener(WordMonsterScaleUpdater(this))
            it.duration = 130
        }

        mWordMonsterExitAnim.let {
            it.addUpdateListener(WordMonsterAlphaUpdater(this))
            it.addListener(WordMonsterHideListener(this))
            it.duration = 60
            it.startDelay = 2100
        }
    }

    /**
     * Shared by both pageFrom branches. The go exit ends at 2180 ms and carries
     * SuccessTransitionListener; in the phonics branch that is before the panel exits, which
     * finish at 3000 ms.
     */
    private fun initReadyGoAnimators() {
        mReadyEnterAnim.let {
            it.addUpdateListener(ReadyViewScaleUpdater(this))
            it.addListener(ReadyStartListener(this))
            it.duration = 830
            it.startDelay = 170
        }

        mGoEnterAnim.let {
            it.addUpdateListener(GoViewScaleUpdater(this))
            it.addListener(ReadyGoAnimatorListener(this))
            it.duration = 60
            it.startDelay = 1160
        }

        mGoExitAnim.let {
            it.addUpdateListener(GoViewAlphaUpdater(this))
            it.addListener(SuccessTransitionListener(this))
            it.duration = 60
            it.startDelay = 2120
        }
    }

    /**
     * Set once here; showInputLayout only swaps the text, watcher and callback each time the panel
     * opens.
     */
    private fun setupInputListeners() {
        mInputTouchView.setOnTouchListener(InputLayoutTouchListener(this))
        mInputSureBtn.setOnClickListener(InputLayoutCloseClickListener(this))
        mInputEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(this))
    }

    /**
     * A cached template skips the network request. Otherwise the template is fetched from the
     * resource base URL, and the subscriber is registered with the base activity through
     * addRetrofitSubscriber.
     */
    internal fun fetchData() {
        val templateInfo = QuestionTemplateCache.getQuestionTemplate(applicationContext)
        if (null == templateInfo) {
            val api = KRetrofit.getInstance()
            val observable = api.customHttpService.createCustomUrlApi(ApiUrls.getResourceBaseUrl()).getQuestionTemplate(ApiUrls.getTemplateFileName())
            val callback = QuestionTemplateCallback(this)
            ApiClient.subscribe(observable, callback)
            addRetrofitSubscriber(callback)
        } else {
            loadFinalExamData()
        }
    }

    /**
     * Opens the pager at the question whose papQuestionId matches, or at the first question when
     * none does. The next button is parked off to the side and cannot be clicked.
     */
    private fun setupViewPager() {
        mViewPager.adapter = FinalExamPagerAdapter(supportFragmentManager)
        mViewPager.currentItem = findCurrentIndex()
        mPassNoTv.text = getString(R.string.tt_word_pass_no_text, findCurrentIndex() + 1, mFinalExamDataList.size)
        mNextBtn.visibility = View.INVISIBLE
        // Parking offset is 10 dp plus 18.3% of the screen width. On a 1920 px wide screen that is
        // about 351 px plus 10 dp; showNextBtn slides the button from wherever it is back to 0.
        mNextBtn.translationX = ScreenUtil.dip2px(this, 10f) + ScreenUtil.getScreenWidth(this) * 0.183f
        mNextBtn.isClickable = false
    }

    internal fun onSubmitClick() {
        // With a positive papQuestionId no progress is read or checked, and the pager opens
        // straight at the requested question.
        if (mPapQuestionId > 0) {
            setupViewPager()
            hideAllTips()
            mTopTestIcon.visibility = View.VISIBLE
            mWelcomeRootLayout.visibility = View.GONE
            mSuccessLayout.visibility = View.VISIBLE
        } else {
            // The saved score is the count of cleared questions. With 10 questions and 4 saved,
            // the label shows question 5 of 10 and the pager opens at index 4. With 10 saved, or
            // the finished flag set, the report opens instead.
            mFinalExamClearanceNum = AssignmentPrefs.getFinalExamScore(this, mAssignmentId)
            if (mFinalExamClearanceNum < mFinalExamDataList.size && !AssignmentPrefs.isFinalExamFinished(this, mAssignmentId)) {
                mPassNoTv.text = getString(
                    R.string.tt_word_pass_no_text,
                    mFinalExamClearanceNum + 1,
                    mFinalExamDataList.size
                )
                mNextBtn.visibility = View.INVISIBLE
                mNextBtn.translationX =
                    ScreenUtil.dip2px(this, 10f) + ScreenUtil.getScreenWidth(this) * 0.183f
                mNextBtn.isClickable = false
                // hideAllTips also hides the success layout and top icon, so it has to run before
                // the branch below makes the needed views visible again.
                hideAllTips()
                if (mFinalExamClearanceNum == 0) {
                    mWelcomeRootLayout.visibility = View.VISIBLE
                    mSuccessLayout.visibility = View.GONE
                    mTopTestIcon.visibility = View.GONE
                    // Only a fresh start with nothing cleared plays the welcome animations; a
                    // resume skips them.
                    startAnimations()
                } else {
                    mViewPager.adapter = FinalExamPagerAdapter(supportFragmentManager)
                    mViewPager.currentItem = mFinalExamClearanceNum
                    mTopTestIcon.visibility = View.VISIBLE
                    mWelcomeRootLayout.visibility = View.GONE
                    mSuccessLayout.visibility = View.VISIBLE
                }
            } else {
                // Setting the finished flag makes the companion start go straight to the report
                // next time.
                AssignmentPrefs.markFinalExamFinished(this, mAssignmentId)
                openReport()
            }
        }
    }

    internal fun loadFinalExamData() {
        // The subscriber is kept in assignmentSubscriber as well as registered with the base
        // activity.
        val observable = ApiClient.getInstance().appService.feed.getEnglishExerciseList(mAssignmentId ?: "")
        val callback = RelativeQuestionsCallback(this)
        ApiClient.subscribe(observable, callback)
        assignmentSubscriber = callback
        addRetrofitSubscriber(assignmentSubscriber)
    }

    fun hideNextBtn() {
        // Any show or hide slide still running is cancelled first, so two animators never write
        // translationX at once. Clicks are turned off before the slide, so taps during it are
        // ignored.
        cancelNextAnimators()
        mNextBtn.isClickable = false
        // Slides from the current offset to 11.7% of the screen width over 300 ms; on 1920 px that
        // target is about 225 px.
        hideNextAnimator = ValueAnimator.ofFloat(mNextBtn.translationX, ScreenUtil.getScreenWidth(this) * 0.117f).apply {
            addUpdateListener(NextButtonTranslationListener(this@FinalExamActivity))
            addListener(NextButtonHideListener(this@FinalExamActivity))
            duration = 300
        }
        hideNextAnimator?.start()
    }

    fun showNextBtn() {
        cancelNextAnimators()
        // With a positive papQuestionId a show request becomes a hide, so the button never
        // appears.
        if (mPapQuestionId > 0) {
            hideNextBtn()
            return
        }
        mNextBtn.visibility = View.VISIBLE
        mNextBtn.isClickable = true
        // Starts from the current translationX, so reversing a half-done hide continues from where
        // the button is instead of jumping.
        showNextAnimator = ValueAnimator.ofFloat(mNextBtn.translationX, 0f).apply {
            addUpdateListener(NextButtonTranslationUpdateListener(this@FinalExamActivity))
            duration = 300
        }
        showNextAnimator?.start()
    }

    /**
     * Kept so that the next show or hide, and onDestroy, can cancel whichever slide is running.
     */
    private var showNextAnimator: ValueAnimator? = null
    private var hideNextAnimator: ValueAnimator? = null

    private fun cancelNextAnimators() {
        showNextAnimator?.let { cancelAnimator(it) }
        hideNextAnimator?.let { cancelAnimator(it) }
    }

    /**
     * isStarted is also true while an animator waits out its startDelay, so delayed welcome
     * animators are cancelled before they begin too.
     */
    private fun cancelAnimator(animator: Animator) {
        if (animator.isRunning || animator.isStarted) {
            animator.cancel()
        }
    }

    /**
     * Linear search that returns the first match, or 0 when nothing matches or the list is empty.
     */
    private fun findCurrentIndex(): Int {
        for (i in mFinalExamDataList.indices) {
            if (mPapQuestionId == mFinalExamDataList[i].papQuestionId) {
                return i
            }
        }
        return 0
    }

    /**
     * Passes 57 for pageFrom 1 and 59 otherwise, the same as the companion start, then finishes
     * this activity.
     */
    private fun openReport() {
        WordPhonicsReportWebActivity.start(
            this,
            mAssignmentId,
            mLessonId,
            mLessonNum,
            if (1 == mPageFrom) {
                57
            } else {
                59
            },mPageFrom
        )
        finish()
    }

    /**
     * submit false closes the panel and still hands the text to the callback. submit true with
     * blank text shows a toast and leaves the panel open.
     */
    fun hideInputLayout(submit:Boolean) {
        if(null==mInputLayout){
            return
        }

        if(mInputLayout.visibility!= View.VISIBLE){
            return
        }

        // showInputLayout stored the callback in the panel's tag; the tag is cleared below after
        // this read.
        val callback = mInputLayout.tag as InputConfirmCallback
        // Trims characters at or below a space from both ends, so "  cat \n" becomes "cat" and
        // whitespace-only input becomes empty.
        val text = mInputEditText.text.toString().trim{it <= ' '}
        if (submit) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToastWithDefaultOffset(this, "不能提交空答案哦", null, 0, 1)
                return
            }
        }


        // The observer, the panel views, both tags and the watcher are all released before the
        // keyboard is hidden.
        keyboardPopup?.detach()
        keyboardPopup = null
        mInputTouchView.visibility = android.view.View.GONE
        mInputLine.visibility = android.view.View.GONE
        mInputLayout.visibility = View.GONE
        mInputLayout.tag = null
        if (null != mInputEditText.tag && mInputEditText.tag is TextWatcher) {
            mInputEditText.removeTextChangedListener(
                mInputEditText.tag as TextWatcher?
            )
        }

        mInputEditText.tag = null

        KeyboardUtils.hideSoftInput(this, mInputEditText)

        // The callback runs last, with the panel already hidden, so a call to showInputLayout from
        // inside it is not rejected as already open.
        callback.onInputConfirm(text,submit)
    }

    /**
     * Ignored while the panel is visible, so a second caller cannot overwrite the first caller's
     * callback. A fresh KeyboardHeightObserver is built against the root layout's bottom and wraps
     * the caller's listener.
     */
    override fun showInputLayout(text: String, textWatcher: TextWatcher?, callback: InputConfirmCallback, changeListener: KeyboardHeightObserver.KeyboardChangeListener) {
        if(null==mInputLayout){
            return
        }
        if(mInputLayout.visibility== View.VISIBLE){
            return
        }
        keyboardPopup?.detach()
        keyboardPopup = KeyboardHeightObserver(this, mRootLayout.bottom, InputLayoutKeyboardListener(this, changeListener))
        ViewAnimUtils.fadeInAnim(this, mInputLayout, R.anim.bottom_slide_in)
        mInputTouchView.visibility = View.VISIBLE
        mInputLine.visibility = View.VISIBLE
        // The panel's tag holds the callback and the edit text's tag holds the watcher;
        // hideInputLayout reads both from there.
        mInputLayout.tag = callback
        mInputEditText.setText(text)
        // Places the cursor after the prefilled text.
        mInputEditText.setSelection(mInputEditText.text.length)
        // The previous watcher is removed before the new one is added, so at most one watcher
        // tracked in the tag stays attached.
        if (null != mInputEditText.tag && mInputEditText.tag is TextWatcher) {
            mInputEditText.removeTextChangedListener(
                mInputEditText.tag as TextWatcher?
            )
        }
        mInputEditText.tag = textWatcher
        mInputEditText.addTextChangedListener(textWatcher)
        mInputEditText.requestFocus()
        KeyboardUtils.showSoftInput2(this, mInputEditText)
    }

    override fun onDestroy() {
        // 在Activity销毁时关闭对话框
        backDialog?.takeIf { it.isShowing }?.dismiss()

        // 停止动画和释放资源
        cancelAllAnimators()
        mReadyGoMediaPlayerProxy?.release()
        keyboardPopup?.detach()
        keyboardPopup = null

        super.onDestroy()
    }

    /**
     * Reading the lazy animators here creates any that were never used. Those were never started,
     * so cancelAnimator leaves them alone.
     */
    private fun cancelAllAnimators() {
        cancelNextAnimators()
        cancelAnimator(mPhonicsTopLeftEnterAnim)
        cancelAnimator(mPhonicsTopLeftExitAnim)
        cancelAnimator(mPhonicsTopRightEnterAnim)
        cancelAnimator(mPhonicsTopRightExitAnim)
        cancelAnimator(mPhonicsBottomLeftEnterAnim)
        cancelAnimator(mPhonicsBottomLeftExitAnim)
        cancelAnimator(mPhonicsBottomRightEnterAnim)
        cancelAnimator(mPhonicsBottomRightExitAnim)
        cancelAnimator(mPhonicsMonsterEnterAnim)
        cancelAnimator(mPhonicsMonsterExitAnim)
        cancelAnimator(mWordMonsterEnterAnim)
        cancelAnimator(mWordMonsterExitAnim)
        cancelAnimator(mReadyEnterAnim)
        cancelAnimator(mGoEnterAnim)
        cancelAnimator(mGoExitAnim)
    }

    private val clickListener = TitleBarClickListener(this)

    // 标题栏返回键和下一题按钮共用的点击处理
    private class TitleBarClickListener(activity: FinalExamActivity) : View.OnClickListener {
        // Holds the activity weakly; once it has been collected, a click does nothing.
        private val activityRef = WeakReference(activity)
        override fun onClick(view: View) {
            activityRef.get()?.apply {
                when (view) {
                    mTitleBarLayout.leftImageView -> handleBackClick()
                    mNextBtn -> toNext()
                }
            }
        }
    }

    /**
     * The isFinishing check stops a tap that arrives after the report has opened from raising the
     * score again. The count is pre-incremented and then saved. With 10 questions, 9 becomes 10,
     * which reaches the size and opens the report. With 3, it becomes 4, the pager moves one page
     * and the label shows 5 of 10.
     */
    internal fun toNext() {
        if (isFinishing) {
            return
        }
        // Increment the final exam score
        AssignmentPrefs.setFinalExamScore(this, mAssignmentId, ++mFinalExamClearanceNum)
        when {
            mFinalExamClearanceNum >= mFinalExamDataList.size -> {
                mNextBtn.isClickable = false
                AssignmentPrefs.markFinalExamFinished(this, mAssignmentId)
                openReport()
            }
            else -> {
                hideNextBtn()
                goToNextPage()
                mPassNoTv.text = getString(R.string.tt_word_pass_no_text, mFinalExamClearanceNum + 1, mFinalExamDataList.size)
            }
        }
    }

    /**
     * Moves exactly one page past the current one; in the normal flow that keeps the page index
     * equal to mFinalExamClearanceNum.
     */
    private fun goToNextPage() {
        mViewPager.currentItem = mViewPager.currentItem + 1
    }

    /**
     * Loading state: every content view is hidden and only the loading gif shows.
     */
    internal fun showGifTips() {
        mSuccessLayout.visibility = View.GONE
        mTopTestIcon.visibility = View.GONE
        mWelcomeRootLayout.visibility = View.GONE
        mCommonTipsView.visibility = View.GONE
        mGifTipsView.showGif(R.drawable.loading_gif, "")
    }

    /**
     * Error state replaces the loading gif; the retry button gets ConfirmClickListener.
     */
    internal fun showErrorTips() {
        mSuccessLayout.visibility = View.GONE
        mTopTestIcon.visibility = View.GONE
        mWelcomeRootLayout.visibility = View.GONE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(R.drawable.load_failed, getString(R.string.net_error), getString(R.string.tips_onClick_refresh))
        mCommonTipsView.getButtonTextView().setOnClickListener(ConfirmClickListener(this))
    }

    private fun hideAllTips() {
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mSuccessLayout.visibility = View.GONE
        mTopTestIcon.visibility = View.GONE
    }

    /**
     * Builds a new dialog on each call and replaces the stored reference. Button colours are set
     * after show().
     */
    private fun showBackDialog() {
        backDialog = KDialog.Builder(this)
            .setTitle(R.string.tips)
            .setMessage(R.string.tt_word_back_dialog_message)
            .setNegativeButton(R.string.tt_word_back_dialog_negative_text)
            .setPositiveButton(R.string.tt_word_back_dialog_positive_text)
            .setCallback(FinishOnDismissCallback(this))
            .dialog.apply {
            show()
            setPositiveTextColor(Color.parseColor("#8F70FE"))
            setNegativeTextColor(Color.parseColor("#5A5A5A"))
        }
    }

    companion object {
        /**
         * The finished check applies only when papQuestionId is 0, so a request for a specific
         * question always opens this activity. The extra keys match the lazy fields that read them
         * back.
         */
        @JvmStatic
        fun start(context: Context, assignmentId: String, lessonId: String, lessonNum: Int, pageFrom: Int, papQuestionId: Int = 0) {
            // 已完成的考试直接打开报告
            if (papQuestionId == 0 && AssignmentPrefs.isFinalExamFinished(context, assignmentId)) {
                WordPhonicsReportWebActivity.start(
                    context,
                    assignmentId,
                    lessonId,
                    lessonNum,
                    if (1 == pageFrom) {
                        57
                    } else {
                        59
                    },pageFrom
                )
                return
            }
            context.startActivity(Intent(context, FinalExamActivity::class.java)
                .putExtra("assignmentId", assignmentId)
                .putExtra("lessonId", lessonId)
                .putExtra("lessonNum", lessonNum)
                .putExtra("pageFrom", pageFrom)
                .putExtra("papQuestionId", papQuestionId))
        }
    }

    /**
     * The literal 1 is passed as the adapter's behaviour argument, which is why the WrongConstant
     * lint check is suppressed. As an inner class, it reads the activity's list live each time.
     */
    @SuppressLint("WrongConstant")
    internal inner class FinalExamPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentStatePagerAdapter(fm, 1) {
        override fun getCount() = mFinalExamDataList.size

        /**
         * Each page gets a new fragment with its index, the total, the screen width divided by
         * 4.445 and truncated (1920 px gives 431), the mode, the assignment id and its question.
         */
        override fun getItem(position: Int): Fragment = FinalExamTimuFragment.newInstance(position, mFinalExamDataList.size, (ScreenUtil.getScreenWidth(this@FinalExamActivity) / 4.445f).toInt(), mPageFrom, mAssignmentId, mFinalExamDataList[position])
    }
}
