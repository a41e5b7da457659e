/*
 * Shows a bottom sheet style dialog for choosing camera, gallery or cancel, and records the choice
 * in selectType. showPictureSelectDialog builds and shows it, wrapping the caller's dismiss
 * listener; each button sets selectType and dismisses, so the listener is expected to read
 * getSelectType once the dialog closes.
 */
package com.synolor.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.synolor.common.R;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.DialogUtil;

public class PictureSelectDialog extends Dialog {

    public static final int SELECT_TYPE_NONE = 0;
    public static final int SELECT_TYPE_CAMERA = 1;
    public static final int SELECT_TYPE_GALLEY = 2;

    /**
     * Stays SELECT_TYPE_NONE if the dialog closes without a button press, e.g. through the back
     * key.
     */
    public int selectType = SELECT_TYPE_NONE;

    public PictureSelectDialog(@NonNull Context context) {
        super(context, R.style.dialog_common_grade_select);
    }

    public static void showPictureSelectDialog(Context context, DialogInterface.OnDismissListener listener) {
        // When the context cannot show a dialog, nothing is created and the dismiss listener is
        // never called.
        if (!DialogUtil.canShowDialog(context)) {
            return;
        }
        PictureSelectDialog pictureSelectDialog = new PictureSelectDialog(context);
        pictureSelectDialog.setOnDismissListener(DetachDialogDismissListener.wrap(listener));
        pictureSelectDialog.show();
    }

    public int getSelectType() {
        return selectType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_take_picture);
        Window window = getWindow();

        // Touches outside do not close the dialog, so a choice comes from a button or the back
        // key.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, content height, pinned to the bottom of the screen; set after setContentView
        // so the window already exists.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        findViewById(R.id.mCameraTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectType is set before dismiss so the dismiss listener sees the new value.
                selectType = SELECT_TYPE_CAMERA;
                dismiss();
            }
        });
        findViewById(R.id.mGalleyTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = SELECT_TYPE_GALLEY;
                dismiss();
            }
        });
        findViewById(R.id.mCancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = SELECT_TYPE_NONE;
                dismiss();
            }
        });
    }
}
