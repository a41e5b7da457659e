/*
 * Shows a full-width, centered dialog with a single button that closes it. The static show method
 * is the entry point from outside the package. It does nothing when the activity is not available,
 * and it wraps the caller's dismiss listener before showing the dialog. onCreate sets the content
 * layout, the window size and the window background.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.NetworkUtils;
import com.syvatro.live.R;

public class TtEnglishKhzyLylCompleteDialog extends Dialog {

    /**
     * Package-private, so callers outside this package go through show.
     */
    TtEnglishKhzyLylCompleteDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    public static void show(Activity activity, DialogInterface.OnDismissListener listener) {
        // Returns without showing anything when NetworkUtils reports the activity as unavailable,
        // so the listener is never called in that case.
        if (!NetworkUtils.isActivityAvailable(activity)) {
            return;
        }
        Dialog dialog = new TtEnglishKhzyLylCompleteDialog(activity);
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(listener));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_tt_english_khzy_lyl_complete);
        // Touches outside the dialog do not close it; the button is the way to close it.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // An empty ColorDrawable has color 0, making the window background transparent so only the
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(layoutParams);

        TextView buttonView = findViewById(R.id.btn_submit);
        buttonView.setOnClickListener(new DismissClickListener(this));
    }
}
