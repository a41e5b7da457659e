/*
 * Shows the check-in rankings for one class. It first fetches a token, then loads that contract
 * product's lectures, keeps only those with sentence or word reading, and selects the first one.
 * The selected lecture, or the class tab, decides which ranking pages the ViewPager2 builds. Each
 * page is a ranking fragment created from a RankingFragmentParmas. The text/word follow tabs and
 * the pager drive each other: a tab click moves the pager, and a page change clicks the matching
 * tab. One overlay of loading, error and empty views covers the content until the lecture request
 * succeeds.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.RankingFragmentParmas
import com.synolor.common.network.bean.response.gf.RankingLectureBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.adapter.RankingFragmentAdapter
import com.syvatro.live.control.tab.learn.adapter.RankingLectureAdapter
import com.syvatro.live.control.tab.learn.fragment.RankingListFragment
import com.syvatro.live.control.tab.learn.widget.RankingRulesDialog
import com.syvatro.live.databinding.ActivityCheckInRankingBinding

class CheckInRankingActivity : CommonDataBindingActivity<ActivityCheckInRankingBinding>() {

    /**
     * Chooses how refreshRankingPages and showClassRankingPages fill the first
     * RankingFragmentParmas argument.
     */
    private var tabType = 0 //集训和班级tab 0集训 1班级
    /**
     * Also kept equal to the pager page to restore whenever the adapter is rebuilt.
     */
    private var followTabIndex = 0 //集训排行榜 文本和单词tab 0文本 1单词
    private var contractProductId: String = ""
    private var miniClassId: String = ""
    private var className: String = ""
    /**
     * Created in initializeViews; the item click listener in setViewListeners only attaches if the
     * adapter already exists by then.
     */
    private var lectureAdapter: RankingLectureAdapter? = null
    /**
     * Holds only lectures with at least one reading type, with at most one marked selected. The
     * adapter is built from this list, which is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val lectureList = mutableListOf<RankingLectureBean>()
    private val rankingFragments = mutableListOf<RankingListFragment>()

    override fun getStatisticTag(): String {
        return "CheckInRankingActivity"
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_check_in_ranking
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so later requests and page parameters never get
        // null.
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        miniClassId = intent.getStringExtra("miniClassId") ?: ""
    }

    override fun initializeViews() {
        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        // Makes the spacer 20 pixels taller than the status bar, for example 72 becomes 92,
        // because the content is drawn under the status bar.
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight + 20
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDataBinding.mRvLecture.layoutManager = layoutManager
        lectureAdapter = RankingLectureAdapter(this, lectureList)
        mDataBinding.mRvLecture.adapter = lectureAdapter
        showLoadingView()
        loadData()
    }

    fun loadData() {
        // The token request must finish before the lecture request. The token value itself is not
        // read here.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object :GfTokenCallBack{
            override fun onFailed(errMsg: String?) {
                // A null failure message falls back to a fixed text so the error view always has
                // something to show.
                showErrorView(errMsg?:"加载失败")
            }

            override fun onSuccess(gfToken: String?) {
                loadLectures()
            }

        })
    }

    private fun loadLectures() {
        // Clearing first keeps a retry from the error view from adding the same lectures twice.
        lectureList.clear()
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassCourseDetailListAPI(contractProductId),
                object : BaseGfSubscriber<List<RankingLectureBean>>() {
                    override fun onNewSuccess(data: List<RankingLectureBean>?) {
                        // A null or empty response shows the empty view. A non-empty response
                        // whose lectures all lack reading hides the overlay, and
                        // refreshRankingPages then returns early with an empty list.
                        if (data != null && data.isNotEmpty()) {
                            hideTipsView()
                            for (item in data) {
                                if (item.hasWordRead || item.hasSentenceRead) {
                                    lectureList.add(item)
                                }
                            }
                            if (lectureList.isNotEmpty()) {
                                // The first kept lecture starts selected, so refreshRankingPages
                                // always has a lecture to build pages from.
                                lectureList[0].isSelected = true
                            }
                            lectureAdapter?.notifyDataSetChanged()
                            refreshRankingPages()
                        } else {
                            showEmptyView()
                        }
                    }

                    // The message appears both in the error view, with its retry button, and as a
                    // toast.
                    override fun onNewFailed(errCode: Int, msg: String, data: List<RankingLectureBean>?, hasShowToast: Boolean) {
                        showErrorView(msg)
                        XToast.show(
                            this@CheckInRankingActivity, msg, null
                        )
                    }

                }
            )
        )
    }

    override fun setViewListeners() {
        mDataBinding.mBack.setOnClickListener { onBackClick(it) }
        mDataBinding.mRankingTypeTabView.lectureTabView.setOnClickListener { onLectureTabClick(it) }
        mDataBinding.mRankingTypeTabView.classView.setOnClickListener { onClassTabClick(it) }
        mDataBinding.mRankingFollowTypeTabView.getTextFollowTabView().setOnClickListener { onTextFollowTabClick(it) }
        mDataBinding.mRankingFollowTypeTabView.getWordFollowTabView().setOnClickListener { onWordFollowTabClick(it) }

        lectureAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            @RequiresApi(23)
            override fun onItemClick(view: View, position: Int) {
                // Tapping the lecture that is already selected does nothing. Any other tap moves
                // the single selected flag to the tapped position and rebuilds the pages.
                if (lectureList.indexOfFirst { it.isSelected } != position) {
                    lectureAdapter?.needAnimate = true
                    lectureList.forEachIndexed { index, rankingLectureBean ->
                        rankingLectureBean.isSelected = index==position
                    }
                    lectureAdapter?.notifyDataSetChanged()
                    refreshRankingPages()
                }
            }
        })

        mDataBinding.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val selectedLecture = lectureList.firstOrNull { it.isSelected }
                // On the lecture tab, a lecture with word reading only has one page at position 0,
                // but that page is the word ranking. So the index is forced to 1 to select the
                // word tab instead of the text tab. For example, position 0 with hasSentenceRead
                // false and hasWordRead true gives 1.
                followTabIndex = if (tabType == 0 && selectedLecture != null && !selectedLecture.hasSentenceRead && selectedLecture.hasWordRead) 1 else position
                // performClick runs the tab handlers below, which call setCurrentItem with the
                // same index. ViewPager2 clamps an index past the last page, so 1 becomes 0 for a
                // one-page adapter.
                if (followTabIndex==0){
                    mDataBinding.mRankingFollowTypeTabView.getTextFollowTabView().performClick()
                }else {
                    mDataBinding.mRankingFollowTypeTabView.getWordFollowTabView().performClick()
                }
            }
        })
        mDataBinding.mRulesDesc.setOnClickListener { onRulesClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onLectureTabClick(view: View) {
        // Switches to lecture rankings. The lecture strip becomes visible again and the pages are
        // rebuilt from the selected lecture.
        mDataBinding.mRankingTypeTabView.updateTab(true)
        tabType = 0
        mDataBinding.mRvLecture.visibility = View.VISIBLE
        refreshRankingPages()
    }

    private fun onClassTabClick(view: View) {
        // Switches to class rankings. The lecture strip is hidden because the class pages do not
        // depend on a lecture.
        mDataBinding.mRankingTypeTabView.updateTab(false)
        tabType = 1
        mDataBinding.mRvLecture.visibility = View.GONE
        showClassRankingPages()
    }

    private fun onTextFollowTabClick(view: View) {
        mDataBinding.mRankingFollowTypeTabView.updateTab(true)
        followTabIndex = 0
        mDataBinding.mViewPager.setCurrentItem(followTabIndex, true)
    }

    private fun onWordFollowTabClick(view: View) {
        mDataBinding.mRankingFollowTypeTabView.updateTab(false)
        followTabIndex = 1
        mDataBinding.mViewPager.setCurrentItem(followTabIndex, true)
    }

    private fun onRulesClick(view: View) {
        RankingRulesDialog().show(supportFragmentManager, "RankingRulesDialog")
    }

    /**
     * Always shows content and both follow tabs, since class rankings do not use a lecture's
     * reading flags or status.
     */
    private fun showClassRankingPages() {
        mDataBinding.mGroupEmpty.visibility = View.GONE
        mDataBinding.mGroupContent.visibility = View.VISIBLE
        mDataBinding.mRankingFollowTypeTabView.setTabType(true, true)

        val pageParams = mutableListOf<RankingFragmentParmas>()
        // Only reached from onClassTabClick, which sets tabType to 1 first, so this is 1 here.
        val type = if (tabType == 0) 0 else 1
        // Course number 0 and an empty course id are passed because these pages rank the whole
        // class rather than one lecture.
        val textParam = RankingFragmentParmas(type, 0, className, 0, "", miniClassId)
        val wordParam = RankingFragmentParmas(type, 1, className, 0, "", miniClassId)
        pageParams.add(textParam)
        pageParams.add(wordParam)
        val adapter = RankingFragmentAdapter(this@CheckInRankingActivity, pageParams)
        mDataBinding.mViewPager.adapter = adapter
        // Keeps the text or word choice the user had before switching tabs.
        mDataBinding.mViewPager.setCurrentItem(followTabIndex)
    }

    private fun refreshRankingPages() {
        rankingFragments.clear()
        // With no lectures there is nothing to build, and the current pager adapter is left in
        // place.
        if (lectureList.isEmpty()) return
        val index = lectureList.indexOfFirst { it.isSelected }
        if (index >= 0) {
            val selectedItem = lectureList[index]
            if (selectedItem.isSelected) {
                // A lecture whose student status is WAIT_FOR_CLASS shows the empty group in place
                // of the rankings.
                if (selectedItem.courseStudentStatus == "WAIT_FOR_CLASS") {
                    mDataBinding.mGroupEmpty.visibility = View.VISIBLE
                    mDataBinding.mGroupContent.visibility = View.GONE
                } else {
                    mDataBinding.mGroupEmpty.visibility = View.GONE
                    mDataBinding.mGroupContent.visibility = View.VISIBLE
                }
            }

            // Shows only the follow tabs for the reading types this lecture has.
            mDataBinding.mRankingFollowTypeTabView.setTabType(selectedItem.hasSentenceRead, selectedItem.hasWordRead)
            val pageParams = mutableListOf<RankingFragmentParmas>()
            val type = if (tabType == 0) 0 else 1
            // The three cases below exclude each other. The filter in loadLectures ensures at
            // least one flag is true, so there are one or two pages. When both flags are set, the
            // text page comes first and the word page second, matching followTabIndex 0 and 1.
            if (selectedItem.hasSentenceRead && selectedItem.hasWordRead) {
                val textParam =
                    RankingFragmentParmas(
                        type,
                        0,
                        className,
                        selectedItem.courseNum,
                        selectedItem.miniClassCourseId,
                        miniClassId
                    )
                val wordParam =
                    RankingFragmentParmas(
                        type,
                        1,
                        className,
                        selectedItem.courseNum,
                        selectedItem.miniClassCourseId,
                        miniClassId
                    )
                pageParams.add(textParam)
                pageParams.add(wordParam)
            }
            if (selectedItem.hasSentenceRead && !selectedItem.hasWordRead) {
                val textParam =
                    RankingFragmentParmas(
                        type,
                        0,
                        className,
                        selectedItem.courseNum,
                        selectedItem.miniClassCourseId,
                        miniClassId
                    )
                pageParams.add(textParam)
            }

            if (!selectedItem.hasSentenceRead && selectedItem.hasWordRead) {
                val wordParam =
                    RankingFragmentParmas(
                        type,
                        1,
                        className,
                        selectedItem.courseNum,
                        selectedItem.miniClassCourseId,
                        miniClassId
                    )
                pageParams.add(wordParam)
            }

            // A new adapter is set on every refresh, which recreates the pages for the newly
            // selected lecture.
            val adapter = RankingFragmentAdapter(this@CheckInRankingActivity, pageParams)
            mDataBinding.mViewPager.adapter = adapter
            mDataBinding.mViewPager.setCurrentItem(followTabIndex)
            // Equals the page count, 1 or 2, so every ranking page stays loaded while the user
            // swipes.
            mDataBinding.mViewPager.offscreenPageLimit = pageParams.size
        }
    }

    /**
     * Shows the error overlay with a retry button. Each time it is shown, the button's listener is
     * set again; retry restarts from the token request, not only the lecture request.
     */
    private fun showErrorView(
        errMsg: String
    ) {
        mDataBinding.mLoadingAndEmptyView.visibility = View.VISIBLE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(
            R.drawable.icon_empty_new,
            errMsg,
            this@CheckInRankingActivity.getString(R.string.tips_onClick_refresh)
        )
        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                showLoadingView()
                loadData()
            }
        })
    }

    /**
     * Uses an empty button text and sets no click listener, so the empty state has no retry.
     */
    private fun showEmptyView() {
        mDataBinding.mLoadingAndEmptyView.visibility = View.VISIBLE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(
            R.drawable.icon_empty_new,
            "暂无数据",
            ""
        )
    }

    /**
     * Shows the animated loading indicator and hides the tips view, so it does not show a stale
     * error message.
     */
    fun showLoadingView() {
        mDataBinding.mLoadingAndEmptyView.visibility = View.VISIBLE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif,null)
    }

    /**
     * Hides the whole overlay. It is called only when the lecture request returns data.
     */
    private fun hideTipsView() {
        mDataBinding.mLoadingAndEmptyView.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, contractProductId:String,className: String,miniClassId:String) {
            val intent = Intent(context, CheckInRankingActivity::class.java)
            intent.putExtra("contractProductId",contractProductId)
            intent.putExtra("miniClassId",miniClassId)
            intent.putExtra("className",className)
            context.startActivity(intent)
        }
    }
}
