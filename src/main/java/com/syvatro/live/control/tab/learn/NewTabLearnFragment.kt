/*
 * Hosts the learning tab: a title bar with a message icon and a text line filled from the server,
 * plus a tab view that switches a ViewPager of three child fragments. initData builds the pager in
 * the order offline courses, online courses, bookcase and starts two requests. One request fetches
 * the soul-soother text and the other fetches the unread message count. Each stores its result in
 * TabLearnPreferences and then refreshes the title bar. loadData runs whenever the fragment is
 * shown or a LoginEvent arrives. For a logged-in user it refreshes the word-bank dot from stored
 * read state and requests a gf token.
 */
package com.syvatro.live.control.tab.learn

import com.synolor.common.event.LoginEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.dynamic.SoulSootherBean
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
import com.syvatro.live.control.tab.learn.fragment.OfflineCourseFragment
import com.syvatro.live.control.tab.learn.fragment.OnlineCourseFragment
import com.syvatro.live.control.tab.learn.wordbank.utils.SpWordbankReadUtils
import com.syvatro.live.databinding.NewTabLearnFragmentBinding
import java.util.ArrayList
import java.util.HashMap

/**
 * 在线，离线课程
 */
class NewTabLearnFragment : BaseDataBindingFragment<NewTabLearnFragmentBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): NewTabLearnFragment {
            return NewTabLearnFragment()
        }
    }

    private var soulSoother: String? = null
    private var msgCount = 0
    private val TAG: String = "TabLearnFragment"

    /**
     * The list order defines pager positions: 0 offline, 1 online, 2 bookcase.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf()

    override fun getStatisticTag(): String {
        return "NewTabLearnFragment"
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.new_tab_learn_fragment
    }

    override fun initData() {
        // Sets the spacer view to the status bar height so the content below starts under the
        // status bar.
        val statusBarHeight = ViewUtil.getStatusBarHeight(context)
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight
        fragments.add(OfflineCourseFragment.newInstance())
        fragments.add(OnlineCourseFragment.newInstance())
        fragments.add(BookcaseFragment.newInstance())

        // The pager adapter is given this fragment's child manager, not the activity's fragment
        // manager.
        mDataBinding.viewPager.adapter =
            NewTabLearnFragmentPageAdapter(childFragmentManager, fragments)
        mDataBinding.viewPager.currentItem = 0
        // The soul-soother request runs regardless of login; the message count request is skipped
        // when no user is logged in.
        loadSoulSoother2()
        loadMsgRedPoint()
    }

    override fun initListener() {
        mDataBinding.mTitleMsgIconIv.setOnClickListener { onMsgIconClick(it) }
        // The tab position is used directly as the pager index, so the tab order must match the
        // order of the fragments list.
        mDataBinding.tabView.setOnLearnTabChangeListener {
            onLearnTabChanged(it)
        }
    }

    private fun onLearnTabChanged(position: Int) {
        mDataBinding.viewPager.currentItem = position
    }

    fun loadData() {
        // Does nothing for a logged-out user, so the word-bank dot keeps its previous state.
        if (AccountManager.getInstance().hasUserLogined()) {
            updateWordbankDot()
            //获取gf_token
            ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(null)
        }
    }

    /**
     * 词库红点状态更新
     */
    private fun updateWordbankDot() {
        // The read flag is looked up per logged-in student id, so each student has their own dot
        // state. A stored "read" hides the dot; otherwise it is shown.
        if (SpWordbankReadUtils.getIsRead(
                BaseApplication.getContext(),
                LoginPreferences.getLoginStudent(BaseApplication.getContext()).id
            )
        ) {
            //隐藏词库红点
            mDataBinding.tabView.showDot(false)
        } else {
            //显示词库红点
            mDataBinding.tabView.showDot(true)
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // A login event re-runs loadData.
        subscribe(LoginEvent::class.java) { onLogin() }
    }

    private fun onLogin() {
        loadData()
    }

    override fun onShow() {
        super.onShow()
        loadData()
    }

    private fun onMsgIconClick(v: View) {
        openMessageList()
    }

    private fun openMessageList() {
        // Clicks from a logged-out user are ignored.
        if(!AccountManager.getInstance().hasUserLogined()){
            return
        }
        val countParams = HashMap<String, String>()
        countParams.put("XuexiNodeName", "消息")
        val context = BaseApplication.getContext()
        // Starts the message list with the application context and an empty string argument.
        SubjectMsgListActivity.start(context, "")
    }

    //消息红点
    private fun loadMsgRedPoint() {
        if(!AccountManager.getInstance().hasUserLogined()){
            return
        }
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.feedApi.getMsgRedPointNew(),
                object: BaseNewSubscriber<Int>(){
                    // Keeps the count in memory for updateMsgRedPoint and also persists it through
                    // TabLearnPreferences.
                    override fun onNewSuccess(data: Int?) {
                        msgCount = data!!
                        TabLearnPreferences.setMsgNum(context, data)
                        updateMsgRedPoint()
                    }
                    // Failure is ignored, so the previous count and badge state remain.
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Int?,
                        hasShowToast: Boolean,
                    ) {

                    }
                }
            ))
    }

    //灵魂开导
    private fun loadSoulSoother2() {
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.feedApi.getSoulSoother(),
                object: BaseNewSubscriber<SoulSootherBean>(){
                    // A null response leaves soulSoother null, and that null is both stored and
                    // set as the title text.
                    override fun onNewSuccess(data: SoulSootherBean?) {
                        soulSoother = data?.soulSoother
                        TabLearnPreferences.setSoulSoother(context, soulSoother)
                        updateSoulSoother2()
                    }
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: SoulSootherBean?,
                        hasShowToast: Boolean,
                    ) {

                    }
                }
            ))
    }

    private fun updateMsgRedPoint() {
        // Skips all view updates when isAlive() reports false.
        if (!isAlive()) return
        if(!AccountManager.getInstance().hasUserLogined()){
            mDataBinding.mTitleMsgRedTv.visibility = View.GONE
            return
        }
        // Example: 150 shows "99+", 5 shows "5". At 0 the badge is hidden and its old text is not
        // changed.
        if (msgCount > 0) {
            mDataBinding.mTitleMsgRedTv.text =
                if (msgCount > 99) "99+" else msgCount.toString() + ""
        }
        mDataBinding.mTitleMsgRedTv.visibility = if (msgCount > 0) View.VISIBLE else View.GONE
    }

    private fun updateSoulSoother2() {
        if (!isAlive()) return
        mDataBinding.mTitleSoulSootherTv.text = soulSoother
    }
}
