/*
 * Shows a number whose first three and last four characters are fixed and whose middle four the
 * user types into a single EditText. Each text change runs refreshDigits, which copies the typed
 * characters one by one into four TextViews and colours each underline active when its box is
 * filled. setData fills the fixed parts from a full number and clears the input. getPhoneNum joins
 * the fixed parts and the four boxes back into one string.
 */
package com.synolor.common.widget.input.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.R;
import com.synolor.common.widget.textview.edittext.EditTextUtil;

/**
 * 手机号中间四位输入
 */
public class InputSearchPhoneEditLayout extends FrameLayout {

    /**
     * Underline colour for an empty box; activeColor, taken from the theme colour resource, marks
     * a filled one.
     */
    public int inactiveColor;
    public int activeColor;
    /**
     * Receives the typed characters; the four middle TextViews only mirror it.
     */
    public EditText editText;
    public TextView phoneLeftText;
    public TextView phoneRightText;
    public TextView middle1Text;
    public TextView middle2Text;
    public TextView middle3Text;
    public TextView middle4Text;
    public View middle1Line;
    public View middle2Line;
    public View middle3Line;
    public View middle4Line;

    public InputSearchPhoneEditLayout(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public InputSearchPhoneEditLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public InputSearchPhoneEditLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void setData(String phone) {
        // An empty argument leaves the fixed parts and the current input untouched.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // Characters 0 to 2 go left and 7 to 10 go right, and characters 3 to 6 are the ones the
        // user must type. For 12345678901 the left shows 123 and the right 8901. Input shorter
        // than 11 characters leaves the right side blank, and input shorter than 3 leaves both
        // sides blank.
        if (phone.length() >= 3) {
            phoneLeftText.setText(phone.substring(0, 3));
        } else {
            phoneLeftText.setText(null);
        }

        if (phone.length() >= 11) {
            phoneRightText.setText(phone.substring(7, 11));
        } else {
            phoneRightText.setText(null);
        }

        // resetEditText already fires the watcher, so refreshDigits runs here a second time and
        // the boxes end up empty either way.
        resetEditText();
        refreshDigits();
    }

    public String getPhoneNum() {
        String num1 = middle1Text.getText().toString();
        String num2 = middle2Text.getText().toString();
        String num3 = middle3Text.getText().toString();
        String num4 = middle4Text.getText().toString();
        // Returns null until all four boxes hold a character, so a partly typed middle part is
        // never returned.
        if (TextUtils.isEmpty(num1) || TextUtils.isEmpty(num2) || TextUtils.isEmpty(num3) || TextUtils.isEmpty(num4)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // With the setData example above and 4567 typed, the result is 12345678901.
        sb.append(phoneLeftText.getText().toString())
                .append(num1)
                .append(num2)
                .append(num3)
                .append(num4)
                .append(phoneRightText.getText().toString());
        return sb.toString();
    }


    public final void initView(Context context, AttributeSet attrs, int defStyle) {
        inactiveColor = Color.parseColor("#AAACB6");
        activeColor = getResources().getColor(R.color.theme);
        LayoutInflater.from(getContext()).inflate(R.layout.input_layout_search_phone_edit, this);
        phoneLeftText = findViewById(R.id.mPhoneLeftTv);
        phoneRightText = findViewById(R.id.mPhoneRightTv);

        middle1Text = findViewById(R.id.mPhoneMiddle1Tv);
        middle1Line = findViewById(R.id.mPhoneMiddle1Line);

        middle2Text = findViewById(R.id.mPhoneMiddle2Tv);
        middle2Line = findViewById(R.id.mPhoneMiddle2Line);

        middle3Text = findViewById(R.id.mPhoneMiddle3Tv);
        middle3Line = findViewById(R.id.mPhoneMiddle3Line);

        middle4Text = findViewById(R.id.mPhoneMiddle4Tv);
        middle4Line = findViewById(R.id.mPhoneMiddle4Line);


        editText = findViewById(R.id.editText);
        //使用该工具类, 限制EditText输入框中的字符长度
        InputFilter filter = new InputFilter.LengthFilter(4);
        // Four characters at most, one per box; refreshDigits reads only indices 0 to 3.
        EditTextUtil.xianzhiNum(editText, filter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including resetEditText, redraws all four boxes.
                refreshDigits();
            }
        });
    }


    public final void refreshDigits() {
        // Trimmed first, so leading and trailing spaces never fill a box.
        String str = editText.getText().toString().trim();
        // Box n shows character n-1 when the text is long enough; otherwise it is emptied and its
        // underline returns to inactiveColor. With 12 typed, boxes 1 and 2 are filled and active
        // while 3 and 4 are blank.
        if (str.length() > 0) {
            middle1Text.setText(String.valueOf(str.charAt(0)));
            middle1Line.setBackgroundColor(activeColor);
        } else {
            middle1Text.setText(null);
            middle1Line.setBackgroundColor(inactiveColor);
        }

        if (str.length() > 1) {
            middle2Text.setText(String.valueOf(str.charAt(1)));
            middle2Line.setBackgroundColor(activeColor);
        } else {
            middle2Text.setText(null);
            middle2Line.setBackgroundColor(inactiveColor);
        }

        if (str.length() > 2) {
            middle3Text.setText(String.valueOf(str.charAt(2)));
            middle3Line.setBackgroundColor(activeColor);
        } else {
            middle3Text.setText(null);
            middle3Line.setBackgroundColor(inactiveColor);
        }

        if (str.length() > 3) {
            middle4Text.setText(String.valueOf(str.charAt(3)));
            middle4Line.setBackgroundColor(activeColor);
        } else {
            middle4Text.setText(null);
            middle4Line.setBackgroundColor(inactiveColor);
        }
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

    public EditText getEditText() {
        return editText;
    }

    /**
     * Added watchers run alongside the one that refreshes the boxes.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }
}
