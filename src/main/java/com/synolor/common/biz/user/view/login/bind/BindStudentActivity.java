/*
 * Links students to an account. The user enters a phone number and captcha, submits, then picks
 * students, and the activity saves the login session and returns a result. startForResult passes
 * the phone and token extras that initData reads. submitBind requests related students,
 * onRelationSuccess fetches the student list, and handleBindResult saves the session and either
 * finishes with RESULT_OK or shows BindStudentFailDialog. Each request is stored in
 * requestSubscriber and registered with addRetrofitSubscriber while the loading dialog is up.
 * Package-level listener classes drive clicks, taps, text changes and captcha sending through
 * package-visible fields and static forwarding methods.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.AnimRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.user.CaptchaAIData;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.input.bind.InputBindCaptchaEditLayout;
import com.synolor.common.widget.input.bind.InputBindPhoneEditLayout;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.KeyboardUtils;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.StringUtils;

public class BindStudentActivity extends LoginLoadingBaseActivity {
    /**
     * Phone from the caller's extras; saveLoginInfo uses this one, not the number typed into
     * phoneEditLayout.
     */
    String phone;
    /**
     * Token from the caller's extras, sent with both the related-students and the student-list
     * requests.
     */
    String token;

    private ScrollView scrollView;
    InputBindPhoneEditLayout phoneEditLayout;
    InputBindCaptchaEditLayout captchaEditLayout;
    TextView submitButton;
    BindStudentSelectView studentSelectView;
    private GestureDetector gestureDetector;

    private View rootView;
    LImageRImageTitle titleBar;

    /**
     * Set from the JSON returned for request code 1027; CaptchaSendSubscriber clears it after
     * every send attempt.
     */
    CaptchaAIData captchaData;

    /**
     * No result is set on this path, so the caller gets RESULT_CANCELED unless a result was set
     * earlier.
     */
    final void handleBackClick() {
        finishWithAnimation(ExitAnimation.NORMAL, false);
    }

    private DebouncedClickListener clickListener = new BindClickListener(this);

    BindStudentSelectView.SelectConfirmListener selectConfirmListener = new StudentSelectListener(this);

    /**
     * finish is overridden so every path through it, finishWithAnimation included, hides the
     * keyboard and clears focus first.
     */
    @Override
    public void finish() {
        dismissInputs();
        super.finish();
    }

    public static void startForResult(Activity activity, String phone, String token) {
        Intent intent = new Intent(activity, BindStudentActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        // Callers match the returned result against request code 1026.
        activity.startActivityForResult(intent, 1026);
    }

    @Override
    protected String getLogTag() {
        return "BindStudentActivity";
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.login_bind_student_activity;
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
    public void initData(final Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        token = intent.getStringExtra("token");
    }

    @Override
    public void initializeViews() {
        rootView = findViewById(ViewIds.activityRootView);
        titleBar = (LImageRImageTitle) findViewById(ViewIds.titleBarView);
        scrollView = (ScrollView) findViewById(ViewIds.scrollView);
        phoneEditLayout = (InputBindPhoneEditLayout) findViewById(ViewIds.bindPhoneEditLayout);
        captchaEditLayout = (InputBindCaptchaEditLayout) findViewById(ViewIds.bindCaptchaEditLayout);
        submitButton = (TextView) findViewById(ViewIds.loginBtnTextView);
        studentSelectView = (BindStudentSelectView) findViewById(ViewIds.bindStudentSelectView);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1027 is handled here. On RESULT_OK, the data extra is parsed into
        // captchaData before the captcha is requested again; any other result stops the countdown.
        if (1027 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                String captchaString = data.getStringExtra("data");
                captchaData = new Gson().fromJson(captchaString, CaptchaAIData.class);
                AppLog.debug(getLogTag(), "captchaString=" + captchaString);

                // 重新获取验证码
                phoneEditLayout.requestCaptcha();
            } else {
                phoneEditLayout.setCountingDown(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open student picker takes the back key first; the activity goes back only when the
        // picker is hidden.
        if (studentSelectView != null && studentSelectView.isShowing()) {
            studentSelectView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void reportCutoutInsets(final int left, final int top, final int right, final int bottom) {
        super.reportCutoutInsets(left, top, right, bottom);
        // The cast requires titleBar's parent to be a ConstraintLayout. A top cutout inset of 0
        // falls back to the status bar height for the top margin.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        if (top > 0) {
            layoutParams.topMargin = top;
        } else {
            layoutParams.topMargin = ScreenUtils.getStatusBarHeight(this);
        }
        titleBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // refreshTitleBar reads titleBar and both input layouts, so it must run after
        // super.onCreate has found the views.
        super.onCreate(savedInstanceState);
        refreshTitleBar();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initializeViews has set the field.
        if(phoneEditLayout!=null){
            phoneEditLayout.cancelCountDown();
        }
        super.onDestroy();
    }

    @Override
    public void setViewListeners() {
        // Returning false lets the touch go on to the root view's own handling after the inputs
        // are dismissed.
        rootView.setOnTouchListener((v, event) -> {
            dismissInputs();
            return false;
        });

        gestureDetector = new GestureDetector(this, new BindGestureListener(this));
        // The touch listener returns the detector's result, which decides whether the scroll view
        // still handles the event.
        scrollView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        submitButton.setOnClickListener(clickListener);
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightImageView().setOnClickListener(clickListener);
        phoneEditLayout.addTextWatcher(new PhoneTextWatcher(this));
        captchaEditLayout.addTextWatcher(new CaptchaTextWatcher(this));
        phoneEditLayout.setSendCaptchaListener(new BindPhoneInputListener(this));
    }

    /**
     * Static package-visible entry into the private relateStudents, which issues the student-list
     * request for this relation result.
     */
    static void onRelationSuccess(final BindStudentActivity bindStudentActivity,
                            final RelationStudentResultData studentResultData) {
        bindStudentActivity.relateStudents(studentResultData);
    }

    final void updateSubmitState() {
        String phone = phoneEditLayout.getPhoneNum();
        String captcha = captchaEditLayout.getCaptcha();
        // Submit is enabled only when the captcha is non-empty and the phone passes
        // StringUtils.isMobileNumber.
        if (TextUtils.isEmpty(captcha) || !StringUtils.isMobileNumber(phone)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Routes to the main page with a slide-down exit. No result is set and finish is not called
     * here.
     */
    final void navigateToMain() {
        dismissInputs();
        com.example.common.arouter.ArouterUtil.route("/app", "/main");
        overridePendingTransition(0, AnimRes.login_slide_out_bottom);
    }

    /**
     * Reads the typed phone and captcha, shows the loading dialog and sends both with the caller's
     * token. StudentSelectCallback is built with the typed phone.
     */
    final void submitBind() {
        String phone = phoneEditLayout.getPhoneNum();
        String captcha = captchaEditLayout.getCaptcha();

        dismissInputs();

        showLoadingDialog();
        io.reactivex.Observable observable =
                ApiClient.getInstance().getApiService().userApi().fetchRelatedStudents(token, phone, captcha);
        StudentSelectCallback apiSubscriber = new StudentSelectCallback(this, phone);
        ApiClient.subscribe(observable, apiSubscriber);
        // Storing the subscriber lets LoadingDismissListener hand it to ApiClient.dispose if the
        // loading dialog is dismissed.
        requestSubscriber = apiSubscriber;
        addRetrofitSubscriber(requestSubscriber);
    }

    final void dismissInputs() {
        KeyboardUtils.hideSoftInput(this);
        phoneEditLayout.clearEditFocus();
        captchaEditLayout.clearEditFocus();
    }

    private void refreshTitleBar() {
        // The right title image is hidden when a session already exists, and shown otherwise.
        if (UserSession.getInstance().isLoggedIn()) {
            titleBar.getRightImageView().setVisibility(View.GONE);
        } else {
            titleBar.getRightImageView().setVisibility(View.VISIBLE);
        }
        updateSubmitState();
    }

    final void showFailDialog(final RelationStudentResultData studentResultData) {
        // With no network, no dialog is shown and the activity stays open, although
        // handleBindResult has already saved the session.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        BindStudentFailDialog bindStudentFailDialog =
                new BindStudentFailDialog(this, studentResultData.getSuccessList(), studentResultData.getFailList());

        // The dismiss listener is built with the same relation data, wrapped by
        // DetachDialogDismissListener.
        bindStudentFailDialog.setOnDismissListener(
                DetachDialogDismissListener.wrap(new ResultDismissListener(this, studentResultData)));

        bindStudentFailDialog.show();
        VdsAgent.showDialog(bindStudentFailDialog);
    }

    /**
     * Second request of the flow: it fetches the student list with the same token.
     * StudentListCallback is built with the relation data from the first request.
     */
    private void relateStudents(final RelationStudentResultData studentResultData) {
        io.reactivex.Observable observable =
                ApiClient.getInstance().getApiService().userApi().fetchStudentList(token);
        StudentListCallback apiSubscriber = new StudentListCallback(this, studentResultData);
        ApiClient.subscribe(observable, apiSubscriber);
        // This replaces the first request's subscriber, so dismissing the loading dialog now
        // targets this request.
        requestSubscriber = apiSubscriber;
        addRetrofitSubscriber(requestSubscriber);
    }

    private void handleBindResult(final RelationStudentResultData studentResultData, final Student student,
                                  final Token token, final StudentConfig studentConfig) {
        // The loading dialog stays up across both requests and is closed here once the final
        // result arrives.
        dismissLoadingDialog();
        studentSelectView.hide();

        // The session is saved whether or not some students failed to bind.
        saveLoginInfo(token.getToken(), student, studentConfig);

        // An empty fail list counts as full success: a toast, RESULT_OK and a slide-down exit.
        // Otherwise the fail dialog lists the names.
        if (CollectionsUtil.isEmpty(studentResultData.getFailList())) {
            ToastUtils.showToastResId(this, StringResources.login_bind_tips_success, null,
                    Toast.LENGTH_LONG, 1);
            finishWithAnimation(ExitAnimation.BOTTOM, true);
        } else {
            showFailDialog(studentResultData);
        }
    }

    private void finishWithAnimation(final ExitAnimation exitAnimation, boolean setResultOk) {
        // setResult runs before finish so the result reaches the caller.
        if (setResultOk) {
            setResult(RESULT_OK, new Intent());
        }

        finish();

        // The transition is overridden right after finish. BOTTOM slides down, NONE disables the
        // animation, and NORMAL keeps the default.
        if (ExitAnimation.BOTTOM == exitAnimation) {
            overridePendingTransition(0, AnimRes.login_slide_out_bottom);
        } else if (ExitAnimation.NONE == exitAnimation) {
            overridePendingTransition(0, 0);
        }
    }

    private void saveLoginInfo(final String accessToken, final Student student, final StudentConfig config) {
        // Uses the phone from the caller's extras, not the one typed on screen.
        UserSession.login(phone, accessToken, student, config);
    }

    /**
     * These static forwarders let package classes reach the private instance methods.
     */
    static void finishWithAnimation(final BindStudentActivity bindStudentActivity, final ExitAnimation exitAnimation,
                            final boolean resultOk) {
        bindStudentActivity.finishWithAnimation(exitAnimation, resultOk);
    }

    static void handleBindResult(final BindStudentActivity bindStudentActivity,
                            final RelationStudentResultData studentResultData, final Student student,
                            final Token token, final StudentConfig studentConfig) {
        bindStudentActivity.handleBindResult(studentResultData, student, token, studentConfig);
    }

}
