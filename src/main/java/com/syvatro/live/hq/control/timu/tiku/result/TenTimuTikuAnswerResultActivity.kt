/*
 * Shows a quiz-task result screen as a pager: with hasTopic it holds an answer-result page and a
 * class-score page, otherwise only the class-score page. start writes the launch parameters into
 * the Intent, and initData reads them back under the same keys. initializeViews uses hasTopic and
 * vpPosition, so it relies on those fields being filled first. Each page reports scrolling,
 * stopping and share info through a listener that is attached in getItem and again in
 * instantiateItem. Scrolling slides a floating share icon partly off the right edge and fades it,
 * a timer slides it back three seconds after scrolling stops, and tapping it shares only once
 * share info with a title has arrived.
 */
package com.syvatro.live.hq.control.timu.tiku.result

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.reponse.share.ShareInfo
import com.synolor.common.wxShare.ShareUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.others.XpointGotDialog
import kotlinx.android.synthetic.main.hq_activity_ten_timu_answer_result.*
import kotlin.jvm.JvmStatic

class TenTimuTikuAnswerResultActivity : CommonActivity() {
    companion object {
        const val TAG = "TenAnswerResultActivity"

        @JvmStatic
        fun start(
            context: Context, pageType: Int, assignmentId: String, curriculumId: String,
            curriculumType: String, lessonId: String, lessonNum: Int, hasTopic: Boolean,
            xpointNum: Int, vpPosition: Int,
            subjectId: String? = null, gradeId: String? = null
        ) {
            val intent = Intent(context, TenTimuTikuAnswerResultActivity::class.java)
            intent.putExtra("pageType", pageType)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("curriculumType", curriculumType)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("hasTopic", hasTopic)
            intent.putExtra("xpointNum", xpointNum)
            intent.putExtra("vpPosition", vpPosition)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("gradeId", gradeId)
            context.startActivity(intent)
        }
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun getContentViewId(): Int {
        return R.layout.hq_activity_ten_timu_answer_result
    }

    private var mAdapter: Adapter? = null

    /**
     * This stays 0 only until initData runs. A missing "pageType" extra becomes 1 there, not 0.
     */
    private var pageType = 0

    private var assignmentId: String? = null
    private var curriculumId: String? = null
    private var curriculumType: String? = null
    private var lessonId: String? = null
    private var lessonNum = 0
    private var hasTopic = false
    private var subjectId: String? = null
    private var gradeId: String? = null
    private var xpointNum = 0
    private var vpPosition = 0

    override fun initData(savedInstanceState: Bundle?) {
        pageType = intent.getIntExtra("pageType", 1)
        assignmentId = intent.getStringExtra("assignmentId")
        curriculumId = intent.getStringExtra("curriculumId")
        curriculumType = intent.getStringExtra("curriculumType")
        lessonId = intent.getStringExtra("lessonId")
        lessonNum = intent.getIntExtra("lessonNum", 0)
        hasTopic = intent.getBooleanExtra("hasTopic", false)
        xpointNum = intent.getIntExtra("xpointNum", 0)
        vpPosition = intent.getIntExtra("vpPosition", 0)
        subjectId = intent.getStringExtra("subjectId")
        gradeId = intent.getStringExtra("gradeId")
    }

    /**
     * True from a page's scroll() callback until its next still() callback. It filters out
     * repeated callbacks and makes share() ignore taps while the user is scrolling.
     */
    private var isScroll = false
    private var mStillAnim: ValueAnimator? = null
    private var mScrollAnim: ValueAnimator? = null
    /**
     * The end margin moves between min, which initializeViews sets to -40dp, and max, which stays
     * 0. At min the icon sits 40dp past its resting spot on the right edge.
     */
    private var minShareIvMarginEndSize = 0//px
    private var maxShareIvMarginEndSize = 0//px
    private var minShareIvMarginBottomSize = 0//px
    private var maxShareIvMarginBottomSize = 0//px
    private var mDifferShareIvMarginBottomSize = 0//px
    /**
     * Alpha is mapped linearly onto the end-margin range: 0.5 when the icon is pushed out and 1
     * when it is fully in.
     */
    private var minShareIvAlpha = 0.5f
    private var maxShareIvAlpha = 1f
    /**
     * These are the share icon's own layout params. They are changed in place and then assigned
     * back to the view so the new margin takes effect.
     */
    private var mLayoutManager: FrameLayout.LayoutParams? = null

    private var mShareInfo: ShareInfo? = null
    /**
     * Runs mShareRunnable on the thread that created the activity, which is where the views and
     * animators live.
     */
    private val mShareHandler: Handler = Handler()

    override fun initializeViews() {
        // ValueAnimator.ofInt captures its start and end values when it is built. The minimum must
        // therefore be computed before the two animators below are created, or both would animate
        // from 0 to 0.
        minShareIvMarginEndSize = -ViewUtil.dp2px(this, 40f)
        // The still animator slides the icon in (min to max). The scroll animator below runs the
        // reverse way and slides it out. Each takes 250 ms.
        mStillAnim = ValueAnimator.ofInt(minShareIvMarginEndSize, maxShareIvMarginEndSize)
        mStillAnim?.addUpdateListener { animation -> onStillAnimUpdate(animation!!) }
        mStillAnim?.duration = 250
        mScrollAnim = ValueAnimator.ofInt(maxShareIvMarginEndSize, minShareIvMarginEndSize)
        mScrollAnim?.addUpdateListener { animation -> onScrollAnimUpdate(animation!!) }
        mScrollAnim?.duration = 250
        maxShareIvMarginBottomSize = ViewUtil.dp2px(this, 77f)
        minShareIvMarginBottomSize = ViewUtil.dp2px(this, 12f)
        mDifferShareIvMarginBottomSize = maxShareIvMarginBottomSize - minShareIvMarginBottomSize

        mAdapter = Adapter(supportFragmentManager)
        mViewPager.adapter = mAdapter
        mPraiseIndicator.setViewPager(mViewPager)
        // Without a topic there is only one page, so any requested start position is replaced with
        // 0.
        vpPosition = if (hasTopic) vpPosition else 0
        mPraiseIndicator.setCurrentItem(vpPosition)

        // The icon stays hidden until a page delivers share info through setShare.
        mShareIv.visibility = View.INVISIBLE
        // This cast assumes the share icon's parent in the layout is a FrameLayout.
        mLayoutManager = mShareIv.layoutParams as FrameLayout.LayoutParams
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
        // savedInstanceState is null only on a fresh launch. This keeps the points dialog from
        // appearing again when the activity is recreated.
        if (null == savedInstanceState) {
            // Zero or negative points show no dialog.
            if (xpointNum > 0) {
                XpointGotDialog.showDialog(this, xpointNum, "完成任务 · 自学准备")
            }
        }
    }

    override fun onDestroy() {
        // A pending slide-in and running animators would otherwise keep touching the share icon's
        // views after the activity is gone.
        mShareHandler.removeCallbacks(mShareRunnable)

        if (mScrollAnim != null && mScrollAnim!!.isRunning) {
            mScrollAnim!!.cancel()
        }
        if (mStillAnim != null && mStillAnim!!.isRunning) {
            mStillAnim!!.cancel()
        }
        super.onDestroy()
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun setViewListeners() {
        mBackIv.setOnClickListener(mOnSingleClickListener)
        mShareIv.setOnClickListener(mOnSingleClickListener)
    }

    override fun hasFragment(): Boolean {
        return true
    }

    private val mOnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            // The clicked view is matched by identity against the two views this listener is
            // registered on.
            if (v === mBackIv) {
                finish()
            } else if (v === mShareIv) {
                share()
            }
        }
    }

    /**
     * The still and scroll animators share the same margin and alpha logic, so both update
     * handlers just pass the current value through.
     */
    private fun onStillAnimUpdate(animation: ValueAnimator) {
        val startNum = animation.animatedValue as Int
        setShareIvEndMarginWithAlpha2(startNum)
    }

    private fun onScrollAnimUpdate(animation: ValueAnimator) {
        val startNum = animation.animatedValue as Int
        setShareIvEndMarginWithAlpha2(startNum)
    }

    private fun startStillAnimIfNotMax() {
        // If the icon is already fully in, the animation is skipped instead of replaying from the
        // pushed-out position.
        if (mLayoutManager?.marginEnd != maxShareIvMarginEndSize) {
            mStillAnim?.start()
        }
    }

    /**
     * Only the first scroll callback of a gesture does anything. It cancels any slide-in and any
     * pending timer so they cannot fight the slide-out, and it skips the slide-out if the icon is
     * already fully out.
     */
    private fun onShareIvScroll2() {
        if (isScroll) {
            return
        }
        isScroll = true
        if (mStillAnim?.isRunning == true) {
            mStillAnim?.cancel()
        }
        mShareHandler.removeCallbacks(mShareRunnable)
        if (mLayoutManager?.marginEnd != minShareIvMarginEndSize) {
            mScrollAnim?.start()
        }
    }

    /**
     * This acts only when moving from scrolling to still. Each stop restarts the 3000 ms timer, so
     * the icon comes back three seconds after the last stop.
     */
    private fun onShareIvStill2() {
        if (!isScroll) {
            return
        }
        isScroll = false
        mShareHandler.removeCallbacks(mShareRunnable)
        mShareHandler.postDelayed(mShareRunnable, 3000)
    }

    /**
     * Example at a density of 3: min = -120px and max = 0. A size of -60 gives alpha 0.5 + (-60 +
     * 120) / 120 * 0.5 = 0.75.
     */
    private fun setShareIvEndMarginWithAlpha2(size: Int) {
        mLayoutManager?.marginEnd = size
        mShareIv.layoutParams = mLayoutManager
        mShareIv.alpha =
            minShareIvAlpha + (size - minShareIvMarginEndSize) / (maxShareIvMarginEndSize - minShareIvMarginEndSize).toFloat() * (maxShareIvAlpha - minShareIvAlpha)
    }

    // Slides the share icon back in after scrolling has stopped for a while
    private var mShareRunnable: Runnable = Runnable { startStillAnimIfNotMax() }

    /**
     * Sharing needs stored share info with a non-empty title, a visible icon and no scroll in
     * progress. The icon only becomes visible through setShare when hasTopic is true.
     */
    private fun share() {
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo?.title) && mShareIv.visibility == View.VISIBLE && !isScroll) {
            // If the icon is partly out, it is slid back in. The share call below still runs right
            // away and does not wait for the animation.
            if (mLayoutManager?.marginEnd != maxShareIvMarginEndSize) {
                if (mScrollAnim?.isRunning == true) {
                    mScrollAnim?.cancel()
                }
                mShareHandler.removeCallbacks(mShareRunnable)
                mStillAnim?.start()
            }

            ShareUtil.shareTenKQYX(
                this@TenTimuTikuAnswerResultActivity, mShareInfo?.title, mShareInfo?.desc,
                mShareInfo?.imgUrl, mShareInfo?.shareUrl, 1
            )
        }
    }

    /**
     * With hasTopic, position 0 is the answer-result page and position 1 is the class-score page.
     * Without it, the only page is the class-score page.
     */
    private inner class Adapter internal constructor(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return if (hasTopic) {
                if (position == 0) {
                    val fragment =
                        TenTimuTikuAnswerResultFragment.newInstance(
                            pageType,
                            assignmentId,
                            curriculumId,
                            curriculumType,
                            lessonId,
                            lessonNum,
                            subjectId,
                            gradeId
                        )
                    // The page reports scroll state and share info to the activity through this
                    // listener. The same wiring is repeated in instantiateItem for restored pages.
                    fragment.setLayoutScrolledListener(object :
                        TenTimuTikuAnswerResultFragment.OnLayoutScrolledListener {
                        override fun still() {
                            onShareIvStill2()
                        }

                        override fun scroll() {
                            onShareIvScroll2()
                        }

                        override fun setShare(shareInfo: ShareInfo?) {
                            mShareInfo = shareInfo
                            // Whichever page calls setShare last decides mShareInfo. Without a
                            // topic the icon stays invisible, so share() never acts.
                            mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                        }
                    })
                    fragment
                } else {
                    val fragment =
                        TenTimuTikuClassScoreFragment.newInstance(pageType, assignmentId, lessonNum)
                    fragment.setLayoutScrolledListener(object :
                        TenTimuTikuClassScoreFragment.OnLayoutScrolledListener {
                        override fun still() {
                            onShareIvStill2()
                        }

                        override fun scroll() {
                            onShareIvScroll2()
                        }

                        override fun setShare(shareInfo: ShareInfo?) {
                            mShareInfo = shareInfo
                            mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                        }
                    })
                    fragment
                }
            } else {
                // With no topic, every position gives the class-score page, which gets no subject
                // or grade.
                val fragment =
                    TenTimuTikuClassScoreFragment.newInstance(pageType, assignmentId, lessonNum)
                fragment.setLayoutScrolledListener(object :
                    TenTimuTikuClassScoreFragment.OnLayoutScrolledListener {
                    override fun still() {
                        onShareIvStill2()
                    }

                    override fun scroll() {
                        onShareIvScroll2()
                    }

                    override fun setShare(shareInfo: ShareInfo?) {
                        mShareInfo = shareInfo
                        mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                    }
                })
                fragment
            }
        }

        // Fragments restored from saved state skip getItem, so the listener is attached here too.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // For a cached or restored fragment, super returns it without calling getItem.
            // Attaching the listener again here replaces it with an equivalent one.
            val item = super.instantiateItem(container, position)
            if (item is TenTimuTikuAnswerResultFragment) {
                item.setLayoutScrolledListener(object :
                    TenTimuTikuAnswerResultFragment.OnLayoutScrolledListener {
                    override fun still() {
                        onShareIvStill2()
                    }

                    override fun scroll() {
                        onShareIvScroll2()
                    }

                    override fun setShare(shareInfo: ShareInfo?) {
                        mShareInfo = shareInfo
                        mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                    }
                })
            } else if (item is TenTimuTikuClassScoreFragment) {
                item.setLayoutScrolledListener(object :
                    TenTimuTikuClassScoreFragment.OnLayoutScrolledListener {
                    override fun still() {
                        onShareIvStill2()
                    }

                    override fun scroll() {
                        onShareIvScroll2()
                    }

                    override fun setShare(shareInfo: ShareInfo?) {
                        mShareInfo = shareInfo
                        mShareIv.visibility = if (hasTopic) View.VISIBLE else View.INVISIBLE
                    }
                })
            }
            return item
        }

        override fun getCount(): Int {
            // This count must agree with getItem's branches and with the page reset to 0 in
            // initializeViews.
            return if (hasTopic) 2 else 1
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Only position 0 with a topic gets the first title. Every other case is the
            // class-score page.
            return if (hasTopic && position == 0) {
                "答题情况"
            } else {
                "班级战况"
            }
        }
    }

}
