/*
 * Shows the register tips screen, where the user says whether they already have a course. The "has
 * course" choice shows a dialog telling them to log in with the phone number used for the course,
 * and its confirm button closes this screen. The other choice opens phone input. When an OK result
 * comes back under request code 1023, the screen closes with RESULT_OK and no animation, so the
 * caller of startForResult sees success. The back arrow closes normally, and the right icon routes
 * to the main screen.
 */
package com.synolor.common.biz.user.view.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synolor.common.R;
import com.synolor.common.base.dialog.common.CommonDialog;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.synolor.framework.widget.OnSingleClickListener;

import org.jetbrains.annotations.Nullable;

public class RegisterTipsActivity extends LoginLoadingBaseActivity {
    private LImageRImageTitle titleBar;
    private LoginAnimView mLoginAnimView;
    private View hasCurriculumView;
    private View noCurriculumView;

    /**
     * Dispatches by comparing the clicked view to the fields. Those fields must be set in
     * initializeViews before setViewListeners hands out this listener.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (v == titleBar.getLeftImageView()) {
                handleBackClick();
            } else if (v == titleBar.getRightImageView()) {
                closeLogin();
            } else if (v == hasCurriculumView) {
                showPhoneTips();
            } else if (v == noCurriculumView) {
                openPhoneInput();
            }
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtras();
    }

    private void initExtras() {

    }

    /**
     * 直接关闭登录
     */
    private void closeLogin() {
        // Routes to main, then sets the slide-out-bottom transition for that switch.
        com.example.common.arouter.ArouterUtil.route("/app", "/main");
        overridePendingTransition(0, R.anim.login_slide_out_bottom);
    }

    /**
     * 展现登录的Tips
     */
    private void showPhoneTips() {
        new CommonDialog.Builder(this).setTitle("请使用报课的手机号登录")
                .setMessage("可联系学习中心老师，获取准确的报课手机号")
                .setPositiveButton("去登录")
                .setButtonCallback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(@Nullable DialogInterface dialog) {
                        // Confirming only closes this screen without a result, so the caller gets
                        // the default canceled result.
                        finishActivity(ExitAnimation.NORMAL, false);
                    }
                })
                .showDialog(getSupportFragmentManager(), "registerTips");
    }

    /**
     * 打开手机号输入界面
     */
    private void openPhoneInput() {
        PhoneInputActivity.startForResult(this, 1, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, including a canceled one, leaves this screen open.
        if (1023 == requestCode && RESULT_OK == resultCode) {
            finishActivity(ExitAnimation.NONE, true);
        }
    }
    
    private void handleBackClick() {
        finishActivity(ExitAnimation.NORMAL,false);
    }
    
    @Override
    public String getLogTag() {
        return "RegisterTipsActivity";
    }
    
    /**
     * These return false for the base class's translucent status bar and insets listener options.
     */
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
        return R.layout.login_register_tips_activity;
    }
    
    public boolean hasFragment() {
        return false;
    }
    
    @Override
    public void initializeViews() {
        mLoginAnimView = (LoginAnimView) findViewById(R.id.mLoginAnimView);
        titleBar = (LImageRImageTitle) findViewById(R.id.titleBarView);
        hasCurriculumView = findViewById(R.id.hasCurriculumLayout);
        noCurriculumView = findViewById(R.id.noCurriculumLayout);
    }
    
    @Override
    public void setViewListeners() {
        titleBar.getLeftImageView().setOnClickListener(clickListener);
        titleBar.getRightImageView().setOnClickListener(clickListener);
        hasCurriculumView.setOnClickListener(clickListener);
        noCurriculumView.setOnClickListener(clickListener);
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * setResult runs before finish so the result reaches the caller. After finish,
     * overridePendingTransition replaces the exit animation: BOTTOM slides down, NONE shows no
     * animation, and NORMAL keeps the default. Without isSuccess no result is set, which the
     * caller sees as RESULT_CANCELED.
     */
    private void finishActivity(ExitAnimation finishType, boolean isSuccess) {
        if (isSuccess) {
            setResult(Activity.RESULT_OK, new Intent());
        }

        finish();

        if (ExitAnimation.BOTTOM == finishType) {
            overridePendingTransition(0, R.anim.login_slide_out_bottom);
        } else if (ExitAnimation.NONE == finishType) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The caller should match 0x405 in its own onActivityResult to pick up this screen's result.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, RegisterTipsActivity.class);
        activity.startActivityForResult(intent, 0x405);
    }
}
