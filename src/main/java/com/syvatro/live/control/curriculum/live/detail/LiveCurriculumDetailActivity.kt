/*
 * Shows a live curriculum detail page for the contract product id carried in the launching intent.
 * onCreate puts the page in its loading state, initializeViews attaches the header helper's view
 * to the list, and onStart fetches the detail through KRetrofit. The success callback builds the
 * adapter on the first response and only refreshes the header and adapter data on later ones. A
 * null adapter therefore means no data has been shown yet, which decides between a full error view
 * with retry and a plain toast. Scroll events recompute the title bar's background alpha and title
 * text from how far the header has moved.
 */
package com.syvatro.live.control.curriculum.live.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.AbsListView

import com.alibaba.android.arouter.facade.annotation.Route
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.XToast
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.live_curriculum_detail_activity.*

/**
 * 课程详情页
 */
@Route(path = "/app/liveCurriculumDetail")
class LiveCurriculumDetailActivity : CommonActivity(){

    // Read from the intent once, on first access. It is null if the activity was launched without
    // this extra, since start is the method that sets it.
    private val contractProductId by lazy {
        intent.getStringExtra("contractProductId")
    }
    private var headerHelper: LiveCurriculumDetailHeaderHelper? = null
    private var curriculumDetail : LiveCurriculumDetailBO? = null
    private var adapter: LiveCurriculumDetailAdapter? = null

    companion object{
        const val TAG = "LiveCurriculumDetailActivity"
        fun start(context: Context, contractProductId : String) {
            val intent = Intent(context,LiveCurriculumDetailActivity::class.java)
            // The key must match the one contractProductId reads.
            intent.putExtra("contractProductId", contractProductId)
            context.startActivity(intent)
        }
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
       return R.layout.live_curriculum_detail_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list stays hidden behind the loading animation until the first request succeeds or
        // fails.
        showLoadingView()
    }
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        GrowingIOSource.SOURCE = "课程详情页"
    }

    override fun initializeViews() {
        // Later code dereferences headerHelper with !!, so it must exist before any request
        // callback runs.
        headerHelper = LiveCurriculumDetailHeaderHelper(this,mListView)
        mListView.addHeaderView(headerHelper!!.headerView)
        //标题字体加粗
        mActivityTitleView.titleTextView.typeface = Typeface.DEFAULT_BOLD
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the page reloads whenever it returns to the foreground.
        // Responses after the first take the adapter-not-null branch.
        loadData()
    }

    fun loadData() {
        val subscriber = object : BaseNewSubscriber<LiveCurriculumDetailBO>(){

            override fun onNewSuccess(bean: LiveCurriculumDetailBO?) {
                curriculumDetail = bean
                //刷新UI
                if (adapter == null){
                    showSuccessView()
                    headerHelper!!.updateUI(bean)
                    adapter = LiveCurriculumDetailAdapter().apply {
                        setData(bean?.classCourseInfos)
                    }
                    mListView.adapter = adapter
                }else{
                    headerHelper!!.updateUI(bean)
                    adapter!!.setData(bean?.classCourseInfos)
                    adapter!!.notifyDataSetChanged()
                }
                reportSourcePage(bean?.classCourseInfos)
            }

            override fun onNewFailed(errorCode: Int, errorMsg: String, data: LiveCurriculumDetailBO?, hasShowToast: Boolean) {
                // With nothing shown yet, the whole page becomes the error view. Otherwise the old
                // list stays on screen and only a toast appears, unless the base subscriber
                // already showed one.
                if (adapter == null){
                    showErrorView(errorMsg)
                }else{
                    if (!hasShowToast) XToast.show(this@LiveCurriculumDetailActivity, errorMsg, null, 1, 1)
                }
            }
        }
        addRetrofitSubscriber(KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getCurriculumDetail(contractProductId), subscriber))
    }

    override fun setViewListeners() {
        mActivityTitleView.leftImageView.setOnClickListener(singleClickListener)
        mListView.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                refreshTitleAlpha()
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                refreshTitleAlpha()
            }
        })
    }

    private fun refreshTitleAlpha(){
        if (!isAlive) return
        // Scroll callbacks can fire before data arrives, so nothing changes until the adapter and
        // header exist.
        if (adapter == null || headerHelper == null){
            return
        }
        mListView?.run{
            val firstVisibleItem = this.firstVisiblePosition
            val headerViewsCount = this.headerViewsCount
            // Fading starts after the header has moved up a tenth of its height and ends at 15%.
            // For a 1000px header, alpha is 0 up to 100px, reaches 1 at 150px, and is 0.5 at
            // 125px, because (125-100)/(150-100) = 0.5.
            val alphaFraction =
                if (firstVisibleItem < headerViewsCount){//在头部item范围内计算透明色
                    val headerView = headerHelper!!.headerView
                    val transAll = headerView.height
                    val transY = -headerView.top
                    val showScale = 0.15f//从顶部移动头部高度的15%时背景完全显示。
                    // transAll/10 is integer division here, while the formula below divides in
                    // floats.
                    if (transY > transAll/10){
                        Math.max(0f,minOf(1f,(transY-transAll/10f)/(transAll*showScale-transAll/10f)))
                    }else{
                        0f
                    }
                }else{//在普通item范围内按全部背景显示
                    1f
                }
            // Any visible background shows the class name. An alpha of exactly 0 restores the
            // default title.
            if (alphaFraction > 0f){
                mActivityTitleView.setTitle(curriculumDetail?.className)
            }else{
                mActivityTitleView.setTitle(R.string.curriculum_detail)
            }
            mActivityTitleViewBackground.alpha = alphaFraction
        }
    }

    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // Only the back arrow is handled, and it closes the page.
            when(v){
                mActivityTitleView.leftImageView -> {
                    finish()
                }
            }
        }
    }

    /**
     * 显示加载中视图
     */
    fun showLoadingView() {
        mActivityTitleView.run {
            // The loading and error states share the gray bar with white text and arrow. The
            // success state switches to dark text on a transparent bar.
            titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
            setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
            leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
            setTitle(R.string.curriculum_detail)
        }
        mActivityTitleViewBackground.alpha = 0f
        mListView.visibility = View.GONE
        mCommonTipsView.visibility = View.GONE
        mGifTipsView.showLoading(R.drawable.tips_timu_gif,null)
    }

    /**
     * 显示获取成功时页面UI
     */
    fun showSuccessView() {
        mActivityTitleView.run {
            titleTextView.setTextColor(Color.parseColor("#33364B"))
            setBackgroundColor(Color.TRANSPARENT)
            leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
            setTitle(R.string.curriculum_detail)
        }
        // The background starts hidden, and refreshTitleAlpha raises it as the user scrolls.
        mActivityTitleViewBackground.alpha = 0f
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mListView.visibility = View.VISIBLE
    }

    /**
     * 显示接口请求异常时页面UI
     */
    private fun showErrorView(errMsg: String) {
        mActivityTitleView.run {
            titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
            setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
            leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
            setTitle(R.string.curriculum_detail)
        }
        mActivityTitleViewBackground.alpha = 0f
        mListView.visibility = View.GONE
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(R.drawable.tips_not_net,errMsg,getString(R.string.tips_onClick_refresh))
        // The listener is replaced on each failure. Pressing retry shows loading again and repeats
        // the same request.
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadData()
            }
        })
    }

    private fun reportSourcePage(classCourseInfos: ArrayList<LiveCurriculumDetailBO.LiveLessonBO>?) {
        // A null list ends the method without scanning anything.
        classCourseInfos ?: return
        var isLiveLessonReady = false
        var isPlayBackLessonReady = false
        // Each flag becomes true if any lesson has that status. Later lessons never clear a flag
        // once it is set.
        classCourseInfos.forEach {
            when(it.status){
                2 -> {
                    isLiveLessonReady = true
                }
                3 -> {
                    isPlayBackLessonReady = true
                }
            }
        }
        if (isLiveLessonReady){
            HashMap<String, Any>()["SourcePage"] = "课次列表"
        }
        if (isPlayBackLessonReady){
            HashMap<String, Any>()["SourcePage"] = "课次列表"
        }
    }
}
