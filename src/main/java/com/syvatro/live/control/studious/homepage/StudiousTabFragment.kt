/*
 * Shows the study tabs for the currently selected grade as a TabLayout over a ViewPager, with one
 * StudentStudiousListFragment page per tab. Grade changes published through
 * TabStudiousFragment.sSelectedGradeId stop video playback and make the view model reload. The
 * show*View overrides then switch between the skeleton views, the tip view and the tab/pager pair.
 * A successful load rebuilds the pager adapter from viewModel.tabList. onShow and onHide pass
 * visibility on to the page fragment currently on screen.
 */
package com.syvatro.live.control.studious.homepage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.xiao.tracking.XiaoTracking
import com.synolor.common.base.view.DataBindingConfig
import com.synolor.common.base.view.fragment.MvvmBaseFragment
import com.synolor.common.network.bean.response.studious.StudiousTabBO
import com.synolor.common.statistics.GrowingIOPage
import com.synolor.common.statistics.GrowingIOSdk
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.statistics.TrackingModule
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.JsonUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.studious.homepage.StudiousTabFragment.TabStudiousVPAdapter.TabStudiousVO
import kotlinx.android.synthetic.main.studious_tab_fragment.*

/**
 * 创建描述：学生好学页面
 */
class StudiousTabFragment : MvvmBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): StudiousTabFragment {
            return StudiousTabFragment()
        }
        const val DEFAULT_POS = 0
    }

    // Created lazily on first use and reads sSelectedGradeId.value with !!, so that grade id must
    // already be set before anything here touches viewModel, including getDataBindingConfig and
    // showSuccessView.
    private val viewModel: StudiousTabViewModel by lazy {
        getFragmentViewModel(StudiousTabViewModel::class.java,
            StudiousTabViewModel.Factory(TabStudiousFragment.sSelectedGradeId.value!!)
        )
    }

    private var tabAdapter: TabStudiousVPAdapter? = null
    // Set to true by setTabs when no adapter existed yet or the pager was not on page 0, and by
    // onTabSelected for positions inside tabList; setTabs clears it again once the new tab list is
    // non-empty.
    private var awaitingFirstTab = true

    // Toggles each tab's custom view: a selected tab shows the selected label plus the indicator
    // image, and an unselected tab shows only the unselected label.
    private val tabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // Inflates the tab layout on demand if setTabs has not yet given this tab a
                    // custom view; context!! throws if the fragment is detached at that moment.
                    if (customView == null) {
                        tab.customView = LayoutInflater.from(context!!).inflate(R.layout.studious_item_tab, null)
                    }
                    customView!!.findViewById<TextView>(R.id.mTabSelectedTv).visible()
                    customView!!.findViewById<ImageView>(R.id.mIndicatorIv).visible()
                    customView!!.findViewById<TextView>(R.id.mTabUnSelectedTv).invisible()

                    if (position in viewModel.tabList.indices) {
                        awaitingFirstTab = true
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    if (customView == null) {
                        tab.customView = LayoutInflater.from(context!!).inflate(R.layout.studious_item_tab, null)
                    }
                    customView!!.findViewById<TextView>(R.id.mTabSelectedTv).invisible()
                    customView!!.findViewById<ImageView>(R.id.mIndicatorIv).invisible()
                    customView!!.findViewById<TextView>(R.id.mTabUnSelectedTv).visible()
                }
            }
        }

    // Only a click on the tip view's button reloads, and this reload passes no grade argument,
    // unlike onGradeIdChanged.
    private val tipsClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            v?.also {
                if (it == mTabTipView.buttonTextView) {
                    viewModel.refreshData()
                }
            }
        }
    }

    // The listener is set on the parent of each tab's custom view in setTabs; selectTab fires
    // tabSelectedListener, which redraws the selected and unselected states.
    private fun selectTabOnClick(tab: TabLayout.Tab, view: View) {
        mTabLayout.selectTab(tab)
    }

    // Stops StudiousVideoViewHolder before asking the view model to reload for the new grade id.
    private fun onGradeIdChanged(selectedGradeId: String) {
        StudiousVideoViewHolder.stop()
        viewModel.refreshData(selectedGradeId)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.studious_tab_fragment, 20, viewModel)
    }

    // Does nothing until the first successful load has created tabAdapter; instantiateItem returns
    // the fragment already held for the current page rather than building a new one.
    fun hideImpl() {
        tabAdapter?.also {
            //当前fragment隐藏时，通知当前选中的列表页
            with(it.instantiateItem(mStudiousVp, mStudiousVp.currentItem) as StudentStudiousListFragment) {
                hideImpl()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    override fun getStatisticTag(): String {
        return "TabStudiousFragment"
    }

    override fun observerLiveData() {
        // The observer is bound to this fragment's lifecycle, and LiveData hands it the latest
        // value when it becomes active, so an already-set grade also triggers a reload.
        TabStudiousFragment.sSelectedGradeId.observe(this) {
            this@StudiousTabFragment.onGradeIdChanged(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Records the module and page-function properties with GrowingIO and a JSON page property
        // with XiaoTracking; onAttach sends the same values.
        GrowingIOSdk.sendPage(this, "module_name", "\u597D\u5B66")
        GrowingIOSdk.sendPage(this, "page_function", "\u597D\u5B66")
        val pageFunctionMap: MutableMap<String, String> =
            HashMap()
        pageFunctionMap["page_function"] = "好学"
        XiaoTracking.getInstance().addPageProperty(this, JsonUtil.map2Json(pageFunctionMap))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GrowingIOSdk.sendPage(this, "module_name", "\u597D\u5B66")
        GrowingIOSdk.sendPage(this, "page_function", "\u597D\u5B66")
        val pageFunctionMap: MutableMap<String, String> =
            HashMap()
        pageFunctionMap["page_function"] = "好学"
        XiaoTracking.getInstance().addPageProperty(this, JsonUtil.map2Json(pageFunctionMap))
    }

    override fun onHide() {
        super.onHide()
        hideImpl()
    }

    override fun onShow() {
        super.onShow()
        showImpl()
    }

    // Hides tabs, pager and both skeletons so only the tip view with the empty-content message is
    // left.
    override fun showEmptyView() {
        mTabLayout.gone()
        mStudiousVp.gone()
        mTabSkeletonView.hide()
        mContentSkeletonView.hide()

        mTabTipView.setData(R.drawable.tips_not_search, "暂无内容", "")
        mTabTipView.visible()
    }

    override fun showErrorView(errorCode: Int, reason: String?) {
        mTabLayout.gone()
        mStudiousVp.gone()
        mTabSkeletonView.hide()
        mContentSkeletonView.hide()

        // The retry button gets tipsClickListener here, which is the only path to reloading after
        // an error.
        with(mTabTipView) {
            visible()
            setData(R.drawable.tips_not_net, reason, getString(R.string.tips_onClick_refresh))
            buttonTextView.setOnClickListener(tipsClickListener)
        }
    }

    fun showImpl() {
        // If tabAdapter is null, the nullable cast yields null and no page is notified, but the
        // tracking globals below are still set.
        val fragment = tabAdapter?.instantiateItem(mStudiousVp, mStudiousVp.currentItem) as StudentStudiousListFragment?
        fragment?.showImpl()
        GrowingIOSource.SOURCE = "好学"
        GrowingIOPage.CURRENT_PAGE = "好学"
        TrackingModule.currentModule = "好学"
    }

    // Shows only the two skeleton views while loading; the tip view is hidden so an earlier error
    // or empty state does not remain.
    override fun showLoadingView() {
        mTabLayout.gone()
        mStudiousVp.gone()
        mTabTipView.gone()

        mTabSkeletonView.show()
        mContentSkeletonView.show()
    }

    // Builds the tabs before making the tab layout and pager visible, so a new adapter is created
    // on every successful load.
    override fun showSuccessView() {
        setTabs(viewModel.tabList)

        mTabLayout.visible()
        mStudiousVp.visible()
        mTabSkeletonView.hide()
        mContentSkeletonView.hide()
        mTabTipView.gone()
    }

    private fun setTabs(tabs: ArrayList<TabStudiousVO>) {
        fun selectTabCustomView(pos: Int) {
            mTabLayout.getTabAt(pos)?.also {
                if (it.customView == null) {
                    it.customView = LayoutInflater.from(context!!).inflate(R.layout.studious_item_tab, null)
                }
                it.customView!!.findViewById<TextView>(R.id.mTabSelectedTv).visible()
                it.customView!!.findViewById<ImageView>(R.id.mIndicatorIv).visible()
                it.customView!!.findViewById<TextView>(R.id.mTabUnSelectedTv).invisible()
            }
        }

        fun unselectedTabCustomView(tabVOS: ArrayList<TabStudiousVO>) {
            // Indexes tabVOS by tab position, which relies on setupWithViewPager having produced
            // exactly tabs.size tabs. For example, with 3 tabs, each of the 3 gets both labels and
            // only tab 0 is drawn selected.
            repeat(mTabLayout.tabCount) { i ->
                mTabLayout.getTabAt(i)?.also {
                    if (it.customView == null) {
                        it.customView = LayoutInflater.from(context!!).inflate(R.layout.studious_item_tab, null)
                    }
                    it.customView!!.findViewById<TextView>(R.id.mTabUnSelectedTv).text = tabVOS[i].tabName
                    it.customView!!.findViewById<TextView>(R.id.mTabSelectedTv).text = tabVOS[i].tabName

                    if (i == DEFAULT_POS) {
                        selectTabCustomView(DEFAULT_POS)
                    }

                    (it.customView!!.parent as ViewGroup).setOnClickListener { view -> selectTabOnClick(it, view) }
                }
            }
        }

        // 重建前已有适配器且停在第一页时，不再等待首个tab
        awaitingFirstTab = tabAdapter == null || mStudiousVp.currentItem != 0
        // The tab list is copied, so later changes to the caller's list do not reach the adapter.
        tabAdapter = TabStudiousVPAdapter(tabs.toMutableList() as ArrayList<TabStudiousVO>,
            childFragmentManager
        )
        mStudiousVp.run {
            adapter = tabAdapter
            noScroll = false
        }
        // setupWithViewPager recreates one tab per adapter page, so the custom views must be
        // applied after this call.
        mTabLayout.setupWithViewPager(mStudiousVp)

        unselectedTabCustomView(tabs)
        // Attached after the custom views exist, so later selections toggle those views.
        mTabLayout.addOnTabSelectedListener(tabSelectedListener)

        // Traced: on the first load, tabAdapter is null and the flag is true; then any non-empty
        // tab list clears it here.
        if (awaitingFirstTab && tabs.isNotEmpty()) {
            awaitingFirstTab = false
        }
    }

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed, and other
    // created pages stay at most STARTED.
    class TabStudiousVPAdapter(
        private var mTabVos: ArrayList<TabStudiousVO>,
        fm: FragmentManager
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return mTabVos.size
        }

        /**
         * FragmentStatePagerAdapter calls this only when it has no live or saved fragment for the
         * position, so each page receives its tab's groupId and name once.
         */
        override fun getItem(position: Int): Fragment {
            return StudentStudiousListFragment.newInstant(mTabVos[position].groupId, mTabVos[position].tabName)
        }

        /**
         * Replaces the backing list and notifies the pager; the page count follows the new list
         * size.
         */
        fun update(newTabs: ArrayList<TabStudiousVO>) {
            mTabVos = newTabs
            notifyDataSetChanged()
        }

        data class TabStudiousVO(val tabName: String, val groupId: Long) {

            companion object {
                /**
                 * Maps each StudiousTabBO to a VO with its name and groupId, in the same order; an
                 * empty input gives an empty list.
                 */
                fun create(bos: ArrayList<StudiousTabBO>): ArrayList<TabStudiousVO> {
                    return bos.toList().map {
                        StudiousTabFragment.TabStudiousVPAdapter.TabStudiousVO(it.name, it.groupId)
                    } as ArrayList<StudiousTabFragment.TabStudiousVPAdapter.TabStudiousVO>
                }
            }
        }
    }

}
