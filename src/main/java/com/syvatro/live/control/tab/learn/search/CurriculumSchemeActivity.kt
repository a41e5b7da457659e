/*
 * Lists the students fetched for the logged-in account and switches the active student when one is
 * tapped. onCreate shows a loading state and calls loadData. A null or empty list opens
 * SearchInputActivity and closes this screen, a failure shows a retryable error view, and success
 * fills the adapter. A tap requests a Token through setCurrentStudent, then fetches the student
 * config with that token. Whichever way that second call ends, switchStudent logs out and back in
 * as the chosen student. While scrolling, the title bar fades from transparent to the theme color
 * as the header's white area passes beneath it.
 */
package com.syvatro.live.control.tab.learn.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.request.auth.SetStudentParams
import com.synolor.common.network.bean.response.user.Student
import com.synolor.common.network.bean.reponse.user.StudentConfig
import com.synolor.common.network.bean.reponse.user.StudentList
import com.synolor.common.network.bean.reponse.user.Token
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.statistics.GrowingIOSdk
import com.synolor.common.util.XToast
import com.synolor.framework.util.ColorUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.search.input.SearchInputActivity
import kotlinx.android.synthetic.main.curriculum_scheme_activity.*
import kotlin.jvm.JvmStatic

class CurriculumSchemeActivity : CommonActivity() {

    /**
     * Created in initializeViews; every later use goes through a null-safe call.
     */
    private var adapter:CurriculumSchemeAdapter? = null
    /**
     * Holds the most recent request in the switch chain. It is reassigned from the outer
     * setCurrentStudent call to the inner config call, and each one is also registered through
     * addRetrofitSubscriber.
     */
    private var subscriber: BaseSubscriber<*>? = null
    private var footerLayout: LinearLayout? = null
    private var schemeTwoTextView:TextView? = null
    private var headerTop = 0 //顶部header中白色区域的top值，未测量到(<=0)时重新测量

    override fun isCutoutEnable(): Boolean {
        return true
    }
    override fun isContentFillStatusbar(): Boolean {
        return true
    }
    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }
    override fun getContentViewId(): Int {
        return R.layout.curriculum_scheme_activity
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initializeViews() {
        // The content is drawn under the status bar, so this background view is sized to exactly
        // the status bar height to fill that strip.
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        val statusBgViewHeight = mStatusBarBgView.layoutParams
        statusBgViewHeight.height = statusBarHeight
        mStatusBarBgView.layoutParams = statusBgViewHeight
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The footer is inflated against mRecyclerView with attachToRoot false, so its layout
        // params resolve without adding it. The adapter shows it as the footer instead.
        footerLayout = LayoutInflater.from(this).inflate(R.layout.footer_curriculum_scheme_fragment,mRecyclerView,false) as LinearLayout?
        schemeTwoTextView = footerLayout?.findViewById(R.id.scheme_two_tv)
        schemeTwoTextView?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the search screen for a result. onActivityResult closes this screen when
                // that returns RESULT_OK.
                SearchInputActivity.startForResult(this@CurriculumSchemeActivity)
            }
        })
        adapter = CurriculumSchemeAdapter()
        adapter?.setFooterView(footerLayout)
        adapter?.setOnItemClickListener(object : CurriculumSchemeAdapter.OnItemClickListener{
            override fun onItemClick(student: Student?, position: Int) {
                // Taps do nothing while nobody is logged in, because the switch needs the current
                // login phone.
                if (!AccountManager.getInstance().hasUserLogined()){
                    return
                }
                handleItemClick(student)
            }
        })
        mRecyclerView.adapter = adapter

    }

    private fun handleItemClick(student: Student?) {
        GrowingIOSdk.sendEvent("Switchlogin_Button_Click")
        val params = SetStudentParams(student?.id)
        // First step of the switch: sends the student id (null if the student is null) and expects
        // a Token back for that student.
        subscriber = KRetrofit.subscriber(KRetrofit.getInstance().xiaoHttpService.authApi.setCurrentStudent(params),object:BaseSubscriber<Token>(){
            override fun onSuccess(t: Token?) {
                // Every callback checks isAlive first, so a response that arrives after the
                // activity is gone changes nothing.
                if (!isAlive()){
                    return
                }
                // A success callback with no Token stops the chain with a toast, and no logout
                // happens.
                if (t == null){
                    XToast.show(this@CurriculumSchemeActivity,"Token为空", null, 1, 1)
                    return
                }
                // The config request is nested inside the token callback because it needs t.token,
                // so it can only start after the first call succeeds.
                subscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.configApi.getStudentConfig(t.token), object:BaseNewSubscriber<StudentConfig>(){
                    override fun onNewSuccess(response: StudentConfig?) {
                        if (!isAlive()){
                            return
                        }
                        switchStudent(student, t, response)
                    }

                    override fun onNewFailed(
                        code: Int,
                        msg: String,
                        data: StudentConfig?,
                        hasToast: Boolean
                    ) {
                        if (!isAlive()){
                            return
                        }
                        // A failed config fetch still completes the switch, passing null as the
                        // config.
                        switchStudent(student, t, null)
                    }
                })
                addRetrofitSubscriber(subscriber)
            }
            override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                if (!isAlive()){
                    return
                }
                // A toast is shown only when the subscriber has not already shown one, so the user
                // never sees the error twice.
                if (!hasShowToast){
                    XToast.show(this@CurriculumSchemeActivity, errTipsMsg, null, 1, 1)
                }
            }
        })

        addRetrofitSubscriber(subscriber)
    }

    /**
     * Switches the session to the chosen student and closes the screen. It stores the last student
     * id, logs out without its flag, logs in again with the saved phone, the new token and the
     * config, then shows a success toast.
     */
    private fun switchStudent(student: Student?, t: Token, response: StudentConfig?) {
        // The phone is read before userLogout so that userLogin receives the value held before the
        // logout.
        val phone: String? = AccountManager.getInstance().loginPhone
        // The student must be non-null here; a null would throw after both requests had already
        // finished.
        LoginPreferences.setLastStudentId(this, student!!.id)
        AccountManager.userLogout(false)
        AccountManager.userLogin(phone, t.token, student, response)
        XToast.show(this, "切换成功", null, 1, 1)
        finish()
    }

    override fun setViewListeners() {
        mLImageRImageTitle.getLeftImageView().setOnClickListener(mOnSingleClickListener)
        // Both scroll callbacks recompute the title bar alpha, so it also settles correctly when
        // scrolling stops.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTitleBarAlpha()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateTitleBarAlpha()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request code 1046 closes this screen.
        // overridePendingTransition(0,0) removes the exit animation.
        if (1046 == requestCode && Activity.RESULT_OK == resultCode){
            finish()
            overridePendingTransition(0,0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading state is shown before the request starts, so the list stays hidden until
        // loadData chooses success or error.
        showLoadingView()
        loadData()
    }

    private val mOnSingleClickListener = object:OnSingleClickListener(){
        override fun onSingleClick(v: View?) {
            // Only the title bar's left image is handled; it closes the screen.
            when(v){
                mLImageRImageTitle.getLeftImageView() -> {finish()}
            }
        }

    }

    fun loadData() {
        addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.authApi.unFinishedStudentList,object:BaseNewSubscriber<StudentList>(){
            override fun onNewSuccess(data: StudentList?) {
                // A null or empty list never reaches the adapter. The search screen is opened
                // instead, and this one finishes without an animation.
                if (data == null || data.studentList.size == 0){
                    SearchInputActivity.startForResult(this@CurriculumSchemeActivity)
                    finish()
                    overridePendingTransition(0, 0)
                    return
                }
                showSuccessView()
                adapter?.setData(data.studentList)
            }

            override fun onNewFailed(
                code: Int,
                msg: String,
                data: StudentList?,
                hasToast: Boolean
            ) {
                // The error view's button calls showLoadingView and loadData again, so retries
                // follow the same path as the first load.
                showErrorView(msg)
            }
        }))
    }
    /**
     *  加载错误页
     */
    private fun showErrorView(errMsg: String?) {
        mGifTipsView.hide()
        mBgView.setBackgroundResource(R.color.default_bg_color)
        // The title bar has no fill over the error view.
        mLImageRImageTitle.getTitleBar().setBackgroundColor(Color.TRANSPARENT)
        mLImageRImageTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow)
        mRecyclerView.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(R.drawable.tips_not_net,errMsg,getString(R.string.tips_onClick_refresh))
        mCommonTipsView.getButtonTextView().setOnClickListener(object:OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadData()
            }
        })
    }


    /**
     * 加载页
     */
    fun showLoadingView() {
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
        mBgView.setBackgroundResource(R.color.default_bg_color)
        mLImageRImageTitle.getTitleBar().setBackgroundColor(Color.TRANSPARENT)
        mLImageRImageTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow)
        mRecyclerView.visibility = View.GONE
        mCommonTipsView.visibility = View.GONE
    }

    /**
     * 成功页
     */
    fun showSuccessView() {
        mGifTipsView.hide()
        // On success the background and title tint switch to the theme color, and the white
        // back-arrow drawable is used over it.
        mBgView.setBackgroundResource(R.color.user_scheme_theme_color)
        mLImageRImageTitle.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow_white)
        mRecyclerView.visibility = View.VISIBLE
        mCommonTipsView.visibility = View.GONE
    }

    /**
     *  更新TitleBar的透明度(第一项可见时随滚动渐变，滚动到其他项时不透明)
     */
    fun updateTitleBarAlpha() {
        // Scroll callbacks can fire while the activity is being torn down; nothing is updated
        // then.
        if (!isAlive()){
            return
        }
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        layoutManager?.let {
            val startPosition = it.findFirstVisibleItemPosition()
            // Any first visible position above 0 means the header has scrolled off, so the bar is
            // fully opaque. An empty list gives -1, which finds no child and changes nothing.
            if (startPosition > 0){
                mLImageRImageTitle.titleBar.setBackgroundColor(ColorUtil.getColorWithAlpha(1f,resources.getColor(R.color.user_scheme_theme_color)))
            } else{
                val child = layoutManager.findViewByPosition(startPosition)
                child?.let { view ->
                    val itemHeight = mLImageRImageTitle.height
                    val headerTop = measureHeaderTop(layoutManager, startPosition)
                    // progress = (barHeight − (headerTop + child.top)) / barHeight, clamped to
                    // 0..1. With barHeight 100 and headerTop 60, a child.top of 0 gives 0.4, −40
                    // gives 0.8, and −60 or less gives 1.
                    val progress = Math.min(1f, Math.max(0f,(itemHeight - (headerTop + view.top)) * 1f/itemHeight))
                    mLImageRImageTitle.titleBar.setBackgroundColor(ColorUtil.getColorWithAlpha(progress,resources.getColor(R.color.user_scheme_theme_color)))
                }
            }
        }
    }

    /**
     * Returns the top of the header's white area inside its item and caches it in headerTop. It
     * measures again only while the cached value is 0 or below, for example before layout. The
     * holder at startPosition must be a CurriculumSchemeAdapter.HeaderViewHolder, or the cast
     * throws.
     */
    private fun measureHeaderTop(layoutManager:LinearLayoutManager, startPosition:Int ):Int {
        if (headerTop<=0) {
            val child = layoutManager.findViewByPosition(startPosition)
            child?.let {
                var headerViewHolder = mRecyclerView.getChildViewHolder(it)
                headerViewHolder?.let {
                    val t = it as CurriculumSchemeAdapter.HeaderViewHolder
                    headerTop = t.mWhiteLayout.top
                }
            }
        }
        return headerTop
    }


    /**
     * Two entry points start this activity. The second also puts a curriculumId string extra on
     * the intent.
     */
    companion object {
        const val TAG = "CurriculumSchemeActivity"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CurriculumSchemeActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, curriculumId: String) {
            val intent = Intent(context, CurriculumSchemeActivity::class.java)
            intent.putExtra("curriculumId", curriculumId)
            context.startActivity(intent)
        }
    }

    /**
     * The statistics tag is the same constant as TAG.
     */
    override fun getStatisticTag(): String {
        return TAG
    }


}
