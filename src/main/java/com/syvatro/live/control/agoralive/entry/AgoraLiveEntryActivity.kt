/*
 * Entry screen for a live stream. A LiveStreamController is built in onCreate from the intent
 * extras and reports progress through the LiveStreamControlEvent callbacks. The activity answers
 * each callback by placing one state view on screen through showView. Room types from
 * onPageStateChange decide which view that is, and the in-class type finishes the activity
 * instead. Permission requests from EntryPermissionView, and the retry, re-record and back
 * actions, are passed on to the controller, which is nulled in onDestroy so later safe calls do
 * nothing.
 */
package com.syvatro.live.control.agoralive.entry

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.IntDef

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.agoralive.entry.control.LiveStreamControlEvent
import com.syvatro.live.control.agoralive.entry.control.LiveStreamController
import com.syvatro.live.control.agoralive.entry.view.EntryEndHasRecordView
import com.syvatro.live.control.agoralive.entry.view.EntryEndView
import com.syvatro.live.control.agoralive.entry.view.EntryErrorVIew
import com.syvatro.live.control.agoralive.entry.view.EntryLoadingView
import com.syvatro.live.control.agoralive.entry.view.EntryNotStartView
import com.syvatro.live.control.agoralive.entry.view.EntryPermissionView

import kotlin.annotation.AnnotationRetention

import kotlinx.android.synthetic.main.activity_agora_live_entry.*

class AgoraLiveEntryActivity : CommonActivity(), LiveStreamControlEvent,
    EntryPermissionView.PermissionCallback {

    companion object {
        const val TAG = "AgoraLiveEntryActivity"

        /**
         * Values for onPageStateChange; any other value clears both containers. RoomType has
         * SOURCE retention, so it is a lint check only and is not kept at runtime.
         */
        const val TYPE_GETTING_PERMISSION = -1
        const val TYPE_BEFORE_CLASS = 0
        const val TYPE_IN_CLASS = 1
        const val TYPE_AFTER_CLASS_NO_RECORD = 2
        const val TYPE_AFTER_CLASS_HAS_RECORD = 3

        @IntDef(
            TYPE_GETTING_PERMISSION,
            TYPE_BEFORE_CLASS,
            TYPE_IN_CLASS,
            TYPE_AFTER_CLASS_NO_RECORD,
            TYPE_AFTER_CLASS_HAS_RECORD
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class RoomType

        /**
         * Only judgeParams is put in the intent, so liveId reads its default of 0 in the activity.
         */
        fun startFromApp(context: Context, judgeParams: AgoraLiveJudgeParams) {
            val intent = Intent(context, AgoraLiveEntryActivity::class.java)
            intent.putExtra("judgeParams", judgeParams)
            context.startActivity(intent)
        }

        /**
         * Only liveId is put in the intent, so judgeParams is null in the activity.
         */
        fun startFromWechat(context: Context, liveId: Int) {
            val intent = Intent(context, AgoraLiveEntryActivity::class.java)
            intent.putExtra("liveId", liveId)
            context.startActivity(intent)
        }

    }


    // Read lazily from the intent, first when onCreate builds the controller.
    private val liveId by lazy { intent.getIntExtra("liveId", 0) }
    private val judgeParams by lazy {
        intent.getParcelableExtra<AgoraLiveJudgeParams>("judgeParams")
    }
    private var liveStreamController: LiveStreamController? = null

    // Each state view is created once on first use and reused; showView empties both containers
    // before adding one, so a reused view has no parent when it is added again.
    private val loadingView by lazy { EntryLoadingView(this) }
    private val notStartView by lazy { EntryNotStartView(this) }
    private val endView by lazy { EntryEndView(this) }
    private val endHasRecordView by lazy { EntryEndHasRecordView(this) }
    private val errorView by lazy { EntryErrorVIew(this) }
    private val permissionView by lazy { EntryPermissionView(this) }

    // Landscape views go into the view container with the back button shown; others into the setting container.
    private fun showView(view: View? = null, orientation: Int? = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        // A null orientation keeps the current one; the default is landscape, so only an explicit
        // portrait request sends a view to the setting container.
        orientation?.let { requestedOrientation = it }
        val layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        // Both containers are emptied first, so at most one state view is on screen, and calling
        // with no view just clears it.
        mViewContainer.removeAllViews()
        mSettingContainer.removeAllViews()
        view?.apply {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mViewContainer.addView(this, layoutParams)
                mBack.visible()
            } else {
                mSettingContainer.addView(this, layoutParams)
                mBack.gone()
            }
        }
    }

    override fun close() {
        finish()
    }

    override fun getAudio() {
        // Both outcomes re-check the permission view so it shows the current grant state; only a
        // denial also shows the denied dialog.
        liveStreamController?.getAudioPermission(object : LiveStreamController.FinishCallback {
            override fun success() {
                permissionView.checkPermission(this@AgoraLiveEntryActivity)
            }

            override fun error() {
                permissionView.checkPermission(this@AgoraLiveEntryActivity)
                showPermissionDeniedDialog("提示", "权限已被拒绝，请前往系统设置进行开启")
            }

        })
    }

    // Same flow as getAudio, for the video permission.
    override fun getVideo() {
        liveStreamController?.getVideoPermission(object : LiveStreamController.FinishCallback {
            override fun success() {
                permissionView.checkPermission(this@AgoraLiveEntryActivity)
            }

            override fun error() {
                permissionView.checkPermission(this@AgoraLiveEntryActivity)
                showPermissionDeniedDialog("提示", "权限已被拒绝，请前往系统设置进行开启")
            }

        })
    }

    override fun initializeViews() {
        GlideLoader.get(this).displayImage(
            this,
            R.drawable.agora_video_bg_loading,
            mBackground,
            GlideLoader.DEFAULT_OPTIONS_RESOURCE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed both as context and as the event listener, so controller events
        // land in the on... callbacks below.
        liveStreamController = LiveStreamController(this, this, liveId, judgeParams)
        permissionView.setPermissionCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, every liveStreamController?. call, such as a late permission result or
        // click, is a no-op.
        liveStreamController = null
    }

    override fun onEnter() {
        // The loading view is shared with onLoading; only its text differs.
        loadingView.setText("正在进入直播间")
        showView(loadingView)
    }

    override fun onError() {
        showView(errorView)
    }

    override fun onIdle() {
        // Clears both containers and switches back to landscape without showing any view.
        showView()
    }

    override fun onLoading() {
        loadingView.setText("努力加载中")
        showView(loadingView)
    }

    override fun onPageStateChange(@RoomType roomType: Int) {
        when (roomType) {
            TYPE_GETTING_PERMISSION -> {
                // Refreshed before it is shown; portrait puts it in the setting container and
                // hides the back button.
                permissionView.checkPermission(this)
                showView(permissionView, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            TYPE_BEFORE_CLASS -> {
                showView(notStartView)
            }
            TYPE_IN_CLASS -> {
                // The in-class type ends this screen: the views are cleared and the activity
                // finishes rather than showing a state view.
                showView()
                finish()
            }
            TYPE_AFTER_CLASS_NO_RECORD -> {
                showView(endView)
            }
            TYPE_AFTER_CLASS_HAS_RECORD -> {
                showView(endHasRecordView)
            }
            else -> {
                showView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so grants changed in system settings show up when the user
        // returns.
        permissionView.checkPermission(this)
    }

    override fun setViewListeners() {
        // Retry reloads through the same loadData call as startLive.
        errorView.setRetryFunction(object : EntryErrorVIew.RetryFunction {
            override fun retry() {
                liveStreamController?.loadData()
            }

        })
        endHasRecordView.setRecordFunction(object : EntryEndHasRecordView.RecordFunction {
            override fun reRecord() {
                liveStreamController?.startRecord()
            }

        })
        // Back asks the controller to close the stream instead of finishing here; the button is
        // only visible while a landscape view is shown.
        mBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                liveStreamController?.closeStream()
            }

        })
    }

    // Called by the permission view to begin loading room data through the controller.
    override fun startLive() {
        liveStreamController?.loadData()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_agora_live_entry
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    // Content draws under the status bar, and the window is full screen.
    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

}
