/*
 * Shows a centered, screen-wide tip dialog. Chainable setters only store text, listeners and
 * cancel flags in fields, and onCreate copies them onto the inflated layout, so they must be
 * called before the dialog is first shown. Values set after onCreate has run never reach the
 * views. Each button that was given text runs its optional listener and then dismisses the dialog.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public class FollowReadTipDialog extends Dialog {

    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public String title;
    public String positiveText;
    public String negativeText;
    public String message;
    public String secondMessage;

    /**
     * Both flags default to true and are applied in onCreate through setCancelable and
     * setCanceledOnTouchOutside.
     */
    public boolean cancelable = true;
    public boolean cancelOutside = true;

    public FollowReadTipDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    public FollowReadTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }
    public FollowReadTipDialog setMessage(String  message) {
        this.message = message;
        return this;
    }
    /**
     * onCreate writes this after the title, so when both are set the title text is overwritten by
     * this value.
     */
    public FollowReadTipDialog setShowMessage2(String  message) {
        this.secondMessage = message;
        return this;
    }

    public FollowReadTipDialog setPositiveButton(String positiveText, View.OnClickListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        return this;
    }

    public FollowReadTipDialog setNegativeButton(String negativeText, View.OnClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }

    public FollowReadTipDialog setCance(boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }

    public FollowReadTipDialog setCancelOut(boolean is){
        this.cancelOutside = is;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_follow_tip_read);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The width is MATCH_PARENT, so the dialog spans the screen's width, and its height
            // follows its content.
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(attributes);
        }
        TextView title = findViewById(R.id.tv_title);
        TextView message = findViewById(R.id.tv_message);
        SuperTextView positiveButton = findViewById(R.id.btn_positive);
        SuperTextView negativeButton = findViewById(R.id.btn_negative);
        View viewDivider = findViewById(R.id.viewDivider);
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.cancelOutside);
        // The null checks leave the layout's own text in place when nothing was set.
        if (this.title!=null) title.setText(this.title);
        if (this.message!=null) message.setText(this.message);

        // A second message is shown in the title view and hides the regular message
        if(this.secondMessage!=null){
            title.setText(this.secondMessage);
            viewDivider.setVisibility(View.VISIBLE);
            message.setVisibility(View.GONE);
        }else{
            viewDivider.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
        }



        // A button whose text is null gets no text and no click handler, and its visibility is not
        // changed, so it still shows its layout text and a tap on it does nothing.
        if(negativeText!=null){
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(this::onNegativeClick);
        }
        if(positiveText!=null){
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(this::onPositiveClick);
        }

    }

    /**
     * The listener runs while the dialog is still showing, and dismiss follows even when no
     * listener was set.
     */
    private void onPositiveClick(View view) {
        if (positiveListener != null) positiveListener.onClick(view);
        dismiss();
    }

    private void onNegativeClick(View view) {
        if (negativeListener != null) negativeListener.onClick(view);
        dismiss();
    }

}
