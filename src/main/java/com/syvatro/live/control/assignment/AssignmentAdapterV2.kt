/*
 * Binds a list of assignment records (Dynamic) to reusable feed rows in a ListView-style
 * BaseAdapter. getView inflates or recycles a row, stores its ViewHolder in the view tag, updates
 * the holder's position and calls setViewsContent, which fills every field again because a
 * recycled row keeps the previous item's state. A row shows either a "state" set of views (title,
 * lesson, points, expiry text) or a parallel "no-state" set, switched by setStateViewsVisible and
 * setNoStateViewsVisible. Clicks go through the holder to the optional OnFeedClickListener and
 * then to AssignmentAdapterActionHelper. adapterType (TYPE_TAB or TYPE_LEARNING) changes only the
 * date header, the divider and an extra step on click.
 */
package com.syvatro.live.control.assignment

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.util.TimeUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.presslayout.PressFrameLayout
import com.syvatro.live.R

/**
 * adapterType is expected to be TYPE_TAB or TYPE_LEARNING. With any other value, the date header
 * is hidden and the mLine divider is never set, so it keeps whatever a recycled row had.
 */
class AssignmentAdapterV2(val adapterType:Int) : BaseAdapter() {
    private var feedClickListener:OnFeedClickListener? = null
    /**
     * Public and mutable. Callers may replace it or change it, which is why onItemClick checks the
     * bound position against its current size.
     */
    var data= ArrayList<Dynamic>()

    /**
     * Appends only. The caller must call notifyDataSetChanged afterwards for the list to redraw.
     */
    fun addDataAtEnd(list: ArrayList<Dynamic>) {
        data.addAll(list)
    }

    fun setOnFeedClickListener(listener: OnFeedClickListener) {
        feedClickListener = listener
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Dynamic {
        return data[position]
    }

    /**
     * The id is the position, so ids are not stable when items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Gives the last item's createdAt, or null when the list is empty. It is in createdAt's own
     * unit and lacks the *1000 scaling used for display.
     */
    val lastMsgTime:Long?
        get() = if (data.isEmpty()) null else data[data.size-1].createdAt.toLong()

    /**
     * Reuses convertView and its tagged ViewHolder when one is given. Either way itemPos is
     * reassigned and the row is fully rebound, because the click listeners were attached once in
     * the holder's init.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: ViewHolder?
        var v:View?
        if (convertView == null) {
            v = LayoutInflater.from(parent?.context).inflate(R.layout.item_feed_v2,parent,false)
            holder = ViewHolder(v)
            v.tag = holder
        } else {
            v = convertView
            holder = v.tag as ViewHolder
        }
        // Must be set before setViewsContent, which reads data[itemPos] and the item before it.
        holder.itemPos = position
        holder.setViewsContent()
        return v!!
    }

    /**
     * Looks up child views on each bind. The listeners set in init read itemPos when a click
     * happens, so they follow whatever item the recycled row now shows.
     */
    inner class ViewHolder(val rootView: View){
        var itemPos = 0

        init {
            rootView.findViewById<View>(R.id.mFeedContainer).setOnClickListener(object:OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    onItemClick()
                }
            })
            rootView.findViewById<PressFrameLayout>(R.id.mButtonClickView).setOnClickListener(object:OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    onItemClick()
                }
            })
        }

        /**
         * On a click, the listener first gets the item id, then the action helper handles the same
         * item. The guard drops clicks on a row whose position is past the end of data, which
         * happens if the list shrank after the row was bound.
         */
        fun onItemClick() {
            if (itemPos < data.size) {
                if (null != feedClickListener) {
                    feedClickListener!!.onClick(data[itemPos].id)
                }
                if(adapterType == TYPE_TAB){
                    HashMap<String, String>().put("XuexiNodeName", "任务卡片")
                }
                AssignmentAdapterActionHelper().handleMissionAction(rootView.context, data[itemPos], "学习任务列表")
            }
        }

        /**
         * Each status branch sets the button label and one colour style together. Otherwise a
         * recycled row could keep a red or purple style from an earlier item.
         */
        fun applyPurpleGoStyle() {
            rootView.findViewById<LinearLayout>(R.id.mGoToButton).setBackgroundResource(R.drawable.common_sel_minor_btn)
            rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<TextView>(R.id.mGoText).setTextColor(Color.parseColor("#A764FE"))
            rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<ImageView>(R.id.mGoIv).setImageResource(R.drawable.study_icon_purple_arrow)
        }

        fun applyRedGoStyle() {
            rootView.findViewById<LinearLayout>(R.id.mGoToButton).setBackgroundResource(R.drawable.common_sel_minor_red_btn)
            rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<TextView>(R.id.mGoText).setTextColor(Color.parseColor("#FF6352"))
            rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<ImageView>(R.id.mGoIv).setImageResource(R.drawable.study_icon_red_arrow)
        }

        /**
         * Sets every view on each call, including the empty or hidden cases. A view left unset
         * would show data from the item the row held before.
         */
        fun setViewsContent() {
            val curItemData = data[itemPos]
            val textPaint = rootView.findViewById<TextView>(R.id.mDateTextView).paint
            textPaint.setFakeBoldText(true)
            // createdAt is multiplied by 1000 before formatting, which treats it as seconds
            // converted to milliseconds.
            val timeStr = TimeUtil.getAssignmentFormatDate(rootView.rootView.context, (curItemData.createdAt * 1000).toLong())
            rootView.findViewById<TextView>(R.id.mDateTextView).text = timeStr
            // The date header is hidden when the formatted date matches the previous item's.
            // Example: three items that format to the same day at positions 4, 5 and 6 show the
            // header only at 4.
            val hideDateTv:Boolean = if(itemPos == 0) false else (timeStr == TimeUtil.getAssignmentFormatDate(rootView.rootView.context, (data[itemPos - 1].createdAt * 1000).toLong()))
            if (adapterType == TYPE_LEARNING) {
                if (itemPos == 0) {
                    rootView.findViewById<TextView>(R.id.mDateTextView).visible()
                } else {
                    if (hideDateTv) {
                        rootView.findViewById<TextView>(R.id.mDateTextView).gone()
                    } else {
                        rootView.findViewById<TextView>(R.id.mDateTextView).visible()
                    }
                }
            } else {
                rootView.findViewById<TextView>(R.id.mDateTextView).gone()
            }

            // TYPE_TAB draws the divider above every row except the first. TYPE_LEARNING draws it
            // only between rows that share a date header, so a new date group starts without a
            // line.
            if (adapterType == TYPE_TAB) {
                if (itemPos != 0) {
                    rootView.findViewById<View>(R.id.mLine).visible()
                } else {
                    rootView.findViewById<View>(R.id.mLine).gone()
                }
            } else if (adapterType == TYPE_LEARNING) {
                if (hideDateTv) {
                    rootView.findViewById<View>(R.id.mLine).visible()
                } else {
                    rootView.findViewById<View>(R.id.mLine).gone()
                }
            }
            val content = curItemData.content
            // Lesson text is cleared when there is no curriculum or lessonNo is 0 or less.
            if (content != null && content.curriculum!=null && content.curriculum.lessonNo > 0) {
                rootView.findViewById<TextView>(R.id.mLesson).text = "第" + content.curriculum.lessonNo + "次课"
                rootView.findViewById<TextView>(R.id.mNoStateLesson).text = "第" + content.curriculum.lessonNo + "次课"
            } else {
                rootView.findViewById<TextView>(R.id.mLesson).text = ""
                rootView.findViewById<TextView>(R.id.mNoStateLesson).text = ""
            }

            // With no reward, the point divider is made transparent rather than hidden, so it
            // still takes up its space. Whether it is visible at all is decided later by the state
            // or no-state switch.
            if (curItemData.rewardPoint > 0) {
                rootView.findViewById<TextView>(R.id.mXPointText).text = "灵晶+" + curItemData.rewardPoint
                rootView.findViewById<TextView>(R.id.mNoStateXPointText).text = "灵晶+" + curItemData.rewardPoint
                rootView.findViewById<View>(R.id.mXPointLine).alpha = 1.0f
                rootView.findViewById<View>(R.id.mNoStateXPointLine).alpha = 1.0f
            } else {
                rootView.findViewById<TextView>(R.id.mXPointText).text = ""
                rootView.findViewById<TextView>(R.id.mNoStateXPointText).text = ""
                rootView.findViewById<View>(R.id.mXPointLine).alpha = 0.0f
                rootView.findViewById<View>(R.id.mNoStateXPointLine).alpha = 0.0f
            }

            // A missing subject or type becomes an empty string. With both missing, the title is
            // just the middle dot.
            val typeName = if (curItemData.type != null && !TextUtils.isEmpty(curItemData.type.name)) curItemData.type.name else ""
            val subjectName: String = if (curItemData.subject != null) curItemData.subject.name else ""
            val contentStr = "$subjectName·$typeName"
            rootView.findViewById<TextView>(R.id.mTitleTv).text = contentStr
            rootView.findViewById<TextView>(R.id.mNoStateTitleTv).text = contentStr

            if (curItemData.subject != null) {
                rootView.findViewById<ImageView>(R.id.mSubjectIv).setImageResource(AssignmentAdapterResourceHelper.getSubjectResource(curItemData.subject.id))
            } else {
                rootView.findViewById<ImageView>(R.id.mSubjectIv).setImageResource(AssignmentAdapterResourceHelper.getSubjectResource(null))
            }

            // Finished tasks show the finish marker instead of the go button. Every other status,
            // including unknown values in the else branch, shows the button with its own label and
            // style.
            when (curItemData.taskStatus) {
                Dynamic.TASK_STATUS_FINISH -> {
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).gone()
                    rootView.findViewById<ImageView>(R.id.mFinishButtonContainer).visible()
                }
                Dynamic.TASK_STATUS_BACK -> {
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).visible()
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<TextView>(R.id.mGoText).text = "去重做"
                    applyRedGoStyle()
                    rootView.findViewById<ImageView>(R.id.mFinishButtonContainer).gone()
                }
                Dynamic.TASK_STATUS_RESUBMIT -> {
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).visible()
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<TextView>(R.id.mGoText).text = "去补交"
                    applyPurpleGoStyle()
                    rootView.findViewById<ImageView>(R.id.mFinishButtonContainer).gone()
                }
                Dynamic.TASK_STATUS_UNFINISH -> {
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).visible()
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<TextView>(R.id.mGoText).text = "去完成"
                    applyPurpleGoStyle()
                    rootView.findViewById<ImageView>(R.id.mFinishButtonContainer).gone()
                }
                else -> {
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).visible()
                    rootView.findViewById<LinearLayout>(R.id.mGoToButton).findViewById<TextView>(R.id.mGoText).text = "不支持"
                    applyRedGoStyle()
                    rootView.findViewById<ImageView>(R.id.mFinishButtonContainer).gone()
                }
            }

            // The one-to-many tag shows "1对" followed by curriculum.oneOnN, for example 1对4 when
            // oneOnN is 4. The one-to-one type always shows "1对1".
            if (content != null && content.curriculum != null && (curItemData.content.curriculum.type == "xhOneOnOne" || curItemData.content.curriculum.type == "xhOneOnN")) {
                rootView.findViewById<TextView>(R.id.mOoTips).visible()
                if (curItemData.content.curriculum.type == "xhOneOnN") {
                    rootView.findViewById<TextView>(R.id.mOoTips).text = "1对" + curItemData.content.curriculum.oneOnN
                    rootView.findViewById<TextView>(R.id.mNoStateOoTips).text = "1对" + curItemData.content.curriculum.oneOnN
                } else {
                    rootView.findViewById<TextView>(R.id.mOoTips).text = "1对1"
                    rootView.findViewById<TextView>(R.id.mNoStateOoTips).text = "1对1"
                }
                rootView.findViewById<TextView>(R.id.mNoStateOoTips).visible()
            } else {
                rootView.findViewById<TextView>(R.id.mOoTips).gone()
                rootView.findViewById<TextView>(R.id.mNoStateOoTips).gone()
            }

            // Finished items always use the no-state views. Unfinished ones use the state views
            // only when expiredAt is above 0 and gives a non-empty expiry string.
            if (curItemData.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                setStateViewsVisible(rootView, false)
                setNoStateViewsVisible(rootView, true)
            } else {
                val expiredAt = curItemData.expiredAt
                val statusDescStr = if (null != expiredAt && expiredAt.toLong() > 0) TimeUtil.getExpiredAtString(expiredAt.toLong()) else ""
                rootView.findViewById<TextView>(R.id.mStatusTv).text = statusDescStr

                if (statusDescStr.isEmpty()) {
                    setStateViewsVisible(rootView, false)
                    setNoStateViewsVisible(rootView, true)
                } else {
                    setStateViewsVisible(rootView, true)
                    setNoStateViewsVisible(rootView, false)
                }
            }
        }

    }

    /**
     * Toggles the state views as a group. Any tag visibility set earlier in setViewsContent is
     * first overridden here by the mNoStateOoTips check.
     */
    fun setStateViewsVisible(rootView: View?, visible: Boolean) {
        val vs = if (visible) View.VISIBLE else View.GONE
        if (rootView != null) {
            rootView.findViewById<TextView>(R.id.mTitleTv).visibility = vs
            rootView.findViewById<TextView>(R.id.mLesson).visibility = vs
            rootView.findViewById<View>(R.id.mXPointLine).visibility = vs
            rootView.findViewById<TextView>(R.id.mXPointText).visibility = vs
            rootView.findViewById<TextView>(R.id.mStatusTv).visibility = vs
            // When setViewsContent has made both tags visible, this hides mOoTips. That leaves
            // mNoStateOoTips as the single tag shown in both the state and the no-state layouts.
            if (rootView.findViewById<TextView>(R.id.mNoStateOoTips).visibility == View.VISIBLE) {
                rootView.findViewById<TextView>(R.id.mOoTips).gone()
            }
        }
    }

    /**
     * The tag check below runs after setStateViewsVisible in every path of setViewsContent. By
     * then mOoTips has already been hidden wherever both tags were set, so mNoStateOoTips is kept.
     */
    fun setNoStateViewsVisible(rootView: View?, visible: Boolean) {
        val vs = if (visible) View.VISIBLE else View.GONE
        if (rootView != null) {
            rootView.findViewById<TextView>(R.id.mNoStateTitleTv).visibility = vs
            rootView.findViewById<TextView>(R.id.mNoStateLesson).visibility = vs
            rootView.findViewById<View>(R.id.mNoStateXPointLine).visibility = vs
            rootView.findViewById<TextView>(R.id.mNoStateXPointText).visibility = vs

            if (rootView.findViewById<TextView>(R.id.mOoTips).visibility == View.VISIBLE) {
                rootView.findViewById<TextView>(R.id.mNoStateOoTips).gone()
            }
        }
    }

    companion object{
        const val TYPE_TAB = 0
        const val TYPE_LEARNING = 1
    }

    interface OnFeedClickListener{
        fun onClick(id:String)
    }

    /**
     * Replaces one item only if the id at that position matches, and otherwise ignores the call.
     * The position must be within data. The parameter shadows the field, hence this.data.
     */
    fun updateData(position:Int, data:Dynamic){
        if(this.data[position].id != data.id){
            return
        }
        this.data[position] = data
        notifyDataSetChanged()
    }
}
