/*
 * Dialog that reports a partial bind result. One text lists the student names that were added and
 * another lists the names that failed, each with the names in bold. onCreate sizes the window,
 * then initViews finds the views, hooks the confirm button and fills both texts. The success text
 * is hidden when there are no successes, while a null or empty fail list closes the dialog instead
 * of filling it.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.LayoutRes;
import com.synolor.common.StyleIds;
import com.synolor.common.ViewIds;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.framework.util.ScreenUtil;

import java.util.ArrayList;

public class BindStudentFailDialog extends Dialog {

    /**
     * Both lists are kept as the caller passed them and are read once, when the texts are filled.
     */
    private ArrayList<RelationStudentResultData.RelationStudentResult> successList;
    private ArrayList<RelationStudentResultData.RelationStudentResult> failList;

    private TextView successTextView;
    private TextView errorTextView;
    private TextView confirmButton;

    public BindStudentFailDialog(Context context,
                                 final ArrayList<RelationStudentResultData.RelationStudentResult> successList,
                                 final ArrayList<RelationStudentResultData.RelationStudentResult> failList) {
        super(context, StyleIds.dialog_bind_student_fail);
        this.successList = successList;
        this.failList = failList;
    }

    private void initViews() {
        successTextView = (TextView) findViewById(ViewIds.success_text_tv);
        errorTextView = (TextView) findViewById(ViewIds.error_text_tv);
        confirmButton = (TextView) findViewById(ViewIds.btnTextView);

        confirmButton.setOnClickListener(new FailDialogDismissListener(this));
        fillResultTexts();
    }

    private void fillResultTexts() {
        if (!CollectionsUtil.isEmpty(successList)) {
            StringBuilder successBuilder = new StringBuilder();
            for (int i = 0; i < successList.size(); i++) {
                successBuilder.append(successList.get(i).getName());
                // Names are joined with 、 and the last one is followed by a space, so names A and
                // B give "A、B ".
                successBuilder.append(i == successList.size() - 1 ? " " : "、");
            }
            // The bold span runs from 0 to the length before the suffix is appended, covering the
            // names and the trailing space; for "A、B " that is 0 to 4.
            int successIndex = successBuilder.toString().length();
            successBuilder.append("添加成功。");
            SpannableString successSS = new SpannableString(successBuilder.toString());
            successSS.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, successIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            successTextView.setText(successSS);
            successTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(successTextView, View.VISIBLE);
        } else {
            successTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(successTextView, View.GONE);
        }

        // failList is non-empty here, because onCreate returns before initViews when it is null or
        // empty.
        StringBuilder errorBuilder = new StringBuilder();
        for (int i = 0; i < failList.size(); i++) {
            errorBuilder.append(failList.get(i).getName());
            errorBuilder.append(i == failList.size() - 1 ? " " : "、");
        }
        int errorIndex = errorBuilder.toString().length();
        errorBuilder.append("与当前登录账号的学员学籍重复，绑定失败。");
        SpannableString errorSS = new SpannableString(errorBuilder.toString());
        errorSS.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, errorIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        errorTextView.setText(errorSS);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.login_bind_student_fail_dialog);
        // Touches outside the dialog do not close it, so it closes through the confirm button or a
        // cancel.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 385/734 of the screen height, multiplied first to keep integer precision; a
        // 1468 px screen gives 770 px.
        wl.height = ScreenUtil.getScreenHeight(getContext()) * 385 / 734;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        // A null or empty failList skips initViews and dismisses the dialog once it shows; a
        // dismiss() before then is ignored.
        if (CollectionsUtil.isEmpty(failList)) {
            window.getDecorView().post(this::dismiss);
            return;
        }
        initViews();
    }
}
