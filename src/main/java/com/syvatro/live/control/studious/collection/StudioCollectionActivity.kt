/*
 * Shows the user's saved studio videos and trial courses as up to two pages, with an edit mode for
 * selecting and deleting entries. loadData fetches both lists in one zipped request.
 * loadDataSuccess then builds one tab per non-empty list, video first, and either shows an empty
 * view or attaches FragmentAdapter to the pager. Edit mode, select-all and delete work with the
 * page fragments through the adapter's current fragment, the shared CollectionGlobalConstant state
 * and three LiveData objects that the activity both posts to and observes. Those shared values
 * outlive the screen, so onDestroy resets them.
 */
package com.syvatro.live.control.studious.collection

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.synolor.common.base.dialog.NormalConfirmDialog
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.response.studious.StudiousCurriculumCollectionBO
import com.synolor.common.network.bean.response.studious.StudiousVideoCollectionBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.studious.collection.bean.CollectionZipData
import com.syvatro.live.control.studious.collection.livedata.CanDeleteLiveData
import com.syvatro.live.control.studious.collection.livedata.SelectAllLiveData
import com.syvatro.live.control.studious.collection.livedata.SelectorAllStateLiveData

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import kotlinx.android.synthetic.main.activity_studious_collection.*

class StudioCollectionActivity : CommonActivity() {

    //是否为编辑中
    var isEditing = false
    //是否全选
    var isAllSelected = false
    //选项tab是否显示
    var showTabs = false
    // Tabs are added video first, so when both lists are non-empty these type values also equal
    // the pager positions. The tab click handlers and onPageSelected rely on that.
    var videoTabType = 0
    val curriculumTabType = 1

    //工作室视频数据
    var videoList = arrayListOf<StudiousVideoCollectionBO>()
    //体验课数据
    var curriculumList = arrayListOf<StudiousCurriculumCollectionBO>()

    // Lazy, so the adapter is only built once supportFragmentManager is used, and the same
    // instance is reused by every reload.
    val fragmentAdapter by lazy { FragmentAdapter(supportFragmentManager) }

    // Holds one entry per non-empty list. Its size is the adapter's page count and decides whether
    // the tab bar shows.
    var tabs = arrayListOf<CollectionTab>()

    var pageChangeListener: ViewPager.OnPageChangeListener = object: ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Only position 0 highlights the video tab. When only the curriculum page exists it sits
        // at position 0 too, but the tab bar is hidden then.
        override fun onPageSelected(position: Int) {
            if (position == videoTabType) {
                mVideoTab.setTextColor(Color.parseColor("#FFA764FE"))
                mClassTab.setTextColor(Color.parseColor("#FF232533"))
            }else{
                mVideoTab.setTextColor(Color.parseColor("#FF232533"))
                mClassTab.setTextColor(Color.parseColor("#FFA764FE"))
            }
        }
    }

    fun setDeleteEnabled(enable: Boolean){
        mDeleteBtn.isEnabled = enable
    }

    companion object {

        /**
         * Page size for the first request of each list; the null argument beside it in loadData
         * asks for the first page.
         */
        const val PAGE_SIZE = 10

        fun start(context: Context) {
            context.startActivity(Intent(context, StudioCollectionActivity::class.java))
        }
    }

    override fun getStatisticTag(): String = "StudioCollectionActivity"

    override fun hasFragment(): Boolean = true

    override fun getContentViewId(): Int = R.layout.activity_studious_collection

    override fun registerRxBus() {
        super.registerRxBus()
        // 收藏状态改变，这里做全量刷新
        subscribeEvent(RxEvents.UpdateStudiosFavoriteEvent::class.java) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Sets the statistics source label on every resume, so returning to this screen restores
        // it after other screens change it.
        GrowingIOSource.SOURCE = "我的收藏"
    }

    override fun onDestroy() {
        super.onDestroy()
        // These flags and LiveData values are shared beyond this activity. Without resetting them
        // here, a later screen would start with stale selection state.
        CollectionGlobalConstant.isSelecting = false
        SelectAllLiveData.postValue(false)
        SelectorAllStateLiveData.postValue(false)
        CanDeleteLiveData.postValue(false)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    // Each call rebuilds the tab list from fresh data. It is used on create, on favourite events
    // and on the retry button.
    fun loadData() {
        tabs.clear()
        showLoadingView()
        // zip emits only when both calls succeed, pairing the curriculum response first and the
        // video response second. If either call fails, onNewFailed runs instead.
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(
                Observable.zip(
                    KRetrofit.getInstance().newXiaoHttpsService.studiousApi.getStudiousCollectionList(null, PAGE_SIZE),
                    KRetrofit.getInstance().newXiaoHttpsService.studiousApi.getVideoCollectionList(null, PAGE_SIZE),
                    BiFunction { t1: ApiGsonBean<ArrayList<StudiousCurriculumCollectionBO>>, t2: ApiGsonBean<ArrayList<StudiousVideoCollectionBO>> ->
                        CollectionZipData(t1,t2)
                    }
                ), object : BaseNewSubscriber<CollectionZipData>() {
                    override fun onNewSuccess(data: CollectionZipData?) {
                        // With null data nothing else runs, so the skeleton loading view stays
                        // shown.
                        if (null != data){
                            videoList = data.videoList.data as ArrayList<StudiousVideoCollectionBO>
                            curriculumList = data.curriculumList.data as ArrayList<StudiousCurriculumCollectionBO>
                            loadDataSuccess()
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: CollectionZipData?, hasShowToast: Boolean) {
                        loadDataFail(msg)
                    }

                })
        )
    }

    // For example, 3 videos and 0 courses give one video tab, a hidden tab bar and a single page.
    // 0 and 0 give the empty view.
    fun loadDataSuccess() {
        hideLoadingView()
        if (videoList.isNotEmpty()) {
            tabs.add(CollectionTab(videoTabType))
        }
        if (curriculumList.isNotEmpty()) {
            tabs.add(CollectionTab(curriculumTabType))
        }
        // Must run before setupViewPager so that showTabs is set before edit mode reads it.
        updateTabVisibility()
        if (tabs.isEmpty()) {
            showEmptyView()
        }else{
            setupViewPager()
        }
    }

    // Replaces the pager with the error tips view. Its button re-runs loadData, which shows the
    // skeleton again.
    fun loadDataFail(errMsg: String?) {
        mSkeletonView.hide()
        mVp.gone()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                loadData()
            }
        })
    }

    fun hideLoadingView(){
        mVp.visible()
        mSkeletonView.hide()
        mCommonTipsView.gone()
    }

    // showTabs records the result so toggleEditMode can restore the tab bar only when two tabs
    // exist.
    fun updateTabVisibility() {
        showTabs = if (tabs.size < 2) {
            // With fewer than two tabs, hide the tab group.
            mTabVideoGroup.gone()
            false
        } else {
            // If there is more than one tab, show the tab group.
            mTabVideoGroup.visible()
            true
        }
    }

    fun showEmptyView() {
        // If there are no tabs, show the empty view
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_search, "您暂时还未收藏内容", null)
        mVp.gone()
        mSkeletonView.hide()
    }

    fun showLoadingView(){
        mCommonTipsView.gone()
        mVp.gone()
        mSkeletonView.show()
    }

    fun setupViewPager() {
        mVp.adapter = fragmentAdapter
        // With a single page the pager's setNoScroll state is left as it was. With two pages it is
        // passed false so the user can move between them.
        if (tabs.size > 1) {
            mVp.setNoScroll(false)
        }
    }

    override fun initializeViews() {
        mVp.addOnPageChangeListener(pageChangeListener)
        // The pager does not save its own state with the parent, so after recreation the pages
        // come from the reloaded tabs instead.
        mVp.isSaveFromParentEnabled = false
        mVp.currentItem = 0
        mVideoTab.setTextColor(Color.parseColor("#FFA764FE"))
        mClassTab.setTextColor(Color.parseColor("#FF232533"))
    }

    override fun setViewListeners() {
        mStateClickView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Edit and select-all do nothing until at least one list has loaded, because the
                // adapter has no current fragment before that.
                if(tabs.isEmpty()){
                    return
                }
                //根据tab和编辑状态 调整viewpager的禁止滑动
                toggleEditMode()
                // currentFragment is the page last set as primary by the pager, so only the
                // visible page redraws its list after the mode switch.
                fragmentAdapter.currentFragment?.refreshAdapter()
            }
        })

        mBackIv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })

        mCurriculumSelectionClickView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if(tabs.isEmpty()){
                    return
                }
                // Select-all flips its state. Deselecting also empties deleteIdList, but selecting
                // does not fill it; ids are gathered from the adapter only when deletion is
                // confirmed.
                if (isAllSelected) {
                    CanDeleteLiveData.postValue(false)
                    isAllSelected = false
                    mActivitySelectionIv.setImageResource(R.drawable.mycollection_icon_unselected)
                    CollectionGlobalConstant.deleteIdList.clear()
                    SelectAllLiveData.postValue(false)
                } else {
                    CanDeleteLiveData.postValue(true)
                    isAllSelected = true
                    mActivitySelectionIv.setImageResource(R.drawable.mycollection_icon_selected)
                    SelectAllLiveData.postValue(true)
                }
            }
        })

        mVideoTab.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mVp.currentItem = 0
            }
        })

        mClassTab.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mVp.currentItem = 1
            }
        })

        mDeleteBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The delete button sits in mDeleteGroup, which is only visible in edit mode.
                val dialog = NormalConfirmDialog.Builder(this@StudioCollectionActivity)
                    .setTitle(R.string.tips)
                    .setMessage("确认要删除收藏吗")
                    .setNegativeButton("取消")
                    .setPositiveButton("删除")
                    .setButtonCallback(object : NormalConfirmDialog.ButtonCallback() {
                        override fun onPositive(dialog: DialogInterface?) {
                            // In select-all mode every item in the current page's adapter list is
                            // added to deleteIdList. Items whose id is null are skipped.
                            if (isAllSelected) {//全选状态
                                when (val adapter = fragmentAdapter.currentFragment?.getAdapter()) {
                                    is StudiousCurriculumCollectionFragmentListAdapter -> {
                                        for (bo in adapter.list) {
                                            bo.id?.toLong()?.let { CollectionGlobalConstant.deleteIdList.add(it) }
                                        }
                                    }
                                    is StudiousVideoCollectionFragmentListAdapter -> {
                                        for (bo in adapter.list) {
                                            bo.videoId?.toLong()?.let { CollectionGlobalConstant.deleteIdList.add(it) }
                                        }
                                    }
                                }

                            }
                            // Ids added by single selection (not shown here) or by the select-all
                            // branch above end up in this list. An empty list only shows a toast.
                            if (CollectionGlobalConstant.deleteIdList.size == 0) {
                                XToast.show(this@StudioCollectionActivity, "未选择任何视频！", null, 0, 1)
                            }else {
                                fragmentAdapter.currentFragment?.deleteCollection()
                            }
                            // Always leaves edit mode after the confirm, whether or not anything
                            // was deleted.
                            toggleEditMode()
                        }
                    })
                dialog.showDialog(supportFragmentManager, "collection")
            }
        })

        // The fragments can post this value, so the select-all icon and flag follow the selection
        // made in the list as well as the activity's own button.
        SelectorAllStateLiveData.observe(this) { aBoolean ->
            if (aBoolean) {
                isAllSelected = true
                mActivitySelectionIv.setImageResource(R.drawable.mycollection_icon_selected)
            } else {
                isAllSelected = false
                mActivitySelectionIv.setImageResource(R.drawable.mycollection_icon_unselected)
            }
        }

        // The delete button is enabled only while this value is true. The activity posts false
        // when leaving edit mode or clearing select-all.
        CanDeleteLiveData.observe(this) { aBoolean ->
            if (aBoolean) {
                setDeleteEnabled(true)
            } else {
                setDeleteEnabled(false)
            }
        }
    }

    // Entering edit mode locks the pager on the current page and hides the tabs, so selection and
    // deletion stay within one fragment.
    fun toggleEditMode(){
        // Leaving edit mode restores the tab bar only when showTabs is true, and it resets
        // select-all. deleteIdList is cleared only on the next entry into edit mode.
        if(isEditing){
            CanDeleteLiveData.postValue(false);
            isEditing = false
            CollectionGlobalConstant.isSelecting = false
            fragmentAdapter.currentFragment?.disableXListview(true)
            fragmentAdapter.currentFragment?.setSelecting(false)
            mVp.setNoScroll(false)
            mStateTv.text = "编辑"
            // Makes the pager re-query its pages, so the pages it holds pick up the new mode.
            fragmentAdapter.notifyDataSetChanged()
            mDeleteGroup.gone()
            if (showTabs) {
                mTabVideoGroup.visible()
            }
            isAllSelected = false
            mActivitySelectionIv.setImageResource(R.drawable.mycollection_icon_unselected)
            SelectAllLiveData.postValue(false);
        }else{
            isEditing = true
            CollectionGlobalConstant.isSelecting = true
            fragmentAdapter.currentFragment?.disableXListview(false)
            fragmentAdapter.currentFragment?.setSelecting(true)
            mVp.setNoScroll(true)
            mStateTv.text = "取消"
            fragmentAdapter.notifyDataSetChanged()
            mDeleteGroup.visible()
            mTabVideoGroup.gone()
            // Each edit session starts with an empty delete list, so ids from an earlier cancelled
            // session are not deleted.
            CollectionGlobalConstant.deleteIdList.clear()
        }
    }

    // Only the current page is resumed. Pages are rebuilt from tabs and the activity's lists, so a
    // reload changes both the count and the content.
    inner class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = tabs.size

        /**
         * Each new page gets the activity's current list at creation time, chosen by the tab type
         * rather than the position.
         */
        override fun getItem(position: Int): Fragment {
            return if (tabs[position].type == videoTabType) {
                StudiousVideoCollectionFragment.newInstance(videoList)
            } else {
                StudiousCurriculumCollectionFragment.newInstance(curriculumList)
            }
        }

        /**
         * Stays null until the pager first reports a primary page. Callers must tolerate null, as
         * every use here does with safe calls.
         */
        private var primaryFragment: BaseStudiousCollectionFragment? = null
        val currentFragment: BaseStudiousCollectionFragment?
            get() = primaryFragment

        /**
         * The pager calls this with the visible page. Only BaseStudiousCollectionFragment pages
         * are recorded, and other items leave the previous value in place.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            if (item is BaseStudiousCollectionFragment) {
                primaryFragment = item
            }
            super.setPrimaryItem(container, position, item)
        }
    }

    // Wraps one of the two tab type values. Its order in tabs decides its pager position.
    class CollectionTab(val type: Int)
}
