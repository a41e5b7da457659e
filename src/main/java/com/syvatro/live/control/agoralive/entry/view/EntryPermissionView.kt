/*
 * Shows the camera and microphone permission panel used before going live. Four tappable areas
 * forward to a PermissionCallback, and the view never asks for permissions itself. setType picks
 * one of four looks, and checkPermission reads the current camera and audio grants to choose that
 * look. The caller has to run checkPermission again after a grant to refresh the panel. The entry
 * text is enabled only in the all-allowed look.
 */
package com.syvatro.live.control.agoralive.entry.view

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntDef
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.PermissionUtils
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlin.annotation.AnnotationRetention

/**
 * 权限封装view
 */
class EntryPermissionView : RelativeLayout, EntryView {

    /**
     * Holds this view itself because the layout is inflated with attachToRoot true, so
     * mRootView.findViewById and findViewById search the same tree.
     */
    private lateinit var mRootView: View

    /**
     * Null until setPermissionCallback runs; every click handler uses a null-safe call, so taps
     * made before then do nothing.
     */
    private var permissionCallback: PermissionCallback? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        mRootView = LayoutInflater.from(getContext())
            .inflate(R.layout.view_ten_small_class_entry_permission, this, true)

        // Starts in the both-requested look with the entry text disabled, matching TYPE_STARTED,
        // before any real grants are checked.
        showBothRequest()
        bindClickListeners()
    }

    /**
     * Wires the camera row, microphone row, entry text and close icon to the matching callback
     * methods; the view keeps no record of which were tapped.
     */
    private fun bindClickListeners() {
        mRootView.findViewById<View>(R.id.mVideo).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                permissionCallback?.getVideo()
            }
        })
        mRootView.findViewById<View>(R.id.mAudio).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                permissionCallback?.getAudio()
            }
        })
        mRootView.findViewById<TextView>(R.id.mEntryText).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                permissionCallback?.startLive()
            }
        })
        mRootView.findViewById<android.widget.ImageView>(R.id.mClose).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                permissionCallback?.close()
            }
        })
    }

    override fun isShowing(): Boolean {
        return mRootView.visibility == View.VISIBLE
    }

    /**
     * 显示
     */
    override fun show() {
        mRootView.visible()
    }

    /**
     * 隐藏
     */
    override fun hide() {
        mRootView.gone()
    }

    fun setPermissionCallback(callback: PermissionCallback) {
        permissionCallback = callback
    }

    /**
     * Values outside the four TYPE constants match no branch, so the panel keeps its current look.
     */
    fun setType(type: Int) {
        when (type) {
            TYPE_STARTED -> {
                showBothRequest()
            }
            TYPE_ALLOW_AUDIO -> {
                showVideoRequest()
            }
            TYPE_ALLOW_VIDEO -> {
                showAudioRequest()
            }
            TYPE_ALLOW_ALL -> {
                showAllAllowed()
            }
        }
    }

     /**
      * auth counts the granted permissions and type keeps the last one found. Audio alone gives
      * TYPE_ALLOW_AUDIO, which shows the microphone as granted and asks for the camera. Camera
      * alone gives TYPE_ALLOW_VIDEO, which asks for the microphone. With neither granted, type
      * stays TYPE_STARTED.
      */
     fun checkPermission(context: Context) {
        var auth = 0
        var type = TYPE_STARTED
        if (PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            auth++
            type = TYPE_ALLOW_AUDIO
        }
        if (PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            auth++
            type = TYPE_ALLOW_VIDEO
        }
        // With both granted, auth is 2, and TYPE_ALLOW_ALL overrides the TYPE_ALLOW_VIDEO that the
        // camera check left in type.
        setType(if (auth == 2) TYPE_ALLOW_ALL else type)
    }

    /**
     * Each show method sets every row's background, icon, text colour and text, plus the entry
     * state, so the result never depends on the previous look.
     */
    private fun showBothRequest() {
        mRootView.findViewById<View>(R.id.mVideo).setBackgroundResource(R.drawable.bg_permission_button)
        mRootView.findViewById<ImageView>(R.id.mVideoIcon)
            .setImageResource(R.drawable.authorization_icon_camera)
        mRootView.findViewById<TextView>(R.id.mVideoText).setTextColor(Color.parseColor("#FFFFFF"))
        mRootView.findViewById<TextView>(R.id.mVideoText).text = "请授权访问系统相机"

        mRootView.findViewById<View>(R.id.mAudio).setBackgroundResource(R.drawable.bg_permission_button)
        mRootView.findViewById<ImageView>(R.id.mAudioIcon)
            .setImageResource(R.drawable.authorization_icon_microphone)
        mRootView.findViewById<TextView>(R.id.mAudioText).setTextColor(Color.parseColor("#FFFFFF"))
        mRootView.findViewById<TextView>(R.id.mAudioText).text = "请授权访问麦克风"

        // The entry text stays disabled until both permissions are shown as granted.
        mRootView.findViewById<TextView>(R.id.mEntryText).isEnabled = false
    }

    /**
     * Microphone granted and camera still requested; the granted row uses the allow background,
     * icon and colour.
     */
    private fun showVideoRequest() {
        findViewById<View>(R.id.mVideo).setBackgroundResource(R.drawable.bg_permission_button)
        findViewById<ImageView>(R.id.mVideoIcon)
            .setImageResource(R.drawable.authorization_icon_camera)
        findViewById<TextView>(R.id.mVideoText).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<TextView>(R.id.mVideoText).text = "请授权访问系统相机"

        findViewById<View>(R.id.mAudio).setBackgroundResource(R.drawable.bg_permission_allow)
        findViewById<ImageView>(R.id.mAudioIcon)
            .setImageResource(R.drawable.authorization_icon_allowed)
        findViewById<TextView>(R.id.mAudioText).setTextColor(Color.parseColor("#A068E8"))
        findViewById<TextView>(R.id.mAudioText).text = "已授权启用麦克风"

        findViewById<TextView>(R.id.mEntryText).isEnabled = false
    }

    /**
     * The mirror of showVideoRequest: the camera row is shown as granted while the microphone row
     * still asks for access.
     */
    private fun showAudioRequest() {
        findViewById<View>(R.id.mVideo).setBackgroundResource(R.drawable.bg_permission_allow)
        findViewById<ImageView>(R.id.mVideoIcon)
            .setImageResource(R.drawable.authorization_icon_allowed)
        findViewById<TextView>(R.id.mVideoText).setTextColor(Color.parseColor("#A068E8"))
        findViewById<TextView>(R.id.mVideoText).text = "已授权启用系统相机"

        findViewById<View>(R.id.mAudio).setBackgroundResource(R.drawable.bg_permission_button)
        findViewById<ImageView>(R.id.mAudioIcon)
            .setImageResource(R.drawable.authorization_icon_microphone)
        findViewById<TextView>(R.id.mAudioText).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<TextView>(R.id.mAudioText).text = "请授权访问麦克风"

        findViewById<TextView>(R.id.mEntryText).isEnabled = false
    }

    private fun showAllAllowed() {
        findViewById<View>(R.id.mVideo).setBackgroundResource(R.drawable.bg_permission_allow)
        findViewById<ImageView>(R.id.mVideoIcon)
            .setImageResource(R.drawable.authorization_icon_allowed)
        findViewById<TextView>(R.id.mVideoText).setTextColor(Color.parseColor("#A068E8"))
        findViewById<TextView>(R.id.mVideoText).text = "已授权启用系统相机"

        findViewById<View>(R.id.mAudio).setBackgroundResource(R.drawable.bg_permission_allow)
        findViewById<ImageView>(R.id.mAudioIcon)
            .setImageResource(R.drawable.authorization_icon_allowed)
        findViewById<TextView>(R.id.mAudioText).setTextColor(Color.parseColor("#A068E8"))
        findViewById<TextView>(R.id.mAudioText).text = "已授权启用麦克风"

        // The only place in this class that enables the entry text, so startLive is reachable
        // through it only in this look.
        findViewById<TextView>(R.id.mEntryText).isEnabled = true
    }


    /**
     * The caller implements this interface, with one method per tappable area wired in
     * bindClickListeners. The outcome of any permission request has to come back through
     * checkPermission or setType to change the panel.
     */
    interface PermissionCallback {
        fun getVideo()
        fun getAudio()
        fun startLive()
        fun close()
    }

    companion object {
        const val TYPE_STARTED: Int = 0
        const val TYPE_ALLOW_AUDIO: Int = 1
        const val TYPE_ALLOW_VIDEO: Int = 2
        const val TYPE_ALLOW_ALL: Int = 3

        /**
         * Source retention means the annotation only supports compile-time checks of constant use
         * and is not kept in the class files.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            TYPE_STARTED,
            TYPE_ALLOW_AUDIO,
            TYPE_ALLOW_VIDEO,
            TYPE_ALLOW_ALL
        )
        annotation class PermissionViewType
    }

}
