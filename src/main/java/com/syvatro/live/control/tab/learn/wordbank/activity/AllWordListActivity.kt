/*
 * Shows the words of one word bank in a three-page pager, with a custom three-entry tab bar whose
 * highlight and the pager's page are switched together. Callers launch it through start, which
 * packs a WordBankInfo into the intent. initData reads that object back, and initializeViews,
 * which depends on initData having run first, fills the tab titles and builds one
 * AllWordListFragment per tab from a tab type and the bank's wordLibraryId. A single click
 * listener shared by the three tab roots maps each tap to a highlight method and a page index.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.WordBankInfo
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.adapter.AllWordListPageAdapter
import com.syvatro.live.control.tab.learn.wordbank.enum_.WordTabTypeEnum
import com.syvatro.live.control.tab.learn.wordbank.fragment.AllWordListFragment
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.databinding.ActivityAllWordListBinding

class AllWordListActivity : CommonDataBindingActivity<ActivityAllWordListBinding>(){

    /**
     * Stays null if the intent carried no "WordBankInfo" extra; initializeViews then skips the
     * titles but throws at the first wordLibraryId access.
     */
    private var wordBankInfo:WordBankInfo? = null
    /**
     * Order is the page order: index 0 all words, 1 IS_STUDY, 2 NO_STUDT, matching the indexes set
     * in tabClickListener.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun initData(savedInstanceState: Bundle?) {
        // The key must match the one written in start; the cast yields null when the extra is
        // absent.
        wordBankInfo = intent.getSerializableExtra("WordBankInfo") as WordBankInfo?
    }

    override fun initializeViews() {
        wordBankInfo?.run {
            mDataBinding.titlebar.setTitls("${this.name}词库")
            mDataBinding.tabbarAll.tvNormalTitle.text = "全部(${this.wordCount})"
            mDataBinding.tabbarAll.tvSelectedTitle.text = "全部(${this.wordCount})"
        }
        mDataBinding.tabbarIsStudy.tvNormalTitle.text = "已学"
        mDataBinding.tabbarIsStudy.tvSelectedTitle.text = "已学"
        mDataBinding.tabbarNoStudy.tvNormalTitle.text = "未学"
        mDataBinding.tabbarNoStudy.tvSelectedTitle.text = "未学"
        // The pager starts on page 0, so the first tab is highlighted to match before any click.
        selectAllTab()

        fragments.add(AllWordListFragment.newInstance(WordTabTypeEnum.ALL_WORD.type, wordBankInfo!!.wordLibraryId))
        fragments.add(AllWordListFragment.newInstance(WordTabTypeEnum.IS_STUDY.type, wordBankInfo!!.wordLibraryId))
        fragments.add(AllWordListFragment.newInstance(WordTabTypeEnum.NO_STUDT.type, wordBankInfo!!.wordLibraryId))
        // The adapter gets the same list instance, so the fragment order above decides which page
        // each tab index opens.
        mDataBinding.viewPager.adapter = AllWordListPageAdapter(supportFragmentManager, fragments)
    }

    override fun setViewListeners() {
        mDataBinding.titlebar.getIvBack().setOnClickListener(object : OnSingleClickWordbankListener(){
            override fun onSingleClick(v: View?) {
                finish()
            }
        })

        // All three tabs share one listener, which tells them apart by comparing the clicked view
        // with each tab root.
        mDataBinding.tabbarAll.root.setOnClickListener(tabClickListener)
        mDataBinding.tabbarIsStudy.root.setOnClickListener(tabClickListener)
        mDataBinding.tabbarNoStudy.root.setOnClickListener(tabClickListener)
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_all_word_list
    }

    override fun isUseSystemUI(): Boolean {
        return false
    }

    override fun getStatisticTag(): String {
        return "AllWordListActivity"
    }

    /**
     * Each select method shows the selected layout of exactly one tab and the normal layout of the
     * other two, so only one tab looks active.
     */
    fun selectAllTab(){
        mDataBinding.tabbarAll.rlSelected.visibility = View.VISIBLE
        mDataBinding.tabbarAll.rlNormal.visibility = View.GONE
        mDataBinding.tabbarIsStudy.rlSelected.visibility = View.GONE
        mDataBinding.tabbarIsStudy.rlNormal.visibility = View.VISIBLE
        mDataBinding.tabbarNoStudy.rlSelected.visibility = View.GONE
        mDataBinding.tabbarNoStudy.rlNormal.visibility = View.VISIBLE
    }

    fun selectIsStudyTab(){
        mDataBinding.tabbarAll.rlSelected.visibility = View.GONE
        mDataBinding.tabbarAll.rlNormal.visibility = View.VISIBLE
        mDataBinding.tabbarIsStudy.rlSelected.visibility = View.VISIBLE
        mDataBinding.tabbarIsStudy.rlNormal.visibility = View.GONE
        mDataBinding.tabbarNoStudy.rlSelected.visibility = View.GONE
        mDataBinding.tabbarNoStudy.rlNormal.visibility = View.VISIBLE
    }

    fun selectNoStudyTab(){
        mDataBinding.tabbarAll.rlSelected.visibility = View.GONE
        mDataBinding.tabbarAll.rlNormal.visibility = View.VISIBLE
        mDataBinding.tabbarIsStudy.rlSelected.visibility = View.GONE
        mDataBinding.tabbarIsStudy.rlNormal.visibility = View.VISIBLE
        mDataBinding.tabbarNoStudy.rlSelected.visibility = View.VISIBLE
        mDataBinding.tabbarNoStudy.rlNormal.visibility = View.GONE
    }

    /**
     * Keeps the highlight and the pager in step. For example, tapping tabbarIsStudy calls
     * selectIsStudyTab and moves the pager to page 1, the IS_STUDY fragment.
     */
    val tabClickListener = object : OnSingleClickWordbankListener(){
        override fun onSingleClick(v: View) {
            if(v == mDataBinding.tabbarAll.root){
                selectAllTab()
                mDataBinding.viewPager.currentItem = 0
            } else if(v == mDataBinding.tabbarIsStudy.root){
                selectIsStudyTab()
                mDataBinding.viewPager.currentItem = 1
            } else if(v == mDataBinding.tabbarNoStudy.root){
                selectNoStudyTab()
                mDataBinding.viewPager.currentItem = 2
            }
        }

    }

    companion object{
        @JvmStatic
        fun start(context: Context, wordBankInfo:WordBankInfo){
            val intent = Intent(context, AllWordListActivity::class.java)
            intent.putExtra("WordBankInfo", wordBankInfo)
            context.startActivity(intent)
        }
    }
}
