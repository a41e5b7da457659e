/*
 * Full-screen dialog that shows a grade name, with every element sized from the screen width
 * against a 720-wide design. onCreate sets up a transparent full-screen window with its own
 * animation, binds the views, applies the scaled sizes, fills in the grade name and then reports
 * confirmation through KRetrofit. Because that report is sent from onCreate, it goes out whenever
 * the dialog is created, before the user taps anything. Both buttons dismiss the dialog, and the
 * change-grade button then opens the profile screen or the login screen depending on login state.
 */
package com.syvatro.live.hq.control.others;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.userinfo.MyInfoActivity;
import com.synolor.common.network.bean.request.auth.NeedConfirmParams;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.StatusBarColorUtil;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.MainActivity;
import com.syvatro.live.R;

public class GradeUpgradeDialog extends Dialog implements View.OnClickListener {
    /**
     * Text for the second line; null is shown as an empty string.
     */
    private String gradeName;
    private ImageView bgImageView, line1TextImageView, line2LeftImageView, line2RightImageView;
    private LinearLayout textLayout, line2Layout;
    private TextView line2GradeTextView, changeGradeTextView, iKnowTextView;

    public GradeUpgradeDialog(Context context, String gradeName) {
        super(context, R.style.dialog_grade_upgrade);
        this.gradeName = gradeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade_upgrade);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        StatusBarColorUtil.setStatusBarDarkMode(window, true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // An empty ColorDrawable is transparent, so together with the MATCH_PARENT size the window
        // has no visible frame of its own.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_anim_grade_upgrade);
        //控件
        bgImageView = findViewById(R.id.bg_imageview);
        textLayout = findViewById(R.id.text_layout);
        line1TextImageView = findViewById(R.id.line1_text_imageview);
        line2Layout = findViewById(R.id.line2_layout);
        line2LeftImageView = findViewById(R.id.line2_left_imageview);
        line2RightImageView = findViewById(R.id.line2_right_imageview);
        line2GradeTextView = findViewById(R.id.line2_grade_textview);
        changeGradeTextView = findViewById(R.id.change_grade_textview);
        iKnowTextView = findViewById(R.id.i_know_textview);
        //监听
        changeGradeTextView.setOnClickListener(this);
        iKnowTextView.setOnClickListener(this);
        //设置（手机宽度720为基准）
        float scale = DisplayUtil.getDisplayWidth(getContext()) / 720f;
        //第二行布局高度 60
        int line2LayoutHeight = (int) (60 * scale);
        //第二行左侧图片宽度 125
        int line2LeftImageWidth = (int) (125 * scale);
        //第二行图片高度 36
        int imageHeight = (int) (36 * scale);
        //第二行右侧图片宽度 53
        int line2RightImageWidth = (int) (53 * scale);
        //背景高度 842
        ((FrameLayout.LayoutParams) bgImageView.getLayoutParams()).height = (int) (842 * scale);
        //文字布局宽高边距 609x161， 0+294+0
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textLayout.getLayoutParams();
        // At scale 1.5 the text block becomes 913x241 with a top margin of 441. The casts here
        // require the FrameLayout parent given by the layout; any other parent throws
        // ClassCastException.
        layoutParams.width = (int) (609 * scale);
        layoutParams.height = (int) (161 * scale);
        layoutParams.setMargins(0, (int) (294*scale), 0, 0);
        //第一行
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) line1TextImageView.getLayoutParams();
        // The cast assumes a LinearLayout parent, which is true of all three second-line children
        // too.
        params1.width = (int) (505 * scale);
        params1.height =(int) (24 * scale);
        //第二行
        //父布局
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) line2Layout.getLayoutParams();
        // Wrap content lets the row width follow the two scaled images plus the grade text width.
        params2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params2.height = line2LayoutHeight;
        //左侧图片
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) line2LeftImageView.getLayoutParams();
        params3.width = line2LeftImageWidth;
        params3.height = imageHeight;
        //右侧图片
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) line2RightImageView.getLayoutParams();
        params4.width = line2RightImageWidth;
        params4.height = imageHeight;
        //字体大小
        line2GradeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageHeight);
        //内容
        line2GradeTextView.setText(gradeName == null ? "" : gradeName);
        //上报已确认
        confirmGrade();
    }

    /**
     * 上报已确认
     */
    private void confirmGrade() {
        // No callback is passed, so the dialog neither waits for the report nor reacts to its
        // outcome.
        KRetrofit.subscriber(KRetrofit.getInstance().getXiaoHttpService()
                .getAuthApi().gradeConfirm(new NeedConfirmParams(false)));
    }

    @Override
    public void onClick(View view) {
        //更改年级按钮
        if (view == changeGradeTextView) {
            // The dialog is dismissed first, then the next screen is started from the same
            // context.
            dismiss();
            // A logged-in user goes to profile info; otherwise the login screen opens with
            // MainActivity as the destination after login.
            if (AccountManager.getInstance().hasUserLogined()) {
                MyInfoActivity.start(getContext());
            } else {
                //未登录则跳转登录页面并指定返回主页
                LoginActivity.start(getContext(), MainActivity.class.getName());
            }
        }
        //我知道了文字按钮
        else if (view == iKnowTextView) {
            dismiss();
        }
    }

}
