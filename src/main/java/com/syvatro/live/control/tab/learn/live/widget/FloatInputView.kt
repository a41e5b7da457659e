/*
 * A horizontal bar, built entirely in code, holding a single-line text field and a send label. It
 * starts hidden and is toggled by showInput and hideInput. A text watcher recolours the send label
 * after every edit, so the colour always follows cansend; clear empties the field and goes through
 * the same watcher. isShow mirrors the visibility set by the two toggle methods. The listener
 * hears true or false after each toggle, even when the bar was already in that state.
 */
package com.syvatro.live.control.tab.learn.live.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.KeyboardUtils

/**
 * 横屏直播的悬浮输入框：显示时弹出键盘，隐藏时收起键盘；输入框有内容时才可发送。
 * 显示和隐藏都会通知 [OnShowOrDismissListener]。
 */
class FloatInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Both children are public, and this class attaches no click or editor-action handler to
     * either, so sending is wired from outside.
     */
    val editext: EditText = EditText(context)
    val btnSend: TextView = TextView(context)

    /**
     * True while the input bar is shown.
     */
    var isShow = false
        private set

    /**
     * True when the input holds text other than blanks.
     */
    val cansend: Boolean
        get() = editext.text.toString().trim().isNotEmpty()

    private var showOrDismissListener: OnShowOrDismissListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val padding = DisplayUtil.dp2px(context, 8f)
        setPadding(padding, padding, padding, padding)

        editext.hint = "请输入"
        editext.setSingleLine(true)
        // IME_ACTION_SEND only sets the keyboard's action key; the action itself goes to whatever
        // editor-action listener is set on editext.
        editext.imeOptions = EditorInfo.IME_ACTION_SEND
        editext.setTextColor(Color.parseColor("#333333"))
        // Width 0 with weight 1 gives the field all the width the send label leaves over.
        addView(editext, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        btnSend.text = "发送"
        btnSend.gravity = Gravity.CENTER
        btnSend.setPadding(padding * 2, padding, padding * 2, padding)
        addView(btnSend, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        editext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSendState()
            }
        })
        // Runs once at construction because the watcher only fires on later edits; with empty text
        // the label starts in the not-sendable colour.
        updateSendState()
        // Starts hidden, matching isShow's initial false.
        visibility = View.GONE
    }

    private fun updateSendState() {
        btnSend.setTextColor(if (cansend) Color.parseColor("#FFA764FE") else Color.parseColor("#999999"))
    }

    fun showInput() {
        visibility = View.VISIBLE
        isShow = true
        // Focus is requested before the soft keyboard is shown, so the keyboard opens for editext.
        editext.requestFocus()
        KeyboardUtils.showSoftInput2(context, editext)
        showOrDismissListener?.onShowOrDismiss(true)
    }

    fun hideInput() {
        // The keyboard is hidden before the view goes GONE, while editext is still visible.
        KeyboardUtils.hideSoftInput(context, editext)
        visibility = View.GONE
        isShow = false
        showOrDismissListener?.onShowOrDismiss(false)
    }

    fun clear() {
        editext.setText("")
    }

    fun setOnShowOrDismissListener(listener: OnShowOrDismissListener?) {
        showOrDismissListener = listener
    }

    interface OnShowOrDismissListener {
        fun onShowOrDismiss(isShow: Boolean)
    }
}
