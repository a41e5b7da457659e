/*
 * Runs a full-screen overlay that collects a typed answer. showInputLayout shows two touch-catcher
 * views, one above and one below the input panel, fades the panel in, pre-fills and focuses the
 * EditText, attaches the caller's TextWatcher and opens the soft keyboard. hideInputLayout undoes
 * all of this and reports the trimmed text to the InputListener. The overlay is dismissed by a tap
 * on either catcher (cancel), the confirm view, or the IME Done action (confirm). State between
 * the two calls lives in view tags: inputLayout holds the InputListener and inputEt holds the
 * active TextWatcher. A KeyBoradJudge sizes the bottom catcher to the keyboard height while it is
 * open.
 */
package com.xiao.question.view.input;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiao.question.R;
import com.synolor.common.util.KLog;
import com.synolor.common.util.XToast;
import com.synolor.framework.util.AnimationUtil;
import com.synolor.framework.util.KeyBoardUtil;
import com.synolor.framework.util.KeyBoradJudge;

public class InputAnswerView extends FrameLayout {

    public View rootLayout;
    /**
     * Areas outside the panel; while visible, a touch on either one dismisses the input as a
     * cancel.
     */
    public View touchTopView;
    public View touchBottomView;
    public View inputLayout;
    public TextView sureTv;
    public EditText inputEt;

    /**
     * A new instance is made for each show. A previous one is cleared first, and hide clears it
     * and sets the field to null.
     */
    public KeyBoradJudge keyBoradJudge;

    public InputAnswerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public InputAnswerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputAnswerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public InputAnswerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the layout into this view. The catchers and the panel start GONE, so isShowingInput
     * is false until showInputLayout runs.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_input_answer, this, true);
        rootLayout = findViewById(R.id.mInputRootLayout);
        touchTopView = findViewById(R.id.mInputTouchTopView);
        touchBottomView = findViewById(R.id.mInputTouchBottomView);
        inputLayout = findViewById(R.id.mInputLayout);
        sureTv = findViewById(R.id.mSureTv);
        inputEt = findViewById(R.id.mInputEt);

        touchTopView.setVisibility(GONE);
        touchBottomView.setVisibility(GONE);
        inputLayout.setVisibility(GONE);
        bindListeners();
    }

    public final void bindListeners() {
        touchTopView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the touch only while the catcher is shown, and reports it as a
                // dismissal without confirm (false).
                if (touchTopView.getVisibility() == VISIBLE) {
                    hideInputLayout(false);
                    return true;
                }
                return false;
            }
        });
        touchBottomView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchBottomView.getVisibility() == VISIBLE) {
                    hideInputLayout(false);
                    return true;
                }
                return false;
            }
        });
        // The confirm view and the IME Done action both pass true, so the listener can tell a
        // confirm from a cancel.
        sureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputLayout(true);
            }
        });

        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done is handled. Other actions return false, so the default editor handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideInputLayout(true);
                    return true;
                }
                return false;
            }
        });

        // Computes the length the field would have after the edit. Example: 98 chars in the field
        // and a 5-char paste over 2 selected chars gives 98 + 5 - 2 = 101, which is over 100. The
        // toast shows and "" rejects the whole insertion, not just the excess. Returning null
        // accepts the source as typed.
        InputFilter lengthFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int orgiLength = dest.length();
                int destStartLength = end - start;
                int replaceLength = dend - dstart;
                int newTextLength = orgiLength + destStartLength - replaceLength;
                if (newTextLength > 100) {
                    XToast.show(getContext(), "最多输入" + 100 + "字", null, 0, 1);
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters set in the layout, so this length cap is the only filter
        // on the field.
        inputEt.setFilters(new InputFilter[]{lengthFilter});
    }

    public boolean isShowingInput() {
        return inputLayout.getVisibility() == VISIBLE;
    }

    /**
     * Does nothing unless the panel is visible, so a second trigger (a catcher touch after
     * confirm) notifies the listener only once.
     */
    public void hideInputLayout(boolean isHideBySureBtn) {
        if (inputLayout == null) {
            return;
        }

        if (inputLayout.getVisibility() != VISIBLE) {
            return;
        }

        if (keyBoradJudge != null) {
            keyBoradJudge.clear();
            keyBoradJudge = null;
        }

        touchTopView.setVisibility(GONE);
        touchBottomView.setVisibility(GONE);

        // The listener and text are read before the tag is cleared and the panel hidden. The
        // listener runs last, after teardown, so it sees the overlay already closed and may call
        // showInputLayout again.
        InputListener inputListener = (InputListener) inputLayout.getTag();
        String text = inputEt.getText().toString().trim();
        inputLayout.setVisibility(GONE);
        inputLayout.setTag(null);
        //移除监听
        Object listenerObj = inputEt.getTag();
        // Detaches the caller's watcher so later text changes in the reused EditText do not reach
        // it.
        if (listenerObj != null && listenerObj instanceof TextWatcher) {
            inputEt.removeTextChangedListener((TextWatcher) listenerObj);
        }
        inputEt.setTag(null);
        KeyBoardUtil.hideKeyboard(getContext(), inputEt);

        if (inputListener != null) {
            inputListener.onDismiss(text, isHideBySureBtn);
        }
    }

    /**
     * Returns at once if the overlay is already open (top catcher visible). keyBoardTempH is the
     * bottom catcher's height before the keyboard reports its size, and its floor afterwards.
     */
    public void showInputLayout(String text, final int keyBoardTempH,
                                TextWatcher textWatcher,
                                InputListener inputListener,
                                final KeyBoradJudge.KeyBoardStateListener keyBoardStateListener) {
        if (inputLayout == null) {
            return;
        }

        if (touchTopView.getVisibility() == VISIBLE) {
            return;
        }

        if (keyBoradJudge != null) {
            keyBoradJudge.clear();
        }

        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws. The keyboard callbacks are also forwarded to the caller's
        // keyBoardStateListener when it is non-null.
        keyBoradJudge = new KeyBoradJudge((Activity) getContext(), getBottom(), new KeyBoradJudge.KeyBoardStateListener() {
            @Override
            public void onShow(int y, int height, int bottom) {
                KLog.d("InputAnswerView", "onShow " + y + "  " + height + "  " + bottom);
                // The bottom catcher never shrinks below the initial height. Example: keyboard 800
                // px and keyBoardTempH 600 gives 800; keyboard 400 gives 600.
                int finalHeight = Math.max(height, keyBoardTempH);
                ViewGroup.LayoutParams layoutParams = touchBottomView.getLayoutParams();
                layoutParams.height = finalHeight;
                touchBottomView.setLayoutParams(layoutParams);
                if (keyBoardStateListener != null) {
                    keyBoardStateListener.onShow(y, height, bottom);
                }
            }

            @Override
            public void onHide(int height) {
                KLog.d("InputAnswerView", "onHide " + height);
                ViewGroup.LayoutParams layoutParams = touchBottomView.getLayoutParams();
                // When the keyboard closes while the overlay is open, the catcher goes back to the
                // initial height rather than collapsing.
                layoutParams.height = keyBoardTempH;
                touchBottomView.setLayoutParams(layoutParams);
                if (keyBoardStateListener != null) {
                    keyBoardStateListener.onHide(height);
                }
            }
        });

        touchTopView.setVisibility(VISIBLE);

        ViewGroup.LayoutParams layoutParams = touchBottomView.getLayoutParams();
        layoutParams.height = keyBoardTempH;
        touchBottomView.setLayoutParams(layoutParams);
        touchBottomView.setVisibility(VISIBLE);

        // Stored on the panel so hideInputLayout can find the listener without a separate field.
        inputLayout.setTag(inputListener);
        AnimationUtil.in(getContext(), inputLayout, R.anim.question_input_fade_in);

        // setText also passes through the length filter, so a pre-fill over 100 characters is
        // rejected and leaves the field empty. The new watcher is attached only after this, so it
        // does not see the pre-fill.
        inputEt.setText(text);
        // Puts the cursor at the end of the pre-filled text.
        inputEt.setSelection(inputEt.getText().length());
        //移除监听
        Object listenerObj = inputEt.getTag();
        if (listenerObj != null && listenerObj instanceof TextWatcher) {
            inputEt.removeTextChangedListener((TextWatcher) listenerObj);
        }
        inputEt.setTag(textWatcher);
        inputEt.addTextChangedListener(textWatcher);
        // Focus is requested before the keyboard is shown so the keyboard targets this field.
        inputEt.requestFocus();
        KeyBoardUtil.showKeyboard(getContext(), inputEt);
    }
}
