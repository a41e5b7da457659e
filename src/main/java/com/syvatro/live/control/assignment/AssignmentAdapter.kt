/*
 * Supplies list rows for a feed of Dynamic entries through Android's BaseAdapter, reusing inflated
 * rows by keeping a ViewHolder in each view's tag. getView records the row's position on the
 * holder and then calls bind. bind reads items directly and also compares each row with its
 * neighbours to decide on spacers and date headers. Click listeners are attached once per holder
 * and read the holder's position when tapped. Callers swap or extend the list with replaceItems
 * and addItems, and neither method notifies the list view of the change.
 */
package com.syvatro.live.control.assignment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.util.DateUtils
import com.synolor.framework.widget.presslayout.PressFrameLayout
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

class AssignmentAdapter: BaseAdapter() {

    /**
     * Backing list for every row. bind and the click listeners index into it by position, so
     * replacing it changes what existing holders read.
     */
    internal var items = ArrayList<Dynamic>()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Dynamic {
        return items[position]
    }

    /**
     * Returns the last entry's createdAt unscaled, whereas bind multiplies it by 1000 before
     * formatting. Returns null when the list is empty.
     */
    fun getLastCreatedAt(): Long? {
        return if (items.isEmpty()) {
            null
        } else {
            items[items.size - 1].createdAt.toLong()
        }
    }


    /**
     * Row ids are plain positions, so an id does not stay with an entry across replaceItems or
     * additions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag. Otherwise the tag is cast back to the ViewHolder set on an earlier
        // call.
        if (convertView == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.m_assignment_list_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        // Position must be set before bind, which reads items[position]. Click listeners also read
        // it later.
        holder.position = position
        holder.bind()
        return view
    }

    fun replaceItems(list: ArrayList<Dynamic>) {
        // Keeps the caller's list by reference, so later changes the caller makes to that list
        // show up in the adapter.
        items = list
    }

    fun addItems(list: ArrayList<Dynamic>) {
        // Appends at the end, so getLastCreatedAt afterwards reports the last appended entry.
        items.addAll(list)
    }

    inner class ViewHolder(val itemView: View) {

        internal var position = 0

        internal val adapter: AssignmentAdapter
            get() = this@AssignmentAdapter

        init {
            // Listeners are created once per inflated row and hold the holder rather than an
            // entry. A recycled row's clicks therefore follow whatever position was last bound.
            itemView.findViewById<PressFrameLayout>(R.id.mButtonClickView).setOnClickListener(ButtonClickListener(this))
            itemView.findViewById<View>(R.id.mItemContainer).setOnClickListener(ItemClickListener(this))
        }

        fun bind() {

            val dynamic = items[position]
            // The top spacer shows only on the first row and the safe-area spacer only on the
            // last. Both are set on every bind because rows are recycled.
            if (position == 0) {
                ViewVisibility.visible(itemView.findViewById(R.id.mTopBlank))
            } else {
                ViewVisibility.gone(itemView.findViewById(R.id.mTopBlank))
            }
            if (position == items.size - 1) {
                ViewVisibility.visible(itemView.findViewById(R.id.mSafeView))
            } else {
                ViewVisibility.gone(itemView.findViewById(R.id.mSafeView))
            }

            val context = itemView.rootView.context
            // createdAt is scaled by 1000 before formatting, e.g. 1700000000 becomes
            // 1700000000000.
            val dateValue = DateUtils.formatRelativeDay(context, (dynamic.createdAt * 1000).toLong())
            val dateTextView = itemView.findViewById<TextView>(R.id.mDateTextView)
            dateTextView.text = dateValue
            dateTextView.paint.isFakeBoldText = true
            if (position == 0) {
                ViewVisibility.visible(dateTextView)
            } else {
                // The date header shows only when this row's formatted day differs from the
                // previous row's. Consecutive entries on the same day therefore share the first
                // one's header.
                val pDateValue = DateUtils.formatRelativeDay(itemView.rootView.context, (items[position - 1].createdAt * 1000).toLong())
                val visibility = if (dateValue == pDateValue) View.GONE else View.VISIBLE
                dateTextView.visibility = visibility
                // Visibility is set directly here rather than through ViewVisibility, so VdsAgent
                // is told of the change explicitly.
                VdsAgent.onSetViewVisibility(dateTextView, visibility)
            }

            val mLesson = itemView.findViewById<TextView>(R.id.mLesson)
            val curriculum = dynamic.content?.curriculum
            // With a positive lessonNo, the label uses the content text for the one matching
            // from/type/type-id combination and the lesson-number template otherwise. Without a
            // curriculum, or when lessonNo is at most 0, the text is cleared but the view stays
            // visible.
            if (curriculum != null && curriculum.lessonNo > 0) {
                if (curriculum.from.isNotEmpty() && curriculum.from == "xh"
                            && curriculum.type == "xhOneOnOne"
                            && dynamic.type.id == "NoticeOOOCTFX") {
                    mLesson.text = dynamic.content.text
                } else {
                    mLesson.text = "第${curriculum.lessonNo}次课"
                }
                ViewVisibility.visible(mLesson)
            } else {
                mLesson.text = ""
                ViewVisibility.visible(mLesson)
            }

            val mXPointGroup = itemView.findViewById<Group>(R.id.mXPointGroup)
            // The points group appears only for a positive rewardPoint, e.g. 5 shows the prefix
            // followed by +5.
            if (dynamic.rewardPoint > 0) {
                ViewVisibility.visible(mXPointGroup)
                val mXPointText = itemView.findViewById<TextView>(R.id.mXPointText)
                mXPointText.text = "灵晶+${dynamic.rewardPoint}"
            } else {
                ViewVisibility.gone(mXPointGroup)
            }

            val mName = itemView.findViewById<TextView>(R.id.mName)
            if (dynamic.type != null && !TextUtils.isEmpty(dynamic.type.name)) {
                mName.text = dynamic.type.name
                ViewVisibility.visible(mName)
            } else {
                ViewVisibility.gone(mName)
            }
            
            val iconView = itemView.findViewById<ImageView>(R.id.mSubjectImageView)
            // A missing subject passes null to getSubjectIconRes, so the icon is still reset on a
            // recycled row.
            if (dynamic.subject != null) {
                iconView.setImageResource(SubjectIconUtil.getSubjectIconRes(dynamic.subject.id))
            } else {
                iconView.setImageResource(SubjectIconUtil.getSubjectIconRes(null))
            }

            val mBookText = itemView.findViewById<TextView>(R.id.mBookText)
            // The safe call sends a null curriculum to the hidden branch.
            if (!TextUtils.isEmpty(curriculum?.name)) {
                mBookText.text = curriculum?.name
                ViewVisibility.visible(mBookText)
            } else {
                ViewVisibility.gone(mBookText)
            }

            val mGoToButton = itemView.findViewById<TextView>(R.id.mGoToButton)
            val mFinishButtonContainer = itemView.findViewById<ImageView>(R.id.mFinishButtonContainer)
            // Exactly one of the go-to button and the finish marker is shown, chosen by
            // isHasSubmitted.
            if (dynamic.isHasSubmitted) {
                ViewVisibility.gone(mGoToButton)
                ViewVisibility.visible(mFinishButtonContainer)
            } else {
                ViewVisibility.visible(mGoToButton)
                ViewVisibility.gone(mFinishButtonContainer)
            }
        }
    }



}
