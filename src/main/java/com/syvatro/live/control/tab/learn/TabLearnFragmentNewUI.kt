package com.syvatro.live.control.tab.learn

import com.synolor.common.event.LoginEvent
import android.util.Log
import androidx.fragment.app.Fragment
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.dynamic.list.SubjectMsgListActivity
import com.syvatro.live.control.preferences.login.TabLearnPreferences
import com.syvatro.live.control.tab.learn.adapter.NewTabLearnFragmentPageAdapter
import com.syvatro.live.control.tab.learn.fragment.BookcaseFragment
import com.syvatro.live.control.tab.learn.fragment.OfflineCourseFragmentNew
import com.syvatro.live.control.tab.learn.fragment.OnlineCourseFragment
import com.syvatro.live.control.tab.learn.wordbank.utils.SpWordbankReadUtils
import com.syvatro.live.databinding.TabLearnFragmentNewUiBinding

/**
 * Learn tab with three pager pages in this order: offline courses, online courses, bookcase.
 */
class TabLearnFragmentNewUI : BaseDataBindingFragment<TabLearnFragmentNewUiBinding>() {

    /**离线课程单独拎出来，显示时刷新*/
    private var offlineCourseFragment: OfflineCourseFragmentNew? = null
    val fragments: MutableList<Fragment> = mutableListOf()

    override fun initData() {
        //设置状态栏高度
        val statusHeight: Int = ViewUtil.getStatusBarHeight(context)
        mDataBinding.mStatusBarView.layoutParams.height = statusHeight


        offlineCourseFragment = OfflineCourseFragmentNew.newInstance()
        // Index 0 is kept in a field so that onShow can refresh it directly.
        fragments.add(offlineCourseFragment!!)
        fragments.add(OnlineCourseFragment.newInstance())
        fragments.add(BookcaseFragment.newInstance())
        mDataBinding.viewPager.adapter = NewTabLearnFragmentPageAdapter(
            childFragmentManager,
            fragments
        )

        mDataBinding.viewPager.currentItem = 0

    }

    override fun initListener() {
        // The tab index becomes the pager position as is, so the order of fragments must match the
        // tab order in tabView.
        mDataBinding.tabView.setOnLearnTabChangeListener { index ->
            mDataBinding.viewPager.currentItem = index
        }
        mDataBinding.tabView.ivMsg.setOnClickListener { openMsgList() }
    }

    /**
     * Called from both onLogin and onShow. Dot, token and message requests run only for a
     * logged-in user.
     */
    fun loadData() {
        if (AccountManager.getInstance().hasUserLogined()) {
            refreshDot()
            //预加载下 风帆token
            ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(null)
            requestMsgRedPoint()
        }
    }

    private fun refreshDot() {
        // The read flag is stored per student id, so switching accounts can change whether the dot
        // is shown.
        if (SpWordbankReadUtils.getIsRead(
                BaseApplication.getContext(),
                LoginPreferences.getLoginStudent(BaseApplication.getContext()).id
            )
        ) {
            mDataBinding.tabView.showDot(false)
        } else {
            mDataBinding.tabView.showDot(true)
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        subscribe(LoginEvent::class.java) { onLogin() }
    }

    private fun onLogin() {
        loadData()
    }

    override fun onShow() {
        super.onShow()
        Log.e("tablearn", "TabLearnFragmentNewUI onShow ")
        // Runs on every show, even when no user is logged in. Only loadData checks login.
        offlineCourseFragment?.refreshData()
        loadData()
    }

    /**消息列表*/
    private var msgNum = 0
    private fun openMsgList() {
        // Taps made while logged out do nothing.
        if (!AccountManager.getInstance().hasUserLogined()) return
        val map = HashMap<String, String>()
        map["XuexiNodeName"] = "消息"

        SubjectMsgListActivity.start(BaseApplication.getContext(), "")
    }

    private fun requestMsgRedPoint() {
        if (!AccountManager.getInstance().hasUserLogined()) return
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.getFeedApi()
                    .msgRedPointNew,
                object : BaseNewSubscriber<Int?>() {
                    // The count is saved to preferences as well as to msgNum before the badge is
                    // drawn.
                    public override fun onNewSuccess(data: Int?) {
                        msgNum = data!!
                        TabLearnPreferences.setMsgNum(context, data)
                        showMsgNum()
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Int?,
                        hasShowToast: Boolean
                    ) {
                    }
                })
        )
    }

    private fun showMsgNum() {
        // The response can arrive after the fragment is gone, so the view is not touched then.
        if (!isAlive) return
        // setMsg hides the badge for a zero count, so reading every message clears it.
        mDataBinding.tabView.setMsg(msgNum)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TabLearnFragmentNewUI()
    }

    override fun getDataBindingLayoutId(): Int = R.layout.tab_learn_fragment_new_ui
    override fun getStatisticTag(): String = "TabLearnFragmentNewUI"
}
