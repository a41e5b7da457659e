/*
 * Click handler for a button on TestCustomUrlDialog that copies the trimmed text of the dialog's
 * edit field into its customUrl field. Blank input shows a toast and leaves the dialog open; any
 * other input marks the dialog unconfirmed and dismisses it.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class CustomUrlCancelListener implements View.OnClickListener {
    final TestCustomUrlDialog dialog;

    CustomUrlCancelListener(TestCustomUrlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        EditText editText = dialog.findViewById(R.id.edittext);
        // Trimming makes input of only whitespace count as empty.
        dialog.customUrl = editText.getText().toString().trim();
        if (TextUtils.isEmpty(dialog.customUrl)) {
            ToastUtils.showToastWithDefaultOffset(dialog.getContext(), "不能为空", null, 1, 1);
        } else {
            dialog.confirmed = false;
            dialog.dismiss();
        }
    }
}
