/*
 * Drives the captcha step of the login flow. It reads the flow type, phone number and union id
 * from the launching intent, sends a captcha as soon as the page opens, and lets the user type the
 * code. It then submits the code for checking through CaptchaVerifyCallback. Results from pages it
 * starts come back through onActivityResult: request code 1027 hands back JSON verification data
 * and restarts captcha sending, and request code 1020 closes this page with RESULT_OK. Helpers
 * such as handleBackClick, navigateToMain, getCaptchaType and submitCaptcha are package-visible,
 * so the listeners and callbacks attached in setViewListeners can call back into the activity.
 */
package com.synolor.common.biz.user.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synolor.common.AnimRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.biz.user.view.login.base.LoginBaseActivity;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.CaptchaAIData;
import com.synolor.common.network.bean.request.auth.CaptchaCheckParams;
import com.synolor.common.util.AppLog;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.input.InputCaptchaEditLayout;
import com.synolor.framework.util.KeyboardUtils;

import com.example.common.arouter.ArouterUtil;
import io.reactivex.Observable;

/**
 * 输入验证码页面
 *
 */
public class CaptchaInputActivity extends LoginBaseActivity {

  //注册验证码
  public static final int TYPE_REGISTER = 1;
  //新设置第一次密码（第一次为空）
  public static final int TYPE_FIRST_SET = 2;
  //重设密码
  public static final int TYPE_RESET = 3;
  //忘记密码
  public static final int TYPE_FORGET = 4;

  /**
   * Flow type taken from the intent; it is 0 when the extra is missing, and 0 matches none of the
   * TYPE_ constants.
   */
  private int type;
  String phone;
  String wxUnionId;
  CaptchaAIData captchaData; //验证数据
  InputCaptchaEditLayout captchaLayout; //验证码输入框
  private TextView tipsView; //提示信息：验证码已发送
  /**
   * Starts true. After a 1027 result it is passed to startSendCaptcha, and it decides whether a
   * non-OK result closes the page or only resets the send state.
   */
  boolean retryable = true; //验证重试标记

  private DebouncedClickListener clickListener = new CaptchaInputClickListener(this);

  /*=================================== 成员初始化辅助方法开始 ===================================*/

  @Override protected int getLayoutId() {
    return LayoutRes.login_captcha_input_activity;
  }

  @Override public void initializeViews() {
    rootView = findViewById(ViewIds.activityRootView);
    bottomView = findViewById(ViewIds.topBlankView);
    tipsView = findViewById(ViewIds.tips2TextView);
    captchaLayout = findViewById(ViewIds.captchaEditLayout);
    anchorTextView = findViewById(ViewIds.loginBtnTextView);
    titleBar = findViewById(ViewIds.titleBarView);
  }

  @Override public void initData(Bundle bundle) {
    Intent intent = getIntent();
    type = intent.getIntExtra("type", 0);
    phone = intent.getStringExtra("phone");
    wxUnionId = intent.getStringExtra("wxUnionId");
  }
  @Override protected boolean isStatusBarTranslucent() {
    return false;
  }

  @Override protected boolean shouldUseInsetsListener() {
    return false;
  }

  /*=================================== 成员初始化辅助方法结束 ===================================*/

  /*=================================== Activity相关方法开始 ===================================*/

  @Override protected void onCreate(Bundle savedInstanceState) {
    // updateTips and the captchaLayout calls below use tipsView, titleBar, captchaLayout and
    // phone, so these must already be set when super.onCreate returns.
    super.onCreate(savedInstanceState);
    updateTips();
    setupKeyboardListener();
    captchaLayout.requestEditFocus();
    captchaLayout.startSendCaptcha(true);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // super has just restored the view hierarchy state, so clearing here drops any captcha text
    // brought back after the page was re-created.
    if(savedInstanceState != null) {
      captchaLayout.clearText();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (1020 == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        // Only the four known types close the page here; with the default type 0 a successful
        // result is ignored.
        if (type == TYPE_REGISTER || type == TYPE_FIRST_SET || type == TYPE_RESET || type == TYPE_FORGET) {
          // Finishes with no exit animation and reports RESULT_OK to the caller that used request
          // code 1021 in startForResult.
          finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation.NONE, true);
        }
      }
    } else if (1027 == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        // The result's data extra is a JSON string. Gson maps it onto CaptchaAIData, and sending
        // then restarts with the current retryable flag.
        String captchaString = data.getStringExtra("data");
        captchaData = new Gson().fromJson(captchaString, CaptchaAIData.class);
        AppLog.debug(getLogTag(), "captchaString=" + captchaString);
        captchaLayout.startSendCaptcha(retryable);
      } else {
        // For any non-OK result: when retryable is false the send control is reset and the page
        // stays open; otherwise the page closes as if back were pressed.
        if (!retryable) {
          captchaLayout.updateSendState(false);
        } else {
          handleBackClick();
        }
      }
    }
  }

  @Override protected void onDestroy() {
    if (null != captchaLayout) {
      // Stops the running countdown before the activity goes away; the null check covers the case
      // where the layout was never assigned.
      captchaLayout.cancelCountDown();
    }
    super.onDestroy();
  }

  /*=================================== Activity相关方法结束 ===================================*/

  /*=================================== 成员辅助方法开始 ===================================*/

  final void handleBackClick() {
    // NORMAL matches neither branch in finishWithAnimation, so the default window transition is
    // used and no result is set.
    finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation.NORMAL, false);
  }

  //根据验证码是否为空更新按钮可用状态
  final void updateLoginButton() {
    if (TextUtils.isEmpty(captchaLayout.getCaptcha())) {
      anchorTextView.setEnabled(false);
    } else {
      anchorTextView.setEnabled(true);
    }
  }

  /**
   * 根据类型，获取子类型
   *
   * @return 验证码子类型
   */
  final int getCaptchaType() {
    // Maps the page type onto the captcha type value. For example, TYPE_RESET (3) gives 4 and
    // TYPE_FORGET (4) gives 5; any other type, including the default 0, gives 0.
    int captchaType = 0;
    if (type == TYPE_REGISTER) {
      captchaType = 1;
    } else if (type == TYPE_FORGET) {
      captchaType = 5;
    } else if (type == TYPE_FIRST_SET) {
      captchaType = 2;
    } else if (type == TYPE_RESET) {
      captchaType = 4;
    }
    return captchaType;
  }

  /**
   * 进入到主页面
   */
  final void navigateToMain() {
    // Routes to the main page without finishing this activity and uses a bottom slide-out as the
    // outgoing animation.
    hideKeyboard();
    ArouterUtil.route("/app", "/main");
    overridePendingTransition(0, AnimRes.login_slide_out_bottom);
  }

  /**
   * 提交验证码验证
   */
  final void submitCaptcha() {
    // The code is read into a final local first, so the same value goes into both the request
    // parameters and CaptchaVerifyCallback.
    final String captcha = captchaLayout.getCaptcha();
    hideKeyboard();
    showLoadingDialog();

    CaptchaCheckParams checkParams = new CaptchaCheckParams(phone, captcha);
    Observable observable = ApiClient.getInstance().getApiService().userApi().checkCaptcha(checkParams);
    CaptchaVerifyCallback callback = new CaptchaVerifyCallback(this, captcha);
    ApiClient.subscribe(observable, callback);
    // The callback is kept as requestSubscriber and registered through addRetrofitSubscriber, the
    // same pattern TokenLoginCallback uses for its follow-up request.
    requestSubscriber = callback;
    addRetrofitSubscriber(requestSubscriber);
  }

  //隐藏键盘并清除焦点
  private void hideKeyboard() {
    KeyboardUtils.hideSoftInput(this);
    captchaLayout.clearEditFocus();
  }

  //更新验证码已发送文本信息
  private void updateTips() {
    // The tip is the formatted resource with the phone number filled in. Types outside the four
    // constants leave the right title button's visibility unchanged.
    tipsView.setText(getString(StringResources.login_captcha_tips_sent_to_phone, phone));
    if (type == TYPE_REGISTER || type == TYPE_FIRST_SET) {
      titleBar.getRightImageView().setVisibility(View.VISIBLE);
    } else if (type == TYPE_RESET) {
      //重设密码没有右侧按钮
      titleBar.getRightImageView().setVisibility(View.GONE);
    } else if (type == TYPE_FORGET) {
      titleBar.getRightImageView().setVisibility(View.VISIBLE);
    }
    // Runs last so the confirm button starts disabled while the captcha field is empty.
    updateLoginButton();
  }

  /*=================================== 成员辅助方法结束 ===================================*/

  /*=================================== 成员设置方法开始 ===================================*/

  @Override public void setViewListeners() {
    // Any touch on the root hides the keyboard. Returning false leaves the event unconsumed, so
    // child views still receive it.
    rootView.setOnTouchListener((v, event) -> {
      hideKeyboard();
      return false;
    });
    // The confirm button and both title-bar buttons share one listener instance, which receives
    // the clicked view.
    anchorTextView.setOnClickListener(clickListener);
    titleBar.getLeftImageView().setOnClickListener(clickListener);
    titleBar.getRightImageView().setOnClickListener(clickListener);
    captchaLayout.addTextWatcher(new CaptchaTextWatcher(this));
    captchaLayout.setSendCaptchaListener(new CaptchaRequestListener(this));
  }

  /*=================================== 成员设置方法结束 ===================================*/

  /*=================================== 成员通用方法开始 ===================================*/

  @Override public void finish() {
    // Hiding the keyboard here covers every exit path, since finishWithAnimation and any direct
    // finish call both end up in this override.
    hideKeyboard();
    super.finish();
  }

  private void finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation anim, boolean setResultData){
    if(setResultData){
      // The result is set before finish so that it is delivered to the caller.
      setResult(Activity.RESULT_OK, new Intent());
    }
    finish();
    // overridePendingTransition follows finish so it replaces the exit transition: BOTTOM slides
    // out downward, NONE disables the transition, and NORMAL keeps the default.
    if (LoginLoadingBaseActivity.ExitAnimation.BOTTOM == anim) {
      overridePendingTransition(0, AnimRes.login_slide_out_bottom);
    } else if (LoginLoadingBaseActivity.ExitAnimation.NONE == anim) {
      overridePendingTransition(0, 0);
    }
  }

  @Override protected String getLogTag() {
    return CaptchaInputActivity.class.getSimpleName();
  }

  /**
   * Launches this page with request code 1021 and the three extras that initData reads back under
   * the same keys.
   */
  public static void startForResult(Activity activity, int type, String phone, String wxUnionId) {
    Intent intent = new Intent(activity, CaptchaInputActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("phone", phone);
    intent.putExtra("wxUnionId", wxUnionId);
    activity.startActivityForResult(intent, 1021);
  }

  /*=================================== 成员通用方法结束 ===================================*/
}
