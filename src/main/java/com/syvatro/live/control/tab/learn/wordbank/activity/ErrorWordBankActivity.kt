/*
 * Shows the user's unfamiliar-word banks as a horizontal selector, with the words of the selected
 * bank below as a paged vertical list. After a token fetch, loadWordBankList fills the top list,
 * preselects the bank whose id came in the launch intent, and then calls loadUnfamiliarWords,
 * which appends each page to wordRecords. The selection lives only in the isSelected flags of
 * wordBankList. Switching banks resets pageNo, wordRecords and wordListResponse before page one is
 * fetched, and scrolling to the end fetches the next page while fewer than total records are
 * loaded. Empty or failed results replace the list with a tips view.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.gf.UnfamiliarWordListReq
import com.synolor.common.network.bean.gf.UnfamiliarWordListResp
import com.synolor.common.network.bean.gf.UnfamiliarWordRecords
import com.synolor.common.network.bean.gf.WordBankInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordbank.adapter.ErrorWordBankListAdapter
import com.syvatro.live.control.tab.learn.wordbank.adapter.ErrorWordBankTopAdapter
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordBankBtnEnum
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.SpWordbankReadUtils
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.UnfamiliarWordRulesDialog
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.WordDetailInfoDialog
import com.syvatro.live.databinding.ActivityErrorWordBankBinding

/**
 * 我的生词库
 */
class ErrorWordBankActivity : CommonDataBindingActivity<ActivityErrorWordBankBinding>() {

    /**
     * Bank to preselect, read from the "wordLibraryId" extra. When the extra is missing it is
     * empty, and then only a bank with an empty id would match.
     */
    private var currentWordLibraryId: String = ""

    //顶部数据
    private val wordBankList = mutableListOf<WordBankInfo>()
    /**
     * Built over wordBankList, so any change to that list needs a notify call on this adapter.
     */
    private var topAdapter: ErrorWordBankTopAdapter? = null

    //生词列表
    private var wordListLayoutManager: LinearLayoutManager? = null
    /**
     * Latest page response; its total decides whether more pages exist. It is null before the
     * first page and after a bank switch, and while null the scroll listener never pages.
     */
    private var wordListResponse: UnfamiliarWordListResp? = null  //接口返回的数据
    /**
     * Records of the selected bank accumulated across pages; the same list is shown by the adapter
     * and passed to the word detail dialog.
     */
    private val wordRecords = mutableListOf<UnfamiliarWordRecords>()
    private var wordListAdapter: ErrorWordBankListAdapter? = null
    /**
     * 1-based page sent with the next request. The scroll listener raises it before a request, and
     * a failed request above page 1 lowers it again.
     */
    private var pageNo = 1
    private val pageSize = 20

    companion object {
        @JvmStatic
        fun start(context: Context, wordLibraryId: String) {
            val starter = Intent(context, ErrorWordBankActivity::class.java)
            starter.putExtra("wordLibraryId", wordLibraryId)
            context.startActivity(starter)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_error_word_bank
    }

    override fun initData(savedInstanceState: Bundle?) {
        currentWordLibraryId = intent.getStringExtra("wordLibraryId") ?: ""
    }

    override fun initializeViews() {
        mDataBinding.titlebar.setTitls("我的生词库")
        mDataBinding.bottomBtn.setBtnType(WordBankBtnEnum.unfamiliar_study.type)

        val topLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        topAdapter = ErrorWordBankTopAdapter(this, wordBankList)
        mDataBinding.mTopRv.layoutManager = topLayoutManager
        // With no item animator, the single-item refreshes done on a selection change redraw
        // without the default change animation.
        mDataBinding.mTopRv.itemAnimator = null
        mDataBinding.mTopRv.adapter = topAdapter

        wordListLayoutManager = LinearLayoutManager(this)
        wordListAdapter = ErrorWordBankListAdapter(this, wordRecords)
        mDataBinding.mRvWordList.layoutManager = wordListLayoutManager
        mDataBinding.mRvWordList.adapter = wordListAdapter

        //规则弹窗
        val phone = AccountManager.getInstance().loginPhone
        // The rules dialog appears once per login phone, because the stored flag key is the phone
        // plus "unfamiliarrule" and it is set right after the dialog is shown.
        if (!SpWordbankReadUtils.getShowUnfamiliarWordDescDialog(this, phone + "unfamiliarrule")) {
            showRulesDialog()
            SpWordbankReadUtils.setShowUnfamiliarWordDescDialog(this, phone + "unfamiliarrule")
        }

        loadData()
    }

    override fun setViewListeners() {
        mDataBinding.titlebar.getIvBack().setOnClickListener(object : OnSingleClickWordbankListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })

        //顶部词库选择
        topAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping the bank that is already selected does nothing. Example: bank 2 is
                // selected and bank 0 is tapped, so the flag moves from 2 to 0, both items are
                // refreshed, and bank 0 is reloaded from page 1.
                val index = wordBankList.indexOfFirst { e -> e.isSelected }
                if (index != position) {
                    if (index != -1) wordBankList[index].isSelected = false
                    wordBankList[position].isSelected = true
                    // Marks the newly chosen bank as not yet animated, whereas the bank
                    // preselected at load is marked as already animated.
                    wordBankList[position].isHasPlayedAnimation = false
                    topAdapter?.refreshSelectedCurrent(position)
                    if (index != -1) topAdapter?.refreshSelectedCurrent(index)

                    // Clearing the response first stops the scroll listener from paging the old
                    // bank before page 1 of the new one arrives.
                    wordListResponse = null
                    wordRecords.clear()
                    pageNo = 1
                    loadUnfamiliarWords(wordBankList[position].wordLibraryId)
                }
            }

        })

        wordListAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The dialog gets the whole record list and the tapped index, not a single word.
                val dialog = WordDetailInfoDialog(position, wordRecords, null, true)
                dialog.show(supportFragmentManager, "WordDetailInfoDialog")
            }
        })
        mDataBinding.mRvWordList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging happens only when scrolling stops with the last row fully visible.
                // Example: 20 records loaded, total 45, so pageNo becomes 2 and the selected bank
                // is requested. At 45 records loaded, no more requests are made.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && wordListResponse != null) {
                    val value = wordListLayoutManager?.findLastCompletelyVisibleItemPosition()
                    if (value != null && value == wordListAdapter!!.itemCount - 1) {
                        if (wordRecords.size < wordListResponse!!.total) {
                            pageNo++
                            wordBankList.firstOrNull { e -> e.isSelected }?.let {
                                loadUnfamiliarWords(it.wordLibraryId)
                            }
                        }
                    }
                }

            }
        })

        mDataBinding.bottomBtn.setOnBottomClickListener(object : WordBankBottomBtn.OnBottomClickListener {
            override fun onClick() {
                // With no bank selected the button does nothing.
                val info = wordBankList.firstOrNull { e -> e.isSelected } ?: return
                UnfamiliarWordStudyActivity.start(this@ErrorWordBankActivity, info.wordLibraryId)
            }
        })

        mDataBinding.mTvRules.setOnClickListener { showRulesDialog() }
    }

    /**
     * The bank list loads only after the token call succeeds; on failure the screen stays
     * unchanged.
     */
    fun loadData() {
        val configHelper: ChooseCourseConfigHelper = ChooseCourseConfigHelper.getInstance()
        configHelper.getGfTokenFromHttps(object : GfTokenCallBack {

            override fun onSuccess(gfToken: String?) {
                loadWordBankList()
            }

            override fun onFailed(msg: String?) {

            }
        })
    }

    //生词库列表
    private fun loadWordBankList() {
        // When a bank gets preselected, this dialog stays open until the first word page's
        // callback hides it.
        showLoadingDialog()
        val disposable = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getWordBankListAPI(),
                object : BaseGfSubscriber<List<WordBankInfo>>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: List<WordBankInfo>?, hasShowToast: Boolean) {
                        hideLoadingDialog()
                        showNoWordBankTips()
                        XToast.show(this@ErrorWordBankActivity, msg, null)
                    }

                    override fun onNewSuccess(resp: List<WordBankInfo>?) {
                        if (resp.isNullOrEmpty()) {
                            hideLoadingDialog()
                            showNoWordBankTips()
                            return
                        }
                        mDataBinding.mTopRv.visible()
                        // Keeps banks with completeCount above 0, plus the preselected bank
                        // whatever its count. Example: a bank with count 0 and a different id is
                        // dropped; a bank with count 0 and the intent's id is kept.
                        resp?.filter { e -> !(e.completeCount <= 0 && e.wordLibraryId != currentWordLibraryId) }
                                ?.also {
                                    if (it.isNotEmpty()) {
                                        // The filtered banks are appended; wordBankList is not
                                        // cleared here.
                                        wordBankList.addAll(it)
                                    }
                                }

                        // Every bank whose id matches is flagged, and it is marked as already
                        // animated.
                        for (item in wordBankList) {
                            if (item.wordLibraryId == currentWordLibraryId) {
                                item.isSelected = true
                                item.isHasPlayedAnimation = true
                            }
                        }

                        // When no bank matched, for example because the id was empty, the loading
                        // dialog closes and no words are requested.
                        val index = wordBankList.indexOfFirst { e -> e.isSelected }
                        topAdapter?.notifyDataSetChanged()
                        if (index != -1) {
                            loadUnfamiliarWords(wordBankList[index].wordLibraryId)
                        } else {
                            hideLoadingDialog()
                        }
                    }

                }
        )
        addRetrofitSubscriber(disposable)
    }

    //当前生词库
    private fun loadUnfamiliarWords(wordBankId: String) {
        showLoadingDialog()
        // Uses the current pageNo and the fixed page size of 20.
        val param = UnfamiliarWordListReq(wordBankId, pageNo, pageSize)
        val disposable = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getUnfamiliarWordListAPI(param),
                object : BaseGfSubscriber<UnfamiliarWordListResp>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: UnfamiliarWordListResp?, hasShowToast: Boolean) {
                        hideLoadingDialog()
                        // Undoing the increment means the next scroll to the end asks for the same
                        // page again; page 1 is never lowered.
                        if (pageNo > 1) pageNo--
                        if (wordRecords.isEmpty()) showEmptyWordListTips()
                    }

                    override fun onNewSuccess(resp: UnfamiliarWordListResp?) {
                        hideLoadingDialog()
                        // Stored even when null, and a null value turns off paging.
                        wordListResponse = resp
                        resp?.records?.also {
                            if (it.isNotEmpty()) {
                                wordRecords.addAll(it)
                            }
                        }
                        wordListAdapter?.notifyDataSetChanged()

                        // The empty tips appear only when no page so far has brought records, so
                        // an empty later page keeps the existing list.
                        if (wordRecords.isEmpty()) {
                            showEmptyWordListTips()
                        } else {
                            mDataBinding.mCommonTipsView.gone()
                            mDataBinding.bottomBtn.visible()
                        }
                    }

                }
        )
        addRetrofitSubscriber(disposable)
    }

    //生词为空
    private fun showEmptyWordListTips() {
        mDataBinding.mCommonTipsView.visible()
        // Invisible keeps the button's space, whereas showNoWordBankTips uses gone and also hides
        // the top list.
        mDataBinding.bottomBtn.invisible()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, "当前词库暂无生词哦~", "")
    }

    //生词库为空
    private fun showNoWordBankTips() {
        mDataBinding.mCommonTipsView.visible()
        mDataBinding.bottomBtn.gone()
        mDataBinding.mTopRv.gone()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, "当前还没有生词库哦~", "")
    }

    //规则弹窗
    private fun showRulesDialog() {
        val dialog = UnfamiliarWordRulesDialog()
        dialog.show(supportFragmentManager, "UnfamiliarWordRulesDialog")
    }

    override fun getStatisticTag(): String {
        return "ErrorWordBankActivity"
    }

    override fun isUseSystemUI(): Boolean {
        return false
    }

}
