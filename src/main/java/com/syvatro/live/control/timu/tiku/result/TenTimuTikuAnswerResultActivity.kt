/*
 * Shows a lesson's answer results in a pager of one or two fragments, with a share button over
 * them that slides in and out by animating its end margin. start() writes the intent extras, and
 * initData() reads them back. initializeViews() then builds both margin animators, the adapter and
 * the header that matches hasTopic. Fragment callbacks pass share data and user actions back. Some
 * actions hide and suspend the button; others clear the suspension and schedule hideRunnable,
 * which slides it back in three seconds later. shareInfo, the suspended flag and the shared layout
 * params tie these paths together, and onDestroy() stops pending work.
 */
package com.syvatro.live.control.timu.tiku.result

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.reponse.share.ShareInfo
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.wxShare.ShareDialogs
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R
import com.syvatro.live.control.others.XpointGotDialog
import kotlinx.android.synthetic.main.activity_tiku_answer_result.*

class TenTimuTikuAnswerResultActivity : CommonActivity() {

    companion object {
        const val TAG = "TenAnswerResultActivity"

        @JvmStatic
        fun start(
            context: Context,
            pageType: Int,
            assignmentId: String,
            curriculumId: String,
            curriculumType: String,
            lessonId: String,
            lessonNum: Int,
            hasTopic: Boolean,
            xpointNum: Int,
            vpPosition: Int
        ) {
            // Each key written here must match the key read in initData(); if an extra is missing,
            // that read returns its own default.
            val intent = Intent(context, TenTimuTikuAnswerResultActivity::class.java).apply {
                putExtra("pageType", pageType)
                putExtra("assignmentId", assignmentId)
                putExtra("curriculumId", curriculumId)
                putExtra("curriculumType", curriculumType)
                putExtra("lessonId", lessonId)
                putExtra("lessonNum", lessonNum)
                putExtra("hasTopic", hasTopic)
                putExtra("xpointNum", xpointNum)
                putExtra("vpPosition", vpPosition)
            }
            context.startActivity(intent)
        }
    }

    private var pageType = 0
    private var assignmentId: String? = null
    private var curriculumId: String? = null
    private var curriculumType: String? = null
    private var lessonId: String? = null
    private var lessonNum = 0
    internal var hasTopic = false
    private var xpointNum = 0
    private var vpPosition = 0

    private var pagerAdapter: ResultPagerAdapter? = null
    // Set in initializeViews() from dp sizes: the inset is 12dp, the limit is 77dp, and the delta
    // is the 65dp between them.
    private var shareIvMarginInset = 0
    private var shareIvMarginLimit = 0
    private var shareIvMarginDelta = 0
    internal var shareIvLayoutParams: FrameLayout.LayoutParams? = null
    // True from hideShareIv() until resumeShareIvAutoHide(). While it is set, repeat hide calls
    // return early and share clicks are ignored.
    private var shareIvSuspended = false
    internal lateinit var shareIvShowAnim: ValueAnimator
    private lateinit var shareIvHideAnim: ValueAnimator
    // Negative end margin of 40dp converted to pixels, which pushes the button toward and past the
    // end edge.
    private var hiddenMarginEnd = 0
    // Margin of the fully shown button; starts at 0. The animators copy this value when
    // initializeViews() builds them, so a later change affects the equality checks but not the
    // animation endpoints.
    internal var maxShareIvMarginEndSize = 0
    private val minShareAlpha = 0.5f
    private val maxShareAlpha = 1.0f
    // Filled by fragment callbacks; onShareIvClicked() does nothing until it holds a non-empty
    // title.
    internal var shareInfo: ShareInfo? = null

    // The no-argument Handler binds to the looper of the thread that builds the activity, so
    // hideRunnable runs on the UI thread.
    private val handler = Handler()

    // Slides the share button back in after the delay posted by resumeShareIvAutoHide().
    private var hideRunnable: Runnable = object : Runnable {
        override fun run() {
            val lp = shareIvLayoutParams
            // Skipped when the button already rests at the shown margin, because the show
            // animation would first snap it to the hidden margin.
            if (lp == null || lp.marginEnd != maxShareIvMarginEndSize) {
                if (::shareIvShowAnim.isInitialized) shareIvShowAnim.start()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_tiku_answer_result
    override fun isStatusBarTranslucent(): Boolean = true
    override fun shouldUseInsetsListener(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        // pageType falls back to 1 when absent, while the other ints fall back to 0; string extras
        // stay null when absent.
        pageType = intent.getIntExtra("pageType", 1)
        assignmentId = intent.getStringExtra("assignmentId")
        curriculumId = intent.getStringExtra("curriculumId")
        curriculumType = intent.getStringExtra("curriculumType")
        lessonId = intent.getStringExtra("lessonId")
        lessonNum = intent.getIntExtra("lessonNum", 0)
        hasTopic = intent.getBooleanExtra("hasTopic", false)
        xpointNum = intent.getIntExtra("xpointNum", 0)
        vpPosition = intent.getIntExtra("vpPosition", 0)
    }

    override fun initializeViews() {
        hiddenMarginEnd = -ScreenUtil.dp2px(this@TenTimuTikuAnswerResultActivity, 40f)
        // Both animators run 250 ms over the same two margins in opposite directions. Each passes
        // its animated int to updateShareIvMargin(), which also fades the alpha.
        shareIvShowAnim = ValueAnimator.ofInt(hiddenMarginEnd, maxShareIvMarginEndSize).apply {
            addUpdateListener { updateShareIvMargin(it.animatedValue as Int) }
            duration = 250
        }
        shareIvHideAnim = ValueAnimator.ofInt(maxShareIvMarginEndSize, hiddenMarginEnd).apply {
            addUpdateListener { updateShareIvMargin(it.animatedValue as Int) }
            duration = 250
        }
        shareIvMarginLimit = ScreenUtil.dp2px(this@TenTimuTikuAnswerResultActivity, 77f)
        shareIvMarginInset = ScreenUtil.dp2px(this@TenTimuTikuAnswerResultActivity, 12f)
        shareIvMarginDelta = shareIvMarginLimit - shareIvMarginInset

        pagerAdapter = ResultPagerAdapter(supportFragmentManager)
        mViewPager.adapter = pagerAdapter
        mPraiseIndicator.setViewPager(mViewPager)
        // Without a topic there is only one page, so any requested position collapses to 0.
        vpPosition = if (hasTopic) vpPosition else 0
        mPraiseIndicator.setCurrentItem(vpPosition)

        // Stays invisible until a fragment callback delivers share data.
        mShareIv.visibility = View.INVISIBLE
        // The cast requires mShareIv's parent to be a FrameLayout; every margin update changes
        // this same params object in place.
        shareIvLayoutParams = mShareIv.layoutParams as FrameLayout.LayoutParams

        if (hasTopic) {
            mPraiseIndicator.visibility = View.VISIBLE
            mSingleClassScoreTitleTv.visibility = View.GONE
        } else {
            mPraiseIndicator.visibility = View.GONE
            mSingleClassScoreTitleTv.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null savedInstanceState means first creation, so the points dialog is not shown again
        // when the activity is recreated.
        if (savedInstanceState == null && xpointNum > 0) {
            XpointGotDialog.show3(this, xpointNum, "完成任务 · 课前预习")
        }
    }

    override fun setViewListeners() {
        mBackIv.setOnClickListener(mClickListener)
        mShareIv.setOnClickListener(mClickListener)
    }

    // The when branches compare the clicked view with the two synthetic view references; any other
    // view does nothing.
    private val mClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v) {
                mBackIv -> finish()
                mShareIv -> onShareIvClicked()
            }
        }
    }

    // Alpha follows the margin linearly between the hidden and the fully shown position.
    internal fun updateShareIvMargin(marginEnd: Int) {
        val lp = shareIvLayoutParams
        lp?.marginEnd = marginEnd
        // Assigning layoutParams again makes the view lay out with the changed margin.
        mShareIv.layoutParams = lp
        // Example with maxShareIvMarginEndSize 0 and hiddenMarginEnd -40dp: at -20dp the ratio is
        // 0.5, so alpha is 0.5 + 0.5 * 0.5 = 0.75; at -40dp it is 0.5, and at 0 it is 1.0.
        val range = maxShareIvMarginEndSize - hiddenMarginEnd
        mShareIv.alpha = minShareAlpha + (marginEnd - hiddenMarginEnd).toFloat() / range * (maxShareAlpha - minShareAlpha)
    }

    internal fun hideShareIv() {
        if (shareIvSuspended) return
        shareIvSuspended = true
        // A running show animation or a pending hideRunnable would bring the button back, so both
        // are stopped before hiding.
        if (::shareIvShowAnim.isInitialized && shareIvShowAnim.isRunning) shareIvShowAnim.cancel()
        handler.removeCallbacks(hideRunnable)
        val lp = shareIvLayoutParams
        // Skipped when already hidden, because the hide animation would first snap the button to
        // the shown margin.
        if (lp == null || lp.marginEnd != hiddenMarginEnd) {
            if (::shareIvHideAnim.isInitialized) shareIvHideAnim.start()
        }
    }

    internal fun resumeShareIvAutoHide() {
        // Only the first call after a hide schedules work. Removing before posting keeps at most
        // one pending runnable, which starts the show animation 3000 ms later.
        if (!shareIvSuspended) return
        shareIvSuspended = false
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000)
    }

    internal fun onShareIvClicked() {
        // Both checks are needed, because shareInfo can exist with a null or empty title.
        if (shareInfo == null || shareInfo?.title.isNullOrEmpty()) return
        if (mShareIv.visibility != View.VISIBLE || shareIvSuspended) return
        val lp = shareIvLayoutParams
        // A partly shown button has its hide animation cancelled and slides fully in. The dialog
        // opens in the same call without waiting for the slide to finish.
        if (lp == null || lp.marginEnd != maxShareIvMarginEndSize) {
            if (::shareIvHideAnim.isInitialized && shareIvHideAnim.isRunning) shareIvHideAnim.cancel()
            handler.removeCallbacks(hideRunnable)
            if (::shareIvShowAnim.isInitialized) shareIvShowAnim.start()
        }
        // Local copy, so the dialog arguments all come from one read of the property.
        val shareInfo = shareInfo
        ShareDialogs.showTenKqyxShareDialog(
            this, shareInfo?.title, shareInfo?.desc, shareInfo?.imgUrl, shareInfo?.shareUrl
        )
    }

    override fun onDestroy() {
        // The pending runnable and the animators both touch mShareIv, so they are stopped before
        // super.onDestroy().
        handler.removeCallbacks(hideRunnable)
        if (::shareIvHideAnim.isInitialized && shareIvHideAnim.isRunning) shareIvHideAnim.cancel()
        if (::shareIvShowAnim.isInitialized && shareIvShowAnim.isRunning) shareIvShowAnim.cancel()
        super.onDestroy()
    }

    override fun getLogTag(): String = TAG

    // With hasTopic, page 0 is the answer result and page 1 the class score; without it, the only
    // page is the class score. getCount() and getPageTitle() follow the same split.
    inner class ResultPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = if (hasTopic) {
            if (position == 0) {
                TenTimuTikuAnswerResultFragment.newInstance(pageType, assignmentId, curriculumId, curriculumType, lessonId, lessonNum).apply {
                    setResultCallback(object : TenTimuTikuAnswerResultFragment.ResultCallback {
                        // Review hides and suspends the button; practice lets it slide back in
                        // after the delay.
                        override fun onReviewClick() { hideShareIv() }
                        override fun onPracticeClick() { resumeShareIvAutoHide() }
                        override fun onShare(info: ShareInfo?) {
                            shareInfo = info
                            // hasTopic is true in this branch, so share data makes the button
                            // visible.
                            this@TenTimuTikuAnswerResultActivity.mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                        }
                    })
                }
            } else {
                TenTimuTikuClassScoreFragment.newInstance(pageType, assignmentId, lessonNum).apply {
                    setCallback(object : TenTimuTikuClassScoreFragment.ClassScoreCallback {
                        // A loaded score hides and suspends the button; a reload resumes the timed
                        // slide-in.
                        override fun onScoreLoaded() { hideShareIv() }
                        override fun onReload() { resumeShareIvAutoHide() }
                        override fun onShareInfoReady(info: ShareInfo?) {
                            shareInfo = info
                            this@TenTimuTikuAnswerResultActivity.mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                        }
                    })
                }
            }
        } else {
            TenTimuTikuClassScoreFragment.newInstance(pageType, assignmentId, lessonNum).apply {
                setCallback(object : TenTimuTikuClassScoreFragment.ClassScoreCallback {
                    override fun onScoreLoaded() { hideShareIv() }
                    override fun onReload() { resumeShareIvAutoHide() }
                    override fun onShareInfoReady(info: ShareInfo?) {
                        shareInfo = info
                        // hasTopic is false here, so the button stays invisible and
                        // onShareIvClicked() rejects every click.
                        this@TenTimuTikuAnswerResultActivity.mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                    }
                })
            }
        }

        // Fragments restored from saved state skip getItem, so their callbacks are set here too.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Runs for new and restored fragments alike, so a new fragment's callback from getItem
            // is replaced by an equivalent one.
            val item = super.instantiateItem(container, position)
            if (item is TenTimuTikuAnswerResultFragment) {
                item.setResultCallback(object : TenTimuTikuAnswerResultFragment.ResultCallback {
                    override fun onReviewClick() { hideShareIv() }
                    override fun onPracticeClick() { resumeShareIvAutoHide() }
                    override fun onShare(info: ShareInfo?) {
                        shareInfo = info
                        this@TenTimuTikuAnswerResultActivity.mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                    }
                })
            } else if (item is TenTimuTikuClassScoreFragment) {
                item.setCallback(object : TenTimuTikuClassScoreFragment.ClassScoreCallback {
                    override fun onScoreLoaded() { hideShareIv() }
                    override fun onReload() { resumeShareIvAutoHide() }
                    override fun onShareInfoReady(info: ShareInfo?) {
                        shareInfo = info
                        this@TenTimuTikuAnswerResultActivity.mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                    }
                })
            }
            return item
        }

        /**
         * Position 0 is the answer page only when a topic exists; every other page is titled as
         * class standings.
         */
        override fun getPageTitle(position: Int): String = if (hasTopic && position == 0) "答题情况" else "班级战况"
        override fun getCount(): Int = if (hasTopic) 2 else 1
    }
}
