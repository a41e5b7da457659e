/*
 * Lists the students attached to a login account and lets the user pick one to finish logging in.
 * The phone and account come from intent extras, and selecting a row enables the login button.
 * Submitting runs a request chain through TokenCallback and then StudentConfigCallback, which ends
 * in completeLogin. A student whose key info is incomplete is sent to LoginInfoActivity, and a
 * successful result from that screen closes this one as well. RESULT_OK is set only after a
 * completed login.
 */
package com.synolor.common.biz.user.view.login.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.synolor.common.AnimRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.biz.user.view.login.info.LoginInfoActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.titlebar.LImageRImageTitle;

import io.reactivex.Observable;

public class LoginChooseStudentActivity extends LoginLoadingBaseActivity {
    /**
     * Package-private so the listener classes can compare clicked views against these fields.
     */
    LImageRImageTitle titleBar;
    TextView loginButton;
    private ListView listView;

    private String phone;
    /**
     * Holds the account token used for both requests in the submit chain, and the list of students
     * shown.
     */
    XiaoUser xiaoUser;
    StudentAdapter adapter;
    private DebouncedClickListener clickListener = new LoginChooseClickListener(this);

    /**
     * The caller must match request code 1023 in its own onActivityResult.
     */
    public static void startForResult(Activity activity, String phone, XiaoUser xiaoUser) {
        Intent intent = new Intent(activity, LoginChooseStudentActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("xiaoUser", xiaoUser);
        activity.startActivityForResult(intent, 1023);
    }

    /**
     * The result is set before finish() so the caller receives it. NORMAL applies no override and
     * keeps the default close animation, BOTTOM slides the screen out downward, and NONE shows no
     * animation.
     */
    private void finishWithMode(ExitAnimation animation, boolean success) {
        if (success) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
        if (ExitAnimation.BOTTOM == animation) {
            overridePendingTransition(0, AnimRes.login_slide_out_bottom);
        } else if (ExitAnimation.NONE == animation) {
            overridePendingTransition(0, 0);
        }
    }

    final void handleBackClick() {
        finishWithMode(ExitAnimation.NORMAL, false);
    }

    /**
     * Routes to the main screen without finishing this activity or setting a result.
     */
    final void goToMain() {
        com.example.common.arouter.ArouterUtil.route("/app", "/main");
        overridePendingTransition(0, AnimRes.login_slide_out_bottom);
    }

    /**
     * When the info is incomplete, this activity stays open, and its onActivityResult closes it
     * once the info screen returns RESULT_OK.
     */
    final void completeLogin(String token, Student student, StudentConfig studentConfig) {
        if (student.isImportantInfoOk()) {
            UserSession.login(phone, token, student, studentConfig);
            finishWithMode(ExitAnimation.BOTTOM, true);
        } else {
            LoginInfoActivity.startFixForResult(this, phone, token, student);
        }
    }

    /**
     * Assumes a selection exists, because updateLoginButton keeps the button disabled while
     * getSelectedStudent is null. The loading dialog shown here is dismissed by whichever callback
     * in the chain ends it.
     */
    final void submitStudent() {
        Student student = adapter.getSelectedStudent();
        showLoadingDialog();
        SetStudentParams params = new SetStudentParams(student.getId());
        Observable observable = ApiClient.getInstance().getApiService().userApi().setStudentWithToken(xiaoUser.getToken(), params);
        TokenCallback callback = new TokenCallback(this, student);
        ApiClient.subscribe(observable, callback);
        // The current callback is stored in the inherited requestSubscriber field and passed to
        // addRetrofitSubscriber, and TokenCallback does the same for its follow-up request.
        requestSubscriber = callback;
        addRetrofitSubscriber(requestSubscriber);
    }

    /**
     * The button is enabled only once an adapter exists and a row within range is selected.
     */
    final void updateLoginButton() {
        if (adapter == null || adapter.getSelectedStudent() == null) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    private void setupStudentList() {
        adapter = new StudentAdapter(this, xiaoUser.getStudentList());
        listView.setAdapter(adapter);
        updateLoginButton();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        xiaoUser = intent.getParcelableExtra("xiaoUser");
    }

    @Override
    public void initializeViews() {
        listView = findViewById(ViewIds.listView);
        loginButton = findViewById(ViewIds.loginBtnTextView);
        titleBar = findViewById(ViewIds.titleBarView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025 is the request code used when LoginInfoActivity is started
        if (1025 == requestCode && RESULT_OK == resultCode) {
            finishWithMode(ExitAnimation.NONE, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupStudentList reads xiaoUser and listView, so initData and initializeViews must have
        // run by this point.
        super.onCreate(savedInstanceState);
        setupStudentList();
    }

    @Override
    public void setViewListeners() {
        loginButton.setOnClickListener(clickListener);
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightImageView().setOnClickListener(clickListener);
        listView.setOnItemClickListener(new StudentItemClickListener(this));
    }


    @Override
    protected boolean shouldUseInsetsListener() {
        return false;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected String getLogTag() {
        return "LoginChooseStudentActivity";
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.login_choose_student_activity;
    }

}
