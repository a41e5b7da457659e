/*
 * Provides a compound view for password entry, with a clear icon, an error line, and a
 * minimum-length check run when the field loses focus. Each constructor reads minLength from a
 * resource before initView, and setPasswordMinLength can replace it later. initView caps the
 * length at password_max_length through InputFilterHelper and attaches the watcher, focus and
 * clear listeners. showError and shakeErrorText are public, so a host can also flag and shake
 * errors itself.
 */
package com.synolor.common.widget.input;

import android.content.Context;
import android.text.InputFilter;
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
import com.synolor.common.IntegerResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.widget.filter.InputFilterHelper;

public class InputPasswordEditLayout extends FrameLayout {

    ImageView clearImageView;
    EditText editText;
    private TextView errorTextView;
    /**
     * Lower bound checked only on blur. It starts from password_min_length_input and can be
     * replaced through setPasswordMinLength.
     */
    private int minLength;

    public InputPasswordEditLayout(Context context) {
        super(context);
        minLength = getResources().getInteger(IntegerResources.password_min_length_input);
        initView(context, null, 0);
    }

    public InputPasswordEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        minLength = getResources().getInteger(IntegerResources.password_min_length_input);
        initView(context, attrs, 0);
    }

    public InputPasswordEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minLength = getResources().getInteger(IntegerResources.password_min_length_input);
        initView(context, attrs, defStyleAttr);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    /**
     * No range check is made. The focus listener reads this field at each blur, so the new value
     * applies from the next blur onward.
     */
    public void setPasswordMinLength(int minLength) {
        this.minLength = minLength;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.input_layout_password_edit, this);

        editText = findViewById(ViewIds.editText);
        clearImageView = findViewById(ViewIds.delImageView);
        errorTextView = findViewById(ViewIds.errorTextView);

        setErrorText(null);

        // Caps the input at the password_max_length resource, applied through InputFilterHelper.
        InputFilterHelper.addValidFilter(editText, new InputFilter.LengthFilter(getResources().getInteger(IntegerResources.password_max_length)));

        editText.addTextChangedListener(new PasswordTextWatcher(this));
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Trimmed before the check, so with minLength 6 the text " ab cd " becomes "ab cd" of
            // length 5 and fails.
            String password = getPassword();
            if (hasFocus) {
                updateEditBackground(2);
                setErrorText(null);
                if (editText.getText().toString().length() > 0) {
                    clearImageView.setVisibility(VISIBLE);
                } else {
                    clearImageView.setVisibility(GONE);
                }
            } else {
                // An empty field is skipped, so leaving it blank shows no error. With minLength 6,
                // "abc" sets the error background, shows password_geshi_wrong and shakes; "abcdef"
                // passes and resets to normal.
                if (!TextUtils.isEmpty(password) && password.length() < minLength) {
                    // 输入错误
                    updateEditBackground(3);
                    setErrorText(getResources().getString(StringResources.password_geshi_wrong));
                    shakeErrorText();
                } else {
                    updateEditBackground(1);
                    setErrorText(null);
                }
                clearImageView.setVisibility(GONE);
            }
        });
        clearImageView.setOnClickListener(new PasswordClearClickListener(this));
    }

    /**
     * INVISIBLE keeps the error line's space, so views below do not jump. Null or empty text hides
     * the line, and each change is reported to VdsAgent.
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

    public String getPassword() {
        return editText.getText().toString().trim();
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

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
     * Null or empty text returns without touching the background. An error set here lasts until
     * the next focus change, where gaining focus always clears it.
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
     * Clearing first restarts a shake still in progress. It is a 10 pixel sideways swing of two
     * cycles over 100 ms.
     */
    public void shakeErrorText() {
        errorTextView.clearAnimation();
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(100);
        errorTextView.startAnimation(translateAnimation);
    }

}
