/*
 * Entry screen of the login flow, where the user either types a phone number or starts WeChat
 * sign-in. A phone number is sent to fetchPhoneStatus. handlePhoneStatus then routes by account
 * state to the captcha page or to PasswordInputActivity. WeChat sign-in sends an auth request,
 * waits for a WechatAuthCodeEvent and posts its token to wechatLogin. handleLoginUser then
 * branches on how many students the account has, and handleStudentLogin finishes the login through
 * UserSession. Each request stores its subscriber in requestSubscriber and registers it with
 * addRetrofitSubscriber. The request callbacks are handed this activity. The screen closes itself
 * when a child page it started returns RESULT_OK.
 */
package com.synolor.common.biz.user.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.synolor.common.AnimRes;
import com.synolor.common.ColorIds;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.base.LoginBaseActivity;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity.ExitAnimation;
import com.synolor.common.biz.user.view.login.choose.LoginChooseStudentActivity;
import com.synolor.common.biz.user.view.login.info.LoginInfoActivity;
import com.synolor.common.prefs.user.LoginCache;
import com.synolor.common.model.WechatAuthFailEvent;
import com.synolor.common.model.WechatAuthCodeEvent;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.PhoneStatus;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.network.bean.request.auth.AccessCode;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.input.InputPhoneEditLayout;
import com.synolor.common.widget.span.LinkTouchMovementMethod;
import com.synolor.common.widget.span.ListenerClickableSpan;
import com.synolor.common.wxShare.WeChatShare;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.StringUtils;

import io.reactivex.Observable;

public class LoginActivity extends LoginBaseActivity {

    /**
     * The only source of the phone number, both for the login button state and for the status
     * request.
     */
    InputPhoneEditLayout phoneEditLayout;
    /**
     * Shown only when WeChat is installed, and disabled while an auth request is outstanding.
     */
    View wechatLayout;

    private TextView agreeTextView;
    /**
     * Clickable spans over the agreement and privacy phrases; onDestroy detaches their listeners
     * and drops them.
     */
    private ListenerClickableSpan userAgreementSpan;
    private ListenerClickableSpan privacySpan;

    /**
     * One debounced listener shared by the login button, the WeChat entry and the title bar's
     * right image.
     */
    private DebouncedClickListener clickListener = new LoginClickListener(this);
    private DebouncedClickListener userSpanClickListener = new LoginUserAgreementListener(this);
    private DebouncedClickListener privacySpanClickListener = new LoginPrivacyListener(this);

    /**
     * Every exit, including those through finishWithAnimation, first hides the keyboard and clears
     * focus.
     */
    @Override
    public void finish() {
        hideKeyboardAndClearFocus();
        super.finish();
    }

    /**
     * Pre-fills the last cached number after formatting it and leaves the field untouched when
     * that result is empty. It then always recomputes the button, so the login button starts
     * enabled only if the restored number is a valid mobile number.
     */
    private void restorePhoneNum() {
        String phone = LoginCache.getPhoneNum(this);
        phone = StringUtils.formatPhone(phone);
        if (!TextUtils.isEmpty(phone)) {
            phoneEditLayout.setPhoneNum(phone);
        }
        updateLoginButtonState();
    }

    /**
     * Each visibility change is also reported to VdsAgent, so both calls must stay paired if this
     * logic changes.
     */
    private void updateWechatVisibility() {
        if (WeChatShare.INSTANCE.getApi().isWXAppInstalled()) {
            wechatLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(wechatLayout, View.VISIBLE);
        } else {
            wechatLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(wechatLayout, View.GONE);
        }
    }

    /**
     * Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws an
     * AndroidRuntimeException, so the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // context 不是 Activity 时，需要给 intent 设置 FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Callers pass the name of the tab that asked for login, e.g. "学习" or "我的". This screen
     * opens the same way whichever tab it is, and closes itself once login ends.
     */
    public static void start(Context context, String fromTab) {
        // fromTab is not used; the tab name has no effect on this screen.
        start(context);
    }

    /**
     * Kept for callers that open login from an activity with the tab name; no result is delivered
     * to them, the session change is announced through UserSession instead.
     */
    public static void startForResult(Activity activity, String fromTab) {
        start(activity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initializeViews() {
        // Fills the base-class fields rootView, bottomView, anchorTextView and titleBar along with
        // this screen's own views.
        rootView = findViewById(ViewIds.activityRootView);
        bottomView = findViewById(ViewIds.topBlankView);
        phoneEditLayout = findViewById(ViewIds.phoneEditLayout);
        anchorTextView = findViewById(ViewIds.loginBtnTextView);
        agreeTextView = findViewById(ViewIds.agreeTextView);
        wechatLayout = findViewById(ViewIds.wechatLayout);

        titleBar = findViewById(ViewIds.titleBarView);
        // No left title image here; the screen is left through the back key or the title bar's
        // right image.
        titleBar.getLeftImageView().setVisibility(View.GONE);
    }

    /**
     * Each handled request code closes this screen with no animation, but only on RESULT_OK. 1020
     * is the code PasswordInputActivity.startForResult uses. Cancelled results and other codes
     * leave the screen open so the user can try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // close once any started login page returns RESULT_OK
        if (1020 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE);
            }
        }
        else if (1021 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE);
            }
        }
        else if (1022 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE);
            }
        }
        else if (1024 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE);
            }
        }
        else if (1023 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE);
            }
        }
        else if (1025 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back slides the screen out downward instead of using the default transition.
        finishWithAnimation(ExitAnimation.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAgreementText();
        // restorePhoneNum both fills the field and sets the initial enabled state of the login
        // button.
        restorePhoneNum();
        updateWechatVisibility();
        setupKeyboardListener();
    }

    /**
     * Detaching the span listeners stops the spans, still held by the TextView text, from keeping
     * the listeners that reference this activity.
     */
    @Override
    protected void onDestroy() {
        if (userAgreementSpan != null) {
            userAgreementSpan.setClickListener(null);
            userAgreementSpan = null;
        }
        if (privacySpan != null) {
            privacySpan.setClickListener(null);
            privacySpan = null;
        }
        super.onDestroy();
    }

    @Override
    public void setViewListeners() {
        // Any touch on the root hides the keyboard; returning false lets the touch carry on to the
        // views beneath.
        rootView.setOnTouchListener((v, event) -> {
            hideKeyboardAndClearFocus();
            return false;
        });
        anchorTextView.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        titleBar.getRightImageView().setOnClickListener(clickListener);

        // The watcher is given this activity so text changes can act on the screen.
        phoneEditLayout.addTextWatcher(new PhoneTextWatcher(this));
    }

    @Override
    protected Integer getDefaultStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // Both WeChat events re-enable the entry that loginWithWechat disabled. An auth event with
        // an empty token stops there and sends no request.
        subscribeEvent(WechatAuthCodeEvent.class, event -> {
            wechatLayout.setEnabled(true);
            String token = event.getToken();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            requestWechatLogin(new AccessCode(token));
        });
        subscribeEvent(WechatAuthFailEvent.class, event -> {
            wechatLayout.setEnabled(true);
        });
    }

    @Override
    protected int getKeyboardSpace() {
        // Adds 24dp, converted to pixels for this screen's density, to the base keyboard spacing.
        return super.getKeyboardSpace() + ScreenUtil.dpToPx(this, 24.0F);
    }

    @Override
    protected void reportCutoutInsets(int left, int top, int right, int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        // With a cutout the title bar sits below it; with a reported top of 0 it falls back to the
        // status bar height.
        if (top > 0) {
            layoutParams.topMargin = top;
        } else {
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        }
        titleBar.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.login_activity;
    }

    /**
     * Enabled only when the typed number passes StringUtils.isMobileNumber; restorePhoneNum calls
     * this at startup.
     */
    final void updateLoginButtonState() {
        String phone = phoneEditLayout.getPhoneNum();
        if (StringUtils.isMobileNumber(phone)) {
            anchorTextView.setEnabled(true);
        } else {
            anchorTextView.setEnabled(false);
        }
    }

    final void onCloseClick() {
        finishWithAnimation(ExitAnimation.BOTTOM);
    }

    /**
     * The phone number is placed into the request path by String.format, so a number 123 gives the
     * path "tequila/123/status". The reply's subscriber is created with the same phone, so the
     * number checked and the number later routed on are the same.
     */
    final void requestLoginStatus() {
        String phone = phoneEditLayout.getPhoneNum();
        hideKeyboardAndClearFocus();
        showLoadingDialog();
        Observable observable = ApiClient.getInstance()
                .getApiService()
                .userApi()
                .fetchPhoneStatus(String.format("tequila/%s/status", phone));
        LoginPhoneStatusCallback subscriber = new LoginPhoneStatusCallback(this, phone);
        ApiClient.subscribe(observable, subscriber);
        // The new subscriber replaces requestSubscriber before it is registered with the base
        // activity.
        requestSubscriber = subscriber;
        addRetrofitSubscriber(requestSubscriber);
    }

    final void openPrivacyPage() {
        hideKeyboardAndClearFocus();
        startActivity(new Intent(this, UserPrivacyActivity.class));
    }

    final void openAgreementPage() {
        hideKeyboardAndClearFocus();
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    /**
     * The SendAuth request goes to WeChat through the shared WeChatShare API; its result comes
     * back only as one of the two events handled in registerEventHandlers.
     */
    final void loginWithWechat() {
        // Stays disabled until a WechatAuthCodeEvent or WechatAuthFailEvent arrives, so repeated taps
        // cannot send a second auth request. If neither event comes, the entry stays disabled.
        wechatLayout.setEnabled(false);
        hideKeyboardAndClearFocus();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_xiao_android";
        WeChatShare.INSTANCE.getApi().sendReq(req);
    }

    /**
     * The loading dialog shown here stays up after the reply; handleLoginUser dismisses it only in
     * its no-student and many-student branches.
     */
    private void requestWechatLogin(AccessCode accessCode) {
        hideKeyboardAndClearFocus();
        showLoadingDialog();
        Observable observable = ApiClient.getInstance().getApiService().userApi()
                .wechatLogin(accessCode);
        XiaoUserLoginCallback subscriber = new XiaoUserLoginCallback(this);
        ApiClient.subscribe(observable, subscriber);
        requestSubscriber = subscriber;
        addRetrofitSubscriber(requestSubscriber);
    }

    /**
     * Checks run in a fixed order: a new user goes to captcha type 1 whatever the password flag
     * says. An existing user without a password goes to captcha type 2. Only a user with a
     * password reaches PasswordInputActivity, which reports back on request code 1020. No WeChat
     * union id exists on this path, so null is passed.
     */
    void handlePhoneStatus(String phone, PhoneStatus status) {
        // new user, so register
        if (status.isNewUser()) {
            CaptchaInputActivity.startForResult(this, 1, phone, null);
            return;
        }
        // not set password
        if (!status.isHasPassword()) {
            CaptchaInputActivity.startForResult(this, 2, phone, null);
            return;
        }
        // login with password
        PasswordInputActivity.startForResult(this, PasswordInputActivity.TYPE_LOGIN, phone, null, null);
    }

    /**
     * Three outcomes by student count. Only the single-student branch sends another request, so
     * the other two dismiss the loading dialog before opening the next page.
     */
    void handleLoginUser(XiaoUser user) {
        if (user.isNullStudent()) {
            dismissLoadingDialog();
            CreateOrBindActivity.startForResult(this, user.getPhone(), user.getToken());
        } else if (user.isOnlyStudent()) {
            // Only the first student's id is sent, and the login reply's token goes with it in the
            // request.
            SetStudentParams params = new SetStudentParams(user.getStudentList().get(0).getId());
            Observable observable = ApiClient.getInstance().getApiService().userApi()
                    .setStudentWithToken(user.getToken(), params);
            TokenCallback subscriber = new TokenCallback(this, user);
            ApiClient.subscribe(observable, subscriber);
            requestSubscriber = subscriber;
            addRetrofitSubscriber(requestSubscriber);
        } else {
            dismissLoadingDialog();
            LoginChooseStudentActivity.startForResult(this, user.getPhone(), user);
        }
    }

    /**
     * finish runs first and overridePendingTransition right after, so the transition applies to
     * this close. BOTTOM slides down, NONE removes the animation, and any other value keeps the
     * system default. No result is set here.
     */
    private void finishWithAnimation(ExitAnimation exitAnim) {
        finish();
        if (ExitAnimation.BOTTOM == exitAnim) {
            overridePendingTransition(0, AnimRes.login_slide_out_bottom);
        } else if (ExitAnimation.NONE == exitAnim) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * A student whose key info is complete is logged in at once and the screen closes. Otherwise
     * LoginInfoActivity is opened for a result to complete the info, and this screen stays open.
     */
    void handleStudentLogin(String phone, String token, Student student, StudentConfig config) {
        if (student.isImportantInfoOk()) {
            UserSession.login(phone, token, student, config);
            finishWithAnimation(ExitAnimation.BOTTOM);
        } else {
            LoginInfoActivity.startFixForResult(this, phone, token, student);
        }
    }

    /**
     * Called before every navigation and request so the keyboard does not stay over the next
     * screen or the loading dialog.
     */
    private void hideKeyboardAndClearFocus() {
        KeyboardUtils.hideSoftInput(this);
        phoneEditLayout.clearEditFocus();
    }

    /**
     * Each link phrase is found in the full tip string with indexOf, which takes its first
     * occurrence. For a tip "Agree A and B" with phrase "B" at index 12, the span covers 12 to 13.
     * Both phrases must occur in the tip, since indexOf gives -1 otherwise and setSpan then
     * throws.
     */
    private void initAgreementText() {
        final String agreeText = getString(StringResources.login_agreement_tips);
        final String agreeTextUser = getString(StringResources.login_agreement_tips_user);
        final String agreeTextPrivacy = getString(StringResources.login_agreement_tips_privacy);
        int idxUser = agreeText.indexOf(agreeTextUser);
        int idxPrivacy = agreeText.indexOf(agreeTextPrivacy);
        int normalColor = getResources().getColor(ColorIds.login_agreement_text_dark_color);
        int pressColor = getResources().getColor(ColorIds.login_agreement_text_dark_press_color);
        SpannableString spannableString = new SpannableString(agreeText);
        userAgreementSpan = new ListenerClickableSpan(normalColor, pressColor, 0, userSpanClickListener, true);
        privacySpan = new ListenerClickableSpan(normalColor, pressColor, 0, privacySpanClickListener, true);
        spannableString
                .setSpan(userAgreementSpan, idxUser, idxUser + agreeTextUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, idxPrivacy, idxPrivacy + agreeTextPrivacy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap highlight, and the movement method is what lets
        // the spans receive taps at all.
        agreeTextView.setHighlightColor(Color.TRANSPARENT);
        agreeTextView.setText(spannableString);
        agreeTextView.setMovementMethod(LinkTouchMovementMethod.getInstance());
    }

    @Override
    protected String getLogTag() {
        return "LoginActivity";
    }
}
