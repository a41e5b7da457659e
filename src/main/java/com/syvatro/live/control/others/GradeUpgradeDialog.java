/*
 * Shows a full-screen grade notice whose label comes from gradeName, with a login button and a
 * close button. onCreate sizes the layout pieces against a 720 px wide design using the real
 * screen width. It then sends a confirmGrade request whose result goes to
 * GradeUpgradeDialogCallback. onClick closes the dialog and, for the login button, opens the
 * profile screen or the login screen depending on the session.
 */
package com.syvatro.live.control.others;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.userinfo.MyInfoActivity;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.request.auth.NeedConfirmParams;
import com.synolor.common.util.StatusBarUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

public class GradeUpgradeDialog extends Dialog implements View.OnClickListener {
    private ImageView dialogBackground;
    private LinearLayout gradeBadgeLayout;
    private ImageView gradeBadgeIcon;
    private LinearLayout gradeInfoLayout;
    private ImageView gradeIconLeft;
    private ImageView gradeIconRight;
    private TextView gradeLabel;
    private TextView loginButton;
    private TextView closeButton;

    /**
     * May be null; it is then shown as an empty label.
     */
    private String gradeName;

    public GradeUpgradeDialog(Context context, String gradeName) {
        super(context, R.style.GradeUpgradeDialogStyle);
        this.gradeName = gradeName;
    }

    /**
     * Sends confirmGrade with NeedConfirmParams(false) through ApiClient.subscribe, passing this
     * dialog to the callback. It runs from onCreate, so it fires each time the dialog is created.
     */
    private void requestConfirm() {
        ApiClient.subscribe(ApiClient.getInstance()
                .getApiService()
                .userApi()
                .confirmGrade(new NeedConfirmParams(false)), new GradeUpgradeDialogCallback(this));
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The dialog is dismissed before the next screen starts. A logged-in user goes to
        // MyInfoActivity with true, and anyone else goes to LoginActivity.
        if (view == loginButton) {
            dismiss();
            if (UserSession.getInstance().isLoggedIn()) {
                MyInfoActivity.start(getContext(), true);
            } else {
                LoginActivity.start(getContext());
            }
        } else if (view == closeButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.others_dialog_grade_upgrade);
        // Only the two buttons close the dialog, not taps outside it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        StatusBarUtil.setStatusBarDarkIcon(window, true);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // An empty ColorDrawable is transparent, so it replaces the themed window background and
        // leaves only the layout visible across the full screen.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogOnlyAlpha);

        dialogBackground = findViewById(R.id.dialogBackground);

        gradeBadgeLayout = findViewById(R.id.gradeBadgeLayout);
        gradeBadgeIcon = findViewById(R.id.gradeBadgeIcon);

        gradeInfoLayout = findViewById(R.id.gradeInfoLayout);
        gradeIconLeft = findViewById(R.id.gradeIconLeft);
        gradeIconRight = findViewById(R.id.gradeIconRight);
        gradeLabel = findViewById(R.id.gradeLabel);

        loginButton = findViewById(R.id.loginButton);
        closeButton = findViewById(R.id.closeButton);

        loginButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Every size below is a pixel value from a 720 px wide design multiplied by this factor.
        // On a 1080 px screen the factor is 1.5, so the background is 1263 px tall and infoHeight
        // is 90.
        float widthFactor = (float) screenWidth / 720.0f;


        int infoHeight = (int) (60.f * widthFactor);
        int leftIconWidth = (int) (125.f * widthFactor);
        int iconHeight = (int) (36.f * widthFactor);
        int rightIconWidth = (int) (53.f * widthFactor);

        // Only the height is set; the background's width comes from the layout.
        dialogBackground.getLayoutParams().height = (int) (842.f * widthFactor);

        // The LinearLayout casts rely on the parent types in others_dialog_grade_upgrade. If the
        // layout changes a parent, they throw ClassCastException.
        ViewGroup.MarginLayoutParams flParams = (ViewGroup.MarginLayoutParams) gradeBadgeLayout.getLayoutParams();
        flParams.width = (int) (609.f * widthFactor);
        flParams.height = (int) (161.f * widthFactor);
        flParams.setMargins(0, (int)(294.f * widthFactor),0,0);

        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) gradeBadgeIcon.getLayoutParams();
        llParams.width = (int)(505.f * widthFactor);
        llParams.height =(int)(24.f * widthFactor);

        LinearLayout.LayoutParams llParams2 = (LinearLayout.LayoutParams) gradeInfoLayout.getLayoutParams();
        llParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        llParams2.height = infoHeight;

        LinearLayout.LayoutParams llParams3 =  (LinearLayout.LayoutParams) gradeIconLeft.getLayoutParams();
        llParams3.width = leftIconWidth;
        llParams3.height = iconHeight;

        LinearLayout.LayoutParams llParams4 = (LinearLayout.LayoutParams) gradeIconRight.getLayoutParams();
        llParams4.width = rightIconWidth;
        llParams4.height = iconHeight;

        // The text size in pixels equals the icon height so the label lines up with the icons, for
        // example 54 px at a factor of 1.5.
        gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) iconHeight) ;
        gradeLabel.setText(gradeName == null ? "" : gradeName);

        // Sent last, once the views are bound and sized.
        requestConfirm();
    }
}
