/*
 * Receives WeChat SDK responses for the app. onCreate and onNewIntent pass the launching intent to
 * the shared IWXAPI from WeChatShare, which calls back onReq or onResp on this activity. onResp
 * turns login, share and mini-program launch results into RxBus events and finishes the activity
 * in every branch. The activity shows only an empty FrameLayout, and onCreate finishes it at once
 * when handleIntent returns false.
 */
package com.syvatro.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.synolor.common.event.RxEvents;
import com.synolor.common.model.WechatMiniProgramPayEvent;
import com.synolor.common.model.WechatAuthCodeEvent;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.wxShare.SharedArgs;
import com.synolor.common.wxShare.WeChatShare;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Values for minProgramType; in onResp only MINIPROGRAM_TYPE_PAY changes how a launch response
     * is handled.
     */
    public static final int MINIPROGRAM_TYPE_NONE = 0;
    public static final int MINIPROGRAM_TYPE_PAY = 1;
    public static final int MINIPROGRAM_TYPE_TEN_ENGLISH = 2;
    private IWXAPI wxApi;
    /**
     * Static, so a value set through setMinProogramType before a launch is still seen by whichever
     * instance of this activity handles the response; onResp resets it to MINIPROGRAM_TYPE_NONE
     * after each launch response.
     */
    private static int minProgramType;
    /**
     * Which payment the last mini-program launch was for: 10 the UPMS union pay, 20 the
     * all-in-pay page (set by ChooseChooseHandleHelper before it opens WeChat).
     */
    public static int pay_type;

    /**
     * Must be called before a mini-program launch for its response to be handled as that type.
     */
    public static void setMinProogramType(int type){
        minProgramType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        AppLog.info("WXEntryActivity", "onCreate: " + (savedInstanceState == null));
        // wxApi is assigned only here, so onNewIntent relies on onCreate having run first.
        wxApi = WeChatShare.INSTANCE.getApi();
        try {
            // A false return means the API did not handle the intent, so the activity closes
            // without waiting for onResp.
            if(!wxApi.handleIntent(getIntent(), this)) finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; the reused instance then
        // hands it to the same API and handler.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged, and nothing here finishes the activity for them.
        AppLog.info("WXEntryActivity", "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLog.info("WXEntryActivity", "onResp " + resp.errCode);
        String tag;
        // Login success and failure both post a WechatAuthCodeEvent with the response code. Subscribers
        // must tell them apart by the code alone.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // On ERR_OK the code field of the SendAuth.Resp is the authorization code
                // forwarded to subscribers.
                tag = ((SendAuth.Resp) resp).code;
                RxBus.getInstance().post(new WechatAuthCodeEvent(tag));
                //授权成功
                finish();
            } else {
                tag = ((SendAuth.Resp) resp).code;
                RxBus.getInstance().post(new WechatAuthCodeEvent(tag));
                //授权失败
                finish();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Every share result posts a ShareResultEvent with platform value 1 and the static
            // SharedArgs.index and args as they stand when the response arrives. Only ERR_OK posts
            // true. Unsupported, denied and other errors also show a matching toast, while a user
            // cancel shows none.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //分享成功
                    RxBus.getInstance().post(new RxEvents.ShareResultEvent(true, 1, SharedArgs.index, SharedArgs.args));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //分享取消
                    RxBus.getInstance().post(new RxEvents.ShareResultEvent(false, 1, SharedArgs.index, SharedArgs.args));
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    //不支持
                    ToastUtils.showToastResId(this, R.string.wechat_send_failed, null, 0, 1);
                    RxBus.getInstance().post(new RxEvents.ShareResultEvent(false, 1, SharedArgs.index, SharedArgs.args));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝授权
                    ToastUtils.showToastResId(this, R.string.wechat_send_denied, null, 0, 1);
                    RxBus.getInstance().post(new RxEvents.ShareResultEvent(false, 1, SharedArgs.index, SharedArgs.args));
                    break;
                default:
                    //其他失败
                    ToastUtils.showToastResId(this, R.string.wechat_other_error, null, 0, 1);
                    RxBus.getInstance().post(new RxEvents.ShareResultEvent(false, 1, SharedArgs.index, SharedArgs.args));
            }
            // Reached after every share result, since each case either breaks or falls out of the
            // switch.
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Only a pay launch forwards extMsg as a WechatMiniProgramPayEvent. Other mini-program types post
            // nothing.
            if (MINIPROGRAM_TYPE_PAY == minProgramType) {
                // extMsg is the extra message the mini-program returned, passed on unchanged.
                String payMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                RxBus.getInstance().post(new WechatMiniProgramPayEvent(payMsg));
            }
            // The type is reset after every launch response, paid or not, so a stale PAY value
            // cannot make a later launch post a pay event.
            setMinProogramType(MINIPROGRAM_TYPE_NONE);
            finish();
        }else {
            // Other response types are not handled beyond closing the activity.
            finish();
        }
    }
}
