/*
 * Hosts the app's three main tabs (course choice, learning, personal) as fragments in one
 * container, swapping them with hide and show rather than replacing them, and routes launch
 * intents to detail screens. The static launchers build intents that carry a tab position and/or a
 * numeric target code plus a parcelable "extra". dispatchIntentAction reads that code on a fresh
 * create and in onNewIntent, then opens the matching screen. Login state and StudentConfigCache
 * decide whether the course-choice tab may appear, and selectTab and updateTabVisibility keep
 * currentPosition and the fragment fields in step. initTabs must run before any tab selection,
 * because it binds the tab views that selectTab and the badge methods use.
 */
package com.syvatro.live;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taobao.sophix.SophixManager;
import com.synolor.common.account.CourseTagHelper;
import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.activity.web.WebActivity;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.event.RxEvents;
import com.synolor.common.event.UpdateCheckRetryEvent;
import com.synolor.common.event.UpdateInfoRetryEvent;
import com.synolor.common.prefs.user.GradeManager;
import com.synolor.common.prefs.user.StudentConfigCache;
import com.synolor.common.network.bean.reponse.push.PushCurriculumEntity;
import com.synolor.common.network.bean.response.push.PushEntity;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.common.network.bean.request.auth.NeedConfirmParams;
import com.synolor.common.network.ApiClient;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.model.point.PointIdBean;
import com.synolor.common.analytics.GrowingTracker;
import com.synolor.framework.base.view.fragment.FragmentAttachListener;
import com.syvatro.live.personalmenu.UserPreferences;
import com.syvatro.live.personalmenu.XpointNumCache;
import com.syvatro.live.receivecommand.ReceiveCommandHelper;
import com.syvatro.live.common.widget.MainTabLayout;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseManager;
import com.syvatro.live.control.chooseCourse.tab.TabChooseCourseFragment;
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity;
import com.syvatro.live.control.curriculum.detail.oo.OOImageListActivity;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity;
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity;
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity;
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartActivity;
import com.syvatro.live.control.curriculum.mine.CalendarActivity;
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity;
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.TTZSGGEnglishTimuResultActivity;
import com.syvatro.live.control.curriculum.tt.english.phonics.PhonicsActivity;
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity;
import com.syvatro.live.control.curriculum.tt.stage_report.TTStageReportWebActivity;
import com.syvatro.live.control.others.XpointGotDialog;
import com.syvatro.live.control.personal.TabPersonalFragment;
import com.syvatro.live.control.tab.learn.TabLearnFragment;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtZSGGTimuAnswerResultActivity;
import com.syvatro.live.control.webreport.TTReportWebActivity;
import com.syvatro.live.control.webreport.TenReportWebActivity;
import com.syvatro.live.control.webreport.XhooKtfkWebActivity;
import com.syvatro.live.control.webreport.stage.TenStageReportWebActivity;
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity;
import com.syvatro.live.singsound.SingSoundProxy;

import io.reactivex.Observable;

import java.util.Calendar;

/**
 * Route path under which the router framework can open this screen.
 */
@Route(path = "/app/main")
public class MainActivity extends CommonActivity implements FragmentAttachListener {
    /**
     * Tab indices. They serve as values of currentPosition, of the DEFAULT_POSITION extra and of
     * the saved-state entry, and as cases in selectTab and updateTabSelection.
     */
    public static final int POSITION_CHOOSE = 0;
    public static final int POSITION_LEARN = 1;
    public static final int POSITION_ME = 2;
    // Whether the Guangzhou build of the personal header (the one with the mall entry) is shown.
    public static boolean isGuangZhou = false;
    /**
     * Tab views bound in initTabs. They are null before it runs, which is why onRefreshEvent
     * null-checks them while the other callers assume they exist.
     */
    MainTabLayout tabChooseLayout;
    MainTabLayout tabLearnLayout;
    MainTabLayout tabPersonalLayout;
    /**
     * -1 matches no tab index, so the first selectTab call always passes its equality check and
     * commits a fragment.
     */
    int currentPosition = -1;//当前选中的tab

    /**
     * Receives the old currentPosition each time updateTabSelection changes the tab.
     */
    private int previousPosition = -1;

    /**
     * Each fragment field is filled either when selectTab creates the fragment or when
     * onFragmentAttach reports it after recreation. A null field makes selectTab add a fresh
     * instance instead of showing an existing one.
     */
    private TabChooseCourseFragment chooseCourseFragment;//选课
    private TabLearnFragment learnFragment;//学习
    private TabPersonalFragment personalFragment;//个人

    /**
     * Starts at 0, so the first back press always falls into the toast branch, because now minus 0
     * is far above 2000 ms.
     */
    private long lastBackPressTime = 0;
    /**
     * Opens the main screen on the given tab. selectTab still redirects POSITION_CHOOSE to
     * POSITION_LEARN for a logged-in user whose course-choice tab is hidden.
     */
    public static void start(Context context, int position) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK. The flag is set only when the context is neither an Activity nor
        // a Service. Every launcher below repeats this check.
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(DEFAULT_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * Code 9 leads dispatchIntentAction to TenKttCommitActivity. That case reads getCurriculum()
     * without a null check, so the entity must carry a curriculum.
     */
    public static void startTenKtfxFromNotification(Context context, PushEntity entity){
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE,9);
        intent.putExtra("extra",entity);
        context.startActivity(intent);
    }


    /**
     * Code 7 hands the entity to navigateFromPush, which picks a homework, preview or report
     * screen from the entity's type and curriculum type.
     */
    public static void startHomeworkOrKtbgFromNotification(Context context, PushEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 7);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }


    /**
     * Code 17 opens TenStageReportWebActivity with the report URL, curriculum name, report ID and
     * curriculum ID.
     */
    public static void startTenJDBGFromNotification(Context context, PushEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 17);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 18 only acts for curricula of type "shiRenKeTang", and then picks one of three screens
     * by the entity's type string.
     */
    public static void startAssignmentFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 18);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 20 opens TtKqyxTimuAnswerResultActivity for the assignment, curriculum and lesson.
     */
    public static void startSSKQBGFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 20);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 21 opens TtZSGGTimuAnswerResultActivity, which also receives the lesson number and
     * subject ID.
     */
    public static void startSSKHZYBGFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 21);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 22 opens TimuTikuAnswerResultActivity with first argument 14.
     */
    public static void startRMCBGFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 22);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 23 opens the same result screen as code 22, with first argument 15.
     */
    public static void startCMCBGFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 23);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 24 opens XhooKtfkWebActivity. That case checks both the entity and its curriculum for
     * null.
     */
    public static void startKTFKFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 24);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 25 opens WordPassActivity for the lesson.
     */
    public static void startSSDCCGFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 25);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 26 opens PhonicsActivity for the lesson.
     */
    public static void startSSZRPDFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 26);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 27 opens TTStageReportWebActivity and passes the subject name as its title argument.
     */
    public static void startSSJDBGromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 27);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 28 acts only when the curriculum type is "xhOneOnOne", in which case it opens
     * WQRActivity.
     */
    public static void startCTFXFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 28);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Code 29 acts only for a "shuangshi" curriculum whose subject ID equals the English subject's
     * ID.
     */
    public static void startSSKHZYBGNewFromNotification(Context context, PushEntity entity) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 29);
        intent.putExtra("extra", entity);
        context.startActivity(intent);
    }

    /**
     * Unlike the other launchers, this one puts plain string extras on the intent instead of a
     * parcelable. Example: with ooVersion 1, reportId "" and a reportUrl present, the guard still
     * returns and nothing starts. When dispatchIntentAction handles code 11, a missing "ooversion"
     * extra counts as 1.
     */
    public static void startOOImagePDFListFromNotification(Context context, String reportUrl, String reportId,
            String imageListName, String imageListType, int ooVersion) {
        // 版本 2 需要报告地址，其他版本需要报告 id
        if (context == null || (ooVersion == 2 && TextUtils.isEmpty(reportUrl))
                || (ooVersion != 2 && TextUtils.isEmpty(reportId))) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 11);
        intent.putExtra("oo_report_id", reportId);
        intent.putExtra("oo_report_url", reportUrl);
        intent.putExtra("oo_imagelist_name", imageListName);
        intent.putExtra("oo_imagelist_type", imageListType);
        intent.putExtra("ooversion", ooVersion);
        context.startActivity(intent);
    }

    /**
     * Code 13 carries no extra and makes dispatchIntentAction start CalendarActivity.
     */
    public static void startPyNextDayFromNotification(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 13);
        context.startActivity(intent);
    }


    /**
     * Carries no extras. On a fresh create, initTabs therefore falls back to POSITION_CHOOSE and
     * dispatchIntentAction sees code 0, which matches no case.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Code 3 makes dispatchIntentAction start LoginActivity. registerEventHandlers calls this
     * launcher when the token-expiry dialog is dismissed.
     */
    public static void startLoginFormTokenFailure(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TO_ACTIVITY_TYPE, 3);
        context.startActivity(intent);
    }

    /**
     * Sends a grade-confirm request with NeedConfirmParams(false) and leaves the response to
     * EmptyEntityCallback. Unlike the tab requests, it is not registered with
     * addRetrofitSubscriber.
     */
    final void requestNeedConfirm() {
        ApiClient.subscribe(ApiClient.getInstance().getApiService().userApi().confirmGrade(new NeedConfirmParams(false)),
                new EmptyEntityCallback(this));
    }

    /**
     * DEFAULT_POSITION is used both as the intent extra key and as the saved-instance-state key,
     * so initTabs can read the tab from either source with the same name.
     */
    private static final String DEFAULT_POSITION = "default_position";
    private static final String TO_ACTIVITY_TYPE = "to_activity_type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getLogTag() {
        return "MainActivity";
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected boolean shouldUseInsetsListener() {
        return true;
    }

    /**
     * Shows the course-choice tab when logged out or when StudentConfigCache allows it, and hides
     * it otherwise. Fragment removal only happens while the activity is resumed, because a commit
     * after state has been saved throws IllegalStateException. onResume calls this method again,
     * so a removal deferred here runs on the next resume.
     */
    final void updateTabVisibility() {
        if (!UserSession.getInstance().isLoggedIn()){
            tabChooseLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabChooseLayout, View.VISIBLE);
        }else if (StudentConfigCache.isChoseCourseTabShown()){
            tabChooseLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabChooseLayout, View.VISIBLE);
        }else{
            tabChooseLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabChooseLayout, View.GONE);
            if(isResume()){
                if (chooseCourseFragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(chooseCourseFragment);
                    ft.commit();
                    // Clearing the field makes a later selectTab(POSITION_CHOOSE) add a new
                    // fragment instead of calling show on the removed one.
                    chooseCourseFragment = null;
                }
                // Moves off the tab that just disappeared. selectTab would redirect
                // POSITION_CHOOSE to POSITION_LEARN here anyway, because the user is logged in and
                // the tab is hidden.
                if (currentPosition == POSITION_CHOOSE) {
                    selectTab(POSITION_LEARN);
                }
            }
        }
    }


    /**
     * Submits the everyday-login point request with PointIdBean(0), and only when logged in. The
     * callback is registered through addRetrofitSubscriber so that clearCookies can cancel it with
     * the other tracked requests.
     */
    private void requestCourseList() {
        if(!UserSession.getInstance().isLoggedIn()){
            return;
        }
        Observable request = ApiClient.getInstance().getAppService().getLesson().submitEverydayLogin(
                new PointIdBean(0));
        EventPostCallback callback = new EventPostCallback(this);
        ApiClient.subscribe(request, callback);
        addRetrofitSubscriber(callback);
    }


    /**
     * Loads the question template file from the resource base URL. It runs on every create
     * whatever the login state, and its callback is not registered for cancellation.
     */
    private void fetchConfig() {
        Observable request = ApiClient.getInstance().getLoginService()
                .timuApi(ApiUrls.getResourceBaseUrl())
                .loadQuestionTemplate(ApiUrls.getTemplateFileName());
        QuestionTemplateCallback callback = new QuestionTemplateCallback(this);
        ApiClient.subscribe(request, callback);
    }

    /**
     * log上传 云端配置
     */
    private void uploadAndroidLog(){
        Observable request = ApiClient.getInstance().getLoginService()
                .timuApi("https://log-upload.example/")
                .loadOssLogConfig("android/android_log_stu.txt");
        // The callback receives the cloud log configuration. As with fetchConfig, it is not
        // tracked by addRetrofitSubscriber.
        AppOssLogConfigCallback callback = new AppOssLogConfigCallback(this);
        ApiClient.subscribe(request, callback);
    }

    /**
     * One listener instance serves all three tab views. It holds this activity so it can act on
     * the tapped tab.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Posts GradeConfirmTask on the learn tab view to run 550 ms later on the main thread, and
     * only when logged in. Both onCreate and onRefreshEvent call this, so each of them schedules
     * its own run.
     */
    private void postDelayedTabRefresh() {
        if(!UserSession.getInstance().isLoggedIn()){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.get(Calendar.MONTH);
        tabLearnLayout.postDelayed(new GradeConfirmTask(this), 550);
    }

    /**
     * Clears the new-user flag once it is set. It runs on every create right after
     * checkLoginProtocol, so the flag stays true for at most the first launch's create.
     */
    private void resetProtocolState() {
        UserPreferences userPreferences = UserPreferences.getInstance();
        if (userPreferences.isNewUser()) {
            userPreferences.setNewUser(false);
        }
    }

    /**
     * Shows the protocol dialog only to a logged-out user who has not confirmed it yet. A
     * logged-in user is marked as confirmed without seeing the dialog. Until the flag is set, each
     * create shows the dialog again under the tag "protocol".
     */
    private void checkLoginProtocol() {
        final UserPreferences userPreferences = UserPreferences.getInstance();
        if (userPreferences.isLoginProtocolConfirmed()) {
            return;
        }
        if (UserSession.getInstance().isLoggedIn()) {
            // 当前如果是登陆态
            userPreferences.setLoginProtocolConfirmed(true);
            return;
        }
        new LoginProtocolDialog().showDialog(getSupportFragmentManager(), "protocol");
    }

    /**
     * Fetches the dynamic-show data for the current account when logged in. Its callback is
     * tracked so clearCookies can cancel it.
     */
    private void requestUserInfo() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable requestUserInfo = ApiClient.getInstance().getAppService().getStudy().getDynamicShow(
                UserSession.getInstance().getAccount());
        StudentConfigCallback userInfoCallback = new StudentConfigCallback(this);
        ApiClient.subscribe(requestUserInfo, userInfoCallback);
        addRetrofitSubscriber(userInfoCallback);
    }

    /**
     * Requests a token and then calls uploadLoginInfo at once, without waiting for the token
     * response. It returns early for logged-out users.
     */
    private void requestUserSettings() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        Observable requestUserInfo = ApiClient.getInstance().getApiService().userApi().fetchToken();
        TokenCallback tokenCallback = new TokenCallback(this);
        ApiClient.subscribe(requestUserInfo, tokenCallback);
        UserSession.getInstance().uploadLoginInfo();
    }

    /**
     * Both calls pass or produce 0, so this clears the learn and personal badges.
     */
    private void refreshTabPoints() {
        setTabLearnPoint();
        setTabMePoint(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Returns -1 until the first selectTab has committed a tab.
     */
    public int getCurrentSelectedTab() {
        return currentPosition;
    }

    /**
     * Refresh hook from the base class. It re-applies tab visibility before updating the icons,
     * then reschedules the delayed task and repeats the update check and daily-login request. The
     * token and user-info requests from onCreate are not repeated here.
     */
    @Override
    protected void onRefreshEvent() {
        super.onRefreshEvent();
        updateTabVisibility();
        if (tabChooseLayout != null) {
            tabChooseLayout.updateIcon();
        }
        if(tabLearnLayout != null){
            tabLearnLayout.updateIcon();
        }
        if (tabPersonalLayout != null) {
            tabPersonalLayout.updateIcon();
        }
        postDelayedTabRefresh();
        getUpdateInfo();
        requestCourseList();
    }

    /**
     * After the base class clears cookies, every tracked request is cancelled first, so no late
     * response acts on the cleared session. The tabs are then re-evaluated, which shows the
     * course-choice tab again once logged out, and the badges are cleared.
     */
    @Override
    protected void clearCookies() {
        super.clearCookies();
        cancleAllRetrofitSubscriber();
        updateTabVisibility();
        refreshTabPoints();
    }

    /**
     * Both retry events re-run the update check, but only when showUpdateDialogFail records that
     * the previous attempt failed. A retry after a successful check therefore does nothing.
     */
    @Override
    protected void registerEventHandlers() {
        super.registerEventHandlers();
        subscribeEvent(RxEvents.TokenOutOfDataDialogDimissEvent.class, event -> MainActivity.startLoginFormTokenFailure(MainActivity.this));
        subscribeEvent(UpdateInfoRetryEvent.class, event -> {
            if (showUpdateDialogFail) {
                getUpdateInfo();
            }
        });
        subscribeEvent(UpdateCheckRetryEvent.class, event -> {
            if (showUpdateDialogFail) {
                getUpdateInfo();
            }
        });
    }

    /**
     * Dispatch runs only on a fresh create, so a screen restored after process death or a
     * configuration change does not reopen the target screen. It runs before initTabs, so the
     * target activity is started while the tabs are still being set up. The logged-in block fires
     * the session requests, while the calls after it run for every user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            dispatchIntentAction(getIntent());
        }
        initTabs(savedInstanceState);//默认选中项
        checkLoginProtocol();
        resetProtocolState();
        if (UserSession.getInstance().isLoggedIn()) {
            requestUserSettings();
            requestUserInfo();
            postDelayedTabRefresh();
            CourseTagHelper.uploadCourseTags();
            getUpdateInfo();
            requestCourseList();
        }

        GradeManager.getInstance().requestGrades();
        fetchConfig();
        uploadAndroidLog();
        XpointNumCache.refreshXpointNumInfo(this);
        XpointGotDialog.loadSound(this);
        // A command received before this screen existed is opened now, once the splash wait flag
        // is set.
        if(ReceiveCommandHelper.waitingForSplash){
            ReceiveCommandHelper.INSTANCE.openCommandScreen(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorded wav cache is cleared as this activity is destroyed.
        SingSoundProxy.clearWavCache();
    }

    /**
     * Reattached fragments are stored in their fields, so after recreation selectTab shows the
     * existing instances instead of adding second copies to the container.
     */
    @Override
    public void onFragmentAttach(Fragment fragment) {
        if (fragment instanceof TabChooseCourseFragment){
            chooseCourseFragment = (TabChooseCourseFragment) fragment;
        }else if (fragment instanceof TabLearnFragment){
            learnFragment = (TabLearnFragment) fragment;
        }else if (fragment instanceof TabPersonalFragment){
            personalFragment = (TabPersonalFragment) fragment;
        }
    }

    /**
     * Two back presses within 2000 ms exit the app. Example: a press at 10000 ms shows the toast
     * and stores 10000. A press at 11500 ms gives 1500 < 2000 and exits. A press at 13000 ms
     * instead gives 3000, which shows the toast again. Both paths return true, so the default back
     * handling never runs for the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastBackPressTime >= 2000) {
                    Toast toast = Toast.makeText(this, getString(R.string.app_exit_tips), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    lastBackPressTime = nowTime;
                } else {
                    // Before finishing, the static top-activity reference and the choose-course
                    // config are cleared, and Glide's memory cache is released after finish().
                    mTopActivity = null;
                    ChooseCourseManager.getInstance().clearConfig();
                    finish();
                    Glide.get(getApplicationContext()).clearMemory();
                    //检查是否需要重启
                    if (this.getSharedPreferences("hotfix", Context.MODE_PRIVATE).getBoolean("is_kill_process", false)){
                        // commit() writes synchronously, so the reset flag is stored before the
                        // process is killed on the next line. A deferred apply() might not persist
                        // in time.
                        this.getSharedPreferences("hotfix", Context.MODE_PRIVATE).edit().putBoolean("is_kill_process", false).commit();
                        SophixManager.getInstance().killProcessSafely();
                    }
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the extra is absent, the tab falls back to the current tab, or to POSITION_CHOOSE if
     * none is selected yet. A notification intent that has only a target code therefore leaves the
     * visible tab as it is. The new intent's target code is then dispatched.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra(DEFAULT_POSITION,
            currentPosition == -1 ? POSITION_CHOOSE : currentPosition));
        dispatchIntentAction(intent);
    }

    /**
     * Runs the visibility check on every resume, which is where a fragment removal skipped by
     * updateTabVisibility while paused takes effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateTabVisibility();
        refreshTabPoints();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // initTabs reads this value back, and it takes priority over the launch intent's extra.
        super.onSaveInstanceState(outState);
        //保存选中项
        outState.putInt(DEFAULT_POSITION, currentPosition);
    }

    @Override
    public void initializeViews() {

    }

    @Override
    public void setViewListeners() {
    }

    /**
     * Always clears the learn badge. The count is fixed at 0.
     */
    public void setTabLearnPoint() {
        tabLearnLayout.setBadgeCount(0, false);
    }

    /**
     * A logged-out user always gets 0, whatever point is passed. For example, setTabMePoint(3)
     * shows 3 only when logged in.
     */
    public void setTabMePoint(int point) {
        if(!UserSession.getInstance().isLoggedIn()){
            tabPersonalLayout.setBadgeCount(0, false);
        }else{
            tabPersonalLayout.setBadgeCount(point, false);
        }
    }

    /**
     * Binds the three tab views and gives them the shared click listener, then selects the
     * restored tab, else the intent's tab, else POSITION_CHOOSE.
     */
    private void initTabs(Bundle savedInstanceState) {
        tabChooseLayout = (MainTabLayout) findViewById(R.id.tab_choose);
        tabLearnLayout = (MainTabLayout) findViewById(R.id.tab_learn);
        tabPersonalLayout = (MainTabLayout) findViewById(R.id.tab_personal);
        tabChooseLayout.setOnClickListener(tabClickListener);
        tabLearnLayout.setOnClickListener(tabClickListener);
        tabPersonalLayout.setOnClickListener(tabClickListener);
        if (savedInstanceState != null) {
            selectTab(savedInstanceState.getInt(DEFAULT_POSITION, POSITION_CHOOSE));
        } else {
            selectTab(getIntent().getIntExtra(DEFAULT_POSITION, POSITION_CHOOSE));
        }
    }

    /**
     * Matches the target code written by the static launchers. Code 0, the value of a missing
     * extra, and any unknown code fall through without action. Cases that read a PushEntity return
     * early when it is absent. Most of them then call getCurriculum() without a null check, except
     * cases 18, 24 and 28.
     */
    private void dispatchIntentAction(Intent intent) {
        if (intent == null) {
            return;
        }
        switch (intent.getIntExtra(TO_ACTIVITY_TYPE, 0)) {
            case 1: //显示 url
                WebActivity.start(this, intent.getStringExtra("extra"));
                break;
            case 3://登录
                LoginActivity.start(this);
                break;
            case 7: //课后作业/课堂报告，根据type跳至相应课程详情页
                navigateFromPush((PushEntity) intent.getParcelableExtra("extra"));
                break;
            case 9://看听说考卷
                PushEntity pushEntity9 = intent.getParcelableExtra("extra");
                if(pushEntity9 == null){
                    return;
                }
                TenKttCommitActivity.start(this,pushEntity9.getAssignmentID(),
                        pushEntity9.getCurriculum().getCurriculumID(),
                        pushEntity9.getCurriculum().getLessonID());
                break;
            case 11://OO 报告 / 图片列表
                String ooReportUrl = intent.getStringExtra("oo_report_url");
                String ooReportId = intent.getStringExtra("oo_report_id");
                String OO_IMAGELIST_NAME = intent.getStringExtra("oo_imagelist_name");
                String OO_IMAGELIST_TYPE = intent.getStringExtra("oo_imagelist_type");
                int oov = intent.getIntExtra("ooversion", 1);
                if(oov == 2){
                    // Version 2 goes to the document viewer, and the list type picks its mode
                    // argument: "GFFA" gives 4 and anything else, null included, gives 5. Every
                    // other version opens OOImageListActivity by report ID.
                    DocumentViewActivity.start(this, ooReportUrl, OO_IMAGELIST_NAME, "GFFA".equals(OO_IMAGELIST_TYPE) ? 4 : 5, ooReportId);
                } else{
                    OOImageListActivity.start(this, ooReportId, OO_IMAGELIST_NAME, OO_IMAGELIST_TYPE);
                }
                break;
            case 13://课表
                startActivity(new Intent(this, CalendarActivity.class));
                break;
            case 17://shiren jdbg
                PushEntity pushEntity17 = intent.getParcelableExtra("extra");
                if(pushEntity17 == null){
                    return;
                }
                TenStageReportWebActivity.start(this,
                        pushEntity17.getReportURL(),
                        pushEntity17.getCurriculum().getCurriculumName(),
                        pushEntity17.getReportID(),
                        pushEntity17.getCurriculum().getCurriculumID());
                break;
            case 18:  //shiren 作业，按 type 分发
                PushEntity pushEntity18 = intent.getParcelableExtra("extra");
                if(pushEntity18 == null){
                    return;
                }
                PushCurriculumEntity curriculum18 = pushEntity18.getCurriculum();
                if(curriculum18 == null){
                    return;
                }
                // Only "shiRenKeTang" curricula are handled. A type string outside the three cases
                // matches nothing and opens no screen.
                if("shiRenKeTang".equals(curriculum18.getCurriculumType())){
                    switch (pushEntity18.getType()){
                        case "IBXLC":
                            TenPhonicsActivity.start(this, pushEntity18.getAssignmentID(),
                                    pushEntity18.getCurriculum().getLessonID(), 0, 0, 0, 0);
                            break;
                        case "DCDZZ":
                            TenWordActivity.start(this, pushEntity18.getAssignmentID(),
                                    pushEntity18.getCurriculum().getLessonID(), 0, 0, 0);
                            break;
                        case "TLJJC":
                            // Integer.parseInt requires a numeric assignment ID and throws
                            // NumberFormatException on anything else.
                            TimuSinglePagerActivity.start(this, 4,
                                    Integer.parseInt(pushEntity18.getAssignmentID()),
                                    pushEntity18.getCurriculum().getLessonID(), true, 0);
                            break;
                    }
                }
                break;
            case 20:  // shuangshi kqyx
                PushEntity pushEntity20 = intent.getParcelableExtra("extra");
                if(pushEntity20 == null){
                    return;
                }
                TtKqyxTimuAnswerResultActivity.start(this,pushEntity20.getAssignmentID(),
                        "0",
                        pushEntity20.getCurriculum().getCurriculumID(),
                        pushEntity20.getCurriculum().getLessonID(),
                        false,true);
                break;
            case 21:  //shuangshi zsgg
                PushEntity pushEntity21 = intent.getParcelableExtra("extra");
                if(pushEntity21 == null){
                    return;
                }
                TtZSGGTimuAnswerResultActivity.start(this,pushEntity21.getAssignmentID(),
                        "0",
                        pushEntity21.getCurriculum().getCurriculumID(),
                        pushEntity21.getCurriculum().getLessonID(),
                        pushEntity21.getCurriculum().getLessonNo(),
                        true,
                        pushEntity21.getCurriculum().getSubjectId());
                break;
            case 22:  // RMCBG
                PushEntity pushEntity22 = intent.getParcelableExtra("extra");
                if(pushEntity22 == null){
                    return;
                }
                TimuTikuAnswerResultActivity.start(this, 14, 0,pushEntity22.getAssignmentID(),
                        "0",
                        pushEntity22.getCurriculum().getCurriculumID(),
                        pushEntity22.getCurriculum().getCurriculumType(),
                        pushEntity22.getCurriculum().getLessonID(),
                        "",0,false);
                break;
            case 23:  // CMCBG
                PushEntity pushEntity23 = intent.getParcelableExtra("extra");
                if(pushEntity23 == null){
                    return;
                }
                TimuTikuAnswerResultActivity.start(this, 15,0,pushEntity23.getAssignmentID(),
                        "0",
                        pushEntity23.getCurriculum().getCurriculumID(),
                        pushEntity23.getCurriculum().getCurriculumType(),
                        pushEntity23.getCurriculum().getLessonID(),
                        "",0,false);
                break;
            case 24://xhk ktfk
                PushEntity pushEntity24 = intent.getParcelableExtra("extra");
                if(pushEntity24 == null){
                    return;
                }
                PushCurriculumEntity curriculum24 = pushEntity24.getCurriculum();
                if(curriculum24 == null){
                    return;
                }
                XhooKtfkWebActivity.start(this, pushEntity24.getReportURL(),
                        curriculum24.getCurriculumID(),
                        curriculum24.getCurriculumName(),
                        curriculum24.getLessonID(),
                        curriculum24.getLessonNo(),
                        pushEntity24.getReportID(),
                        false);
                break;
            case 25:  /*  english wordpass   */
                PushEntity pushEntity25 = intent.getParcelableExtra("extra");
                if(pushEntity25 == null){
                    return;
                }
                WordPassActivity.start(this,pushEntity25.getAssignmentID(),
                        pushEntity25.getCurriculum().getLessonID(),
                        pushEntity25.getCurriculum().getLessonNo(),0,0,0);
                break;
            case 26:  /*  english phonics   */
                PushEntity pushEntity26 = intent.getParcelableExtra("extra");
                if(pushEntity26 == null){
                    return;
                }
                PhonicsActivity.start(this, pushEntity26.getAssignmentID(),
                        pushEntity26.getCurriculum().getLessonID(),
                        pushEntity26.getCurriculum().getLessonNo(),0);
                break;
            case 27:  /*  shuangshi jdbg   */
                PushEntity pushEntity27 = intent.getParcelableExtra("extra");
                if(pushEntity27 == null){
                    return;
                }
                TTStageReportWebActivity.start(this,
                        pushEntity27.getReportURL(),
                        pushEntity27.getCurriculum().getSubjectName(),
                        pushEntity27.getReportID(),
                        pushEntity27.getCurriculum().getCurriculumID());
                break;
            case 28:  /*  错题复习   */
                PushEntity pushEntity28 = intent.getParcelableExtra("extra");
                if(pushEntity28 == null){
                    return;
                }
                PushCurriculumEntity curriculum28 = pushEntity28.getCurriculum();
                if(curriculum28 == null || curriculum28.getCurriculumType() == null){
                    return;
                }

                // "xhOneOnOne" is the only curriculum type handled. Other types open nothing.
                switch (curriculum28.getCurriculumType()){
                    case "xhOneOnOne":
                        WQRActivity.start(this, pushEntity28.getAssignmentID(), pushEntity28.getCurriculum().getSubjectId(),
                                false,
                                pushEntity28.getCurriculum().getCurriculumID(),
                                "xhOneOnOne", pushEntity28.getCurriculum().getLessonID(), pushEntity28.getCurriculum().getLessonPlanId());
                        break;
                }
                break;
            case 29:  /*  shuangshi zsgg new   */
                PushEntity pushEntity29 = intent.getParcelableExtra("extra");
                if(pushEntity29 == null){
                    return;
                }
                // Both checks must pass: a "shuangshi" curriculum and a subject ID equal to
                // Subject.ENGLISH's ID. Anything else opens no screen.
                if(("shuangshi").equals(pushEntity29.getCurriculum().getCurriculumType())){
                    if(pushEntity29.getCurriculum().getSubjectId().equals(Subject.ENGLISH.getId())){
                        TTZSGGEnglishTimuResultActivity.start(this,pushEntity29.getAssignmentID(),
                                "0",
                                pushEntity29.getCurriculum().getCurriculumID(),
                                pushEntity29.getCurriculum().getLessonID(),
                                pushEntity29.getCurriculum().getLessonNo(),
                                true);
                    }
                }

                break;
        }
    }

    /**
     * Resolves the requested tab and shows its fragment in one committed transaction. A logged-in
     * user whose course-choice tab is hidden gets POSITION_CHOOSE turned into POSITION_LEARN
     * first. A request for the tab already shown does nothing. A position outside 0–2 begins a
     * transaction that is never committed and leaves currentPosition unchanged.
     */
    void selectTab(int position) {
        //已登录且不显示选课tab时切到学习
        if(UserSession.getInstance().isLoggedIn()){
            if(position==POSITION_CHOOSE) {
                if (!StudentConfigCache.isChoseCourseTabShown()) {
                    position = POSITION_LEARN;
                }
            }
        }

        if (currentPosition == position) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Each branch hides every known fragment, updates the tab highlight and currentPosition,
        // then either adds a new fragment to fl_main_container or shows the existing one. The
        // analytics tracker is notified each time a fragment becomes visible.
        switch (position){
            case POSITION_CHOOSE:
                hideAllFragments(fragmentTransaction);
                updateTabSelection(position);
                if (chooseCourseFragment == null) {
                    chooseCourseFragment = TabChooseCourseFragment.newInstance();
                    GrowingTracker.trackFragment2(this, chooseCourseFragment);
                    fragmentTransaction.add(R.id.fl_main_container, chooseCourseFragment);
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.fl_main_container, chooseCourseFragment, fragmentTransaction);
                } else {
                    GrowingTracker.trackFragment2(this, chooseCourseFragment);
                    fragmentTransaction.show(chooseCourseFragment);
                    VdsAgent.onFragmentShow(fragmentTransaction, chooseCourseFragment, fragmentTransaction);
                }
                fragmentTransaction.commit();
                break;
            case POSITION_LEARN:
                hideAllFragments(fragmentTransaction);
                updateTabSelection(position);
                if (learnFragment == null) {
                    learnFragment = TabLearnFragment.newInstance();
                    GrowingTracker.trackFragment2(this, learnFragment);
                    fragmentTransaction.add(R.id.fl_main_container, learnFragment);
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.fl_main_container, learnFragment, fragmentTransaction);
                } else {
                    GrowingTracker.trackFragment2(this, learnFragment);
                    fragmentTransaction.show(learnFragment);
                    VdsAgent.onFragmentShow(fragmentTransaction, learnFragment, fragmentTransaction);
                }
                fragmentTransaction.commit();
                break;
            case POSITION_ME:
                hideAllFragments(fragmentTransaction);
                updateTabSelection(position);
                if (personalFragment == null) {
                    personalFragment = new TabPersonalFragment();
                    GrowingTracker.trackFragment2(this, personalFragment);
                    fragmentTransaction.add(R.id.fl_main_container, personalFragment);
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.fl_main_container, personalFragment, fragmentTransaction);
                } else {
                    GrowingTracker.trackFragment2(this, personalFragment);
                    fragmentTransaction.show(personalFragment);
                    VdsAgent.onFragmentShow(fragmentTransaction, personalFragment, fragmentTransaction);
                }
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Acts only when logged in and the entity has a curriculum. The entity type picks the screen
     * family and the curriculum type picks the variant. Types and curriculum types outside those
     * listed open nothing.
     */
    private void navigateFromPush(PushEntity entity) {
        if (entity == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        PushCurriculumEntity curriculum = entity.getCurriculum();
        if(curriculum==null){
            return;
        }
        switch (entity.getType()) {
            case "KHZY"://课后作业
                if (curriculum.getCurriculumType() == null) {
                    return;
                }
                if (curriculum.getCurriculumType().equals("shiRenKeTang")) {
                    // Integer.valueOf needs a numeric assignment ID and throws
                    // NumberFormatException otherwise. The KQYX branch below has the same
                    // requirement.
                    TenZSGGPartActivity.start(this, Integer.valueOf(entity.getAssignmentID()),
                            curriculum.getLessonNo(), 5, curriculum.getCurriculumID(), curriculum.getLessonID());
                }else if(curriculum.getCurriculumType().equals("shuangshi")) {
                    TwoTeacherZSGGPartActivity.start(this, Integer.valueOf(entity.getAssignmentID()),
                            curriculum.getLessonNo(), 5, curriculum.getCurriculumID(),
                            curriculum.getLessonID(), curriculum.getSubjectId());
                }
                break;
            case "KQYX"://课前预习
                if (curriculum.getCurriculumType() == null) {
                    return;
                }
                if (curriculum.getCurriculumType().equals("shiRenKeTang")) {
                    TenKQYXPartActivity.start(this, Integer.valueOf(entity.getAssignmentID()),
                            curriculum.getLessonNo(), 6, curriculum.getCurriculumID(),
                            curriculum.getCurriculumType(), curriculum.getLessonID(), 1);
                }else if(curriculum.getCurriculumType().equals("shuangshi")){
                    TwoTeacherKQYXPartActivity.start(this, Integer.valueOf(entity.getAssignmentID()),
                            entity.getCurriculum().getLessonNo(), 6,
                            entity.getCurriculum().getCurriculumID(),
                            entity.getCurriculum().getLessonID());
                }
                break;
            case "KTBG"://课堂报告
                if ("shiRenKeTang".equals(curriculum.getCurriculumType())) {
                    TenReportWebActivity.start(this,
                            curriculum.getCurriculumID(),
                            curriculum.getCurriculumName(),
                            curriculum.getLessonID(),
                            curriculum.getLessonNo(),
                            entity.getReportID(),
                            entity.getReportURL());
                }else if("shuangshi".equals(curriculum.getCurriculumType())){
                    TTReportWebActivity.start(this,
                        curriculum.getCurriculumID(),
                        curriculum.getCurriculumName(),
                        curriculum.getLessonID(),
                        curriculum.getLessonNo(),
                        entity.getReportID(),
                        entity.getReportURL());
                }
                break;
            case "KHZYNew":
                if("shuangshi".equals(curriculum.getCurriculumType())){
                    // Like case 29 in dispatchIntentAction, this opens the new-part screen only
                    // for English subjects.
                    if(curriculum.getSubjectId().equals(Subject.ENGLISH.getId())){
                        TwoTeacherNewPartActivity.start(this, Integer.parseInt(entity.getAssignmentID()),curriculum.getLessonNo()
                                , curriculum.getCurriculumID(), curriculum.getLessonID());
                    }
                }
                break;
        }
    }

    /**
     * Only adds hide operations to the caller's transaction. Fields that are still null are
     * skipped, and the caller is responsible for the commit.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (chooseCourseFragment != null) {
            fragmentTransaction.hide(chooseCourseFragment);
        }
        if (learnFragment != null) {
            fragmentTransaction.hide(learnFragment);
        }
        if (personalFragment != null) {
            fragmentTransaction.hide(personalFragment);
        }
    }

    /**
     * Records the old tab in previousPosition, stores the new one and highlights exactly one of
     * the three tab views. Positions outside 0–2 still update both fields but change no highlight.
     */
    private void updateTabSelection(int position) {
        if (position == currentPosition) {
            return;
        }
        previousPosition = currentPosition;
        currentPosition = position;
        switch (position) {
            case POSITION_CHOOSE:
                tabChooseLayout.setSelected(true);
                tabLearnLayout.setSelected(false);
                tabPersonalLayout.setSelected(false);
                break;
            case POSITION_LEARN:
                tabChooseLayout.setSelected(false);
                tabLearnLayout.setSelected(true);
                tabPersonalLayout.setSelected(false);
                break;
            case POSITION_ME:
                tabChooseLayout.setSelected(false);
                tabLearnLayout.setSelected(false);
                tabPersonalLayout.setSelected(true);
                break;
        }
    }
}
