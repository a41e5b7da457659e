/*
 * Shows a lesson's results in a two-page pager: page 0 holds the student's answer results and page
 * 1 holds the class standings, each as its own fragment. On creation the activity fetches a share
 * page URL and then the class rank data. The share button is shown only if the URL request
 * succeeds, and sharing uses the rank's title and description. Scroll callbacks from both
 * fragments slide the share icon out past the right edge while a list moves and slide it back one
 * second after the list stops. Page 1 also drives the title bar colours through updateTitleStyle.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.result

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.TTEnglishClassRank
import com.synolor.common.network.bean.reponse.share.ShareInfo
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.wxShare.ShareUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.hq_activity_kqyx_result.*

class TTKQYXEnglishResultActivity : CommonActivity() {

    // Built in initializeViews; it creates the page fragments that report scroll events back to
    // onListScrolled and onListStill.
    private var pagerAdapter: Adapter? = null

    private var lessonNum: Int = 0
    // Last rank data received; it stays null until requestClassRank succeeds, and shareRank sends
    // null title and description until then.
    private var classRank: TTEnglishClassRank? = null
    // Chooses the merged-lesson endpoints in both share and requestClassRank.
    private var isMerge = false

    private var shareIconMargin = 0
    private var shareIconSize = 0
    private var shareIconGap = 0
    // The share icon's own layout params. applyShareIconMargin changes its marginEnd in place and
    // reassigns it to the view so the change is laid out.
    private var shareIconParams: FrameLayout.LayoutParams? = null

    // True between onListScrolled and onListStill; while set, the share click does nothing and
    // repeated scroll events are ignored.
    private var isScrollPaused = false // 列表正在被滑动
    private var showAnimator: ValueAnimator? = null // 显示动画
    private var hideAnimator: ValueAnimator? = null // 隐藏动画
    private var hiddenMarginEnd: Int = 0 // 动画：隐藏时的距右边距
    // Stays 0, so when shown the icon sits at its plain layout position. Both animators read this
    // value when they are built in initializeViews.
    private var shownMarginEnd: Int = 0 // 动画：显示时的距右边距
    private var minAlpha = 0.5f
    private var maxAlpha = 1.0f

    // Empty until the share URL request succeeds or the class fragment supplies one through
    // setShareUrl; shareRank refuses to share without it.
    internal var shareUrl: String? = null
    private val handler = Handler()
    private var rankSubscriber: BaseNewSubscriber<*>? = null
    private var shareSubscriber: BaseNewSubscriber<*>? = null
    private var assignmentId: String = ""
    private var lessonId: String = ""
    private var curriculumId: String = ""
    private var classFragment: TTKQYXClassResultFragment? = null


    override fun getContentViewId(): Int {
        return R.layout.hq_activity_kqyx_result
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun hasFragment(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    // Missing string extras fall back to "0", so the toInt calls on assignmentId later still get a
    // number when the extra is absent.
    override fun initData(savedInstanceState: Bundle?) {
        assignmentId = intent?.getStringExtra("assignmentId") ?: "0"
        curriculumId = intent?.getStringExtra("curriculumId") ?: "0"
        lessonId = intent?.getStringExtra("lessonId") ?: "0"
        lessonNum = intent?.getIntExtra("lessonNum", 0) ?: 0
        isMerge = intent?.getBooleanExtra("isMerge", false) ?: false
    }

    override fun initializeViews() {
        // The hidden margin is -40dp, which moves the icon 40dp past the right edge. At density 3
        // this is -120px.
        hiddenMarginEnd = -ViewUtil.dp2px(this, 40f)
        // Both animators run for 250ms, in opposite directions between the hidden and shown
        // margins. Each frame goes through applyShareIconMargin.
        showAnimator = ValueAnimator.ofInt(hiddenMarginEnd, shownMarginEnd).apply {
            addUpdateListener { onShowAnimationUpdate(this@TTKQYXEnglishResultActivity, it) }
            duration = 250
        }
        hideAnimator = ValueAnimator.ofInt(shownMarginEnd, hiddenMarginEnd).apply {
            addUpdateListener { onHideAnimationUpdate(this@TTKQYXEnglishResultActivity, it) }
            duration = 250
        }

        shareIconSize = ViewUtil.dp2px(this, 77f)
        shareIconMargin = ViewUtil.dp2px(this, 12f)
        shareIconGap = shareIconSize - shareIconMargin
        // The cast requires mShareIv's parent to be a FrameLayout.
        shareIconParams = findViewById<ImageView>(R.id.mShareIv).layoutParams as FrameLayout.LayoutParams

        pagerAdapter = Adapter(supportFragmentManager)
        mViewPager.adapter = pagerAdapter
        mPraiseIndicator.setViewPager(mViewPager)
        mPraiseIndicator.setCurrentItem(0)
        mPraiseIndicator.setLinePaintColor(Color.parseColor("#fff7b62d"))
        mTitleBack.setImageResource(R.drawable.common_back_nor)
        mPraiseIndicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 0 always gets the fixed orange line and back icon. Any other page takes its
            // colours from updateTitleStyle, which depends on the class fragment's fade state.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mTitleBack.setImageResource(R.drawable.common_back_nor)
                    mPraiseIndicator.setLinePaintColor(Color.parseColor("#fff7b62d"))
                    mPraiseIndicator.setSelectedTextColor(Color.parseColor("#fff7b62d"))
                    mPraiseIndicator.setUnSelectedTextColor(Color.parseColor("#ff232533"))

                } else {
                    updateTitleStyle()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun onShowAnimationUpdate(activity: TTKQYXEnglishResultActivity, animation: ValueAnimator) {
        activity.applyShareIconMargin(animation.animatedValue as Int)
    }

    private fun onHideAnimationUpdate(activity: TTKQYXEnglishResultActivity, animation: ValueAnimator) {
        activity.applyShareIconMargin(animation.animatedValue as Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate. shareUrl starts null, so this call first requests the URL and
        // then the rank.
        share()
    }

    // Drops the pending delayed show and stops running animators, so no frame listener changes the
    // icon's layout after destruction.
    override fun onDestroy() {
        handler.removeCallbacks(showRunnable)
        hideAnimator?.run { if (isRunning) cancel() }
        showAnimator?.run { if (isRunning) cancel() }
        super.onDestroy()
    }


    // The share URL request comes first; only its success reveals the icon and triggers
    // requestClassRank. On failure the icon is hidden and no rank is requested. If a URL is
    // already known, only the rank is fetched.
    fun share() {
        if (TextUtils.isEmpty(shareUrl)) {
            shareSubscriber = if (!isMerge) {
                // assignmentId must be numeric, because toInt throws NumberFormatException
                // otherwise. isMerge picks the V2 URL endpoint.
                KRetrofit.subscriberNew(
                        KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5Url(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                        object : BaseNewSubscriber<String?>() {
                            override fun onNewSuccess(data: String?) {
                                if (!isAlive) return
                                findViewById<ImageView>(R.id.mShareIv).visibility = View.VISIBLE
                                shareUrl = data
                                requestClassRank()
                            }

                            override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                                if (!isAlive) return
                                findViewById<ImageView>(R.id.mShareIv).visibility = View.GONE
                            }
                        })
            } else {
                KRetrofit.subscriberNew(
                        KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5UrlV2(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                        object : BaseNewSubscriber<String?>() {
                            override fun onNewSuccess(data: String?) {
                                if (!isAlive) return
                                findViewById<ImageView>(R.id.mShareIv).visibility = View.VISIBLE
                                shareUrl = data
                                requestClassRank()
                            }

                            override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                                if (!isAlive) return
                                findViewById<ImageView>(R.id.mShareIv).visibility = View.GONE
                            }
                        })
            }
            // Registering the subscriber hands its lifetime to the base activity. The callbacks
            // also check isAlive before touching views.
            shareSubscriber?.let { addRetrofitSubscriber(it) }
        } else {
            requestClassRank()
        }
    }

    // Stores the rank for a later share. Failure leaves classRank unchanged, and the same endpoint
    // choice on isMerge applies as in share.
    private fun requestClassRank() {
        rankSubscriber = if (!isMerge) {
            KRetrofit.subscriberNew(
                    KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRank(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                    object : BaseNewSubscriber<TTEnglishClassRank>() {
                        override fun onNewSuccess(data: TTEnglishClassRank?) {
                            if (!isAlive) return
                            classRank = data
                        }

                        override fun onNewFailed(errCode: Int, msg: String, data: TTEnglishClassRank?, hasShowToast: Boolean) {
                            if (!isAlive) return;
                        }
                    })
        } else {
            KRetrofit.subscriberNew(
                    KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankNew(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                    object : BaseNewSubscriber<TTEnglishClassRank>() {
                        override fun onNewSuccess(data: TTEnglishClassRank?) {
                            if (!isAlive) return
                            classRank = data
                        }

                        override fun onNewFailed(errCode: Int, msg: String, data: TTEnglishClassRank?, hasShowToast: Boolean) {
                            if (!isAlive) return;
                        }
                    })
        }
        rankSubscriber?.let { addRetrofitSubscriber(it) }
    }

    override fun setViewListeners() {
        mTitleBack.setOnClickListener(clickListener)
        mShareIv.setOnClickListener(clickListener)
    }

    // OnSingleClickListener handles both buttons, comparing the view by identity: back finishes
    // the activity and the share icon calls shareRank.
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v === mTitleBack) {
                finish()
            } else if (v === mShareIv) {
                shareRank(classRank)
            }
        }
    }

    // Alpha scales linearly with the margin, from minAlpha when hidden to maxAlpha when shown. At
    // density 3, marginEnd -120 gives 0.5, -60 gives 0.5 + 60/120 × 0.5 = 0.75, and 0 gives 1.0.
    private fun applyShareIconMargin(marginEnd: Int) {
        shareIconParams?.marginEnd = marginEnd
        mShareIv!!.layoutParams = shareIconParams
        mShareIv!!.alpha = minAlpha + (marginEnd - hiddenMarginEnd).toFloat() / (shownMarginEnd - hiddenMarginEnd) * (maxAlpha - minAlpha)
    }

    // Tapping a hidden or half-hidden icon first cancels any hide and any pending delayed show,
    // then starts the show animation. The share sheet still opens in the same call.
    private fun shareRank(rankData: TTEnglishClassRank?) {
        if (isScrollPaused || TextUtils.isEmpty(shareUrl)) return
        if (shareIconParams?.marginEnd != shownMarginEnd) {
            hideAnimator?.run {
                if (isRunning) cancel()
            }
            handler.removeCallbacks(showRunnable)
            showAnimator?.start()
        }
        val shareInfo = ShareInfo()
        shareInfo.title = rankData?.shareTitle
        shareInfo.desc = rankData?.shareContent
        // A fixed logo image is sent with every share, whatever the rank data.
        shareInfo.setImgUrl("https://cdn.example/file/logo/%E7%B2%BE%E5%93%81%E8%AF%BE%E5%A0%82logo.png")
        shareInfo.setShareUrl(shareUrl)
        ShareUtil.shareTenKQYX(this, shareInfo.title, shareInfo.desc, shareInfo.getImgUrl(), shareInfo.getShareUrl(), 2)
    }

    // The purple style applies only when the class fragment exists and its mFadeIn flag is true.
    // Otherwise the title uses white icons and text.
    internal fun updateTitleStyle() {
        if (classFragment != null && classFragment?.mFadeIn!!) {
            mTitleBack.setImageResource(R.drawable.common_back_nor)
            mPraiseIndicator.setLinePaintColor(Color.parseColor("#ff9654eb"))
            mPraiseIndicator.setSelectedTextColor(Color.parseColor("#ff9654eb"))
            mPraiseIndicator.setUnSelectedTextColor(Color.parseColor("#ff232533"))
        } else {
            mTitleBack.setImageResource(R.drawable.common_back_white_nor)
            mPraiseIndicator.setLinePaintColor(Color.parseColor("#ffffff"))
            mPraiseIndicator.setSelectedTextColor(Color.parseColor("#ffffff"))
            mPraiseIndicator.setUnSelectedTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * 隐藏分享图标：列表滑动时
     */
    fun onListScrolled() {
        // The flag makes this run once per scroll gesture, so the many scroll events do not
        // restart the hide animation.
        if (isScrollPaused) return
        isScrollPaused = true
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
        }
        handler.removeCallbacks(showRunnable)
        // hideAnimator always starts from the shown margin. An icon caught partway through showing
        // therefore jumps to fully shown before it slides out.
        if (shareIconParams?.marginEnd != hiddenMarginEnd) {
            hideAnimator?.start()
        }
    }

    /**
     * 展示分享图标：列表停止滑动1秒之后
     */
    fun onListStill() {
        // It only acts after a matching onListScrolled. Removing the callback first means that
        // stopping several times leaves only one show pending, due 1000ms after the last stop.
        if (!isScrollPaused) return
        isScrollPaused = false
        handler.removeCallbacks(showRunnable)
        handler.postDelayed(showRunnable, 1000)
    }

    // Posted by onListStill and removed by scrolling, by tapping share and by onDestroy.
    private val showRunnable = Runnable { showShareIconIfHidden(this@TTKQYXEnglishResultActivity) }

    // The margin check skips the animation when the icon is already fully shown.
    private fun showShareIconIfHidden(activity: TTKQYXEnglishResultActivity) {
        if (activity.shareIconParams?.marginEnd != shownMarginEnd) {
            showAnimator?.start()
        }
    }


    // getItem builds a new fragment each time the pager asks for one. classFragment always points
    // at the most recently created page-1 fragment.
    private inner class Adapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            if (i == 0) {
                // The answers page only forwards scroll and still events to the share icon logic.
                val tkFragment = TTKQYXEnglishResultFragment.instance(assignmentId, lessonId, curriculumId, lessonNum, isMerge)
                tkFragment.setLayoutScrolledListener(object : TTKQYXEnglishResultFragment.OnLayoutScrolledListener {
                    override fun scroll() {
                        onListScrolled()
                    }

                    override fun still() {
                        onListStill()
                    }
                })
                return tkFragment
            } else {
                // The class page also refreshes the title colours on every scroll and still event,
                // and can push a share URL into the activity.
                classFragment = TTKQYXClassResultFragment.instance(assignmentId, lessonId, lessonNum, isMerge)
                classFragment?.setLayoutScrolledListener(object : TTKQYXClassResultFragment.OnLayoutScrolledListener {
                    override fun scroll() {
                        updateTitleStyle()
                        onListScrolled()
                    }

                    override fun setShareUrl(shareUrl: String) {
                        this@TTKQYXEnglishResultActivity.shareUrl = shareUrl
                    }

                    override fun still() {
                        updateTitleStyle()
                        onListStill()
                    }
                })
                return classFragment as TTKQYXClassResultFragment
            }
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(i: Int): CharSequence {
            return if (i == 0) "答题情况" else "班级战况"
        }
    }

    companion object {
        const val TAG = "TTKQYXEnglishResultActivity"
        /**
         * The extra keys here must match the ones initData reads; lessonNum and isMerge are stored
         * as primitive extras.
         */
        @JvmStatic
        fun start(context: Context, assignmentId: String, curriculumId: String, lessonId: String, lessonNum: Int, isMerge: Boolean) {
            val intent = Intent(context, TTKQYXEnglishResultActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("isMerge", isMerge)
            context.startActivity(intent)
        }
    }
}
