/*
 * Turns the date chosen in a CustomDatePicker into a card expiry value for InputCardInfoActivity.
 * A compact form goes into expireDate and a readable form into expireDateText, and then the dialog
 * is closed.
 */
package com.chinaums.pppay;

import android.content.DialogInterface;

import com.chinaums.pppay.util.CustomDatePicker;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {
    final InputCardInfoActivity activity;
    final CustomDatePicker picker;

    DatePickerConfirmListener(InputCardInfoActivity activity, CustomDatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    @Instrumented
    public final void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        String myyear = "" + picker.getYear();
        // The picker's month has one added before formatting.
        String mymonth = "" + (picker.getMonth() + 1);
        if (mymonth.length() < 2) // 月份为一位，需要加一位0
            mymonth = "0" + mymonth;
        // expireDate is the last two digits of the year followed by the two-digit month; for
        // example, picker month 8 becomes "9", is padded to "09", and is appended to the year's
        // last two digits. The label instead shows the month, " / " and the full year.
        activity.expireDate = myyear.substring(myyear.length() - 2, myyear.length()) + mymonth;
        activity.expireDateText.setText(mymonth + " / " + picker.getYear());
        dialog.dismiss();
    }
}
