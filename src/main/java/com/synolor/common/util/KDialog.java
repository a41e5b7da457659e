/*
 * AlertDialog whose Builder collects a title, a message, two button labels and two callbacks, then
 * creates the dialog once, with both buttons sharing one click listener. A click stores which
 * button was pressed in the event field and forwards it to the ButtonCallback. When the dialog
 * stops, onStop hands that stored event to the Callback. show() resets event first, so a close
 * that does not come from a button reaches the Callback as EVENT_CANCEL.
 */
package com.synolor.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * 通用提示对话框: 标题, 内容, 确定/取消按钮.
 * 用 Builder 创建; setCallback 的回调在对话框关闭时收到关闭它的事件(哪个按钮或取消),
 * setButtonCallback 的回调在按钮点击时收到. 按钮点击后对话框自动关闭.
 * 按钮颜色要在 show() 之后设置, 按钮在 show() 时才创建.
 */
public class KDialog extends AlertDialog {

    /**
     * 关闭回调
     */
    public interface Callback {
        /** 返回键、点击外部或 dismiss() 关闭 */
        int EVENT_CANCEL = 0;
        int EVENT_POSITIVE = 1;
        int EVENT_NEGATIVE = 2;

        /**
         * event is always one of the three EVENT_ constants; it is read from the dialog's event
         * field when the dialog stops.
         */
        void onDismiss(KDialog dialog, int event);
    }

    /**
     * 关闭回调的分发: 确定关闭时 onPositive, 取消按钮关闭时 onNegative, 之后 onDismiss()
     */
    public abstract static class DialogCallback implements Callback {

        public void onPositive(DialogInterface dialog) {
        }

        public void onNegative(DialogInterface dialog) {
        }

        /**
         * 无论怎样关闭都会调用, 在 onPositive/onNegative 之后
         */
        public void onDismiss() {
        }

        @Override
        public void onDismiss(KDialog dialog, int event) {
            // For EVENT_CANCEL neither hook runs; only the no-argument onDismiss() is called.
            if (event == EVENT_POSITIVE) {
                onPositive(dialog);
            } else if (event == EVENT_NEGATIVE) {
                onNegative(dialog);
            }
            onDismiss();
        }
    }

    /**
     * 按钮点击回调, 默认关闭对话框
     */
    public abstract static class ButtonCallback {

        /**
         * The dialog passed in is the KDialog itself, supplied by onButtonClick.
         */
        public void onPositive(DialogInterface dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public void onNegative(DialogInterface dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private Callback callback;
    private ButtonCallback buttonCallback;
    /**
     * Holds how the current showing is being closed; onButtonClick writes it, show() resets it and
     * onStop reads it.
     */
    private int event = Callback.EVENT_CANCEL;

    protected KDialog(Context context) {
        super(context);
    }

    public void setPositiveTextColor(int color) {
        setButtonTextColor(BUTTON_POSITIVE, color);
    }

    public void setNegativeTextColor(int color) {
        setButtonTextColor(BUTTON_NEGATIVE, color);
    }

    public void setNeutralTextColor(int color) {
        setButtonTextColor(BUTTON_NEUTRAL, color);
    }

    /**
     * 同 setPositiveTextColor
     */
    public void setPositiveColor(int color) {
        setPositiveTextColor(color);
    }

    /**
     * 同 setNegativeTextColor
     */
    public void setNegativeColor(int color) {
        setNegativeTextColor(color);
    }

    /**
     * Does nothing while getButton returns null, for example before the first show() or for a
     * button the Builder never set.
     */
    private void setButtonTextColor(int which, int color) {
        Button button = getButton(which);
        if (button != null) {
            button.setTextColor(color);
        }
    }

    private void onButtonClick(int which) {
        // The Builder only attaches this listener to the positive and negative buttons, so every
        // value other than BUTTON_POSITIVE maps to EVENT_NEGATIVE.
        event = which == BUTTON_POSITIVE ? Callback.EVENT_POSITIVE : Callback.EVENT_NEGATIVE;
        if (buttonCallback != null) {
            if (which == BUTTON_POSITIVE) {
                buttonCallback.onPositive(this);
            } else {
                buttonCallback.onNegative(this);
            }
        }
    }

    @Override
    public void show() {
        // 每次显示重新记录关闭事件
        event = Callback.EVENT_CANCEL;
        // Without the reset, a dialog closed with the positive button and then shown again would
        // report a later back-key close as EVENT_POSITIVE.
        super.show();
    }

    @Override
    protected void onStop() {
        // A button click sets event in the click listener before the dialog is dismissed, so by
        // this point the callback sees the final event for this showing.
        super.onStop();
        if (callback != null) {
            callback.onDismiss(this, event);
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private Callback callback;
        private ButtonCallback buttonCallback;
        private KDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int textId) {
            return setTitle(context.getText(textId));
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public Builder setMessage(int textId) {
            return setMessage(context.getText(textId));
        }

        public Builder setMessage(CharSequence text) {
            message = text;
            return this;
        }

        public Builder setPositiveButton(int textId) {
            return setPositiveButton(context.getText(textId));
        }

        public Builder setPositiveButton(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeButton(int textId) {
            return setNegativeButton(context.getText(textId));
        }

        public Builder setNegativeButton(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setButtonCallback(ButtonCallback buttonCallback) {
            this.buttonCallback = buttonCallback;
            return this;
        }

        /**
         * 创建对话框; 同一个 Builder 多次调用返回同一个对话框
         */
        public KDialog build() {
            // The first KDialog is cached in dialog, so Builder setters called after the first
            // build() have no effect on it.
            if (dialog != null) {
                return dialog;
            }
            final KDialog d = new KDialog(context);
            if (title != null) {
                d.setTitle(title);
            }
            if (message != null) {
                d.setMessage(message);
            }
            // A single listener serves both buttons; onButtonClick tells them apart by which.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int which) {
                    d.onButtonClick(which);
                }
            };
            // A null label leaves that button out entirely, and getButton then returns null for
            // it.
            if (positiveText != null) {
                d.setButton(BUTTON_POSITIVE, positiveText, listener);
            }
            if (negativeText != null) {
                d.setButton(BUTTON_NEGATIVE, negativeText, listener);
            }
            // These private fields can be assigned here because Builder is nested inside KDialog.
            d.callback = callback;
            d.buttonCallback = buttonCallback;
            dialog = d;
            return d;
        }

        /**
         * 同 build
         */
        public KDialog getDialog() {
            return build();
        }
    }
}
