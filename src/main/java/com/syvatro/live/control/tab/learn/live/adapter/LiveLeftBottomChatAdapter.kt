/*
 * Renders each chat message as one coloured line in a list row. fillData first builds a sender
 * label, then branches on the message element type: it writes plain text, shows an emote image, or
 * hands a label and a body to setColoredMessage. setColoredMessage treats the full string as the
 * label followed by the body. It colours the label with the theme colour and the body white,
 * applying both through setSpan. The emote view is shown only for emote messages and hidden in
 * each other branch.
 */
package com.syvatro.live.control.tab.learn.live.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.live.LiveUtils
import com.syvatro.live.control.tab.learn.live.bean.ImMessageBean
import com.syvatro.live.databinding.ItemLiveLeftBottomChatBinding

class LiveLeftBottomChatAdapter(
    context: Context, dataList: List<ImMessageBean>
) : CommomRvBindingAdapter<ImMessageBean, ItemLiveLeftBottomChatBinding>(context, dataList) {

    override fun getItemLayoutId(): Int {
        return R.layout.item_live_left_bottom_chat
    }

    override fun fillData(
        binding: ItemLiveLeftBottomChatBinding, position: Int, msg: ImMessageBean
    ) {
        // Non-empty nick names get two trailing spaces as a separator; an empty or null one falls
        // back to the generic student label.
        var userInfo: String = if (!TextUtils.isEmpty(msg.nickName)) {
            msg.nickName + "  "
        } else {
            "学生  "
        }
        val sender = msg.sender
        // Teacher senders replace the label entirely: nickName "Li" gives "老师  Li " with a single
        // trailing space, and an empty nickName gives "老师  ".
        if (LiveUtils.isTeacher(sender) || LiveUtils.isXhTeacher(sender)) {
            userInfo = "老师  "
            if (!TextUtils.isEmpty(msg.nickName)) {
                userInfo = "老师  ${msg.nickName} "
            }
        }
        when (msg.elemType) {
            //文字
            1 -> {
                val textCnt = msg.textMsg
                setColoredMessage("$userInfo$textCnt", userInfo, textCnt, binding)
                binding.mIvEmote.visibility = View.GONE
            }
            //表情
            8 -> {
                binding.mTvMsg.text = userInfo
                val emoteResId = LiveUtils.getEmoteResId(msg.faceIndex)
                binding.mIvEmote.visibility = View.VISIBLE
                binding.mIvEmote.setImageResource(emoteResId)
                // Unlike the spanned branches, the whole label takes the theme colour here,
                // because only the label is text.
                binding.mTvMsg.setTextColor(Color.parseColor("#A35EFF"))
            }
            //图片
            3 -> {
                setColoredMessage("${userInfo}【图片】", userInfo, "【图片】", binding)
                binding.mIvEmote.visibility = View.GONE
            }
            //自定义消息
            2 -> {
                binding.mIvEmote.visibility = View.GONE
                when (msg.customData?.customType) {
                    0 -> {//举手
                        val other = "【举手】 $userInfo"
                        // Here the raised-hand tag is the coloured prefix and the sender label is
                        // the white body, which reverses the usual order.
                        setColoredMessage(other, "【举手】 ", userInfo, binding)
                    }
                    1 -> { //有人加入了教室
                        binding.mTvMsg.text =
                            "学生 ${msg.customData?.customName ?: ""} 加入了教室"
                        binding.mTvMsg.setTextColor(Color.WHITE)
                    }
                    2 -> { //有人离开了教室
                        binding.mTvMsg.text =
                            "学生 ${msg.customData?.customName ?: ""} 离开了教室"
                        binding.mTvMsg.setTextColor(Color.WHITE)
                    }
                }
            }
            else -> {
                setColoredMessage("${userInfo}【其他】", userInfo, "【其他】", binding)
                binding.mIvEmote.visibility = View.GONE
            }
        }
    }


    /**
     * Span ranges are computed from lengths alone. With info "Tom  " (5 chars) and msg "hi",
     * result "Tom  hi" gets the theme colour on [0,5) and white on [5,7). The result must begin
     * with info followed directly by msg, or the colours land on the wrong characters or run past
     * the end of the string.
     */
    fun setColoredMessage(
        result: String,
        info: String,
        msg: String,
        binding: ItemLiveLeftBottomChatBinding
    ) {
        val teacherNameColor = getThemeColor()
        val userMsgColor = getWhiteColor()
        val s = SpannableString(result)
        val beginPosName = 0
        val endPosName = info.length
        val beginPosMsg = endPosName
        val endPosMsg = beginPosMsg + msg.length
        setSpan(s, teacherNameColor, beginPosName, endPosName)
        setSpan(s, userMsgColor, beginPosMsg, endPosMsg)
        binding.mTvMsg.text = s
    }

    fun getThemeColor(): Int {
        return Color.parseColor("#A35EFF")
    }

    fun getWhiteColor(): Int {
        return Color.parseColor("#ffffff")
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text later inserted at either
     * edge of the range.
     */
    fun setSpan(spannableString: SpannableString, color: Int, startLength: Int, endLength: Int) {
        spannableString.setSpan(ForegroundColorSpan(color), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}
