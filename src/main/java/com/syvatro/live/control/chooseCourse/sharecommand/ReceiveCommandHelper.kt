/*
 * Routes an incoming command, either clipboard text or a scheme link, to a server share-info
 * request or to a scheme decoder, and holds back the resulting screen until an ordinary activity
 * is on top. decode is the entry point: it Base64-decodes the text if needed, then sends text
 * containing "xjyxh" to parseScheme and other text to requestShareInfo. parseScheme picks an
 * ISchemeHelper by URI authority and attaches the shared listener. If login is required, it
 * instead stores the text in mCliperCommand and opens the login page, and reDecode replays it
 * later. While the top activity is null or the splash screen, the mDelay* fields hold the outcome
 * until commandJump runs; clearData resets the shared state and empties the clipboard.
 */
package com.syvatro.live.control.chooseCourse.sharecommand

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.request.chooseCourse.ShareInfoParams
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseShareInfo
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.sharedPreferences.login.ConfigPreferences
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.Base64Util
import com.synolor.framework.util.ClipboardUtil
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.AgoraLiveSchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.HomeSchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.ISchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.MissionSchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.ReportSchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.RewardExchangeSchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.SatisfiedSchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.decoder.StudiousDetailSchemeHelper
import com.syvatro.live.control.chooseCourse.sharecommand.entity.BaseSchemeEntity
import com.syvatro.live.control.chooseCourse.sharecommand.view.ReceiveCommandActivity
import com.syvatro.live.splash.SplashActivity

@SuppressLint("CheckResult")
object ReceiveCommandHelper {

    const val TAG = "ReceiveCommandHelper"

    /**
     * Set together with mChooseCoureseResponse when share info arrives over the splash screen;
     * only commandJump resets this flag.
     */
    var mDelayShowChooseCourseShareDialog: Boolean = false
    var mChooseCoureseResponse: ChooseCourseShareInfo? = null
    /**
     * Set when decoding succeeds but no usable activity is on top; commandJump then calls the kept
     * helper's jump, and clearData resets it.
     */
    var mDelayJump: Boolean = false
    /**
     * Error text waiting for commandJump; clearData keeps it unless called with finished set to
     * true.
     */
    var mDelayShowErrorMsg: String? = null

    //当前解析对象
    private var currentSchemeHelper: ISchemeHelper? = null

    //获取过剪贴板会将内容清除,临时变量保存
    var mCliperCommand: String = ""

    //请求选课口令的分享信息
    fun requestShareInfo(command: String) {
        // On failure, clearData(true) drops any pending error message along with the rest of the
        // state.
        KRetrofit.subscriber(KRetrofit.getInstance()
                .newXiaoHttpsService.chooseCourseApi.getShardInfo(ShareInfoParams(command)),
                object : BaseSubscriber<ChooseCourseShareInfo?>() {
                    override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                        KLog.i(TAG, "获取分享信息失败: $errTipsMsg")
                        clearData(true)
                    }

                    override fun onSuccess(response: ChooseCourseShareInfo?) {
                        if (response != null) {
                            // An invalid command returns here without calling clearData, so the
                            // clipboard and earlier state stay as they were.
                            if (!response.isValid) {
                                KLog.i(TAG, "口令无效")
                                return
                            }
                            BaseActivity.mTopActivity.let {
                                // The response is stored for commandJump instead of being shown
                                // over the splash screen or when no activity exists.
                                if (it == null || it is SplashActivity) { //在闪屏页调用等待主页面显示后再显示
                                    mDelayShowChooseCourseShareDialog = true
                                    mChooseCoureseResponse = response
                                } else {
                                    showChooseCourseShare(it, response)
                                }
                            }
                        }
                    }
                })
    }

    //解析跳转链接
    fun parseScheme(scheme: String) {
        KLog.i(TAG, "shceme为:$scheme")
        val uri = Uri.parse(scheme.trim())
        if (TextUtils.equals(uri.scheme, "xjyxh")) { //跳转过来的

            val host = uri.authority //路由
            KLog.i(TAG, "Host=$host")

            when (host) {
                "home" -> currentSchemeHelper = HomeSchemeHelper()
                "tkkhlx", "khlx", "kqyx", "tkkhlxpg" -> currentSchemeHelper = MissionSchemeHelper()
                "bjbg", "ktfk", "jcbg" -> currentSchemeHelper = ReportSchemeHelper()
                "myd" -> currentSchemeHelper = SatisfiedSchemeHelper()
                "jfdh" -> currentSchemeHelper = RewardExchangeSchemeHelper()
                "studious_detail" -> currentSchemeHelper = StudiousDetailSchemeHelper()
                "lsxbk"-> currentSchemeHelper = AgoraLiveSchemeHelper()
                else -> {
                    KLog.w(TAG, "不兼容链接,忽略")
                    return
                }
            }
            currentSchemeHelper?.let {
                // The listener must be attached before decode so that the helper's result reaches
                // mSchemeDecoderListener.
                it.setListener(mSchemeDecoderListener)
                if (it.needLogin() && !AccountManager.getInstance().hasUserLogined()) {
                    // The full text is kept so that reDecode can pass it to decode after login; it
                    // still contains "xjyxh", so it comes back through this method.
                    mCliperCommand = scheme
                    KLog.d(TAG, "延迟解析:未登录,先跳转登录页")
                    BaseActivity.mTopActivity.let {
                        if ( it !is SplashActivity && it !is LoginActivity){
                            // With no activity on the stack, the login page is started from the
                            // application context.
                            LoginActivity.start(it?:BaseApplication.getApplication(), "学习")
                        }
                    }
                    return
                }
                it.decode(scheme)
            }
        }
    }

    /**
     * Receives the result of currentSchemeHelper.decode and either jumps at once or records a
     * delayed jump or error.
     */
    private val mSchemeDecoderListener = object : ISchemeHelper.DecoderListener {

        override fun onFailed(errorMsg: String?) {
            KLog.w(TAG, "跳转失败")
            // Passing false keeps any pending message; the helper is dropped, so a later
            // commandJump has nothing to jump to.
            clearData(false)
            BaseActivity.mTopActivity.let {
                if (it == null) {
                    KLog.i(TAG, "延迟出现失败提示:Activity栈为空")
                    //活动栈为空时也跳转到闪屏页面
                    SplashActivity.start(BaseApplication.getApplication())
                    // A null or empty message is stored too, but commandJump shows a toast only
                    // for non-empty text.
                    mDelayShowErrorMsg = errorMsg
                } else if (!errorMsg.isNullOrEmpty()) {
                    if (it is SplashActivity) {
                        KLog.i(TAG, "延迟出现失败提示:当前在闪屏页")
                        mDelayShowErrorMsg = errorMsg
                    } else {
                        XToast.show(BaseApplication.getApplication(), errorMsg, null)
                    }
                }
            }
        }

        override fun onSuccessed(baseSchemeEntity: BaseSchemeEntity) {
            KLog.w(TAG, "解析成功")
            currentSchemeHelper?.let { helper ->
                val activity = BaseActivity.mTopActivity?:BaseApplication.getApplication()
                // Login is checked again here; in this branch only the login page opens, and
                // mCliperCommand is not set for replay.
                if (helper.needLogin() && !AccountManager.getInstance().hasUserLogined()) {
                    BaseActivity.mTopActivity.let {
                        if ( it !is SplashActivity && it !is LoginActivity){
                            KLog.d(TAG, "延迟跳转:未登录,先跳转登录页")
                            LoginActivity.start(BaseActivity.mTopActivity, "学习")
                        }
                    }
                    return
                }
                BaseActivity.mTopActivity.let {
                    if (it == null) {
                        KLog.w(TAG, "延迟跳转:当前Activity栈为空")
                        //活动栈为空时也跳转到闪屏页面
                        SplashActivity.start(activity)
                        // clearData is not called, so currentSchemeHelper survives until
                        // commandJump calls its jump.
                        mDelayJump = true
                    } else if (it is SplashActivity) {
                        KLog.w(TAG, "延迟跳转:当前在闪屏页")
                        mDelayJump = true
                    } else {
                        KLog.i(TAG, "开始跳转")
                        GrowingIOSource.SOURCE = "微信"
                        GrowingIOSource.setSourceSubject("", baseSchemeEntity.mSubjectName)
                        // jump's Boolean result goes to clearData as finished, so a false result
                        // keeps any pending error message.
                        clearData(helper.jump(activity))
                    }
                }
            }
        }
    }

    fun showChooseCourseShare(context: Context, response: ChooseCourseShareInfo?) {
        // When the tab is hidden, the method returns without clearing, so the response and
        // clipboard stay untouched.
        if (!ConfigPreferences.isShowChoseCourseTab()) { //不显示选课tab,不提示
            return
        }
        response?.let {
            ReceiveCommandActivity.start(context, it)
            // Clearing after the start removes the clipboard text, so the same command is not
            // processed again.
            clearData(true)
        }
    }

    fun checkClipBoard() {
        ClipboardUtil.pasteText(BaseApplication.getApplication(), object : ClipboardUtil.ClipboardUtilListener {
            override fun onPasteTextGetted(clipDatas: ArrayList<String>) {
                KLog.d(TAG, "currentThread=" + Thread.currentThread().name)
                KLog.d(TAG, "剪贴板内容 + " + clipDatas.toList())
                if (clipDatas.isNotEmpty()) {
                    // Only the first clipboard item is decoded; any others are ignored.
                    var str = clipDatas[0]
                    decode(str)
                } else {
                    KLog.i(TAG, "剪贴板为空")
                }
            }
        })
    }

    /**
     *清除剪贴板及解析数据
     */
    fun clearData(finished: Boolean) {
        // The clipboard is emptied on every call, whatever the value of finished.
        ClipboardUtil.clearClipboard(BaseApplication.getApplication())
        currentSchemeHelper?.setListener(null)
        currentSchemeHelper = null
        mChooseCoureseResponse = null
        mDelayJump = false
        mCliperCommand = ""
        if (finished) { //如果已经处理完毕,不用给出用户提示
            mDelayShowErrorMsg = null
        }
    }

    /**
     * Called once a non-splash activity can show the result; a pending jump comes first, then a
     * pending share dialog, and then a pending error toast.
     */
    fun commandJump(context: Context) {
        GrowingIOSource.SOURCE = "微信"
        GrowingIOSource.setSourceSubject("", currentSchemeHelper?.getSubjectName() ?: "")

        if (mDelayJump) {
            // If the helper was already cleared, the result is false, so mDelayShowErrorMsg
            // survives this clearData.
            clearData(currentSchemeHelper?.jump(context) ?: false)
        } else if (mDelayShowChooseCourseShareDialog) {
            mDelayShowChooseCourseShareDialog = false
            showChooseCourseShare(context, mChooseCoureseResponse)
        } else {
            //跳转失败才给出提示
            GrowingIOSource.SOURCE = ""
            GrowingIOSource.setSourceSubject("", "")
            if (!mDelayShowErrorMsg.isNullOrEmpty()) {
                XToast.show(BaseApplication.getApplication(), mDelayShowErrorMsg, null)
            }
            // The message is dropped after one attempt, so it is shown at most once.
            mDelayShowErrorMsg = null
        }
    }

    fun decode(command:String?) {
        if (command.isNullOrEmpty()) return
        var decodeCmd = command
        // If Base64 decoding returns null, the text becomes empty and is then handled as a
        // course-share command.
        if (Base64Util.isBase64(decodeCmd)) {
            KLog.i(TAG, "原始编码内容为:$decodeCmd")
            decodeCmd = Base64Util.decode64(decodeCmd) ?: ""
        }
        // This test matches "xjyxh" anywhere in the text; parseScheme then applies the stricter
        // check that it is the URI scheme.
        if (decodeCmd.contains("xjyxh")) { //从微信跳转
            parseScheme(decodeCmd.trim())
        } else { //从剪贴板获取
            KLog.i(TAG,"剪贴板内容归到选课口令")
            // Share info is requested only when the course tab is shown and a user is logged in;
            // otherwise the text is dropped without clearing.
            if (ConfigPreferences.isShowChoseCourseTab() && AccountManager.getInstance().hasUserLogined()) {
                requestShareInfo(decodeCmd)
            }
        }
    }

    /**
     * Called after the login page; if the user is still not logged in, the saved command is
     * discarded through clearData(true).
     */
    fun reDecode() {
        if (AccountManager.getInstance().hasUserLogined()) {
            decode(mCliperCommand)
        } else {
            KLog.i(TAG,"用户未登录就退出登录页面,清除口令")
            clearData(true)
        }
    }

}
