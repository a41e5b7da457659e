/*
 * Shows a list of pre-class preview items for one course and opens a chosen game item in a web
 * game screen. Course ids arrive as intent extras in initData. initializeViews builds the adapter
 * over the shared previewList. Every onResume refreshes a token and then reloads the list. After a
 * load, if the global flag allows, the first game item starts a two-step check: first the class's
 * point rules, then the course's point status, which toggles a point icon on that row. A points
 * event received over RxBus is held until the next onResume, where a dialog may show it.
 */
package com.syvatro.live.control.tab.learn.activity

import android.graphics.Color
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.enum_.EnPointErrCodeType
import com.synolor.common.enum_.EnPointTypeEnum
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilReq
import com.synolor.common.network.bean.response.gf.EnPointRulesDeatilResp
import com.synolor.common.network.bean.response.gf.EnPointStatusReq
import com.synolor.common.network.bean.response.gf.EnPointStatusResp
import com.synolor.common.network.bean.response.gf.PreviewBeforeClassResp
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.bus.RxBus
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.adapter.PreviewBeforeClassListAdapter
import com.syvatro.live.control.tab.learn.widget.EnPointDialog
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog
import com.syvatro.live.databinding.ActivityPreviewBeforeClassBinding
import com.syvatro.live.util.GlobalData

import java.net.URLEncoder

/**
 * 描述: 课前预习
 */
class PreviewBeforeClassActivity : CommonDataBindingActivity<ActivityPreviewBeforeClassBinding>() {

    /**
     * Built in initializeViews over previewList and null before that, so calls made through it
     * before then are skipped.
     */
    var listAdapter: PreviewBeforeClassListAdapter? = null
    var permissionTipsDialog: HqPermissionTipsDialog? = null
    /**
     * Mirrors the icon state last sent to the adapter: true when the point status says points are
     * not yet earned.
     */
    var showPointIcon = false
    /**
     * Set by onSentencePointEvent and cleared in onResume, so each stored event is handled once,
     * on the next resume after it arrives.
     */
    var pendingEnPointResult = false  //是否返回游戏页面
    /**
     * Last event received from the bus; it is read only while pendingEnPointResult is set.
     */
    var sentencePointEvent: RxEvents.SentencePointEvent? = null

    /**
     * These ids are filled from intent extras in initData; a missing extra becomes an empty
     * string, so requests still send a value.
     */
    var textbookContentResourceId: String = ""
    var contractProductId: String = ""
    var className: String = ""
    var miniClassId = ""
    var miniClassCourseId = ""
    /**
     * Owned here and handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    val previewList = arrayListOf<PreviewBeforeClassResp>() //预习列表


    //游戏触发延迟获取积分
    fun onSentencePointEvent(event: RxEvents.SentencePointEvent) {
        // Only stores the event and shows no dialog here; the dialog decision waits for the next
        // onResume of this screen.
        pendingEnPointResult = true
        sentencePointEvent = event
    }

    fun onTitleBackClick(v: View?) {
        finish()
    }

    fun onBackgroundTitleBackClick(v: View?) {
        finish()
    }

    //检查英语积分规则是否开启
    fun checkEnPointRules(position: Int) {
        // Rules are looked up by class id. position is passed through unchanged so the later
        // status call updates the same row.
        val req = EnPointRulesDeatilReq(miniClassId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getEnPointRulesDetailsAPI(req),
                object : BaseGfSubscriber<EnPointRulesDeatilResp>() {
                    override fun onNewSuccess(data: EnPointRulesDeatilResp?) {
                        data?.let {
                            // The course-level status is requested only when the preview-game rule
                            // equals EN_POINT_IS_OPEN (1); any other value leaves the icon
                            // untouched.
                            if (it.previewGamePointStatus == EN_POINT_IS_OPEN) {
                                updateEnPointStatus(position)
                            }
                        }
                    }

                    // Failures are ignored, so the point icon keeps its current state.
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: EnPointRulesDeatilResp?,
                        hasShowToast: Boolean
                    ) {
                    }
                })
        )
    }


    //检查积分
    fun updateEnPointStatus(position: Int) {
        // Status is queried for the preview-game point type and this course id.
        val req = EnPointStatusReq(EnPointTypeEnum.PREVIEW_GAME.type, miniClassCourseId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getEnPointStatusAPI(req),
                object : BaseGfSubscriber<EnPointStatusResp>() {
                    override fun onNewSuccess(data: EnPointStatusResp?) {
                        data?.let {
                            // A true pointStatus hides the icon at position and false shows it;
                            // for example, false for the game at index 2 shows the icon on row 2.
                            if (it.pointStatus) {
                                listAdapter?.setShowGetPointIcon(false, position)
                                showPointIcon = false
                            } else {
                                listAdapter?.setShowGetPointIcon(true, position)
                                showPointIcon = true
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: EnPointStatusResp?,
                        hasShowToast: Boolean
                    ) {
                    }
                })
        )
    }

    /**
     * 加载预习列表
     */
    fun loadPreviewList() {
        // Shows the loading view and empties previewList before the request; the list is refilled
        // only on success.
        showLoadingView()
        previewList.clear()
        val req = MaterialFileUrlReq()
        req.textbookContentResourceId = textbookContentResourceId
        req.miniClassCourseId = miniClassCourseId
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getPreviewListAPI(req),
            object : BaseGfSubscriber<List<PreviewBeforeClassResp>>() {
                // The failed view carries a refresh button that gets a new token before loading
                // again.
                override fun onNewFailed(errCode: Int, msg: String, data: List<PreviewBeforeClassResp>?, hasShowToast: Boolean) {
                    showFailedView(msg)
                    XToast.show(this@PreviewBeforeClassActivity, msg, null)
                }

                override fun onNewSuccess(data: List<PreviewBeforeClassResp>?) {
                    if (data.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        showContentView()
                        // The list is cleared again here so that it holds only this response, even
                        // if another load filled it in between.
                        previewList.clear()
                        previewList.addAll(data)
                        listAdapter?.notifyDataSetChanged()
                        if (GlobalData.getInstance().isShowEnGetPointIcon()) {
                            // Only the first item whose eventType is TYPE_GAME gets the point
                            // check. Types ["0","1","1"] give position 1; with no game item the
                            // result is -1 and the check is skipped.
                            val position = previewList.indexOfFirst {
                                it.eventType == TYPE_GAME
                            }
                            if (position != -1) {
                                checkEnPointRules(position)
                            }
                        }
                    }
                }
            }))
    }

    /**
     * 请求录音权限
     */
    fun requestRecordAudioPermission() {
        // Asks for microphone access only. Both outcomes just close the tips dialog shown by
        // handleClickGame, and the game is not opened after a grant.
        val list = arrayListOf<String>()
        list.add(Manifest.permission.RECORD_AUDIO)
        getPermissions(
            list,
            2001,
            object : BaseActivity.PermissionResultListener {
                override fun onSuccess(grantedPermissions: List<String?>?) {
                    permissionTipsDialog?.dismiss()
                }

                override fun onFailed(grantedPermissions: List<String?>?, deniedPermissions: List<String?>?) {
                    permissionTipsDialog?.dismiss()
                }
            })
    }


    /**
     * Hides the content and loading views and shows the tips view with the error text and a
     * refresh button.
     */
    fun showFailedView(errMsg: String) {
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, "刷 新")
        // The refresh button gets a fresh token first and reloads only if that succeeds; a token
        // failure leaves the failed view in place.
        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                //覆盖刷新获取gfToken
                ChooseCourseConfigHelper.getInstance()
                    .getGfTokenFromHttps(object : GfTokenCallBack {
                        override fun onSuccess(gfToken: String?) {
                            loadPreviewList()
                        }

                        override fun onFailed(errMsg: String?) {
                        }

                    })
            }
        })
    }


    /**
     * Unlike showFailedView, this view has no button, so the empty state stays until the next
     * onResume reload.
     */
    fun showEmptyView() {
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(R.drawable.tips_not_search, "暂无课前预习", null)
    }

    fun showContentView() {
        mDataBinding.mLlContent.visibility = View.VISIBLE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }


    /**
     * Gets a fresh token first, then builds the game URL from the stored tokens and the item at
     * position.
     */
    fun openPreviewGame(position: Int) {
        //覆盖刷新获取gfToken
        ChooseCourseConfigHelper.getInstance()
            .getGfTokenFromHttps(object : GfTokenCallBack {
                override fun onSuccess(gfToken: String?) {
                    // Both tokens are read from preferences after the refresh and URL-encoded as
                    // UTF-8 because they go into the query string; the ids are appended as they
                    // are.
                    val gfTokenStr = URLEncoder.encode(LoginPreferences.getGfToken(this@PreviewBeforeClassActivity), "UTF-8")
                    val appToken = URLEncoder.encode(LoginPreferences.getLoginToken(this@PreviewBeforeClassActivity), "UTF-8")
                    // previewList is read when the callback runs, so position must still be a
                    // valid index of the current list at that time.
                    val textbookPreviewId = previewList[position].textbookPreviewId
                    val eventId = previewList[position].eventId
                    // The item's eventId is sent as the textbookWordExerciseId parameter.
                    var url = RootUrls.getGameRootUrl() + "?token=" + gfTokenStr +
                            "&appToken=" + appToken +
                            "&textbookPreviewId=" + textbookPreviewId +
                            "&miniClassCourseId=" + miniClassCourseId +
                            "&textbookWordExerciseId=" +eventId
                    PreviewGameActivity.start(this@PreviewBeforeClassActivity, url)
                }

                override fun onFailed(errMsg: String?) {
                }

            })

    }

    fun handleClickGame(position: Int) {
        // Without microphone permission the game is not opened. Instead the permission request
        // starts and a tips dialog explaining microphone use is shown, so the user has to tap the
        // item again after granting.
        val checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission()
            permissionTipsDialog = HqPermissionTipsDialog(this)
            permissionTipsDialog?.show()
            permissionTipsDialog?.setContent("麦克风权限使用说明", "用于录音和跟读等功能的使用。")
        } else {
            openPreviewGame(position)
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        // These extra keys must match the ones written by start.
        textbookContentResourceId = intent.getStringExtra("textbookContentResourceId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        contractProductId = intent.getStringExtra("contractProductId") ?: ""
        miniClassId = intent.getStringExtra("miniClassId") ?: ""
    }

    override fun initializeViews() {
        mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
        // className and the ids are read when the adapter is built, so they must already be filled
        // from the intent.
        listAdapter = PreviewBeforeClassListAdapter(this, previewList, className, miniClassCourseId, contractProductId)
        mDataBinding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Item animations are turned off, so data refreshes redraw rows without change animations.
        mDataBinding.mRecyclerView.itemAnimator = null
        mDataBinding.mRecyclerView.adapter = listAdapter
        // Each SentencePointEvent posted on the bus is stored through onSentencePointEvent;
        // addRxSubscription registers this subscription with the activity.
        addRxSubscription(RxBus.getInstance().toObservable(RxEvents.SentencePointEvent::class.java)
            .subscribe { t ->
                onSentencePointEvent(t)
            })

    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_preview_before_class
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun getStatisticTag(): String {
        return "PreviewBeforeClassActivity"
    }

    override fun onResume() {
        super.onResume()
        //覆盖刷新获取gfToken
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack{
            override fun onSuccess(gfToken: String?) {
                // Every resume, including the first, refreshes the token and then reloads the
                // whole list, which also repeats the point check.
                loadPreviewList()
            }
            override fun onFailed(errMsg: String?) {
            }
        })
        // The pending event is handled right after the reload starts, without waiting for it. The
        // flag is cleared before the null check, so a missing event is not retried.
        if (pendingEnPointResult) {
            pendingEnPointResult = false
            val event: RxEvents.SentencePointEvent? = sentencePointEvent
            if (event == null) {
                return
            }
            Log.e("enpoint", "onResume: $event")
            val enPointDialog = EnPointDialog(event)
            // The dialog shows for a successful award of more than zero points, or for the
            // daily-limit error code. For example, SUCCESS with point 0 shows nothing, and so does
            // any other error code.
            if (event.isPointStatus && event.point > 0 && event.errCode == EnPointErrCodeType.SUCCESS.code) {
                enPointDialog.show(supportFragmentManager, "")
            } else if (event.errCode == EnPointErrCodeType.DAY_TOTAL_LIMIT_ERR.code) {
                enPointDialog.show(supportFragmentManager, "")
            }
        }
    }

    override fun setViewListeners() {
        // Each of the two title bars has its own back arrow, and both close the screen.
        mDataBinding.mActivityTitleView.getLeftImageView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onTitleBackClick(view)
            }
        })
        mDataBinding.mActivityTitleViewBackground.getLeftImageView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackgroundTitleBackClick(view)
            }
        })
        mDataBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = mDataBinding.mRecyclerView.layoutManager as LinearLayoutManager
                // The two title bars switch by scroll position. While item 0 is fully visible, the
                // background bar is transparent and the title and arrow are white. Otherwise the
                // background bar is opaque and the title and arrow are dark.
                val findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (findFirstCompletelyVisibleItemPosition == 0) {
                    mDataBinding.mActivityTitleViewBackground.alpha = 0f
                    mDataBinding.mActivityTitleView.setTitle("课前预习")
                    mDataBinding.mActivityTitleView.titleTextView.setTextColor(Color.parseColor("#ffffff"))
                    mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
                } else {
                    mDataBinding.mActivityTitleViewBackground.alpha = 1f
                    mDataBinding.mActivityTitleView.setTitle("课前预习")
                    mDataBinding.mActivityTitleView.titleTextView.setTextColor(Color.parseColor("#333333"))
                    mDataBinding.mActivityTitleView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
                }
            }
        })
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * Hides the content and tips views and plays the loading animation; a result view replaces it
     * when the list request finishes.
     */
    fun showLoadingView() {
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    companion object {
        /**
         * Compared with each list item's eventType string.
         */
        const val TYPE_GAME = "1"
        /**
         * Compared with previewGamePointStatus from the rules response.
         */
        const val EN_POINT_IS_OPEN = 1

        @JvmStatic
        fun start(
            context: Context,
            textbookContentResourceId: String,
            className: String,
            miniClassCourseId: String,
            contractProductId: String,
            miniClassId: String
        ) {
            // The extra keys set here are the ones initData reads back.
            val intent = Intent(context, PreviewBeforeClassActivity::class.java)
            intent.putExtra("textbookContentResourceId", textbookContentResourceId)
            intent.putExtra("className", className)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("contractProductId", contractProductId)
            intent.putExtra("miniClassId", miniClassId)
            context.startActivity(intent)
        }
    }
}
