/*
 * Shows a two-page share screen for an after-class exercise, with a picture page and a text page
 * in a ViewPager and a confirm button that shares from whichever page is current. start() puts the
 * exercise detail into the intent. When the views are set up, refreshContent checks login: a
 * logged-in user sees a loading view while the share template is fetched, and anyone else sees a
 * tip with a login button. Whether the fetch succeeds or fails, afterLoadData builds or updates
 * the two fragments from the detail and template, attaches the adapter and shows the content.
 * currentPosition is shared by the page listener, the tab clicks and the confirm button, and it is
 * saved across recreation.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXShareTemplateBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.hq_ten_khlxpg_share_activity.*

class TenKHLXPGShareActivity : CommonActivity() {
    // The two indices match the order in which afterLoadData adds the fragments, so page 0 is the
    // picture page and page 1 is the text page.
    companion object {
        const val INDEX_PIC = 0
        const val INDEX_TEXT = 1
        const val KEY_DATA = "khlxDetailData"

        /**
         * Bundle key under which onSaveInstanceState stores currentPosition and initData reads it
         * back.
         */
        const val KEY_POSITION = "default_pos"

        @JvmStatic
        fun start(context: Context,afterClassDetail: AfterClassExerciseDetailResp){
            val intent = Intent(context, TenKHLXPGShareActivity::class.java)
            // The detail is read back with getSerializableExtra in detailLazy, so it must travel
            // as a Serializable extra under KEY_DATA.
            intent.putExtra(KEY_DATA,afterClassDetail)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    // Index of the visible page, either INDEX_PIC or INDEX_TEXT; only onPageSelected and initData
    // change it.
    private var currentPosition = 0
    private var pagerAdapter: ShareVPAdapter? = null
    // The intent extra is read only on first use, which is inside afterLoadData.
    private val detailLazy = lazy {
        intent.getSerializableExtra(KEY_DATA) as AfterClassExerciseDetailResp
    }
    // Filled once by afterLoadData and read by ShareVPAdapter; it stays empty until the first load
    // ends.
    private val fragments = ArrayList<ITenKHLXPGFragment<*>>()

    private fun getExerciseDetail():AfterClassExerciseDetailResp{
        return detailLazy.value
    }

    // Used as-is when the request fails or returns null; it carries #{subject} and #{courseNum}
    // placeholders.
    private var shareTemplate = KHLXShareTemplateBO("我已完成#{subject}第#{courseNum}次课的练习，练习内容",ArrayList())

    // Restores the page so that afterLoadData reopens it, e.g. 1 when the activity is recreated
    // while on the text page.
    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(KEY_POSITION, 0)
        }
    }

    override fun initializeViews() {
        // Content is drawn under the status bar (isContentFillStatusbar returns true), so the root
        // is padded down by the bar's height.
        mRootView.setPadding(0, DisplayUtil.getStatusBarHeight(this),0,0)
        pagerAdapter = ShareVPAdapter(supportFragmentManager)
        // Stops the ViewPager from saving and restoring its own state; the page is restored
        // through currentPosition instead.
        mShareVp.isSaveFromParentEnabled = false
        updateTabs()
        refreshContent()
    }

    private val singleClickListener = object :OnSingleClickListener(){
        override fun onSingleClick(v: View?) {
            if (v == null) return
            if (v == mActionBar.leftImageView){
                finish()
            }else if (v == mTipsView.buttonTextView){
                //去登录
                if (!AccountManager.getInstance().hasUserLogined()) {
                    LoginActivity.startForResult(this@TenKHLXPGShareActivity, "学习")
                }
            }else if (v == mConfirmTv){
                // The guard covers a click before data has loaded, when fragments is still empty.
                if (fragments.isNotEmpty() && fragments.size > currentPosition){
                    fragments[currentPosition].share()
                }
            }
        }
    }

    // A refresh runs the login check and the load again; because fragments already exists,
    // afterLoadData updates it instead of adding more.
    override fun onRefreshEvent() {
        super.onRefreshEvent()
        refreshContent()
    }

    override fun clearCookies() {
        super.clearCookies()
        // Once cookies are cleared, the user is treated as logged out and the login tip is shown.
        showLoginTips()
    }

    private fun refreshContent() {
        if (AccountManager.getInstance().hasUserLogined()){
            //登录后去拉取数据
            mSuccessGroup.gone()
            mTipsView.gone()
            mLoadingView.showLoading(R.drawable.tips_timu_gif, null)
            loadData()
        }else{
            showLoginTips()
        }
    }

    private fun showLoginTips(){
        //显示去登录提示
        mLoadingView.hide()
        mSuccessGroup.gone()
        mTipsView.setData(R.drawable.tips_not_login_not_task,getString(R.string.ten_khlxpg_login_tips),getString(R.string.not_login_button_tips))
        // The tip button's listener is set here because this is the only place the tip view gets
        // its content.
        mTipsView.buttonTextView.setOnClickListener(singleClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            // Saved fragment state is removed before super.onCreate, so the FragmentManager does
            // not restore old fragments that would be missing from the fragments list, which is
            // rebuilt on load.
            savedInstanceState.remove("android:support:fragments")
        }
        if (null != savedInstanceState) {
            savedInstanceState.remove("android:fragments")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, currentPosition)
    }


    override fun setViewListeners() {
        mActionBar.leftImageView.setOnClickListener(singleClickListener)
        mConfirmTv.setOnClickListener(singleClickListener)
        mPicTabCl.setOnClickListener(tabClickListener)
        mTextTabCl.setOnClickListener(tabClickListener)
        mShareVp.addOnPageChangeListener(pageChangeListener)
    }

    private val tabClickListener = View.OnClickListener {
        switchTab(it)
    }

    // Only the ViewPager item is changed here; onPageSelected then updates currentPosition and the
    // tabs.
    private fun switchTab(v: View?) {
        v?.let {
            when (v) {
                mPicTabCl -> {
                    if (currentPosition != INDEX_PIC) {
                        mShareVp.currentItem = INDEX_PIC
                        mConfirmTv.text = "去告诉老师我已完成练习"
                    }
                }
                mTextTabCl -> {
                    if (currentPosition != INDEX_TEXT) {
                        mShareVp.currentItem = INDEX_TEXT
                        mConfirmTv.text = "复制文案并分享到微信"
                    }
                }
            }

        }
    }

    /**
     * ViewPage滑动监听器
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            currentPosition = position
            // Page 0 is INDEX_PIC; this sets the same button texts that switchTab sets.
            mConfirmTv.text = if (currentPosition == 0) "去告诉老师我已完成练习" else "复制文案并分享到微信"
            updateTabs()
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.hq_ten_khlxpg_share_activity
    }

    override fun getStatisticTag(): String {
        return "TenKHLXPgShareActivity"
    }

    override fun hasFragment(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    private fun updateTabs() {
        // Swaps the selected and unselected labels and the indicator; any other position leaves
        // the views as they are.
        when (currentPosition) {
            INDEX_PIC -> {
                mPicTabUnSelectedTv.invisible()
                mPicTabSelectedTv.visible()
                mPicIndicatorIv.visible()
                mTextTabUnSelectedTv.visible()
                mTextTabSelectedTv.invisible()
                mTextIndicatorIv.invisible()
            }
            INDEX_TEXT -> {
                mPicTabUnSelectedTv.visible()
                mPicTabSelectedTv.invisible()
                mPicIndicatorIv.invisible()
                mTextTabUnSelectedTv.invisible()
                mTextTabSelectedTv.visible()
                mTextIndicatorIv.visible()
            }
        }

    }


    // Pages come straight from the fragments list, and with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    // only the visible page is resumed.
    inner class ShareVPAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return fragments[position] as Fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    private fun loadData() {
        // Both callbacks end in afterLoadData, so the content is shown even after a failure, using
        // the current shareTemplate.
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.khlxShareTemplate,object :BaseNewSubscriber<KHLXShareTemplateBO>(){
            override fun onNewFailed(errCode: Int, msg: String, data: KHLXShareTemplateBO?, hasShowToast: Boolean) {
                afterLoadData()

            }

            override fun onNewSuccess(data: KHLXShareTemplateBO?) {
                // A null result keeps the previous template.
                if (data != null){
                    shareTemplate = data
                }
                afterLoadData()
            }
        })
    }

    private fun afterLoadData(){
        // The first load creates the picture and text fragments in index order; later loads push
        // new data into the existing ones, with index 0 getting picture data and every other index
        // getting text data.
        if (fragments.isEmpty()){
            fragments.add(TenKHLXPGPicFragment.newInstance(TenKHLXPGPicFragment.TenKHLXPGPicVO.create(AccountManager.getInstance().loginStudent.portraitUrl,getExerciseDetail(),shareTemplate)))
            fragments.add(TenKHLXPGTextFragment.newInstance(TenKHLXPGTextFragment.TenKHLXPGTextVO.create(getExerciseDetail(),shareTemplate)))
        }else{
            for (i in 0 until fragments.size){
                if (i==INDEX_PIC){
                    val fragment  = fragments[i] as ITenKHLXPGFragment<TenKHLXPGPicFragment.TenKHLXPGPicVO>
                    fragment.update(TenKHLXPGPicFragment.TenKHLXPGPicVO.create(AccountManager.getInstance().loginStudent.portraitUrl,getExerciseDetail(),shareTemplate))
                }else{
                    val fragmet = fragments[i] as ITenKHLXPGFragment<TenKHLXPGTextFragment.TenKHLXPGTextVO>
                    fragmet.update(TenKHLXPGTextFragment.TenKHLXPGTextVO.create(getExerciseDetail(),shareTemplate))
                }
            }
        }

        // The adapter is attached only once, on the first successful pass.
        if (mShareVp.adapter == null){
            mShareVp.adapter = pagerAdapter
        }
        // Moves to the restored page; for example, a saved value of 1 opens the text page.
        mShareVp.currentItem = currentPosition
        showSuccessView()
    }

    private fun showSuccessView(){
        mLoadingView.hide()
        mTipsView.gone()
        mSuccessGroup.visible()
    }

}
