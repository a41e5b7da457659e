/*
 * A phone-number input widget. It inflates an EditText with a delete icon and an error line,
 * limits input with a digits and length filter, and keeps the text grouped 3-4-4 with spaces. On
 * each edit PhoneTextWatcher calls back into updateBackground, setErrorText and formatPhoneText.
 * The focus listener checks the number when focus leaves, and PhoneClearClickListener empties the
 * field. Those two helpers read editText and deleteImage directly, so both fields must be set by
 * initView before any callback runs.
 */
package com.synolor.common.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.R;
import com.synolor.common.widget.filter.InputFilterHelper;
import com.synolor.framework.util.StringUtils;

public class InputPhoneEditLayout extends FrameLayout {

    EditText editText;
    /**
     * Shown only while the field is focused and non-empty.
     */
    ImageView deleteImage;
    private TextView errorText;

    public InputPhoneEditLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public InputPhoneEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public InputPhoneEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the children, which the findViewById calls
        // below then locate.
        LayoutInflater.from(getContext()).inflate(R.layout.input_layout_phone_edit, this);
        editText = findViewById(R.id.editText);
        deleteImage = findViewById(R.id.delImageView);
        errorText = findViewById(R.id.errorTextView);
        setErrorText(null);

        // The maximum length comes from the phone_input_length integer resource.
        InputFilterHelper.addDigitsFilter(editText, new InputFilter.LengthFilter(getResources().getInteger(R.integer.phone_input_length)));
        editText.addTextChangedListener(new PhoneTextWatcher(this));

        // Errors are raised only here, when focus leaves. While the field is focused, every edit
        // clears them again through the watcher.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            String phone = getPhoneNum();
            if (hasFocus) {
                //获取焦点
                updateBackground(2);
                setErrorText(null);
                // Uses the same rule as PhoneTextWatcher: the delete icon shows only when the
                // field is focused and has text.
                if (editText.getText().toString().length() > 0) {
                    deleteImage.setVisibility(VISIBLE);
                } else {
                    deleteImage.setVisibility(GONE);
                }
            } else {
                //失去焦点
                if (!TextUtils.isEmpty(phone) && !StringUtils.isMobileNumber(phone)) {
                    // An empty field is not an error. Only non-empty text that
                    // StringUtils.isMobileNumber rejects gets the error background, message and
                    // shake.
                    updateBackground(3);
                    setErrorText(getResources().getString(R.string.phone_geshi_wrong));
                    shake();
                } else {
                    updateBackground(1);
                    setErrorText(null);
                }
                deleteImage.setVisibility(GONE);
            }
        });

        deleteImage.setOnClickListener(new PhoneClearClickListener(this));

    }


    /**
     * Null or empty text hides the line with INVISIBLE rather than GONE, so its space stays
     * reserved and the views below do not shift.
     */
    final void setErrorText(final String text) {
        if (TextUtils.isEmpty(text)) {
            errorText.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(errorText, INVISIBLE);
        } else {
            errorText.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(errorText, VISIBLE);
        }
        errorText.setText(text);
    }

    public void shake() {
        // Clearing the animation first lets repeated calls restart the shake. CycleInterpolator(2)
        // swings the text up to 10 px either side of its place, two full cycles in 100 ms.
        errorText.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(100);
        errorText.startAnimation(translateAnimation);
    }

    /**
     * 获取手机号
     */
    public String getPhoneNum() {
        // Trims the shown text and passes it through StringUtils.removeSpaces. This is the value
        // the focus listener checks.
        return StringUtils.removeSpaces(editText.getText().toString().trim());
    }

    /**
     * 设置手机号
     */
    public void setPhoneNum(String phoneNum) {
        // Null or empty is set as is, which empties the field. Any other value is first passed
        // through StringUtils.formatPhone.
        if (TextUtils.isEmpty(phoneNum)) {
            editText.setText(phoneNum);
        } else {
            editText.setText(StringUtils.formatPhone(phoneNum));
        }
    }

    /**
     * 更新输入框状态
     *
     * @param state 1  未输入状态
     *              2  输入中状态
     *              3  出错状态
     */
    void updateBackground(int state) {
        // Values other than 1, 2 and 3 leave the background unchanged.
        if (state == 3) {
            editText.setBackgroundResource(com.synolor.common.R.drawable.input_edittext_bg_error);
        } else if (state == 1) {
            editText.setBackgroundResource(com.synolor.common.R.drawable.input_edittext_bg_normal);
        } else if (state == 2) {
            editText.setBackgroundResource(com.synolor.common.R.drawable.input_edittext_bg_editing);
        }
    }

    public void showError(String error, boolean isShake) {
        // An empty or null message returns at once and leaves any error already shown. A shown
        // error stays until the next edit or focus gain clears it.
        if (TextUtils.isEmpty(error)) {
            return;
        }
        setErrorText(error);
        updateBackground(3);
        if (isShake) {
            shake();
        }
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * 输入手机号的格式化为3 4 4
     */
    void formatPhoneText(Editable s) {
        // Repairs the spacing after one edit so the text reads 3-4-4, with spaces at index 3 and
        // 8, as in "138 1234 5678". The case is picked from the length and from where a misplaced
        // space sits. The whole Editable is rewritten, and the cursor is moved to stay after the
        // character just typed.
        Character char_space = ' ';
        // At length 4 there is a space at 2 or 3, or no space yet.
        if (s.toString().length() == 4) {
            String new_text;
            int new_cursor_position;
            // For "138 " with the cursor at 4, the trailing space is dropped, giving "138" with
            // the cursor at 3.
            if (s.toString().charAt(3) == char_space) {
                StringBuffer sb = new StringBuffer(s.toString());
                sb.deleteCharAt(3);
                new_text = sb.toString();
                new_cursor_position = editText.getSelectionStart() - 1;
            } else if (s.toString().charAt(2) == char_space) {
                StringBuffer sb = new StringBuffer(s.toString());
                sb.deleteCharAt(2);
                new_text = sb.toString();
                new_cursor_position =
                        editText.getSelectionStart() > sb.toString().length() ? sb.toString().length()
                                : editText.getSelectionStart();
            } else {
                StringBuffer sb = new StringBuffer(s.toString());
                sb.insert(3, char_space);
                new_text = sb.toString();
                // For "1381" the result is "138 1". A cursor at 4, right after the typed digit,
                // moves to 5 so it stays after that digit.
                new_cursor_position = editText.getSelectionStart() == 4 ? editText.getSelectionStart() + 1 : editText
                        .getSelectionStart();
            }
            // s.replace notifies the text watchers again, so this method runs once more on
            // new_text.
            s.replace(0, s.length(), new_text);
            editText.setSelection(new_cursor_position);
        } else if (s.toString().length() >= 5 && s.toString().length() <= 8) {
            // Lengths 5 to 8 hold only the first space, which belongs at index 3.
            if (s.toString().charAt(3) == char_space) {
                //不做任何操作
            } else if (s.toString().charAt(2) == char_space) {
                // A deletion leaves the space at 2, as in "13 5123". The digit at 3 moves forward,
                // giving "135 123".
                StringBuffer sb = new StringBuffer(s.toString());
                sb.setCharAt(2, sb.charAt(3));
                sb.setCharAt(3, char_space);
                String new_text = sb.toString();
                int new_cursor_position = editText.getSelectionStart();
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            } else if (s.toString().charAt(4) == char_space) {
                // Typing in the first group pushes the space to 4, as in "1385 12". Swapping gives
                // "138 512", and a cursor at 4 moves to 5.
                StringBuffer sb = new StringBuffer(s.toString());
                sb.setCharAt(4, sb.charAt(3));
                sb.setCharAt(3, char_space);
                String new_text = sb.toString();
                int new_cursor_position = editText.getSelectionStart();
                new_cursor_position = new_cursor_position == 4 ? new_cursor_position + 1 : new_cursor_position;
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            } else {
                StringBuffer sb = new StringBuffer(s.toString());
                // Text with no space, such as "13812", becomes "138 12".
                sb.insert(3, char_space);
                String new_text = sb.toString();
                int new_cursor_position = editText.getSelectionStart();
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            }
        } else if (s.toString().length() == 9) {
            // Length 9 with the first space in place: the second space is either missing, pulled
            // to 7, or left trailing at 8.
            if (s.toString().charAt(3) == char_space) {
                if (s.toString().charAt(8) != char_space) {
                    // "138 123 4" becomes "138 1234", with the cursor clamped to 8.
                    if (s.toString().charAt(7) == char_space) {
                        StringBuffer sb = new StringBuffer(s.toString());
                        sb.deleteCharAt(7);
                        String new_text = sb.toString();
                        int new_cursor_position =
                                editText.getSelectionStart() > sb.toString().length() ? sb.toString().length()
                                        : editText.getSelectionStart();
                        s.replace(0, s.length(), new_text);
                        editText.setSelection(new_cursor_position);
                    } else {
                        StringBuffer sb = new StringBuffer(s.toString());
                        // "138 12345" becomes "138 1234 5", and a cursor at 9 moves to 10.
                        sb.insert(8, char_space);
                        String new_text = sb.toString();
                        int new_cursor_position = editText.getSelectionStart();
                        new_cursor_position = new_cursor_position == 9 ? new_cursor_position + 1 : new_cursor_position;
                        s.replace(0, s.length(), new_text);
                        editText.setSelection(new_cursor_position);
                    }
                } else if (s.toString().charAt(8) == char_space) {
                    // Deleting the last digit leaves "138 1234 ". The trailing space is dropped
                    // and the cursor is put at the end, 8.
                    StringBuffer sb = new StringBuffer(s.toString());
                    sb.deleteCharAt(8);
                    String new_text = sb.toString();
                    int new_cursor_position = new_text.length();
                    s.replace(0, s.length(), new_text);
                    editText.setSelection(new_cursor_position);
                }
            } else if (s.toString().charAt(2) == char_space) {
                // Handles both spaces pulled left by a deletion, as in "13 5123 4". The first
                // space moves back to 3 and the one at 7 is removed, giving "135 1234".
                StringBuffer sb = new StringBuffer(s.toString());
                sb.setCharAt(2, sb.charAt(3));
                sb.setCharAt(3, char_space);
                sb.deleteCharAt(7);
                String new_text = sb.toString();
                int new_cursor_position = editText.getSelectionStart();
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            } else if (s.toString().charAt(4) == char_space) {
                // "1385 1234" becomes "138 5123 4", and a cursor at 4 moves to 5.
                StringBuffer sb = new StringBuffer(s.toString());
                sb.setCharAt(4, sb.charAt(3));
                sb.setCharAt(3, char_space);
                sb.insert(8, char_space);
                String new_text = sb.toString();
                int new_cursor_position = editText.getSelectionStart();
                new_cursor_position = new_cursor_position == 4 ? new_cursor_position + 1 : new_cursor_position;
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            } else {
                // "138123456" becomes "138 123456". The pass set off by the replace then inserts
                // the second space at 8, giving "138 1234 56".
                StringBuffer sb = new StringBuffer(s.toString());
                sb.insert(3, char_space);
                String new_text = sb.toString();
                int new_cursor_position = editText.getSelectionStart();
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            }
        } else if (s.toString().length() == 11 && s.toString().indexOf(char_space) == -1) {
            // Eleven digits with no space, as from a paste, become "138 1234 5678" with the cursor
            // at the end.
            StringBuffer sb = new StringBuffer(s.toString());
            sb.insert(3, char_space + "");
            sb.insert(8, char_space + "");
            String new_text = sb.toString();
            int new_cursor_position = new_text.length();
            s.replace(0, s.length(), new_text);
            editText.setSelection(new_cursor_position);
        } else if (s.toString().length() < 10 || s.toString().indexOf(char_space) == -1) {
        } else if (s.toString().charAt(3) == char_space && s.toString().charAt(8) == char_space) {
            //不做任何操作
        } else {
            // Reached only for length 10 or more with at least one space, where the spaces are not
            // at both 3 and 8. Shorter or space-free text is left alone by the branch above.
            StringBuffer sb = new StringBuffer(s.toString());
            int new_cursor_position = editText.getSelectionStart();
            // A deletion in the first group shifts both spaces left, so "13 5123 4567" becomes
            // "135 1234 567".
            if (s.toString().charAt(2) == char_space) {
                sb.setCharAt(2, sb.charAt(3));
                sb.setCharAt(3, char_space);
                sb.setCharAt(7, sb.charAt(8));
                sb.setCharAt(8, char_space);
                String new_text = sb.toString();
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            } else if (s.toString().charAt(4) == char_space) {
                // Typing in the first group shifts both spaces right, so "1385 1234 567" becomes
                // "138 5123 4567".
                sb.setCharAt(4, sb.charAt(3));
                sb.setCharAt(3, char_space);
                sb.setCharAt(9, sb.charAt(8));
                sb.setCharAt(8, char_space);
                String new_text = sb.toString();
                new_cursor_position = new_cursor_position == 4 ? new_cursor_position + 1 : new_cursor_position;
                s.replace(0, s.length(), new_text);
                editText.setSelection(new_cursor_position);
            } else {
                if (s.toString().charAt(3) != char_space) {
                    sb.insert(3, char_space);
                    String new_text = sb.toString();
                    s.replace(0, s.length(), new_text);
                    editText.setSelection(new_cursor_position);
                } else {
                    // A deletion in the middle group turns "138 123 4567" into "138 1234 567".
                    if (s.toString().charAt(7) == char_space) {
                        sb.setCharAt(7, sb.charAt(8));
                        sb.setCharAt(8, char_space);
                        String new_text = sb.toString();
                        s.replace(0, s.length(), new_text);
                        editText.setSelection(new_cursor_position);
                    } else if (s.toString().charAt(9) == char_space) {
                        // Typing in the middle group turns "138 12345 678" into "138 1234 5678",
                        // and a cursor at 9 moves to 10.
                        sb.setCharAt(9, sb.charAt(8));
                        sb.setCharAt(8, char_space);
                        String new_text = sb.toString();
                        new_cursor_position = new_cursor_position == 9 ? new_cursor_position + 1 : new_cursor_position;
                        s.replace(0, s.length(), new_text);
                        editText.setSelection(new_cursor_position);
                    } else {
                        if (s.toString().charAt(8) != char_space) {
                            // "138 1234567" becomes "138 1234 567".
                            sb.insert(8, char_space);
                            String new_text = sb.toString();
                            s.replace(0, s.length(), new_text);
                            editText.setSelection(new_cursor_position);
                        }
                    }
                }
            }
        }
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }
}
