/*
 * Screen that lists the account's students and lets the user switch to another student or bind a
 * new one. A tap goes through StudentItemClickListener to switchStudent; TokenCallback then
 * fetches a token and StudentConfigCallback fetches the config before completeSwitch logs the
 * session in again as the chosen student. The three view states are loading, error and list, and
 * each of showLoading, showLoadError and showStudentList hides the other two. A
 * StudentFieldChangedEvent or a successful bind result clears and reloads the list.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.biz.user.view.login.bind.BindStudentActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.model.StudentInfoChangedEvent;
import com.synolor.common.model.StudentFieldChangedEvent;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.util.KDialog;
import com.synolor.common.util.ToastUtils;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.bus.RxBus;

import io.reactivex.Observable;

public class SwitchStudentActivity extends LoginLoadingBaseActivity {

    /**
     * Package-visible so that StudentListCallback and the click listeners can reach it.
     */
    ListView listView;
    /**
     * Null until the first list load, and null again while each reload runs; StudentListCallback
     * assigns a new instance each time.
     */
    StudentAdapter adapter;

    /**
     * Its enabled state is recalculated on every list load.
     */
    TextView bindButton;
    LImageRImageTitle titleBar;
    private GifTipsView gifTipsView;
    private CommonTipsView commonTipsView;
    private Group successGroup;

    /**
     * One instance serves both the back image and the bind button; BackOrBindClickListener tells
     * them apart by view.
     */
    private DebouncedClickListener backClickListener = new BackOrBindClickListener(this);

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
        return "SwitchStudentActivity";
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.user_switch_student_activity;
    }

    /**
     * Left empty because the first load starts in onCreate.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading state stays visible until StudentListCallback answers with either the list
        // or the error state.
        showLoading();
        loadStudents();
    }


    @Override
    public void initializeViews() {
        titleBar = (LImageRImageTitle) findViewById(ViewIds.titleBarView);
        gifTipsView = (GifTipsView) findViewById(ViewIds.gifTipsView);
        commonTipsView = (CommonTipsView) findViewById(ViewIds.commonTipsView);
        successGroup = (Group) findViewById(ViewIds.successGroup);
        bindButton = (TextView) findViewById(ViewIds.bindBtnTextView);
        listView = (ListView) findViewById(ViewIds.listView);
    }

    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(backClickListener);
        bindButton.setOnClickListener(backClickListener);
        listView.setOnItemClickListener(new StudentItemClickListener(this));
    }

    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        // A StudentFieldChangedEvent drops the old adapter and list, then reloads from scratch behind the
        // loading state.
        subscribeEvent(StudentFieldChangedEvent.class, event -> {
            adapter = null;
            listView.setAdapter(null);
            showLoading();
            loadStudents();
        });
    }

    /**
     * Sends the student-list request, and StudentListCallback chooses the resulting view state.
     * The subscriber is also registered through addRetrofitSubscriber.
     */
    final void loadStudents() {
        Observable call = ApiClient.getInstance().getApiService().userApi().fetchStudents();
        StudentListCallback callback = new StudentListCallback(this);
        ApiClient.subscribe(call, callback);
        addRetrofitSubscriber(callback);
    }

    /**
     * First step of a switch. It shows a loading dialog and asks the server to set the selected
     * student, and TokenCallback continues the chain.
     */
    final void switchStudent(Student selectedStudent) {
        showLoadingDialog();
        SetStudentParams params = new SetStudentParams(selectedStudent.getId());
        Observable call = ApiClient.getInstance().getApiService().userApi().setStudent(params);
        TokenCallback callback = new TokenCallback(this, selectedStudent);
        ApiClient.subscribe(call, callback);
        // requestSubscriber holds the request in flight; TokenCallback later overwrites it with
        // the config request.
        requestSubscriber = callback;
        addRetrofitSubscriber(requestSubscriber);
    }

    /**
     * Final step of a switch, which replaces the session. The old token becomes the account
     * argument to login, together with the new token, the student and the config, which is null
     * when its request failed.
     */
    final void completeSwitch(Student student, Token token, StudentConfig studentConfig) {
        // Read before logout2, which runs two lines later.
        String account = UserSession.getInstance().getToken();
        // The old student's education is read before the session is replaced. Switching between
        // two students with the same education posts no StudentInfoChangedEvent.
        boolean isEducationChanged = UserSession.getInstance().getStudent().getEducation() != student.getEducation();
        UserSession.logout2(false);
        UserSession.login(account, token.getToken(), student, studentConfig);
        this.dismissLoadingDialog();
        // Redraws the existing adapter after the session has moved to the new student.
        adapter.notifyDataSetChanged();
        // When isImportantInfoOk is true, a success toast is shown and the screen closes 250 ms
        // later. Otherwise the screen stays open and shows a prompt whose button is handled by
        // MyInfoRedirectListener.
        if (student.isImportantInfoOk()) {
            ToastUtils.showToastWithDefaultOffset(this,
                    "切换成功", null, 1, 1);
            if (isEducationChanged) {
                RxBus.getInstance().post(new StudentInfoChangedEvent());
            }
            // FinishRunnable skips finish() if the activity is gone by the time the delay ends.
            listView.postDelayed(new FinishRunnable(this), 250);
        } else {
            if (isEducationChanged) {
                RxBus.getInstance().post(new StudentInfoChangedEvent());
            }
            // 不满
            KDialog.Builder builder = new KDialog.Builder(this);
            builder.setMessage(getString(StringResources.studentinfo_isnot_full));
            builder.setPositiveButton(getString(StringResources.perfect_studentinfo));
            builder.setCallback(new MyInfoRedirectListener(this));
            KDialog kDialog = builder.getDialog();
            // Touching outside the prompt does not close it.
            kDialog.setCanceledOnTouchOutside(false);
            kDialog.show();
        }
    }

    final void handleBackClick() {
        finish();
    }

    /**
     * Does nothing when no user is logged in. Otherwise it opens BindStudentActivity for a result,
     * passing the session token and account.
     */
    final void bindStudent() {
        if (UserSession.getInstance().isLoggedIn()) {
            BindStudentActivity.startForResult
                    (this, UserSession.getInstance().getToken(),
                            UserSession.getInstance().getAccount());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1026 with RESULT_OK reloads, rebuilding the list the same way a
        // StudentFieldChangedEvent does.
        if (1026 == requestCode && Activity.RESULT_OK == resultCode) {
            adapter = null;
            listView.setAdapter(null);
            showLoading();
            loadStudents();
        }
    }

    /**
     * Starts the screen with no extras; everything it shows comes from the session and the server.
     */
    public static void start(Context context) {
        context.startActivity(new Intent
                (context, SwitchStudentActivity.class));
    }

    /**
     * List state: the tips are hidden and successGroup is shown. Each visibility change is passed
     * to VdsAgent right after it is made.
     */
    final void showStudentList() {
        gifTipsView.hide();
        commonTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(commonTipsView, View.GONE);
        successGroup.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(successGroup, View.VISIBLE);
    }

    /**
     * Error state, with a network-error tip and a refresh button. A new RetryClickListener is
     * attached on every call.
     */
    final void showLoadError() {
        gifTipsView.hide();
        commonTipsView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(commonTipsView, View.VISIBLE);
        successGroup.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(successGroup, View.GONE);
        commonTipsView.setTips(DrawableIds.tips_not_net,
                getString(StringResources.net_error),
                getString(StringResources.tips_onClick_refresh));
        commonTipsView.getButtonTextView().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Loading state: the gif tip runs while both the error tip and the list group are hidden.
     */
    final void showLoading() {
        gifTipsView.showGifWithDelay(DrawableIds.tips_timu_gif, null);
        commonTipsView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(commonTipsView, View.GONE);
        successGroup.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(successGroup, View.GONE);
    }

}
