/*
 * Shows the result of a practice round. initData decodes the question and module lists from the
 * launching Intent's JSON extras. initializeViews then counts up an accuracy percentage, fills a
 * six-column grid of questions and decides whether the continue button shows. Tapping a cell
 * reopens PracticeQuestionHWActivity for a result, and a RESULT_OK reply with an updated question
 * list redraws the accuracy and the grid. The continue button looks at the modules after the -103
 * one and opens the first unfinished one's screen, or finishes. A main-looper Handler delays the
 * count-up and the celebration sound, and onDestroy clears it.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.hq.network.bean.response.EnglishModuleAnswerDetailVo
import com.synolor.common.hq.network.bean.response.QuestionAnswerDetailVo
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.XToast
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqActivityPracticeQuestionResultHwBinding
import com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit.JFKHLXSubmitActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.PracticeQuestionResultGridAdapter
import com.syvatro.live.util.TypeFaceHelper
import kotlin.math.roundToInt

/**
 * 练一练结果页HW Activity
 * 
 * 显示答题结果正确率和题目列表
 * 支持点击题目跳转到题目详情页
 */
class PracticeQuestionResultHWActivity : CommonDataBindingActivity<HqActivityPracticeQuestionResultHwBinding>() {

    companion object {
        const val TAG = "练一练结果页HW"
        /**
         * Extra key shared with the module screens; openNextModule always sets it to true when
         * launching them.
         */
        const val KEY_FROM_PRIMARY_COURSE_HW = "fromPrimaryCourseHW"
        /**
         * Matched in onActivityResult to recognise the reply from the question page opened by
         * openQuestionAt.
         */
        private const val REQUEST_CODE_EDIT_QUESTION = 1001

        /**
         * Puts the arguments under the extra keys initData reads. moduleList, subjectId and
         * gradeId are added only when non-null, so a missing one reads back as null there.
         */
        @JvmStatic
        fun start(context: Context, assignmentId: Int, questionListJson: String, fromPrimaryCourse: Boolean = false, moduleListJson: String? = null, fromPracticeQuestion: Boolean = false, subjectId: String? = null, gradeId: String? = null) {
            val intent = Intent(context, PracticeQuestionResultHWActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("questionList", questionListJson)
            intent.putExtra(KEY_FROM_PRIMARY_COURSE_HW, fromPrimaryCourse)
            intent.putExtra("fromPracticeQuestionHW", fromPracticeQuestion)
            if (moduleListJson != null) {
                intent.putExtra("moduleList", moduleListJson)
            }
            if (subjectId != null) {
                intent.putExtra("subjectId", subjectId)
            }
            if (gradeId != null) {
                intent.putExtra("gradeId", gradeId)
            }
            context.startActivity(intent)
        }

        /**
         * Same extras as start, but launched with the caller's requestCode so the caller's
         * onActivityResult gets this page's result.
         */
        @JvmStatic
        fun startForResult(activity: Activity, assignmentId: Int, questionListJson: String, requestCode: Int, fromPrimaryCourse: Boolean = false, moduleListJson: String? = null, fromPracticeQuestion: Boolean = false, subjectId: String? = null, gradeId: String? = null) {
            val intent = Intent(activity, PracticeQuestionResultHWActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("questionList", questionListJson)
            intent.putExtra(KEY_FROM_PRIMARY_COURSE_HW, fromPrimaryCourse)
            intent.putExtra("fromPracticeQuestionHW", fromPracticeQuestion)
            if (moduleListJson != null) {
                intent.putExtra("moduleList", moduleListJson)
            }
            if (subjectId != null) {
                intent.putExtra("subjectId", subjectId)
            }
            if (gradeId != null) {
                intent.putExtra("gradeId", gradeId)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Defaults to 0 when the extra is absent. It is passed on to every screen this page opens, as
     * a String to JFKHLXSubmitActivity.
     */
    private var assignmentId: Int = 0
    private var subjectId: String? = null
    private var gradeId: String? = null
    private var gridAdapter: PracticeQuestionResultGridAdapter? = null
    /**
     * Replaced as a whole in onActivityResult, and the grid then gets a new adapter rather than an
     * update.
     */
    private var questionList: List<QuestionAnswerDetailVo> = emptyList()
    private var moduleList: List<EnglishModuleAnswerDetailVo> = emptyList()
    /**
     * Runs the delayed animation start and sound playback on the main thread; onDestroy removes
     * all its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so a new count-up cancels the previous one and onDestroy can stop it.
     */
    private var accuracyAnimator: ValueAnimator? = null

    override fun getDataBindingLayoutId(): Int = R.layout.hq_activity_practice_question_result_hw

    override fun getStatisticTag(): String = "PracticeQuestionResultHWActivity"

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        assignmentId = intent.getIntExtra("assignmentId", 0)
        subjectId = intent.getStringExtra("subjectId")
        gradeId = intent.getStringExtra("gradeId")
        
        // 解析题目列表
        val questionListJson = intent.getStringExtra("questionList")
        if (!questionListJson.isNullOrEmpty()) {
            try {
                val gson = Gson()
                val type = object : TypeToken<List<QuestionAnswerDetailVo>>() {}.type
                // fromJson returns null for a JSON literal null, hence the empty-list fallback. A
                // parse error is logged and also leaves the list empty.
                questionList = gson.fromJson(questionListJson, type) ?: emptyList()
            } catch (e: Exception) {
                Log.e(TAG, "解析题目列表失败", e)
                questionList = emptyList()
            }
        }

        // 解析模块列表
        val moduleListJson = intent.getStringExtra("moduleList")
        // Same handling as the question list; an absent or empty extra keeps the default empty
        // list.
        if (!moduleListJson.isNullOrEmpty()) {
            try {
                val gson = Gson()
                val type = object : TypeToken<List<EnglishModuleAnswerDetailVo>>() {}.type
                moduleList = gson.fromJson(moduleListJson, type) ?: emptyList()
            } catch (e: Exception) {
                Log.e(TAG, "解析模块列表失败", e)
                moduleList = emptyList()
            }
        }
    }

    override fun initializeViews() {
        // 设置字体
        val aliTypeFace = TypeFaceHelper.getAliTypeface(this)
        val chillTypeFace = TypeFaceHelper.getChillTypeface(this)
        mDataBinding.tvTips.setTypeface(chillTypeFace)
        mDataBinding.btnContinueLearning.setTypeface(aliTypeFace)
        mDataBinding.tvAccuracy.setTypeface(aliTypeFace)
        mDataBinding.tvAccuracyUnit.setTypeface(aliTypeFace)

        // 显示正确率
        showAccuracy()
        // 设置题目列表网格
        setupQuestionGrid()

        // 根据moduleList是否有未完成内容，调整按钮和线条位置
        updateContinueVisibility()

        // 如果来自练一练答题页，播放庆祝音频
        if (intent.getBooleanExtra("fromPracticeQuestionHW", false)) {
            // Only plays when the fromPracticeQuestionHW extra is true; both start methods default
            // it to false.
            loadCelebrationSound()
        }
    }

    override fun setViewListeners() {
        // 返回按钮
        mDataBinding.btnBack.setOnClickListener {
            finish()
        }

        // 继续学习按钮
        mDataBinding.btnContinueLearning.setOnClickListener {
            openNextModule()
        }
    }

    /**
     * 计算正确率
     * 
     * @return 正确率（百分比，0-100，四舍五入）
     */
    private fun calculateAccuracy(): Int {
        if (questionList.isEmpty()) {
            return 0
        }
        // 计算已完成题目数量
        val finishedCount = questionList.count { it.finish }
        // Returning early avoids dividing by zero. Unfinished questions are left out of the
        // denominator, so they do not lower the rate.
        if (finishedCount == 0) {
            return 0
        }
        // 计算正确题目数量
        val correctCount = questionList.count { it.finish && it.rightFlag == 1 }
        // 计算正确率（百分比，四舍五入）
        val accuracy = (correctCount * 100.0 / finishedCount).roundToInt()
        // Example: 7 finished, 5 of them with rightFlag 1, gives 5*100.0/7 = 71.43, rounded to 71.
        // coerceIn keeps the result within 0..100.
        return accuracy.coerceIn(0, 100)
    }

    /**
     * 显示正确率（带动画）
     * questionList有数据时优先用本地计算，否则从moduleList取moduleType=-103的correctRate
     */
    private fun showAccuracy() {
        // questionList wins whenever it has items. Only an empty list falls back to the module's
        // correctRate, and a missing -103 module gives 0.
        val accuracy = if (questionList.isNotEmpty()) {
            calculateAccuracy()
        } else {
            moduleList.firstOrNull { it.moduleType == -103 }?.correctRate ?: 0
        }

        // 初始显示0
        mDataBinding.tvAccuracy.text = "0"

        // 启动动画
        handler.postDelayed({
            // The count-up starts one second after the text is reset to 0.
            animateAccuracy(accuracy)
        }, 1000)
    }

    /**
     * 动画显示正确率
     */
    private fun animateAccuracy(targetValue: Int) {
        accuracyAnimator?.cancel()
        val animator = ValueAnimator.ofInt(0, targetValue)
        accuracyAnimator = animator
        // 根据数值大小调整动画时长，数值越大时间越长
        val baseDuration = 50L // 每个数字变化的持续时间（毫秒）
        // 50 ms per unit, clamped to 1500..5000 ms. A target of 80 gives 4000 ms, 20 gives 1000
        // raised to 1500, 0 gives 1500, and 100 lands on exactly 5000.
        val duration = (targetValue * baseDuration).coerceAtMost(5000).coerceAtLeast(1500)
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Each frame writes the current integer, so the text ends on targetValue when the animator
        // completes.
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            mDataBinding.tvAccuracy.text = value.toString()
        }
        animator.start()
    }

    /**
     * 设置题目列表网格（每行6个）
     */
    private fun setupQuestionGrid() {
        val gridLayoutManager = GridLayoutManager(this, 6)
        mDataBinding.rvQuestionGrid.layoutManager = gridLayoutManager
        
        // A new adapter is built on every call, which is how onActivityResult refreshes the grid.
        // Each cell's click index goes to openQuestionAt.
        gridAdapter = PracticeQuestionResultGridAdapter(questionList) { index ->
            openQuestionAt(index)
        }
        mDataBinding.rvQuestionGrid.adapter = gridAdapter
    }

    /**
     * 打开下一个未完成的模块
     * 没有未完成内容时finish返回
     */
    private fun openNextModule() {
        if (moduleList.isEmpty()) {
            finish()
            return
        }

        // Only modules after the first -103 entry are candidates. Without such an entry there is
        // nothing to continue to, and the page closes.
        val currentIndex = moduleList.indexOfFirst { it.moduleType == -103 }
        if (currentIndex < 0) {
            finish()
            return
        }

        // When -103 is the last module this sublist is empty, firstOrNull gives null and the page
        // finishes. Example: types [-101, -103, -102, -104] with -102 finished opens the -104
        // submit page.
        val nextModule = moduleList.subList(currentIndex + 1, moduleList.size)
            .firstOrNull { !it.finish }

        if (nextModule == null) {
            finish()
            return
        }

        val gson = Gson()
        when (nextModule.moduleType) {
            -101 -> {
                // 单词模块
                val wordList = nextModule.wordAnswerList ?: emptyList()
                // An empty list leaves this page open with a toast instead of launching, so the
                // user can tap again.
                if (wordList.isEmpty()) {
                    XToast.show(this, "数据加载中，请稍候...", null)
                    return
                }
                val wordJson = gson.toJson(wordList)
                val intent = Intent(this, MemorizeWordsHWActivity::class.java)
                intent.putExtra("assignmentId", assignmentId)
                intent.putExtra("wordList", wordJson)
                intent.putExtra(KEY_FROM_PRIMARY_COURSE_HW, true)
                startActivity(intent)
                // This page finishes after each launch, so going back from the next screen does
                // not return here.
                finish()
            }
            -102 -> {
                // 句子模块
                val sentenceList = nextModule.sentenceAnswerList ?: emptyList()
                if (sentenceList.isEmpty()) {
                    XToast.show(this, "数据加载中，请稍候...", null)
                    return
                }
                val sentenceJson = gson.toJson(sentenceList)
                val intent = Intent(this, ReadSentenceHWActivity::class.java)
                intent.putExtra("assignmentId", assignmentId)
                intent.putExtra("sentenceList", sentenceJson)
                intent.putExtra(KEY_FROM_PRIMARY_COURSE_HW, true)
                startActivity(intent)
                finish()
            }
            -104 -> {
                // 跳转JFKHLX提交页
                JFKHLXSubmitActivity.start(this, assignmentId.toString(), "课后作业课程页")
                finish()
            }
            else -> {
                // Any other moduleType just closes the page.
                finish()
            }
        }
    }

    /**
     * 打开题目详情页（支持编辑模式）
     */
    private fun openQuestionAt(position: Int) {
        // Indices outside 0..size-1 are ignored.
        if (position < 0 || position > questionList.size - 1) {
            return
        }
        
        // 将题目列表序列化为JSON传递
        val gson = Gson()
        // The full list goes along with jumpToPosition. onActivityResult reads the reply's full
        // list back under the same questionList key.
        val questionListJson = gson.toJson(questionList)
        
        val intent = Intent(this, PracticeQuestionHWActivity::class.java)
        intent.putExtra("assignmentId", assignmentId)
        intent.putExtra("questionList", questionListJson)
        intent.putExtra("jumpToPosition", position) // 跳转到指定位置
        intent.putExtra("fromResultPage", true) // 标记来自结果页
        
        // 传递subjectId和gradeId
        if (subjectId != null) {
            intent.putExtra("subjectId", subjectId)
        }
        if (gradeId != null) {
            intent.putExtra("gradeId", gradeId)
        }
        
        startActivityForResult(intent, REQUEST_CODE_EDIT_QUESTION)
    }

    /**
     * 加载庆祝音频资源
     */
    private fun loadCelebrationSound() {
        try {
            // 加载庆祝音频资源
            val soundResIds = listOf(R.raw.hw_practice_question_celebrate)
            // The sound is loaded first and played from a post 300 ms later. Each step catches and
            // logs its own exceptions, so a sound failure does not stop the page.
            SoundUtils.loadSound(this, soundResIds)
            
            // 延迟300ms播放音频
            handler.postDelayed({
                try {
                    SoundUtils.playSound(this, R.raw.hw_practice_question_celebrate)
                } catch (e: Exception) {
                    Log.e(TAG, "播放庆祝音频失败", e)
                }
            }, 300)
        } catch (e: Exception) {
            Log.e(TAG, "加载庆祝音频资源失败", e)
        }
    }

    /**
     * 设置继续学习组件的可见性及对应尺寸
     *
     * @param visible true=显示按钮+中线，false=隐藏按钮+中线
     */
    private fun setContinueButtonVisible(visible: Boolean) {
        // Line heights change along with visibility: 43 and 17 dp when shown, 33 and 27 dp when
        // hidden, both pairs adding to 60 dp.
        if (visible) {
            mDataBinding.btnContinueLearning.visibility = View.VISIBLE
            mDataBinding.lineContinueTop.visibility = View.VISIBLE
            setViewHeightDp(mDataBinding.lineContinueBottom, 43f)
            setViewHeightDp(mDataBinding.lineContinueTop, 17f)
        } else {
            mDataBinding.btnContinueLearning.visibility = View.GONE
            mDataBinding.lineContinueTop.visibility = View.GONE
            setViewHeightDp(mDataBinding.lineContinueBottom, 33f)
            setViewHeightDp(mDataBinding.lineContinueTop, 27f)
        }
    }

    /**
     * 设置View高度（dp单位）
     */
    private fun setViewHeightDp(view: View, heightDp: Float) {
        // A view without layout params is left unchanged. Assigning layoutParams again makes the
        // view lay out with the new height.
        val params = view.layoutParams ?: return
        params.height = DisplayUtil.dp2px(this, heightDp)
        view.layoutParams = params
    }

    /**
     * 根据moduleList调整继续学习按钮与中线的显示
     *
     * - moduleList为空或没有moduleType=-103的模块：显示按钮+中线
     * - 有未完成模块：显示按钮+中线
     * - 全部完成：隐藏按钮+中线，调整线条高度
     */
    private fun updateContinueVisibility() {
        // Uses the same lookup as openNextModule, so the button is hidden only when a -103 module
        // exists and nothing after it is unfinished. With an empty list or no -103 module it stays
        // visible, and tapping it just finishes.
        if (moduleList.isEmpty()) {
            setContinueButtonVisible(true)
            return
        }
        val currentIndex = moduleList.indexOfFirst { it.moduleType == -103 }
        if (currentIndex < 0) {
            setContinueButtonVisible(true)
            return
        }
        // When -103 is the last module the candidate list is empty, and the button is hidden.
        val nextModules = if (currentIndex + 1 < moduleList.size) {
            moduleList.subList(currentIndex + 1, moduleList.size)
        } else {
            emptyList()
        }
        val hasUnfinished = nextModules.any { !it.finish }
        setContinueButtonVisible(hasUnfinished)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK reply to REQUEST_CODE_EDIT_QUESTION is handled here; everything else
        // goes to the superclass.
        if (requestCode == REQUEST_CODE_EDIT_QUESTION && resultCode == Activity.RESULT_OK) {
            // 从PracticeQuestionHWActivity返回，更新题目列表
            val questionListJson = data?.getStringExtra("questionList")
            // An absent or empty list in the reply keeps the current list and display. A parse
            // failure is logged and also keeps them.
            if (!questionListJson.isNullOrEmpty()) {
                try {
                    val gson = Gson()
                    val type = object : TypeToken<List<QuestionAnswerDetailVo>>() {}.type
                    questionList = gson.fromJson(questionListJson, type) ?: emptyList()
                    // 重新显示正确率和网格
                    showAccuracy()
                    // moduleList is not updated here, so the continue button keeps its current
                    // state.
                    setupQuestionGrid()
                } catch (e: Exception) {
                    Log.e(TAG, "解析更新后的题目列表失败", e)
                }
            }
        } else {
            // 其他RequestCode使用父类处理
            try {
                // Exceptions from the superclass handler are logged and swallowed.
                super.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                Log.e(TAG, "onActivityResult 父类处理异常", e)
            }
        }
    }

    override fun onDestroy() {
        // Clearing all posts stops a pending count-up start or sound playback from running after
        // destroy. Cancelling the animator stops it from writing to the binding.
        handler.removeCallbacksAndMessages(null)
        accuracyAnimator?.cancel()
        accuracyAnimator = null
        super.onDestroy()
    }
}
