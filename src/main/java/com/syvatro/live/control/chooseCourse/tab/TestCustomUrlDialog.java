/*
 * Full-screen dialog for typing a custom URL. CustomUrlConfirmListener writes the trimmed text
 * into customUrl and sets confirmed before dismissing, which is why both fields are
 * package-private.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.synolor.framework.util.KeyboardUtils;
import com.syvatro.live.R;

public class TestCustomUrlDialog extends Dialog {
    /**
     * Stays false unless the save button accepts non-empty input.
     */
    boolean confirmed;
    String customUrl;

    protected TestCustomUrlDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_url);
        // Touches outside the window do not close it, so it ends through its buttons or a dismiss
        // call.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A plain ColorDrawable replaces the default window background, so the layout fills the
        // match-parent window.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(layoutParams);
        findViewById(R.id.saveButton).setOnClickListener(new CustomUrlConfirmListener(this));
        findViewById(R.id.cancelButton).setOnClickListener(new CustomUrlCancelListener(this));
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard tied to the text field before super.dismiss removes the window.
        KeyboardUtils.hideSoftInput(getContext(), findViewById(R.id.edittext));
        super.dismiss();
    }
}
