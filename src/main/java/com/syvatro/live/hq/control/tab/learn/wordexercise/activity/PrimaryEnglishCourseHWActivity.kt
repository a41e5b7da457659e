/*
 * Shows the entry page of one after-class English homework assignment: a horizontal row of module
 * cards, a course-number title, teacher comment text and voice clips, and SVGA seal, halo, award
 * and well-done animations. Each onResume, and each OK result from a module page, calls
 * requestAfterClassDetail; its success handler stores the response, rebuilds the card adapter and
 * refreshes the comment, award, teacher text and voice sections. Cards and the continue button go
 * through onModuleClick to a module page started for result, and onActivityResult maps the
 * returned request code back to a moduleType so the reload can animate that card. The fields
 * hasResumed, isUserManualReturn, requestedInActivityResult and pendingModuleType are shared by
 * these callbacks and decide whether a load is the first one, a plain refresh or a return from a
 * module page. Animations are decoded from assets once, cached in fields and replayed from the
 * cache.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp
import com.synolor.common.hq.network.bean.response.EnglishModuleAnswerDetailVo
import com.synolor.common.hq.network.bean.response.QuestionAnswerDetailVo
import com.synolor.common.hq.network.bean.response.VoiceVo
import com.synolor.common.hq.network.retrofit.KRetrofitHq
import com.synolor.common.network.bean.request.curriculum.ten.khlx.KHLXVoiceReadedParams
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.databinding.HqActivityPrimaryEnglishCourseHwBinding
import com.syvatro.live.hq.control.curriculum.ten.jfkhlx.result.JFKHLXResultActivity
import com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit.JFKHLXSubmitActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ModuleDetailAdapterHW
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.TeacherCommentVoiceAdapter
import com.syvatro.live.util.TypeFaceHelper

/**
 * 小学英语课后课程入口页面（HW版本）
 */
class PrimaryEnglishCourseHWActivity : CommonDataBindingActivity<HqActivityPrimaryEnglishCourseHwBinding>() {

    companion object {
        /**
         * Holds the same string that the module openers below write literally as a boolean intent
         * extra.
         */
        const val KEY_FROM_PRIMARY_COURSE_HW = "fromPrimaryCourseHW"
        const val TAG = "小学英语课程入口HW"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, assignmentId: Int, courseNum: Int = 0, subjectId: String? = null, gradeId: String? = null) {
            val intent = Intent(context, PrimaryEnglishCourseHWActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                if (courseNum > 0) {
                    putExtra("courseNum", courseNum)
                }
                if (subjectId != null) {
                    putExtra("subjectId", subjectId)
                }
                if (gradeId != null) {
                    putExtra("gradeId", gradeId)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read once in initData and sent with every detail request. Module pages receive it as an Int,
     * except the JFKHLX pages, which get it as a String.
     */
    private var assignmentId: Int = 0
    /**
     * Starts from the intent extra. It is replaced only when the server returns a value above 0.
     * While it is 0, setScoreText shows N.
     */
    private var courseNum: Int = 0
    private var subjectId: String? = null
    private var gradeId: String? = null

    /**
     * Kept so that requestAfterClassDetail and onDestroy can unsubscribe the previous request
     * before a new one starts or the page is torn down.
     */
    private var exerciseDetailSubscriber: com.synolor.common.network.retrofit.api.BaseNewSubscriber<AfterClassExerciseDetailResp>? = null
    /**
     * Last response after withNonNullLists. It is null until the first success, so readers fall
     * back to 0 or return early.
     */
    internal var exerciseDetail: AfterClassExerciseDetailResp? = null
    /**
     * Recreated on every successful load. Before it is replaced, its dataList serves as the
     * previous finish state for the card animations.
     */
    private var moduleAdapter: ModuleDetailAdapterHW? = null
    /**
     * False until the first successful load finishes. It separates the first-load seal and ribbon
     * path from later refreshes.
     */
    private var hasResumed = false
    /**
     * True when the next load is a plain refresh: an onResume, a cancelled result, or an ignored
     * result. False when the load follows an OK result from a module page. Only the false case
     * marks card animations and hides the board.
     */
    private var isUserManualReturn = false
    /**
     * Set from the first load only. Once true, every later OK result is handled like a manual
     * return.
     */
    private var initialAllFinished = false
    /**
     * moduleType of the page that just returned OK. The next success on the return path consumes
     * it and then clears it.
     */
    private var pendingModuleType: Int? = null
    /**
     * Set when onActivityResult has already started a load, so the onResume that follows skips a
     * second one. Cleared when that load succeeds or fails.
     */
    private var requestedInActivityResult = false

    /**
     * Decoded SVGA entities are cached after the first decode so that replays skip parsing. Each
     * has a loading flag that blocks a second decode while one is running.
     */
    private var characterVideo: SVGAVideoEntity? = null
    private var firstFinishedVideo: SVGAVideoEntity? = null
    private var wellDoneVideo: SVGAVideoEntity? = null
    private var characterLoading = false
    private var firstFinishedLoading = false
    private var wellDoneLoading = false
    /**
     * The halo and the three award levels each have their own cache. All award levels share one
     * awardLoading flag, so a request for any level is dropped while another award decode runs.
     */
    private var haloVideo: SVGAVideoEntity? = null
    private var goldVideo: SVGAVideoEntity? = null
    private var silverVideo: SVGAVideoEntity? = null
    private var bronzeVideo: SVGAVideoEntity? = null
    private var haloLoading = false
    private var awardLoading = false

    internal var teacherCommentAdapter: com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.TeacherCommentVoiceAdapter? = null
    private var mediaPlayer: com.synolor.common.player.MediaPlayerProxy? = null
    /**
     * Copy of the latest module list, used by the finish checks, the continue button and the JSON
     * handed to practice pages. It is empty until the first successful load.
     */
    private var moduleDetails: List<EnglishModuleAnswerDetailVo> = emptyList()

    override fun getStatisticTag(): String = "PrimaryEnglishCourseHWActivity"

    override fun getDataBindingLayoutId(): Int {
        return R.layout.hq_activity_primary_english_course_hw
    }

    /**
     * Reads the launch extras written by start. An absent extra falls back to 0 or null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        assignmentId = intent.getIntExtra("assignmentId", 0)
        courseNum = intent.getIntExtra("courseNum", 0)
        subjectId = intent.getStringExtra("subjectId")
        gradeId = intent.getStringExtra("gradeId")
    }

    /**
     * Sets the look before any data arrives: the title and score are visible, while the continue
     * button, well-done view, comment entry, halo and award are hidden. The character animation
     * starts at once, and the well-done sound is preloaded so it can play without delay once
     * everything is finished.
     */
    override fun initializeViews() {
        setScoreText()
        setTeacherCommentTitle()
        setupRecyclerView()
        mDataBinding.btnContinueLearning.typeface = TypeFaceHelper.getAliTypeface(this)
        val chillTypeface = TypeFaceHelper.getChillTypeface(this)
        mDataBinding.tvTeacherSaid.typeface = chillTypeface
        mDataBinding.tvTeacherSaidContent.typeface = chillTypeface
        mDataBinding.ivTitle.visibility = View.VISIBLE
        mDataBinding.tvScore.visibility = View.VISIBLE
        mDataBinding.btnContinueLearning.visibility = View.GONE
        mDataBinding.ivfinished.visibility = View.GONE
        mDataBinding.bgComments.visibility = View.GONE
        mDataBinding.svgaHalo.visibility = View.GONE
        mDataBinding.svgaAward.visibility = View.GONE
        playCharacterAnimation()
        preloadWellDoneSound()
    }

    override fun isCutoutEnable(): Boolean = true

    override fun isContentFillStatusbar(): Boolean = true

    /**
     * Handles the return from a module page. An OK result normally hides the header and card
     * board, maps the request code to a moduleType and reloads, so the fresh data can animate the
     * card that just finished. If every module was finished on the first load, or the result is
     * not OK, it only marks the next load as a manual return. The onResume that follows then
     * performs that load.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (initialAllFinished) {
                Log.d("页面跳转问题定位HW", "PrimaryHW onActivityResult RESULT_OK but initialAllFinished=true, treat as manual return")
                isUserManualReturn = true
                pendingModuleType = null
                requestedInActivityResult = false
                return
            }
            Log.d("页面跳转问题定位HW", "PrimaryHW onActivityResult RESULT_OK, requestCode=$requestCode, hasResumed=$hasResumed, hasRequestedInActivityResult=$requestedInActivityResult")
            // Hidden before the request so the old board does not show while fresh data loads.
            // onNewFailed makes these views visible again.
            mDataBinding.ivTitle.visibility = View.INVISIBLE
            mDataBinding.tvScore.visibility = View.INVISIBLE
            mDataBinding.ivCharacter.visibility = View.INVISIBLE
            mDataBinding.lineBoard.visibility = View.GONE
            mDataBinding.lineRv.visibility = View.GONE
            isUserManualReturn = false
            // request code -> module type of the page that returned
            pendingModuleType = when (requestCode) {
                1401 -> -101
                1402 -> -102
                1404 -> -100
                1405 -> -103
                1406 -> -104
                else -> null
            }
            // Tells the onResume that runs right after this callback to skip its own load.
            // Example: requestCode 1402 gives pendingModuleType -102, and the success handler then
            // marks only the finished cards with moduleType -102.
            requestedInActivityResult = true
            requestAfterClassDetail()
        } else {
            Log.d("页面跳转问题定位HW", "PrimaryHW onActivityResult RESULT_CANCELED, requestCode=$requestCode")
            // No load starts here. onResume reloads with the manual-return flags, so no card
            // animation is marked and the board stays.
            isUserManualReturn = true
            pendingModuleType = null
            requestedInActivityResult = false
        }
    }

    override fun setViewListeners() {
        mDataBinding.btnBack.setOnClickListener { onBackButtonClick(it) }
        mDataBinding.btnContinueLearning.setOnClickListener { onContinueButtonClick(it) }
        mDataBinding.bgComments.setOnClickListener { onBgCommentsClick(it) }
        mDataBinding.ivTeacherCommentClose.setOnClickListener { onTeacherCommentCloseClick(it) }
        mDataBinding.viewTeacherComment.setOnClickListener { onTeacherCommentBgClick(it) }
    }

    private fun onTeacherCommentBgClick(view: View) {
    }

    /**
     * Cancels the pending detail request, then stops and releases the voice player. It then stops
     * every SVGA view and clears its frame, and drops three of the cached entities.
     */
    override fun onDestroy() {
        super.onDestroy()
        exerciseDetailSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        stopVoicePlayback()
        mediaPlayer?.release()
        mediaPlayer = null
        mDataBinding.ivCharacter.stopAnimation(true)
        mDataBinding.svgaFirstFinishedRibbons.stopAnimation(true)
        mDataBinding.svgaHalo.stopAnimation(true)
        mDataBinding.svgaAward.stopAnimation(true)
        mDataBinding.ivfinished.stopAnimation(true)
        characterVideo = null
        firstFinishedVideo = null
        wellDoneVideo = null
    }

    /**
     * Every resume reloads the assignment unless onActivityResult already did. That load is
     * treated as a manual return, so the success handler neither marks card animations nor hides
     * the board. The very first resume provides the initial load.
     */
    override fun onResume() {
        super.onResume()
        if (requestedInActivityResult) {
            return
        }
        isUserManualReturn = true
        requestAfterClassDetail()
    }

    /**
     * Fetches the assignment detail with the current login token. The previous request is
     * unsubscribed first. The new subscriber is stored in exerciseDetailSubscriber and also
     * registered through addRetrofitSubscriber.
     */
    private fun requestAfterClassDetail() {
        exerciseDetailSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        val afterClassApi = KRetrofitHq.getInstance().hqXiaoHttpsService.getAfterClassApi()
        val loginToken = AccountManager.getInstance().loginToken
        val subscriber = KRetrofitHq.subscriberNew(
            afterClassApi.getAfterClassExerciseDetail(loginToken, assignmentId),
            object : BaseNewSubscriber<AfterClassExerciseDetailResp>() {
                // Applies the response in a fixed order. It stores the cleaned response and course
                // number, fixes initialAllFinished on the first load, and refreshes the comment,
                // award, teacher text and voice list. It then rebuilds the cards and finally takes
                // either the return-from-module path or the first-load path.
                override fun onNewSuccess(data: AfterClassExerciseDetailResp?) {
                    Log.d("页面跳转问题定位HW", "PrimaryHW requestAfterClassDetail success, hasResumed=$hasResumed, isUserManualReturn=$isUserManualReturn, hasRequestedInActivityResult=$requestedInActivityResult")
                    exerciseDetail = data?.withNonNullLists()
                    // Only a positive course number from the server replaces the one from the
                    // intent. A 0 or missing value keeps the current title.
                    if (exerciseDetail?.courseNum ?: 0 > 0) {
                        courseNum = exerciseDetail?.courseNum ?: 0
                        setScoreText()
                    }
                    val moduleDetailList = exerciseDetail?.moduleAnswerDetailVos ?: emptyList()
                    moduleDetails = moduleDetailList
                    if (!hasResumed) {
                        // An empty module list counts as not finished because of the isNotEmpty
                        // check.
                        initialAllFinished = moduleDetailList.isNotEmpty() && moduleDetailList.all { it.finish }
                    }
                    updateCommentViews()
                    updateHaloAndAward()
                    updateTeacherSaid()
                    initTeacherCommentVoiceList()
                    // prevModuleDetail must be read from the old adapter before the adapter is
                    // replaced below. On a manual return or the first load it stays empty, so no
                    // diff is made.
                    var prevModuleDetail: List<EnglishModuleAnswerDetailVo> = emptyList()
                    if (moduleDetailList.isNotEmpty()) {
                        prevModuleDetail = if (hasResumed && !isUserManualReturn) {
                            (moduleAdapter?.dataList ?: emptyList())
                        } else {
                            emptyList()
                        }

                        // A new adapter is built on every load rather than updating the old one.
                        moduleAdapter = ModuleDetailAdapterHW(this@PrimaryEnglishCourseHWActivity, moduleDetailList)
                        adjustRecyclerWidth(moduleDetailList.size)
                        if (hasResumed && !isUserManualReturn) {
                            // When the returning module is known, only its finished cards are
                            // marked to animate.
                            val expectedType = pendingModuleType
                            if (expectedType != null) {
                                moduleDetailList.forEachIndexed { index, moduleDetail ->
                                    if (moduleDetail.moduleType == expectedType && moduleDetail.finish) {
                                        moduleAdapter?.markNeedPlayAnimation(index)
                                    }
                                }
                            } else if (prevModuleDetail.isNotEmpty()) {
                                // Without a known module type, cards are compared by position.
                                // Example: previous finish flags [true, false, false] and current
                                // [true, true, false] mark index 1 only. A position missing from
                                // the old list counts as newly finished.
                                moduleDetailList.forEachIndexed { index, current ->
                                    if (current.finish) {
                                        val old = prevModuleDetail.getOrNull(index)
                                        if (old == null || !old.finish) {
                                            moduleAdapter?.markNeedPlayAnimation(index)
                                        }
                                    }
                                }
                            }
                            // Cleared so a later refresh does not reuse the returned module type.
                            pendingModuleType = null
                        }
                        mDataBinding.mRecyclerView.adapter = moduleAdapter
                        moduleAdapter?.setOnItemClickListener(ModuleItemClickListener(moduleDetailList, this@PrimaryEnglishCourseHWActivity))
                    }
                    // Return path: hide the header and board, then show the finished or continue
                    // state. First-load path: decide the seal animation while hasResumed is still
                    // false, then set hasResumed and update the static ribbons. A manual refresh
                    // after the first load takes neither branch.
                    if (hasResumed && !isUserManualReturn) {
                        val allFinished = moduleDetailList.isNotEmpty() && moduleDetailList.all { it.finish }
                        Log.d("页面跳转问题定位HW", "PrimaryHW updateUIAfterReturn fresh data, allFinished=$allFinished, moduleTypes=${moduleDetailList.map { it.moduleType to it.finish }}")
                        hideBoardViews()
                    } else if (!hasResumed) {
                        updateFirstFinishedState()
                        hasResumed = true
                        updateFirstFinishedRibbons()
                    }
                    // Cleared on every success so the next onResume loads again.
                    requestedInActivityResult = false
                }

                // Shows the message only when the base subscriber has not already shown a toast.
                // If this load came from onActivityResult, the header and board hidden there are
                // restored so the page is not left blank.
                override fun onNewFailed(errCode: Int, msg: String, data: AfterClassExerciseDetailResp?, hasShowToast: Boolean) {
                    if (!hasShowToast) {
                        XToast.show(this@PrimaryEnglishCourseHWActivity, msg, null)
                    }
                    if (requestedInActivityResult) {
                        mDataBinding.ivTitle.visibility = View.VISIBLE
                        mDataBinding.tvScore.visibility = View.VISIBLE
                        mDataBinding.ivCharacter.visibility = View.VISIBLE
                        mDataBinding.lineBoard.visibility = View.VISIBLE
                        mDataBinding.lineRv.visibility = View.VISIBLE
                    }
                    requestedInActivityResult = false
                }
            }
        )
        exerciseDetailSubscriber = subscriber
        addRetrofitSubscriber(subscriber)
    }

    private fun setupRecyclerView() {
        mDataBinding.mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Sizes the horizontal list to fit all cards at 170dp each, converted by screen density.
     * Example: density 3.0 gives 510px per card, so 4 cards set the width to 2040px. A count of 0
     * or less leaves the width unchanged.
     */
    private fun adjustRecyclerWidth(itemCount: Int) {
        if (itemCount <= 0) return
        val itemWidthDp = 170
        val density = resources.displayMetrics.density
        val itemWidthPx = (itemWidthDp * density).toInt()
        val layoutParams = mDataBinding.mRecyclerView.layoutParams
        layoutParams.width = itemWidthPx * itemCount
        mDataBinding.mRecyclerView.layoutParams = layoutParams
    }

    /**
     * Builds the title 'Homework·第 X 次课', where X is the course number, or N when it is unknown.
     * The first 8 characters ('Homework') and the number take the accent colour; the rest is
     * white. Example: for courseNum 3, '·第 ' spans indices 8 to 11, '3' sits at index 11, and '
     * 次课' runs from 12 to the end.
     */
    private fun setScoreText() {
        val fullText = if (courseNum > 0) {
            "Homework·第 $courseNum 次课"
        } else {
            "Homework·第 N 次课"
        }
        val spannable = SpannableString(fullText)
        spannable.setSpan(ForegroundColorSpan(-1445097), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // indexOf finds the number itself, because 'Homework·第 ' contains no digit and no N.
        val courseNumStart = fullText.indexOf(if (courseNum > 0) courseNum.toString() else "N")
        if (courseNumStart > 8) {
            spannable.setSpan(ForegroundColorSpan(Color.WHITE), 8, courseNumStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val courseNumText = if (courseNum > 0) courseNum.toString() else "N"
        val courseNumTextStart = fullText.indexOf(courseNumText)
        if (courseNumTextStart >= 0) {
            val courseNumTextEnd = courseNumTextStart + courseNumText.length
            spannable.setSpan(ForegroundColorSpan(-1445097), courseNumTextStart, courseNumTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(Color.WHITE), courseNumTextEnd, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mDataBinding.tvScore.typeface = TypeFaceHelper.getAliTypeface(this)
        mDataBinding.tvScore.text = spannable
    }

    /**
     * 'Teacher's Comment' is exactly 17 characters and takes the accent colour. '·老师评语' fills 17
     * to 22, the full length, in white. Changing the text means changing these indices too.
     */
    private fun setTeacherCommentTitle() {
        val fullText = "Teacher's Comment·老师评语"
        val spannable = SpannableString(fullText)
        spannable.setSpan(ForegroundColorSpan(-1445097), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.WHITE), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDataBinding.tvTeacherCommentTitle.typeface = TypeFaceHelper.getAliTypeface(this)
        mDataBinding.tvTeacherCommentTitle.text = spannable
    }

    /**
     * Return-path layout: hides the header, character and card board, then lets updateFinishedUi
     * decide what replaces them.
     */
    private fun hideBoardViews() {
        mDataBinding.lineRv.visibility = View.GONE
        mDataBinding.ivTitle.visibility = View.INVISIBLE
        mDataBinding.tvScore.visibility = View.INVISIBLE
        mDataBinding.ivCharacter.visibility = View.INVISIBLE
        mDataBinding.lineBoard.visibility = View.GONE
        updateFinishedUi()
    }

    /**
     * Always shows the continue button and hides the comment entry. When every module is finished,
     * ivBoard and the list are hidden and the well-done animation and sound play. Halo, award,
     * seal, ribbons and the back button are hidden as well. Otherwise the board stays and any seal
     * or ribbons are hidden. An empty list counts as not finished.
     */
    private fun updateFinishedUi() {
        val allFinished = moduleDetails.isNotEmpty() && moduleDetails.all { it.finish }
        updateContinueButtonText()
        mDataBinding.btnContinueLearning.visibility = View.VISIBLE
        mDataBinding.bgComments.visibility = View.GONE
        val hasTestGrade = (exerciseDetail?.testGrade ?: 0) > 0
        // These testGrade-based settings are overridden to hidden below when every module is
        // finished.
        mDataBinding.svgaHalo.visibility = if (hasTestGrade) View.VISIBLE else View.GONE
        mDataBinding.svgaAward.visibility = if (hasTestGrade) View.VISIBLE else View.GONE
        mDataBinding.ivBoard.visibility = if (allFinished) View.INVISIBLE else View.VISIBLE
        mDataBinding.mRecyclerView.visibility = if (allFinished) View.INVISIBLE else View.VISIBLE
        if (allFinished) {
            mDataBinding.ivfinished.visibility = View.VISIBLE
            mDataBinding.svgaHalo.visibility = View.GONE
            mDataBinding.svgaAward.visibility = View.GONE
            mDataBinding.ivFirstFinishedRibbons.visibility = View.GONE
            mDataBinding.ivFirstFinished.visibility = View.GONE
            mDataBinding.svgaFirstFinishedRibbons.visibility = View.GONE
            mDataBinding.btnBack.visibility = View.GONE
            playWellDoneAnimation()
            playWellDoneSound()
            if (hasResumed && !isUserManualReturn) {
                hideFirstFinishedRibbons()
            } else {
                updateFirstFinishedRibbons()
            }
        } else {
            mDataBinding.ivfinished.visibility = View.GONE
            mDataBinding.ivfinished.stopAnimation(true)
            hideFirstFinishedRibbons()
        }
    }

    /**
     * A testGrade above 0 plays the looping halo and the award for that grade. Any other value
     * stops both, clears their frames and hides them.
     */
    private fun updateHaloAndAward() {
        val testGrade = exerciseDetail?.testGrade ?: 0
        if (testGrade > 0) {
            playHaloAnimation()
            playRewardAnimation(testGrade)
        } else {
            mDataBinding.svgaHalo.stopAnimation(true)
            mDataBinding.svgaAward.stopAnimation(true)
            mDataBinding.svgaHalo.visibility = View.GONE
            mDataBinding.svgaAward.visibility = View.GONE
        }
    }

    /**
     * The label reads '返 回' when everything is finished, where the button closes the page, and
     * '继续学习' otherwise, matching onContinueButtonClick.
     */
    private fun updateContinueButtonText() {
        val allFinished = moduleDetails.isNotEmpty() && moduleDetails.all { it.finish }
        val continueTextView = mDataBinding.btnContinueLearning
        continueTextView.text = if (allFinished) "返 回" else "继续学习"
    }

    /**
     * Only commentStatus 1 shows the comment entry. Halo and award visibility follow testGrade >
     * 0, here and again in updateHaloAndAward.
     */
    private fun updateCommentViews() {
        val commentStatus = exerciseDetail?.commentStatus ?: 0
        val testGrade = exerciseDetail?.testGrade ?: 0
        val hasComment = commentStatus == 1
        val hasTestGrade = testGrade > 0
        mDataBinding.bgComments.visibility = if (hasComment) View.VISIBLE else View.GONE
        mDataBinding.svgaHalo.visibility = if (hasTestGrade) View.VISIBLE else View.GONE
        mDataBinding.svgaAward.visibility = if (hasTestGrade) View.VISIBLE else View.GONE
    }

    /**
     * An empty or null testComment hides the text view instead of showing an empty box.
     */
    private fun updateTeacherSaid() {
        val teacherSaidContent = exerciseDetail?.testComment ?: ""
        if (teacherSaidContent.isNotEmpty()) {
            mDataBinding.tvTeacherSaidContent.text = teacherSaidContent
            mDataBinding.tvTeacherSaidContent.visibility = View.VISIBLE
        } else {
            mDataBinding.tvTeacherSaidContent.visibility = View.GONE
        }
    }

    /**
     * Runs on the first load only, while hasResumed is still false. A positive testGrade takes
     * precedence and hides every seal and ribbon. Otherwise a fully finished list plays the
     * one-shot seal animation.
     */
    private fun updateFirstFinishedState() {
        val testGrade = exerciseDetail?.testGrade ?: 0
        val allFinished = moduleDetails.isNotEmpty() && moduleDetails.all { it.finish }
        if (testGrade > 0) {
            hideFirstFinishedRibbons()
            return
        }
        if (!hasResumed && allFinished) {
            mDataBinding.ivFirstFinishedRibbons.visibility = View.GONE
            mDataBinding.ivFirstFinished.visibility = View.GONE
            mDataBinding.svgaFirstFinishedRibbons.visibility = View.VISIBLE
            playFirstFinishedAnimation()
        } else {
            hideFirstFinishedRibbons()
        }
    }

    /**
     * Replaces the animated seal with the static ribbon and seal images, shown only when every
     * module is finished and testGrade is exactly 0. Called after the first load, when the seal
     * animation ends, and when the seal fails to load or play.
     */
    private fun updateFirstFinishedRibbons() {
        mDataBinding.svgaFirstFinishedRibbons.visibility = View.GONE
        mDataBinding.svgaFirstFinishedRibbons.stopAnimation(true)
        val allFinished = moduleDetails.isNotEmpty() && moduleDetails.all { it.finish }
        val testGrade = exerciseDetail?.testGrade ?: 0
        if (allFinished && testGrade == 0) {
            mDataBinding.ivFirstFinishedRibbons.visibility = View.VISIBLE
            mDataBinding.ivFirstFinished.visibility = View.VISIBLE
        } else {
            mDataBinding.ivFirstFinishedRibbons.visibility = View.GONE
            mDataBinding.ivFirstFinished.visibility = View.GONE
        }
    }

    /**
     * Hides the seal animation and both static images. The SVGA view is stopped and its frame
     * cleared.
     */
    private fun hideFirstFinishedRibbons() {
        mDataBinding.svgaFirstFinishedRibbons.visibility = View.GONE
        mDataBinding.svgaFirstFinishedRibbons.stopAnimation(true)
        mDataBinding.ivFirstFinishedRibbons.visibility = View.GONE
        mDataBinding.ivFirstFinished.visibility = View.GONE
    }

    /**
     * Routes a card to its module page by moduleType. Each opener starts its page with the request
     * code that onActivityResult maps back to the same moduleType. An unknown type only shows a
     * toast.
     */
    fun onModuleClick(moduleDetail: EnglishModuleAnswerDetailVo) {
        when (moduleDetail.moduleType) {
            -104 -> openJfkhlxPage(moduleDetail)
            -103 -> openPracticeQuestions(moduleDetail)
            -102 -> openReadSentence(moduleDetail)
            -101 -> openMemorizeWords(moduleDetail)
            else -> XToast.show(this, "未知模块类型", null)
        }
    }

    /**
     * A finished module opens the result page and an unfinished one the submit page. Both use
     * request code 1406 and pass the assignment id as a String, unlike the other openers.
     */
    private fun openJfkhlxPage(moduleDetail: EnglishModuleAnswerDetailVo) {
        val assignmentIdStr = assignmentId.toString()
        if (moduleDetail.finish) {
            val intent = Intent(this, JFKHLXResultActivity::class.java).apply {
                putExtra("assignmentId", assignmentIdStr)
                putExtra("pageFrom", "课后作业课程页")
            }
            startActivityForResult(intent, 1406)
        } else {
            val intent = Intent(this, JFKHLXSubmitActivity::class.java).apply {
                putExtra("assignmentId", assignmentIdStr)
                putExtra("pageFrom", "课后作业课程页")
            }
            startActivityForResult(intent, 1406)
        }
    }

    /**
     * Needs the practice question list; when it is missing or empty, a loading toast appears and
     * nothing opens. The questions and the full module list are passed as Gson JSON strings. A
     * finished module opens the result page through its startForResult helper, and an unfinished
     * one opens the practice page directly; both use request code 1405.
     */
    private fun openPracticeQuestions(moduleDetail: EnglishModuleAnswerDetailVo) {
        val practiceVo = moduleDetail.practiceVo
        val questionList = practiceVo?.questionDetailList ?: emptyList<QuestionAnswerDetailVo>()
        if (practiceVo == null || questionList.isEmpty()) {
            XToast.show(this, "数据加载中，请稍候...", null)
            return
        }
        val gson = Gson()
        val questionListJson = gson.toJson(questionList)
        if (moduleDetail.finish) {
            val moduleListJson = gson.toJson(moduleDetails)
            PracticeQuestionResultHWActivity.startForResult(
                this,
                assignmentId,
                questionListJson,
                1405,
                true,
                moduleListJson,
                false,
                this.subjectId,
                this.gradeId
            )
        } else {
            val intent = Intent(this, PracticeQuestionHWActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                putExtra("questionList", questionListJson)
                putExtra("fromPrimaryCourseHW", true)
                putExtra("moduleList", gson.toJson(moduleDetails))
                subjectId?.let { putExtra("subjectId", it) }
                gradeId?.let { putExtra("gradeId", it) }
            }
            startActivityForResult(intent, 1405)
        }
    }

    /**
     * Passes the sentence answers as JSON to the read-sentence page with request code 1402.
     * withNonNullLists has already replaced a null list with an empty one, and an empty list only
     * shows the loading toast.
     */
    private fun openReadSentence(moduleDetail: EnglishModuleAnswerDetailVo) {
        val sentenceList = moduleDetail.sentenceAnswerList ?: emptyList()
        if (sentenceList.isEmpty()) {
            XToast.show(this, "数据加载中，请稍候...", null)
            return
        }
        val sentenceListJson = Gson().toJson(sentenceList)
        val intent = Intent(this, ReadSentenceHWActivity::class.java).apply {
            putExtra("assignmentId", assignmentId)
            putExtra("sentenceList", sentenceListJson)
            putExtra("fromPrimaryCourseHW", true)
        }
        startActivityForResult(intent, 1402)
    }

    /**
     * Passes the word answers as JSON to the memorize-words page with request code 1401. An empty
     * list only shows the loading toast.
     */
    private fun openMemorizeWords(moduleDetail: EnglishModuleAnswerDetailVo) {
        val wordList = moduleDetail.wordAnswerList ?: emptyList()
        if (wordList.isEmpty()) {
            XToast.show(this, "数据加载中，请稍候...", null)
            return
        }
        val wordListJson = Gson().toJson(wordList)
        val intent = Intent(this, MemorizeWordsHWActivity::class.java).apply {
            putExtra("assignmentId", assignmentId)
            putExtra("wordList", wordListJson)
            putExtra("fromPrimaryCourseHW", true)
        }
        startActivityForResult(intent, 1401)
    }

    private fun onBackButtonClick(view: View) {
        finish()
    }

    /**
     * When every module is finished the page closes. Otherwise the first unfinished module in list
     * order opens through onModuleClick. With an empty list, neither happens.
     */
    private fun onContinueButtonClick(view: View) {
        val allFinished = moduleDetails.isNotEmpty() && moduleDetails.all { it.finish }
        if (allFinished) {
            finish()
        } else {
            val targetModule = moduleDetails.firstOrNull { !it.finish }
            targetModule?.let { onModuleClick(it) }
        }
    }

    private fun onBgCommentsClick(view: View) {
        showTeacherComment()
    }

    private fun onTeacherCommentCloseClick(view: View) {
        hideTeacherComment()
    }

    private fun showTeacherComment() {
        mDataBinding.viewTeacherComment.visibility = View.VISIBLE
        mDataBinding.ivTeacherComment.visibility = View.VISIBLE
        mDataBinding.ivTeacherCommentClose.visibility = View.VISIBLE
        mDataBinding.ivTeacherCommentTitle.visibility = View.VISIBLE
        mDataBinding.tvTeacherCommentTitle.visibility = View.VISIBLE
        mDataBinding.svComments.visibility = View.VISIBLE
    }

    /**
     * Stops voice playback and resets the adapter's playing state before hiding the overlay, so
     * audio does not keep playing behind a closed panel.
     */
    private fun hideTeacherComment() {
        stopVoicePlayback()
        teacherCommentAdapter?.updatePlayingStatus(false)
        mDataBinding.viewTeacherComment.visibility = View.GONE
        mDataBinding.ivTeacherComment.visibility = View.GONE
        mDataBinding.ivTeacherCommentClose.visibility = View.GONE
        mDataBinding.ivTeacherCommentTitle.visibility = View.GONE
        mDataBinding.tvTeacherCommentTitle.visibility = View.GONE
        mDataBinding.svComments.visibility = View.GONE
    }

    /**
     * Stops without releasing; the player is released only in onDestroy.
     */
    fun stopVoicePlayback() {
        mediaPlayer?.stop()
    }

    /**
     * Shows only voice entries that are non-null and have a URL, and hides the list if none
     * remain. changeDuration 0 turns off the cross-fade when an item's playing state changes. The
     * click listener also receives the unfiltered list.
     */
    private fun initTeacherCommentVoiceList() {
        val correctVoiceList = exerciseDetail?.correctVoiceList ?: emptyList<VoiceVo>()
        val teacherVoiceList = ArrayList(correctVoiceList.filterNotNull().filter { !it.voiceUrl.isNullOrEmpty() })
        if (teacherVoiceList.isNotEmpty()) {
            mDataBinding.rvComments.visibility = View.VISIBLE
            mDataBinding.rvComments.layoutManager = LinearLayoutManager(this)
            mDataBinding.rvComments.itemAnimator?.changeDuration = 0
            val itemClickListener = TeacherCommentItemClickListener(teacherVoiceList, this, correctVoiceList)
            teacherCommentAdapter = TeacherCommentVoiceAdapter(teacherVoiceList, itemClickListener)
            mDataBinding.rvComments.adapter = teacherCommentAdapter
        } else {
            mDataBinding.rvComments.visibility = View.GONE
        }
    }

    /**
     * Ignores an empty URL. The player is created on first use and reused afterwards.
     */
    fun playTeacherVoice(audioUrl: String) {
        if (audioUrl.isEmpty()) return
        initMediaPlayer()
        mediaPlayer?.playNativePath(audioUrl)
    }

    /**
     * Creates the player once. Its stop, completion and both error callbacks go to
     * onVoicePlaybackStopped, so the adapter's playing indicator is reset however playback ends.
     */
    private fun initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerProxy.newInstance()
            mediaPlayer?.let {
                it.setListener(object : MediaPlayerProxy.IMediaPlayerProxyListener {
                    override fun onPrepared() {
                    }

                    override fun onStarted() {
                    }

                    override fun onPaused() {
                    }

                    override fun onStopped() {
                        onVoicePlaybackStopped()
                    }

                    override fun onCompleted() {
                        onVoicePlaybackStopped()
                    }

                    override fun onMediaFormatError() {
                        onVoicePlaybackStopped()
                    }

                    override fun onError() {
                        onVoicePlaybackStopped()
                    }

                    override fun onSeekCompleted() {
                    }
                })
            }
        }
    }

    private fun onVoicePlaybackStopped() {
        teacherCommentAdapter?.updatePlayingStatus(false)
    }

    /**
     * Reports a voice clip as listened to, using the studentTestId of the loaded detail. Nothing
     * is sent before the detail has loaded.
     */
    fun reportVoiceRead(voiceVo: VoiceVo) {
        val detail = exerciseDetail ?: return
        val studentTestId = detail.studentTestId
        val voiceId = voiceVo.voiceId

        KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi
                .setStudentVoideReaded(KHLXVoiceReadedParams(studentTestId, voiceId)),
            ReadStatusSubscriber()
        )
    }

    /**
     * Uses copy on the response and on each module so that correctVoiceList, moduleAnswerDetailVos
     * and each module's sentence and word lists are empty instead of null.
     */
    private fun AfterClassExerciseDetailResp.withNonNullLists(): AfterClassExerciseDetailResp {
        return copy(
            correctVoiceList = correctVoiceList ?: emptyList(),
            moduleAnswerDetailVos = moduleAnswerDetailVos?.map {
                it.copy(
                    sentenceAnswerList = it.sentenceAnswerList ?: emptyList(),
                    wordAnswerList = it.wordAnswerList ?: emptyList()
                )
            } ?: emptyList()
        )
    }

    /**
     * Loads the well-done sound at start. A failure is only logged, and the page carries on
     * without the sound.
     */
    private fun preloadWellDoneSound() {
        try {
            val soundResIds = listOf(R.raw.beforeclass_well_done)
            SoundUtils.loadSound(this, soundResIds)
        } catch (e: Exception) {
            Log.e(TAG, "加载完成页面音频资源失败", e)
        }
    }

    /**
     * Shows the character from the cache if present. Otherwise it decodes the asset once, ignoring
     * further calls while decoding, then caches the result and shows it unless the page is
     * finishing. A decode error is only logged.
     */
    private fun playCharacterAnimation() {
        val cachedVideo = characterVideo
        if (cachedVideo != null) {
            showCharacterSvga(cachedVideo)
            return
        }
        if (characterLoading) return
        characterLoading = true
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/beforeclass_secondary_page_ip.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                characterLoading = false
                characterVideo = videoItem
                // isFinishing is checked because the decode callback can arrive after the page
                // started closing.
                if (!isFinishing) {
                    showCharacterSvga(videoItem)
                }
            }

            override fun onError() {
                characterLoading = false
                Log.e(TAG, "加载角色 SVGA 动画失败")
            }
        })
    }

    /**
     * setLoops(0) makes the character loop without end, and setClearsAfterStop(false) keeps the
     * last frame on screen when it stops.
     */
    private fun showCharacterSvga(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.ivCharacter.setImageDrawable(drawable)
            mDataBinding.ivCharacter.setLoops(0)
            mDataBinding.ivCharacter.setClearsAfterStop(false)
            mDataBinding.ivCharacter.setCallback(CharacterSvgaCallback())
            mDataBinding.ivCharacter.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放角色 SVGA 动画失败", e)
        }
    }

    /**
     * Same cache-then-decode steps as the character. If decoding fails, the static ribbons are
     * shown instead through updateFirstFinishedRibbons.
     */
    private fun playFirstFinishedAnimation() {
        val cachedVideo = firstFinishedVideo
        if (cachedVideo != null) {
            showFirstFinishedSvga(cachedVideo)
            return
        }
        if (firstFinishedLoading) return
        firstFinishedLoading = true
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/beforeclass_complete_seal.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                firstFinishedLoading = false
                firstFinishedVideo = videoItem
                if (!isFinishing) {
                    showFirstFinishedSvga(videoItem)
                }
            }

            override fun onError() {
                firstFinishedLoading = false
                Log.e(TAG, "加载首次完成 SVGA 动画失败")
                if (!isFinishing) {
                    updateFirstFinishedRibbons()
                }
            }
        })
    }

    /**
     * Plays the seal once and clears it at the end; onFinished then switches to the static
     * ribbons. A failure while starting also falls back to the static ribbons.
     */
    private fun showFirstFinishedSvga(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaFirstFinishedRibbons.setImageDrawable(drawable)
            mDataBinding.svgaFirstFinishedRibbons.setLoops(1)
            mDataBinding.svgaFirstFinishedRibbons.setClearsAfterStop(true)
            mDataBinding.svgaFirstFinishedRibbons.setCallback(object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    if (!isFinishing) {
                        updateFirstFinishedRibbons()
                    }
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            })
            mDataBinding.svgaFirstFinishedRibbons.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放首次完成 SVGA 动画失败", e)
            if (!isFinishing) {
                updateFirstFinishedRibbons()
            }
        }
    }

    /**
     * Returns early while the page is finishing, then uses the same cache-then-decode steps for
     * the looping halo.
     */
    private fun playHaloAnimation() {
        if (isFinishing) return
        val cachedVideo = haloVideo
        if (cachedVideo != null) {
            showHaloSvga(cachedVideo)
            return
        }
        if (haloLoading) return
        haloLoading = true
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/hw_entrance_halo.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                haloLoading = false
                haloVideo = videoItem
                if (!isFinishing) {
                    showHaloSvga(videoItem)
                }
            }

            override fun onError() {
                haloLoading = false
                Log.e(TAG, "加载光晕 SVGA 动画失败")
            }
        })
    }

    private fun showHaloSvga(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaHalo.setImageDrawable(drawable)
            mDataBinding.svgaHalo.setLoops(0)
            mDataBinding.svgaHalo.setClearsAfterStop(false)
            mDataBinding.svgaHalo.setCallback(HaloSvgaCallback())
            mDataBinding.svgaHalo.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放光晕 SVGA 动画失败", e)
        }
    }

    /**
     * Grades 1, 2 and 3 select the gold, silver and bronze assets and their caches; any other
     * grade returns without playing. A cached entity plays at once. Otherwise one award decode
     * runs at a time, and its result is cached under the grade it was requested for.
     */
    private fun playRewardAnimation(rewardLevel: Int) {
        if (isFinishing) return
        val assetName = when (rewardLevel) {
            1 -> "anim/hw_entrance_gold.svga"
            2 -> "anim/hw_entrance_silver.svga"
            3 -> "anim/hw_entrance_bronze.svga"
            else -> return
        }
        when (rewardLevel) {
            1 -> if (goldVideo != null) {
                showAwardSvga(goldVideo!!)
                return
            }
            2 -> if (silverVideo != null) {
                showAwardSvga(silverVideo!!)
                return
            }
            3 -> if (bronzeVideo != null) {
                showAwardSvga(bronzeVideo!!)
                return
            }
        }
        if (awardLoading) return
        awardLoading = true
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                awardLoading = false
                when (rewardLevel) {
                    1 -> goldVideo = videoItem
                    2 -> silverVideo = videoItem
                    3 -> bronzeVideo = videoItem
                }
                if (!isFinishing) {
                    showAwardSvga(videoItem)
                }
            }

            override fun onError() {
                awardLoading = false
                Log.e(TAG, "加载奖项 SVGA 动画失败: $assetName")
            }
        })
    }

    /**
     * Plays the award once and keeps its last frame visible afterwards.
     */
    private fun showAwardSvga(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaAward.setImageDrawable(drawable)
            mDataBinding.svgaAward.setLoops(1)
            mDataBinding.svgaAward.setClearsAfterStop(false)
            mDataBinding.svgaAward.setCallback(AwardSvgaCallback())
            mDataBinding.svgaAward.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放奖项 SVGA 动画失败", e)
        }
    }

    /**
     * Same cache-then-decode steps for the well-done animation shown when every module is
     * finished.
     */
    private fun playWellDoneAnimation() {
        val cachedVideo = wellDoneVideo
        if (cachedVideo != null) {
            showWellDoneSvga(cachedVideo)
            return
        }
        if (wellDoneLoading) return
        wellDoneLoading = true
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/beforeclass_well_done.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                wellDoneLoading = false
                wellDoneVideo = videoItem
                if (!isFinishing) {
                    showWellDoneSvga(videoItem)
                }
            }

            override fun onError() {
                wellDoneLoading = false
                Log.e(TAG, "加载完成页面 SVGA 动画失败")
            }
        })
    }

    /**
     * Plays once into ivfinished and keeps the last frame.
     */
    private fun showWellDoneSvga(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.ivfinished.setImageDrawable(drawable)
            mDataBinding.ivfinished.setLoops(1)
            mDataBinding.ivfinished.setClearsAfterStop(false)
            mDataBinding.ivfinished.setCallback(WellDoneSvgaCallback())
            mDataBinding.ivfinished.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放完成页面 SVGA 动画失败", e)
        }
    }

    /**
     * Plays the sound preloaded in initializeViews. A failure is only logged.
     */
    private fun playWellDoneSound() {
        try {
            SoundUtils.playSound(this, R.raw.beforeclass_well_done)
        } catch (e: Exception) {
            Log.e(TAG, "播放完成页面音频失败", e)
        }
    }
}
