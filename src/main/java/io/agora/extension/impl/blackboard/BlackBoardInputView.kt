/*
 * Inflates an input bar with a text field and a send button, and passes user actions to
 * mBlackBoardInputMsgListener. show() fills in the text, makes the bar visible, asks KeyBoardUtil
 * for the keyboard and moves the cursor to the end. onVisibilityChanged then focuses the field
 * while visible and clears focus otherwise. Tapping send hands the trimmed text to the listener,
 * and tapping the root area hides the keyboard and reports an outside click.
 */
package io.agora.extension.impl.blackboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.KeyBoardUtil
import io.agora.extension.R

class BlackBoardInputView : LinearLayout, View.OnClickListener {

    companion object {
        private const val TAG = "BlackBoardInputView"
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // The layout must be inflated before initView, because initView looks up these children by
        // id.
        LayoutInflater.from(context).inflate(R.layout.blackboard_input_layout, this)
        initView()
    }

    /**
     * Assigned in initView during construction, so these are set once the constructor returns.
     */
    lateinit var inputRoot: RelativeLayout
    lateinit var bottomView: LinearLayout
    lateinit var editContent: EditText
    lateinit var btnSend: TextView


    var mBlackBoardInputMsgListener: BlackBoardInputMsgListener? = null

    private fun clickSend() {

        // Trimmed text is used, so input that is only whitespace reaches the listener as an empty
        // string.
        val msgContent = editContent.text.toString().trim()

        KeyBoardUtil.hideSoftKeyboard(editContent)

        // The keyboard is hidden even when no listener is set, and in that case nothing is sent.
        mBlackBoardInputMsgListener?.onSendMsg(msgContent)

    }

    private fun initListener() {
        inputRoot.setOnClickListener(this)
        editContent.setOnClickListener(this)
        btnSend.setOnClickListener(this)
    }

    private fun initView() {

        inputRoot = findViewById(R.id.blackboard_input_root)
        bottomView = findViewById(R.id.blackboard_bottom_root)

        editContent = findViewById(R.id.blackboard_edit_content)
        btnSend = findViewById(R.id.blackboard_btn_send)

        initListener()
    }

    override fun onClick(v: View?) {
        // A null view or any other id, such as the edit field's, matches no branch and does
        // nothing.
        when (v?.id) {
            R.id.blackboard_btn_send -> {
                clickSend()
            }
            R.id.blackboard_input_root -> {
                KeyBoardUtil.hideSoftKeyboard(editContent)
                mBlackBoardInputMsgListener?.onOutsideClick()
            }
        }
    }



    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            editContent.requestFocus()
        } else {
            editContent.clearFocus()
        }
    }

    fun show(text: String?) {
        editContent.setText(text)
        this.visible()
        KeyBoardUtil.showSoftKeyboard(editContent)
        // The selection is set after setText so the cursor lands after the new text, and a null
        // text gives length 0.
        editContent.setSelection(editContent.text.length)
    }

}
