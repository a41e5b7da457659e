/*
 * A chat input bar that inflates its layout into itself and wires up three handlers: close, send,
 * and a watcher on the text field. Each text change restyles the send button by whether the text
 * is blank. It also records whether the length is over the integer resource limit. Send checks
 * that flag first, then rejects blank text, then hands the raw text to the send listener and
 * clears the field. Listeners are held in nullable fields set through setters, so until one is
 * registered its click does nothing beyond these checks.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.presslayout.PressFrameLayout
import com.syvatro.live.R

/**
 * Every constructor calls initView, so however the view is created, the layout and handlers are in
 * place before it is used.
 */
class ChatInputView : RelativeLayout {
    private lateinit var rootView: View
    /**
     * Written only in onTextChanged and read only by the send click; it stays false until some
     * text change goes past the limit.
     */
    private var maxLengthReached: Boolean = false
    private var sendClickListener: OnSendClickListener? = null
    private var closeClickListener: OnCloseClickListener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView(){
        // With attachToRoot true, inflate returns this layout itself, so lookups on rootView and
        // the plain findViewById calls below search the same children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_live_chat_input, this, true)
        // Empty listener so clicks on the container are consumed
        rootView.findViewById<LinearLayout>(R.id.mContainerView).setOnClickListener { }

        rootView.findViewById<PressFrameLayout>(R.id.mCloseClickView).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                closeClickListener?.onClose()
            }
        })


        rootView.findViewById<PressFrameLayout>(R.id.mSendViewClick).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // Sending stays blocked while the flag is set, that is while the text is past the
                // limit.
                if (maxLengthReached){
                    XToast.show(rootView.context, "最多只能输入${rootView.context.resources.getInteger(R.integer.live_chat_max)}个字符哦", null)
                    return
                }
                // Whitespace-only input such as three spaces trims to empty and is rejected here,
                // so only text with a visible character reaches the listener.
                if (rootView.findViewById<EditText>(R.id.mEditText).text.toString().isEmpty()
                    ||rootView.findViewById<EditText>(R.id.mEditText).text.toString().trim().isEmpty()){
                    XToast.show(rootView.context, "发送内容不能为空", null)
                    return
                }
                // The text goes out untrimmed, so " hi " keeps its spaces. The field is cleared
                // even with no listener set, and that clearing fires onTextChanged with length 0,
                // which greys the button and resets the flag.
                sendClickListener?.message(rootView.findViewById<EditText>(R.id.mEditText).text.toString())
                rootView.findViewById<EditText>(R.id.mEditText).setText("")
            }
        })

        rootView.findViewById<EditText>(R.id.mEditText).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                KLog.d("ChatInputView", "s:${s}")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.d("ChatInputView", "s:${s},start:${start},count:${count},after${after}")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                KLog.d("ChatInputView", "s:${s},start:${start},before:${before},count${count}")
                // Styles the button by blankness first; the branch below then decides whether the
                // length limit overrides it.
                updateSendButton(s)
                // The flag is set only once length goes past the limit: with a limit of 50,
                // 51 characters set it. The grey style applied here overrides the one
                // updateSendButton just set.
                maxLengthReached = if ((s?.length?:0) > rootView.context.resources.getInteger(R.integer.live_chat_max)){
                    rootView.findViewById<TextView>(R.id.mSendView).setBackgroundResource(R.drawable.bg_live_chat_cant_send)
                    rootView.findViewById<TextView>(R.id.mSendView).setTextColor(Color.parseColor("#ffaaacb6"))
                    // This reads the previous value, since the assignment happens after the branch
                    // runs, so the toast shows only when the limit is first exceeded.
                    if (!maxLengthReached){
                        XToast.show(rootView.context, "最多只能输入${rootView.context.resources.getInteger(R.integer.live_chat_max)}个字符哦", null)
                    }
                    true
                }else{
                    // Under the limit this repeats the styling from above with the same text, so
                    // the button ends as updateSendButton leaves it.
                    updateSendButton(s)
                    false
                }
            }

        })

    }

    /**
     * Grey when the text is null, empty or whitespace-only; active otherwise. For example "  "
     * greys the button and " a" activates it.
     */
    private fun updateSendButton(s: CharSequence?) {
        if (s.isNullOrEmpty() || s.trim().isEmpty()) {
            rootView.findViewById<TextView>(R.id.mSendView).setBackgroundResource(R.drawable.bg_live_chat_cant_send)
            rootView.findViewById<TextView>(R.id.mSendView).setTextColor(Color.parseColor("#ffaaacb6"))
        } else {
            rootView.findViewById<TextView>(R.id.mSendView).setBackgroundResource(R.drawable.bg_live_chat_send)
            rootView.findViewById<TextView>(R.id.mSendView).setTextColor(Color.parseColor("#ffffffff"))
        }
    }

    /**
     * Clearing goes through the text watcher, so the button turns grey and the length flag resets
     * just as after a send.
     */
    fun cleanEditText(){
        findViewById<EditText>(R.id.mEditText).setText("")
    }

    /**
     * Hands out the field itself; edits made through it still pass through the watcher, so button
     * style and flag stay in step.
     */
    fun getEditText(): EditText{
        return findViewById(R.id.mEditText)
    }

    /**
     * The Kotlin textSize setter maps to setTextSize(float), so these values are in sp.
     */
    fun setDevice(isPhone :Boolean){
        if (isPhone){
            findViewById<EditText>(R.id.mEditText).textSize = 12f
        }else{
            findViewById<EditText>(R.id.mEditText).textSize = 14f
        }
    }


    /**
     * Replaces any earlier listener; only one close listener is held at a time.
     */
    fun setOnCloseClickListener(listener: OnCloseClickListener){
        this.closeClickListener = listener
    }

    /**
     * Replaces any earlier listener; only one send listener is held at a time.
     */
    fun setOnSendClickListener(listener: OnSendClickListener){
        this.sendClickListener = listener
    }

    companion object

    interface OnCloseClickListener{
        fun onClose()
    }

    interface OnSendClickListener{
        /**
         * Receives the field's text exactly as typed, after the length and blank checks have
         * passed.
         */
        fun message(msg: String)
    }
}
