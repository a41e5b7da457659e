/*
 * Shows a practice-detail record, passed in by intent, as a shareable picture card or text card,
 * one fragment per page of a two-page ViewPager. On first setup and on each refresh event it
 * checks login; a logged-in user triggers a share-template request, and both its success and its
 * failure lead to afterLoadData, which builds or updates the fragments from the detail, the
 * template and the student portrait. currentPosition is the shared selection state: swipes and tab
 * clicks change it, the confirm button reads it, and it is carried across recreation in the
 * saved-state bundle.
 */
package com.syvatro.live.control.curriculum.ten.khlx.share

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
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXDetailBO
import com.synolor.common.network.bean.response.curriculum.ten.khlx.KHLXShareTemplateBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_khlxpg_share_activity.*

class TenKHLXPGShareActivity : CommonActivity() {
     // INDEX_PIC and INDEX_TEXT serve both as pager positions and as indexes into fragments, which
     // holds only because afterLoadData adds the picture fragment first.
     companion object {
         const val INDEX_PIC = 0
         const val INDEX_TEXT = 1
         const val KEY_DATA = "khlxDetailData"
         const val KEY_POSITION = "default_pos"

         @JvmStatic
         fun start(context: Context, bo: KHLXDetailBO) {
             val intent = Intent(context, TenKHLXPGShareActivity::class.java)
             intent.putExtra(KEY_DATA, bo)
             // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
             // makes Android throw, so the flag is added only in that case.
             if (context !is Activity) {
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
             }
             context.startActivity(intent)
         }
    }

    // The extra is read on first use, and the !! throws if it is absent, so callers must set
    // KEY_DATA as start() does.
    private val detailLazy = lazy { intent.getParcelableExtra<KHLXDetailBO>(KEY_DATA)!! }
    private val khlxDetail get() = detailLazy.value

    private var currentPosition = 0
    // Default template, kept when the request fails or returns null; the #{...} placeholders are
    // left in the text for the fragments to use.
    private var shareTemplate: KHLXShareTemplateBO = KHLXShareTemplateBO("我已完成#{subject}第#{courseNum}次课的练习，练习内容", arrayListOf())
    // Created once and then reused across reloads, so the adapter keeps serving the same fragment
    // instances while later loads only push new data into them.
    private val fragments = ArrayList<ITenKHLXPGFragment<Any>>()
    private var shareAdapter: ShareVPAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop saved fragment state so the pager builds its fragments anew
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("android:fragments")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by initData, so a recreated screen reopens on the same tab.
        outState.putInt(KEY_POSITION, currentPosition)
    }

    override fun hasFragment() = true

    override fun getContentViewId() = R.layout.ten_khlxpg_share_activity

    override fun getStatisticTag() = "TenKHLXPgShareActivity"

    override fun isContentFillStatusbar() = true

    override fun isCutoutEnable() = true

    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Falls back to the picture page when the key is missing.
            currentPosition = savedInstanceState.getInt(KEY_POSITION, INDEX_PIC)
        }

    }


    override fun initializeViews() {
        mRootView.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        shareAdapter = ShareVPAdapter(supportFragmentManager)
        // The pager does not restore its own saved state, in line with dropping the fragment state
        // in onCreate; the page comes from currentPosition instead.
        mShareVp.setSaveFromParentEnabled(false)
        // Tabs are drawn from the possibly restored currentPosition before any data arrives.
        updateTabState()
        refreshByLoginState()
    }

    override fun onRefreshEvent() {
        super.onRefreshEvent()
        refreshByLoginState()
    }

    override fun clearCookies() {
        super.clearCookies()
        showNotLoginView()
    }

    private fun refreshByLoginState() {
        if (AccountManager.getInstance().hasUserLogined()) {
            mSuccessGroup.gone()
            mTipsView.gone()
            // Content and tips are hidden behind the loading animation until afterLoadData calls
            // showSuccessView.
            mLoadingView.showLoading(R.drawable.tips_timu_gif, null)
            loadData()
        } else {
            showNotLoginView()
        }
    }

    fun loadData() {
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.khlxShareTemplate,
                object : BaseNewSubscriber<KHLXShareTemplateBO>() {
                    override fun onNewSuccess(data: KHLXShareTemplateBO?) {
                        // A null body keeps the previous or default template rather than clearing
                        // it.
                        if (data != null) {
                            shareTemplate = data
                        }
                        afterLoadData()
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: KHLXShareTemplateBO?, hasShowToast: Boolean) {
                        // Failure still builds the pages, using whatever template is already held,
                        // so the screen always leaves the loading state.
                        afterLoadData()
                    }

                })
    }

    fun afterLoadData() {
        // The first load creates both fragments; a later load, such as one after a refresh event,
        // goes through update() so the pager's existing instances stay valid.
        if (fragments.isEmpty()) {
            fragments.add(TenKHLXPGPicFragment.newInstance(TenKHLXPGPicFragment.TenKHLXPGPicVO.create(AccountManager.getInstance().loginStudent.portraitUrl, khlxDetail, shareTemplate)))
            fragments.add(TenKHLXPGTextFragment.newInstance(TenKHLXPGTextFragment.TenKHLXPGTextVO.create(khlxDetail, shareTemplate)))
        } else {
            val size = fragments.size
            if (size > 0) {
                for (i in 0 until size) {
                    // Any index other than INDEX_PIC gets text data, which with two fragments
                    // means index 1.
                    if (i == INDEX_PIC) {
                        fragments[i].update(TenKHLXPGPicFragment.TenKHLXPGPicVO.create(AccountManager.getInstance().loginStudent.portraitUrl, khlxDetail, shareTemplate))
                    } else {
                        fragments[i].update(TenKHLXPGTextFragment.TenKHLXPGTextVO.create(khlxDetail, shareTemplate))
                    }
                }
            }
        }
        // The adapter is attached only once and only after fragments is filled, so its first
        // getCount is never zero.
        if (mShareVp.adapter == null) {
            mShareVp.adapter = shareAdapter
        }
        // Restores the saved page; for example, a saved value of 1 reopens on the text tab.
        mShareVp.currentItem = currentPosition
        showSuccessView()
    }

    override fun setViewListeners() {
        mActionBar.leftImageView.setOnClickListener(singleClickListener)
        mConfirmTv.setOnClickListener(singleClickListener)
        mPicTabCl.setOnClickListener(tabClickListener)
        mTextTabCl.setOnClickListener(tabClickListener)
        mShareVp.addOnPageChangeListener(pageChangeListener)
    }

    fun showSuccessView() {
        mLoadingView.hide()
        mTipsView.gone()
        mSuccessGroup.visible()
    }

    private fun showNotLoginView() {
        mLoadingView.hide()
        mSuccessGroup.gone()
        mTipsView.setData(R.drawable.tips_not_login_not_task, getString(R.string.ten_khlxpg_login_tips), getString(R.string.not_login_button_tips))
        // The tips button is wired here because it only exists as a login prompt in this state.
        mTipsView.buttonTextView.setOnClickListener(singleClickListener)
    }

    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == null) return
            if (v == mActionBar.leftImageView) {
                finish()
            } else if (v == mTipsView.buttonTextView) {
                // Ignores the tap if the user has logged in meanwhile.
                if (AccountManager.getInstance().hasUserLogined()) return
                LoginActivity.startForResult(this@TenKHLXPGShareActivity, "学习")
            } else if (v == mConfirmTv) {
                // The size check stops a confirm tap from indexing past the list before the first
                // load has finished.
                if (fragments.isNotEmpty() && fragments.size > currentPosition) {
                    fragments[currentPosition].share()
                }
            }
        }
    }

    private val tabClickListener = View.OnClickListener { v ->
        if (v == mPicTabCl) {
            if (currentPosition != INDEX_PIC) {
                // Setting currentItem also fires onPageSelected, which updates currentPosition and
                // the tab visuals; the label set here is the same one that listener sets.
                mShareVp.currentItem = INDEX_PIC
                mConfirmTv.text = "去告诉老师我已完成练习"
            }
        } else if (v == mTextTabCl) {
            if (currentPosition != INDEX_TEXT) {
                mShareVp.currentItem = INDEX_TEXT
                mConfirmTv.text = "复制文案并分享到微信"
            }
        }
    }

    private fun updateTabState() {
        // A position other than the two constants matches neither branch and leaves the tab
        // visibility unchanged.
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

    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
    // state; the others stop at started.
    inner class ShareVPAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The cast relies on each element of fragments also being a Fragment.
         */
        override fun getItem(position: Int): Fragment = fragments[position] as Fragment

        override fun getCount() = fragments.size
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // This is the one place where swipes and tab clicks both update currentPosition, which
            // the confirm button and onSaveInstanceState then read.
            currentPosition = position
            mConfirmTv.text =
                    if (currentPosition == INDEX_PIC) "去告诉老师我已完成练习" else "复制文案并分享到微信"
            updateTabState()
        }
    }
}
