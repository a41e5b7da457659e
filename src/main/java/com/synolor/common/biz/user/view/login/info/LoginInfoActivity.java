/*
 * Collects a student's name and grade, then either creates a new student (type 1) or completes an
 * existing one (type 2) before logging in. The submit button stays disabled until the name is
 * non-empty and a grade is chosen. The grade comes from a dialog whose dismiss listener writes it
 * back here. Submitting either creates the student and sets it on the account, or modifies the
 * existing student, and both chains end in completeLogin, which logs in and finishes with
 * RESULT_OK. Both start methods use request code 1025, which LoginChooseStudentActivity checks in
 * its result handler.
 */
package com.synolor.common.biz.user.view.login.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synolor.common.AnimRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.prefs.user.GradeManager;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.request.auth.CreateStudentParams;
import com.synolor.common.network.bean.request.auth.ModifyStudentParams;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.input.InputNameEditLayout;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.util.KeyboardUtils;

import io.reactivex.Observable;

public class LoginInfoActivity extends LoginLoadingBaseActivity {
    /**
     * Holds the value of the "type" extra. 2 completes an existing student, and any other value,
     * including the default 0, creates a new one.
     */
    private int mode;
    private View rootView;
    LImageRImageTitle titleBar;
    private ScrollView scrollView;
    InputNameEditLayout nameEditLayout;
    View gradeLayout;
    TextView gradeTextView;
    TextView loginButton;

    private GestureDetector gestureDetector;

    private String phone;
    /**
     * Set only in mode 2, from the "student" extra, and null otherwise.
     * ModifyStudentConfigCallback updates its name and grade after a modify.
     */
    Student student;
    /**
     * The current grade choice. Null means none, which keeps submit disabled.
     */
    Grade grade;
    /**
     * The token from the intent, sent with every request made from this screen.
     */
    String token;
    private DebouncedClickListener clickListener = new LoginInfoClickListener(this);

    public static void startCreateForResult(Activity activity, String phone, String token) {
        Intent intent = new Intent(activity, LoginInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 1025);
    }

    public static void startFixForResult(Activity activity, String phone, String token, Student student) {
        Intent intent = new Intent(activity, LoginInfoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("token", token);
        intent.putExtra("type", 2);
        intent.putExtra("student", student);
        activity.startActivityForResult(intent, 1025);
    }

    /**
     * setResult comes before finish() so the caller receives RESULT_OK. finish() also hides the
     * keyboard through the override below.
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
     * Leaves this activity open and sets no result, hiding only the keyboard before routing.
     */
    final void goToMain() {
        hideKeyboard();
        com.example.common.arouter.ArouterUtil.route("/app", "/main");
        overridePendingTransition(0, AnimRes.login_slide_out_bottom);
    }

    /**
     * Unlike the chooser, this logs in without checking the student's info first.
     */
    final void completeLogin(String token, Student student, StudentConfig studentConfig) {
        UserSession.login(phone, token, student, studentConfig);
        finishWithMode(ExitAnimation.BOTTOM, true);
    }

    final void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
        nameEditLayout.clearEditFocus();
    }

    final void showGradePicker() {
        hideKeyboard();
        // The current grade is passed in, and the new choice is read back in GradeDismissListener
        // when the dialog closes.
        CommonGradeChooseDialog.show(this, GradeManager.getGradeCategories(), grade, new GradeDismissListener(this));
    }

    /**
     * Relies on updateSubmitState: whenever the button can be pressed, grade is non-null and the
     * name is non-empty, and both request builders call grade.getId().
     */
    final void submitInfo() {
        String name = nameEditLayout.getName();
        hideKeyboard();
        showLoadingDialog();
        // type 2: complete an existing student, otherwise create a new one
        if (2 == mode) {
            modifyStudent(grade, name);
        } else {
            createStudent(grade, name);
        }
    }

    /**
     * For example, a typed name with no grade leaves the button disabled, and once a grade is set
     * and the name is non-empty, the button is enabled.
     */
    final void updateSubmitState() {
        String name = nameEditLayout.getName();
        if (TextUtils.isEmpty(name) || grade == null) {
            this.loginButton.setEnabled(false);
        } else {
            this.loginButton.setEnabled(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        token = intent.getStringExtra("token");
        mode = intent.getIntExtra("type", 0);
        // In mode 2 the student extra is required, because its grade is read right away.
        if (2 == mode) {
            this.student = intent.getParcelableExtra("student");
            this.grade = student.getGrade();
            // A grade without an id or a name is treated as unset, so the user must pick one
            // before submitting.
            if (grade == null || TextUtils.isEmpty(grade.getId()) || TextUtils.isEmpty(grade.getName())) {
                grade = null;
            }
        } else {
            this.student = null;
            this.grade = null;
        }
    }

    @Override
    public void initializeViews() {
        rootView = findViewById(ViewIds.activityRootView);
        titleBar = findViewById(ViewIds.titleBarView);
        scrollView = findViewById(ViewIds.scrollView);
        nameEditLayout = findViewById(ViewIds.nameEditLayout);
        gradeLayout = findViewById(ViewIds.gradeLayout);
        gradeTextView = findViewById(ViewIds.gradeTextView);
        loginButton = findViewById(ViewIds.loginBtnTextView);
    }

    @Override
    public void setViewListeners() {
        // Returning false lets the touch continue to child views after the keyboard is hidden.
        rootView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
        gestureDetector = new GestureDetector(this, new GradeTapListener(this));
        // Touches on the scroll view are fed to the gesture detector, whose single tap hides the
        // keyboard.
        scrollView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        loginButton.setOnClickListener(clickListener);
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightImageView().setOnClickListener(clickListener);
        gradeLayout.setOnClickListener(clickListener);
        nameEditLayout.addTextWatcher(new LoginInfoNameWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshViews needs the views and the extras, so initData and initializeViews must have
        // run by this point.
        refreshViews();
    }

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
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
        return "LoginInfoActivity";
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.login_info_activity;
    }

    private void refreshViews() {
        // The title text depends on the mode, matching the create and complete start methods.
        if (2 == mode) {
            titleBar.setTitle("完善学生信息");
        } else {
            titleBar.setTitle("创建学生信息");
        }
        // In create mode both student and grade are null, so the name and grade start empty.
        nameEditLayout.setName((student == null) ? null : student.getName());
        gradeTextView.setText((grade == null) ? null : grade.getName());
        updateSubmitState();
    }

    private void createStudent(Grade grade, String loginName) {
        CreateStudentParams params = new CreateStudentParams(grade.getId(), loginName);
        Observable observable = ApiClient.getInstance().getApiService()
                .userApi().createStudent(token, params);
        CreateStudentCallback callback = new CreateStudentCallback(this);
        ApiClient.subscribe(observable, callback);
        requestSubscriber = callback;
        addRetrofitSubscriber(requestSubscriber);
    }

    private void modifyStudent(Grade grade, String loginName) {
        // Only the grade id and name are sent, and the first two fields are null. The path embeds
        // the student id, so an id of 42 gives tequila/student/42.
        ModifyStudentParams params = new ModifyStudentParams(null, null, grade.getId(), loginName);
        Observable observable = ApiClient.getInstance().getApiService()
                .userApi().modifyStudentWithToken(String.format("tequila/student/%s", student.getId()), token, params);
        // The grade and name are carried along so ModifyStudentConfigCallback can write them into
        // the local student once the chain ends.
        LoginInfoNameCallback callback = new LoginInfoNameCallback(this, grade, loginName);
        ApiClient.subscribe(observable, callback);
        requestSubscriber = callback;
        addRetrofitSubscriber(requestSubscriber);
    }
}
