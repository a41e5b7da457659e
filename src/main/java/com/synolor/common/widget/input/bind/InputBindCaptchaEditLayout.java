/*
 * Compound captcha input that inflates a layout holding an EditText, a clear icon and an error
 * label. It wires CaptchaTextWatcher, a focus listener and CaptchaClearClickListener to the
 * package-visible editText and clearImageView fields. All of them drive one three-state background
 * through updateBackground (1 normal, 2 editing, 3 error) and hide the label through setErrorText.
 * Callers read the trimmed input with getCaptcha and flag problems with showError, which the next
 * edit, focus change or clear tap removes again.
 */
package com.synolor.common.widget.input.bind;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.DrawableIds;
import com.synolor.common.IntegerResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.widget.filter.InputFilterHelper;

/**
 * 验证码输入编辑框
 */
public class InputBindCaptchaEditLayout extends FrameLayout {
    private TextView errorTextView;
    /**
     * Package-visible so CaptchaTextWatcher and CaptchaClearClickListener can read and change
     * these views directly.
     */
    EditText editText;
    ImageView clearImageView;


    public InputBindCaptchaEditLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public InputBindCaptchaEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public InputBindCaptchaEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    /**
     * Every constructor calls this. The views must be found before setErrorText or any listener
     * touches them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.input_layout_bind_captcha_edit, this);
        editText = (EditText) findViewById(ViewIds.editText);
        clearImageView = (ImageView) findViewById(ViewIds.delImageView);
        errorTextView = (TextView) findViewById(ViewIds.errorTextView);

        // Starts with the error label invisible but still holding its space.
        setErrorText(null);

        int maxCaptchaLength = getResources().getInteger(IntegerResources.captcha_length);
        // The LengthFilter cap comes from the captcha_length integer resource and is applied
        // through InputFilterHelper.addDigitsFilter.
        InputFilterHelper.addDigitsFilter(editText, new InputFilter.LengthFilter(maxCaptchaLength));
        editText.addTextChangedListener(new CaptchaTextWatcher(this));
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            getCaptcha();
            // Gaining focus shows the editing look and offers the clear icon only when text
            // exists. Losing focus restores the normal look and hides the icon. Both branches
            // clear any error.
            if (hasFocus) {
                updateBackground(2);
                setErrorText(null);
                if (editText.getText().toString().length() > 0) {
                    clearImageView.setVisibility(View.VISIBLE);
                } else {
                    clearImageView.setVisibility(View.GONE);
                }

            } else {
                updateBackground(1);
                setErrorText(null);
                clearImageView.setVisibility(View.GONE);
            }
        });
        clearImageView.setOnClickListener(new CaptchaClearClickListener(this));

    }

    /**
     * Maps state codes to editText backgrounds: 1 normal, 2 editing, 3 error. Any other value
     * leaves the background unchanged.
     */
    void updateBackground(int state) {
        if (state == 3) {
            editText.setBackgroundResource(DrawableIds.input_edittext_bg_error);
        } else if (state == 1) {
            editText.setBackgroundResource(DrawableIds.input_edittext_bg_normal);
        } else if (state == 2) {
            editText.setBackgroundResource(DrawableIds.input_edittext_bg_editing);
        }
    }


    /**
     * Null or empty text hides the label with INVISIBLE, which keeps its space so the layout does
     * not jump. The text is set in both cases, so null also wipes the old message.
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
     * Slides the error label 10 px to the right and back. CycleInterpolator(2) packs two full
     * swings into 100 ms, and clearAnimation first stops a shake that is still running.
     */
    public void shake() {
        errorTextView.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(2);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(100);
        errorTextView.startAnimation(translateAnimation);
    }

    /**
     * An empty message returns early and so never clears an error. Otherwise it shows the text and
     * switches to the error background (3).
     */
    public void showError(String errorText, boolean shake) {
        if (TextUtils.isEmpty(errorText)) {
            return;
        }
        setErrorText(errorText);
        updateBackground(3);
        if (shake) {
            shake();
        }
    }

    /**
     * Trimmed, so leading and trailing whitespace is dropped. An empty field gives an empty
     * string.
     */
    public String getCaptcha() {
        return editText.getText().toString().trim();
    }

    /**
     * The added watcher runs alongside CaptchaTextWatcher, which initView registered first.
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void focusEditText() {
        editText.requestFocus();
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }
}
