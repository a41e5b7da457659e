/*
 * Save-button handler for the custom URL dialog: reads the trimmed text and rejects an empty entry
 * with a toast. Otherwise it marks the dialog confirmed and closes it.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class CustomUrlConfirmListener implements View.OnClickListener{
    final TestCustomUrlDialog dialog;

    CustomUrlConfirmListener(TestCustomUrlDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditText editText = dialog.findViewById(R.id.edittext);
        // The text is stored on the dialog before the check, so an empty value still lands in
        // customUrl while confirmed stays as it was.
        dialog.customUrl = editText.getText().toString().trim();
        if(TextUtils.isEmpty(dialog.customUrl)) {
            ToastUtils.showToastWithDefaultOffset(dialog.getContext(), "不能为空", null, 1, 1);
            return;
        }
        dialog.confirmed = true;
        dialog.dismiss();
    }
}
