/*
 * Scans QR codes with a camera fragment and either returns the decoded text to the caller as an
 * activity result or, for codes that contain a particular marker, looks up a card through two
 * chained network calls and shows its points before closing. initializeViews sets up the layout
 * and registers a one-shot layout listener that sends the camera area's bounds to the fragment. It
 * then checks for a camera and camera permission. startCameraFragment runs at once when permission
 * is already held, or later from the permission callback. When the fragment reports that the
 * camera is open, two endlessly repeating animators move and fade a scan line; a denial removes
 * the fragment and shows the no-permission panel, whose button opens the app's settings.
 */
package com.syvatro.live.control.camera

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.github.florent37.camerafragment.CameraFragment
import com.github.florent37.camerafragment.configuration.Configuration
import com.github.florent37.camerafragment.internal.utils.CameraHelper
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.gf.CardDetailInfo
import com.synolor.common.network.bean.gf.GetCardPoint
import com.synolor.common.network.bean.gf.TotalStudentPointResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.SystemUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.common.widget.TurnPointView
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog
import kotlinx.android.synthetic.main.activity_qrcode.*

class CommonQRCodeActivity : CommonActivity() {
    // Filled once by the layout listener in initScanLocation. Depending on orientation, one array
    // holds the raw window position of mCameraLayout and the other holds a position with its axes
    // swapped, and both are passed to updateScanLocation.
    private var scanLocation: IntArray = IntArray(2)
    private var rotatedScanLocation: IntArray = IntArray(2)
    private var mScanLayoutReady: Boolean = false
    private var mScanLineAnimator: ValueAnimator? = null
    private var mScanAlphaAnimator: ValueAnimator? = null
    // Assigned in initializeViews, so setViewListeners and setNoPermissionLayoutVisible must run
    // after it or the lateinit access throws.
    private lateinit var mNoPermissionLayout: View
    private lateinit var noPermissionJumpTv: TextView
    // Loaded in initializeViews and released in onDestroy; it stays null if the layout has no view
    // with that id.
    private var turnPointView: TurnPointView? = null
    private var permissionTipsDialog: HqPermissionTipsDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_qrcode
    }

    // Read lazily from the launching intent; a null intent or a missing extra both give "", so the
    // action bar title is never null.
    private val title: String by lazy {
        (if (intent != null) intent?.getStringExtra(KEY_TITLE) else "")
                ?: ""
    }
    private val description: String by lazy {
        (if (intent != null) intent?.getStringExtra(KEY_DESCRIPTION) else "")
                ?: ""
    }

    // Set to true when the check starts and to false when either permission callback runs;
    // onResume only logs it.
    private var permissionChecking: Boolean = true

    companion object {
        private const val KEY_TITLE = "title"
        /**
         * start writes these extras and the lazy title and description read them through the same
         * constants, so a key only has to change here.
         */
        private const val KEY_DESCRIPTION = "decription"

        /**
         * Launches for a result with request code 1201. The caller gets RESULT_OK with a
         * "qrCodeResult" extra on the plain path; the card path finishes without calling
         * setResult.
         */
        @JvmStatic
        fun start(activity: Activity, title: String?, description: String?) {
            val intent = Intent(activity, CommonQRCodeActivity::class.java).apply {
                this.putExtra(KEY_TITLE, title)
                this.putExtra(KEY_DESCRIPTION, description)
            }
            activity.startActivityForResult(intent, 1201)
        }

        /**
         * Same as the Activity overload, but the result goes to the fragment's onActivityResult.
         */
        @JvmStatic
        fun start(fragment: Fragment, title: String?, description: String?) {
            val intent = Intent(fragment.context, CommonQRCodeActivity::class.java).apply {
                this.putExtra(KEY_TITLE, title)
                this.putExtra(KEY_DESCRIPTION, description)
            }
            fragment.startActivityForResult(intent, 1201)
        }
    }

    // Saved fragment state is dropped before super.onCreate so the fragment manager does not
    // restore an old camera fragment; a new one is created only through the permission check.
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments")
            savedInstanceState.remove("android:fragments")
        }
        super.onCreate(savedInstanceState)
    }


    override fun initData(savedInstanceState: Bundle?) {
    }

    // Stopping the animators first cancels them and drops their references, so no update callback
    // writes to views during teardown.
    override fun onDestroy() {
        startScanAnimation(false)
        super.onDestroy()
        turnPointView?.releaseSource()
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return true
    }

    // The scan-location listener is registered before the permission check. When permission is
    // already granted, checkCameraPermission adds the fragment at once, and the first layout that
    // follows can report bounds.
    override fun initializeViews() {
        applyStatusBarInset()
        mActionbarView.setTitle(title)
        mDescribeTv.text = description
        mNoPermissionLayout = findViewById(R.id.camera_no_permission_layout)
        findViewById<TextView>(R.id.camera_no_permission_tips_text).text = "扫一扫需要开启相机权限"
        findViewById<TextView>(R.id.mContentTv).text ="允许访问即可扫描"
        noPermissionJumpTv = findViewById(R.id.camera_no_permission_click_text)
        noPermissionJumpTv.text ="启用相机"
        initScanLocation()
        checkCameraPermission()
        turnPointView = findViewById(R.id.turn_point_view)
        turnPointView?.loadSource()
    }

    override fun setViewListeners() {
        mActionbarView.leftImageView.setOnClickListener(mSingleClickListener)
        noPermissionJumpTv.setOnClickListener(mSingleClickListener)
    }

    // mEnableScanLocation is declared further down and starts as true; when it is false, no bounds
    // are ever sent to the fragment.
    private fun initScanLocation() {
        Log.e("point","initScanLocation : ")
        if (!mEnableScanLocation) {
            return
        }
        mCameraLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layouts that happen before the fragment exists or before the view has a width
                // are ignored and the listener stays attached. The first layout that passes both
                // checks removes the listener, so bounds are sent only once.
                if (mCameraLayout.width > 0 && cameraFragment != null) {
                    mScanLayoutReady = true

                    mCameraLayout.viewTreeObserver.removeOnGlobalLayoutListener(this);
                    val location = IntArray(2);
                    mCameraLayout.getLocationInWindow(location)
                    KLog.d(getLogTag(), "left=" + location[0] + "\n" +
                            "top=" + location[1] + "\n" +
                            "width=" + mCameraLayout.width + "\n" +
                            "height=" + mCameraLayout.height
                    );
                    // Portrait example: with a display width of 1080 and a 1080×1080 view at left
                    // 0, top 300, rotatedScanLocation is (0, 300) and scanLocation is (300,
                    // 1080−0−1080 = 0). The width and height are passed a second time in swapped
                    // order for that second frame.
                    if (requestedOrientation == SCREEN_ORIENTATION_PORTRAIT ||
                            requestedOrientation == SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                        rotatedScanLocation[0] = location[0]
                        rotatedScanLocation[1] = location[1]
                        scanLocation[0] = location[1]
                        scanLocation[1] = DisplayUtil.getDisplayWidth(this@CommonQRCodeActivity) -
                                location[0] - mCameraLayout.width
                        cameraFragment?.updateScanLocation(rotatedScanLocation[0], rotatedScanLocation[1]
                                , mCameraLayout.width, mCameraLayout.height, scanLocation[0], scanLocation[1]
                                , mCameraLayout.height, mCameraLayout.width)

                    } else {
                        // Otherwise the raw window position goes into scanLocation. The swapped x
                        // is the display height minus left minus width: for example 1920−600−800 =
                        // 520, and the top stays the same.
                        scanLocation[0] = location[0]
                        scanLocation[1] = location[1]
                        rotatedScanLocation[0] = DisplayUtil.getDisplayHeight(this@CommonQRCodeActivity) -
                                location[0] - mCameraLayout.width
                        rotatedScanLocation[1] = location[1]
                        cameraFragment?.updateScanLocation(scanLocation[0], scanLocation[1]
                                , mCameraLayout.height, mCameraLayout.width, rotatedScanLocation[0], rotatedScanLocation[1]
                                , mCameraLayout.width, mCameraLayout.height)
                    }
                }
            }
        });
    }

    // Moves the action bar below the status bar and lifts the description above the navigation
    // bar. The bottom margin uses +=, so each extra call adds the navigation bar height again.
    private fun applyStatusBarInset() {
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        val statusBarLayoutParams = mActionbarView.layoutParams as ViewGroup.MarginLayoutParams
        statusBarLayoutParams.topMargin = statusBarHeight
        mActionbarView.layoutParams = statusBarLayoutParams

        val mRootLayoutParams = mDescribeTv.layoutParams as ViewGroup.MarginLayoutParams
        mRootLayoutParams.bottomMargin += DisplayUtil.getNavigationBarHeight(this)
    }

    // The first step of the card path. The points response is not read; only its success leads on
    // to queryCardInfo. A failure shows the server message and closes the activity.
    private fun queryCardPoint(cardId: String) {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().getGfXiaoHttpsService().gfCommomApi.getCardPointAPI(
                GetCardPoint(cardId)),
                object : BaseGfSubscriber<TotalStudentPointResp>() {
                    override fun onNewSuccess(data: TotalStudentPointResp?) {
                        queryCardInfo(cardId)
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: TotalStudentPointResp?, hasShowToast: Boolean) {
                        XToast.show(this@CommonQRCodeActivity, msg, null)
                        finish()
                    }
                }))
    }

    // Shows the turn animation only when the card has a non-empty point, and finishes when that
    // animation ends. An empty point, a null body or a failure (toast only) leaves the activity
    // open.
    private fun queryCardInfo(cardId: String) {
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().getGfXiaoHttpsService().gfCommomApi.getCardInfoAPI(
                GetCardPoint(cardId)),
                object : BaseGfSubscriber<CardDetailInfo>() {
                    override fun onNewSuccess(data: CardDetailInfo?) {
                        if (data != null && !TextUtils.isEmpty(data.point)) {
                            turnPointView?.setOnTurnFinishListener(object : TurnPointView.OnTurnFinishListener {
                                override fun onTurnFinish() {
                                    finish()
                                }
                            })
                            turnPointView?.showTurnView(data)
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: CardDetailInfo?, hasShowToast: Boolean) {
                        XToast.show(this@CommonQRCodeActivity, msg, null)
                    }
                }))
    }

    // A null list throws at the first !!. The three denial flags are only logged: whatever was
    // denied, the camera fragment is removed and the no-permission panel is shown.
    private fun handleDeniedPermissions(permissions: List<String>?) {
        //检查是否存在读和写的权限禁止
        val cameraDenied = permissions!!.indexOf(Manifest.permission.CAMERA) >= 0
        val storageReadDenied = permissions!!.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) >= 0
        val storageWriteDenied = permissions!!.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) >= 0
        val storageDenied = storageReadDenied || storageWriteDenied
        KLog.i(getLogTag(), "cameraDenied: $cameraDenied  storageReadDenied:$storageReadDenied  storageWriteDenied:$storageWriteDenied  storageDenied:$storageDenied")

        //停止摄像头
        removeCameraFragment()

        setNoPermissionLayoutVisible(false)
    }

    /**
     * true 隐藏无权限提示布局，false 显示
     */
    private fun setNoPermissionLayoutVisible(visible: Boolean) {
        if (visible) {
            mNoPermissionLayout.gone()
        } else {
            mNoPermissionLayout.visible()
        }
    }

    override fun getLogTag(): String {
        return CommonQRCodeActivity::class.java.getName()
    }

    override fun onBackPressed() {
        closeActivity()
    }

    // Any running animators are cancelled first, so a repeated camera-open callback replaces the
    // animation instead of stacking a second one.
    private fun startScanAnimation(isStart: Boolean) {
        mScanLineAnimator?.cancel()
        mScanAlphaAnimator?.cancel()
        if (isStart) {
            // Keyframes are top margins in dp, spread evenly over 1600 ms, so each of the four
            // segments takes 400 ms: 0→117→203→289→375 dp. The line therefore moves 117 dp in the
            // first segment and 86 dp in each later one.
            mScanLineAnimator = ValueAnimator.ofFloat(
                    0f,
                    112f + 5f,
                    195f + 8f,
                    278f + 11f,
                    361f + 14f
            )
            mScanLineAnimator!!.duration = 1600
            mScanLineAnimator!!.interpolator = LinearInterpolator()
            mScanLineAnimator!!.addUpdateListener { updateScanLineMargin(it) }
            mScanLineAnimator!!.repeatCount = ValueAnimator.INFINITE

            // Nine values make eight 200 ms segments: the line fades in during the first 200 ms,
            // stays fully opaque, and fades out during the last 200 ms of each 1600 ms cycle, in
            // step with the movement.
            mScanAlphaAnimator = ValueAnimator.ofFloat(
                    0f,
                    1f, 1f, 1f, 1f,
                    1f, 1f, 1f, 0f
            )
            mScanAlphaAnimator!!.duration = 1600
            mScanAlphaAnimator!!.interpolator = LinearInterpolator()
            mScanAlphaAnimator!!.addUpdateListener { updateScanAlpha(it) }
            mScanAlphaAnimator!!.repeatCount = ValueAnimator.INFINITE

            mScanLineAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {

                }

                // Cancel happens in startScanAnimation before the field is reassigned, so this
                // still refers to the animator being cancelled and detaches its listeners.
                override fun onAnimationCancel(animation: Animator?) {
                    mScanLineAnimator?.removeAllListeners()
                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })

            mScanIv.visible()
            mScanLineAnimator!!.start()
            mScanAlphaAnimator!!.start()
        } else {
            // Reached after both animators were cancelled above; dropping the references lets a
            // later start build new ones.
            mScanLineAnimator = null
            mScanAlphaAnimator = null
        }
    }

    // Animator frames can arrive after the activity has ended, so view writes are skipped once it
    // is no longer alive.
    private fun updateScanAlpha(animation: ValueAnimator) {
        if (!isAlive) {
            return
        }
        val alpha: Float = animation.animatedValue as Float
        mScanIv.alpha = alpha
    }

    private fun updateScanLineMargin(animation: ValueAnimator) {
        if (!isAlive) {
            return
        }
        val topMargin: Float = animation.animatedValue as Float

        // Converts the dp keyframe value to pixels on each frame; for example, 117 dp at a density
        // of 3 becomes 351 px.
        val scanLineMarginTopPx = DisplayUtil.dp2px(this@CommonQRCodeActivity, topMargin)
        val lp = mScanIv.layoutParams as ViewGroup.MarginLayoutParams

        lp.topMargin = scanLineMarginTopPx
        mScanIv.layoutParams = lp
    }

    ////////////////////////////////////////////camera start///////////////////////////////////////////////

    private var cameraFragment: CameraFragment? = null
    private val CAMERA_FRAGMENT_TAG = "QRCodeFragment"

    private var mEnableScanLocation = true

    // The target ratio is display width over device height, for example 1080/2340 ≈ 0.46. The
    // preview size uses the same two values.
    private fun startCameraFragment() {
        Log.e("point","afterGetPermission : ")
        val screenRatio: Float = DisplayUtil.getDisplayWidth(this).toFloat() / DisplayUtil.getDeviceHeight(this)

        val cameraConfiguration = Configuration
                .Builder()
                .setCamera(7)
                .setFlashMode(2)
                .setMediaQuality(13)
                .setTargetRatio(screenRatio)
                .setPreviewSize(DisplayUtil.getDisplayWidth(this), DisplayUtil.getDeviceHeight(this))
                .setUsage(2)
                .build()

        // The result listener must be set before the fragment is committed so that camera-open and
        // decode callbacks reach this activity.
        cameraFragment = CameraFragment.newInstance(cameraConfiguration)
        cameraFragment!!.setResultListener(mResultListener)

        val cameraFragmentTransaction = supportFragmentManager.beginTransaction()

        cameraFragmentTransaction.replace(R.id.mCameraLayout, cameraFragment!!, CAMERA_FRAGMENT_TAG).commit()

        // Per the method's own contract, true hides the no-permission panel now that the camera is
        // shown.
        setNoPermissionLayoutVisible(true)
    }

    /**
     * 移除相机Fragment
     */
    private fun removeCameraFragment() {
        // Does nothing when no fragment exists. Clearing the field also makes the pending layout
        // listener ignore later layouts.
        val fragment: CameraFragment = cameraFragment ?: return
        supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        cameraFragment = null
    }

    override fun onResume() {
        super.onResume()
        Log.e("point","onResume mPermissionChecking: $permissionChecking")
        if (permissionChecking) {

        }
    }

// ////////////////////////////////////////////camera end///////////////////////////////////////////////

    private fun closeActivity() {
        finish()
    }

    // Dispatches by view identity: the back arrow closes the screen and the panel's button opens
    // this app's system settings.
    private val mSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == null) {
                return
            }
            when (v) {
                mActionbarView.leftImageView -> closeActivity()
                noPermissionJumpTv -> {
                    SystemUtil.toSelfSetting(this@CommonQRCodeActivity)
                }
            }
        }
    }

    private val mResultListener = object : CameraFragmentResultAdapter() {
        // Null, empty or marker-free text is returned to the caller under "qrCodeResult" with
        // RESULT_OK; null text is put as a null extra. Only text that contains the marker goes to
        // handleScanResult.
        override fun onQRCodeDecodeSuccessed(decodeResult: String?) {
            if (decodeResult.isNullOrEmpty() || !decodeResult.contains("integral.example")) {
                val intent = Intent()
                intent.putExtra("qrCodeResult", decodeResult)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                handleScanResult(decodeResult)
            }
        }

        // Decode failures are ignored here.
        override fun onQRCodeDecodeFailed(reason: String?) {
        }

        // The scan line appears only once the camera is open, so it never runs while permission is
        // pending or after it was denied.
        override fun onCameraOpenSuccess() {
            startScanAnimation(true) //把扫描线开始
        }

    }

    // Used when the device reports neither a rear nor a front camera; the panel is shown and the
    // permission check stops there.
    private fun showNoCameraTips() {
        setNoPermissionLayoutVisible(false)
        XToast.show(this, R.string.camera_no_tips, null, 1, 1)
    }

    /**
     * 检测CAMERA权限
     */
    private fun checkCameraPermission() {
        Log.e("point","checkPermission : ")
        // Without permission, the request is sent and an explanatory dialog is shown over the
        // screen; both permission callbacks dismiss it.
        if (CameraHelper.hasRearCamera(this) || CameraHelper.hasFrontCamera(this)) {
            permissionChecking = true
            //权限被禁止或没有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
                permissionTipsDialog = HqPermissionTipsDialog(this)
                permissionTipsDialog?.show()
                permissionTipsDialog?.setContent("拍照权限使用说明", "用于扫描和拍照等功能的使用。")
                return
            } else { //有权限
                startCameraFragment()
            }
        } else {
            showNoCameraTips()
            return
        }
    }

    /**
     * 请求权限
     */
    private fun requestCameraPermission() {
        // Uses request code 2001. Both callbacks dismiss the dialog before the isAlive check, so
        // it is closed even when the activity has already ended.
        getPermissions(arrayListOf(Manifest.permission.CAMERA), 2001,
                object : BaseActivity.PermissionResultListener {
                    override fun onSuccess(grantedPermissions: List<String>?) {
                        permissionTipsDialog?.dismiss()
                        if (!isAlive) {
                            return
                        }
                        permissionChecking = false
                        startCameraFragment()
                    }

                    override fun onFailed(grantedPermissions: List<String>?, deniedPermissions: List<String>?) {
                        permissionTipsDialog?.dismiss()
                        if (!isAlive) {
                            return
                        }
                        permissionChecking = false
                        handleDeniedPermissions(deniedPermissions)
                    }
                })
    }

    private fun handleScanResult(decodeResult: String?) {
        // Text without "cardCodeId=" shows a toast and finishes without setting a result.
        if (!TextUtils.isEmpty(decodeResult) && decodeResult!!.contains("cardCodeId=")) {
            // This takes what follows the first "cardCodeId=" up to the next parameter. For
            // "...?cardCodeId=abc&x=1" it gives "abc".
            val cardId = decodeResult.split("cardCodeId=")[1].substringBefore('&')
            // The id is not checked further: "cardCodeId=&x=1" sends an empty id to
            // queryCardPoint.
            queryCardPoint(cardId)
        } else {
            XToast.show(this, "扫描结果为空", null)
            finish()
        }

    }
}
