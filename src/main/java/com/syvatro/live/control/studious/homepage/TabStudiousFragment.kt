/*
 * Runs the study tab, which has two pages: a parent list at position 0 and a student tab at
 * position 1. A Lottie view above the pager plays a different animation for each page, and tapping
 * it switches pages. A grade picker keeps `selectedGrade` and copies its id into the shared
 * `sSelectedGradeId`. Login, logout, student edits and city changes come in as RxBus events and
 * reset the grade. The fragment's own `onShow`/`onHide` are passed on to whichever page is
 * current.
 */
package com.syvatro.live.control.studious.homepage

import com.synolor.common.event.LoginEvent
import com.synolor.common.event.LogoutEvent
import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.reponse.user.Grade
import com.synolor.common.sharedPreferences.login.GradeHelper
import com.syvatro.live.animation.visibility.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.viewpager.NoScrollViewPager
import com.synolor.framework.livedata.UnPeekLiveData
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.live.notice.ClassBeginNoticeHelper
import com.syvatro.live.control.studious.StudiousCache
import com.syvatro.live.control.studious.StudiousUtil

class TabStudiousFragment : CommonFragment() {

    /**
     * An empty id means no grade filter. The name "全部" is shown on the label as "年级".
     */
    private var selectedGrade: Grade = Grade()
    private var pagerAdapter: TabStudiousAdapter? = null
    /**
     * Tracks which page the animation belongs to. The page listener and `onTabAnimClick` both read
     * it to decide whether to restart the animation.
     */
    private var tabIndex = 0


    override fun getStatisticTag(): String {
        return TAG
    }

    override fun getRootViewResId(): Int {
        return R.layout.tab_studious_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Falls back to id "" and name "全部" when nobody is logged in or the student has no grade.
        selectedGrade.id = if(AccountManager.getInstance().hasUserLogined())AccountManager.getInstance().loginStudent.grade?.id?:"" else ""
        selectedGrade.name = if(AccountManager.getInstance().hasUserLogined())AccountManager.getInstance().loginStudent.grade?.name?:"全部" else "全部"
        // The grade is published at once so pages that observe `sSelectedGradeId` start with the
        // right value.
        sSelectedGradeId.value = selectedGrade.id
    }

    override fun initializeViews() {
        // Adds the status bar height to the XML top margin. It runs once per created view, so
        // running it again on the same view would push the margin down twice.
        var lp = requireView().findViewById<LottieAnimationView>(R.id.mTabAnimView).layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = lp.topMargin + DisplayUtil.getStatusBarHeight(context)
        requireView().findViewById<LottieAnimationView>(R.id.mTabAnimView).layoutParams = lp
        requireView().findViewById<TextView>(R.id.mSelectGradeTv).text = if("全部" == selectedGrade.name) "年级" else selectedGrade.name
        pagerAdapter = TabStudiousAdapter(childFragmentManager)
        requireView().findViewById<NoScrollViewPager>(R.id.mStudiousTabVp).setNoScroll(false)
        requireView().findViewById<NoScrollViewPager>(R.id.mStudiousTabVp).adapter = pagerAdapter
        requireView().findViewById<NoScrollViewPager>(R.id.mStudiousTabVp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The equality check stops a second restart. `onTabAnimClick` sets `tabIndex` to 1 and
            // starts the animation, then sets `currentItem` to 1. That fires `onPageSelected(1)`,
            // which finds `tabIndex == 1` and does nothing.
            override fun onPageSelected(position: Int) {
                if (tabIndex != position) {
                    cancelTabAnimation()
                    tabIndex = position
                    startTabAnimation()
                }
            }
        })
    }

    private fun cancelTabAnimation() {
        // Only cancels while the view is visible; `startTabAnimation` is what makes it visible.
        if (requireView().findViewById<View>(R.id.mTabAnimView).isVisible()) {
            requireView().findViewById<LottieAnimationView>(R.id.mTabAnimView).cancelAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener added in `setViewListeners`, since a new one is attached each time a
        // view is created.
        view?.findViewById<LottieAnimationView>(R.id.mTabAnimView)?.removeAllAnimatorListeners()
    }

    override fun onHide() {
        super.onHide()
        pagerAdapter?.also {
            // `instantiateItem` returns the fragment already added for the current position, or
            // creates one. Types other than the two page classes are ignored.
            when (val fragment = it.instantiateItem(requireView().findViewById<ViewGroup>(R.id.mStudiousTabVp), requireView().findViewById<NoScrollViewPager>(R.id.mStudiousTabVp).currentItem)) {
                is StudiousTabFragment -> {
                    fragment.hideImpl()
                }
                is ParentStudiousListFragment -> {
                    fragment.hideImpl()
                }
            }
        }
    }

    private fun onLogin() {
        StudiousUtil.onLogInOrLogOut()
        StudiousCache.loadOrganization()
        // Uses the same fallback as `initData` when the logged-in student has no grade.
        selectedGrade = AccountManager.getInstance().loginStudent.grade ?: Grade().apply { id = ""; name = "全部" }
        sSelectedGradeId.value = selectedGrade.id
        requireView().findViewById<TextView>(R.id.mSelectGradeTv).text = selectedGrade.name
    }

    private fun onLogout() {
        StudiousUtil.onLogInOrLogOut()
        selectedGrade = Grade()
        selectedGrade.name = "全部"
        selectedGrade.id = ""
        sSelectedGradeId.value = selectedGrade.id
        requireView().findViewById<TextView>(R.id.mSelectGradeTv).text = "年级"
    }

    override fun onShow() {
        super.onShow()
        // Loads the organization only if none is cached and a user is logged in.
        if (StudiousCache.mOrganizationBO == null && AccountManager.getInstance().hasUserLogined()) {
            StudiousCache.loadOrganization()
        }
        //每次切换，都刷新
        pagerAdapter?.also {
            // The current page is looked up again on every show, so it refreshes even if the user
            // never left it.
            when (val fragment = it.instantiateItem(requireView().findViewById<ViewGroup>(R.id.mStudiousTabVp), requireView().findViewById<NoScrollViewPager>(R.id.mStudiousTabVp).currentItem)) {
                is StudiousTabFragment -> {
                    fragment.onShow()
                }
                is ParentStudiousListFragment -> {
                    fragment.onShow()
                }
            }
        }
        ClassBeginNoticeHelper.judgeToShowLiveNotice(false)
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Each handler touches the view through `requireView()`. The handlers therefore depend on
        // events arriving while a view exists.
        subscribe(LoginEvent::class.java) { onLogin() }
        subscribe(LogoutEvent::class.java) { onLogout() }
        subscribe(RxEvents.ModifyStudentSuccessEvent::class.java) { event ->
            onModifyStudentSuccess(event)
        }
        subscribe(RxEvents.CityChangeEvent::class.java) { event ->
            onCityChange(event)
        }
    }

    override fun setViewListeners() {
        requireView().findViewById<LinearLayout>(R.id.mSelectGradeContainerLl).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {

                CommonGradeChooseDialog.showGradeChooseDialog(context,
                    GradeHelper.getStudiousGradeList(), selectedGrade) { dialog ->
                    if (isAlive () && (dialog as CommonGradeChooseDialog).selectedGrade.id != selectedGrade.id) {
                        selectedGrade = dialog.selectedGrade
                        sSelectedGradeId.value = selectedGrade.id
                        // Maps "全部" to the "年级" label, as `initializeViews` does.
                        requireView().findViewById<TextView>(R.id.mSelectGradeTv).text = if("全部" == selectedGrade.name) "年级" else selectedGrade.name
                    }
                }
            }
        })
        requireView().findViewById<LottieAnimationView>(R.id.mTabAnimView).setOnClickListener {
            onTabAnimClick(it)
        }
        requireView().findViewById<LottieAnimationView>(R.id.mTabAnimView).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }
        })
    }

    private fun onTabAnimClick(view : View) {
        pagerAdapter?.also {
            // Only two pages exist, so this toggles between 0 and 1. The animation starts before
            // the pager moves.
            tabIndex = if (tabIndex == 0) 1 else 0
            cancelTabAnimation()
            startTabAnimation()
            requireView().findViewById<NoScrollViewPager>(R.id.mStudiousTabVp).currentItem = tabIndex
        }
    }

    private fun startTabAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.mTabAnimView)
                .setAnimation(if (tabIndex == 0) R.raw.lottie_tab_studious_select_parent else R.raw.lottie_tab_studious_select_student)
        requireView().findViewById<View>(R.id.mTabAnimView).visible()
        requireView().findViewById<LottieAnimationView>(R.id.mTabAnimView).playAnimation()
    }

    private fun onModifyStudentSuccess(event: RxEvents.ModifyStudentSuccessEvent?) {
        // Ignores events that did not change the grade.
        if (isAlive() && event?.isGradeChanged == true) {
            selectedGrade = AccountManager.getInstance().loginStudent.grade
            sSelectedGradeId.value = selectedGrade.id
            requireView().findViewById<TextView>(R.id.mSelectGradeTv).text = selectedGrade.name
        }
    }

    private fun onCityChange(event: RxEvents.CityChangeEvent?) {
        // The grade is reset only for a logged-in user; for a guest the current selection stays.
        if (isAlive() && AccountManager.getInstance().hasUserLogined()) {
            selectedGrade = AccountManager.getInstance().loginStudent.grade ?: Grade().apply { id = ""; name = "全部" }
            sSelectedGradeId.value = selectedGrade.id
            requireView().findViewById<TextView>(R.id.mSelectGradeTv).text = selectedGrade.name
        }
    }

    /**
     * With `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only the page on screen reaches RESUMED; the
     * other is capped at STARTED. State-pager fragments may be destroyed and rebuilt, so pages are
     * fetched through `instantiateItem` rather than kept here.
     */
    class TabStudiousAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Any position other than 0 gets the student tab. `getCount` returns 2, so only
            // position 1 reaches that branch.
            return if (position == 0) {
                ParentStudiousListFragment.newInstant()
            } else StudiousTabFragment.newInstance()
        }

        override fun getCount(): Int {
            return 2
        }

    }

    companion object {
        const val TAG = "TabStudiousFragment"

        fun newInstance(): TabStudiousFragment {
            return TabStudiousFragment()
        }

        /**
         * Lives in the companion object, so it is shared by every instance and outlives view and
         * fragment recreation. It starts as "", meaning no grade filter.
         */
        val sSelectedGradeId = UnPeekLiveData<String>().apply { value = "" }
    }
}
