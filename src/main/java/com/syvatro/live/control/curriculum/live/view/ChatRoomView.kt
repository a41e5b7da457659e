/*
 * A chat panel for a lesson, in live or playback mode. It is a FrameLayout that inflates a layout
 * holding a pull-to-refresh XListView, a success and an error container, two tip bars and a
 * teacher-message filter switch, and it passes user actions to a Listener. Callers hand it
 * converted records through afterFilter, afterRefresh or afterLoadMore. Each of these shows the
 * success container, builds the adapter on its first call and otherwise passes the list to
 * updateData. The nested adapter draws system and people rows, and ChatRecordVO turns network
 * records into display values. The mode must be set before initView runs, because initView chooses
 * the list's pull behaviour from it.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.IntDef

import com.synolor.common.network.bean.response.curriculum.live.room.ChatRecordBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.RTMMessageBO
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.common.widget.pulltorefresh.XListViewFooter
import com.synolor.common.widget.textview.CenterImageSpan
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.listView.BaseListAdapter
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.live.view.ChatRoomView.ChatRoomAdapter.ChatRecordVO
import com.syvatro.live.control.curriculum.live.view.ChatRoomView.ChatRoomAdapter.ChatRoomPeopleViewHolder
import com.syvatro.live.control.curriculum.live.view.ChatRoomView.ChatRoomAdapter.ChatRoomSystemViewHoler

import java.util.Calendar

/**
 * Constructed from XML, the mode comes from the styleable attribute. The two-argument (context,
 * type) constructor skips attributes and uses the given mode instead.
 */
class ChatRoomView : FrameLayout {
    companion object {
        /**
         * Live mode turns on pull-to-refresh at the top and keeps the new-message tip. Playback
         * mode turns on load-more at the bottom and shows no tip.
         */
        const val TYPE_LIVE = 0
        const val TYPE_PLAYBACK = 1

        /**
         * The annotation has SOURCE retention, so only lint checks it. At runtime initView treats
         * any value other than TYPE_LIVE as playback.
         */
        @IntDef(TYPE_LIVE, TYPE_PLAYBACK)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }
    /**
     * Null until setListener is called. Every use goes through a safe call, so events raised
     * before then are dropped.
     */
    private var listener: Listener?=null
    /**
     * Created lazily by the first afterFilter, afterLoadMore or afterRefresh call. Until then
     * notifyDataSetChanged and item clicks do nothing.
     */
    private var adapter: ChatRoomAdapter?=null
    @Type
    private var mType = TYPE_LIVE

    /**
     * Flipped by the filter switch. The view never removes rows itself. It only swaps the switch
     * icon and reports the new value through onFilterTeacherClicked.
     */
    var mIsFilterTeacherMsg = false

    /**
     * One single-click listener is shared by the filter switch, the two tip bars and the retry
     * text. It tells them apart by comparing the clicked view with each view found by id.
     */
    private val mOnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == null) return
            if (v == findViewById<View>(R.id.mFilterTeacherMessageLayout)) {
                mIsFilterTeacherMsg = !mIsFilterTeacherMsg
                if (mIsFilterTeacherMsg) {
                    findViewById<View>(R.id.mFilterTeacherMessageLayout).findViewById<ImageView>(R.id.mFilterTeacherMsgIv).setImageResource(R.drawable.live_ic_chatroom_msg_filter_switch_opened)
                } else {
                    findViewById<View>(R.id.mFilterTeacherMessageLayout).findViewById<ImageView>(R.id.mFilterTeacherMsgIv).setImageResource(R.drawable.live_ic_chatroom_msg_filter_switch_closed)
                }
                // Reported after the icon is updated, so the switch already shows the new state
                // when the listener reacts.
                listener?.onFilterTeacherClicked(mIsFilterTeacherMsg)
            } else if (v == findViewById<LinearLayout>(R.id.mHistoryTipsLl)) {
                listener?.onRefresh()
            } else if (v == findViewById<LinearLayout>(R.id.mNewTipsLl)) {
                // The property is copied to a local so the null check holds while it is used,
                // since the var could change in between.
                val ad = adapter
                if (ad != null) {
                    // Aims at the position equal to the adapter count, one past the last data
                    // index, so the list scrolls to its end.
                    findViewById<XListView>(R.id.mChatRecordLv).smoothScrollToPosition(ad.count)
                    val layout = findViewById<LinearLayout>(R.id.mNewTipsLl)
                    // The new-message tip is hidden as soon as the jump to the bottom starts.
                    layout.gone()
                }
            } else if (v == findViewById<TextView>(R.id.mRetryTv)) {
                listener?.onRetryClicked()
            }
        }
    }


    /**
     * Only rows whose send failed react to taps. State 2 asks the listener to resend over the
     * network and state 3 to resend through the SDK; any other state is ignored. pos is an index
     * into the adapter's data.
     */
    private val mListViewOnItemClickListener = object : ChatRoomAdapter.OnItemClickListener {
        override fun onItemClicked(pos: Int) {
            if (adapter != null) {
                if (adapter!!.mData[pos].mState == 2) {
                    listener?.onMsgResendByNet(pos)
                } else if (adapter!!.mData[pos].mState == 3) {
                    listener?.onMsgResendBySDK(pos)
                }
            }
        }

    }


    /**
     * Delegates with a null attribute set. The XML constructor still calls initView, so the mode
     * stays TYPE_LIVE.
     */
    constructor(context: Context) : this(context, null) {}


    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Reads the mode from XML before initView, because initView configures the list from mType.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatRoomView)
            // Reads the first attribute of the ChatRoomView styleable. When it is absent the
            // default is TYPE_LIVE.
            mType = typedArray.getInteger(0, TYPE_LIVE)
            typedArray.recycle()
        }
        initView()
    }


    /**
     * Creates the view in code with an explicit mode and no XML attributes.
     */
    constructor(context: Context, @Type type: Int) : super(context, null) {
        this.mType = type
        initView()
    }

    /**
     * The layout is inflated with attachToRoot true, so its children belong to this FrameLayout
     * and every later findViewById call finds them. Click listeners are wired only after
     * inflation, since the views don't exist before that.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.live_view_chatroom, this, true)
        findViewById<View>(R.id.mFilterTeacherMessageLayout).setOnClickListener(mOnSingleClickListener)
        // In live mode pull-down refresh is on and load-more is off. Playback reverses this.
        if (mType == TYPE_LIVE) {
            findViewById<XListView>(R.id.mChatRecordLv).setPullRefreshEnable(true)
            findViewById<XListView>(R.id.mChatRecordLv).setPullLoadEnable(false, false)
        } else {
            findViewById<XListView>(R.id.mChatRecordLv).setPullRefreshEnable(false)
            findViewById<XListView>(R.id.mChatRecordLv).setPullLoadEnable(true, true)
            findViewById<XListView>(R.id.mChatRecordLv).setNoMoreHintTopPadding(12.0f)
        }
        // The list's refresh and load-more callbacks go straight to the outer listener. Nothing
        // reaches it if the listener hasn't been set yet.
        findViewById<XListView>(R.id.mChatRecordLv).setXListViewListener(object : XListView.XListViewListener {
            override fun onLoadMore() {
                listener?.onLoadMore()
            }

            override fun onRefresh() {
                listener?.onRefresh()
            }
        })
        findViewById<LinearLayout>(R.id.mHistoryTipsLl).setOnClickListener(mOnSingleClickListener)

        findViewById<LinearLayout>(R.id.mNewTipsLl).setOnClickListener(mOnSingleClickListener)

        findViewById<TextView>(R.id.mRetryTv).setOnClickListener(mOnSingleClickListener)

    }

    /**
     * Replaces the rows after the filter changes. Unlike the other two entry points, it neither
     * scrolls nor touches the tips. A null list becomes an empty list only when the adapter is
     * first created.
     */
    fun afterFilter(chatroomVOList: ArrayList<ChatRecordVO>?) {
        findViewById<LinearLayout>(R.id.mSuccessll).visible()
        findViewById<LinearLayout>(R.id.mErrorLl).gone()
        if (adapter == null) {
            adapter = ChatRoomAdapter(chatroomVOList ?: ArrayList(), mListViewOnItemClickListener)
            findViewById<XListView>(R.id.mChatRecordLv).adapter = adapter
        } else {
            adapter?.updateData(chatroomVOList)
        }
    }

    /**
     * In live mode the new rows may scroll the list to the bottom or show the new-message tip.
     * isMe forces the scroll. In playback mode the footer's loading state is stopped, and
     * load-more stays enabled unless isNoMore is true.
     */
    fun afterLoadMore(chatroomVOList: ArrayList<ChatRecordVO>?, isMe: Boolean, isNoMore: Boolean) {
        findViewById<LinearLayout>(R.id.mSuccessll).visible()
        findViewById<LinearLayout>(R.id.mErrorLl).gone()
        if (adapter == null) {
            adapter = ChatRoomAdapter(chatroomVOList ?: ArrayList(), mListViewOnItemClickListener)
            findViewById<XListView>(R.id.mChatRecordLv).adapter = adapter
        } else {
            adapter?.updateData(chatroomVOList)
        }
        if (mType == TYPE_LIVE) {
            updateNewTipsVisibility(chatroomVOList, isMe, false, findViewById<LinearLayout>(R.id.mHistoryTipsLl).isVisible)
        } else {
            findViewById<XListView>(R.id.mChatRecordLv).stopLoadMore()
            findViewById<XListView>(R.id.mChatRecordLv).setPullLoadEnable(!isNoMore, true)
        }
    }

    /**
     * Takes the result of a pull-down refresh. On the very first load it jumps straight to the
     * last row. It then ends the header animation and turns pull-to-refresh on or off according to
     * refreshEnable.
     */
    fun afterRefresh(chatroomVOList: ArrayList<ChatRecordVO>?, refreshEnable: Boolean) {
        findViewById<LinearLayout>(R.id.mSuccessll).visible()
        findViewById<LinearLayout>(R.id.mErrorLl).gone()
        if (adapter == null) {
            adapter = ChatRoomAdapter(chatroomVOList ?: ArrayList(), mListViewOnItemClickListener)
            findViewById<XListView>(R.id.mChatRecordLv).adapter = adapter
            if (!chatroomVOList.isNullOrEmpty()) {
                // setSelection jumps with no animation, so the first screen opens on the newest
                // rows.
                findViewById<XListView>(R.id.mChatRecordLv).setSelection(chatroomVOList.size)
            }
        } else {
            adapter?.updateData(chatroomVOList)
        }
        if (mType == TYPE_LIVE) {
            updateNewTipsVisibility(chatroomVOList, false, true, refreshEnable)
        }
        // stopRefresh is called on every path so the header's loading state always ends.
        findViewById<XListView>(R.id.mChatRecordLv).stopRefresh()
        findViewById<XListView>(R.id.mChatRecordLv).setPullRefreshEnable(refreshEnable)
    }

    /**
     * Finds the last visible child from the difference between the last and first visible
     * positions. It reads that row's bound data position from its holder tag. If isMe is true, or
     * that position is within the final two indices, it hides the tip and scrolls to the end;
     * otherwise it shows the tip. For example, with 10 rows a visible position of 8 scrolls, since
     * 8 >= 10 - 2, while 7 shows the tip. A null list or isRefresh true does nothing.
     */
    fun updateNewTipsVisibility(chatroomVOList: ArrayList<ChatRecordVO>?, isMe: Boolean, isRefresh: Boolean, isRefreshEnable: Boolean) {
        if (chatroomVOList != null && !isRefresh) {
            val f = findViewById<XListView>(R.id.mChatRecordLv).firstVisiblePosition
            val l = findViewById<XListView>(R.id.mChatRecordLv).lastVisiblePosition
            val item = findViewById<XListView>(R.id.mChatRecordLv).getChildAt(l - f)
            if (item != null && item.getTag() != null) {
                var position = 0
                // Holders update mPosition on every bind, so the tag holds the row's current data
                // index even after the row is recycled.
                if (item.getTag() is ChatRoomPeopleViewHolder) {
                    var vh = item.getTag() as ChatRoomPeopleViewHolder
                    position = vh.mPosition
                } else {
                    var vh = item.getTag() as ChatRoomSystemViewHoler
                    position = vh.mPosition
                }
                if (isMe || position >= chatroomVOList.size - 2) {
                    findViewById<LinearLayout>(R.id.mNewTipsLl).gone()
                    if (chatroomVOList.size > 0) {
                        findViewById<XListView>(R.id.mChatRecordLv).smoothScrollToPosition(chatroomVOList.size)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.mNewTipsLl).visible()
                }
            } else if (item is XListViewFooter) {
                findViewById<LinearLayout>(R.id.mNewTipsLl).gone()
                if (chatroomVOList.size > 0) {
                    findViewById<XListView>(R.id.mChatRecordLv).smoothScrollToPosition(chatroomVOList.size)
                }
            }

        }
    }

    /**
     * Used when rows change in place, for example after a message's mState is updated, without
     * passing a new list.
     */
    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The error and success containers are always switched as a pair, so exactly one of them is
     * visible.
     */
    fun showErrorView() {
        findViewById<LinearLayout>(R.id.mSuccessll).gone()
        findViewById<LinearLayout>(R.id.mErrorLl).visible()
    }

    fun showSuccessView() {
        findViewById<LinearLayout>(R.id.mSuccessll).visible()
        findViewById<LinearLayout>(R.id.mErrorLl).gone()
    }

    /**
     * Extends XListViewListener, so onRefresh and onLoadMore are part of this contract as well.
     */
    interface Listener : XListView.XListViewListener {
        fun onFilterTeacherClicked(isFilterTeacherMsg: Boolean)

        fun onMsgResendByNet(pos: Int)

        fun onMsgResendBySDK(pos: Int)

        fun onRetryClicked()
    }


    /**
     * Uses each record's mItemType directly as the ListView view type. Rows are recycled only
     * between records of the same type, which is why the cached tag can be cast by the current
     * row's type.
     */
    class ChatRoomAdapter(data: ArrayList<ChatRecordVO>, var mListener: OnItemClickListener) : BaseListAdapter<ChatRecordVO>(data) {


        companion object {
            /**
             * These values double as view types. ListView needs them to be below getViewTypeCount,
             * and 1 and 2 are both below 4.
             */
            const val SYSTEM = 1
            const val PEOPLE = 2
        }

        fun getItemType(position: Int): Int {
            return mData[position].mItemType
        }

        override fun getCount(): Int {
            return mData.size
        }

        override fun getItemViewType(position: Int): Int {
            return getItemType(position)
        }

        /**
         * A new row is inflated and tagged with its holder only when there is no recycled view.
         * Otherwise the recycled view's tag is reused. Exactly one of the two holders is non-null,
         * and only that one binds the data.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var v = convertView
            var vh: ChatRoomPeopleViewHolder? = null
            var holder: ChatRoomSystemViewHoler? = null
            if (v == null) {
                if (getItemType(position) == SYSTEM) {
                    // parent must be non-null here; the !! throws otherwise.
                    var row = LayoutInflater.from(parent!!.context).inflate(R.layout.live_item_chatroom_system_message, parent, false)
                    holder = ChatRoomSystemViewHoler(row, position)
                    row.setTag(holder)
                    v = row
                } else {
                    var row = LayoutInflater.from(parent!!.context).inflate(R.layout.live_item_chatroom_people_message, parent, false)
                    vh = ChatRoomPeopleViewHolder(row, position)
                    row.setTag(vh)
                    v = row
                }
            } else {
                if (getItemType(position) == SYSTEM) {
                    holder = v.getTag() as ChatRoomSystemViewHoler
                } else {
                    vh = v.getTag() as ChatRoomPeopleViewHolder
                }
            }
            vh?.setContent(mData, position)
            holder?.setContent(mData, position)
            return v!!
        }

        override fun getItem(position: Int): ChatRecordVO {
            return mData[position]
        }

        /**
         * Ids are simply positions, so a row's id changes when rows are inserted before it.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getViewTypeCount(): Int {
            return 4
        }

        /**
         * mPosition is the data index from the latest bind. Click handling and the tip logic in
         * updateNewTipsVisibility both read it.
         */
        inner class ChatRoomPeopleViewHolder(private val itemView: View, var mPosition: Int) {
            fun setContent(voList: ArrayList<ChatRecordVO>, position: Int) {
                val chatRoomMessageTv = itemView.findViewById<TextView>(R.id.mChatRoomMessageTv)
                val chatBean = voList[position]
                mPosition = position
                val mShowText: String
                // Tablets join name and message with a full-width colon, other devices with an
                // ASCII colon. Either way it is one character, which the name colour span relies
                // on.
                if (DisplayUtil.isTablet(itemView.context)) {
                    mShowText = "${chatBean.mUserName}：${chatBean.mMessage}"
                } else {
                    mShowText = "${chatBean.mUserName}:${chatBean.mMessage}"
                }
                val spanStr: Spannable
                // For failed sends, states 2 and 3, a trailing space is added and an icon span
                // replaces that last character. The row also becomes tappable so the message can
                // be resent.
                if (chatBean.mState == 2 || chatBean.mState == 3) {
                    val mShowTextWithImage = "${mShowText} "
                    spanStr = SpannableString(mShowTextWithImage)
                    var mNetIcon = itemView.resources.getDrawable(R.drawable.live_ic_send_msg_failed)
                    var centerImageSpan = CenterImageSpan(mNetIcon, 1, DisplayUtil.dp2px(itemView.context, 3f) * 1.0f, 0f)
                    spanStr.setSpan(centerImageSpan, mShowTextWithImage.length - 1, mShowTextWithImage.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    itemView.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            // Reads mPosition at tap time rather than capturing position, so a
                            // recycled row reports the record it currently shows.
                            mListener?.onItemClicked(mPosition)
                        }
                    })
                } else {
                    spanStr = SpannableString(mShowText)
                    // Rows that haven't failed clear the listener, so a recycled row doesn't keep
                    // a previous record's resend action.
                    itemView.setOnClickListener(null)
                }


                // The span covers the name plus its colon. For example, the name "Ann" gives the
                // range 0 to 4 over "Ann:".
                spanStr.setSpan(ForegroundColorSpan(chatBean.mUserNameColor), 0, chatBean.mUserName.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // For records marked unsupported, the text from the marker onward is drawn in grey
                // at a smaller size.
                if (!chatBean.mIsSupport) {
                    spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#AAACB6")), spanStr.indexOf("[当前版本不支持图片属性]"), spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanStr.setSpan(AbsoluteSizeSpan(itemView.context.resources.getDimensionPixelSize(R.dimen.live_chatroom_message_text_unsupport)), spanStr.indexOf("[当前版本不支持图片属性]"), spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                chatRoomMessageTv.text = spanStr

                var params = chatRoomMessageTv.layoutParams as ViewGroup.MarginLayoutParams
                // The first row has no top margin, the last row no bottom margin, and all others
                // get both. A list with a single row takes the first branch.
                if (position == 0) {
                    params.topMargin = 0
                    params.bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_message_vertical_margin)
                } else if (position == (mData.size - 1)) {
                    params.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_message_vertical_margin)
                    params.bottomMargin = 0
                } else {
                    params.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_message_vertical_margin)
                    params.bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_message_vertical_margin)
                }
                chatRoomMessageTv.layoutParams = params
            }
        }

        /**
         * Binds a system row: the message text only, with no name or click handling. It sets its
         * own vertical margins, with a different dimension used at the list ends.
         */
        inner class ChatRoomSystemViewHoler(private val itemView: View, var mPosition: Int) {
            fun setContent(voList: ArrayList<ChatRecordVO>, position: Int) {
                mPosition = position
                val mSystemTv = itemView.findViewById<TextView>(R.id.mSystemTv)
                mSystemTv.text = voList[position].mMessage
                var params = mSystemTv.layoutParams as ViewGroup.MarginLayoutParams
                // The first row gets the _2 margin on top and the last row gets it at the bottom.
                // Middle rows use the normal margin on both sides.
                if (position == 0) {
                    params.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_system_message_vertical_margin_2)
                    params.bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_system_message_vertical_margin)
                } else if (position == (mData.size - 1)) {
                    params.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_system_message_vertical_margin)
                    params.bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_system_message_vertical_margin_2)
                } else {
                    params.topMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_system_message_vertical_margin)
                    params.bottomMargin = itemView.resources.getDimensionPixelSize(R.dimen.live_chatroom_system_message_vertical_margin)
                }
                mSystemTv.layoutParams = params
            }
        }

        /**
         * mState is the only mutable field, so a message's send state can change after creation.
         * States 2 and 3 render as failed.
         */
        data class ChatRecordVO(val mItemType: Int, val mUserName: String, @ColorInt val mUserNameColor: Int, val mMessage: String, val mTimeString: String, val mTimeInMillis: Long, val mIsSupport: Boolean = true, var mState: Int = 0) {
            companion object {


                /**
                 * Uses the default Calendar, so the result follows the device time zone.
                 * Calendar.MONTH is zero-based, hence the +1. Each field is zero-padded to two
                 * digits, and two spaces separate date from time. For example, 1 March at 9:05
                 * gives "03.01  09:05".
                 */
                fun formatTime(timeInMillis: Long): String {
                    val rightNow = Calendar.getInstance()
                    rightNow.setTimeInMillis(timeInMillis);
                    val month = rightNow.get(Calendar.MONTH) + 1;
                    val day = rightNow.get(Calendar.DAY_OF_MONTH);
                    val hour = rightNow.get(Calendar.HOUR_OF_DAY);
                    val minute = rightNow.get(Calendar.MINUTE);
                    val finalTime = StringBuffer()
                    if (month < 10) {
                        finalTime.append(0)
                    }
                    finalTime.append("$month.")
                    if (day < 10) {
                        finalTime.append(0)
                    }
                    finalTime.append("$day  ")
                    if (hour < 10) {
                        finalTime.append(0)
                    }
                    finalTime.append("$hour:")
                    if (minute < 10) {
                        finalTime.append(0)
                    }
                    finalTime.append("$minute")
                    return finalTime.toString()
                }

                /**
                 * Maps a network record to a display record, with identity choosing the row type,
                 * the name prefix and the name colour. -1 gives a system row with no name. 0 keeps
                 * the plain name. 2 and 3 add a role prefix and share one colour. Any other value
                 * keeps the plain name in grey. A null record gives an empty people row with time
                 * 0 and an empty time string. mIsSupport is always true here.
                 */
                fun create(chatRecord: ChatRecordBO?): ChatRecordVO {
                    var itemType = PEOPLE
                    var userName = ""
                    @ColorInt var userColor = Color.parseColor("#AAACB6")
                    var message = ""
                    var chatTime = 0L
                    var timeString = ""
                    var state = 0
                    if (chatRecord != null) {
                        when (chatRecord.identity) {
                            -1 -> {
                                itemType = SYSTEM
                                userName = ""
                                message = chatRecord.content
                                userColor = Color.parseColor("#AAAAAA")
                                chatTime = chatRecord.chatTime
                                timeString = formatTime(chatTime)
                                state = chatRecord.state
                            }
                            0 -> {
                                itemType = PEOPLE
                                userName = chatRecord.userName
                                message = chatRecord.content
                                chatTime = chatRecord.chatTime
                                timeString = formatTime(chatTime)
                                userColor = Color.parseColor("#5E73A3")
                                state = chatRecord.state
                            }
                            2 -> {
                                itemType = PEOPLE
                                userName = "[辅导老师]" + chatRecord.userName
                                message = chatRecord.content
                                chatTime = chatRecord.chatTime
                                timeString = formatTime(chatTime)
                                userColor = Color.parseColor("#A764FE")
                                state = chatRecord.state
                            }
                            3 -> {
                                itemType = PEOPLE
                                userName = "[授课老师]" + chatRecord.userName
                                message = chatRecord.content
                                chatTime = chatRecord.chatTime
                                timeString = formatTime(chatTime)
                                userColor = Color.parseColor("#A764FE")
                                state = chatRecord.state
                            }
                            else -> {
                                itemType = PEOPLE
                                userName = chatRecord.userName
                                message = chatRecord.content
                                chatTime = chatRecord.chatTime
                                timeString = formatTime(chatTime)
                                userColor = Color.parseColor("#AAACB6")
                                state = chatRecord.state
                            }
                        }
                    }
                    return ChatRecordVO(itemType, userName, userColor, message, timeString, chatTime, true, state)
                }

                /**
                 * Converts records one by one in the same order. A null input gives an empty list.
                 */
                fun createHistroyList(chatRecordBOList: ArrayList<ChatRecordBO>?): ArrayList<ChatRecordVO> {
                    val List = ArrayList<ChatRecordVO>()
                    if (chatRecordBOList != null) {
                        for (i in chatRecordBOList) {
                            List.add(ChatRecordVO.create(i))
                        }
                    }
                    return List
                }

                /**
                 * Each message's dynamicData must be a ChatRecordBO. Any other value makes the
                 * cast throw, which aborts the whole conversion.
                 */
                fun createLiveList(livechatRecordBOList: ArrayList<RTMMessageBO>?): ArrayList<ChatRecordVO> {
                    val List = ArrayList<ChatRecordVO>()
                    if (livechatRecordBOList != null) {
                        for (i in livechatRecordBOList) {
                            List.add(ChatRecordVO.create(i.dynamicData as ChatRecordBO))
                        }
                    }
                    return List
                }


            }
        }


        /**
         * Called with the row's data index when a failed message row is tapped.
         */
        interface OnItemClickListener {
            fun onItemClicked(pos: Int)
        }
    }
}
