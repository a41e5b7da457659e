/*
 * Collects a phone number for login, checks its status on the server, and opens the captcha or
 * password screen that fits. The Next button is enabled only while the input is a valid mobile
 * number. The agreement text is built with two clickable spans, and onDestroy detaches their
 * listeners. When a later screen finishes with RESULT_OK for request code 1020 or 1021, this
 * screen finishes too and passes RESULT_OK up to its own caller.
 */
package com.synolor.common.biz.user.view.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synolor.common.AnimRes;
import com.synolor.common.ColorIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.biz.user.view.login.base.LoginBaseActivity;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.PhoneStatus;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.input.InputPhoneEditLayout;
import com.synolor.common.widget.span.LinkTouchMovementMethod;
import com.synolor.common.widget.span.ListenerClickableSpan;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.StringUtils;

import io.reactivex.Observable;

/**
 * 手机号登录界面，输入手机号
 */

public class PhoneInputActivity extends LoginBaseActivity {

    /**
     * XiaoUserLoginCallback passes this as the login type when a WeChat account has to be bound to
     * a phone; initData reads it back into loginType.
     */
    public static final int TYPE_WX_BIND = 1;

    /*输入手机号*/
    InputPhoneEditLayout phoneEditLayout;
    private TextView agreeTextView;

    /**
     * Read from the "type" extra, with a default of 0 when the extra is absent.
     */
    private int loginType;
    /**
     * May be null when the screen is not opened for WeChat binding; it is forwarded unchanged to
     * the captcha and password screens.
     */
    private String wxUnionId;

    /**
     * The spans are kept as fields only so that onDestroy can clear their click listeners.
     */
    private ListenerClickableSpan userAgreementSpan;
    private ListenerClickableSpan privacySpan;
    /**
     * Each listener is created with this activity when the instance is built. This one serves the
     * Next button and both title bar icons.
     */
    private DebouncedClickListener phoneClickListener = new PhoneInputBackClickListener(this);
    private DebouncedClickListener userAgreementClickListener = new PhoneInputCheckClickListener(this);

    private DebouncedClickListener privacyClickListener = new PhoneInputNextClickListener(this);

    /**
     * The extra keys read here must match the ones startForResult writes.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        loginType = intent.getIntExtra("type", 0);
        wxUnionId = intent.getStringExtra("wxUnionId");
    }

    /**
     * Assigns fields that this class does not declare; the login button is stored in
     * anchorTextView.
     */
    @Override
    public void initializeViews() {
        rootView = findViewById(ViewIds.activityRootView);
        bottomView = findViewById(ViewIds.topBlankView);
        phoneEditLayout = findViewById(ViewIds.phoneEditLayout);
        anchorTextView = findViewById(ViewIds.loginBtnTextView);
        titleBar = findViewById(ViewIds.titleBarView);
        agreeTextView = findViewById(ViewIds.agreeTextView);
    }

    @Override
    public void setViewListeners() {
        // Returning false lets the touch continue through normal handling after the keyboard is
        // hidden.
        rootView.setOnTouchListener((View view, MotionEvent motionEvent) -> {
            hideKeyboard();
            return false;
        });
        anchorTextView.setOnClickListener(phoneClickListener);
        titleBar.getLeftImageView().setOnClickListener(phoneClickListener);
        titleBar.getRightImageView().setOnClickListener(phoneClickListener);
        phoneEditLayout.addTextWatcher(new PhoneTextWatcher(this));
    }

    /**
     * initAgreement and requestEditFocus use views that initializeViews assigns, so they depend on
     * those views being set by the time super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAgreement();
        setupKeyboardListener();
        phoneEditLayout.requestEditFocus();
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.login_phone_input_activity;
    }

    /**
     * Enables Next only when StringUtils.isMobileNumber accepts the current input; any other input
     * disables it.
     */
    final void refreshNextButton() {
        if (StringUtils.isMobileNumber(phoneEditLayout.getPhoneNum())) {
            anchorTextView.setEnabled(true);
        } else {
            anchorTextView.setEnabled(false);
        }
    }

    /**
     * Clears the edit focus as well as hiding the soft input.
     */
    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
        phoneEditLayout.clearEditFocus();
    }

    /**
     * Finishes with the NORMAL animation and sets no result. Neither override branch in
     * finishWithAnimation matches NORMAL, so the default transition plays.
     */
    final void handleBackClick() {
        finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation.NORMAL, false);
    }

    /**
     * Routes to the main screen and plays the slide-out-bottom animation, but does not finish this
     * activity.
     */
    final void goToMain() {
        hideKeyboard();
        com.example.common.arouter.ArouterUtil.route("/app", "/main");
        overridePendingTransition(0, AnimRes.login_slide_out_bottom);
    }

    /**
     * Reads the phone before hiding the keyboard, then shows the loading dialog, which the
     * callback is expected to dismiss.
     */
    final void onNextClick() {
        String phone = phoneEditLayout.getPhoneNum();
        hideKeyboard();
        showLoadingDialog();
        //验证号码
        Observable observable = ApiClient.getInstance().getApiService().userApi().fetchPhoneStatus(String.format("tequila/%s/status", phone));
        // Stores the subscriber in requestSubscriber and also registers it with
        // addRetrofitSubscriber.
        requestSubscriber = new PhoneStatusCallback(this, phone);
        ApiClient.subscribe(observable, requestSubscriber);
        addRetrofitSubscriber(requestSubscriber);
    }

    /**
     * Makes the user-agreement and privacy names inside the agreement sentence clickable, each
     * with its own normal and pressed colour.
     */
    private void setupAgreementText() {
        String fullText = getString(StringResources.login_agreement_tips);
        String agreementName = getString(StringResources.login_agreement_tips_user);
        String privacyName = getString(StringResources.login_agreement_tips_privacy);

        // Both names must appear in fullText. If one is missing, indexOf returns -1 and setSpan
        // throws for the negative start.
        int agreementStart = fullText.indexOf(agreementName);
        int privacyStart = fullText.indexOf(privacyName);
        int normalColor = getResources().getColor(ColorIds.login_agreement_text_dark_color);
        int pressColor = getResources().getColor(ColorIds.login_agreement_text_dark_press_color);

        SpannableString spannableString = new SpannableString(fullText);

        userAgreementSpan = new ListenerClickableSpan(normalColor, pressColor, 0, userAgreementClickListener, true);
        privacySpan = new ListenerClickableSpan(normalColor, pressColor, 0, privacyClickListener, true);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted at either of
        // its edges.
        spannableString.setSpan(userAgreementSpan, agreementStart, agreementStart + agreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, privacyStart, privacyStart + privacyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight removes the default tap highlight, and the movement method set
        // below lets the spans receive clicks.
        agreeTextView.setHighlightColor(Color.TRANSPARENT);
        agreeTextView.setText(spannableString);
        agreeTextView.setMovementMethod(LinkTouchMovementMethod.getInstance());
    }

    /**
     * Hides the keyboard before opening the agreement page.
     */
    final void openUserAgreement() {
        hideKeyboard();
        Intent intent = new Intent(this, UserAgreementActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the keyboard before opening the privacy page.
     */
    final void openPrivacy() {
        hideKeyboard();
        Intent intent = new Intent(this, UserPrivacyActivity.class);
        startActivity(intent);
    }

    /**
     * Refreshes the Next button once here so it matches the initial input before any text change.
     */
    private void initAgreement(){
        setupAgreementText();
        refreshNextButton();
    }

    /**
     * Opens this screen with request code 1022 and the extras that initData reads.
     */
    public static void startForResult(Activity activity, int loginType, String unionId) {
        Intent intent = new Intent(activity, PhoneInputActivity.class);
        intent.putExtra("type", loginType);
        intent.putExtra("wxUnionId", unionId);
        activity.startActivityForResult(intent, 1022);
    }

    @Override
    protected String getLogTag() {
        return "PhoneInputActivity";
    }

    @Override
    protected int getKeyboardSpace() {
        // Adds 24 dp to the base keyboard spacing.
        return super.getKeyboardSpace() + ScreenUtil.dp2px(this, 24f);
    }

    @Override
    public void finish() {
        // Hides the keyboard on every finish path, including finishWithAnimation.
        hideKeyboard();
        super.finish();
    }

    /**
     * isNewUser is checked first, so a new user gets captcha type 1 whatever isHasPassword says.
     * An existing user without a password gets captcha type 2, and all other users get the
     * password screen with type 3 and a null captcha.
     */
    void routeByStatus(String phone, PhoneStatus status) {
        if (status.isNewUser()) {
            // 走新验证码登录逻辑
            CaptchaInputActivity.startForResult(this, 1, phone, wxUnionId);
        } else if (!status.isHasPassword()) {
            // 验证码登录
            CaptchaInputActivity.startForResult(this, 2, phone, wxUnionId);
        } else {
            // 密码登录，直接输入密码，有忘记密码功能
            PasswordInputActivity.startForResult(this, 3, phone, null, wxUnionId);
        }
    }

    /**
     * Sets RESULT_OK before finish so the caller receives it. When success is false, no result is
     * set here.
     */
    private void finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation animation, boolean success) {
        if (success) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
        // The transition is overridden after finish. BOTTOM slides out downward, NONE shows no
        // animation, and NORMAL keeps the default.
        if (LoginLoadingBaseActivity.ExitAnimation.BOTTOM == animation) {
            overridePendingTransition(0, AnimRes.login_slide_out_bottom);
        } else if (LoginLoadingBaseActivity.ExitAnimation.NONE == animation) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1020 and 1021 are handled the same way. Any other code, or a result other than
        // RESULT_OK, leaves this screen open.
        if (1020 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation.NONE, true);
            }
        } else if (1021 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation.NONE, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before setupAgreementText has created the
        // spans.
        if(userAgreementSpan != null){
            userAgreementSpan.setClickListener(null);
            userAgreementSpan = null;
        }
        if(privacySpan != null){
            privacySpan.setClickListener(null);
            privacySpan = null;
        }
        super.onDestroy();

    }
}
