/*
 * Shows one word library's words as a paged, endlessly scrolling list, optionally filtered by
 * whether each word has been learned. The creation arguments give the tab type and library id, and
 * initData attaches an adapter built over the shared records list. The first onShow fetches page
 * 1. Each later page is fetched when scrolling stops on the last item while fewer records are held
 * than the server's total. Every successful page is appended to records, and tapping a row opens a
 * detail dialog for that row's word.
 */
package com.syvatro.live.control.tab.learn.wordbank.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.network.bean.gf.GetWordListBean
import com.synolor.common.network.bean.gf.WordRecordsBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.adapter.AllWordListAdapter
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordTabTypeEnum
import com.syvatro.live.control.tab.learn.wordbank.widget.dialog.AllWordListWordInfoDialog
import com.syvatro.live.databinding.FragmentAlllWordListBinding

class AllWordListFragment: BaseDataBindingFragment<FragmentAlllWordListBinding>() {

    /**
     * Matched against the WordTabTypeEnum types in loadWords to pick the learned filter; any other
     * value, including null, sends no filter.
     */
    private var wordType: String? = null
    /**
     * Latest page response, assigned even when null; the scroll listener reads its total to decide
     * whether more pages remain.
     */
    private var wordListBean: GetWordListBean? = null
    private var wordAdapter: AllWordListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Makes onShow fetch only on the first show, so switching tabs back does not reload or
     * duplicate records.
     */
    private var isLoaded = false
    private var wordLibraryId = ""

    /**
     * Accumulates every loaded page in order; the adapter is built over this list and row clicks
     * index into it by position.
     */
    private val records = mutableListOf<WordRecordsBean>()

    /**
     * One-based page number sent as "current"; it only grows on scroll and is stepped back when a
     * request fails.
     */
    private var pageIndex = 1
    private val pageSize = 20

    companion object {
        @JvmStatic
        fun newInstance(type: String, wordLibraryId: String): AllWordListFragment {
            val fragment = AllWordListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("wordLibraryId", wordLibraryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        arguments?.let {
            wordType = it.getString("type")
            wordLibraryId = it.getString("wordLibraryId", "")
        }

        context?.let {
            wordAdapter = AllWordListAdapter(it, records)
        }

        layoutManager = LinearLayoutManager(context)

        (mDataBinding as FragmentAlllWordListBinding).rcycclerView.layoutManager = layoutManager
        (mDataBinding as FragmentAlllWordListBinding).rcycclerView.adapter = wordAdapter

    }

    override fun initListener() {
        // Paging is checked only when scrolling settles, not on every scroll frame.
        mDataBinding?.rcycclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastCompletelyVisibleItemPosition = layoutManager?.findLastCompletelyVisibleItemPosition()
                    if (lastCompletelyVisibleItemPosition == wordAdapter!!.itemCount - 1) {
                        // With pageSize 20 and total 45, pages 2 and 3 bring records to 40 and
                        // then 45, after which 45 < 45 is false and no further page is requested.
                        if (records.size < wordListBean!!.total!!) {
                            pageIndex += 1
                            loadWords()
                        }
                    }
                }
            }
        })

        wordAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                SoundUtils.playSound2(BaseApplication.getApplication(), R.raw.click_btn)
                // The dialog receives only the tapped record's wordId, so it shows that word's
                // details on its own.
                val dialog = AllWordListWordInfoDialog(records[position].wordId)
                dialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
                    override fun onDismiss(dialogInterface: DialogInterface) {
                        if (dialog.isConfirm()) {

                        }
                    }
                })
                dialog.show(activity!!.supportFragmentManager, "")
            }

        })

    }


    /**
     * Requests page pageIndex of size pageSize for wordLibraryId, adding learned=true or
     * learned=false according to wordType.
     */
    private fun loadWords() {

        val params = mutableMapOf<String, Any>()
        params["wordLibraryId"] = wordLibraryId
        params["current"] = pageIndex
        params["size"] = pageSize
        when (wordType) {
            WordTabTypeEnum.IS_STUDY.type -> params["learned"] =  true
            WordTabTypeEnum.NO_STUDT.type -> params["learned"] =  false
            else -> {

            }
        }

        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getWordListAPI(params),
                object : BaseGfSubscriber<GetWordListBean>() {
                    override fun onNewSuccess(data: GetWordListBean?) {
                        wordListBean = data
                        // A null response, null records or an empty page leaves the list unchanged
                        // and does not notify the adapter.
                        data ?: return
                        data.records ?: return
                        if (data.records!!.isEmpty()) {
                            return
                        }
                        records.addAll(data.records!!)
                        wordAdapter?.notifyDataSetChanged()
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: GetWordListBean?, hasShowToast: Boolean) {
                        // Undoes the increment made by the scroll listener, so that scrolling to
                        // the end again retries the same page; page 1 is never stepped below 1.
                        if (pageIndex > 1) pageIndex -= 1
                        XToast.show(context, msg, null)
                    }

                })
    }


    override fun onShow() {
        super.onShow()
        if (!isLoaded) {
            loadWords()
            isLoaded = true
        }
    }


    /**
     * 获取资源id值
     */
    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_alll_word_list
    }

    /**
     * 统计标记
     */
    override fun getStatisticTag(): String {
        return "AllWordListFragment"
    }


}
