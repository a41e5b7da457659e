/*
 * Compound phone input with a send-captcha label. It formats the digits as 3-4-4 groups with
 * spaces at indexes 3 and 8, and adds a clear icon and an error label. PhoneTextWatcher calls
 * formatPhoneNumber on each focused edit and, after an edit, enables sending only for a valid
 * number while state is 1. A send tap goes through SendCaptchaClickListener to requestCaptcha,
 * which asks SendCaptchaListener, enters state 2 and calls onSendCaptcha. The caller then uses
 * setTimerCountDown or setCountingDown to enter state 3 or return to 1, and PhoneCountDownTimer
 * updates the label each second.
 */
package com.synolor.common.widget.input.bind;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.DrawableIds;
import com.synolor.common.IntegerResources;
import com.synolor.common.LayoutRes;
import com.synolor.common.StringResources;
import com.synolor.common.ViewIds;
import com.synolor.common.widget.filter.InputFilterHelper;
import com.synolor.framework.util.StringUtils;

/**
 * 手机号码输入编辑框
 * <p>
 * 此为组合控件，代码中设置{@link #setSendCaptchaListener(SendCaptchaListener)}
 * 。调用{@link #getPhoneNum()} 获取手机号
 * 当调用{@link #requestCaptcha()}时，如果满足发送条件{@link SendCaptchaListener#canSendCaptcha()}
 * ,会进入发送中状态并回调{@link SendCaptchaListener#onSendCaptcha()}
 * {@link #setTimerCountDown(long)}、{@link #setCountingDown(boolean)} 控制发送按钮的倒计时状态。
 * 接口{@link #showError(String, boolean)}可以控制手机号输入框的错误样式。
 */
public class InputBindPhoneEditLayout extends FrameLayout {
    /**
     * Null when no timer runs. startCountDown cancels the previous timer first, and
     * PhoneCountDownTimer sets this back to null when it finishes.
     */
    CountDownTimer countDownTimer;
    private TextView errorTextView;
    /**
     * Package-visible so PhoneTextWatcher, PhoneClearClickListener and PhoneCountDownTimer can
     * change these views directly.
     */
    EditText editText;
    TextView sendTextView;
    ImageView clearImageView;

    /**
     * 几种状态：
     * 1：正常状态输入状态，发送按钮可用
     * 2：发送中状态
     * 3：倒计时状态
     */
    int state = 1;

    /**
     * Until a listener is set, requestCaptcha returns without doing anything.
     */
    private SendCaptchaListener sendCaptchaListener = null;


    public InputBindPhoneEditLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }


    public InputBindPhoneEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public InputBindPhoneEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor calls this. The views must be found before setErrorText or any listener
     * touches them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.input_layout_bind_phone_edit, this);
        editText = (EditText) findViewById(ViewIds.editText);
        clearImageView = (ImageView) findViewById(ViewIds.delImageView);
        errorTextView = (TextView) findViewById(ViewIds.errorTextView);
        sendTextView = (TextView) findViewById(ViewIds.sendTextView);

        setErrorText(null);

        // Send stays disabled until PhoneTextWatcher sees a valid mobile number while state is 1.
        sendTextView.setEnabled(false);

        int maxPhoneLength = getResources().getInteger(IntegerResources.phone_input_length);
        // The cap is the phone_input_length integer resource.
        InputFilterHelper.addDigitsFilter(editText, new InputFilter.LengthFilter(maxPhoneLength));
        editText.addTextChangedListener(new PhoneTextWatcher(this));
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Read up front, but only the unfocus branch uses it for validation.
            String phoneNum = getPhoneNum();
            if (hasFocus) {
                updateBackground(2);
                setErrorText(null);
                if (editText.getText().toString().length() > 0) {
                    clearImageView.setVisibility(View.VISIBLE);
                } else {
                    clearImageView.setVisibility(View.GONE);
                }

            } else {
                // On leaving the field, a non-empty number that fails StringUtils.isMobileNumber
                // shows the phone_geshi_wrong message with a shake. An empty field is not treated
                // as an error.
                if (!TextUtils.isEmpty(phoneNum) && !StringUtils.isMobileNumber(phoneNum)) {
                    updateBackground(3);
                    setErrorText(getResources().getString(StringResources.phone_geshi_wrong));
                    shake();
                } else {
                    updateBackground(1);
                    setErrorText(null);
                }
                // The clear icon is offered only while the field has focus.
                clearImageView.setVisibility(View.GONE);
            }
        });
        clearImageView.setOnClickListener(new PhoneClearClickListener(this));
        sendTextView.setOnClickListener(new SendCaptchaClickListener(this));
    }

    /**
     * Null or empty text hides the label with INVISIBLE, keeping its space. The text is set in
     * both cases, so null also wipes the old message.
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
     * 获取手机号码，去掉了空格
     */
    public String getPhoneNum() {
        // Strips the grouping spaces so validation and callers get the bare number, e.g. "138 1234
        // 5678" becomes "13812345678".
        return StringUtils.removeSpaces(editText.getText().toString().trim());
    }


    /**
     * 需要完成发送验证码之前的一些判断
     */
    public void setSendCaptchaListener(SendCaptchaListener sendCaptchaListener) {
        this.sendCaptchaListener = sendCaptchaListener;
    }

    /**
     * Enters countdown state 3 for the given number of milliseconds. PhoneCountDownTimer then
     * shows the remaining seconds.
     */
    public void setTimerCountDown(long time) {
        state = 3;
        startCountDown(time);
    }

    /**
     * A positive count shows the resend text with the seconds in parentheses at 14 dip and keeps
     * send disabled. Zero or less restores the request text at 15 dip and enables send.
     * PhoneCountDownTimer.onFinish passes 0.
     */
    final void updateCountDownText(long second) {
        if (second > 0) {
            sendTextView.setText("重新发送(" + second + "s)");
            sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            sendTextView.setEnabled(false);
        } else {
            sendTextView.setText("获取验证码");
            sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            sendTextView.setEnabled(true);
        }

    }


    /**
     * Slides the error label 10 px to the right and back, two swings in 100 ms. clearAnimation
     * first stops any shake still running.
     */
    private void shake() {
        errorTextView.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(2);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(100);
        errorTextView.startAnimation(translateAnimation);
    }

    /**
     * canSendCaptcha gates requestCaptcha. onSendCaptcha is called after the layout has switched
     * to state 2 and disabled the label.
     */
    public interface SendCaptchaListener {

        boolean canSendCaptcha();

        void onSendCaptcha();
    }

    /**
     * 发送验证码
     */
    public void requestCaptcha() {
        if (sendCaptchaListener == null) {
            return;
        }
        if (!sendCaptchaListener.canSendCaptcha()) {
            return;
        }
        // State 2 stops PhoneTextWatcher from re-enabling send while the request runs. The caller
        // leaves this state through setTimerCountDown or setCountingDown.
        state = 2;
        sendTextView.setText("发送中");
        sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        sendTextView.setEnabled(false);
        sendCaptchaListener.onSendCaptcha();
    }

    /**
     * Maps state codes to editText backgrounds: 1 normal, 2 editing, 3 error. Any other value
     * leaves the background unchanged. This parameter is separate from the state field.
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
     * An empty message returns early and never clears an error. Otherwise it shows the text and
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
     * Puts spaces back at indexes 3 and 8 after an edit and moves the cursor to match. It branches
     * on length and on where a space now sits (2, 3, 4, 7, 8 or 9), because one inserted or
     * deleted character shifts a space by one place. Each rewrite uses s.replace, which runs
     * afterTextChanged again, so an already formatted text must pass through unchanged to end the
     * recursion.
     */
    void formatPhoneNumber(Editable s) {
        int length = s.toString().length();
        String text = s.toString();
        Character c = ' ';
        // The cursor before reformatting. Each branch adjusts it for any character added or
        // removed in front of it.
        int index = editText.getSelectionStart();
        if (length == 4) {
            String newText;
            // Example: deleting the 4 from "138 4" leaves "138 ", so the trailing space is dropped
            // and the cursor steps back to 3.
            if (text.charAt(3) == c) {
                StringBuffer stringBuffer = new StringBuffer(text);
                stringBuffer.deleteCharAt(3);
                newText = stringBuffer.toString();
                index = editText.getSelectionStart() - 1;
            } else if (text.charAt(2) == c) {
                StringBuffer stringBuffer = new StringBuffer(text);
                stringBuffer.deleteCharAt(2);
                newText = stringBuffer.toString();
                index = editText.getSelectionStart() > newText.length() ? newText.length() : editText.getSelectionStart();
            } else {
                // Example: typing a fourth digit gives "1384", which becomes "138 4". A cursor at
                // 4 moves to 5 so it stays after the new digit.
                StringBuffer stringBuffer = new StringBuffer(text);
                stringBuffer.insert(3, c);
                newText = stringBuffer.toString();
                index = editText.getSelectionStart() == 4 ? editText.getSelectionStart() + 1 : editText.getSelectionStart();
            }
            s.replace(0, s.length(), newText);
            // 设置新的光标所在位置
            editText.setSelection(index);
        } else if (length >= 5 && length <= 8) {
            // Lengths 5 to 8 carry only the first space. Nothing changes when it is already at 3.
            if (text.charAt(3) != c) {
                // Space at 2 means a digit before it was deleted. For example "13 45" becomes "134
                // 5": the digit at 3 moves left and the space takes its place.
                if (text.charAt(2) == c) {
                    StringBuffer stringBuffer = new StringBuffer(text);
                    stringBuffer.setCharAt(2, stringBuffer.charAt(3));
                    stringBuffer.setCharAt(3, c);
                    String newText = stringBuffer.toString();
                    index = editText.getSelectionStart();
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);
                } else if (text.charAt(4) == c) {

                    // Space at 4 means a digit was inserted before it. For example "1238 4"
                    // becomes "123 84", and a cursor at 4 moves past the space.
                    StringBuffer stringBuffer = new StringBuffer(text);
                    stringBuffer.setCharAt(4, stringBuffer.charAt(3));
                    stringBuffer.setCharAt(3, c);
                    String newText = stringBuffer.toString();
                    index = editText.getSelectionStart() == 4 ? editText.getSelectionStart() + 1 : editText.getSelectionStart();
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);

                } else {

                    // No space at 2, 3 or 4, as with pasted digits: one is inserted at 3, e.g.
                    // "12345" becomes "123 45".
                    StringBuffer stringBuffer = new StringBuffer(text);
                    stringBuffer.insert(3, c);
                    String newText = stringBuffer.toString();
                    index = editText.getSelectionStart();
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);
                }
            }

        } else if (length == 9) {
            // Length 9 is where the second space appears or goes. A misplaced first space is
            // repaired first, as for lengths 5 to 8.
            if (text.charAt(3) != c) {
                if (text.charAt(2) == c) {
                    StringBuffer stringBuffer = new StringBuffer(text);
                    stringBuffer.setCharAt(2, stringBuffer.charAt(3));
                    stringBuffer.setCharAt(3, c);
                    // Example: deleting the 8 from "138 1234 5" gives "13 1234 5". The swap makes
                    // "131 234 5", and dropping index 7 yields "131 2345", since seven digits need
                    // no second space.
                    stringBuffer.deleteCharAt(7);
                    String newText = stringBuffer.toString();
                    index = editText.getSelectionStart();
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);
                } else if (text.charAt(4) == c) {
                    // Example: inserting 9 into "123 4567" before the 4 gives "1239 4567". The
                    // swap makes "123 94567", and inserting at 8 gives "123 9456 7".
                    StringBuffer stringBuffer = new StringBuffer(text);
                    stringBuffer.setCharAt(4, stringBuffer.charAt(3));
                    stringBuffer.setCharAt(3, c);
                    stringBuffer.insert(8, c);
                    String newText = stringBuffer.toString();
                    index = editText.getSelectionStart() == 4 ? editText.getSelectionStart() + 1 : editText.getSelectionStart();
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);
                } else {
                    // After one space is inserted at 3, the text reaches length 10, and the next
                    // afterTextChanged pass adds the second space.
                    StringBuffer stringBuffer = new StringBuffer(text);
                    stringBuffer.insert(3, c);
                    String newText = stringBuffer.toString();
                    index = editText.getSelectionStart();
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);
                }
            } else {
                // First space correct: a non-space at 8 means the second space is missing or sits
                // at 7.
                if (text.charAt(8) != c) {
                    if (text.charAt(7) == c) {
                        // Example: deleting the 7 from "123 4567 8" gives "123 456 8". Dropping
                        // the space at 7 gives "123 4568", with the cursor clamped to the new
                        // length.
                        StringBuffer stringBuffer = new StringBuffer(text);
                        stringBuffer.deleteCharAt(7);
                        String newText = stringBuffer.toString();
                        index = editText.getSelectionStart() > newText.length() ? newText.length() : editText.getSelectionStart();
                        s.replace(0, s.length(), newText);
                        // 设置新的光标所在位置
                        editText.setSelection(index);
                    } else {
                        // Example: typing an eighth digit gives "123 45678", which becomes "123
                        // 4567 8". A cursor at 9 moves to 10.
                        StringBuffer stringBuffer = new StringBuffer(text);
                        stringBuffer.insert(8, c);
                        String newText = stringBuffer.toString();
                        index = editText.getSelectionStart() == 9 ? editText.getSelectionStart() + 1 : editText.getSelectionStart();

                        s.replace(0, s.length(), newText);
                        // 设置新的光标所在位置
                        editText.setSelection(index);
                    }

                } else {
                    // Deleting the last digit of "123 4567 8" leaves "123 4567 ", so the trailing
                    // space is dropped and the cursor goes to the end.
                    if (text.charAt(8) == c) {
                        StringBuffer stringBuffer = new StringBuffer(text);
                        stringBuffer.deleteCharAt(8);
                        String newText = stringBuffer.toString();
                        int index2 = newText.length();
                        s.replace(0, s.length(), newText);
                        // 设置新的光标所在位置
                        editText.setSelection(index2);
                    }
                }

            }
        } else if (length == 11 && text.indexOf(c) == -1) {  //没有空格的11位号码，补齐空格
            // Example: "13812345678" becomes "138 1234 5678" with the cursor at the end, 13. A
            // text of 10 or 12 characters with no space matches no branch and is left as is.
            StringBuffer stringBuffer = new StringBuffer(text);
            stringBuffer.insert(3, c + "");
            stringBuffer.insert(8, c + "");
            String newText = stringBuffer.toString();
            int index2 = newText.length();
            s.replace(0, s.length(), newText);
            // 设置新的光标所在位置
            editText.setSelection(index2);

        } else if (length >= 10 && text.indexOf(c) != -1) {
            // Length 10 or more with spaces. When both are already at 3 and 8 nothing changes,
            // which also ends the recursion.
            if (text.charAt(3) == c && text.charAt(8) == c) {
                // 空格位置已正确，无需处理
            } else {
                StringBuffer stringBuffer = new StringBuffer(text);
                index = editText.getSelectionStart();
                // Space at 2 means a digit before the first space was deleted. Each space then
                // swaps with the digit after it, e.g. "13 1234 5678" becomes "131 2345 678".
                if (text.charAt(2) == c) {

                    stringBuffer.setCharAt(2, stringBuffer.charAt(3));
                    stringBuffer.setCharAt(3, c);

                    stringBuffer.setCharAt(7, stringBuffer.charAt(8));
                    stringBuffer.setCharAt(8, c);
                    String newText = stringBuffer.toString();
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);

                } else if (text.charAt(4) == c) {
                    // Space at 4 means a digit was inserted before the first space. Both spaces
                    // move back one place, e.g. "1239 4567 8" becomes "123 9456 78", and a cursor
                    // at 4 moves to 5.
                    stringBuffer.setCharAt(4, stringBuffer.charAt(3));
                    stringBuffer.setCharAt(3, c);

                    stringBuffer.setCharAt(9, stringBuffer.charAt(8));
                    stringBuffer.setCharAt(8, c);

                    String newText = stringBuffer.toString();
                    index = index == 4 ? index + 1 : index;
                    s.replace(0, s.length(), newText);
                    // 设置新的光标所在位置
                    editText.setSelection(index);
                } else {
                    // With no space at 2, 3 or 4, the first space is inserted here, and the next
                    // pass fixes the second.
                    if (text.charAt(3) != c) {
                        stringBuffer.insert(3, c);
                        String newText = stringBuffer.toString();
                        s.replace(0, s.length(), newText);
                        // 设置新的光标所在位置
                        editText.setSelection(index);
                    } else {
                        if (text.charAt(7) == c) {

                            // Space at 7 after a deletion, e.g. "123 457 89" becomes "123 4578 9".
                            stringBuffer.setCharAt(7, stringBuffer.charAt(8));
                            stringBuffer.setCharAt(8, c);
                            String newText = stringBuffer.toString();
                            s.replace(0, s.length(), newText);
                            // 设置新的光标所在位置
                            editText.setSelection(index);

                        } else if (text.charAt(9) == c) {
                            // Example: typing 9 after the 7 in "123 4567 8" gives "123 45679 8".
                            // The swap makes "123 4567 98", and a cursor at 9 moves to 10.
                            stringBuffer.setCharAt(9, stringBuffer.charAt(8));
                            stringBuffer.setCharAt(8, c);
                            String newText = stringBuffer.toString();
                            index = index == 9 ? index + 1 : index;
                            s.replace(0, s.length(), newText);
                            // 设置新的光标所在位置
                            editText.setSelection(index);

                        } else {
                            if (text.charAt(8) != c) {
                                // Inserts the missing second space, e.g. "123 456789" becomes "123
                                // 4567 89".
                                stringBuffer.insert(8, c);
                                String newText = stringBuffer.toString();
                                s.replace(0, s.length(), newText);
                                // 设置新的光标所在位置
                                editText.setSelection(index);
                            }
                        }
                    }

                }
            }
        }
    }


    /**
     * The added watcher sees text that contains the grouping spaces; getPhoneNum gives the bare
     * number.
     */
    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Losing focus runs the focus listener, which validates the number and may show the format
     * error.
     */
    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * true：进入60秒倒计时状态；false：恢复为可重新发送状态
     */
    public void setCountingDown(boolean countingDown) {

        // true starts a 60000 ms countdown in state 3. false returns to state 1 with the resend
        // text and enables send without checking the number.
        if (countingDown) {
            state = 3;
            startCountDown(60000);
        } else {
            state = 1;
            sendTextView.setText("重新发送");
            sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            sendTextView.setEnabled(true);
        }
    }

    /**
     * Cancels any running timer first so two timers never write to the same label. Ticks every
     * 1000 ms.
     */
    void startCountDown(long ttl) {
        cancelCountDown();
        countDownTimer = new PhoneCountDownTimer(this, ttl, 1000);
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer runs. The state and the label text are left as they are.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
