/*
 * Keeps the current token, account and student in one lazily created singleton. A user counts as
 * logged in when account and student are both non-null; the token is not checked. login and
 * logout2 write or clear LoginCache, then set or clear the fields, then notify AccountManager and
 * the push alias. restoreSession reloads the fields from LoginCache at startup. Every path that
 * changes the fields also refreshes the crash-report user data and recomputes the whitelist flag,
 * which depends on isLoggedIn() and the student id and so must run after the fields are set.
 */
package com.synolor.common.account;

import android.content.Context;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.tencent.bugly.crashreport.CrashReport;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.config2.OssLogConfigStore;
import com.synolor.common.prefs.user.LoginCache;
import com.synolor.common.prefs.user.StudentConfigCache;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.push.jpush.JPushManager;
import com.synolor.common.push.notification.PushNotificationManager;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.framework.BaseApplication;

public class UserSession {
  private String token;
  private String account;
  private Student student;
  // 当前学生是否在OssLog配置的学生名单里
  private boolean whitelisted;

  /**
   * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
   * initialisation makes that creation happen once across threads.
   */
  private static class SingletonHolder {
    private static final UserSession INSTANCE = new UserSession();
  }

  public static UserSession getInstance() {
    return SingletonHolder.INSTANCE;
  }


  /**
   * Fields are nulled before checkWhitelist, so the whitelist resets to false. LogoutEvent is posted
   * by AccountManager.userLogout, which logout2 hands on to.
   */
  private void clearSession(){
    token = null;
    account = null;
    student = null;
    StudentConfigCache.clearCache();
    CrashReport.setUserId(null);
    CrashReport.putUserData(BaseApplication.getApplication(), "studentName", null);
    CrashReport.putUserData(BaseApplication.getApplication(), "vc",
        AppInfoUtil.getVersionCode(BaseApplication.getApplication()) + "");
    checkWhitelist();
    AbstractGrowingIO.getInstance().clearUserId();
  }

  public String getToken() {
    return token;
  }

  public Student getStudent() {
    return student;
  }

  public String getStudentId() {
    // Null whenever no student is set, for example after logout or before restoreSession finds a
    // cached student.
    return student == null ? null : student.getId();
  }

  public String getAccount() {
    return account;
  }


  public boolean isLoggedIn() {
    return (account != null) && (student != null);
  }

  public void checkWhitelist(){
    // Reset first, so a logged-out session or a missing config or id list always leaves the flag
    // false.
    whitelisted = false;

    if(isLoggedIn()){
      AppOssLogConfig appOssLogConfig = OssLogConfigStore.getConfig(BaseApplication.getApplication());
      if(appOssLogConfig != null){
        if(appOssLogConfig.getStudentIds() != null){
          // Returns at the first match; for ids ["7","9"] and student id "9" the flag ends true.
          // No match leaves it false.
          for(String sid:appOssLogConfig.getStudentIds()){
            if(sid.equals(getStudentId())){
              whitelisted = true;
              return;
            }
          }
        }
      }

    }

  }

  public void uploadLoginInfo(){
    // Sends the login record with no result callback; logged-out calls do nothing.
    if(!UserSession.getInstance().isLoggedIn()){
      return;
    }
    ApiClient.subscribe(ApiClient.getInstance().getAppService().getBaseInfo().queryLoginRecord(UserSession.getInstance().getToken()));
  }

  public boolean isWhitelisted() {
    return whitelisted;
  }

  public static void restoreSession(Context context) {
    String account = LoginCache.getPhoneNum(context);
    String token = LoginCache.getToken(context);
    Student student = LoginCache.getStudent(context);

    // Only token and student are checked, so a null cached account restores the fields yet
    // isLoggedIn() stays false. offlineLogin below runs whether or not anything was restored.
    if(token != null &&student!=null){
      UserSession.getInstance().updateSession(account,token,student);
    }
    AccountManager.offlineLogin(context);
  }

  /**
   * The fields are set first because checkWhitelist and uploadCourseTags each return early unless
   * isLoggedIn(). student must be non-null, since getId() is called on it. LoginEvent and the login
   * record come from AccountManager.userLogin, which login hands on to.
   */
  private void saveSession(String token, String account, Student student,StudentConfig studentConfig) {
    this.token = token;
    this.account = account;
    this.student = student;
    StudentConfigCache.saveConfig(BaseApplication.getApplication(),studentConfig);
    CrashReport.setUserId(this.student.getId());
    CrashReport.putUserData(BaseApplication.getApplication(),"studentName",student.getName());
    CrashReport.putUserData(BaseApplication.getApplication(), "vc",
        AppInfoUtil.getVersionCode(BaseApplication.getApplication()) + "");
    checkWhitelist();
    CourseTagHelper.uploadCourseTags();
  }

  public static void login(String token, String account, Student s,StudentConfig studentConfig){
    // Cache writes come first, then the in-memory session, then AccountManager, then the push
    // alias sync, which runs after the session is set.
    LoginCache.savePhoneNum(BaseApplication.getApplication(), token);
    LoginCache.saveToken(BaseApplication.getApplication(),account);
    LoginCache.saveStudent(BaseApplication.getApplication(),s);
    UserSession.getInstance().saveSession(token,account,s,studentConfig);
    AccountManager.userLogin(token, account, s, studentConfig);
    JPushManager.getInstance().syncAlias();
  }

  public static void logout2(boolean uploadAlias){
    // Only token and student are cleared in the cache; the value stored by savePhoneNum is kept,
    // which restoreSession later reads back as the account.
    LoginCache.saveToken(BaseApplication.getApplication(),null);
    LoginCache.saveStudent(BaseApplication.getApplication(),(Student)null);
    UserSession.getInstance().clearSession();
    AccountManager.userLogout(uploadAlias);
    // The push alias is synced only on request, but notifications are cancelled on every logout.
    if(uploadAlias){
      JPushManager.getInstance().syncAlias();
    }
    PushNotificationManager.cancleAll(BaseApplication.getApplication());
  }

  /**
   * Used only by restoreSession, which guarantees student is non-null. Unlike saveSession, it
   * neither stores a StudentConfig nor uploads course tags.
   */
  private void updateSession(String token, String account, Student student) {
    this.token = token;
    this.account = account;
    this.student = student;
    CrashReport.setUserId(this.student.getId());
    CrashReport.putUserData(BaseApplication.getApplication(),"studentName",student.getName());
    CrashReport.putUserData(BaseApplication.getApplication(), "vc",
        AppInfoUtil.getVersionCode(BaseApplication.getApplication()) + "");
    checkWhitelist();
  }

  public void setAccount(String account){
    // Ignored when logged out, so a new account never creates a session by itself.
    if(!UserSession.getInstance().isLoggedIn()){
      return;
    }
    this.account = account;
    LoginCache.saveToken(BaseApplication.getApplication(),this.account);
    AccountManager.getInstance().refreshToken(account);
  }

  /**
   * 更新用户信息
   * @param student
   * @return boolean, 是不是学部改变了
   */
  public boolean updateStudent(Student student){
    if(student == null){
      return false;
    }
    if(!UserSession.getInstance().isLoggedIn()){
      return false;
    }
    boolean educationChanged = false;
    // The flag is computed before copyValue, since afterwards this.student already holds the
    // incoming values.
    if(this.student.getEducation() != student.getEducation()){
      educationChanged = true;
    }
    // The existing student object is kept and copyValue is called on it, rather than replacing the
    // reference held in the session.
    this.student.copyValue(student);
    LoginCache.saveStudent(BaseApplication.getApplication(),this.student);
    // AccountManager receives the incoming object, while the cache and crash report use the
    // session's own copy.
    AccountManager.getInstance().updateCurrent(student);
    CrashReport.putUserData(BaseApplication.getApplication(),"studentName",this.student.getName());
    return educationChanged;
  }

}
