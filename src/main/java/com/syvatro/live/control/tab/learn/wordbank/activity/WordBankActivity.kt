/*
 * Shows word banks in rows of two, lets the user pick one and makes it the current bank on the
 * server. On each resume the activity marks the banks as read for a logged-in student, requests a
 * token and then fetches the list. handleWordBankData pairs the flat wordBankList into
 * wordBankTwoList, which the adapter displays. A tap on a row's left or right item is turned into
 * a flat index by selectPosition and kept in checkedIndex. The bottom button needs checkedIndex >=
 * 0; it then requests a token, posts the choice and opens the calendar screen before finishing.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.network.bean.gf.WordBankTwoInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordbank.adapter.WordBankAdapter
import com.syvatro.live.control.tab.learn.wordbank.enum_.CommonWordbankStatusEnum
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordBankBtnEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.SpWordbankReadUtils
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn
import com.syvatro.live.databinding.ActivityWordBankListBinding

class WordBankActivity : CommonDataBindingActivity<ActivityWordBankListBinding>() {
    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WordBankActivity::class.java)
            // NEW_TASK lets start be called with a non-activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var adapter: WordBankAdapter? = null
    /**
     * Flat list from the server; once a tap goes through selectPosition, checkedIndex points into
     * this list.
     */
    private val wordBankList: MutableList<WordBankInfo> = mutableListOf()
    /**
     * Rows shown by the adapter. The same list instance is handed over in initializeViews, so it
     * is cleared and refilled in place rather than replaced.
     */
    private val wordBankTwoList: MutableList<WordBankTwoInfo> = mutableListOf()
    /**
     * -1 means nothing is selected; the bottom button refuses to go on while it is negative.
     */
    private var checkedIndex = -1


    override fun isUseSystemUI(): Boolean {
        return false
    }

    /**
     * Records the read flag under the logged-in student's id; it is skipped when no user is logged
     * in.
     */
    fun markWordsRead() {
        if (AccountManager.getInstance().hasUserLogined()) {
            SpWordbankReadUtils.setIsRead(BaseApplication.getContext(), LoginPreferences.getLoginStudent(
                BaseApplication.getContext()).id)
        }
    }

    /**
     * Rebuilds both lists from the response and resets the selection; a null response leaves both
     * lists empty.
     */
    fun handleWordBankData(data: List<WordBankInfo>?) {
        wordBankList.clear()
        wordBankTwoList.clear()
        checkedIndex = -1
        data?.let {
            wordBankList.addAll(it)
            // rows of two items each, the last row may hold only one
            val size = if (wordBankList.size % 2 == 0) {
                wordBankList.size / 2
            } else wordBankList.size / 2 + 1
            for (i in 0 until size) {
                val oneIndex = i * 2
                val twoIndex = oneIndex + 1
                val bean = WordBankTwoInfo()
                // Example: 5 banks give size 3. Row 2 has oneIndex 4 and twoIndex 5, which is past
                // the last index 4, so twoBean is null.
                if (twoIndex > wordBankList.size - 1) {
                    bean.oneBean = wordBankList[oneIndex]
                    bean.twoBean = null
                } else {
                    bean.oneBean = wordBankList[oneIndex]
                    bean.twoBean = wordBankList[twoIndex]
                }
                wordBankTwoList.add(bean)
            }
        }
        // A bank the server flags as current is preselected. If several are flagged, the last one
        // wins. If none is flagged, checkedIndex stays -1.
        wordBankList.forEachIndexed { index, wordBank ->
            if (wordBank.isCurrentWordLibraryId == CommonWordbankStatusEnum.IS_TRUE.type) {
                wordBank.isChecked = true
                checkedIndex = index
            }
        }
        // Only the adapter is notified, because the list bound to it was refilled in place above.
        adapter?.notifyDataSetChanged()
    }

    fun loadWordBankList() {
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getWordBankListAPI(),
                object : BaseGfSubscriber<List<WordBankInfo>>() {
                    override fun onNewSuccess(data: List<WordBankInfo>?) {
                        // The loading dialog shown in initializeViews is closed on either outcome.
                        hideLoadingDialog()
                        handleWordBankData(data)
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: List<WordBankInfo>?, hasShowToast: Boolean) {
                        hideLoadingDialog()
                        XToast.show(this@WordBankActivity, msg, null)
                    }
                }))
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Handles a tap on the left item of row position. The loop updates left items only;
     * selectPosition then sets checkedIndex to the flat index position * 2 and resets every flag
     * in wordBankList, so row 3 gives index 6.
     */
    fun handleCheckedWorkBankOne(position: Int) {
        checkedIndex = position
        wordBankTwoList.forEachIndexed { index, wordBankTwoInfo ->
            wordBankTwoInfo.oneBean.isChecked = index == position
        }
        selectPosition(position * 2)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Right-item counterpart: row position maps to flat index position * 2 + 1, so row 3 gives 7.
     * selectPosition overwrites the row index assigned first.
     */
    fun handleCheckedWorkBankTwo(position: Int) {
        checkedIndex = position
        wordBankTwoList.forEachIndexed { index, wordBankTwoInfo ->
            wordBankTwoInfo.twoBean?.isChecked = index == position
        }
        selectPosition(position * 2 + 1)
        adapter?.notifyDataSetChanged()
    }

    /**
     * position is an index into wordBankList, not a row number; only that bank ends up checked and
     * every other one is cleared.
     */
    fun selectPosition(position: Int) {
        playClickSound()
        checkedIndex = position
        wordBankList.forEachIndexed { index, wordBank ->
            wordBank.isChecked = index == position
        }
    }

    fun playClickSound() {
        SoundUtils.playSound2(BaseApplication.getApplication(), R.raw.click_btn) //播放音效
    }

    override fun onResume() {
        super.onResume()
        markWordsRead()
        // The list is fetched again on every resume, and only after the token request succeeds. On
        // token failure nothing is loaded; the loading dialog is hidden and the message is shown.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                loadWordBankList()
            }

            override fun onFailed(errMsg: String?) {
                hideLoadingDialog()
                errMsg?.let { XToast.show(this@WordBankActivity, it, null) }
            }
        })
    }

    fun chooseWordBank() {
        showLoadingDialog()
        // Relies on the button handler having rejected a negative checkedIndex. The bean is
        // captured now, so the success callback still has its id after the selection is cleared.
        val checkedBean = wordBankList[checkedIndex]
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.updateCurrentWordLibraryAPI(
                    checkedBean.wordLibraryId
                ),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        hideLoadingDialog()
                        // On success the selection is cleared, the calendar screen is opened for
                        // the chosen bank and this screen closes.
                        checkedIndex = -1
                        wordBankList.forEach {
                            it.isChecked = false
                            adapter?.notifyDataSetChanged()
                        }
                        WordBankCalendarActivity.start(this@WordBankActivity,checkedBean.wordLibraryId,true)
                        finish()
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        hideLoadingDialog()
                        XToast.show(this@WordBankActivity, msg, null)
                    }
                }
            )
        )
    }

    override fun setViewListeners() {
        mDataBinding.titlebar.getIvBack().setOnClickListener(object : OnSingleClickWordbankListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })
        mDataBinding.bottomBtn.setOnBottomClickListener(object : WordBankBottomBtn.OnBottomClickListener {
            override fun onClick() {
                // With no bank chosen, a toast is shown and no request is made.
                if (checkedIndex < 0) {
                    XToast.show(this@WordBankActivity, "请选择词库", null)
                    return
                }
                // The choice request is sent only after a token is obtained. On token failure only
                // the message is shown, if there is one.
                ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
                    override fun onSuccess(gfToken: String?) {
                        chooseWordBank()
                    }

                    override fun onFailed(errMsg: String?) {
                        errMsg?.let { XToast.show(this@WordBankActivity, it, null) }
                    }
                })
            }
        })
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_word_bank_list
    }

    override fun getStatisticTag(): String {
        return "WordBankActivity"
    }

    override fun initializeViews() {
        // The dialog stays up until the list request or the token request started in onResume
        // finishes.
        showLoadingDialog()
        mDataBinding.bottomBtn.setBtnType(WordBankBtnEnum.learn_this_book.type)
        adapter = WordBankAdapter(this, wordBankTwoList)
        mDataBinding.recyclerView.adapter = adapter
    }
}
