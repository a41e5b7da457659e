/*
 * Provides a compound view for a name field, with a clear icon and an error line below it.
 * initView inflates the layout, finds the three children, hides the error, and attaches a text
 * watcher, a focus listener and a clear-click listener, each given this layout. getName and
 * setName read and write the field, trimming on read. showError and the focus listener switch the
 * field background among the normal, editing and error states.
 */
package com.synolor.common.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;

public class InputNameEditLayout extends FrameLayout {

    ImageView clearImageView;
    EditText editText;
    private TextView errorTextView;

    public InputNameEditLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public InputNameEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public InputNameEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.input_layout_name_edit, this);

        editText = findViewById(ViewIds.editText);
        clearImageView = findViewById(ViewIds.delImageView);
        errorTextView = findViewById(ViewIds.errorTextView);

        // Starts with the error line hidden but still holding its space.
        setErrorText(null);

        editText.addTextChangedListener(new NameTextWatcher(this));
        // On focus the field shows the editing background, clears the error, and shows the clear
        // icon only if text exists. On blur it goes back to normal and hides the icon; unlike a
        // length check, no validation happens here.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                updateEditBackground(2);
                setErrorText(null);
                if (editText.getText().toString().length() > 0) {
                    clearImageView.setVisibility(VISIBLE);
                } else {
                    clearImageView.setVisibility(GONE);
                }
            } else {
                updateEditBackground(1);
                setErrorText(null);
                clearImageView.setVisibility(GONE);
            }
        });
        clearImageView.setOnClickListener(new NameClearClickListener(this));
    }

    /**
     * INVISIBLE keeps the line's layout space, so errors never shift the views around it. Every
     * change is reported to VdsAgent, and null or empty text hides the line.
     */
    final void setErrorText(String errorText) {
        if (TextUtils.isEmpty(errorText)) {
            errorTextView.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(errorTextView, INVISIBLE);
        } else {
            errorTextView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(errorTextView, VISIBLE);
        }
        errorTextView.setText(errorText);
    }

    /**
     * Trims surrounding whitespace, so a field holding only spaces returns an empty string.
     */
    public String getName() {
        return editText.getText().toString().trim();
    }

    public void setName(String name) {
        editText.setText(name);
    }

    /**
     * 1, 2 and 3 map to the three backgrounds; any other value changes nothing.
     */
    void updateEditBackground(int state) {

        if (state == 3) {
            // 输入错误
            editText.setBackgroundResource(DrawableIds.input_edittext_bg_error);
        } else if (state == 1) {
            // 正常
            editText.setBackgroundResource(DrawableIds.input_edittext_bg_normal);
        } else if (state == 2) {
            // 输入中
            editText.setBackgroundResource(DrawableIds.input_edittext_bg_editing);
        }
    }

    /**
     * Empty or null text is ignored entirely, including the background. A shown error stays until
     * the next focus change clears it.
     */
    public void showError(String errorText, boolean shake) {
        if (TextUtils.isEmpty(errorText)) return;
        setErrorText(errorText);
        updateEditBackground(3);
        if (shake) {
            shakeErrorText();
        }
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * clearAnimation first lets a repeat call restart the shake: a 10 pixel sideways swing of two
     * cycles in 100 ms.
     */
    private void shakeErrorText() {
        errorTextView.clearAnimation();
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(100);
        errorTextView.startAnimation(translateAnimation);
    }

}
