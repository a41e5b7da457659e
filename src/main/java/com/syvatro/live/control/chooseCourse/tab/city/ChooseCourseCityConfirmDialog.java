/*
 * Modal that asks the user to confirm a chosen city before it is applied. The static show() builds
 * and shows it. The two buttons are wired to DismissClickListener and ConfirmClickListener, which
 * share the package-private confirmed flag with this class. The caller's dismiss listener reads
 * isConfirmed() once the dialog closes, so a touch outside and the left button both read as a
 * decline.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.NetworkUtils;
import com.syvatro.live.R;

public class ChooseCourseCityConfirmDialog extends Dialog {
    private String cityName;
    private int schoolCount;
    /**
     * Starts false and is set only by ConfirmClickListener, so every other way of closing reads as
     * declined.
     */
    boolean confirmed = false;

    private ChooseCourseCityConfirmDialog(Context context, String cityName, int schoolCount) {
        super(context, R.style.MyDialogStyle);
        this.cityName = cityName;
        this.schoolCount = schoolCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_course_city_confirm);
        setCanceledOnTouchOutside(true);

        // Stretches the window to full screen width with content height, centred.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView cityView = findViewById(R.id.tv_city_name);
        TextView alertView = findViewById(R.id.tv_alert);

        TextView cancelView = findViewById(R.id.tv_left_button);
        TextView confirmView = findViewById(R.id.tv_right_button);

        cityView.setText("你选择的分校：" + cityName);
        // The alert counts the other matching schools: a schoolCount of 4 shows 3, while 0 or 1
        // falls back to the no-match text. CityClickListener passes the adapter's branchIndex as
        // this value.
        if (schoolCount > 1) {
            alertView.setText(getContext().getString(R.string.choose_course_matched_schools, schoolCount - 1));
        } else {
            alertView.setText(R.string.choose_course_no_matched_school);
        }

        cancelView.setOnClickListener(new DismissClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));
    }

    public static void show(Context context, String cityName, int schoolCount, DialogInterface.OnDismissListener dismissListener) {
        // Without a network no dialog is made, so the dismiss listener never runs and the caller
        // gets no answer.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        Dialog dialog = new ChooseCourseCityConfirmDialog(context, cityName, schoolCount);
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(dismissListener));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
