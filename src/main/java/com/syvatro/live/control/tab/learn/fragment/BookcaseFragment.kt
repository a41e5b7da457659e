/*
 * A learn-tab fragment that shows either a not-logged-in prompt or a content panel with a
 * word-bank entry and a study-material entry. Login state picks the view in initData and again on
 * each RxBus LoginEvent or LogoutEvent. loadData runs on onShow while logged in and on login. It
 * may fetch the domain, then asks ChooseCourseConfigHelper for a token, and only on success loads
 * the word-bank list into wordBankList. A content click reads that cached list to choose between
 * the calendar screen and the general word-bank screen.
 */
package com.syvatro.live.control.tab.learn.fragment

import com.synolor.common.event.LoginEvent
import com.synolor.common.event.LogoutEvent
import android.text.TextUtils
import android.view.View
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.databinding.FragmentWordBankBinding
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.network.bean.response.gf.DomainResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.GfTokenCallBack
import com.synolor.framework.BaseApplication
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.studymaterial.StudyMaterialActivity
import com.syvatro.live.control.tab.learn.wordbank.activity.WordBankActivity
import com.syvatro.live.control.tab.learn.wordbank.activity.WordBankCalendarActivity
import com.syvatro.live.control.tab.learn.wordbank.utils.SpWordbankReadUtils

class BookcaseFragment : BaseDataBindingFragment<FragmentWordBankBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): BookcaseFragment {
            return BookcaseFragment()
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_word_bank
    }

    override fun getStatisticTag(): String {
        return "WordBankFragment"
    }

    /**
     * Cached result of the last successful list fetch. It is empty until the first success, and
     * failed fetches leave it unchanged.
     */
    private var wordBankList = mutableListOf<WordBankInfo>()

    /**
     * Only visibility is set here; the data itself is loaded by onShow and onLogin.
     */
    override fun initData() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            showNotLoginTips()
        } else {
            showContent()
        }
    }

    override fun initListener() {
        mDataBinding.llContentItem.setOnClickListener {
            onContentItemClick(it)
        }
        mDataBinding.llStudyMaterialItem.setOnClickListener {
            onStudyMaterialItemClick(it)
        }
    }

    /**
     * Every path marks the word bank read before starting a screen. For example, with entries
     * A("0"), B("1") and C("1"), the calendar opens for B's wordLibraryId with false. With an
     * empty list, or no entry flagged "1", WordBankActivity opens instead.
     */
    private fun onContentItemClick(v: View) {
        if (wordBankList.isEmpty()) {
            markWordBankRead()
            WordBankActivity.start(requireContext())
        } else {
           val list = arrayListOf<WordBankInfo>()
            wordBankList.forEach {
                // This is a string comparison with "1", so null or any other value leaves the
                // entry out.
                if (it.isCurrentWordLibraryId == "1") {
                    list.add(it)
                }
            }
            if (list.isEmpty()) {
                markWordBankRead()
                WordBankActivity.start(requireContext())
            } else {
                markWordBankRead()
                WordBankCalendarActivity.start(
                    requireContext(),
                    list[0].wordLibraryId,
                    false
                )
            }
        }
    }

    private fun onStudyMaterialItemClick(v: View) {
        StudyMaterialActivity.start(requireContext())
    }

    /**
     * loadData does not wait for fetchDomain's callback before asking for the token. If the token
     * request fails, nothing happens and wordBankList keeps its previous contents.
     */
    fun loadData() {
        if (TextUtils.isEmpty(LoginPreferences.getGfDomain(activity))) {
            fetchDomain()
        }
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                fetchWordBankList()
            }

            override fun onFailed(errMsg: String?) {
            }
        })
    }

    private fun fetchDomain() {
        KRetrofitGf.subscriber(
            KRetrofitGf.getInstance()
                .getGfXiaoHttpsService()
                .useApi
                .domain,
            object : BaseGfSubscriber<DomainResp>() {
                override fun onNewSuccess(data: DomainResp?) {
                    // The domain is stored only when both the response and its URL are non-null.
                    // Otherwise the preference stays empty, and the next loadData tries again.
                    if (data != null && data.getUrl() != null) {
                        LoginPreferences.setGfDomain(activity, data.getUrl())
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: DomainResp?,
                    hasShowToast: Boolean
                ) {
                }
            })
    }

    private fun fetchWordBankList() {
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordBankApi().getWordBankListAPI(),
            object : BaseGfSubscriber<List<WordBankInfo>>() {
                override fun onNewSuccess(data: List<WordBankInfo>?) {
                    // The list is cleared before adding, so a null payload leaves it empty. A
                    // later content click then goes to WordBankActivity.
                    wordBankList.clear()
                    if (data != null) {
                        wordBankList.addAll(data)
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<WordBankInfo>?,
                    hasShowToast: Boolean
                ) {
                }
            })
    }

    private fun markWordBankRead() {
        // The read flag is keyed by the logged-in student's id. When logged out this does nothing.
        if (AccountManager.getInstance().hasUserLogined()) {
            SpWordbankReadUtils.setIsRead(
                BaseApplication.getContext(),
                LoginPreferences.getLoginStudent(BaseApplication.getContext()).getId()
            )
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        subscribe(LoginEvent::class.java) { onLogin() }
        // Logout only swaps the view and leaves wordBankList as it was. Login shows the content
        // and reloads it.
        subscribe(LogoutEvent::class.java) { onLogout() }
    }

    private fun onLogin() {
        showContent()
        loadData()
    }

    private fun onLogout() {
        showNotLoginTips()
    }

    override fun onShow() {
        super.onShow()
        if (AccountManager.getInstance().hasUserLogined()) {
            loadData()
        }
    }

    private fun showContent() {
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.llContent.visibility = View.VISIBLE
    }

    private fun showNotLoginTips() {
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.llContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.setData(
            R.drawable.tips_not_login_not_task,
            getString(R.string.tab_learn_not_login_tips3),
            getString(R.string.not_login_button_tips)
        )
        // This runs on every showNotLoginTips call; setOnClickListener replaces the previous
        // listener instead of adding another.
        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                LoginActivity.start(activity, "学习")
            }
        })
    }
}
