/*
 * Password step of the login flow, configured by an int type that arrives in the start intent
 * together with phone, captcha and WeChat union id. The type picks the texts and controls shown,
 * the minimum length that enables the button, and the request the button sends. These requests are
 * a captcha login whose callback is given the chosen password, a password login, or a password
 * reset. Login replies go through handleLoginUser and handleStudentLogin, which use the phone from
 * the intent. Success sets RESULT_OK before finishing, and LoginActivity closes itself on that
 * result for request code 1020.
 */
package com.synolor.common.biz.user.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.AnimRes;
import com.synolor.common.IntegerResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.biz.user.view.login.base.LoginBaseActivity;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity.ExitAnimation;
import com.synolor.common.biz.user.view.login.choose.LoginChooseStudentActivity;
import com.synolor.common.biz.user.view.login.info.LoginInfoActivity;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.network.bean.request.auth.LoginParams;
import com.synolor.common.network.bean.request.auth.SetPasswordParams;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.input.InputPasswordEditLayout;
import com.synolor.framework.util.KeyboardUtils;

import io.reactivex.Observable;

public class PasswordInputActivity extends LoginBaseActivity {

    // 注册
    public static final int TYPE_REGISTER = 1;
    // 首次设置
    public static final int TYPE_FIRST_SET = 2;
    // 输入登录密码
    public static final int TYPE_LOGIN = 3;
    // 重置密码
    public static final int TYPE_RESET = 4;
    // 密码忘记
    public static final int TYPE_FORGET = 5;

    /**
     * One of the TYPE_ constants, or 0 when the intent has none. With 0, no views are
     * reconfigured, the button uses the "set" minimum length, and onLoginClick sends nothing.
     */
    private int inputType;
    String phone;
    String captcha;
    /**
     * May be null, as LoginActivity passes it; it goes into every LoginParams and to the
     * forget-password captcha page.
     */
    private String wxUnionId;

    private TextView tips1TextView;
    private TextView tips2TextView;
    InputPasswordEditLayout passwordEditLayout;
    TextView forgetPasswordTextView;

    /**
     * Attached to the login button, both title bar images and the forget-password text.
     */
    private DebouncedClickListener clickListener = new PasswordClickListener(this);

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return false;
    }

    /**
     * Always requested with code 1020, which LoginActivity handles in onActivityResult. The extra
     * keys here must match those read in initData.
     */
    public static void startForResult(Activity activity, int inputType, String phone, String captcha, String wxUnionId) {
        Intent intent = new Intent(activity, PasswordInputActivity.class);
        intent.putExtra("type", inputType);
        intent.putExtra("phone", phone);
        intent.putExtra("captcha", captcha);
        intent.putExtra("wxUnionId", wxUnionId);
        activity.startActivityForResult(intent, 1020);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.login_password_input_activity;
    }

    @Override
    public void finish() {
        // Every exit, including the ones from finishWithAnimation, first hides the keyboard and
        // clears the field's focus.
        hideKeyboard();
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing type extra gives 0, which matches no TYPE_ constant.
        inputType = intent.getIntExtra("type", 0);
        phone = intent.getStringExtra("phone");
        captcha = intent.getStringExtra("captcha");
        wxUnionId = intent.getStringExtra("wxUnionId");
    }

    @Override
    public void initializeViews() {
        rootView = findViewById(ViewIds.activityRootView);
        bottomView = findViewById(ViewIds.topBlankView);
        tips1TextView = findViewById(ViewIds.tips1TextView);
        tips2TextView = findViewById(ViewIds.tips2TextView);
        passwordEditLayout = findViewById(ViewIds.passwordEditLayout);
        forgetPasswordTextView = findViewById(ViewIds.forgetPasswordTextView);
        anchorTextView = findViewById(ViewIds.loginBtnTextView);

        titleBar = findViewById(ViewIds.titleBarView);
    }

    /**
     * A successful child page closes this one with RESULT_OK as well, so the success passes up to
     * LoginActivity through code 1020. Cancelled child pages leave this page open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // close once any started login page returns RESULT_OK
        if (1024 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE, true);
            }
        }
        else if (1023 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE, true);
            }
        }
        else if (1021 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE, true);
            }
        }
        else if (1025 == requestCode) {
            if (RESULT_OK == resultCode) {
                finishWithAnimation(ExitAnimation.NONE, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateViewsByType();
        setupKeyboardListener();
        // The password field takes focus as soon as the page is created.
        passwordEditLayout.requestEditFocus();
    }

    @Override
    public void setViewListeners() {
        // Touches on the root hide the keyboard; returning false lets the touch continue to the
        // views beneath.
        rootView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
        anchorTextView.setOnClickListener(clickListener);
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightImageView().setOnClickListener(clickListener);
        forgetPasswordTextView.setOnClickListener(clickListener);

        // The watcher is given this activity so text changes can act on the page.
        passwordEditLayout.addTextWatcher(new PasswordTextWatcher(this));
    }

    /**
     * REGISTER, FIRST_SET and FORGET share the "set" texts. RESET uses those texts but a confirm
     * label and hides the right title image. Only LOGIN shows the forget-password link. The button
     * state is set last because its minimum depends on the type.
     */
    private void updateViewsByType() {
        switch (inputType) {
            case TYPE_REGISTER:
            case TYPE_FIRST_SET:
            case TYPE_FORGET:
                tips1TextView.setText(StringResources.login_password_tips_to_set);
                tips2TextView.setText(StringResources.login_password_tips_length_set);
                passwordEditLayout.setHint(StringResources.login_password_tips_to_set);
                anchorTextView.setText(StringResources.login_btn_into_xh);
                forgetPasswordTextView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(forgetPasswordTextView, View.GONE);
                titleBar.getRightImageView().setVisibility(View.VISIBLE);
                break;
            case TYPE_LOGIN:
                tips1TextView.setText(StringResources.login_password_tips_to_input);
                tips2TextView.setText(StringResources.login_password_tips_length_input);
                passwordEditLayout.setHint(StringResources.login_password_tips_to_input);
                anchorTextView.setText(StringResources.login_btn_into_xh);
                forgetPasswordTextView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(forgetPasswordTextView, View.VISIBLE);
                titleBar.getRightImageView().setVisibility(View.VISIBLE);
                break;
            case TYPE_RESET:
                tips1TextView.setText(StringResources.login_password_tips_to_set);
                tips2TextView.setText(StringResources.login_password_tips_length_set);
                passwordEditLayout.setHint(StringResources.login_password_tips_to_set);
                anchorTextView.setText(StringResources.sure);
                forgetPasswordTextView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(forgetPasswordTextView, View.GONE);
                titleBar.getRightImageView().setVisibility(View.GONE);
                break;
        }
        updateButtonState();
    }

    /**
     * LOGIN compares against password_min_length_input and every other type against
     * password_min_length_set. With a minimum of 6, a 5-character password keeps the button
     * disabled and a sixth character enables it.
     */
    final void updateButtonState() {
        String password = passwordEditLayout.getPassword();
        if (inputType == TYPE_LOGIN) {
            int minLength = getResources().getInteger(IntegerResources.password_min_length_input);
            if (password.length() < minLength) {
                anchorTextView.setEnabled(false);
            } else {
                anchorTextView.setEnabled(true);
            }
        } else {
            int minLength = getResources().getInteger(IntegerResources.password_min_length_set);
            if (password.length() < minLength) {
                anchorTextView.setEnabled(false);
            } else {
                anchorTextView.setEnabled(true);
            }
        }
    }

    final void handleBackClick() {
        // Leaves without a result, so LoginActivity stays open.
        finishWithAnimation(ExitAnimation.NORMAL, false);
    }

    /**
     * REGISTER, FIRST_SET and FORGET all send a captcha login, LOGIN sends a password login and
     * RESET a password change. A type of 0 does nothing.
     */
    final void onLoginClick() {
        String psd = passwordEditLayout.getPassword();
        hideKeyboard();
        switch (inputType) {
            case TYPE_REGISTER:
            case TYPE_FIRST_SET:
                loginWithPassword(psd);
                break;
            case TYPE_LOGIN:
                loginByPassword(psd);
                break;
            case TYPE_RESET:
                setPassword(psd);
                break;
            case TYPE_FORGET:
                loginWithPassword(psd);
                break;
        }
    }

    final void onForgetPasswordClick() {
        // Captcha type 4 is used for the forgotten-password path, carrying the phone and union id
        // along.
        CaptchaInputActivity.startForResult(this, 4, phone, wxUnionId);
    }

    /**
     * Routes to the main screen by path and applies the slide-out-bottom transition; this page
     * itself is not finished here.
     */
    final void navigateToMain() {
        hideKeyboard();
        com.example.common.arouter.ArouterUtil.route("/app", "/main");
        overridePendingTransition(0, AnimRes.login_slide_out_bottom);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
        passwordEditLayout.clearEditFocus();
    }

    /**
     * This login carries the captcha but no password; the chosen password goes to
     * SetPasswordCallback instead of into the request.
     */
    private void loginWithPassword(String password) {
        showLoadingDialog();
        LoginParams params = new LoginParams(phone, captcha, null, wxUnionId);
        Observable observable = ApiClient.getInstance().getApiService().userApi()
                .login(params);
        SetPasswordCallback subscriber = new SetPasswordCallback(this, password);
        ApiClient.subscribe(observable, subscriber);
        requestSubscriber = subscriber;
        addRetrofitSubscriber(requestSubscriber);
    }

    private void setPassword(String password) {
        showLoadingDialog();
        // Captcha, new password and phone travel together in one request, whose reply goes to
        // PasswordModifyCallback.
        SetPasswordParams params = new SetPasswordParams(captcha, password, phone);
        Observable observable = ApiClient.getInstance().getApiService().userApi()
                .setPassword(params);
        PasswordModifyCallback subscriber = new PasswordModifyCallback(this);
        ApiClient.subscribe(observable, subscriber);
        requestSubscriber = subscriber;
        addRetrofitSubscriber(requestSubscriber);
    }

    private void loginByPassword(String password) {
        showLoadingDialog();
        // Password login: the captcha slot is null and the typed password is sent.
        LoginParams params = new LoginParams(phone, null, password, wxUnionId);
        Observable observable = ApiClient.getInstance().getApiService().userApi()
                .login(params);
        PasswordSubmitCallback subscriber = new PasswordSubmitCallback(this);
        ApiClient.subscribe(observable, subscriber);
        requestSubscriber = subscriber;
        addRetrofitSubscriber(requestSubscriber);
    }

    /**
     * Splits on student count like the entry screen, but always uses the phone from the intent.
     * Only the single-student branch sends another request, so the other two dismiss the loading
     * dialog first.
     */
    void handleLoginUser(XiaoUser user) {
        if (user.isNullStudent()) {
            dismissLoadingDialog();
            CreateOrBindActivity.startForResult(this, phone, user.getToken());
        } else if (user.isOnlyStudent()) {
            SetStudentParams params = new SetStudentParams(user.getStudentList().get(0).getId());
            Observable observable = ApiClient.getInstance().getApiService().userApi()
                    .setStudentWithToken(user.getToken(), params);
            TokenLoginCallback subscriber = new TokenLoginCallback(this, user);
            ApiClient.subscribe(observable, subscriber);
            requestSubscriber = subscriber;
            addRetrofitSubscriber(requestSubscriber);
        } else {
            dismissLoadingDialog();
            LoginChooseStudentActivity.startForResult(this, phone, user);
        }
    }

    /**
     * RESULT_OK must be set before finish for the caller to receive it; with a false flag the
     * default result, RESULT_CANCELED, is delivered. NORMAL matches neither branch and keeps the
     * system transition.
     */
    void finishWithAnimation(ExitAnimation animation, boolean isLoginSuccess) {
        if (isLoginSuccess) {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
        }
        finish();
        if (ExitAnimation.BOTTOM == animation) {
            overridePendingTransition(0, AnimRes.login_slide_out_bottom);
        } else if (ExitAnimation.NONE == animation) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * A student whose key info is complete is logged in and the page closes with RESULT_OK.
     * Otherwise the info page opens for a result and this page stays open.
     */
    final void handleStudentLogin(String token, Student student, StudentConfig config) {
        if (student.isImportantInfoOk()) {
            UserSession.login(phone, token, student, config);
            finishWithAnimation(ExitAnimation.BOTTOM, true);
        } else {
            LoginInfoActivity.startFixForResult(this, phone, token, student);
        }
    }

    @Override
    protected String getLogTag() {
        return "PasswordInputActivity";
    }

}
