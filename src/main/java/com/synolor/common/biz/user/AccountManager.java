/*
 * Holds the signed-in student's phone, token and Student in a process-wide singleton, and passes
 * every login-state change on to persistence, crash reporting, analytics, push and event
 * listeners. A fresh login goes through userLogin, which persists the credentials and then calls
 * applyUserLogin. A cold start goes through offlineLogin, which restores from LoginPreferences and
 * calls the lighter applyLogin, and logout goes through userLogout and clearLoginState.
 * hasUserLogined, which needs both token and student to be non-null, gates the follow-up work in
 * refreshToken, updateCurrent, judgeToUploadLog and loginRecord, so the fields must be assigned
 * before those run.
 */
package com.synolor.common.biz.user;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.synolor.common.CommonApplication;
import com.synolor.common.biz.learningtime.LearningTimeManager;
import com.synolor.common.event.LoginEvent;
import com.synolor.common.event.LogoutEvent;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.other.H5DataHelper;
import com.synolor.common.push.alipush.AliPushHelper;
import com.synolor.common.push.notification.PushNotificationManager;
import com.synolor.common.sharedPreferences.login.ConfigPreferences;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.common.sharedPreferences.oss.AppOssLogPreferences;
import com.synolor.common.statistics.GrowingIOSdk;
import com.synolor.common.statistics.ServiceStatisticsApi;
import com.synolor.common.statistics.XiaoTrackingSdk;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.base.vm.ApplicationSharedViewModel;
import com.synolor.framework.bus.RxBus;

import org.json.JSONObject;

/**
 * 当前用户 登录账号或退出账号等
 */
public class AccountManager {

    /**
     * The instance is created when SingletonHolder is first initialized, which the JVM does once
     * and thread-safely, so getInstance returns the same object every time.
     */
    public static class SingletonHolder{
        public static final AccountManager  instance = new AccountManager();

        public static AccountManager get() {
            return instance;
        }
    }

    public static AccountManager getInstance(){
        return SingletonHolder.get();
    }

    /**
     * In-memory session state. applyLogin, applyUserLogin and clearLoginState assign all three
     * fields, and refreshToken replaces only the token.
     */
    public String loginPhone;
    public String loginToken;
    public Student loginStudent;

    /**
     * Recomputed by judgeToUploadLog on each login, restore and logout; read through
     * needUploadLog.
     */
    public boolean uploadLogFlag;

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getLoginStudentId() {
        return loginStudent == null ? null : loginStudent.getId();
    }

    public Student getLoginStudent() {
        return loginStudent;
    }

    /**
     * 当前是否有用户登录
     */
    public boolean hasUserLogined() {
        // The phone is not part of the check, so a session with a null phone still counts as
        // logged in.
        return loginToken != null && loginStudent != null;
    }

    /**
     * 缓存上次登录的用户
     */
    public static void offlineLogin(Context context) {
        // Restores the session saved by userLogin. It only reads preferences and does not post
        // LoginEvent, record the login or refresh tags the way applyUserLogin does.
        String loginPhone = LoginPreferences.getLastLoginPhone(context);
        String loginToken = LoginPreferences.getLoginToken(context);
        Student loginStudent = LoginPreferences.getLoginStudent(context);
        // With no saved token or student, the analytics SDKs are put into visitor state instead.
        if (loginToken == null || loginStudent == null) {
            GrowingIOSdk.setGlobalUserId(null);
            GrowingIOSdk.setVisitorLoginStatus();
            XiaoTrackingSdk.INSTANCE.updateUser(null);
        } else {
            AccountManager.getInstance().applyLogin(loginPhone, loginToken, loginStudent);

            // busniess tracking
            XiaoTrackingSdk.INSTANCE.updateUser(loginStudent.getId(), loginPhone, loginStudent.getXhBossID(), loginStudent.getSsBossID());
        }
    }
    /**
     * loginStudent must be non-null, because its id and name are read right away for crash
     * reporting and analytics.
     */
    public final void applyLogin(String loginPhone, String loginToken, Student loginStudent) {
        this.loginPhone = loginPhone;
        this.loginToken = loginToken;
        this.loginStudent = loginStudent;

        // 更新数据
        H5DataHelper.getInstance().clear();
        // Crash reports are tagged with the student id and name plus the app version code.
        CrashReport.setUserId(this.loginStudent.getId());
        CrashReport.putUserData(BaseApplication.getApplication(), "studentName", this.loginStudent.getName());
        CrashReport.putUserData(BaseApplication.getApplication(), "vc", "" + AppInfoUtil.getVersionCode(BaseApplication.getApplication()));

        // growingIO
        GrowingIOSdk.setGlobalUserId(this.loginStudent.getId());
        GrowingIOSdk.setVisitorLoginStatus();
        GrowingIOSdk.setGlobalStudentInfo();

        // busniess tracking
        XiaoTrackingSdk.INSTANCE.updateUser(loginStudent.getId(), loginPhone, loginStudent.getXhBossID(), loginStudent.getSsBossID());

        /** 判断用户是否需要上传崩溃 */
        judgeToUploadLog();
    }

    /**
     * 获取用户信息 保存登录标示
     *
     * @param loginPhone   登录手机号
     * @param loginToken   sessionid
     * @param loginStudent 学生
     * @param studentConfig 个人配置
     */
    public static void userLogin(String loginPhone, String loginToken, Student loginStudent, StudentConfig studentConfig) {
        Log.e("loadH5", "userLogin: " + loginToken);
        // Persists the credentials first so offlineLogin can restore them on the next cold start,
        // then applies them in memory.
        LoginPreferences.setLastLoginPhone(BaseApplication.getApplication(), loginPhone);
        LoginPreferences.setLoginToken(BaseApplication.getApplication(), loginToken);
        LoginPreferences.setLoginStudent(BaseApplication.getApplication(), loginStudent);
        getInstance().applyUserLogin(loginPhone, loginToken, loginStudent, studentConfig);

        // The learning-time record is uploaded with the new token and student id.
        LearningTimeManager.INSTANCE.uploadRecord(BaseApplication.getApplication(), loginToken, loginStudent.getId());
        // 登录推送
        AliPushHelper.INSTANCE.setAlias();

        // 登录事件通知
        BaseApplication baseApplication = (BaseApplication) BaseApplication.getApplication();
        // The shared view model is obtained through BaseActivity.mTopActivity, and posting true
        // tells observers of the login flag that a user has logged in.
        ApplicationSharedViewModel model = baseApplication.getViewModleProvider(BaseActivity.mTopActivity).get(ApplicationSharedViewModel.class);
        model.getMUserLogin().postValue(true);
    }

    public boolean needUploadLog() {
        return uploadLogFlag;
    }

    /**
     * 判断当前登录学生是否在需要上传日志的名单中
     */
    public void judgeToUploadLog() {
        // Reset first, so a logout, or a login by a student who is not on the list, leaves the
        // flag false.
        uploadLogFlag = false;
        if (!hasUserLogined()) {
            return;
        }
        AppOssLogConfig appOssLogConfig = AppOssLogPreferences.getAppOssLogConfig(BaseApplication.getApplication());
        if (appOssLogConfig == null || appOssLogConfig.getStudentIds() == null) {
            return;
        }
        String[] strings = appOssLogConfig.getStudentIds();
        // Matches the current student id against the configured ids one by one. For example, with
        // ids {"a","b"} and logged-in id "b", the flag is set on the second pass and the method
        // returns.
        for (String id : strings) {
            if (id.equals(getLoginStudentId())) {
                uploadLogFlag = true;
                return;
            }
        }
    }

    public final void applyUserLogin(String loginPhone, String loginToken, Student loginStudent, StudentConfig studentConfig) {
        Log.e("loadH5", "loginForUser: ");
        // The fields are set before judgeToUploadLog, refreshCurriculumTag and loginRecord run,
        // since each of them returns early unless hasUserLogined is true.
        this.loginPhone = loginPhone;
        this.loginToken = loginToken;
        this.loginStudent = loginStudent;

        // 更新数据
        H5DataHelper.getInstance().clear();
        // Unlike applyLogin, this path also stores the StudentConfig, refreshes the class and
        // benefit tags, posts LoginEvent on RxBus and records the login.
        ConfigPreferences.setStudentConfig(BaseApplication.getApplication(), studentConfig);
        CrashReport.setUserId(this.loginStudent.getId());
        CrashReport.putUserData(BaseApplication.getApplication(), "studentName", this.loginStudent.getName());
        CrashReport.putUserData(BaseApplication.getApplication(), "vc", "" + AppInfoUtil.getVersionCode(BaseApplication.getApplication()));

        /** 判断用户是否需要上传崩溃 */
        judgeToUploadLog();

        // growingIO
        GrowingIOSdk.setGlobalUserId(this.loginStudent.getId());
        GrowingIOSdk.setVisitorLoginStatus();
        GrowingIOSdk.setGlobalStudentInfo();

        // 班级类型标签
        CurriculumTagHelper.refreshCurriculumTag();
        // 权益标签
        HrmsInfoHelper.refreshStudentHrmsInfo();

        // busniess tracking
        XiaoTrackingSdk.INSTANCE.updateUser(this.loginStudent.getId(), this.loginPhone, this.loginStudent.getXhBossID(), this.loginStudent.getSsBossID());

        // 登录事件通知
        RxBus.getInstance().post(new LoginEvent());

        //登录统计
        loginRecord();
    }

    public void refreshToken(String token) {
        // A token refresh that arrives after logout is dropped, so it cannot revive a cleared
        // session in memory or in preferences.
        if (!getInstance().hasUserLogined()) {
            return;
        }
        this.loginToken = token;
        LoginPreferences.setLoginToken(BaseApplication.getApplication(), loginToken);
    }

    public void updateCurrent(Student student) {
        if (student == null) {
            return;
        }
        if (!getInstance().hasUserLogined()) {
            return;
        }
        // Updates the held Student through copyValue instead of replacing the reference, then
        // persists that same object and refreshes the name-based crash and analytics data.
        this.loginStudent.copyValue(student);
        LoginPreferences.setLoginStudent(BaseApplication.getApplication(), loginStudent);
        // update crash report
        CrashReport.putUserData(BaseApplication.getApplication(), "studentName", loginStudent.getName());
        //growingIo
        GrowingIOSdk.setGlobalStudentInfo();

        // busniess tracking
        XiaoTrackingSdk.INSTANCE.updateUser(loginStudent.getId(), loginPhone, loginStudent.getXhBossID(), loginStudent.getSsBossID());
    }

    /**
     * 退出登录
     *
     * @param toSetAliasAndTags 是否设置别名和标签 true 是 false 否
     */
    public static void userLogout(boolean toSetAliasAndTags) {
        // Uploads the learning-time record before anything is cleared, because clearLoginState
        // nulls the token and student id it needs.
        LearningTimeManager.INSTANCE.uploadRecord(BaseApplication.getApplication(), AccountManager.getInstance().getLoginToken(), AccountManager.getInstance().getLoginStudentId());
        // Only the token, student and GfDomain are removed from preferences; the last login phone
        // stays.
        LoginPreferences.setLoginToken(BaseApplication.getApplication(), null);
        LoginPreferences.setLoginStudent(BaseApplication.getApplication(), null);
        LoginPreferences.setGfDomain(BaseApplication.getApplication(), null);
        getInstance().clearLoginState();

        // The push alias and the view-model login flag are updated only when toSetAliasAndTags is
        // true, while notifications are cancelled in either case.
        if (toSetAliasAndTags) {
            // 登录推送
            AliPushHelper.INSTANCE.setAlias();
            // 登出事件通知
            if (BaseActivity.mTopActivity != null) {
                // Runs only past the mTopActivity null check, since the view model is obtained
                // through that activity.
                BaseApplication baseApplication = (BaseApplication) BaseApplication.getApplication();
                ApplicationSharedViewModel model = baseApplication.getViewModleProvider(BaseActivity.mTopActivity).get(ApplicationSharedViewModel.class);
                model.getMUserLogin().postValue(false);
            }
        }
        PushNotificationManager.cancleAll(BaseApplication.getApplication());
    }

    public final void clearLoginState() {
        loginPhone = null;
        loginToken = null;
        loginStudent = null;
        // 退出登录清理H5数据
        H5DataHelper.getInstance().clear();
        // Everything after the field reset sees hasUserLogined as false; in particular,
        // judgeToUploadLog below leaves uploadLogFlag false.
        ConfigPreferences.clear();
        /** 退出登录清空crash用户信息 */
        CrashReport.setUserId(null);
        CrashReport.putUserData(BaseApplication.getApplication(), "studentName", null);
        // The version code is kept while the crash user id and name are cleared.
        CrashReport.putUserData(BaseApplication.getApplication(), "vc", "" + AppInfoUtil.getVersionCode(BaseApplication.getApplication()));

        /** 退出登录判断用户是否需要上传崩溃 */
        judgeToUploadLog();

        // growingIO
        GrowingIOSdk.setGlobalUserId(null);
        GrowingIOSdk.setVisitorLoginStatus();

        // busniess tracking
        XiaoTrackingSdk.INSTANCE.updateUser(null);

        // 登出事件通知
        RxBus.getInstance().post(new LogoutEvent());
        ((CommonApplication) BaseApplication.getApplication()).logout();
    }

    //登录统计
    public void loginRecord() {
        // Skipped when no user is logged in. The login-record request carries the stored phone,
        // and the same "log_on" event goes to both statistics services.
        if(!getInstance().hasUserLogined()){
            return;
        }
        KRetrofit.subscriber(KRetrofit.getInstance().getNewXiaoHttpsService().getAuthApi().loginRecord(AccountManager.getInstance().getLoginPhone()));
        ServiceStatisticsApi.getInstance().onEvent("log_on",null);

        // busniess tracking
        XiaoTrackingSdk.INSTANCE.trackNow("log_on", (JSONObject) null);
    }


}
