/*
 * Shows a lesson's results in a two-page ViewPager, with an answer page and a class-result page,
 * and a share icon that slides off the screen edge while either page scrolls. On creation it
 * requests a share link from one of two endpoints, chosen by isMerge. Only after that link arrives
 * does it request class-rank data, whose title and text fill the share message. The pages report
 * scroll and still events back through listeners set in the adapter: onScroll hides the icon at
 * once, and onStill schedules it to return after one second. Both animators move the icon by
 * changing its end margin, and extras written by start are read back in initData.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.result

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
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
import com.synolor.common.widget.indicator.UnderlinePageIndicator
import com.synolor.common.wxShare.ShareUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activity_kqyx_result.*

class TTKQYXEnglishResultActivity : CommonActivity() {

    private var lessonNum = 0
    // Filled by loadRankData; it stays null until a rank request succeeds, and in that case shares
    // go out with a null title and description.
    private var classRank: TTEnglishClassRank? = null
    // Chooses between the two endpoint variants in share and loadRankData, and is passed to both
    // page fragments.
    private var isMerge = false
    private var shareSize = 0
    private var shareGap = 0
    private var shareInnerSize = 0
    private var shareIvParams: FrameLayout.LayoutParams? = null
    // True between an onScroll and the next onStill; while it is set, taps on the share icon are
    // ignored.
    private var isScrolling = false
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    // End margin of the share icon when slid off (negative 40dp, set in initializeViews) and when
    // fully in place (0); the animators run between these two values, and updateShareIcon maps
    // them to alpha.
    private var hiddenMarginEnd = 0
    private var shownMarginEnd = 0
    // Set either by the share-link request or by the class-result page; shareWithRank returns
    // early while it is empty.
    private var shareUrl: String? = null
    private var rankSubscriber: BaseNewSubscriber<*>? = null
    private var shareUrlSubscriber: BaseNewSubscriber<*>? = null
    private var classResultFragment: TTKQYXClassResultFragment? = null
    private var pagerAdapter: Adapter? = null

    private var assignmentId: String = ""
    private var lessonId: String = ""
    private var curriculumId: String = ""
    // Alpha range of the share icon, from fully hidden to fully shown.
    private var minAlpha= 0.5f
    private var maxAlpha= 1f


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // share() reads assignmentId, lessonId and isMerge, so it relies on initData having filled
        // them before this point.
        share()
    }
    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras fall back to "0", 0 and false. assignmentId is later parsed with toInt,
        // so it must hold a numeric string or the requests throw.
        assignmentId = intent?.getStringExtra("assignmentId")?:"0"
        curriculumId = intent?.getStringExtra("curriculumId")?:"0"
        lessonId = intent?.getStringExtra("lessonId")?:"0"
        lessonNum = intent?.getIntExtra("lessonNum", 0) ?: 0
        isMerge = intent?.getBooleanExtra("isMerge", false) ?: false
    }

    override fun initializeViews() {
        // The margin bounds are fixed here before the animators are built, because ofInt takes the
        // values as they are now, and later changes to the fields would not reach the animators.
        hiddenMarginEnd = -ViewUtil.dp2px(this@TTKQYXEnglishResultActivity, 40f)
        showAnimator = ValueAnimator.ofInt(hiddenMarginEnd, shownMarginEnd).apply {
            addUpdateListener { animation ->
                updateShareIcon(animation.animatedValue as Int)
            }
            duration = 250
        }
        hideAnimator = ValueAnimator.ofInt(shownMarginEnd, hiddenMarginEnd).apply {
            addUpdateListener { animation ->
                updateShareIcon(animation.animatedValue as Int)
            }
            duration = 250
        }

        shareSize = ViewUtil.dp2px(this@TTKQYXEnglishResultActivity, 77f)
        shareGap = ViewUtil.dp2px(this@TTKQYXEnglishResultActivity, 12f)
        shareInnerSize = shareSize - shareGap
        // Kept as one instance: updateShareIcon changes it and reassigns it to the view, and the
        // marginEnd checks elsewhere read it to tell where the icon currently is.
        shareIvParams = mShareIv.layoutParams as FrameLayout.LayoutParams

        pagerAdapter = Adapter(supportFragmentManager)
        mViewPager.adapter = pagerAdapter

        // Page changes are heard through the indicator, which is bound to the pager on this line.
        mPraiseIndicator.setViewPager(mViewPager)
        mPraiseIndicator.setCurrentItem(0)
        mPraiseIndicator.setLinePaintColor(Color.parseColor("#fff7b62d"))
        mTitleBack.setImageResource(R.drawable.common_back_nor)
        mPraiseIndicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 0 always uses the dark back icon and #fff7b62d accents; page 1 defers to
            // updateTitleStyle, which depends on the class page's fade state.
            override fun onPageSelected(position: Int) {
                if(position == 0){
                    mTitleBack.setImageResource(R.drawable.common_back_nor)
                    mPraiseIndicator.setLinePaintColor(Color.parseColor("#fff7b62d"))
                    mPraiseIndicator.setSelectedTextColor(Color.parseColor("#fff7b62d"))
                    mPraiseIndicator.setUnSelectedTextColor(Color.parseColor("#ff232533"));
                }else{
                    updateTitleStyle()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_kqyx_result
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Drops a pending delayed show and stops any running animator, so their update listeners
        // no longer touch mShareIv after destruction.
        handler.removeCallbacks(showShareRunnable)
        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
        }
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
        }
        super.onDestroy()
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun setViewListeners() {
        mTitleBack.setOnClickListener(clickListener)
        mShareIv.setOnClickListener(clickListener)
    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v === mTitleBack) {
                finish()
            } else if (v === mShareIv) {
                // Shares with whatever rank data has loaded so far, which may still be null.
                shareWithRank(classRank)
            }
        }
    }

    fun share() {
        // A URL already present, for example one set by the class page, skips the link request and
        // goes straight to rank data.
        if (TextUtils.isEmpty(shareUrl)) {
            // The two branches differ only in endpoint. Success reveals the share icon, stores the
            // link and chains loadRankData, while failure hides the icon; the isAlive checks stop
            // callbacks from touching views once the activity is gone.
            shareUrlSubscriber = if (!isMerge) {
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5Url(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                        object : BaseNewSubscriber<String?>() {
                            override fun onNewSuccess(data: String?) {
                                if (!isAlive()) {
                                    return
                                }
                                mShareIv.visibility = View.VISIBLE
                                shareUrl = data
                                loadRankData()
                            }

                            override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                                if (!isAlive()) {
                                    return
                                }
                                mShareIv.visibility = View.GONE
                            }
                        })
            } else {
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankH5UrlV2(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                    object : BaseNewSubscriber<String?>() {
                        override fun onNewSuccess(data: String?) {
                            if (!isAlive()) {
                                return
                            }
                            mShareIv.visibility = View.VISIBLE
                            shareUrl = data
                            loadRankData()
                        }

                        override fun onNewFailed(errCode: Int, msg: String, data: String?, hasShowToast: Boolean) {
                            if (!isAlive()) {
                                return
                            }
                            mShareIv.visibility = View.GONE
                        }
                    })
            }
            addRetrofitSubscriber(shareUrlSubscriber!!)
        } else {
            loadRankData()
        }
    }

    fun loadRankData() {
        // On failure classRank keeps its previous value, so later shares use the last loaded rank
        // or null title and text.
        rankSubscriber = if(!isMerge){
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRank(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                    object : BaseNewSubscriber<TTEnglishClassRank?>() {
                        override fun onNewSuccess(data: TTEnglishClassRank?) {
                            if (!isAlive()) {
                                return
                            }
                            classRank = data
                        }

                        override fun onNewFailed(errCode: Int, msg: String, data: TTEnglishClassRank?, hasShowToast: Boolean) {
                            if (!isAlive()) {
                                return
                            }

                        }
                    })
        }else{
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassClassRankNew(assignmentId.toInt(), lessonId, AccountManager.getInstance().loginStudentId),
                object : BaseNewSubscriber<TTEnglishClassRank?>() {
                    override fun onNewSuccess(data: TTEnglishClassRank?) {
                        if (!isAlive()) {
                            return
                        }
                        classRank = data
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: TTEnglishClassRank?, hasShowToast: Boolean) {
                        if (!isAlive()) {
                            return
                        }

                    }
                })
        }
        addRetrofitSubscriber(rankSubscriber!!)
    }

    fun shareWithRank(rankData: TTEnglishClassRank?) {
        // Taps during a scroll, or before any share link exists, do nothing.
        if (isScrolling) {
            return
        }
        if(TextUtils.isEmpty(shareUrl)){
            return
        }

        // If the icon is not fully in place, any hide in progress is cancelled, the pending
        // delayed show is dropped and the show animation starts, so a tap brings the icon back
        // while the share opens.
        if (shareIvParams?.marginEnd != shownMarginEnd) {
            hideAnimator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            handler.removeCallbacks(showShareRunnable)
            showAnimator?.start()
        }
        val shareInfo = ShareInfo()
        shareInfo.setTitle(rankData?.shareTitle)
        shareInfo.setDesc(rankData?.shareContent)
        shareInfo.setImgUrl("https://cdn.example/file/logo/logo.png")
        shareInfo.setShareUrl(shareUrl)
        // The share uses the rank's title and text, a fixed logo image and the loaded link.
        ShareUtil.shareTenKQYX(this@TTKQYXEnglishResultActivity, shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getImgUrl(), shareInfo.getShareUrl(), 2)
    }

    fun onScroll() {
        // Only the first scroll event of a gesture acts; later ones return early until onStill
        // clears the flag.
        if (isScrolling) {
            return
        }
        isScrolling = true
        showAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        handler.removeCallbacks(showShareRunnable)
        // Skips the hide when the icon already sits at the hidden margin, because starting
        // hideAnimator would first jump it back to the shown margin.
        if (shareIvParams?.marginEnd != hiddenMarginEnd) {
            hideAnimator?.start()
        }
    }

    private val handler = Handler()
    fun onStill() {
        if (!isScrolling) {
            return
        }
        isScrolling = false
        handler.removeCallbacks(showShareRunnable)
        // Removing before posting means only the latest still event counts: the icon returns 1000
        // ms after scrolling stops, and a new onScroll within that second cancels the return.
        handler.postDelayed(showShareRunnable, (1000).toLong())
    }

    // Slides the share icon back in once scrolling has stopped
    private val showShareRunnable = Runnable {
        // Starting only when the icon is not already shown avoids replaying the animation from the
        // hidden margin.
        if (shareIvParams?.marginEnd != shownMarginEnd) {
            showAnimator?.start()
        }
    }

    private fun updateShareIcon(margin: Int) {
        shareIvParams?.setMarginEnd(margin)
        mShareIv.layoutParams = shareIvParams
        // Alpha grows linearly with the margin. With 40dp equal to 120px, hidden is -120 and shown
        // is 0, so a margin of -60 gives 0.5 + (60 / 120) * 0.5 = 0.75, while -120 gives 0.5 and 0
        // gives 1.
        mShareIv.alpha = minAlpha + (margin - hiddenMarginEnd).toFloat() / (shownMarginEnd - hiddenMarginEnd) * (maxAlpha - minAlpha)
    }

    fun updateTitleStyle(){
        // When the class page reports mFadeIn, the title uses the dark back icon with #ff9654eb
        // accents; otherwise it switches to a white icon and white text. It runs on page selection
        // and on every scroll or still event from the class page.
        if(classResultFragment != null && classResultFragment?.mFadeIn!!){
            mTitleBack.setImageResource(R.drawable.common_back_nor)
            mPraiseIndicator.setLinePaintColor(Color.parseColor("#ff9654eb"))
            mPraiseIndicator.setSelectedTextColor(Color.parseColor("#ff9654eb"))
            mPraiseIndicator.setUnSelectedTextColor(Color.parseColor("#ff232533"));
        }else{
            mTitleBack.setImageResource(R.drawable.common_back_white_nor)
            mPraiseIndicator.setLinePaintColor(Color.parseColor("#ffffff"))
            mPraiseIndicator.setSelectedTextColor(Color.parseColor("#ffffff"))
            mPraiseIndicator.setUnSelectedTextColor(Color.parseColor("#ffffff"));
        }
    }
    // FragmentStatePagerAdapter may call getItem again for a page it recreates, so
    // classResultFragment points at the latest class page and its listener is attached anew each
    // time.
    inner class Adapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            if(position == 0){
                val resultFragment = TTKQYXEnglishResultFragment.instance(assignmentId,lessonId,curriculumId,lessonNum, isMerge)
                // The answer page only moves the share icon; the class page also restyles the
                // title and can supply the share link directly.
                resultFragment.setLayoutScrolledListener(object : TTKQYXEnglishResultFragment.OnLayoutScrolledListener {
                    override fun scroll() {
                        onScroll()
                    }

                    override fun still() {
                        onStill()
                    }
                })
                return resultFragment
            }else{
                classResultFragment = TTKQYXClassResultFragment.instance(assignmentId,lessonId,lessonNum, isMerge)
                classResultFragment?.setLayoutScrolledListener(object : TTKQYXClassResultFragment.OnLayoutScrolledListener {
                    override fun scroll() {
                        updateTitleStyle()
                        onScroll()
                    }
                    override fun still() {
                        updateTitleStyle()
                        onStill()
                    }

                    // Lets the class page supply a link, which also makes shareWithRank proceed
                    // without the network link request.
                    override fun setShareUrl(url: String) {
                        shareUrl = url
                    }
                })
                return classResultFragment as TTKQYXClassResultFragment
            }
        }

        override fun getCount(): Int {
            // Two fixed pages: the answer page at position 0 and the class-result page at position
            // 1, each titled by getPageTitle.
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) "答题情况" else "班级战况"
        }
    }

    companion object {
        const val TAG= "TTKQYXEnglishResultActivity"
        /**
         * The keys here must match those read in initData, and assignmentId must be numeric
         * because the requests parse it with toInt.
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
