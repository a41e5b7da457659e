/*
 * Runs a paged listen-and-speak test screen that either takes answers or shows a finished attempt.
 * The launch helpers put the assignment id, lesson id, doing state, completion percentage and a
 * tracking map into the intent, and the activity reads them lazily. initData must run before
 * initializeViews, because both the first load and the retry button use the lateinit view model it
 * creates. LiveData from the view model switches between the loading, error and content views.
 * When the question data arrives, a pager is built from the view model's list of page types, and
 * in doing state the view model's current index moves that pager.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.sharedPreferences.curriculum.ten.english.TenEnglishPreferences
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.KDialog
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.common.widget.viewpager.NoScrollViewPager
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.assignment.AssignmentAdapterActionHelper
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakActivityVM
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget.TenListenSpeakToast
import com.syvatro.live.control.curriculum.ten.listen.statistics.TenListenStatisticsActivity
import kotlinx.android.synthetic.main.ten_activity_listen_speak.*
import java.io.Serializable

@SuppressLint("SupportAnnotationUsage")
class TenListenSpeakActivity : CommonActivity() {

    /**
     * Read on first access; a missing extra gives 0.
     */
    private val mAssignmentId: Int by lazy { intent?.getIntExtra(KEY_ASSIGNMENT_ID, 0) ?: 0 }
    val mLessonId: String by lazy { intent?.getStringExtra(KEY_LESSON_ID) ?: "" }
    /**
     * A launch without this extra behaves as answering mode.
     */
    private val mDoingState: Int by lazy { intent?.getIntExtra(KEY_DOING_STATE, STATE_DOING) ?: STATE_DOING }

    /**
     * Set in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: TenListenSpeakActivityVM
    /**
     * Replaced every time afterLoadData runs.
     */
    lateinit var mListenSpeakAdapter: ListenSpeakAdapter

    private val source = GrowingIOSource.SOURCE
    private val subject = GrowingIOSource.SUBJECT

    /**
     * The title-bar arrow takes the same path as the system back key, so the confirm dialog
     * applies to both. The retry button only refetches when the loading GIF is hidden and no data
     * has arrived yet, so taps during a load or after a success do nothing.
     */
    override fun setViewListeners() {
        findViewById<LImageRTextTitle>(R.id.mActionBar).leftImageView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                handleBackPressed()
            }
        })
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener{
            if (!findViewById<GifTipsView>(R.id.mGifTipsView).isVisible) {
                if (mViewModel.listenSpeakBean.value == null) {
                    mViewModel.queryListenSpeakDoingData()
                }
            }
        }
    }

    override fun initializeViews() {
        // The pager does not save its own state from its parent. Together with the bundle
        // scrubbing in onCreate, pages are rebuilt from the view model after recreation.
        findViewById<View>(R.id.mViewPager).setSaveFromParentEnabled(false)
        // The content fills the status-bar area, so the bar grows by the status-bar height and
        // pads its content down by the same amount.
        findViewById<LImageRTextTitle>(R.id.mActionBar).layoutParams.height += DisplayUtil.getStatusBarHeight(this)
        findViewById<LImageRTextTitle>(R.id.mActionBar).setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        mViewModel.queryListenSpeakDoingData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The factory hands the three intent values to the view model. ViewModelProvider returns
        // the same instance across configuration changes.
        val factory = TenListenSpeakActivityVM.Factory(mAssignmentId, mLessonId, mDoingState)
        mViewModel = ViewModelProvider(this, factory).get(TenListenSpeakActivityVM::class.java)
        // page states: 0 and 2 show content, 1 is loading, 3 is a network error
        mViewModel.pageState.observe(this, Observer {
            // A value outside 0 to 3 leaves the current views unchanged.
            when (it) {
                0, 2 -> {
                    showSuccessView()
                }
                1 -> {
                    showLoadingView()
                }
                3 -> {
                    showNetErrorTips(mViewModel.netErrMsg)
                }
            }
        })
        // Every emission rebuilds the pager adapter from the current page-type list.
        mViewModel.listenSpeakBean.observe(this, Observer {
            afterLoadData()
        })
        // The bar stays hidden until the first progress value; its maximum comes from
        // afterLoadData.
        mViewModel.progress.observe(this, Observer {
            mDoingPb.visible()
            mDoingPb.progress = it
        })
        mViewModel.retrofitSubscriber.observe(this, Observer {
            addRetrofitSubscriber(it)
        })
        // true shows the toast with the loading flag and text held in the view model; false hides
        // it.
        mViewModel.mShowToast.observe(this, Observer {
            if(it) {
                mToastView.show(mViewModel.mToastLoading, mViewModel.mToastContent)
            } else {
                mToastView.hide()
            }
        })
        // false is ignored. In done state a success only closes the screen. In doing state it
        // first records the event and opens statistics.
        mViewModel.submitSuccessed.observe(this, Observer {
            if(it) {
                if (mDoingState == STATE_DOING) {
                    trackSubmitSuccess()
                    TenListenStatisticsActivity.start(this, mAssignmentId, mLessonId)
                }
                finish()
            }
        })
    }

    override fun onBackPressed() {
        handleBackPressed()
    }

    /**
     * The dialog appears only in doing state, with page state exactly 0 (not 2), a non-empty type
     * list and a current page that is not START. Example: types [START, IMITATION] at index 1
     * gives a dialog, while index 0 finishes at once.
     */
    private fun handleBackPressed() {
        if (mDoingState == STATE_DOING && mViewModel.pageState.value == 0
                && mViewModel.mListenSpeakFragmentTypes.isNotEmpty()) {
            // Assumes the index LiveData holds a value whenever the type list is non-empty; a null
            // here throws.
            val integer: Int = mViewModel.mListenSpeakFragmentTypes.get(mViewModel.currentFragmentIndex.value!!)
            if (integer != START) {
                showBackDialog()
                return
            }
        }
        finish()
    }

    fun showBackDialog(){
        // Only the negative button is handled here: it records the back click and closes the
        // activity.
        val dialog = KDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.tt_word_back_dialog_message)
                .setNegativeButton(R.string.tt_word_back_dialog_negative_text)
                .setPositiveButton(R.string.tt_word_back_dialog_positive_text)
                .setButtonCallback(object : KDialog.ButtonCallback(){
                    override fun onNegative(dialog: DialogInterface?) {
                        super.onNegative(dialog)
                        trackBackClick()
                        finish()
                    }
                }).build()
        dialog.show()
        // The button colours are applied after show().
        dialog.setPositiveColor(Color.parseColor("#8F70FE"))
        dialog.setNegativeColor(Color.parseColor("#5A5A5A"))
    }

    override fun getContentViewId(): Int {
        return R.layout.ten_activity_listen_speak
    }

    override fun hasFragment(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getStatisticTag(): String {
        return "TenListenSpeakActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved fragment state is removed under the framework key, the support key and the
        // saved-state registry bundle before super.onCreate. This stops FragmentManager from
        // restoring old pages, so the adapter recreates them from the view model's list.
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.remove("android:fragments")
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        // Tracking setup runs only when answering.
        if (mDoingState == STATE_DOING) {
            initTrackMap()
        }
    }

    /**
     * Merges the caller's trackMap extra into a fresh map. A value that is not a HashMap, or any
     * exception while reading it, leaves the map empty. Fixed keys are then written over any
     * caller keys with the same names.
     */
    private fun initTrackMap(){
        val map = hashMapOf<String, Any>()
        try {
            val trackMap = intent.getSerializableExtra("trackMap")
            if(trackMap is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                map.putAll(trackMap as HashMap<String, Any>)
            }
        } catch (e: Exception) { }

        //学习任务名称
        map["StudytaskName"] = "听说模考"

        //学习任务责任来源
        map["Studytask_view_SourcePage"] = source ?: ""
        map["CourseBussiness"] = "精品课堂"
        val completePercentage = intent.getDoubleExtra("completePercentage", -1.0)
        // start() defaults the percentage to -1.0, which skips this key; 0.0 or more is formatted
        // and added.
        if (completePercentage >= 0) {
            val progress = AssignmentAdapterActionHelper().progressToString(completePercentage)
            map["StudyTaskcardProgress"] = progress
        }
        //科目
        map["CourseSubject"] = subject ?: ""
    }

    /**
     * Uses the same merge as initTrackMap, but with String values, and then sends the submit event
     * to the tracking SDK.
     */
    fun trackSubmitSuccess(){
        val map = hashMapOf<String, String>()
        try {
            val trackMap = intent.getSerializableExtra("trackMap")
            if(trackMap is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                map.putAll(trackMap as HashMap<String, String>)
            }
        } catch (e: Exception) { }

        //学习任务名称
        map["StudytaskName"] = "听说模考"

        //学习任务责任来源
        map["Studytask_view_SourcePage"] = source ?: ""
        map["CourseBussiness"] = "精品课堂"
        //科目
        map["CourseSubject"] = subject ?: ""
        XiaoTrackingSdk.track("Studytask_submit_success", map)
    }

    fun trackBackClick(){
        val map = hashMapOf<String, Any>()

        //学习任务名称
        map["StudytaskName"] = "听说模考"
        map["CourseBussiness"] = "精品课堂"
        //科目
        map["CourseSubject"] = subject ?: ""
    }

    /**
     * Hides the GIF and the content and shows the tip view with a refresh button; errMsg may be
     * null.
     */
    fun showNetErrorTips(errMsg: String?) {
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visible()
        findViewById<LinearLayout>(R.id.mSuccessLayout).gone()
    }

    /**
     * Only the animated loading tip is visible while a request runs.
     */
    fun showLoadingView() {
        findViewById<GifTipsView>(R.id.mGifTipsView).visible()
        findViewById<GifTipsView>(R.id.mGifTipsView).showGif(R.drawable.tips_timu_gif, "")
        findViewById<CommonTipsView>(R.id.mCommonTipsView).gone()
        findViewById<LinearLayout>(R.id.mSuccessLayout).gone()
    }

    fun showSuccessView() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).gone()
        findViewById<LinearLayout>(R.id.mSuccessLayout).visible()
    }

    /**
     * Called from the data observer; the !! assumes the posted data is not null.
     */
    fun afterLoadData() {
        //设置进度条
        mDoingPb.max = mViewModel.listenSpeakBean.value!!.totalSubQuestion
        val mListenSpeakFragments = mViewModel.mListenSpeakFragmentTypes
        // The adapter holds the view model's own list, so its page count is that list's current
        // size.
        mListenSpeakAdapter = ListenSpeakAdapter(mListenSpeakFragments, supportFragmentManager)
        mViewPager.adapter = mListenSpeakAdapter
        // Always resets to the first page without animation.
        mViewPager.setCurrentItem(0, false)
        if (mDoingState == STATE_DOING) {
            // In done state the index is not observed, so the pager stays on page 0. Indexes at or
            // past the list size are ignored. The scroll is smooth for every index except 1, so
            // moving to 1 jumps and moving to 2 animates.
            mViewModel.currentFragmentIndex.observe(this, Observer{
                it?.let {
                    if(it < mViewModel.mListenSpeakFragmentTypes.size) {
                        mViewPager.setCurrentItem(it, it != 1)
                        val fragmentType = mViewModel.mListenSpeakFragmentTypes[it]
                        if (fragmentType == START) {
                            findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("听说模考")
                        } else {
                            findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("答题中")
                        }
                    }
                }
            })
        }
    }

    /**
     * The 1 passed as the behaviour is FragmentStatePagerAdapter's resume-only-current-fragment
     * mode, given as a bare int, so the WrongConstant lint check is suppressed.
     */
    @SuppressLint("WrongConstant")
    inner class ListenSpeakAdapter(private val mPageList: ArrayList<Int>, fm: FragmentManager)
        : FragmentStatePagerAdapter(fm, 1) {
        override fun getCount(): Int {
            return mPageList.size
        }

        /**
         * The imitation page alone also receives the doing state, and the paraphrase page gets no
         * arguments. An unknown type code becomes null and the !! throws.
         */
        override fun getItem(position: Int): Fragment {
            return when(mPageList[position]) {
                START -> TenListenSpeakStartFragment.newInstance(this@TenListenSpeakActivity, mAssignmentId, mLessonId)
                IMITATION -> TenListenSpeakImitationFragment.newInstance(this@TenListenSpeakActivity, mAssignmentId, mLessonId, mDoingState)
                INFO_ACCESS -> TenListenSpeakInfoAccessFragment.newInstance(this@TenListenSpeakActivity, mAssignmentId, mLessonId)
                PARAPHRAS_OR_ASK -> TenListenSpeakParaphrasFragment.newInstance()
                else -> null
            }!!
        }
    }

    companion object {
        const val KEY_ASSIGNMENT_ID = "assignmentId"
        const val KEY_LESSON_ID = "lessonId"
        const val KEY_DOING_STATE = "doingState"

        /**
         * Answering versus reviewing a finished attempt.
         */
        const val STATE_DOING = 1
        const val STATE_DONE = 2

        /**
         * Codes stored in the view model's page-type list and mapped to fragments by the adapter.
         */
        const val START: @PageType Int = 0
        const val IMITATION: @PageType Int = 1
        const val INFO_ACCESS: @PageType Int = 2
        const val PARAPHRAS_OR_ASK: @PageType Int = 3

        @JvmStatic
        fun doingStart(context: Context, assignmentId: Int, lessonId: String) {
            // An attempt that the preferences mark as finished goes straight to statistics instead
            // of this screen.
            if(TenEnglishPreferences.isListenSpeakFinished(context, assignmentId.toString())) {
                TenListenStatisticsActivity.start(context, assignmentId, lessonId)
            } else {
                start(context, assignmentId, lessonId, STATE_DOING)
            }
        }

        @JvmStatic
        fun doingStart(context: Context, assignmentId: Int, lessonId: String, completePercentage: Double,
                       trackMap: Map<String, String>) {
            if(TenEnglishPreferences.isListenSpeakFinished(context, assignmentId.toString())) {
                TenListenStatisticsActivity.start(context, assignmentId, lessonId)
            } else {
                start(context, assignmentId, lessonId, STATE_DOING, completePercentage, trackMap)
            }
        }

        @JvmStatic
        fun doneStart(context: Context, assignmentId: Int) {
            // Review launches pass an empty lesson id.
            start(context, assignmentId, "", STATE_DONE)
        }

        @JvmStatic
        fun start(context: Context, assignmentId: Int, lessonId: String,doingState: Int, completePercentage: Double = -1.0,
                  trackMap: Map<String, String> = HashMap()) {
            val intent = Intent(context, TenListenSpeakActivity::class.java)
            // A context that is not an Activity cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_ASSIGNMENT_ID, assignmentId)
            intent.putExtra(KEY_LESSON_ID, lessonId)
            intent.putExtra(KEY_DOING_STATE, doingState)
            intent.putExtra("completePercentage", completePercentage)
            // The default HashMap is serializable; a caller map that is not makes this cast throw
            // ClassCastException.
            intent.putExtra("trackMap", trackMap as Serializable)
            context.startActivity(intent)
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class DoingState

        /**
         * Source-only type annotation that marks the page-type constants.
         */
        @Target(AnnotationTarget.TYPE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class PageType
    }
}
