/*
 * Turns an EditText into a field whose right compound drawable works as a clear button. The class
 * registers itself as its own focus listener and text watcher, so the icon shows only while the
 * field is focused and holds text. onTouchEvent empties the field when an up-touch lands over the
 * icon. A static helper builds a horizontal shake that startShakeAnimation plays on the field.
 */
package com.synolor.common.widget.input.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.synolor.common.R;

@SuppressLint("AppCompatCustomView")
public class InputNameClearEditxt extends EditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * delete图标
     */
    public Drawable clearIcon;
    /**
     * 控件是否有焦点
     */
    public boolean hasFocus;

    public InputNameClearEditxt(Context context) {
        this(context, null);
    }

    public InputNameClearEditxt(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputNameClearEditxt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    public final void init() {
        //获取EditText的DrawableRight,获取不到则使用自带的删除图标
        clearIcon = getCompoundDrawables()[2];
        // A right drawable given in XML is reused as the clear icon; the bundled delete drawable
        // is used only when none is set.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.input_edit_icon_delete);
        }
        // setCompoundDrawables draws each drawable at its own bounds, so without sizing it to its
        // intrinsic width and height the icon would have no area.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right slot is null whenever the icon is hidden, so taps there do nothing while
            // the field is unfocused or empty.
            if (getCompoundDrawables()[2] != null) {
                // getTotalPaddingRight includes the icon width, so the hit band runs from the
                // icon's left edge to the inner edge of the right padding. With width 300, right
                // padding 10, a 40 px icon and no drawable padding, x must lie between 250 and
                // 290. The y position is not checked.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing the text fires onTextChanged, which hides the icon again.
                    this.setText("");
                }
            }
        }
        // The event always reaches EditText too, so normal touch handling still runs on a tap that
        // clears.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so onTextChanged toggles the icon only while focused; losing focus always hides
        // it.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().toString().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible 传入布尔值控制图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are passed back as they are, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.toString().length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    public void startShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator turns the 0 to 10 px move into a sine swing between -10 and +10 px,
        // repeated CycleTimes times in 1000 ms; startShakeAnimation's 5 cycles take 200 ms each.
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
