/*
 * Runs a "small blackboard" extension where the local student answers by text or by photo. Once
 * the board is collected, the student instead sees the answer shared through the whiteboard global
 * state. Property updates go through parseProperties, which builds a BlackBoardInfo and the
 * student's stored answer, then posts showModeText, showModePicture or showModeNotSupport to the
 * UI. Updates that arrive before onExtAppLoaded are held and replayed after the input and
 * image-select overlays are added. Answers are submitted by writing a "stu_<uuid>" property, and
 * photos are uploaded through OssHelper first. A one-second ticker shows elapsed answering time
 * against a server clock offset fetched at load.
 */
package io.agora.extension.impl.blackboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.hyphenate.easeim.modules.utils.SoftInputUtil
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.oss.v2.OssHelper
import com.synolor.common.oss.v2.OssUploadListener
import com.synolor.common.oss.v2.OssUploadRequestInfo
import com.synolor.common.oss.v2.OssUploadResponseInfo
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.progress.ArcProgressView
import com.synolor.framework.bus.RxBus
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.touchview.SyncImageData
import com.synolor.framework.widget.touchview.SyncImageView
import com.synolor.framework.widget.touchview.TouchImageView
import io.agora.educontext.EduContextPool
import io.agora.extension.AgoraExtAppBase
import io.agora.extension.AgoraExtAppCallback
import io.agora.extension.R
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Lifecycle order the code relies on: onCreateView builds the views, onExtAppLoaded wires the
 * overlays, handler and event bus, and onExtAppUnloaded tears them down. Any async callback checks
 * mAppLoaded before touching views.
 */
class BlackBoardExtApp : AgoraExtAppBase() {
    companion object {
        val appIdentifier: String
            get() = "io.agora.smallBlackboard"

        val appIconResource: Int
            get() = R.drawable.agora_tool_icon_countdown

        private const val TAG = "BlackBoardExtApp"
        private const val GLOBAL_KEY_io_agora_smallBlackboard = "io_agora_smallBlackboard"
        /**
         * Text longer than this is not blocked while editing. The counter changes colour, and only
         * submitText rejects it.
         */
        private const val TEXT_ANSWER_MAX_LENGTH = 500
    }

    /**
     * Used only in addInputView to lift the input bar above the soft keyboard.
     */
    private val softInputUtil = SoftInputUtil()

    private var mLayout: View? = null
    private var mContainer: RelativeLayout? = null
    private lateinit var mInputView: BlackBoardInputView
    private lateinit var mSelectImageView: BlackBoardSelectImageView

    /**
     * Becomes true in onExtAppLoaded and false only when the posted unload block runs. Upload,
     * submit and time-retry callbacks test it so that results arriving after unload are dropped.
     */
    private var mAppLoaded = false
    private var mEduContextPool: EduContextPool? = null
    /**
     * A later update received before load overwrites an earlier one, so only the newest properties
     * are replayed. The cause map is only logged.
     */
    private var mPendingPropertyUpdate = false
    private var mPendingProperties: Map<String, Any>? = null
    private var mPendingCause: Map<String, Any>? = null
    private var mBlackBoardInfo: BlackBoardInfo? = null
    private var mBlackBoardGlobalState: BlackBoardGlobalState? = null

    /**
     * Server time minus local time, in milliseconds. Example: the server returns 1_000_500 while
     * the local clock reads 1_000_000, giving 500. It stays null until the fetch succeeds, and
     * until then the local clock is used.
     */
    private var mTimeDiff: Long? = null
    private var mTimerDisposable: Disposable? = null

    private var mMyUserUuid: String = ""
    private var mMyUserName: String = ""
    private var mOssHelper: OssHelper? = null
    private var mTakeImageDisposable: Disposable? = null

    /**
     * Local file path of the photo currently uploading. This field, the failed path and the
     * success URL are checked in that order by updateImageContentStateIng.
     */
    private var mMyPictureAnswerIng: String? = null
    /**
     * Local path of the last upload that failed, kept so a tap on the failure overlay can resend
     * the same file.
     */
    private var mMyPictureAnswerFailed: String? = null
    /**
     * First photo URL of my answer as read from the properties; it is set only by parseProperties.
     */
    private var mMyPictureAnswerSuccess: String? = null
    /**
     * Text being edited but not yet confirmed by the server. parseProperties fills it from the
     * server only while it is null or empty, so unsent edits survive later updates.
     */
    private var mMyTextAnswerInMemory: String? = null
    /**
     * Last answer content seen in the properties. submitText refuses to resend an identical
     * answer, and the button reads "resubmit" when this is non-empty.
     */
    private var mMyTextAnswerInServer: String? = null
    /**
     * URL currently loaded into mTeacherPictureIv. It is compared in updateTeacherImageState so an
     * unchanged image is only re-positioned, not reloaded.
     */
    private var mTeacherPictureAnswer: String? = null

    /**
     * Routes clicks by view identity. The compared lateinit views are assigned in initializeViews,
     * which runs before setViewListeners attaches this listener.
     */
    private  val mOnSingleClickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View) {
            when (v) {
                mBottomBtnTv -> {
                    handleSubmitClick()
                }
                mAnswerTv -> {
                    handleMyTextAnswerClick()
                }
                mTakePictureLL -> {
                    handleTakePictureClick()
                }
                mPictureUploadFailedFL -> {
                    handlePictureReUploadClick()
                }
            }
        }
    }

    // 文本模式相关字段
    private lateinit var mTitleTypeTv: TextView
    private lateinit var mTitleTimeTv: TextView
    private lateinit var mTitleStudentNameTv: TextView
    private lateinit var mAnswerTv: TextView
    private lateinit var mAnswerLengthTv: TextView
    private lateinit var mBottomDividerView: View
    private lateinit var mBottomBtnTv: TextView
    // 图片模式相关字段
    private lateinit var mTakePictureLL: View
    private lateinit var mMyPictureIv: TouchImageView
    private lateinit var mTeacherPictureIv: SyncImageView
    private lateinit var mPictureUploadingFL: View
    private lateinit var mPictureUploadingPv: ArcProgressView
    private lateinit var mPictureUploadFailedFL: View

    /**
     * Read-only alias of the last state parsed by setBlackBoardGlobalState; it is null when the
     * global state has no blackboard entry.
     */
    private val blackBoardGlobalState: BlackBoardGlobalState?
        get() = mBlackBoardGlobalState

    @SuppressLint("InflateParams")
    override fun onCreateView(content: Context): View {
        mLayout = LayoutInflater.from(content)
            .inflate(R.layout.extapp_blackboard, null, false)
        initializeViews()
        setViewListeners()
        return mLayout!!
    }

    @Synchronized
    override fun onExtAppLoaded(
        context: Context,
        parent: RelativeLayout,
        view: View,
        eduContextPool: EduContextPool?
    ) {
        super.onExtAppLoaded(context, parent, view, eduContextPool)
        Log.d(TAG, "onExtAppLoaded, appId=$identifier")

        // Dragging is turned off before any state is shown.
        setDraggable(false)
        mAppLoaded = true
        mEduContextPool = eduContextPool
        // Empty strings stand in when no local user is available. The same uuid forms the "stu_"
        // property key in parseProperties and on submit.
        mMyUserUuid = eduContextPool?.userContext()?.localUserInfo()?.userUuid ?: ""
        mMyUserName = eduContextPool?.userContext()?.localUserInfo()?.userName ?: ""

        // 添加输入框
        mContainer = parent
        // The overlays are added in a post to the parent. A pending update is replayed only after
        // both overlays exist, because the picture views reach mSelectImageView
        // (updateImageContentStateBack hides it).
        parent.post {
            addInputView()
            addSelectImageView()
            if (mPendingPropertyUpdate) {
                Log.d(TAG, "update pending property update, " +
                        "${mPendingProperties?.toString() ?: ""}, " +
                        "${mPendingCause?.toString() ?: ""}")
                parseProperties(mPendingProperties)
                mPendingPropertyUpdate = false
            }
        }

        // 初始化blackBoardGlobalState
        val blackBoardGlobalState = eduContextPool?.whiteboardContext()?.getWhiteboardGlobalState()
        // Seeds the shared state before the handler is registered, so a board that is already
        // collected can show the shared answer on the first render.
        setBlackBoardGlobalState(blackBoardGlobalState);

        mEduContextPool?.whiteboardContext()?.addHandler(mBlackBoardHandler)
        registerBlackBoardEvents()

        // Starts the server-offset fetch; it does nothing if an offset is already known.
        initCurrentTime()
    }

    @Synchronized
    override fun onExtAppUnloaded() {
        // Teardown runs in a post, so mAppLoaded stays true until this block executes. The steps
        // are: cancel any upload, detach the whiteboard handler, remove both overlays, stop the
        // ticker, then clear the flag and the event subscription.
        mContainer?.post {
            mOssHelper?.cancel()
            mOssHelper = null
            mEduContextPool?.whiteboardContext()?.removeHandler(mBlackBoardHandler)
            mContainer?.removeView(mInputView)
            mContainer?.removeView(mSelectImageView)
            stopTimer()
            mAppLoaded = false
            unregisterBlackBoardEvents()
        }
    }

    @Synchronized
    override fun onPropertyUpdated(properties: Map<String, Any>?, cause: Map<String, Any>?) {
        if (!mAppLoaded) {
            Log.d(TAG, "onPropertyUpdated, $identifier, " +
                    "request to update property when app is not loaded")
            mPendingPropertyUpdate = true
            mPendingProperties = properties
            mPendingCause = cause
        } else {
            Log.d(TAG, "onPropertyUpdated, $identifier, " +
                    "request to update property when app is already loaded")
            parseProperties(properties)
        }
    }

    /**
     * An outside tap hides the editor without keeping its text. Sending hides it and passes the
     * text to updateTextContent, which ignores it unless the board is in text mode and answering.
     */
    private val mBlackBoardInputMsgListener = object : BlackBoardInputMsgListener {
        override fun onOutsideClick() {
            mInputView.gone()
        }

        override fun onSendMsg(content: String) {
            mInputView.gone()
            updateTextContent(content)
        }
    }

    /**
     * The new state is stored first so the show methods read it. Both mode handlers return early
     * unless boardStatus is 2, so while answering these events only update the stored state.
     */
    private val mBlackBoardHandler = object : BlackBoardHandler() {
        override fun onWhiteboardGlobalStateChanged(state: Map<String, Any>) {
            setBlackBoardGlobalState(state)
            if (mBlackBoardInfo != null) {
                // answerMode: 1 拍照模式, 2 文本模式
                when (mBlackBoardInfo!!.answerMode) {
                    2 -> {
                        onTextGlobalStateChanged()
                    }
                    1 -> {
                        onPictureGlobalStateChanged()
                    }
                }
            }
        }
    }

    /**
     * A null or non-positive time counts as a failure, as does a request error. Either case
     * schedules another attempt after one second through reInitCurrentTime.
     */
    private fun initCurrentTime() {
        if (mTimeDiff == null) {
            val observable = KRetrofit.getInstance().newXiaoHttpsService
                .liveCurriculumApi
                .getCurrentTime()

            KRetrofit.subscriberNew(observable, object : BaseNewSubscriber<Long>() {
                override fun onNewSuccess(data: Long?) {
                    if (data != null && data > 0) {
                        mTimeDiff = data - System.currentTimeMillis()
                    } else {
                        reInitCurrentTime()
                    }
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Long?, hasShowToast: Boolean) {
                    reInitCurrentTime()
                }
            })
        }
    }

    /**
     * mAppLoaded is checked before scheduling and again when the one-second timer fires. This ends
     * the retry loop once the app is unloaded.
     */
    private fun reInitCurrentTime() {
        if (!mAppLoaded) {
            return
        }
        Single.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { _ ->
                if (mAppLoaded) {
                    initCurrentTime()
                }
            }
    }

    /**
     * Photos taken elsewhere arrive as TakeImageSuccessEvent on RxBus. onImageTake drops them
     * unless the board is in photo mode and answering.
     */
    private fun registerBlackBoardEvents() {
        mTakeImageDisposable = RxBus.getInstance()
            .toObservable(BlackBoardEvents.TakeImageSuccessEvent::class.java)
            .subscribe({ takeImageSuccessEvent -> onImageTake(takeImageSuccessEvent.filePath) }) { throwable -> throwable.printStackTrace() }
    }

    private fun unregisterBlackBoardEvents() {
        if (mTakeImageDisposable != null && !mTakeImageDisposable!!.isDisposed) {
            mTakeImageDisposable!!.dispose()
        }
        mTakeImageDisposable = null
    }

    /**
     * Example: with a local clock of 2_000 and mTimeDiff 500, the result is 2_500. Without an
     * offset it returns the local time unchanged.
     */
    private fun getCurrentServerTime() : Long {
        return if (mTimeDiff != null) System.currentTimeMillis() + mTimeDiff!! else System.currentTimeMillis()
    }

    /**
     * Any running ticker is stopped first, so repeated show calls do not stack tickers. The first
     * label update comes after one second. Elapsed time is clamped at 0 when the estimated server
     * time is still before startTime.
     */
    private fun startTimer() {
        stopTimer()
        mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (null != mBlackBoardInfo) {
                    mTitleTimeTv.text =
                        getTimeString(max(0L, getCurrentServerTime() - mBlackBoardInfo!!.startTime))
                }
            }
    }

    private fun stopTimer() {
        if (null != mTimerDisposable && !mTimerDisposable!!.isDisposed) {
            mTimerDisposable!!.dispose()
        }
    }

    /**
     * Example: 125_900 ms gives 125 s, shown as 02:05. Minutes are not wrapped, so 3_600_000 ms is
     * shown as 60:00.
     */
    private fun getTimeString(time: Long): String {
        val sec = time / 1000
        val s = sec % 60
        val m = sec / 60
        return String.format(Locale.US, "答题中 %02d:%02d", m, s)
    }

    private fun initializeViews() {
        mTitleTypeTv = mLayout!!.findViewById(R.id.mTitleTypeTv)
        mTitleTimeTv = mLayout!!.findViewById(R.id.mTitleTimeTv)
        mTitleStudentNameTv = mLayout!!.findViewById(R.id.mTitleStudentNameTv)
        mAnswerTv = mLayout!!.findViewById(R.id.mAnswerTv)
        mAnswerLengthTv = mLayout!!.findViewById(R.id.mAnswerLengthTv)
        mBottomDividerView = mLayout!!.findViewById(R.id.mBottomDividerView)
        mBottomBtnTv = mLayout!!.findViewById(R.id.mBottomBtnTv)
        mTakePictureLL = mLayout!!.findViewById(R.id.mTakePictureLL)
        mMyPictureIv = mLayout!!.findViewById(R.id.mMyPictureIv)
        mTeacherPictureIv = mLayout!!.findViewById(R.id.mTeacherPictureIv)
        mPictureUploadingFL = mLayout!!.findViewById(R.id.mPictureUploadingFL)
        mPictureUploadingPv = mLayout!!.findViewById(R.id.mPictureUploadingPv)
        mPictureUploadFailedFL = mLayout!!.findViewById(R.id.mPictureUploadFailedFL)

        // Lets a long answer scroll inside the fixed answer area.
        mAnswerTv.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun setViewListeners() {
        mAnswerTv.setOnClickListener(mOnSingleClickListener)
        mBottomBtnTv.setOnClickListener(mOnSingleClickListener)
        mTakePictureLL.setOnClickListener(mOnSingleClickListener)
        mPictureUploadFailedFL.setOnClickListener(mOnSingleClickListener)
    }

    /**
     * The input bar is pinned to the container's bottom and hidden until an answer click opens it.
     * The keyboard callback moves it up by the keyboard height when shown and resets translationY
     * to 0 when hidden.
     */
    private fun addInputView() {
        val context: Context = mLayout!!.context
        mInputView = BlackBoardInputView(context)
        val layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mInputView.layoutParams = layoutParams
        mContainer!!.addView(mInputView)
        mInputView.gone()
        mInputView.mBlackBoardInputMsgListener = mBlackBoardInputMsgListener
        softInputUtil.attachSoftInput(mInputView) { show, _, softKeyboardHeight ->
            if (show) {
                mInputView.translationY = mInputView.translationY - softKeyboardHeight
            } else {
                mInputView.translationY = 0f
            }
        }
    }

    /**
     * A full-size overlay, hidden until handleTakePictureClick or a photo-mode submit click makes
     * it visible.
     */
    private fun addSelectImageView() {
        val context: Context = mLayout!!.context
        mSelectImageView = BlackBoardSelectImageView(context)
        val layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        mSelectImageView.layoutParams = layoutParams
        mContainer!!.addView(mSelectImageView)
        mSelectImageView.gone()
        mSelectImageView.mImageTypeSelectListener = BlackBoardImageTypeSelectListener()
    }

    /**
     * Opens the editor only in text mode while answering, prefilled with whatever the answer view
     * currently shows.
     */
    private fun handleMyTextAnswerClick() {
        if (null == mBlackBoardInfo) {
            return
        }
        if (mBlackBoardInfo!!.answerMode != 2) {
            return
        }
        if (mBlackBoardInfo!!.boardStatus != 1) {
            return
        }
        mInputView.show(mAnswerTv.text.toString())
    }

    private fun handleTakePictureClick() {
        mSelectImageView.visible()
    }

    /**
     * Resends the same local file; it does nothing when no failed path is stored.
     */
    private fun handlePictureReUploadClick() {
        val failedPath = mMyPictureAnswerFailed
        if (failedPath != null) {
            onImageTake(failedPath)
        }
    }

    /**
     * Drops the in-flight and failed paths but keeps mMyPictureAnswerSuccess. Called when the
     * board is collected, so a late upload cannot be applied.
     */
    private fun cancelImageUploading() {
        mOssHelper?.cancel()
        mOssHelper = null
        mMyPictureAnswerIng = null
        mMyPictureAnswerFailed = null
    }

    /**
     * The uploading and failed branches are empty. This leaves in place the views already drawn by
     * showPictureIngUploadingState or showPictureIngFailedState.
     */
    private fun updateImageContentStateIng() {
        if (!mMyPictureAnswerIng.isNullOrEmpty()) {
            // 图片上传中
        } else if (!mMyPictureAnswerFailed.isNullOrEmpty()) {
            // 上传失败
        } else if (!mMyPictureAnswerSuccess.isNullOrEmpty()) {
            // 服务端已有我的图片
            showPictureIngServerState()
        } else {
            // 初始化状态
            showPictureIngInitState()
        }
    }

    /**
     * Only the take-picture area shows; the bottom button is blank and disabled.
     */
    private fun showPictureIngInitState() {
        mTakePictureLL.visible()
        mMyPictureIv.gone()
        mTeacherPictureIv.gone()
        mPictureUploadingFL.gone()
        mPictureUploadFailedFL.gone()
        mBottomDividerView.invisible()
        mBottomBtnTv.text = ""
        mBottomBtnTv.isEnabled = false
    }

    /**
     * The failure overlay resends the same file, while the enabled bottom button goes through
     * handleSubmitClick, which opens the selector for a new photo.
     */
    private fun showPictureIngFailedState() {
        mTakePictureLL.gone()
        mMyPictureIv.gone()
        mTeacherPictureIv.gone()
        mPictureUploadingFL.gone()
        mPictureUploadFailedFL.visible()
        mBottomDividerView.visible()
        mBottomBtnTv.text = "拍照上传答案"
        mBottomBtnTv.setTextColor(Color.parseColor("#A068E8"))
        mBottomBtnTv.isEnabled = true
    }

    /**
     * Previews the local file under a progress overlay, with the button disabled until the upload
     * ends.
     */
    private fun showPictureIngUploadingState(uploadProgress: Float) {
        mTakePictureLL.gone()
        mMyPictureIv.visible()
        mTeacherPictureIv.gone()
        mPictureUploadingFL.visible()
        mPictureUploadFailedFL.gone()
        GlideLoader.get(mMyPictureIv).displayImage(mMyPictureAnswerIng, mMyPictureIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        mPictureUploadingPv.progress = uploadProgress
        mBottomDividerView.visible()
        mBottomBtnTv.text = "上传中..."
        mBottomBtnTv.isEnabled = false
    }

    /**
     * Shows the photo already stored on the server. The enabled button opens the selector so the
     * student can replace it.
     */
    private fun showPictureIngServerState() {
        mTakePictureLL.gone()
        mMyPictureIv.visible()
        mTeacherPictureIv.gone()
        mPictureUploadingFL.gone()
        mPictureUploadFailedFL.gone()
        GlideLoader.get(mMyPictureIv).displayImage(mMyPictureAnswerSuccess, mMyPictureIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        mBottomDividerView.visible()
        mBottomBtnTv.text = "重新上传"
        mBottomBtnTv.setTextColor(Color.parseColor("#A068E8"))
        mBottomBtnTv.isEnabled = true
    }

    /**
     * Reads only the first shared URL. If it equals the loaded one, just the layout (action,
     * centre ratios, scale, angle) is pushed via syncImage, or null when no layout exists.
     * Otherwise the new image is loaded and no layout is synced this time. Example: the first
     * event with URL A loads A; a later event with A and scale 2 only re-scales.
     */
    private fun updateTeacherImageState() {
        val state = blackBoardGlobalState
        val layout = if (state == null) null else state.layout
        val photoUrl  = if (state == null || state.answerPhotoUrlList.isNullOrEmpty()) null else state.answerPhotoUrlList!![0]
        if (mTeacherPictureAnswer == photoUrl) {
            // 学生图片相同，只同步属性
            val data = if (layout == null) null else SyncImageData(
                layout.action,
                layout.centerXRatio,
                layout.centerYRatio,
                layout.scale,
                layout.angle
            )
            mTeacherPictureIv.syncImage(data)
        } else {
            // 学生图片不相同，加载图片
            mTeacherPictureAnswer = photoUrl
            GlideLoader.get(mTeacherPictureIv).displayImage(mTeacherPictureAnswer, mTeacherPictureIv, GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        }
    }

    /**
     * Also hides the selector overlay, in case it was still open when the board was collected.
     */
    private fun updateImageContentStateBack() {
        mSelectImageView.gone()
        mTakePictureLL.gone()
        mMyPictureIv.gone()
        mTeacherPictureIv.visible()
        mPictureUploadingFL.gone()
        mPictureUploadFailedFL.gone()
        updateTeacherImageState()
        mBottomDividerView.visible()
        mBottomBtnTv.text = "小黑板已收回"
        mBottomBtnTv.setTextColor(Color.parseColor("#646467"))
        mBottomBtnTv.isEnabled = false
    }

    /**
     * Ignores input unless the board is in text mode and answering. The counter is computed from
     * the trimmed, displayed text; for example "  hi " becomes "hi" and shows 2/500. An over-limit
     * answer still enables the button, and submitText rejects it.
     */
    private fun updateTextContent(text: String?) {
        if (null == mBlackBoardInfo) {
            return
        }
        if (mBlackBoardInfo!!.answerMode != 2) {
            return
        }
        if (mBlackBoardInfo!!.boardStatus != 1) {
            return
        }
        mMyTextAnswerInMemory = (text ?: "").trim()
        mAnswerTv.text = mMyTextAnswerInMemory
        mAnswerLengthTv.text = mAnswerTv.text.length.toString() + "/" + TEXT_ANSWER_MAX_LENGTH
        mAnswerLengthTv.setTextColor(
            if (mAnswerTv.text.length > TEXT_ANSWER_MAX_LENGTH) Color.parseColor("#F04C36") else Color.parseColor(
                "#646467"
            )
        )
        if (mAnswerTv.text.isEmpty()) {
            mBottomBtnTv.setTextColor(Color.parseColor("#424246"))
            mBottomBtnTv.isEnabled = false
        } else {
            mBottomBtnTv.setTextColor(Color.parseColor("#A068E8"))
            mBottomBtnTv.isEnabled = true
        }
    }

    /**
     * In photo mode the bottom button opens the image selector rather than submitting.
     */
    private fun handleSubmitClick() {
        if (null == mBlackBoardInfo) {
            return
        }
        if (mBlackBoardInfo!!.boardStatus != 1) {
            return
        }
        when (mBlackBoardInfo!!.answerMode) {
            2 -> {
                submitText()
            }
            1 -> {
                handleTakePictureClick()
            }
        }
    }

    /**
     * Checks run in order: empty, over TEXT_ANSWER_MAX_LENGTH, then unchanged from the server
     * copy. Each shows a toast and leaves the button as it is.
     */
    private fun submitText() {
        val text = if (null == mMyTextAnswerInMemory) "" else mMyTextAnswerInMemory!!.trim()
        if (text.isEmpty()) {
            XToast.showInAgora(mLayout!!.context, "不能提交空答案", 0)
        } else if (text.length > TEXT_ANSWER_MAX_LENGTH) {
            XToast.showInAgora(
                mLayout!!.context,
                "答案不能超过" + TEXT_ANSWER_MAX_LENGTH + "字",
                0
            )
        } else if (text == mMyTextAnswerInServer) {
            XToast.showInAgora(mLayout!!.context, "请修改答案后再提交", 0)
        } else {
            // The button is disabled while the write is pending. The failure path restores it;
            // success changes no views here.
            mBottomBtnTv.text = "提交中..."
            mBottomBtnTv.setTextColor(Color.parseColor("#A6A6A8"))
            mBottomBtnTv.isEnabled = false
            // A text answer carries no photo list, 0 for the isOld field and the estimated server
            // time as its reply time.
            val student = BlackBoardInfo.BlackBoardStudent(
                mMyUserUuid,
                mMyUserName,
                null,
                text,
                0,
                getCurrentServerTime()
            )
            // The answer is written under the same "stu_<uuid>" key that parseProperties reads.
            // The second map carries blackSubmitUid with the submitter's uuid.
            updateProperties(
                mutableMapOf<String, Any>(
                    "stu_" + mMyUserUuid to student
                ),
                mutableMapOf<String, Any>(
                    "blackSubmitUid" to mMyUserUuid
                ),
                null, object : AgoraExtAppCallback<String> {
                    override fun onSuccess(s: String) {
                        if (!mAppLoaded) {
                            return
                        }
                        XToast.showInAgora(
                            mLayout!!.context,
                            "答案提交成功",
                            1
                        )
                    }

                    override fun onFail(throwable: Throwable?) {
                        if (!mAppLoaded) {
                            return
                        }
                        KLog.throwable(TAG, "submit text failed", throwable, false)
                        XToast.showInAgora(
                            mLayout!!.context,
                            "答案提交失败",
                            1
                        )
                        // The label reflects whether an earlier answer is already stored on the
                        // server.
                        mBottomBtnTv.text = if (mMyTextAnswerInServer.isNullOrEmpty()) "提交" else "重新提交"
                        mBottomBtnTv.setTextColor(Color.parseColor("#A068E8"))
                        mBottomBtnTv.isEnabled = true
                    }
                })
        }
    }

    /**
     * Same mode and status guard as the other photo methods. Any previous OssHelper is cancelled
     * before a new one is built, so only the newest photo's upload continues.
     */
    private fun onImageTake(filePath: String) {
        if (null == mBlackBoardInfo) {
            return
        }
        if (mBlackBoardInfo!!.answerMode != 1) {
            return
        }
        if (mBlackBoardInfo!!.boardStatus != 1) {
            return
        }
        // Clearing the failed path here means the failure overlay cannot resend an older file
        // while this one uploads.
        mMyPictureAnswerIng = filePath
        mMyPictureAnswerFailed = null
        showPictureIngUploadingState(0f)
        val uploadRequestInfo = OssUploadRequestInfo(
            filePath,
            false, null)
        val list = ArrayList<OssUploadRequestInfo>()
        list.add(uploadRequestInfo)
        if (null != mOssHelper) {
            mOssHelper!!.cancel()
        }
        mOssHelper = OssHelper(0, list, object : OssUploadListener {
            override fun onEachSuccess(responseInfo: OssUploadResponseInfo) {
                // do nothing
            }

            override fun onEachProgress(responseInfo: OssUploadResponseInfo) {
                if (!mAppLoaded) {
                    return
                }
                // Progress is applied in a post on the view and re-checked for mAppLoaded when it
                // runs. It is capped at 0.99 while uploading.
                mPictureUploadingPv.post {
                    if (!mAppLoaded) {
                        return@post
                    }
                    mPictureUploadingPv.progress = min(0.99f, responseInfo.uploadProgress)
                }
            }

            override fun onAllEnd(
                successList: java.util.ArrayList<OssUploadResponseInfo>?,
                failedList: java.util.ArrayList<OssUploadResponseInfo>?
            ) {
                if (!mAppLoaded) {
                    return
                }
                mLayout!!.post {
                    if (!mAppLoaded) {
                        return@post
                    }
                    // An empty or null success list is treated as a failure, and the first failed
                    // entry's data is used as the path for a later retry.
                    if (successList.isNullOrEmpty()) {
                        onImageUploadFailed(failedList!!.get(0).data)
                    } else {
                        onImageUploadSuccess(successList.get(0).data, successList.get(0).url)
                    }
                }
            }
        })
        mOssHelper!!.start()
    }

    /**
     * Repeats the mode and status guard, so a failure reported after the board was collected or
     * switched does not redraw the view.
     */
    private fun onImageUploadFailed(filePath: String) {
        if (null == mBlackBoardInfo) {
            return
        }
        if (mBlackBoardInfo!!.answerMode != 1) {
            return
        }
        if (mBlackBoardInfo!!.boardStatus != 1) {
            return
        }
        mMyPictureAnswerIng = null
        mMyPictureAnswerFailed = filePath
        showPictureIngFailedState()
    }

    /**
     * After the file is uploaded, its URL is written into my student property. Only this write
     * counts as submission.
     */
    private fun onImageUploadSuccess(filePath: String, url: String) {
        if (null == mBlackBoardInfo) {
            return
        }
        if (mBlackBoardInfo!!.answerMode != 1) {
            return
        }
        if (mBlackBoardInfo!!.boardStatus != 1) {
            return
        }
        mPictureUploadingPv.progress = 0.99f
        val student = BlackBoardInfo.BlackBoardStudent(
            mMyUserUuid,
            mMyUserName,
            arrayListOf(url),
            null,
            0,
            getCurrentServerTime()
        )
        updateProperties(
            mutableMapOf<String, Any>(
                "stu_" + mMyUserUuid to student
            ),
            mutableMapOf<String, Any>(
                "blackSubmitUid" to mMyUserUuid
            ),
            null, object : AgoraExtAppCallback<String> {
                override fun onSuccess(s: String) {
                    if (!mAppLoaded) {
                        return
                    }
                    XToast.showInAgora(
                        mLayout!!.context,
                        "答案提交成功",
                        1
                    )
                    // Only the in-flight markers are cleared here; mMyPictureAnswerSuccess changes
                    // only in parseProperties.
                    mMyPictureAnswerIng = null
                    mMyPictureAnswerFailed = null
                }

                override fun onFail(throwable: Throwable?) {
                    if (!mAppLoaded) {
                        return
                    }
                    KLog.throwable(TAG, "submit image failed", throwable, false)
                    XToast.showInAgora(
                        mLayout!!.context,
                        "答案提交失败",
                        1
                    )
                    // A failed property write falls back to the failed state with the local path,
                    // so a retry uploads the file again before writing.
                    onImageUploadFailed(filePath)
                }
            })
    }

    /**
     * Numeric properties are read as Double and converted; a missing value becomes 0 or "". Any
     * answerMode other than 1 or 2 falls through to showModeNotSupport. Example: answerMode 2.0
     * becomes 2 and selects text mode.
     */
    @Synchronized
    private fun parseProperties(properties: Map<String, *>?) {
        mBlackBoardInfo = if (properties.isNullOrEmpty()) null else BlackBoardInfo(
            (properties["roomId"] as String?) ?: "",
            (properties["boardStatus"] as Double?)?.toInt() ?: 0,
            (properties["startTime"] as Double?)?.toLong() ?: 0,
            (properties["answerMode"] as Double?)?.toInt() ?: 0,
            null
        )
        // My own stored answer sits under "stu_" plus my uuid. If it is missing or empty, myAnswer
        // is null and the cached answer fields are left unchanged.
        val studentMap = if (properties.isNullOrEmpty()) null else properties["stu_$mMyUserUuid"] as Map<String?, *>?
        val student: BlackBoardInfo.BlackBoardStudent? = if (studentMap.isNullOrEmpty()) null else
            BlackBoardInfo.BlackBoardStudent(
                studentMap?.get("studentId") as String?,
                studentMap?.get("studentName") as String?,
                studentMap?.get("answerPhotoUrlList") as java.util.ArrayList<String>?,
                studentMap?.get("answerContent") as String?,
                (studentMap?.get("isOld") as Double?)?.toInt() ?: 0,
                (studentMap?.get("replyTime") as Double?)?.toLong() ?: 0
            )
        mBlackBoardInfo?.myAnswer = student
        val myAnswer = mBlackBoardInfo?.myAnswer
        if (null != mBlackBoardInfo && null != myAnswer) {
            if (mBlackBoardInfo?.answerMode == 1) {
                val urlList = myAnswer.answerPhotoUrlList
                mMyPictureAnswerSuccess = if (urlList.isNullOrEmpty()) null else urlList[0]
            } else if (mBlackBoardInfo?.answerMode == 2) {
                mMyTextAnswerInServer = myAnswer.answerContent
                if (mMyTextAnswerInMemory.isNullOrEmpty()) {
                    mMyTextAnswerInMemory = myAnswer.answerContent
                }
            }
        }
        // Field updates happen in the calling thread; only view changes are posted to the layout.
        mLayout!!.post {
            if (null == mBlackBoardInfo) {
                showModeNotSupport()
            } else if (mBlackBoardInfo!!.answerMode == 1) {
                showModePicture()
            } else if (mBlackBoardInfo!!.answerMode == 2) {
                showModeText()
            } else {
                showModeNotSupport()
            }
        }
    }

    /**
     * The blackboard entry is nested in the whiteboard global state. Missing layout values default
     * to centre 0.5/0.5, scale 1 and angle 0. If there is no blackboard entry, the whole state
     * becomes null.
     */
    private fun setBlackBoardGlobalState(state: Map<String, Any>?) {
        val smallBlackboardMap = if (state.isNullOrEmpty()) null else (state["io_agora_smallBlackboard"] as Map<String, Any>?)
        val layout = if (smallBlackboardMap.isNullOrEmpty()) null else (smallBlackboardMap["layout"] as Map<String, Any>?)
        val layoutData = if (layout.isNullOrEmpty()) null else BlackBoardGlobalState.BlackBoardLayoutData(
            (layout["action"] as Double?)?.toInt() ?: 0,
            (layout["centerXRatio"] as Double?)?.toFloat() ?: 0.5f,
            (layout["centerYRatio"] as Double?)?.toFloat() ?: 0.5f,
            (layout["scale"] as Double?)?.toFloat() ?: 1f,
            (layout["angle"] as Double?)?.toFloat() ?: 0f
        )
        mBlackBoardGlobalState = if (smallBlackboardMap.isNullOrEmpty()) null else BlackBoardGlobalState(
            smallBlackboardMap["studentId"] as String?,
            smallBlackboardMap["studentName"] as String?,
            smallBlackboardMap["answerPhotoUrlList"] as java.util.ArrayList<String>?,
            smallBlackboardMap["answerContent"] as String?,
            layoutData
        )
    }

    /**
     * Hides every answer view, stops the ticker, and leaves a blank, disabled button.
     */
    private fun showModeNotSupport() {
        mTitleTypeTv.text = "小黑板"
        mTitleTimeTv.gone()
        stopTimer()
        mTitleStudentNameTv.gone()
        mAnswerTv.invisible()
        mAnswerLengthTv.gone()
        mBottomDividerView.invisible()
        mTakePictureLL.gone()
        mMyPictureIv.gone()
        mTeacherPictureIv.gone()
        mPictureUploadingFL.gone()
        mPictureUploadFailedFL.gone()
        mBottomBtnTv.text = ""
        mBottomBtnTv.isEnabled = false
    }

    /**
     * When collected, any in-flight upload is cancelled and the shared photo is shown. When
     * answering, mTeacherPictureAnswer is cleared so the next collection always loads the shared
     * image again.
     */
    private fun showModePicture() {
        mTitleTypeTv.text = "拍照小黑板"
        // boardStatus: 1 答题中, 2 已收回
        if (mBlackBoardInfo!!.boardStatus == 1) {
            mTitleTimeTv.visible()
            startTimer()
        } else {
            mTitleTimeTv.gone()
            stopTimer()
        }
        if (mBlackBoardInfo!!.boardStatus == 2) {
            mTitleStudentNameTv.gone()
            mTitleStudentNameTv.text = blackBoardGlobalState?.studentName
        } else {
            mTitleStudentNameTv.gone()
        }
        mAnswerTv.invisible()
        mAnswerLengthTv.gone()
        if (mBlackBoardInfo!!.boardStatus == 2) {
            cancelImageUploading()
            updateImageContentStateBack()
        } else {
            mTeacherPictureAnswer = null
            updateImageContentStateIng()
        }
    }

    /**
     * While answering, shared-state changes leave the photo views alone.
     */
    private fun onPictureGlobalStateChanged() {
        if (mBlackBoardInfo!!.boardStatus != 2) {
            return
        }
        showModePicture()
    }

    /**
     * When collected, the shared answerContent replaces the student's own text and the counter
     * measures that text. When answering, the in-memory draft is shown.
     */
    private fun showModeText() {
        mTitleTypeTv.text = "文本小黑板"
        if (mBlackBoardInfo!!.boardStatus == 1) {
            mTitleTimeTv.visible()
            startTimer()
        } else {
            mTitleTimeTv.gone()
            stopTimer()
        }
        val state = blackBoardGlobalState
        if (mBlackBoardInfo!!.boardStatus == 2) {
            mTitleStudentNameTv.gone()
            mTitleStudentNameTv.text = state?.studentName
            mAnswerTv.hint = ""
            mAnswerTv.text = state?.answerContent
        } else {
            mTitleStudentNameTv.gone()
            mAnswerTv.hint = "请在此处输入你的答案"
            mAnswerTv.text = mMyTextAnswerInMemory
        }
        mAnswerTv.visible()
        mAnswerLengthTv.visible()
        mAnswerLengthTv.text = mAnswerTv.text.length.toString() + "/" + TEXT_ANSWER_MAX_LENGTH
        mAnswerLengthTv.setTextColor(
            if (mAnswerTv.text.length > TEXT_ANSWER_MAX_LENGTH) Color.parseColor("#F04C36") else Color.parseColor("#646467")
        )
        mBottomDividerView.visible()
        mTakePictureLL.gone()
        mMyPictureIv.gone()
        mTeacherPictureIv.gone()
        mPictureUploadingFL.gone()
        mPictureUploadFailedFL.gone()
        if (mBlackBoardInfo!!.boardStatus == 1) {
            mBottomBtnTv.text = if (mMyTextAnswerInServer.isNullOrEmpty()) "提交" else "重新提交"
            if (mAnswerTv.text.isEmpty()) {
                mBottomBtnTv.setTextColor(Color.parseColor("#424246"))
                mBottomBtnTv.isEnabled = false
            } else {
                mBottomBtnTv.setTextColor(Color.parseColor("#A068E8"))
                mBottomBtnTv.isEnabled = true
            }
        } else {
            mBottomBtnTv.text = "小黑板已收回"
            mBottomBtnTv.setTextColor(Color.parseColor("#646467"))
            mBottomBtnTv.isEnabled = false
        }
    }

    /**
     * While answering, shared-state changes leave the text view and draft untouched.
     */
    private fun onTextGlobalStateChanged() {
        if (mBlackBoardInfo!!.boardStatus != 2) {
            return
        }
        showModeText()
    }
}
