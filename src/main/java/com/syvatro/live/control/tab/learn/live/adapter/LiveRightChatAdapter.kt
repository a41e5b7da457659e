/*
 * Feeds a RecyclerView of chat messages using three row layouts: custom notices, the user's own
 * messages and everyone else's. getItemViewType classifies each message, and onCreateViewHolder
 * inflates the matching data-binding layout into one of the inner holders. onBindViewHolder then
 * fills that holder according to its class and the message element type. The isPor flag, fixed at
 * construction, picks the bubble style for incoming text and the activity that opens when an image
 * is tapped. Image taps in own and incoming rows both go through previewImage with the message's
 * image URL.
 */
package com.syvatro.live.control.tab.learn.live.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity2
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.live.LiveUtils
import com.syvatro.live.control.tab.learn.live.bean.ImMessageBean
import com.syvatro.live.databinding.ItemLiveRightChatFriendBinding
import com.syvatro.live.databinding.ItemLiveRightChatMineBinding
import com.syvatro.live.databinding.ItemLiveRightChatOtherBinding
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The adapter keeps the list it is given and reads it by position on every call, so changes to
 * that list appear only after the adapter is notified.
 */
class LiveRightChatAdapter(
    val mContext: Context, val mDataList: List<ImMessageBean>,val isPor:Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val TYPE_FRINED = 0
        const val TYPE_MINE = 1
        const val TYPE_OTHER = 2
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Element type 2 takes priority over ownership, so a custom message sent by this user still
     * gets TYPE_OTHER. Every other message is split by isSelf.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = mDataList[position]
        // 自定义消息
        if (bean.elemType == 2) {
            return TYPE_OTHER
        }
        return if (bean.isSelf) {
            TYPE_MINE
        } else {
            TYPE_FRINED
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDataList[position]
        val nickName = if (!TextUtils.isEmpty(bean.nickName)) bean.nickName else "学生 "
        // A new formatter is created on each bind, and it formats in the device's default time
        // zone.
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        // The timestamp is in seconds, so it is scaled to milliseconds before formatting: 90
        // becomes 90000 ms.
        val msgTime = Date(bean.timestamp * 1000)
        val timeStr = simpleDateFormat.format(msgTime)
        if (holder is FriendViewHolder) {
            holder.binding.mTvUserAndTime.text = "${nickName} $timeStr"
            val sender = bean.sender
            // The teacher tag is set to visible or gone on every bind, so a reused row never
            // carries the tag over from an earlier message.
            if (LiveUtils.isTeacher(sender) || LiveUtils.isXhTeacher(sender)) {
                holder.binding.stvReacherTag.visibility = View.VISIBLE
            } else {
                holder.binding.stvReacherTag.visibility = View.GONE
            }
            when (bean.elemType) {
                //文字
                1 -> {
                    // Each branch sets the visibility of all three content views, so only the
                    // matching one shows when a row is reused.
                    holder.binding.mTvMessage.visibility = View.VISIBLE
                    holder.binding.mRlEmote.visibility = View.GONE
                    holder.binding.mIvMessage.visibility = View.GONE
                    // isPor picks the paired bubble drawable and text colour for incoming text.
                    if(isPor) {
                        holder.binding.mTvMessage.setBackgroundResource(R.drawable.bg_right_chat_other_item_por)
                        holder.binding.mTvMessage.setTextColor(Color.parseColor("#232533"))
                    }else {
                        holder.binding.mTvMessage.setBackgroundResource(R.drawable.bg_right_chat_other_item)
                        holder.binding.mTvMessage.setTextColor(Color.parseColor("#ffffffff"))
                    }
                    holder.binding.mTvMessage.text = bean.textMsg
                }
                //表情
                8 -> {
                    holder.binding.mTvMessage.visibility = View.GONE
                    holder.binding.mRlEmote.visibility = View.VISIBLE
                    holder.binding.mIvMessage.visibility = View.GONE
                    val emoteResId = LiveUtils.getEmoteResId(bean.faceIndex);
                    holder.binding.mIvEmote.setImageResource(emoteResId)
                    if(isPor) {
                        holder.binding.mTvMessage.setBackgroundResource(R.drawable.bg_right_chat_other_item_por)
                    }else {
                        holder.binding.mTvMessage.setBackgroundResource(R.drawable.bg_right_chat_other_item)
                    }
                }
                //图片
                3 -> {
                    holder.binding.mTvMessage.visibility = View.GONE
                    holder.binding.mRlEmote.visibility = View.GONE
                    holder.binding.mIvMessage.visibility = View.VISIBLE
                    // Glide loads imageUrl into the view. The click listener is reattached on each
                    // bind with the current bean, so a reused row previews its own image.
                    Glide.with(mContext).load(bean.imageUrl).into(holder.binding.mIvMessage)
                    holder.binding.mIvMessage.setOnClickListener { view: View -> onOtherImageClick(bean, view) }
                }
                else->{}
            }
        } else if (holder is MineViewHolder) {
            // Own messages get no teacher tag and no isPor styling; only the content views are
            // switched.
            holder.binding.mTvUserAndTime.text = "${nickName} $timeStr"
            when (bean.elemType) {
                //文字
                1 -> {
                    holder.binding.mTvMessage.visibility = View.VISIBLE
                    holder.binding.mRlEmote.visibility = View.GONE
                    holder.binding.mIvMessage.visibility = View.GONE
                    holder.binding.mTvMessage.text = bean.textMsg
                }
                //表情
                8 -> {
                    holder.binding.mTvMessage.visibility = View.GONE
                    holder.binding.mRlEmote.visibility = View.VISIBLE
                    holder.binding.mIvMessage.visibility = View.GONE
                    val emoteResId = LiveUtils.getEmoteResId(bean.faceIndex);
                    holder.binding.mIvEmote.setImageResource(emoteResId)
                }
                //图片
                3 -> {
                    holder.binding.mTvMessage.visibility = View.GONE
                    holder.binding.mRlEmote.visibility = View.GONE
                    holder.binding.mIvMessage.visibility = View.VISIBLE
                    Glide.with(mContext).load(bean.imageUrl).into(holder.binding.mIvMessage)
                    holder.binding.mIvMessage.setOnClickListener { view: View -> onMineImageClick(bean, view) }
                }
                else->{}
            }
        } else if (holder is OtherViewHolder) {
            // 自定义消息
            if (bean.elemType == 2) {
                when (bean.customData?.customType) {
                    // A raised hand shows mTv1 and puts the sender's nick name in mTv2. Join and
                    // leave notices hide mTv1 and build the text from customName, using an empty
                    // name when it is missing.
                    0 -> {//举手
                        holder.binding.mTv1.visibility = View.VISIBLE
                        holder.binding.mTv2.text = nickName
                    }
                    1 -> {//有人加入了教室
                        holder.binding.mTv2.text =
                            "学生 ${bean.customData?.customName ?: ""} 加入了教室"

                        holder.binding.mTv1.visibility = View.GONE
                    }
                    2 -> {//有人离开了教室
                        holder.binding.mTv2.text =
                            "学生 ${bean.customData?.customName ?: ""} 离开了教室"

                        holder.binding.mTv1.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Any view type other than the three constants also gets the custom-message layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_FRINED -> {
                val binding =
                    DataBindingUtil.inflate<ItemLiveRightChatFriendBinding>(
                        LayoutInflater.from(mContext),
                        R.layout.item_live_right_chat_friend, parent, false
                    )
                return FriendViewHolder(binding)
            }
            TYPE_MINE -> {
                val binding =
                    DataBindingUtil.inflate<ItemLiveRightChatMineBinding>(
                        LayoutInflater.from(mContext),
                        R.layout.item_live_right_chat_mine, parent, false
                    )

                return MineViewHolder(binding)
            }
            TYPE_OTHER -> {
                val binding =
                    DataBindingUtil.inflate<ItemLiveRightChatOtherBinding>(
                        LayoutInflater.from(mContext),
                        R.layout.item_live_right_chat_other, parent, false
                    )

                return OtherViewHolder(binding)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ItemLiveRightChatOtherBinding>(
                        LayoutInflater.from(mContext),
                        R.layout.item_live_right_chat_other, parent, false
                    )
                return OtherViewHolder(binding)
            }
        }
    }

    /**
     * Both image handlers ignore the clicked view and only forward the message's image URL.
     */
    private fun onOtherImageClick(bean: ImMessageBean, view: View?) {
        previewImage(bean.imageUrl)
    }

    private fun onMineImageClick(bean: ImMessageBean, view: View?) {
        previewImage(bean.imageUrl)
    }

    /**
     * The holders only keep their binding, so onBindViewHolder reaches a row's views by checking
     * the holder's class.
     */
    inner class FriendViewHolder(
        val binding: ItemLiveRightChatFriendBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class MineViewHolder(
        val binding: ItemLiveRightChatMineBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class OtherViewHolder(
        val binding: ItemLiveRightChatOtherBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Builds a one-item list and opens it at index 0, so path must be non-null or the assertion
     * throws before any activity starts. isPor selects ImagesPreviewActivity, otherwise
     * ImagesPreviewActivity2, and both receive the same three false flags.
     */
    fun previewImage(path: String?) {
        val images =ArrayList<String>()
        images.add(path!!)
        if(isPor) {
            ImagesPreviewActivity.start(mContext, images, 0, false, false, false)
        }else {
            ImagesPreviewActivity2.start(mContext, images, 0, false, false, false)
        }
    }

}
