/*
 * Lets the user continue by one of two routes. Tapping the create layout opens LoginInfoActivity
 * and tapping the bind layout opens BindStudentActivity; each is given the phone and token read
 * from the launching intent. When either returns RESULT_OK under request code 1025 or 1026, this
 * page finishes with RESULT_OK and no exit animation, passing success on to the caller that
 * started it with request code 1024. Both title-bar buttons and both layouts share one
 * CreateOrBindClickListener, which holds a reference to this activity.
 */
package com.synolor.common.biz.user.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synolor.common.AnimRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.biz.user.view.login.bind.BindStudentActivity;
import com.synolor.common.biz.user.view.login.info.LoginInfoActivity;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.widget.titlebar.LImageRImageTitle;

import com.example.common.arouter.ArouterUtil;

public class CreateOrBindActivity extends LoginLoadingBaseActivity{

  LImageRImageTitle titleBar; //标题栏
  View createLayout; //注册布局
  View bindLayout; //绑定布局
  private String phone; //手机号
  private String token; //令牌
  private DebouncedClickListener clickListener = new CreateOrBindClickListener(this);

  @Override protected int getLayoutId() {
    return LayoutRes.login_create_or_bind_activity;
  }

  @Override public void initializeViews() {
    titleBar = findViewById(ViewIds.titleBarView);
    createLayout = findViewById(ViewIds.createLayout);
    bindLayout = findViewById(ViewIds.bindLayout);
  }

  @Override public void initData(Bundle bundle) {
    Intent intent = getIntent();
    // Both values are passed through unchanged to whichever next page is opened; a missing extra
    // leaves them null.
    phone = intent.getStringExtra("phone");
    token = intent.getStringExtra("token");
  }
  @Override protected boolean isStatusBarTranslucent() {
    return false;
  }

  @Override protected boolean shouldUseInsetsListener() {
    return false;
  }

  /*=================================== Activity相关方法开始 ===================================*/

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initPresenter();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request codes are handled the same way. Any other result code, such as a cancel, keeps
    // this page open so the user can choose again.
    if(1025 == requestCode){
      if(Activity.RESULT_OK == resultCode){
        finishWithAnimation(ExitAnimation.NONE, true);
      }
    }else if(1026 == requestCode){
      if(Activity.RESULT_OK == resultCode){
        finishWithAnimation(ExitAnimation.NONE, true);
      }
    }
  }

  /*=================================== Activity相关方法结束 ===================================*/

  /*=================================== 成员辅助方法开始 ===================================*/

  final void goToCreateInfo(){
    LoginInfoActivity.startCreateForResult(this, phone, token);
  }

  final void goToBindStudent(){
    BindStudentActivity.startForResult(this, phone, token);
  }

  final void navigateToMain() {
    // Routes to the main page without finishing this activity.
    ArouterUtil.route("/app", "/main");
    overridePendingTransition(0, AnimRes.login_slide_out_bottom);
  }

  final void handleBackClick() {
    // NORMAL matches neither branch in finishWithAnimation, so the default transition plays and no
    // result is set.
    finishWithAnimation(ExitAnimation.NORMAL, false);
  }

  /*=================================== 成员辅助方法结束 ===================================*/

  /*=================================== 成员设置方法开始 ===================================*/

  @Override public void setViewListeners() {
    titleBar.getLeftImageView().setOnClickListener(clickListener);
    titleBar.getRightImageView().setOnClickListener(clickListener);
    createLayout.setOnClickListener(clickListener);
    bindLayout.setOnClickListener(clickListener);
  }

  /*=================================== 成员设置方法结束 ===================================*/

  /*=================================== 成员通用方法开始 ===================================*/

  private void finishWithAnimation(ExitAnimation anim, boolean setResultData){
    // Setting the result before finish lets it reach the caller.
    if(setResultData){
      setResult(Activity.RESULT_OK, new Intent());
    }
    finish();
    // Must follow finish to override the exit transition; NONE passes 0 for both animations.
    if (ExitAnimation.BOTTOM == anim) {
      overridePendingTransition(0, AnimRes.login_slide_out_bottom);
    } else if (ExitAnimation.NONE == anim) {
      overridePendingTransition(0, 0);
    }
  }

  @Override protected String getLogTag() {
    return CreateOrBindActivity.class.getSimpleName();
  }

  private void initPresenter(){
  }

  /**
   * Starts this page with request code 1024; initData reads phone and token back under the same
   * keys.
   */
  public static void startForResult(Activity activity, String phone, String token){
    Intent intent = new Intent(activity, CreateOrBindActivity.class);
    intent.putExtra("phone", phone);
    intent.putExtra("token", token);
    activity.startActivityForResult(intent, 1024);
  }

  /*=================================== 成员通用方法结束 ===================================*/

}
