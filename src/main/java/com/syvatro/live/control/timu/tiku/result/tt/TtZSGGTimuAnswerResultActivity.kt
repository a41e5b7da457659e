/*
 * Shows a student's answer result for one assignment: homework photos, an optional per-part result
 * grid, an accuracy header and bottom buttons. Launch extras are read into fields, then onCreate
 * shows the loading state and calls loadResult, which may first mark the report read before
 * loadAnswerResult requests the content through ContentRequestCallback. ttZsggContent holds the
 * loaded content and is read by refreshPhotoList, updateBottomLayout and the click listeners, so
 * it must be assigned before any of them runs. The loading, retry, success and empty methods each
 * switch which of the two tip views and the content layout is visible.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.framework.util.ScreenUtils
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.ApiClient
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGPartInfo
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

/**
 * 功能：答题结果界面
 */
class TtZSGGTimuAnswerResultActivity : CommonActivity() {
    /**
     * One listener instance serves the back icon and both bottom buttons, attached in
     * setViewListeners.
     */
    private val titleClickListener = ResultTitleClickListener(this)
    /**
     * Filled from launch extras in initData; left public so the listener and callback classes can
     * read them when building requests and starting other screens.
     */
    var assignmentId: String? = null
    var partId: String? = null
    var curriculumId: String? = null
    var lessonId: String? = null
    /**
     * Falls back to 0 when the extra is missing.
     */
    private var lessonNum = 0
    private var subjectId: String? = null
    /**
     * True when the launcher asked to mark the report read; loadResult checks it, and
     * ReadStatusCallback clears it after a successful mark.
     */
    var toSetChecked = false
    
    /**
     * Loaded answer content; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ttZsggContent: TTZSGGContent

    /**
     * Returning true asks the base activity for a translucent status bar; initializeViews sizes
     * mAdjustView to the status bar height to match.
     */
    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_result_tt_zsgg
    }

    /**
     * Keys match those written by start; missing string extras become null, lessonNum falls back
     * to 0 and toSetChecked to false.
     */
    override fun initData(savedInstanceState: Bundle?) {
        assignmentId = intent.getStringExtra("assignmentId")
        partId = intent.getStringExtra("partId")
        curriculumId = intent.getStringExtra("curriculumId")
        lessonId = intent.getStringExtra("lessonId")
        lessonNum = intent.getIntExtra("lessonNum", 0)
        toSetChecked = intent.getBooleanExtra("toSetChecked", false)
        subjectId = intent.getStringExtra("subjectId")
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun initializeViews() {
        findViewById<LImageRTextTitle>(R.id.mTitleView).setTitle("答题情况")
        // Part results use a four-column grid and photos a three-column grid.
        findViewById<RecyclerView>(R.id.mResultRecyclerView).layoutManager =
                GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.mPhotoRecyclerView).layoutManager =
                GridLayoutManager(this, 3)
        // The spacer takes the status bar's height so the content below it is not drawn under the
        // bar.
        findViewById<View>(R.id.mAdjustView).layoutParams.height =
                ScreenUtils.getStatusBarHeight(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a logged-in user the screen closes before any request is made, since the
        // mark-read request needs the session's student id.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish()
            return
        }
        // The loading view goes up before the request so the content layout stays hidden while it
        // runs.
        showLoadingState()
        loadResult()
    }

    override fun setViewListeners() {
        findViewById<LImageRTextTitle>(R.id.mTitleView).leftImageView.setOnClickListener(
                titleClickListener
        )
        findViewById<TextView>(R.id.mAllQuestionBtn).setOnClickListener(
                titleClickListener
        )
        findViewById<TextView>(R.id.mWrongQuestionBtn).setOnClickListener(
                titleClickListener
        )
    }

    internal fun loadResult() {
        // With toSetChecked the report is marked read first and ReadStatusCallback chains into
        // loadAnswerResult; otherwise the content loads at once.
        if (toSetChecked) {
            val request = ApiClient.getInstance()
                    .apiService
                    .twoTeacherApi()
                    .markReadClassReport(assignmentId, UserSession.getInstance().student.id)
            val callback = ReadStatusCallback(
                    this@TtZSGGTimuAnswerResultActivity
            )
            ApiClient.subscribe(request, callback)
            addRetrofitSubscriber(callback)
        } else {
            loadAnswerResult()
        }
    }

    internal fun loadAnswerResult() {
        // Requests the content by assignmentId and subjectId; subjectId may be null when the
        // launcher passed none.
        val request = ApiClient.getInstance().appService.feed
            .getPhotographContent(assignmentId, subjectId)
        val callback = ContentRequestCallback(this)
        ApiClient.subscribe(request, callback)
        addRetrofitSubscriber(callback)
    }

    private fun updateBottomLayout() {
        // When the flag is set the bottom layout stays and only the wrong-question button can
        // change; otherwise the whole bottom layout is hidden.
        if (ttZsggContent.showWorkQuestion == TTZSGGContent.FLAG_SHOW_WORK_QUESTION) {
            // 有未答对的题目时显示错题按钮
            var showResult = false
            // showResult ends true when at least one part is WRONG or HALF; a list with only right
            // parts leaves the button as the layout set it.
            ttZsggContent.ttZsggPartInfoList.forEach { partInfo ->
                if (partInfo.rightFlag == TTZSGGPartInfo.WRONG || partInfo.rightFlag == TTZSGGPartInfo.HALF) {
                    showResult = true
                    return@forEach
                }
            }
            // The button is only made visible here, never hidden, so a refresh with no wrong parts
            // keeps whatever it showed before.
            if (showResult) {
                ViewVisibility.visible(findViewById(R.id.mWrongQuestionBtn))
            }
        } else {
            ViewVisibility.gone(findViewById(R.id.mBottomLayout))
        }

        // A non-null rightAccuracy shows the accuracy header with a white title and back icon;
        // null hides it and switches to the dark title and icon.
        ttZsggContent.rightAccuracy?.let {
            ViewVisibility.visible(findViewById(R.id.mAccuracyGroup))
            findViewById<LImageRTextTitle>(R.id.mTitleView).titleTextView.setTextColor(Color.parseColor("#ffffffff"))
            findViewById<LImageRTextTitle>(R.id.mTitleView).leftImageView.setImageResource(R.drawable.icons_back_white)

            // Scales rightAccuracy by 100: 0.755 becomes 75.5, shown as "75%" because toInt
            // truncates, and picks the smiling background; 0.6 gives "60%" and, being at most 60,
            // the sad one.
            val accuracy = it*100
            findViewById<TextView>(R.id.mAccuracyText).text = "${accuracy.toInt()}%"
            if (accuracy <= 60) {
                GlideLoader.fromActivity(this)
                        .displayResource(
                                this,
                                R.drawable.img_ttzsgg_result_bg_sad,
                                findViewById<ImageView>(R.id.mHeaderBgImageView),
                                GlideLoader.noCacheOptions
                        )
            } else {
                GlideLoader.fromActivity(this)
                        .displayResource(
                                this,
                                R.drawable.img_ttzsgg_result_bg_smile,
                                findViewById<ImageView>(R.id.mHeaderBgImageView),
                                GlideLoader.noCacheOptions
                        )
            }
        } ?: run {
            ViewVisibility.gone(findViewById(R.id.mAccuracyGroup))
            findViewById<LImageRTextTitle>(R.id.mTitleView).titleTextView.setTextColor(Color.parseColor("#ff000000"))
            findViewById<LImageRTextTitle>(R.id.mTitleView).leftImageView.setImageResource(R.drawable.icons_back)
        }
    }

    internal fun refreshPhotoList() {
        // The adapter is created once with its click listener; later refreshes swap in the new
        // list and redraw, and an adapter of another type is left untouched.
        if (findViewById<RecyclerView>(R.id.mPhotoRecyclerView).adapter == null) {
            findViewById<RecyclerView>(R.id.mPhotoRecyclerView).adapter =
                PhotoGridAdapter(
                    this,
                    ttZsggContent.afterClassWorkPicVOList
                ).apply {
                    setOnItemClickListener(
                        PhotoClickListener(this@TtZSGGTimuAnswerResultActivity)
                    )
                }
        } else {
            (findViewById<RecyclerView>(R.id.mPhotoRecyclerView).adapter as? PhotoGridAdapter)?.run {
                setPhotoList(ttZsggContent.afterClassWorkPicVOList)
                notifyDataSetChanged()
            }
        }
        // Part results and the split line show only when showWorkQuestion equals
        // FLAG_SHOW_WORK_QUESTION, the same check updateBottomLayout makes.
        if (ttZsggContent.showWorkQuestion == TTZSGGContent.FLAG_SHOW_WORK_QUESTION) {
            findViewById<FrameLayout>(R.id.mResultLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.mSplitLineView).visibility = View.VISIBLE
            // Same create-once, update-later pattern as the photo grid.
            if (findViewById<RecyclerView>(R.id.mResultRecyclerView).adapter == null) {
                findViewById<RecyclerView>(R.id.mResultRecyclerView).adapter =
                        PartResultAdapter(
                            ttZsggContent.ttZsggPartInfoList
                        ).apply {
                            setOnItemClickListener(PartClickListener(this@TtZSGGTimuAnswerResultActivity))
                        }
            } else {
                (findViewById<RecyclerView>(R.id.mResultRecyclerView).adapter as? PartResultAdapter)?.run {
                    setResultList(ttZsggContent.ttZsggPartInfoList)
                    notifyDataSetChanged()
                }
            }
        } else {
            findViewById<FrameLayout>(R.id.mResultLayout).visibility = View.GONE
            findViewById<View>(R.id.mSplitLineView).visibility = View.GONE
        }
        // Runs last, after both grids, so the header and bottom buttons reflect the same content.
        updateBottomLayout()
    }

    /**
     * Hides the tips view and the content, then shows the animated loading view after its delay.
     */
    internal fun showLoadingState() {
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.mSuccessLayout).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).showGifWithDelay(
                R.drawable.svg_refresh,
                getString(R.string.loading)
        )
    }

    /**
     * Replaces loading or content with the failure tips and attaches a click listener to its
     * button; ReadStatusCallback calls this when marking read fails.
     */
    internal fun showRetryState() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<NestedScrollView>(R.id.mSuccessLayout).visibility = View.GONE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
                R.drawable.svg_fail,
                getString(R.string.data_loading_failed_promt),
                getString(R.string.retry)
        )
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener(
                ResultBottomClickListener(this@TtZSGGTimuAnswerResultActivity)
        )
    }

    /**
     * Hides both tip views and shows the scrolling content.
     */
    internal fun showSuccessState() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.mSuccessLayout).visibility = View.VISIBLE
    }

    /**
     * Shows the empty tips with no button text, unlike the retry state.
     */
    internal fun showEmptyState() {
        findViewById<NestedScrollView>(R.id.mSuccessLayout).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
                R.drawable.svg_empty_tiku,
                "没有题目",
                null
        )
    }

    companion object {
        const val TAG = "TtZSGGTimuAnswerResultActivity"
        /**
         * Page type that PartClickListener passes to the question pager.
         */
        const val mPageType= 9
        /**
         * Builds the launch intent with the keys initData reads, storing setChecked as
         * toSetChecked; only subjectId may be null, and it reaches the content request as it is.
         */
        @JvmStatic
        fun start(
                context: Context,
                assignmentId: String,
                partId: String,
                curriculumId: String,
                lessonId: String,
                lessonNum: Int,
                setChecked: Boolean,
                subjectId: String?
        ) {
            val intent = Intent(context, TtZSGGTimuAnswerResultActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("partId", partId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("toSetChecked", setChecked)
            intent.putExtra("subjectId", subjectId)
            context.startActivity(intent)
        }
    }
}
