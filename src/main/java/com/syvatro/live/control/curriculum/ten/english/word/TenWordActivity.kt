package com.syvatro.live.control.curriculum.ten.english.word

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synolor.common.assignment.progress.AssignmentProgressStore
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.ApiClient
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData
import com.synolor.common.util.AppLog
import com.synolor.common.util.KDialog
import com.synolor.common.widget.span.ListenerClickableSpan
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.framework.util.KeyboardHeightObserver
import com.synolor.framework.util.KeyboardUtils
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.util.ViewAnimUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view.PronunceTestListener
import com.syvatro.live.control.curriculum.ten.english.common.pronunciation.EnglishPronunceBean
import com.syvatro.live.control.learningtree.view.NoScrollViewPager
import com.syvatro.live.control.timu.input.InputCallback
import com.syvatro.live.control.timu.input.InputHost
import com.syvatro.live.control.timu.single.fragment.TimuSingleNoSubFragment
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity

/**
 * 单词练习
 *
 * Each word takes a practice page (1), one quiz page per relative question (2), a word card (3)
 * and a pronunciation test (4). A review (a spell question id was passed) shows only the pages
 * that fragmentFilter asks for.
 */
@SuppressLint("SupportAnnotationUsage")
class TenWordActivity : CommonActivity(), PronunceTestListener, InputHost {

    /** Pager position */
    @JvmField
    var currentItemIndex = 0

    /** Index of the word the current page belongs to */
    @JvmField
    var currentWordIndex = 0

    /** Quiz pages of the current word already passed */
    @JvmField
    var doneQuestionCount = 0

    /** Step inside the current word, shown by the small progress bar */
    @JvmField
    var currentWordProgress = 0

    @JvmField
    val itemTypes = ArrayList<Int>()

    @JvmField
    val wordDataList = ArrayList<TenEnglishWordData>()

    /** Word index of every page, kept beside itemTypes */
    private val itemWordIndexes = ArrayList<Int>()

    /** Question index inside its word for quiz pages, -1 for the others */
    private val itemQuestionIndexes = ArrayList<Int>()

    private var adapter: WordPagerAdapter? = null
    private var inputPopup: KeyboardHeightObserver? = null

    private val assignmentIdArg: String? by lazy(AssignmentIdProvider(this))
    private val lessonId: String? by lazy(LessonIdProvider(this))
    // 0: practice the whole assignment, 1: review a single word or question
    private val practiceType: Int by lazy(HasSpellPapQuestionProvider(this))
    private val spellPapQuestionId: Int by lazy(SpellPapQuestionIdProvider(this))
    private val doneType: Int by lazy(DoneTypeProvider(this))
    private val fragmentFilter: Int by lazy(FragmentFilterProvider(this))
    private val scroller by lazy(FixedSpeedScrollerProvider(this))

    private val clickListener = TitleBarClickListener(this)
    private val pageChangeListener: ViewPager.OnPageChangeListener = WordPageChangeListener(this)

    private val titleBar: LImageRTextTitle by lazy { findViewById<LImageRTextTitle>(R.id.mActionBar) }
    private val viewPager: NoScrollViewPager by lazy { findViewById<NoScrollViewPager>(R.id.mPracticeVp) }
    private val smallProgressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.mSmallProgressBar) }
    private val gifTipsView: GifTipsView by lazy { findViewById<GifTipsView>(R.id.mGifTipsView) }
    private val commonTipsView: CommonTipsView by lazy { findViewById<CommonTipsView>(R.id.mCommonTipsView) }
    private val confirmBtn: TextView by lazy { findViewById<TextView>(R.id.mConfirmBtn) }
    private val switchLayout: View by lazy { findViewById<View>(R.id.mSwitchLayout) }
    private val inputLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.mInputLayout) }
    private val inputEditText: EditText by lazy { findViewById<EditText>(R.id.mInputEditText) }

    fun getType(): Int = practiceType

    fun getAssignmentId(): String = assignmentIdArg ?: ""

    fun loadWordData() {
        val observable = ApiClient.getInstance().appService.tutor.getWordPracticeList(getAssignmentId())
        val subscriber = WordListCallback(this)
        ApiClient.subscribe(observable, subscriber)
        addRetrofitSubscriber(subscriber)
    }

    fun showCommonTips() {
        gifTipsView.hide()
        ViewVisibility.visible(commonTipsView)
    }

    fun showGifTips() {
        ViewVisibility.visible(gifTipsView)
        gifTipsView.showGif(R.drawable.common_loading_gif, "")
        ViewVisibility.gone(commonTipsView)
    }

    private fun showPractice() {
        gifTipsView.hide()
        ViewVisibility.gone(commonTipsView)
        ViewVisibility.visible(viewPager)
        if (practiceType == 0) {
            ViewVisibility.visible(smallProgressBar)
        }
    }

    /**
     * Word index of the page at position, 0 for a position outside the list.
     */
    fun getWordIndexForItem(position: Int): Int {
        return if (position >= 0 && position < itemWordIndexes.size) itemWordIndexes[position] else 0
    }

    /**
     * One-based step of the page inside its word: with the pages [1, 2, 2, 3, 4] of one word, the
     * card (position 3) is step 4.
     */
    fun getItemProgress(position: Int): Int {
        if (position < 0 || position >= itemWordIndexes.size) {
            return 0
        }
        var step = 0
        for (index in 0..position) {
            if (itemWordIndexes[index] == itemWordIndexes[position]) {
                step++
            }
        }
        return step
    }

    /** Pages the word at wordIndex takes in the pager */
    private fun getItemCountOfWord(wordIndex: Int): Int {
        return itemWordIndexes.count { it == wordIndex }
    }

    fun updateProgressTitle() {
        if (!isAlive) return
        val color = resources.getColor(R.color.brand_primary)
        val precalc = getString(R.string.ten_english_progress_format)
        val textContent = if (practiceType == 0) {
            String.format(precalc, currentWordIndex + 1, wordDataList.size)
        } else {
            String.format(precalc, currentItemIndex + 1, itemTypes.size)
        }
        val content = SpannableString(textContent)
        // The format string contains "/". Only the current number before it is coloured.
        val endIdx = textContent.indexOf("/")
        content.setSpan(ListenerClickableSpan(color, color, 0, null, false), 0, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleBar.rightTextView.text = content
        ViewVisibility.visible(titleBar.rightTextView)
        if (practiceType == 0) {
            smallProgressBar.max = getItemCountOfWord(currentWordIndex)
            smallProgressBar.progress = currentWordProgress
        }
    }

    /**
     * Builds the page list from wordDataList. A finished whole practice goes on to the result or
     * final exam screen instead.
     */
    fun initPractice() {
        itemTypes.clear()
        itemWordIndexes.clear()
        itemQuestionIndexes.clear()
        var startPosition = 0
        for (wordIndex in wordDataList.indices) {
            val data = wordDataList[wordIndex]
            val questions = data.relativeQuestionList
            val isTarget = data.papQuestionId == spellPapQuestionId
                    || questions?.any { it.papQuestionId == spellPapQuestionId } == true
            // A fixed review shows only the word the spell question belongs to
            if (practiceType != 0 && doneType == DONE_TYPE_FIXED && !isTarget) {
                continue
            }
            if (practiceType != 0 && isTarget && startPosition == 0) {
                startPosition = itemTypes.size
            }
            if (practiceType == 0 || fragmentFilter == ALL || fragmentFilter == PRACTICE) {
                addItem(PRACTICE, wordIndex, -1)
            }
            if (practiceType == 0 || fragmentFilter == ALL || fragmentFilter == QUIZ) {
                questions?.forEachIndexed { questionIndex, question ->
                    // A filtered quiz review starts on the question that was tapped
                    if (practiceType != 0 && fragmentFilter == QUIZ && question.papQuestionId == spellPapQuestionId) {
                        startPosition = itemTypes.size
                    }
                    addItem(QUIZ, wordIndex, questionIndex)
                }
            }
            if (practiceType == 0 || fragmentFilter == ALL || fragmentFilter == CARD) {
                addItem(CARD, wordIndex, -1)
            }
            if (practiceType == 0 || fragmentFilter == ALL || fragmentFilter == PRONUNCE) {
                addItem(PRONUNCE, wordIndex, -1)
            }
        }

        if (practiceType == 0) {
            currentItemIndex = AssignmentProgressStore.getWordPractice(this, getAssignmentId())
            doneQuestionCount = AssignmentProgressStore.getWordTest(this, getAssignmentId())
            // A saved page at or past the end means the practice was finished
            if (currentItemIndex >= itemTypes.size) {
                AssignmentProgressStore.setWordPracticeFinished(this, getAssignmentId())
                openFinalExamOrResult(this, getAssignmentId(), lessonId ?: "")
                finish()
                return
            }
        } else {
            currentItemIndex = startPosition
        }
        if (itemTypes.isEmpty()) {
            showCommonTips()
            return
        }
        currentWordIndex = getWordIndexForItem(currentItemIndex)
        adapter = WordPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        viewPager.setCurrentItem(currentItemIndex, false)
        // setCurrentItem does not report the first page, so the listener is run once by hand.
        pageChangeListener.onPageSelected(currentItemIndex)
        showPractice()
    }

    private fun addItem(itemType: Int, wordIndex: Int, questionIndex: Int) {
        itemTypes.add(itemType)
        itemWordIndexes.add(wordIndex)
        itemQuestionIndexes.add(questionIndex)
    }

    private fun selectPage(position: Int) {
        // Out-of-range positions are ignored, so pre and next cannot move past either end.
        if (position >= 0 && position <= itemTypes.size - 1) {
            setNextBtnVisibility(View.GONE, false)
            viewPager.setCurrentItem(position, true)
        }
    }

    override fun next() {
        if (currentItemIndex >= itemTypes.size - 1) {
            if (practiceType == 0) {
                // Stores a page one past the end, so the next start sees the practice as finished.
                AssignmentProgressStore.setWordPractice(this, getAssignmentId(), currentItemIndex + 1)
                AssignmentProgressStore.setWordPracticeFinished(this, getAssignmentId())
                TimuSinglePagerActivity.start(this, 3, getAssignmentId().toInt(), lessonId, true, 0)
                finish()
            }
            return
        }
        // Leaving a quiz page counts its question as done
        if (itemTypes[currentItemIndex] == QUIZ) {
            doneQuestionCount++
        }
        selectPage(currentItemIndex + 1)
    }

    override fun pre() {
        if (currentItemIndex <= 0 || currentItemIndex >= itemTypes.size) {
            return
        }
        if (itemTypes[currentItemIndex - 1] == QUIZ && doneQuestionCount > 0) {
            doneQuestionCount--
        }
        selectPage(currentItemIndex - 1)
    }

    /**
     * Buttons are managed only in a switchable review. Previous is hidden on the first page and
     * next on the last one.
     */
    fun updateSwitchButtons(position: Int) {
        if (practiceType == 1 && doneType == DONE_TYPE_SWITCH) {
            ViewVisibility.visible(switchLayout)
            val previous = switchLayout.findViewById<View>(R.id.bottom_previous_btn)
            val next = switchLayout.findViewById<View>(R.id.bottom_next_btn)
            if (position <= 0) ViewVisibility.gone(previous) else ViewVisibility.visible(previous)
            if (position >= itemTypes.size - 1) ViewVisibility.gone(next) else ViewVisibility.visible(next)
        } else {
            ViewVisibility.gone(switchLayout)
        }
    }

    /**
     * The quiz pages pass their pager position and the word card passes View.VISIBLE; in both
     * cases the flag says whether the confirm button may show. A review has no confirm button.
     */
    override fun setNextBtnVisibility(visibility: Int, updatePager: Boolean) {
        if (!isAlive) return
        if (practiceType == 0 && updatePager) {
            if (confirmBtn.visibility != View.VISIBLE) {
                ViewAnimUtils.fadeIn(this, confirmBtn)
                ViewVisibility.visible(confirmBtn)
            }
        } else {
            ViewVisibility.gone(confirmBtn)
        }
    }

    override fun isDataLoaded(): Boolean {
        return adapter != null
    }

    /**
     * Ignored while the panel is already open. Any earlier keyboard observer is detached and
     * replaced.
     */
    override fun showInputLayout(answer: String?, textWatcher: TextWatcher?, inputCallback: InputCallback?,
                                 listener: KeyboardHeightObserver.KeyboardChangeListener?) {
        if (inputLayout.visibility == View.VISIBLE) return
        inputPopup?.detach()
        inputPopup = KeyboardHeightObserver(this, viewPager.bottom, listener)
        ViewAnimUtils.fadeInAnim(this, inputLayout, R.anim.fade_in)
        ViewVisibility.visible(inputLayout)
        inputLayout.tag = inputCallback
        inputEditText.setText(answer)
        inputEditText.setSelection(inputEditText.text.length)
        (inputEditText.tag as? TextWatcher)?.let { inputEditText.removeTextChangedListener(it) }
        // The watcher is added after setText, so the prefilled answer does not reach it.
        inputEditText.tag = textWatcher
        if (textWatcher != null) {
            inputEditText.addTextChangedListener(textWatcher)
        }
        inputEditText.requestFocus()
        KeyboardUtils.showSoftInput2(this, inputEditText)
    }

    /**
     * No-op unless the panel is visible, so the callback runs at most once per opening.
     */
    fun hideInputLayout(isPositiveButtonClick: Boolean) {
        if (inputLayout.visibility != View.VISIBLE) return
        inputPopup?.detach()
        inputPopup = null
        val callback = inputLayout.tag as? InputCallback
        val content = inputEditText.text.toString().trim()
        ViewVisibility.gone(inputLayout)
        inputLayout.tag = null
        (inputEditText.tag as? TextWatcher)?.let { inputEditText.removeTextChangedListener(it) }
        inputEditText.tag = null
        KeyboardUtils.hideSoftInput(this, inputEditText)
        callback?.onSubmit(content, isPositiveButtonClick)
    }

    override fun onBackPressed() {
        if (inputLayout.visibility == View.VISIBLE) {
            hideInputLayout(false)
        } else if (practiceType == 1) {
            // A review closes without asking.
            finish()
        } else {
            showBackDialog()
        }
    }

    fun showBackDialog() {
        val builder = KDialog.Builder(this)
        builder.setTitle(R.string.prompt)
        builder.setMessage(R.string.timu_dialog_exit_msg)
        builder.setNegativeButton(R.string.common_exit)
        builder.setPositiveButton(R.string.common_cancel)
        builder.setCallback(ExitDialogListener(this))
        val dialog = builder.dialog
        dialog.show()
        dialog.setPositiveTextColor(Color.parseColor("#8F70FE"))
        dialog.setNegativeTextColor(Color.parseColor("#5A5A5A"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showGifTips()
        loadWordData()
    }

    override fun onDestroy() {
        inputPopup?.detach()
        inputPopup = null
        super.onDestroy()
        viewPager.removeOnPageChangeListener(pageChangeListener)
    }

    // Every word has a single pronunciation item, so the test always starts at its first item.
    override fun getPronunceProgress(currentIndex: Int): Int {
        return 0
    }

    /**
     * The word at position as one pronunciation item; its explanation joins the speech parts one
     * per line. An index out of range gives an empty list.
     */
    override fun getPronunceData(currentIndex: Int): List<EnglishPronunceBean> {
        val beanList = ArrayList<EnglishPronunceBean>()
        if (currentIndex < 0 || currentIndex >= wordDataList.size) {
            return beanList
        }
        val data = wordDataList[currentIndex]
        var explanationText = ""
        data.speechPartList?.forEachIndexed { index, speechPart ->
            explanationText += (if (speechPart.speechPart.isNullOrEmpty()) "" else speechPart.speechPart) + speechPart.explanation
            if (index != data.speechPartList.size - 1) {
                explanationText += "\n"
            }
        }
        // Type 0 is neither a symbol (1) nor a phonics word (2), so the test scores a whole word.
        // A null score becomes 0 and any fraction is dropped.
        beanList.add(EnglishPronunceBean(data.papQuestionId, currentIndex + 1, data.word, data.symbol ?: "", data.audioUrl ?: "",
                data.stuAudioUrl ?: "", data.score?.toInt() ?: 0, explanationText, "", 0))
        return beanList
    }

    override fun updateScore(bestScore: Double, wavPath: String, index: Int, currentIndex: Int) {
        if (index >= 0 && index < wordDataList.size) {
            wordDataList[index].score = bestScore
            wordDataList[index].stuAudioUrl = wavPath
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ten_curriculum_word_practice

    override fun isStatusBarTranslucent(): Boolean = true

    public override fun getLogTag(): String = "TenWordActivity"

    override fun shouldUseInsetsListener(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initializeViews() {
        titleBar.let {
            it.titleTextView.text = "单词练习"
            it.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            it.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        commonTipsView.setTips(R.drawable.common_empty_tips, getString(R.string.ten_curriculum_common_net_error_hint), getString(R.string.common_refresh))
        viewPager.addOnPageChangeListener(pageChangeListener)
        // Swap in a scroller with a fixed page switch speed
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(viewPager, scroller)
        } catch (e: Exception) {
            AppLog.error(logTag, "替换Scroller失败:$e")
        }
        ViewVisibility.gone(confirmBtn)
        ViewVisibility.gone(switchLayout)
        if (practiceType == 1) {
            ViewVisibility.gone(smallProgressBar)
        }
        inputEditText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(this))
        // The status bar is translucent, so the action bar grows by its height and pads its
        // content below it.
        titleBar.layoutParams.height += ScreenUtils.getStatusBarHeight(this)
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
    }

    override fun setViewListeners() {
        titleBar.leftImageView.setOnClickListener(clickListener)
        confirmBtn.setOnClickListener(clickListener)
        switchLayout.findViewById<View>(R.id.bottom_previous_btn).setOnClickListener(clickListener)
        switchLayout.findViewById<View>(R.id.bottom_next_btn).setOnClickListener(clickListener)
        commonTipsView.buttonTextView.setOnClickListener(WordSubmitClickListener(this))
        findViewById<View>(R.id.mInputTouchView).setOnTouchListener(InputTouchListener(this))
        findViewById<View>(R.id.mInputSureBtn).setOnClickListener(HideInputClickListener(this))
        inputEditText.setOnEditorActionListener(EditorActionListener(this))
    }

    companion object {
        const val ALL = 0
        const val PRACTICE = 1
        const val QUIZ = 2
        const val CARD = 3
        const val PRONUNCE = 4
        const val DONE_TYPE_FIXED = 0
        const val DONE_TYPE_SWITCH = 1

        /**
         * A finished final exam opens the word result, otherwise the final exam (page type 3).
         */
        private fun openFinalExamOrResult(context: Context, assignmentId: String, lessonId: String) {
            if (AssignmentProgressStore.isFinalExamFinished(context, assignmentId)) {
                TenAnswerResultActivity.start(context, assignmentId, lessonId, 0)
            } else {
                // assignmentId must be a numeric string.
                TimuSinglePagerActivity.start(context, 3, assignmentId.toInt(), lessonId, true, 0)
            }
        }

        /**
         * spellPapQuestionId -1 practises the whole assignment; any other value reviews the word
         * or quiz question with that id, showing the pages fragmentFilter selects.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, assignmentId: String, lessonId: String, spellPapQuestionId: Int = -1, doneType: Int = DONE_TYPE_FIXED, fragmentFilter: Int = ALL) {
            // A whole-assignment start with the words already finished skips this screen.
            if (spellPapQuestionId == -1 && AssignmentProgressStore.isWordPracticeFinished(context, assignmentId)) {
                openFinalExamOrResult(context, assignmentId, lessonId)
                return
            }
            val intent = Intent(context, TenWordActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("spellPapQuestionId", spellPapQuestionId)
            intent.putExtra("doneType", doneType)
            intent.putExtra("fragmentFilter", fragmentFilter)
            context.startActivity(intent)
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    inner class WordPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

        override fun getCount(): Int {
            return itemTypes.size
        }

        override fun getItem(position: Int): Fragment {
            val wordIndex = getWordIndexForItem(position)
            val wordData = wordDataList[wordIndex]
            return when (itemTypes[position]) {
                PRACTICE -> TenWordStartFragment.newInstance(wordIndex + 1, wordDataList.size)
                // Quiz pages answer only while practising; a review shows the saved answer.
                QUIZ -> TimuSingleNoSubFragment.newInstance(2, position, practiceType == 0, getAssignmentId().toInt(),
                        ScreenUtils.dpToPx(this@TenWordActivity, 60f),
                        wordData.relativeQuestionList!![itemQuestionIndexes[position]])
                CARD -> TenWordCardFragment.newInstance(wordData)
                PRONUNCE -> TenWordPronunceTestFragment.newInstance(
                        getAssignmentId().toInt(),
                        wordIndex,
                        0,
                        practiceType == 0 && wordIndex == wordDataList.size - 1,
                        practiceType
                )
                else -> throw IllegalArgumentException("unknown item type ${itemTypes[position]}")
            }
        }
    }
}
