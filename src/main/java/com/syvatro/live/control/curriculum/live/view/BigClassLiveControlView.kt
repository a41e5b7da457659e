/*
 * A player control overlay for a big-class live view. It inflates one layout holding two parallel
 * control bars, a phone one and a non-phone one, and mirrors every update to both: position,
 * buffer, duration, speed, title, play icon and lock. setDevice picks which bar is visible, and
 * that same flag decides which bar show and hide animate. show arms auto-hide and makes the root
 * container tap-toggle the overlay; hide skips its own work while input is showing. Every
 * constructor calls initView, so rootView exists before any other method runs.
 */
package com.syvatro.live.control.curriculum.live.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.xiao.lib_alivideoview.util.TimeFormater
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * 说明：大班直播控制视图
 */
class BigClassLiveControlView : ControlView {

    /**
     * Set by inflateView with attachToRoot true, so it is this view itself; every lookup below
     * goes through it.
     */
    private lateinit var rootView: View

    /** 是否锁定 */
    private var locked = false
    /** 是否设置了播放时长 */
    private var durationSet = false
    /** 是否显示输入面板 */
    private var inputShowing = false
    /** 控制栏显示回调 */
    private var controlViewShowListener: OnControlViewShowListener? = null
    /** 锁定回调 */
    private var lockListener: OnLockListener? = null
    /** 返回键点击回调 */
    private var backClickListener: OnBigBackClickListener? = null
    /** 是否为手机设备 */
    private var phoneMode = false
    /** seekBar进度监听 */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        // Only user drags are handled. Setting progress on both bars keeps the hidden bar in step.
        // Those programmatic writes call back with fromUser false, so they do not loop back here.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                rootView.findViewById<TextView>(R.id.mCurrentTv).text=TimeFormater.formatMs(progress.toLong())
                rootView.findViewById<TextView>(R.id.mPhoneCurrentTv).text=TimeFormater.formatMs(progress.toLong())

                rootView.findViewById<SeekBar>(R.id.mSeekbar).progress=progress
                rootView.findViewById<SeekBar>(R.id.mPhoneSeekbar).progress=progress


                // mOnSeekListener comes from the ControlView base and may be null, in which case
                // the drag only updates the labels.
                mOnSeekListener?.onProgressChanged(progress,fromUser)
            }
        }

        // The touching flag is raised and removeDelay runs before the seek start is reported, with
        // the progress at touch-down.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            isSeekbarTouching = true
            removeDelay()
            mOnSeekListener?.onSeekStart(seekBar.progress)
        }

        // The final progress is reported first, then the touching flag is cleared and
        // removeMessage runs, in that order.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            mOnSeekListener?.onSeekEnd(seekBar.progress)
            isSeekbarTouching = false
            removeMessage()
        }
    }
    /**
     * Records the last state passed to setPlayState; it starts at 5 before any call.
     */
    private var lastPlayState: Int? = 5

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        lastPlayState=playState
        // 3 为播放中状态
        if (playState != 3) {
            rootView.findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.video_icon_studiousness_play)
            rootView.findViewById<ImageView>(R.id.mPhonePlayBtn).setImageResource(R.drawable.video_icon_studiousness_phone_play)
        } else {
            rootView.findViewById<ImageView>(R.id.mPlayBtn).setImageResource(R.drawable.video_icon_studiousness_pause)
            rootView.findViewById<ImageView>(R.id.mPhonePlayBtn).setImageResource(R.drawable.video_icon_studiousness_phone_pause)
        }
    }

    /** 点击事件监听 */
    private val clickListener = object : OnSingleClickListener() {
        // v is compared with views looked up at click time. The lock and back branches come before
        // the lock check, so they still work while locked; play and speed taps fall to the else
        // branch.
        override fun onSingleClick(v: View?) {
            when (v) {
                rootView.findViewById<View>(R.id.mLockClickView),rootView.findViewById<View>(R.id.mPhoneLockClickView) -> {
                    // The listener gets the new state (!locked) before the flag flips. For
                    // example, with locked false it gets lock(true), then locked becomes true,
                    // both seek bars are disabled and the closed-lock icon is shown.
                    lockListener?.lock(!locked)
                    if (locked) {
                        locked = false
                        rootView.findViewById<SeekBar>(R.id.mSeekbar).isEnabled=true
                        rootView.findViewById<SeekBar>(R.id.mPhoneSeekbar).isEnabled=true
                        rootView.findViewById<ImageView>(R.id.mLockIv).setImageResource(R.drawable.live_icon_lock_open)
                        rootView.findViewById<ImageView>(R.id.mPhoneLockIv).setImageResource(R.drawable.live_icon_lock_open)

                    } else {
                        locked = true
                        rootView.findViewById<SeekBar>(R.id.mSeekbar).isEnabled=false
                        rootView.findViewById<SeekBar>(R.id.mPhoneSeekbar).isEnabled=false
                        rootView.findViewById<ImageView>(R.id.mLockIv).setImageResource(R.drawable.live_icon_lock_close)
                        rootView.findViewById<ImageView>(R.id.mPhoneLockIv).setImageResource(R.drawable.live_icon_lock_close)

                    }
                }
                rootView.findViewById<View>(R.id.mBigBackClickView),rootView.findViewById<View>(R.id.mPhoneBigBackClickView) -> {
                    // The listener is told first. Then the Activity is finished through rootView's
                    // context, or through the parent's context if that one is not an Activity; if
                    // neither is an Activity, nothing finishes.
                    backClickListener?.onBackClick()
                    val context = rootView.context
                    if (context is Activity) {
                        context.finish()
                    } else {
                        val parent = rootView.parent
                        if (parent is ViewGroup) {
                            val parentContext = parent.context
                            if (parentContext is Activity) {
                                parentContext.finish()
                            }
                        }
                    }
                }
                rootView -> {
                    hide(ViewAction.HideType.Normal)
                }
                else -> {
                    // While locked, play and speed taps are dropped here by returning from
                    // onSingleClick.
                    if (locked) {
                        return
                    }
                    when (v) {
                        rootView.findViewById<ImageView>(R.id.mPlayBtn), rootView.findViewById<ImageView>(R.id.mPhonePlayBtn) -> mOnPlayStateClickListener?.onPlayStateClick()
                        rootView.findViewById<TextView>(R.id.mSpeedTv),rootView.findViewById<TextView>(R.id.mPhoneSpeedTv) -> mOnSpeedBottomClick?.onSpeedBottomClick()
                    }
                }
            }
        }
    }

    /**
     * super.show runs first. Then only the bar chosen by phoneMode animates in, the show listener
     * fires and auto-hide is armed. The root container gets a tap handler that calls onClickState,
     * so a later tap hides the overlay.
     */
    override fun show() {
        super.show()
        if(phoneMode){
            AnimationUtil.`in`(context,rootView.findViewById<ConstraintLayout>(R.id.mPhoneBigLiveControl), R.anim.player_control_in)
        }else{
            AnimationUtil.`in`(context,rootView.findViewById<ConstraintLayout>(R.id.mBigLiveControl), R.anim.player_control_in)

        }
        controlViewShowListener?.show()
        openAutoHide()
        findViewById<FrameLayout>(R.id.mRootContainer).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                onClickState()
            }
        })
        findViewById<FrameLayout>(R.id.mRootContainer).isClickable=true
    }

    /**
     * super.hide always runs. While input is showing, the rest is skipped: the root container
     * stays clickable, no out animation plays and the listener is not told.
     */
    override fun hide(hideType: ViewAction.HideType?) {
        super.hide(hideType)
        if (inputShowing) {
            return
        }
        findViewById<FrameLayout>(R.id.mRootContainer).setOnClickListener(null)
        findViewById<FrameLayout>(R.id.mRootContainer).isClickable=false
        if(phoneMode){
            AnimationUtil.out(context,rootView.findViewById<ConstraintLayout>(R.id.mPhoneBigLiveControl), R.anim.player_control_out)
        }else{
            AnimationUtil.out(context, rootView.findViewById<ConstraintLayout>(R.id.mBigLiveControl), R.anim.player_control_out)
        }
        controlViewShowListener?.hide()
    }


    /**
     * Duration is in milliseconds, as formatMs shows, and becomes each bar's max through toInt.
     * Once set, durationSet lets the position and buffer updates reach the bars.
     */
    fun setProgressBar(duration: Long) {
        rootView.findViewById<SeekBar>(R.id.mSeekbar).max=duration.toInt()
        rootView.findViewById<TextView>(R.id.mTotalTv).text=TimeFormater.formatMs(duration)
        rootView.findViewById<SeekBar>(R.id.mPhoneSeekbar).max=duration.toInt()
        rootView.findViewById<TextView>(R.id.mPhoneTotalTv).text=TimeFormater.formatMs(duration)
        durationSet = true
    }

    /**
     * Buffer updates before setProgressBar reach only the base; the bars keep their secondary
     * progress.
     */
    override fun setVideoBufferPosition(videoBufferPosition: Int) {
        super.setVideoBufferPosition(videoBufferPosition)
        if (durationSet) {
            rootView.findViewById<SeekBar>(R.id.mSeekbar).secondaryProgress=videoBufferPosition
            rootView.findViewById<SeekBar>(R.id.mPhoneSeekbar).secondaryProgress=videoBufferPosition
        }
    }

    /**
     * Before a duration is set, positions are not shown. After that, each call moves both bars and
     * both current-time labels.
     */
    override fun setVideoPosition(position: Int) {
        super.setVideoPosition(position)
        if (durationSet) {
            rootView.findViewById<SeekBar>(R.id.mSeekbar).progress=position
            rootView.findViewById<SeekBar>(R.id.mPhoneSeekbar).progress=position

            rootView.findViewById<TextView>(R.id.mCurrentTv).text=TimeFormater.formatMs(position.toLong())
            rootView.findViewById<TextView>(R.id.mPhoneCurrentTv).text=TimeFormater.formatMs(position.toLong())

        }
    }


    /**
     * The label is the Float's text plus "X", so 1.5f shows "1.5X" and 1f shows "1.0X".
     */
    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        rootView.findViewById<TextView>(R.id.mSpeedTv).text=speed.toString()+"X"
        rootView.findViewById<TextView>(R.id.mPhoneSpeedTv).text=speed.toString()+"X"
    }

    /**
     * Inflation must come first, because bindClickListeners reads rootView.
     */
    fun initView() {
        inflateView()
        bindClickListeners()
    }

    /** 绑定点击事件监听 */
    fun bindClickListeners() {
        // Both bars share one listener, which tells them apart by identity. The root container is
        // not bound here; show binds it.
        rootView.findViewById<View>(R.id.mBigBackClickView).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.mLockClickView).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mPlayBtn).setOnClickListener(clickListener)
        rootView.findViewById<TextView>(R.id.mSpeedTv).setOnClickListener(clickListener)

        rootView.findViewById<View>(R.id.mPhoneBigBackClickView).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.mPhoneLockClickView).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mPhonePlayBtn).setOnClickListener(clickListener)
        rootView.findViewById<TextView>(R.id.mPhoneSpeedTv).setOnClickListener(clickListener)

    }

    /** 加载视图 */
    fun inflateView() {
        // Both seek bars share seekBarListener, so a drag on either updates both.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_controller, this, true)
        rootView.findViewById<SeekBar>(R.id.mSeekbar).setOnSeekBarChangeListener(seekBarListener)
        rootView.findViewById<SeekBar>(R.id.mPhoneSeekbar).setOnSeekBarChangeListener(seekBarListener)
    }

    /**
     * 设置锁定监听
     */
    fun setLockListener(listener: OnLockListener) {
        this.lockListener = listener
    }



    /**
     * 设置返回点击监听
     */
    fun setOnBackClickListener(listener: OnBigBackClickListener) {
        this.backClickListener = listener
    }

    /**
     * 设置视图显示监听
     */
    fun setOnControlViewShowListener(listener: OnControlViewShowListener) {
        this.controlViewShowListener = listener
    }

    /**
     * 设置视图标题
     */
    fun setTitle(title: String) {
        rootView.findViewById<TextView>(R.id.mBigTitleTv).text=title
        rootView.findViewById<TextView>(R.id.mPhoneBigTitleTv).text=title
    }

    /**
     * 设置刘海屏占位
     */
    fun setCutOut(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        // Only this block is wrapped, so an exception here is swallowed and the bottom-blank step
        // still runs. Both top blanks get the status bar height.
        try {
            if (rootView.context != null) {
                if (rootView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    rootView.findViewById<View>(R.id.mBigTopBlank).layoutParams.height = DisplayUtil.getStatusBarHeight(rootView.context)
                    // In portrait, the top inset sizes the left blank. A zero inset becomes 1 px,
                    // so safeInsetTop 0 gives width 1.
                    rootView.findViewById<View>(R.id.mBigLeftBlank).layoutParams.width = if (safeInsetTop != 0) safeInsetTop else 1

                    rootView.findViewById<View>(R.id.mPhoneBigTopBlank).layoutParams.height = DisplayUtil.getStatusBarHeight(rootView.context)
                    rootView.findViewById<View>(R.id.mPhoneBigLeftBlank).layoutParams.width = if (safeInsetTop != 0) safeInsetTop else 1

                } else {//横屏
                    rootView.findViewById<View>(R.id.mBigTopBlank).layoutParams.height = DisplayUtil.getStatusBarHeight(rootView.context)
                    // In landscape, the left inset is used instead. For example, safeInsetLeft 80
                    // gives width 80, and 0 gives 1.
                    rootView.findViewById<View>(R.id.mBigLeftBlank).layoutParams.width = if (safeInsetLeft != 0) safeInsetLeft else 1

                    rootView.findViewById<View>(R.id.mPhoneBigTopBlank).layoutParams.height = DisplayUtil.getStatusBarHeight(rootView.context)
                    rootView.findViewById<View>(R.id.mPhoneBigLeftBlank).layoutParams.width = if (safeInsetLeft != 0) safeInsetLeft else 1


                }
            }
        } catch (ignored: Exception) {
        }
        // The bottom blanks get the navigation bar height only when the usable display height is
        // less than the real height; otherwise their height is left unchanged.
        if (DisplayUtil.getDisplayHeight(rootView.context) < DisplayUtil.getRealDisplayHeight(rootView.context)) {
            rootView.findViewById<View>(R.id.mBigBottomBlank).layoutParams.height = DisplayUtil.getNavigationBarHeight(rootView.context)
            rootView.findViewById<View>(R.id.mPhoneBigBottomBlank).layoutParams.height = DisplayUtil.getNavigationBarHeight(rootView.context)

        }
    }

    /**
     * 设置当前播放设备
     */
    fun setDevice(isPhone: Boolean) {
        // phoneMode also chooses which bar show and hide animate, so setDevice should run before
        // the overlay is first shown.
        this.phoneMode=isPhone
        if (isPhone) {
             rootView.findViewById<ConstraintLayout>(R.id.mPhoneBigLiveControl).visible()
             rootView.findViewById<ConstraintLayout>(R.id.mBigLiveControl).gone()

        } else {
             rootView.findViewById<ConstraintLayout>(R.id.mPhoneBigLiveControl).gone()
             rootView.findViewById<ConstraintLayout>(R.id.mBigLiveControl).visible()
        }
    }

    /**
     * 设置输入框显示状态
     */
    fun setShowInputState(isShowing: Boolean) {
        // While true, hide stops right after super.hide, so the bar stays on screen and the root
        // container stays tappable.
        inputShowing = isShowing
    }

    /**
     * 隐藏进度条
     */
    fun hideSeekBar() {
        // Each Group hides all the views it references, in both bars.
        rootView.findViewById<Group>(R.id.mSeekGroup).gone()
        rootView.findViewById<Group>(R.id.mPhoneSeekGroup).gone()

    }

    /**
     * 显示进度条
     */
    fun showSeekBar() {
        // Makes the seek Group of each bar visible again.
        rootView.findViewById<Group>(R.id.mSeekGroup).visible()
        rootView.findViewById<Group>(R.id.mPhoneSeekGroup).visible()

    }

    /**
     * 隐藏锁屏按钮
     */
    fun hideLockView() {
        // Hides the lock Group of each bar. The lock state and the disabled seek bars stay as they
        // are.
        rootView.findViewById<Group>(R.id.mLockGroup).gone()
        rootView.findViewById<Group>(R.id.mPhoneLockGroup).gone()

    }

    /**
     * 显示锁屏按钮
     */
    fun showLockView() {
        // Makes the lock Group of each bar visible again.
        rootView.findViewById<Group>(R.id.mLockGroup).visible()
        rootView.findViewById<Group>(R.id.mPhoneLockGroup).visible()

    }

      /**
       * Toggles the overlay from the base's isShow. The root container's tap handler set in show
       * calls it.
       */
      fun onClickState(){
        if(isShow()){
            hide(ViewAction.HideType.Normal)
        }else{
            show()
        }
    }

    /**
     * 直播控制栏显示监听
     */
    interface OnControlViewShowListener {

        /**
         * Called at the end of show, after the in animation starts.
         */
        fun show()

        /**
         * Called only when hide runs past the input-showing check.
         */
        fun hide()
    }

    /**
     * 锁屏回调
     */
    interface OnLockListener {
        /**
         * Receives the state being switched to, before the view updates its icons and seek bars.
         */
        fun lock(isLock: Boolean)
    }

    /**
     * 返回点击回调
     */
    interface OnBigBackClickListener {
        /**
         * Called before the owning Activity is finished.
         */
        fun onBackClick()
    }


    /**
     * Each constructor calls initView right after the base constructor, so rootView and the
     * listeners are ready before any setter is used.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


}
