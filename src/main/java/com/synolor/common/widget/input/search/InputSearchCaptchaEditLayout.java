/*
 * Wraps a captcha entry row, inflated from a layout with a text field, delete icon, error line and
 * send button, and drives the button through a send, wait and countdown cycle. Editing or focusing
 * the field clears any error and shows the delete icon only while the field is focused and
 * non-empty. A send click goes through sendCaptcha, which asks the SendCaptchaListener to check
 * and then send. The caller reports the outcome with afterSendCaptcha, which either starts a 60
 * second CountDownTimer or brings the button back. Whenever no countdown is running, the phoneOk
 * flag set by setPhoneOk decides whether the button is enabled.
 */
package com.synolor.common.widget.input.search;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.R;
import com.synolor.common.widget.textview.edittext.EditTextUtil;
import com.synolor.framework.widget.OnSingleClickListener;

/**
 * 验证码验证
 */
public class InputSearchCaptchaEditLayout extends FrameLayout {

    public EditText editText;
    public ImageView deleteImageView;
    public TextView errorText;
    public TextView sendButton;
    /**
     * Read when a countdown ends or a send fails, to decide whether the idle button is enabled.
     */
    public boolean phoneOk = false;


    public InputSearchCaptchaEditLayout(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public InputSearchCaptchaEditLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public InputSearchCaptchaEditLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }


    public String getCaptcha() {
        // Trimmed, so leading or trailing spaces never reach the caller.
        return editText.getText().toString().trim();
    }


    /**
     * EditText获焦点时，不同状态触发的方法
     */
    private void onEditFocusChange(View v, boolean hasFocus) {
        getCaptcha();
        if (hasFocus) {
            applyStatus(STATUS_ND);
            setErrorText(null);
            if (editText.getText().toString().length() > 0) {
                deleteImageView.setVisibility(VISIBLE);
            } else {
                deleteImageView.setVisibility(GONE);
            }
        } else {
            applyStatus(STATUS_NORMAL);
            setErrorText(null);
            deleteImageView.setVisibility(GONE);
        }
    }


    /**
     * 设置提示文字
     */
    private void setErrorText(String s) {
        // INVISIBLE rather than GONE keeps the error line's space, so showing an error does not
        // shift the layout.
        if (TextUtils.isEmpty(s)) {
            errorText.setVisibility(INVISIBLE);
        } else {
            errorText.setVisibility(VISIBLE);
        }
        errorText.setText(s);
    }

    public void resetEditText() {
        editText.setText("");
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void afterSendCaptcha(boolean success) {
        if (success) {
            // The 60 s lock starts only on success; on failure the button comes back at once,
            // enabled only if phoneOk is true.
            startTimeCountDown(60 * 1000L);
        } else {
            sendButton.setText("重新发送");
            sendButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            sendButton.setEnabled(phoneOk);
        }
    }

    /**
     * 显示异常
     */
    public void showError(String s, boolean anim) {
        // An empty message returns early, so this cannot hide an error that is shown; the next
        // edit or focus change does that.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        setErrorText(s);
        applyStatus(STATUS_ER);
        if (anim) {
            shakeErrorText();
        }
    }


    public final void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.input_layout_search_captcha_edit, this);
        editText = findViewById(R.id.editText);
        deleteImageView = findViewById(R.id.delImageView);
        errorText = findViewById(R.id.errorTextView);
        sendButton = findViewById(R.id.sendTextView);
        setErrorText(null);
        //使用该工具类, 限制EditText输入框中的字符长度
        InputFilter filter = new InputFilter.LengthFilter(getResources().getInteger(R.integer.captcha_length));
        // The length cap is read from the captcha_length integer resource.
        EditTextUtil.xianzhiNum(editText, filter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * 输入框中的内容改变
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including resetEditText and the delete icon, so any edit
                // clears a shown error.
                if (editText.isFocused()) {
                    applyStatus(STATUS_ND);
                } else {
                    applyStatus(STATUS_NORMAL);
                }
                setErrorText(null);
                //有内容且获取到了焦点时显示删除图标
                if (s.toString().length() > 0 && editText.isFocused()) {
                    deleteImageView.setVisibility(VISIBLE);
                } else {
                    deleteImageView.setVisibility(GONE);
                }
            }

        });

        //焦点变化
        editText.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChange(v, hasFocus));

        //点击删除图标后的事件
        deleteImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text also fires the watcher above, which repeats the error and icon
                // reset.
                editText.setText(null);
                editText.setFocusable(true);
                applyStatus(STATUS_ND);
                setErrorText(null);
                deleteImageView.setVisibility(GONE);
            }
        });

        sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicks always pass isFirst false; a caller that wants true calls
                // sendCaptcha(true) itself.
                sendCaptcha(false);
            }
        });
    }

    public SendCaptchaListener listener = null;

    public interface SendCaptchaListener {

        /**
         * 检测内容信息是否正确 可在此Toast相关错误提示
         *
         * @return true 正确
         */
        boolean check();

        /**
         * Called after the button is disabled and shows the sending label; that label changes only
         * through afterSendCaptcha or a countdown.
         */
        void send(boolean isFirst);
    }

    public void setSendCaptchaListener(SendCaptchaListener listener) {
        this.listener = listener;
    }

    public void sendCaptcha(boolean isFirst) {
        // With no listener or a failed check nothing changes, so the button stays as it was for
        // another try.
        if (listener == null) {
            return;
        }
        if (!listener.check()) {
            return;
        }
        sendButton.setText("发送中");
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        sendButton.setEnabled(false);
        listener.send(isFirst);
    }

    public final void shakeErrorText() {
        // Clearing the previous animation lets repeated errors restart the shake, which swings 10
        // px each way twice within 100 ms.
        errorText.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(100);
        errorText.startAnimation(translateAnimation);
    }

    public final void startTimeCountDown(long millis) {
        // Any running timer is cancelled first, so two timers never write to the button at once.
        stopTimeCountDown();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59,500 ms left shows 59 s; a tick with under one
                // second left takes the idle branch.
                updateCountdownText(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                updateCountdownText(0);
                // Clearing the field on finish lets setPhoneOk see that the countdown is over.
                timer = null;
            }
        };
        timer.start();
    }

    /**
     * Non-null exactly while a countdown runs: set in startTimeCountDown, cleared by onFinish and
     * stopTimeCountDown.
     */
    public CountDownTimer timer;

    public final void updateCountdownText(long second) {
        if (second > 0) {
            String s = "重新发送(" + second + "s)";
            sendButton.setText(s);
            sendButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            sendButton.setEnabled(false);
        } else {
            sendButton.setText("重新发送");
            sendButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // Once the wait ends, the button is enabled only if the last setPhoneOk value allows
            // it.
            sendButton.setEnabled(phoneOk);
        }
    }

    public void stopTimeCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private final static int STATUS_NORMAL = 1;
    private final static int STATUS_ND = 2;
    private final static int STATUS_ER = 3;

    public final void applyStatus(int status) {
    }

    public void setPhoneOk(boolean rightPhone) {
        this.phoneOk = rightPhone;
        // During a countdown the button stays disabled whatever the phone state; the stored flag
        // takes effect once the timer finishes.
        if (timer != null) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(rightPhone);
        }
    }

    public void setTimerCountDown(long initMillis) {
        // Replaces any current timer with one of the given length.
        startTimeCountDown(initMillis);
    }
}
