/*
 * Shows a lesson's preview page for one assignment. It fetches the before-class detail, lists its
 * modules in a horizontal list, opens each module in its own activity for a result, and refetches
 * on return to animate what changed. Each response from requestBeforeClassDetail is stored in
 * beforeClassDetail and drives a newly built ModuleDetailAdapter; the continue button,
 * updateContinueButton and showFirstFinishedState all read that stored response. Shared flags tie
 * the lifecycle together: hasResumed turns true after the first successful load, onActivityResult
 * sets userManualReturn and pendingModuleType, and hasRequestedInActivityResult stops the onResume
 * that follows a RESULT_OK from sending a second request. Each of the three SVGA animations is
 * parsed from assets, cached in a field and replayed from that cache, and a loading flag stops a
 * second parse from starting while one is running.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.hq.network.bean.response.WordsBeforeClassDetailResp
import com.synolor.common.hq.network.bean.response.WordsModuleDetail
import com.synolor.common.hq.network.retrofit.KRetrofitHq
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.databinding.HqActivityPrimaryEnglishCourseBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ModuleDetailAdapter
import com.syvatro.live.util.TypeFaceHelper

class PrimaryEnglishCourseActivity : CommonDataBindingActivity<HqActivityPrimaryEnglishCourseBinding>() {

    companion object {
        const val TAG = "小学英语课程入口"
        const val KEY_FROM_PRIMARY_COURSE = "fromPrimaryCourse"

        /**
         * Always puts assignmentId, but adds the optional extras only when they are set. A
         * courseNum of 0 or less and null ids are left out, so initData reads back 0 or null and
         * setupScoreTitle shows the N placeholder.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            assignmentId: Int,
            courseNum: Int = 0,
            subjectId: String? = null,
            gradeId: String? = null
        ) {
            val intent = Intent(context, PrimaryEnglishCourseActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            if (courseNum > 0) {
                intent.putExtra("courseNum", courseNum)
            }
            if (subjectId != null) {
                intent.putExtra("subjectId", subjectId)
            }
            if (gradeId != null) {
                intent.putExtra("gradeId", gradeId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read from the launch intent in initData. assignmentId goes with the detail request and to
     * every module page; subjectId and gradeId go only to the question-library pages.
     */
    private var assignmentId: Int = 0
    private var courseNum: Int = 0
    private var subjectId: String? = null
    private var gradeId: String? = null

    /**
     * Kept so a newer request or onDestroy can unsubscribe the request still in flight.
     */
    private var beforeClassSubscriber: BaseNewSubscriber<WordsBeforeClassDetailResp>? = null
    /**
     * Holds the latest successful response, or null when the success callback delivers null. In
     * that case every all-finished check sees an empty list and yields false.
     */
    private var beforeClassDetail: WordsBeforeClassDetailResp? = null
    /**
     * Rebuilt on each successful load. When the next response arrives, its dataList still holds
     * the previous module list, which is what the finish diff compares against.
     */
    private var moduleDetailAdapter: ModuleDetailAdapter? = null

    /**
     * Despite its name, this is set to true only after the first successful load, not in onResume.
     * Until then, each success goes to showFirstFinishedState.
     */
    private var hasResumed: Boolean = false
    /**
     * True after a module page returns without RESULT_OK. It stops the next refresh from marking
     * animations or hiding the board.
     */
    private var userManualReturn: Boolean = false
    /**
     * Module type derived from the request code of the page that just returned RESULT_OK, or null
     * when the code is not one of the four mapped ones. It is cleared after one refresh uses it.
     */
    private var pendingModuleType: Int? = null
    /**
     * Set when onActivityResult starts a request itself, so the onResume that Android runs right
     * after it returns early instead of requesting again. It is cleared when that request succeeds
     * or fails.
     */
    private var hasRequestedInActivityResult: Boolean = false

    /**
     * Parsed SVGA entities, cached so replays skip the parser and dropped in onDestroy.
     */
    private var characterSvga: com.opensource.svgaplayer.SVGAVideoEntity? = null
    private var firstFinishedSvga: com.opensource.svgaplayer.SVGAVideoEntity? = null
    private var wellDoneSvga: com.opensource.svgaplayer.SVGAVideoEntity? = null
    /**
     * Each flag stays set while its parse runs, so a second call during parsing returns without
     * starting another parse.
     */
    private var loadingCharacterSvga: Boolean = false
    private var loadingFirstFinishedSvga: Boolean = false
    private var loadingWellDoneSvga: Boolean = false

    override fun getDataBindingLayoutId(): Int = R.layout.hq_activity_primary_english_course

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun getStatisticTag(): String = "PrimaryEnglishCourseActivity"

    /**
     * Missing extras fall back to 0 or null, matching what start leaves out.
     */
    override fun initData(savedInstanceState: Bundle?) {
        assignmentId = intent.getIntExtra("assignmentId", 0)
        courseNum = intent.getIntExtra("courseNum", 0)
        subjectId = intent.getStringExtra("subjectId")
        gradeId = intent.getStringExtra("gradeId")
    }

    override fun initializeViews() {
        setupScoreTitle()
        initRecyclerView()

        val typeface = TypeFaceHelper.getAliTypeface(this)
        mDataBinding.btnContinueLearning.typeface = typeface

        // Initial state: title and score are shown, while the continue button and well-done view
        // stay hidden until a return from a module page reaches updateContinueButton.
        mDataBinding.ivTitle.visibility = android.view.View.VISIBLE
        mDataBinding.tvScore.visibility = android.view.View.VISIBLE
        mDataBinding.btnContinueLearning.visibility = android.view.View.GONE
        mDataBinding.ivfinished.visibility = android.view.View.GONE

        // The character animation starts as soon as the views exist, independent of the network
        // request. The well-done sound is loaded now so playWellDoneSound can play it later.
        loadCharacterSvga()
        loadWellDoneSound()
    }

    override fun setViewListeners() {
        mDataBinding.btnBack.setOnClickListener {
            finish()
        }

        // The button only becomes visible through updateContinueButton. When every module is
        // finished it closes the page; otherwise it opens the first module whose finish flag is
        // false, in list order. An empty or missing list counts as not finished and has no
        // unfinished module, so the click then does nothing.
        mDataBinding.btnContinueLearning.setOnClickListener {
            val moduleDetailList = beforeClassDetail?.moduleDetailList ?: emptyList()
            val isAllFinished = moduleDetailList.isNotEmpty() && moduleDetailList.all { it.finish }
            
            if (isAllFinished) {
                finish()
            } else {
                val firstUnfinished = beforeClassDetail?.moduleDetailList?.firstOrNull { !it.finish }
                firstUnfinished?.let { openModule(it) }
            }
        }
    }

    /**
     * Refetches on resume, including the first one, so the list shows progress made in module
     * pages. When onActivityResult has already started a request, this resume returns early;
     * Android delivers onActivityResult before onResume, which is why the flag is set there.
     */
    override fun onResume() {
        super.onResume()
        if (hasRequestedInActivityResult) {
            return
        }
        requestBeforeClassDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            Log.d("页面跳转问题定位", "Primary onActivityResult RESULT_OK, requestCode=$requestCode, hasResumed=$hasResumed, hasRequestedInActivityResult=$hasRequestedInActivityResult")
            // On RESULT_OK, the board, title, score and character are hidden before the refresh.
            // The success path keeps them hidden through hideBoardViews, and the failure path
            // makes them visible again.
            mDataBinding.ivTitle.visibility = android.view.View.INVISIBLE
            mDataBinding.tvScore.visibility = android.view.View.INVISIBLE
            mDataBinding.ivCharacter.visibility = android.view.View.INVISIBLE
            mDataBinding.lineBoard.visibility = android.view.View.GONE
            mDataBinding.lineRv.visibility = android.view.View.GONE
            userManualReturn = false
            // Map the returning page's request code back to the module type it completed
            val moduleType = when (requestCode) {
                // For example, a return with 1402 sets pendingModuleType to -102, so only the
                // sentence-pattern module is marked if the new data shows it finished. Code 1403,
                // used by every ListenAndReadActivity launch, maps to null and falls back to
                // comparing old and new finish flags.
                1401 -> -101
                1402 -> -102
                1404 -> -100
                1405 -> -103
                else -> null
            }
            pendingModuleType = moduleType
            hasRequestedInActivityResult = true
            requestBeforeClassDetail()
        } else {
            Log.d("页面跳转问题定位", "Primary onActivityResult RESULT_CANCELED, requestCode=$requestCode")
            // A non-OK result means the user left the module page. Because hasResumed is already
            // true, the next onResume refresh only rebuilds the list, with no animation marks and
            // no board change.
            userManualReturn = true
            pendingModuleType = null
            hasRequestedInActivityResult = false
        }
    }

    /**
     * Cancels the pending request and stops all three SVGA views; passing true to stopAnimation
     * also clears the drawn frame.
     */
    override fun onDestroy() {
        super.onDestroy()
        beforeClassSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        mDataBinding.ivCharacter.stopAnimation(true)
        mDataBinding.svgaFirstFinishedRibbons.stopAnimation(true)
        mDataBinding.ivfinished.stopAnimation(true)
        characterSvga = null
        firstFinishedSvga = null
        wellDoneSvga = null
    }

    private fun initRecyclerView() {
        mDataBinding.mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Hands a cached entity straight to the player when one exists; otherwise it parses the asset
     * once. The callback stores the result and plays it only if the activity is not finishing. A
     * failed parse leaves the character view empty and clears the flag so a later call can retry.
     */
    private fun loadCharacterSvga() {
        characterSvga?.let { playCharacterAnimation(it); return }
        if (loadingCharacterSvga) return
        loadingCharacterSvga = true

        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/beforeclass_secondary_page_ip.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                loadingCharacterSvga = false
                characterSvga = videoItem
                if (!isFinishing) {
                    playCharacterAnimation(videoItem)
                }
            }

            override fun onError() {
                loadingCharacterSvga = false
                Log.e(TAG, "加载角色 SVGA 动画失败")
            }
        })
    }

    /**
     * loops = 0 makes SVGAImageView repeat without end, and clearsAfterStop = false keeps the last
     * frame when stopped; the callback does nothing. Any exception from building or starting the
     * drawable is logged and the view is left as it was.
     */
    private fun playCharacterAnimation(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.ivCharacter.setImageDrawable(drawable)
            mDataBinding.ivCharacter.loops = 0
            mDataBinding.ivCharacter.clearsAfterStop = false
            mDataBinding.ivCharacter.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() {}
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
            mDataBinding.ivCharacter.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放角色 SVGA 动画失败", e)
        }
    }

    /**
     * Unlike the other two loaders, a parse error here still moves the page to its end state by
     * showing the static ribbons, so the first-finished display does not stay blank.
     */
    private fun loadFirstFinishedSvga() {
        firstFinishedSvga?.let { playFirstFinishedAnimation(it); return }
        if (loadingFirstFinishedSvga) return
        loadingFirstFinishedSvga = true

        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/beforeclass_complete_seal.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                loadingFirstFinishedSvga = false
                firstFinishedSvga = videoItem
                if (!isFinishing) {
                    playFirstFinishedAnimation(videoItem)
                }
            }

            override fun onError() {
                loadingFirstFinishedSvga = false
                Log.e(TAG, "加载首次完成 SVGA 动画失败")
                if (!isFinishing) {
                    showFirstFinishedRibbons()
                }
            }
        })
    }

    /**
     * Plays the seal once. When it ends, or if setting it up throws, showFirstFinishedRibbons
     * hides this player and shows the static ribbon images in its place. clearsAfterStop = true
     * clears the drawing after its single loop.
     */
    private fun playFirstFinishedAnimation(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaFirstFinishedRibbons.setImageDrawable(drawable)
            mDataBinding.svgaFirstFinishedRibbons.loops = 1
            mDataBinding.svgaFirstFinishedRibbons.clearsAfterStop = true
            mDataBinding.svgaFirstFinishedRibbons.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() {
                    if (!isFinishing) {
                        showFirstFinishedRibbons()
                    }
                }
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
            mDataBinding.svgaFirstFinishedRibbons.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放首次完成 SVGA 动画失败", e)
            if (!isFinishing) {
                showFirstFinishedRibbons()
            }
        }
    }

    /**
     * Uses the same cache-then-parse pattern as the character. It is called each time
     * updateContinueButton sees every module finished, so later calls replay the cached entity.
     */
    private fun loadWellDoneSvga() {
        wellDoneSvga?.let { playWellDoneAnimation(it); return }
        if (loadingWellDoneSvga) return
        loadingWellDoneSvga = true

        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/beforeclass_well_done.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                loadingWellDoneSvga = false
                wellDoneSvga = videoItem
                if (!isFinishing) {
                    playWellDoneAnimation(videoItem)
                }
            }

            override fun onError() {
                loadingWellDoneSvga = false
                Log.e(TAG, "加载完成页面 SVGA 动画失败")
            }
        })
    }

    /**
     * Plays once and keeps its last frame because clearsAfterStop is false. updateContinueButton
     * stops and hides it when not every module is finished.
     */
    private fun playWellDoneAnimation(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.ivfinished.setImageDrawable(drawable)
            mDataBinding.ivfinished.loops = 1
            mDataBinding.ivfinished.clearsAfterStop = false
            mDataBinding.ivfinished.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() {}
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
            mDataBinding.ivfinished.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放完成页面 SVGA 动画失败", e)
        }
    }

    /**
     * Exceptions from SoundUtils are caught and logged, so a failed sound load does not stop view
     * setup.
     */
    private fun loadWellDoneSound() {
        try {
            SoundUtils.loadSound(this, listOf(R.raw.beforeclass_well_done))
        } catch (e: Exception) {
            Log.e(TAG, "加载完成页面音频资源失败", e)
        }
    }

    /**
     * Called next to loadWellDoneSvga, so the sound accompanies each well-done display; failures
     * are only logged.
     */
    private fun playWellDoneSound() {
        try {
            SoundUtils.playSound(this, R.raw.beforeclass_well_done)
        } catch (e: Exception) {
            Log.e(TAG, "播放完成页面音频失败", e)
        }
    }

    /**
     * Unsubscribes any earlier request first, so a response from an older request cannot overwrite
     * the page after a newer one has started.
     */
    private fun requestBeforeClassDetail() {
        beforeClassSubscriber?.let { 
            KRetrofitHq.unsubscriber(it) 
        }

        // The login token is read from AccountManager at request time and sent along with
        // assignmentId.
        val api = KRetrofitHq.getInstance().getHqXiaoHttpsService().getMemorizeWordsApi()
        val loginToken = AccountManager.getInstance().getLoginToken()
        val observable = api.getBeforeClassDetail(loginToken, assignmentId)

        val subscriber = KRetrofitHq.subscriberNew(observable, object : BaseNewSubscriber<WordsBeforeClassDetailResp>() {
            override fun onNewSuccess(data: WordsBeforeClassDetailResp?) {
                Log.d("页面跳转问题定位", "Primary requestBeforeClassDetail success, hasResumed=$hasResumed, isUserManualReturn=$userManualReturn, hasRequestedInActivityResult=$hasRequestedInActivityResult")
                
                // oldModules must be captured before the adapter is replaced below, because the
                // new adapter holds the new list. It is left empty on the first load and after a
                // manual return, so no diff runs then.
                val oldModules = if (hasResumed && !userManualReturn) {
                    moduleDetailAdapter?.dataList ?: emptyList()
                } else {
                    emptyList()
                }

                // Stored even when null, so the all-finished checks then see an empty list and the
                // board keeps its old adapter.
                beforeClassDetail = data
                val moduleDetailList = data?.moduleDetailList
                if (moduleDetailList != null) {
                    // A new adapter is built for each response rather than updating the old one,
                    // and setRecyclerWidth sizes the list to the module count before the adapter
                    // is attached.
                    moduleDetailAdapter = ModuleDetailAdapter(this@PrimaryEnglishCourseActivity, moduleDetailList)
                    setRecyclerWidth(moduleDetailList.size)

                    // After returning from a module page, mark newly finished modules for the finish animation
                    if (hasResumed && !userManualReturn) {
                        // A known returning module type takes priority: only modules of that type
                        // that are now finished are marked, whatever their old state was.
                        val pendingType = pendingModuleType
                        if (pendingType != null) {
                            moduleDetailList.forEachIndexed { index, newModule ->
                                if (newModule.moduleType == pendingType && newModule.finish) {
                                    moduleDetailAdapter?.markNeedPlayAnimation(index)
                                }
                            }
                        } else if (oldModules.isNotEmpty()) {
                            // Without a type, each index that is finished now but was unfinished
                            // or absent in oldModules is marked. For example, old flags [true,
                            // false, false] and new flags [true, true, false] mark index 1 only.
                            // The comparison is by position, not by moduleType.
                            moduleDetailList.forEachIndexed { index, newModule ->
                                if (newModule.finish) {
                                    val oldModule = oldModules.getOrNull(index)
                                    if (oldModule == null || !oldModule.finish) {
                                        moduleDetailAdapter?.markNeedPlayAnimation(index)
                                    }
                                }
                            }
                        }
                        // Cleared here so a later refresh does not reuse a stale type.
                        pendingModuleType = null
                    }

                    mDataBinding.mRecyclerView.adapter = moduleDetailAdapter
                    moduleDetailAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            // Clicks read the list captured for this adapter, and a position
                            // outside it is ignored.
                            moduleDetailList.getOrNull(position)?.let { openModule(it) }
                        }
                    })
                }

                // All three flags together mean this response answers a RESULT_OK return. The
                // board stays hidden and the continue button and end-state views take over; the
                // computed values feed only the log line.
                if (hasResumed && !userManualReturn && hasRequestedInActivityResult) {
                    val moduleDetailList = beforeClassDetail?.moduleDetailList ?: emptyList()
                    val isAllFinished = moduleDetailList.isNotEmpty() && moduleDetailList.all { it.finish }
                    val moduleTypes = moduleDetailList.map { it.moduleType to it.finish }
                    Log.d("页面跳转问题定位", "Primary updateUIAfterReturn fresh data, allFinished=$isAllFinished, moduleTypes=$moduleTypes")
                    hideBoardViews()
                } else {
                    // Otherwise, the first successful load decides the first-finished display once
                    // and then sets hasResumed. Later plain refreshes change only the list.
                    if (!hasResumed) {
                        showFirstFinishedState()
                        hasResumed = true
                    }
                }
                
                // Cleared so the following onResume, if any, requests again.
                hasRequestedInActivityResult = false
            }

            // Shows the message unless the base subscriber already showed a toast. If the failed
            // request came from onActivityResult, the views it hid are shown again so the page is
            // not left empty.
            override fun onNewFailed(errCode: Int, msg: String, data: WordsBeforeClassDetailResp?, hasShowToast: Boolean) {
                if (!hasShowToast) {
                    XToast.show(this@PrimaryEnglishCourseActivity, msg, null)
                }
                if (hasRequestedInActivityResult) {
                    mDataBinding.ivTitle.visibility = android.view.View.VISIBLE
                    mDataBinding.tvScore.visibility = android.view.View.VISIBLE
                    mDataBinding.ivCharacter.visibility = android.view.View.VISIBLE
                    mDataBinding.lineBoard.visibility = android.view.View.VISIBLE
                    mDataBinding.lineRv.visibility = android.view.View.VISIBLE
                }
                
                hasRequestedInActivityResult = false
            }
        })
        beforeClassSubscriber = subscriber
        // Registered with addRetrofitSubscriber as well as kept in beforeClassSubscriber.
        addRetrofitSubscriber(subscriber)
    }

    /**
     * Dispatches on moduleType; the four types match the values onActivityResult derives from
     * request codes 1401, 1402, 1404 and 1405. Any other type only shows a toast.
     */
    fun openModule(moduleDetail: WordsModuleDetail) {
        when (moduleDetail.moduleType) {
            -101 -> openEnglishWordModule(moduleDetail)
            -102 -> openSentencePatternModule(moduleDetail)
            -103 -> openLibQuestionModule(moduleDetail)
            -100 -> openVideoModule(moduleDetail)
            else -> XToast.show(this, "未知模块类型", null)
        }
    }

    /**
     * An empty question list is treated as data not yet loaded and only shows a toast. The list is
     * sent as Gson JSON in the wordList extra. The first question's stuAudioUrl picks the page:
     * null or empty opens ListenAndReadActivity with code 1403, and anything else opens
     * MemorizeWordsActivity with 1401.
     */
    private fun openEnglishWordModule(moduleDetail: WordsModuleDetail) {
        val questionList = moduleDetail.englishWordQuestionList
        if (questionList.isEmpty()) {
            XToast.show(this, "数据加载中，请稍候...", null)
            return
        }
        val jsonData = Gson().toJson(questionList)
        val firstQuestion = questionList.firstOrNull()
        val studentAudioUrl = firstQuestion?.stuAudioUrl

        val intent: Intent
        if (studentAudioUrl.isNullOrEmpty()) {
            intent = Intent(this, ListenAndReadActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                putExtra("wordList", jsonData)
                putExtra(KEY_FROM_PRIMARY_COURSE, true)
            }
            startActivityForResult(intent, 1403)
        } else {
            intent = Intent(this, MemorizeWordsActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                putExtra("wordList", jsonData)
                putExtra(KEY_FROM_PRIMARY_COURSE, true)
            }
            startActivityForResult(intent, 1401)
        }
    }

    /**
     * Opens PracticeQuestionActivity with code 1405 when any question has a rightFlag other than
     * -1, and ListenAndReadActivity with code 1403 only when every rightFlag is -1. Both get the
     * JSON under questionList, plus subjectId and gradeId when set.
     */
    private fun openLibQuestionModule(moduleDetail: WordsModuleDetail) {
        val questionList = moduleDetail.libQuestionList
        if (questionList.isEmpty()) {
            XToast.show(this, "数据加载中，请稍候...", null)
            return
        }
        val jsonData = Gson().toJson(questionList)

        val hasWrongAnswer = questionList.any { it.rightFlag != -1 }
        val intent: Intent
        if (hasWrongAnswer) {
            intent = Intent(this, PracticeQuestionActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                putExtra("questionList", jsonData)
                putExtra(KEY_FROM_PRIMARY_COURSE, true)
                subjectId?.let { putExtra("subjectId", it) }
                gradeId?.let { putExtra("gradeId", it) }
            }
            startActivityForResult(intent, 1405)
        } else {
            intent = Intent(this, ListenAndReadActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                putExtra("questionList", jsonData)
                putExtra(KEY_FROM_PRIMARY_COURSE, true)
                subjectId?.let { putExtra("subjectId", it) }
                gradeId?.let { putExtra("gradeId", it) }
            }
            startActivityForResult(intent, 1403)
        }
    }

    /**
     * Only the first sentence's avgScore decides. A non-null score above 0 opens
     * ReadSentenceActivity with code 1402; null, zero or negative opens ListenAndReadActivity with
     * 1403. The JSON is passed under sentenceList.
     */
    private fun openSentencePatternModule(moduleDetail: WordsModuleDetail) {
        val questionList = moduleDetail.englishSentencePatternQuestionList
        if (questionList.isEmpty()) {
            XToast.show(this, "数据加载中，请稍候...", null)
            return
        }
        val jsonData = Gson().toJson(questionList)
        val firstQuestion = questionList.firstOrNull()

        val intent: Intent
        if (firstQuestion?.avgScore != null && firstQuestion.avgScore > 0) {
            intent = Intent(this, ReadSentenceActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                putExtra("sentenceList", jsonData)
                putExtra(KEY_FROM_PRIMARY_COURSE, true)
            }
            startActivityForResult(intent, 1402)
        } else {
            intent = Intent(this, ListenAndReadActivity::class.java).apply {
                putExtra("assignmentId", assignmentId)
                putExtra("sentenceList", jsonData)
                putExtra(KEY_FROM_PRIMARY_COURSE, true)
            }
            startActivityForResult(intent, 1403)
        }
    }

    /**
     * Opens WatchVideoActivity with code 1404 whenever the list is non-empty; onActivityResult
     * maps that code to module type -100.
     */
    private fun openVideoModule(moduleDetail: WordsModuleDetail) {
        val questionList = moduleDetail.videoQuestionList
        if (questionList.isEmpty()) {
            XToast.show(this, "数据加载中，请稍候...", null)
            return
        }
        val jsonData = Gson().toJson(questionList)

        val intent = Intent(this, WatchVideoActivity::class.java).apply {
            putExtra("assignmentId", assignmentId)
            putExtra("videoList", jsonData)
            putExtra(KEY_FROM_PRIMARY_COURSE, true)
        }
        startActivityForResult(intent, 1404)
    }

    /**
     * Colors the header by character index. With courseNum 3 the text is Preview·第 3 次课, 14
     * characters: 0 to 7 (Preview) take 0xFFE9F317, 7 to 10 take 0xFFFFFFFF, the number at 10 to
     * 11 takes 0xFFE9F317 again, and 11 to 14 take 0xFFFFFFFF. The fixed index 7 relies on the
     * prefix Preview being seven characters long.
     */
    private fun setupScoreTitle() {
        val headerText = if (courseNum > 0) {
            "Preview·第 ${courseNum} 次课"
        } else {
            "Preview·第 N 次课"
        }
        
        val spannable = SpannableString(headerText)
        
        spannable.setSpan(
            ForegroundColorSpan(0xFFE9F317.toInt()),
            0,
            7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // indexOf returns the first match. Preview contains neither digits nor N, so the first
        // match is the course number or the placeholder.
        val nStart = headerText.indexOf(if (courseNum > 0) "${courseNum}" else "N")
        // The nStart > 7 guard keeps this span from being given an empty or reversed range.
        if (nStart > 7) {
            spannable.setSpan(
                ForegroundColorSpan(0xFFFFFFFF.toInt()),
                7,
                nStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        val numberText = if (courseNum > 0) courseNum.toString() else "N"
        val numberStart = headerText.indexOf(numberText)
        if (numberStart >= 0) {
            val numberEnd = numberStart + numberText.length
            
            spannable.setSpan(
                ForegroundColorSpan(0xFFE9F317.toInt()),
                numberStart,
                numberEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            spannable.setSpan(
                ForegroundColorSpan(0xFFFFFFFF.toInt()),
                numberEnd,
                headerText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        val typeface = TypeFaceHelper.getAliTypeface(this)
        mDataBinding.tvScore.typeface = typeface
        mDataBinding.tvScore.text = spannable
    }

    /**
     * Sets the list width to 170 dp per module, converted with the screen density. For example, 3
     * modules at density 2.0 give 340 px each, 1020 px in all. A zero or negative count leaves the
     * layout untouched.
     */
    private fun setRecyclerWidth(moduleCount: Int) {
        if (moduleCount <= 0) return
        val layoutParams = mDataBinding.mRecyclerView.layoutParams
        val density = resources.displayMetrics.density
        val itemWidth = (170 * density).toInt()
        layoutParams.width = itemWidth * moduleCount
        mDataBinding.mRecyclerView.layoutParams = layoutParams
    }

    /**
     * Reached only from a RESULT_OK refresh. It hides the board, title, score and character, then
     * lets updateContinueButton show the button and the end-state views.
     */
    private fun hideBoardViews() {
        mDataBinding.lineRv.visibility = android.view.View.GONE
        mDataBinding.ivTitle.visibility = android.view.View.INVISIBLE
        mDataBinding.tvScore.visibility = android.view.View.INVISIBLE
        mDataBinding.ivCharacter.visibility = android.view.View.INVISIBLE
        mDataBinding.lineBoard.visibility = android.view.View.GONE
        updateContinueButton()
    }

    /**
     * Plays the seal animation only on the first load, and only when the list is non-empty and
     * every module is finished. Every other case hides both the animated and the static ribbons.
     */
    private fun showFirstFinishedState() {
        val moduleDetailList = beforeClassDetail?.moduleDetailList ?: emptyList()
        val isAllFinished = moduleDetailList.isNotEmpty() && moduleDetailList.all { it.finish }
        
        if (!hasResumed && isAllFinished) {
            mDataBinding.ivFirstFinishedRibbons.visibility = android.view.View.GONE
            mDataBinding.ivFirstFinished.visibility = android.view.View.GONE
            mDataBinding.svgaFirstFinishedRibbons.visibility = android.view.View.VISIBLE
            loadFirstFinishedSvga()
        } else {
            hideFirstFinishedRibbons()
        }
    }

    private fun hideFirstFinishedRibbons() {
        mDataBinding.svgaFirstFinishedRibbons.visibility = android.view.View.GONE
        mDataBinding.svgaFirstFinishedRibbons.stopAnimation(true)
        mDataBinding.ivFirstFinishedRibbons.visibility = android.view.View.GONE
        mDataBinding.ivFirstFinished.visibility = android.view.View.GONE
    }

    /**
     * Stops and hides the animated seal and shows the static ribbons in its place. This is the end
     * state after the seal plays once or fails.
     */
    private fun showFirstFinishedRibbons() {
        mDataBinding.svgaFirstFinishedRibbons.visibility = android.view.View.GONE
        mDataBinding.svgaFirstFinishedRibbons.stopAnimation(true)
        mDataBinding.ivFirstFinishedRibbons.visibility = android.view.View.VISIBLE
        mDataBinding.ivFirstFinished.visibility = android.view.View.VISIBLE
    }

    /**
     * Shows the button in every case, labelled 返回 when every module is finished and 继续学习
     * otherwise, matching what its click does. When finished, the board and list turn invisible,
     * the well-done animation and sound play, and the ribbons are hidden if hasResumed is true and
     * userManualReturn false, else shown. When not finished, the well-done view is stopped and
     * hidden along with the ribbons.
     */
    private fun updateContinueButton() {
        val moduleDetailList = beforeClassDetail?.moduleDetailList ?: emptyList()
        val isAllFinished = moduleDetailList.isNotEmpty() && moduleDetailList.all { it.finish }
        
        mDataBinding.btnContinueLearning.text = if (isAllFinished) "返回" else "继续学习"
        mDataBinding.btnContinueLearning.visibility = android.view.View.VISIBLE
        
        val visibility = if (isAllFinished) android.view.View.INVISIBLE else android.view.View.VISIBLE
        mDataBinding.ivBoard.visibility = visibility
        mDataBinding.mRecyclerView.visibility = visibility
        
        if (isAllFinished) {
            mDataBinding.ivfinished.visibility = android.view.View.VISIBLE
            loadWellDoneSvga()
            playWellDoneSound()
            if (hasResumed && !userManualReturn) {
                hideFirstFinishedRibbons()
            } else {
                showFirstFinishedRibbons()
            }
        } else {
            mDataBinding.ivfinished.visibility = android.view.View.GONE
            mDataBinding.ivfinished.stopAnimation(true)
            hideFirstFinishedRibbons()
        }
    }
}
