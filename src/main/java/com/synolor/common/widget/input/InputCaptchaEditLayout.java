/*
 * Provides a compound view for typing a verification code, with a clear icon, an error line, and a
 * send button that counts down before a resend is allowed. initView inflates the layout, finds the
 * four child views, caps the input length and attaches the focus, clear and send listeners. A send
 * goes through startSendCaptcha, which asks the registered SendCaptchaListener for permission,
 * disables the button and hands off. The host then calls updateSendState to either start a 60000
 * countdown or re-enable the button.
 */
package com.synolor.common.widget.input;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.synolor.common.ViewIds;
import com.synolor.common.widget.filter.InputFilterHelper;

public class InputCaptchaEditLayout extends FrameLayout {

    /**
     * Host callback: canSendCaptcha is asked first and can veto a send; only then does
     * onSendCaptcha receive the flag passed to startSendCaptcha.
     */
    public interface SendCaptchaListener {
        void onSendCaptcha(boolean isTextSend);

        boolean canSendCaptcha();
    }

    private SendCaptchaListener sendCaptchaListener = null;
    /**
     * Holds the running countdown, or null when none runs. startCountDown and cancelCountDown keep
     * at most one timer alive.
     */
    CountDownTimer countDownTimer;
    ImageView clearImageView;
    EditText editText;
    private TextView errorTextView, sendTextView;

    public InputCaptchaEditLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public InputCaptchaEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public InputCaptchaEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.input_layout_captcha_edit, this);

        editText = findViewById(ViewIds.editText);
        clearImageView = findViewById(ViewIds.delImageView);
        errorTextView = findViewById(ViewIds.errorTextView);
        sendTextView = findViewById(ViewIds.sendTextView);

        setErrorText(null);

        // Caps the input at the captcha_length integer resource, applied through
        // InputFilterHelper.
        InputFilterHelper.addDigitsFilter(editText, new InputFilter.LengthFilter(getResources().getInteger(IntegerResources.captcha_length)));

        editText.addTextChangedListener(new CaptchaTextWatcher(this));
        // On focus the field shows the editing background, drops any error, and shows the clear
        // icon only when there is text. On blur it returns to the normal background and hides both
        // the error and the icon.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            String captcha = getCaptcha();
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
        clearImageView.setOnClickListener(new CaptchaClearClickListener(this));
        sendTextView.setOnClickListener(new CaptchaSendClickListener(this));
    }

    /**
     * INVISIBLE rather than GONE keeps the error line's space, so showing or hiding an error does
     * not shift nearby views. Null or empty text counts as hiding, and each change is also
     * reported to VdsAgent.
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

    public void clearText() {
        editText.setText("");
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public String getCaptcha() {
        return editText.getText().toString().trim();
    }

    public void setSendCaptchaListener(SendCaptchaListener sendCaptchaListener) {
        this.sendCaptchaListener = sendCaptchaListener;
    }

    public void setTimerCountDown(long times) {
        startCountDown(times);
    }

    /**
     * A missing or refusing listener returns before the button changes, so the button stays
     * enabled. Otherwise the button is disabled before the callback, which blocks repeat taps
     * until updateSendState(false) or updateCountDownText with zero re-enables it.
     */
    public void startSendCaptcha(boolean isTextSend) {

        if (sendCaptchaListener == null) {
            return;
        }
        if (!sendCaptchaListener.canSendCaptcha()) {
            return;
        }
        sendTextView.setText("发送中");
        sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        sendTextView.setEnabled(false);

        sendCaptchaListener.onSendCaptcha(isTextSend);
    }

    /**
     * A positive value shows the resend label with the value in brackets on a disabled 14dip
     * button, so 42 gives the label followed by (42s). Zero or below restores the plain label at
     * 15dip and enables the button.
     */
    void updateCountDownText(long millisUntilFinished) {
        if (millisUntilFinished > 0) {
            sendTextView.setText("重新发送" + "(" + millisUntilFinished + "s)");
            sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            sendTextView.setEnabled(false);
        } else {
            sendTextView.setText("重新发送");
            sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            sendTextView.setEnabled(true);
        }
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    /**
     * Any value other than 1, 2 or 3 leaves the background unchanged.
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
     * Null or empty text returns at once, leaving the background as it was. A shown error lasts
     * until the next focus change, since both focus branches clear it.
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
     * Clearing first restarts a shake that is still running. The 10 pixel sideways offset swings
     * through two cycles within 100 ms.
     */
    private void shakeErrorText() {
        errorTextView.clearAnimation();
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(100);
        errorTextView.startAnimation(translateAnimation);
    }

    public void updateSendState(boolean countDown) {
        if (countDown) {
            startCountDown(60000L);
        } else {
            sendTextView.setText("重新发送");
            sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            sendTextView.setEnabled(true);
        }
    }

    /**
     * Cancelling first keeps a single timer writing to the button. The new timer gets a 1000
     * interval.
     */
    private void startCountDown(long time) {
        cancelCountDown();
        countDownTimer = new CaptchaCountDownTimer(this, time, 1000);
        countDownTimer.start();
    }
}
