/*
 * Maps the SDK's dialog calls onto platform AlertDialogs and toasts, and keeps one piece of shared
 * state, the static loading field. showLoading closes whatever dialog that field still holds
 * before it makes and shows a new one. The three dismiss calls all end in dismissLoading, which
 * nulls the field, so a second dismiss does nothing.
 */
package com.chinaums.pppay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the payment SDK's dialog helper (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls: messages show in a plain AlertDialog (a toast where
 * the context is no activity), tips in a toast, and one loading dialog at a time.
 */
public final class DialogUtil {

    private static Dialog loading;

    private DialogUtil() {
    }

    /** A loading dialog: a message that may not be cancelled. */
    public static class DialogProgressbar extends Dialog {
        public DialogProgressbar(Context context, String message, boolean cancelable) {
            super(context);
            TextView text = new TextView(context);
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setText(message);
            setContentView(text);
            setCancelable(cancelable);
        }
    }

    public static void showMessage(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            showTip(context, message);
            return;
        }
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showMessageById(Context context, int messageId) {
        showMessage(context, context.getResources().getString(messageId));
    }

    public static void showTip(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context context, String title, String message, int gravity, String cancelText,
                                  String confirmText, final View.OnClickListener cancelListener,
                                  final View.OnClickListener confirmListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                View.OnClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? confirmListener : cancelListener;
                if (listener != null) {
                    listener.onClick(dialog.getButton(which));
                }
            }
        };
        if (confirmText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText, onClick);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, onClick);
        }
        dialog.show();
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        dismissLoading();
        loading = new DialogProgressbar(context, message, cancelable);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void dismissDialog() {
        dismissLoading();
    }
}
