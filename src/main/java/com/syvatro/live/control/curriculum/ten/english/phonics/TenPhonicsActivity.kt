/*
 * Runs a phonics practice screen that pages through phonetic symbols, each shown as a start page,
 * a video page and, when the symbol has spell tests, one pronunciation page. setupPractice must
 * run after phonicsDataList is filled. It builds pageTypes, restores the position and attaches
 * PhonicsPagerAdapter. For a full practice the position comes from AssignmentProgressStore; for a
 * single-question review it comes from intent extras. Swipes, pre and next all end in
 * onPageSelected, which recomputes currentSymbol, currentSymbolProgress, the title and the nav
 * buttons from the shared fields currentPage and pronunceProgress. Pronunciation fragments read
 * and write test progress and scores through the PronunceTestListener methods.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.assignment.progress.AssignmentProgressStore
import com.synolor.common.network.ApiClient
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsData
import com.synolor.common.util.AppLog
import com.synolor.common.util.KDialog
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.span.ListenerClickableSpan
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.common.pronunciation.EnglishPronunceBean
import com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view.PronunceTestListener
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity
import kotlinx.android.synthetic.main.activity_ten_curriculum_phonics_practice.*
import kotlinx.android.synthetic.main.activity_ten_curriculum_phonics_practice.view.*

@SuppressLint("SupportAnnotationUsage")
class TenPhonicsActivity : CommonActivity(), PronunceTestListener{
    // Index into phonicsDataList of the symbol on the current page, kept in step with currentPage
    // by onPageSelected and next.
    @JvmField
    var currentSymbol = 0
    // Number of symbols, set in setupPractice; it is the denominator of the full-practice title
    // and is passed to start pages.
    private var symbolCount = 0
    // Progress bar value within the current symbol: 0 on the start page, 1 on the video and
    // pronunceProgress + 2 on the pronunciation page, so the last of n tests reaches the bar
    // maximum n + 1.
    @JvmField
    var currentSymbolProgress = 0
    // Index of the current test in the current symbol's spellTestList; next resets it to 0, and
    // pre and updatePronunceProgress move it.
    @JvmField
    var pronunceProgress = 0
    // Pager position; for a review it is first seeded from findPhonicsIndex, which returns a
    // symbol index.
    @JvmField
    var currentPage = 0
    internal var adapter: PhonicsPagerAdapter? = null
    internal val assignmentId: String by lazy { intent.getStringExtra("assignmentId") }
    private val lessonId: String by lazy { intent.getStringExtra("lessonId") }
    // Stays -1 when no review question was passed, which selects type 0.
    private val papQuestionId2:Int by lazy { intent.getIntExtra("spellPapQuestionId", -1) }
    internal var phonicsDataList = ArrayList<TenEnglishPhonicsData>()
    // 0: practice the whole assignment, 1: review a single spell question
    internal val type: Int by lazy { if (papQuestionId2 == -1) 0 else 1 }
    // In a review, fixed stops building pages at the reviewed symbol, while switch shows the
    // bottom previous/next buttons.
    private val doneType: Int by lazy { intent.getIntExtra("doneType", DONE_TYPE_FIXED) }
    // Page kind a review is limited to, or ALL for every kind; it is only read when type is 1.
    internal val fragmentFilter:Int by lazy { intent.getIntExtra("fragmentFilter", ALL) }
    private val scroller: FixedSpeedScroller by lazy { FixedSpeedScroller(this) }

    // Kind of page at each pager position (START, VIDEO or PRONUNCE); getCount and getItem read
    // it, so it must be filled before the adapter is attached.
    @JvmField
    val pageTypes = ArrayList<Int>()

    // Total spell tests across all symbols, used as the denominator of the review title.
    private fun totalSpellTestCount():Int{
        var count=0
        phonicsDataList.forEach {
            count+=it.spellTestList.size
        }
        return count
    }

    // The request is tied to PhonicsDataCallback with this activity and registered through
    // addRetrofitSubscriber; the retry button set up in initializeViews calls this again.
    fun loadPhonicsData(){
        val observable = ApiClient.getInstance().appService.tutor.getPhoneticPracticeList(assignmentId)
        val subscriber = PhonicsDataCallback(this)
        ApiClient.subscribe(observable, subscriber)
        addRetrofitSubscriber(subscriber)
    }

    // Error state: hides the loading gif and shows the tips view with its retry button.
    fun showCommonTips(){
        mGifTipsView.hide()
        ViewVisibility.visible(mCommonTipsView)
    }

    fun showGifTips(){
        ViewVisibility.visible(mGifTipsView)
        mGifTipsView.showGif(R.drawable.common_loading_gif,"")
        ViewVisibility.gone(mCommonTipsView)
    }

    // The small progress bar appears only for full practice.
    private fun showPractice(){
        mGifTipsView.hide()
        ViewVisibility.gone(mCommonTipsView)
        ViewVisibility.visible(mPracticeVp)
        if (type==0) {
            ViewVisibility.visible(mSmallProgressBar)
        }
    }

    // The title reads "current / total": the symbol number out of all symbols for full practice,
    // or the test sequence number out of all tests for a review. Only the part before the first
    // "/" gets the coloured span.
    fun updateTitleProgress() {
        val color = resources.getColor(R.color.brand_primary)
        val precalc = getString(R.string.ten_english_progress_format)
        val textContent: String
        if (type == 0) {
            textContent = String.format(precalc, currentSymbol + 1, symbolCount)
        } else {
            textContent= String.format(precalc,getSequenceNumber(currentSymbol,pronunceProgress),totalSpellTestCount())
        }
        val content = SpannableString(textContent)
        val startIdx = 0
        val endIdx = textContent.indexOf("/")
        content.setSpan(ListenerClickableSpan(color, color, startIdx, null, false), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mActionBar.rightTextView.text = content
        ViewVisibility.visible(mActionBar.rightTextView)
        if (type == 0) {
            // The maximum is the symbol's test count + 1, covering the start, video and test
            // steps; a symbol with 3 tests gives a maximum of 4.
            mSmallProgressBar.max = phonicsDataList[currentSymbol].spellTestList.size+1
            mSmallProgressBar.progress = currentSymbolProgress
        }
    }

    // Counts the tests of every symbol before symbolIndex, then adds step + 1. With test counts
    // [2, 3, 4], symbol 1 and step 1, it gives 2 + 2 = 4.
    private fun getSequenceNumber(symbolIndex:Int,step:Int):Int{
        var sequenceNumber=0
        for (data in phonicsDataList) {
            if (phonicsDataList.indexOf(data)==symbolIndex) break
            sequenceNumber+=data.spellTestList.size
        }
        sequenceNumber+=step+1
        return sequenceNumber
    }

    // Out-of-range positions are ignored. setCurrentItem fires onPageSelected, which refreshes the
    // shared state for the new page.
    private fun selectPage(position: Int) {
        if (position >= 0 && position <= pageTypes.size - 1) {
            mPracticeVp.setCurrentItem(position, true)
            updateNavButtons(position, pronunceProgress)
        }
    }

    // Maps a page to its progress bar step; PRONUNCE adds 2 so the first test follows the start
    // (0) and video (1) steps.
    fun getPageStep(position: Int): Int {
        val step: Int
        step = when (pageTypes[position]) {
            PRONUNCE -> pronunceProgress + 2
            VIDEO -> 1
            else -> 0
        }
        return step
    }

    // Returns the index of the symbol whose spell tests include papQuestionId, or 0 when none
    // matches.
    private fun findPhonicsIndex(papQuestionId: Int): Int {
        for (i in phonicsDataList.indices) {
            for (bean in phonicsDataList[i].spellTestList) {
                if (papQuestionId == bean.papQuestionId) {
                    return i
                }
            }
        }
        return 0
    }

    // Maps a pager position to its symbol index by summing the pages of each symbol, where a symbol
    // without tests has no PRONUNCE page. With 3 steps, position 7 passes the totals 3 and 6 and
    // stops at 9, giving symbol 2. A position past the end falls back to 0.
    fun getSymbolIndexAt(position: Int): Int {
        var result = 0
        var symbolCostCount = 0
        for (index in phonicsDataList.indices) {
            symbolCostCount += getPagesForSymbol(index)
            if (position < symbolCostCount) {
                return index
            }
        }
        return result
    }

    // True only for the final page, counted as the sum of each symbol's pages.
    private fun isLastPosition(position: Int): Boolean {
        var lastPosition = 0
        phonicsDataList.indices.forEach {
            lastPosition += getPagesForSymbol(it)
        }
        return position == lastPosition - 1
    }

    // Restores the position, builds pageTypes and attaches the adapter; it reads phonicsDataList
    // throughout, so the data must already be loaded.
    fun setupPractice() {
        if (type == 0) {
            currentPage = AssignmentProgressStore.getPhonics(this,assignmentId)
            pronunceProgress = AssignmentProgressStore.getPhonicsPronunce(this, assignmentId)
        } else {
            currentPage = findPhonicsIndex(papQuestionId2)
            // pronunceNum counts from 1, so it is shifted to a 0-based test index and clamped at
            // 0; a default of 0 gives -1, then 0.
            pronunceProgress = intent.getIntExtra("pronunceNum", 0) - 1
            if (pronunceProgress<0){
                pronunceProgress=0
            }
        }
        currentSymbol = getSymbolIndexAt(currentPage)
        symbolCount = phonicsDataList.size

        // Each symbol contributes START, VIDEO and, if it has tests, PRONUNCE. A filtered review
        // adds only the filtered kind, and a VIDEO filter adds nothing unless doneType is fixed.
        for (data in phonicsDataList) {
            when {
                type == 0 -> {
                    pageTypes.add(START)
                    pageTypes.add(VIDEO)
                    if (data.spellTestList.isNotEmpty()) pageTypes.add(PRONUNCE)
                }

                fragmentFilter!= ALL -> {
                    when(fragmentFilter){
                        START->{
                            pageTypes.add(START)
                        }
                        VIDEO->{
                            if (doneType == DONE_TYPE_FIXED) {
                                pageTypes.add(VIDEO)

                            }
                        }
                        PRONUNCE->{
                            pageTypes.add(PRONUNCE)
                        }
                    }
                }

                else -> {
                    pageTypes.add(START)
                    pageTypes.add(VIDEO)
                    if (data.spellTestList.isNotEmpty()) pageTypes.add(PRONUNCE)
                }
            }

            // A fixed review stops at the symbol of the reviewed question
            if (type != 0 && doneType == DONE_TYPE_FIXED && phonicsDataList.indexOf(data) >= currentPage) {
                break
            }
        }

        // A saved position at or past the last page means the practice was completed before,
        // because next stores currentPage + 1 on the last page. The code then marks phonics
        // finished and opens the result screen if the final exam is done, or the question pager if
        // not, and closes this screen.
        if (type==0 && currentPage>=pageTypes.size){
            AssignmentProgressStore.setPhonicsFinished(this,assignmentId)
            if (AssignmentProgressStore.isFinalExamFinished(this,assignmentId)) {
                TenAnswerResultActivity.start(this, assignmentId, lessonId,1)
            }else{
                TimuSinglePagerActivity.start(this,1,assignmentId.toInt(),lessonId,type == 0,0)
            }
            finish()
            return
        }

        // Title, progress and nav buttons are set from the restored position, and the pager then
        // jumps to that page without animation.
        currentSymbolProgress = getPageStep(currentPage)
        updateTitleProgress()
        updateNavButtons(currentPage, pronunceProgress)
        adapter = PhonicsPagerAdapter(supportFragmentManager)
        mPracticeVp.adapter = adapter
        mPracticeVp.setCurrentItem(currentPage, false)
        showPractice()
    }

    // Pages per symbol: 3 (start, video, pronunciation), except in a filtered review, which shows
    // a single page per symbol.
    private fun getStepsPerSymbol():Int = if (type == 0){
        3
    }else{
        if (fragmentFilter != ALL){
            1
        }else{
            3
        }
    }

    // A three-page symbol without tests loses its PRONUNCE page, matching the loop in
    // setupPractice; test counts [2, 0] give 3 + 2 = 5 pages.
    private fun getPagesForSymbol(index: Int): Int =
        if (getStepsPerSymbol() == 3 && phonicsDataList[index].spellTestList.isEmpty()) 2 else getStepsPerSymbol()

    // This is the one place that syncs the shared state to the shown page, whether the page was
    // reached by swipe or by selectPage.
    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            currentPage = position
            currentSymbol = getSymbolIndexAt(position)
            currentSymbolProgress = getPageStep(position)
            updateTitleProgress()
            updateNavButtons(position, pronunceProgress)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private val clickListener: DebouncedClickListener = NavigationClickListener(this)

    // A pronunciation fragment calls this when it moves to test `progress`. For full practice the
    // index is saved so setupPractice can reopen at that test. The adapter refresh waits 800 ms
    // and is skipped if the activity is finishing by then.
    fun updatePronunceProgress(progress: Int) {
        AppLog.debug(logTag, "切换评测,当前下标为$progress")
        pronunceProgress = progress
        currentSymbolProgress = pronunceProgress+2
        if (type==0){
            AssignmentProgressStore.setPhonicsPronunce(this,assignmentId,pronunceProgress)
        }
        mPracticeVp.postDelayed({
            if (!isFinishing)adapter?.notifyDataSetChanged()
        },800)
    }

    // Stores the score and recording on the test bean so getPronunceData includes them when the
    // page is rebuilt.
    override fun updateScore(score: Double, stuUrl: String, dataIndex: Int, testIndex: Int) {
        phonicsDataList[dataIndex].spellTestList[testIndex].score=score
        phonicsDataList[dataIndex].spellTestList[testIndex].stuAudioUrl=stuUrl
    }

    // The position is not used; every page gets the one shared pronunceProgress.
    override fun getPronunceProgress(position: Int): Int {
        return pronunceProgress
    }

    override fun pre() {
        // When currentPage is past the pages there is nothing to step back to.
        if ( currentPage>= pageTypes.size){
            return
        }
        if (currentPage > 0) {
            val previousPage = currentPage - 1
            // Moving back onto a pronunciation page: if both pages' symbols share a papQuestionId,
            // the test index steps back by one. Otherwise it jumps to the last test of the earlier
            // symbol, so that page opens at its end.
            when (pageTypes[previousPage]) {
                PRONUNCE -> {
                    if (phonicsDataList[getSymbolIndexAt(currentPage)].papQuestionId
                            ==phonicsDataList[getSymbolIndexAt(previousPage)].papQuestionId){
                        pronunceProgress--
                    }else{
                        pronunceProgress=phonicsDataList[getSymbolIndexAt(previousPage)].spellTestList.size-1
                    }
                }
            }
            selectPage(currentPage - 1)
        }
    }

    override fun next() {
        // On the last page, full practice stores currentPage + 1, one past the end, which
        // setupPractice treats as complete. It then marks the assignment finished and opens the
        // question pager; a review does nothing here.
        if (currentPage >= pageTypes.size - 1) {
            if (type == 0) {
                AssignmentProgressStore.setPhonics(this, assignmentId, currentPage+1)
                AssignmentProgressStore.setPhonicsFinished(this, assignmentId)
                TimuSinglePagerActivity.start(this, 1, assignmentId.toInt(), lessonId, type == 0, 0)
                finish()
            }
            return
        }

        // The next page always starts at its first test.
        pronunceProgress=0
        currentSymbol = getSymbolIndexAt(currentPage + 1)
        selectPage(currentPage + 1)
    }

    // A review closes at once. Full practice lets a video page handle back first; on any other
    // page it asks before leaving.
    override fun onBackPressed() {
        if (type == 1) {
            finish()
        } else {
            // instantiateItem is used here to fetch the fragment of the current page so its type
            // can be checked.
            if (adapter?.instantiateItem(mPracticeVp, currentPage) is TenPhonicsVideoFragment) {
                (adapter?.instantiateItem(mPracticeVp, currentPage) as TenPhonicsVideoFragment).handleBack()
            } else {
                showBackDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the loading gif while the data is requested.
        showGifTips()
        loadPhonicsData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener added in initializeViews is detached here.
        mPracticeVp.removeOnPageChangeListener(pageChangeListener)
    }

    // `position` is a symbol index here. Only that symbol's tests become beans, and an index with
    // no symbol gives an empty list.
    override fun getPronunceData(position: Int): List<EnglishPronunceBean> {
        val beanList = ArrayList<EnglishPronunceBean>()
        for (data in phonicsDataList) {
            if (phonicsDataList.indexOf(data) != position) {
                continue
            }
            val spellTests = data.spellTestList
            if (!spellTests.isNullOrEmpty()){
                val spellId= data.papQuestionId
                for (test in spellTests) {
                    // Explanations are only shown for word tests
                    var explanationText = ""
                    if (test.type == 2) {
                        val explanations = test.explanationList
                        if (!explanations.isNullOrEmpty()) {
                            for (explanation in explanations) {
                                // Each explanation is its speech part, left out when empty,
                                // followed by its text, and entries are joined by line breaks:
                                // ("n.", "cat") then (null, "dog") gives "n.cat\ndog".
                                explanationText += (if (explanation.speechPart.isNullOrEmpty()) "" else explanation.speechPart) + explanation.explanation
                                if (explanations.indexOf(explanation) != explanations.size - 1) {
                                    explanationText += "\n"
                                }
                            }
                        }
                    }
                    // Type 1 tests display the symbol and others display the name. A missing
                    // recording, score or split JSON becomes "" or 0, and the score is truncated
                    // to an Int.
                    val bean = EnglishPronunceBean(spellId, test.num, if (test.type==1) test.symbol else test.name, test.symbol, test.audioUrl, test.stuAudioUrl?:"", test.score?.toInt()?:0, explanationText, test.symbolSplitJson?:"", test.type)
                    beanList.add(bean)
                }
            }
            break
        }
        return beanList
    }

    override fun getLayoutId(): Int
        = R.layout.activity_ten_curriculum_phonics_practice

    override fun isStatusBarTranslucent(): Boolean
        = true

    public override fun getLogTag(): String
        = "TenPhonicsActivity"

    override fun shouldUseInsetsListener(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initializeViews() {
        mActionBar.let {
            it.titleTextView.text = "音标练习"
            it.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        mCommonTipsView.setTips(R.drawable.common_empty_tips, getString(R.string.ten_curriculum_common_net_error_hint), getString(R.string.common_refresh))
        // Retry shows the loading gif again and repeats the request.
        mCommonTipsView.buttonTextView.setOnClickListener {
            showGifTips()
            loadPhonicsData()
        }
        mPracticeVp.addOnPageChangeListener(pageChangeListener)
        // Swap in a scroller with a fixed page switch speed
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(mPracticeVp, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The small progress bar is hidden for reviews.
        if (type == 1) {
            ViewVisibility.gone(mSmallProgressBar)
        }

        // With a translucent status bar, the action bar grows by the status bar height and pads
        // its content below it.
        mActionBar.layoutParams.height += ScreenUtils.getStatusBarHeight(this)
        mActionBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
    }

    override fun setViewListeners() {
        mActionBar.leftImageView.setOnClickListener(clickListener)
        // The bottom previous/next buttons are wired only for reviews.
        if (type == 1) {
            mSwitchLayout.bottom_previous_btn.setOnClickListener(clickListener)
            mSwitchLayout.bottom_next_btn.setOnClickListener(clickListener)
        }
    }

    // Shows or hides the action bar and the small progress bar together.
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            ViewVisibility.visible(mActionBar)
            ViewVisibility.visible(mSmallProgressBar)
        }else{
            ViewVisibility.gone(mActionBar)
            ViewVisibility.gone(mSmallProgressBar)
        }

    }

    // Confirms leaving the practice; ExitDialogListener receives the button choice.
    fun showBackDialog() {
        val builder = KDialog.Builder(this)
        builder.setTitle(R.string.prompt)
        builder.setMessage(R.string.timu_dialog_exit_msg)
        builder.setNegativeButton(R.string.common_cancel)
        builder.setPositiveButton(R.string.common_exit)
        builder.setCallback(ExitDialogListener(this))
        val dialog = builder.dialog
        dialog.show()
        dialog.setPositiveTextColor(Color.parseColor("#8F70FE"))
        dialog.setNegativeTextColor(Color.parseColor("#5A5A5A"))
    }

    // Only a switch-mode review shows the buttons. On the last page, previous hides only when it
    // is the sole page at test 0, and next hides on the symbol's last test; a symbol with 3 tests
    // at progress 2 shows previous and hides next. On the first page, previous hides at test 0.
    internal fun updateNavButtons(position: Int, progress: Int) {
        if (type == 1 && doneType == DONE_TYPE_SWITCH) {
            ViewVisibility.visible(mSwitchLayout)
            if (position == pageTypes.size - 1) {
                if (pageTypes.size == 1 && pronunceProgress == 0) ViewVisibility.gone(mSwitchLayout.bottom_previous_btn) else ViewVisibility.visible(mSwitchLayout.bottom_previous_btn)
                if (progress == phonicsDataList[getSymbolIndexAt(position)].spellTestList.size - 1) ViewVisibility.gone(mSwitchLayout.bottom_next_btn) else ViewVisibility.visible(mSwitchLayout.bottom_next_btn)
            } else {
                if (position == 0) {
                    if (progress == 0) ViewVisibility.gone(mSwitchLayout.bottom_previous_btn) else ViewVisibility.visible(mSwitchLayout.bottom_previous_btn)
                    ViewVisibility.visible(mSwitchLayout.bottom_next_btn)
                } else {
                    ViewVisibility.visible(mSwitchLayout.bottom_previous_btn)
                    ViewVisibility.visible(mSwitchLayout.bottom_next_btn)
                }
            }
        }
    }

    companion object {
        const val START = 1
        const val VIDEO = 2
        const val PRONUNCE = 3
        const val ALL = 0
        const val DONE_TYPE_FIXED = 0
        const val DONE_TYPE_SWITCH = 1

        /**
         * A full practice, with no papQuestionId2, that is already marked finished skips this
         * screen and goes to the result screen or the question pager. A non-Activity context needs
         * FLAG_ACTIVITY_NEW_TASK to start an activity.
         */
        @JvmStatic
        fun start(context:Context,assignmentId: String, lessonId: String, papQuestionId2: Int = -1, pronunceNum: Int = 0, doneType: Int = 0, fragmentFilter: Int = ALL){
            if (papQuestionId2==-1&&AssignmentProgressStore.isPhonicsFinished(context,assignmentId)){
                if (AssignmentProgressStore.isFinalExamFinished(context,assignmentId)) {
                    TenAnswerResultActivity.start(context, assignmentId, lessonId,1)
                }else{
                    TimuSinglePagerActivity.start(context,1,assignmentId.toInt(),lessonId,true,0)
                }
                return
            }
            val intent = Intent(context, TenPhonicsActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("spellPapQuestionId", papQuestionId2)
            intent.putExtra("pronunceNum", pronunceNum)
            intent.putExtra("doneType", doneType)
            intent.putExtra("fragmentFilter", fragmentFilter)
            context.startActivity(intent)
        }
    }

    // Builds each pager page from pageTypes; pages find their symbol through getSymbolIndexAt, so
    // pageTypes and getPagesForSymbol must agree.
    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    inner class PhonicsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,1) {

        override fun getCount(): Int {
            return pageTypes.size
        }

        /**
         * A PRONUNCE page takes pronunceProgress as it is when the page is created, plus whether
         * it is the final page; an unknown page kind throws.
         */
        override fun getItem(position: Int): Fragment {
            return when (pageTypes[position]) {
                // The start page gets a 1-based symbol number and the symbol count.
                START -> TenPhonicsStartFragment.newInstance(getSymbolIndexAt(position) + 1, symbolCount)
                VIDEO -> {
                    val bean = phonicsDataList[getSymbolIndexAt(position)]
                    TenPhonicsVideoFragment.newInstance(bean.videoUrl, bean.spellName, bean.papQuestionId.toString())
                }
                PRONUNCE -> TenPhonicsProunceTestFragment.newInstance(
                    assignmentId.toInt(),
                    getSymbolIndexAt(position),
                    pronunceProgress,
                    isLastPosition(position),
                    type
                )
                else -> throw NullPointerException()
            }
        }
    }
}
