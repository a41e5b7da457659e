/*
 * Draws an iOS-style action sheet as a view: an inflated layout holding a RecyclerView list and a
 * cancel text. A caller sets the rows with setSheet, an optional heading with setTips and the
 * listeners, then calls createActionSheet. That call places the heading in front as a row of
 * textType 0 and binds the list. The adapter picks a tips holder or an action holder by textType,
 * and action rows report their index with the heading row subtracted, so positions match the
 * caller's own list.
 */
package com.synolor.common.base.dialog.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.R
import com.synolor.common.base.dialog.ActionSheetDialog
import com.synolor.common.base.dialog.common.param.SheetParam
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.round.RoundFrameLayout
import com.synolor.framework.widget.OnSingleClickListener

/**
 * 仿ios的ActionSheet控件
 */
class ActionSheet : RelativeLayout {

    /**
     * Root of the layout inflated into this view in init.
     */
    private lateinit var view: View
    private lateinit var sheetContext: Context

    /**
     * Receives item taps and cancel taps; removeListener clears only this listener and leaves the
     * inner one in place.
     */
    private var actionSheetClickListener: OnActionSheetClickListener? = null
    /**
     * Told only about cancel taps, right after actionSheetClickListener.
     */
    private var innerClickListener: InnerClickListener? = null
    private var hideFinishListener: OnHideFinishListener? = null

    /**
     * Rows in display order; setSheet replaces the reference, so the caller's list object is the
     * one that gets shown.
     */
    private var sheetParams: ArrayList<SheetParam> = ArrayList()
    /**
     * An empty string means no heading row is added.
     */
    private var tips: String = ""

    interface OnActionSheetClickListener {
        fun onItemClick(position: Int)
        fun onCancelClick()
    }

    interface InnerClickListener {
        fun onCancelClick()
    }

    interface OnHideFinishListener {
        fun hideFinish()
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Called from every constructor; inflating with attachToRoot true makes the layout a child of
     * this RelativeLayout.
     */
    fun init(context: Context) {
        sheetContext = context
        view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, this, true)
        findViewById<TextView>(R.id.mCancelTv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                actionSheetClickListener?.onCancelClick()
                innerClickListener?.onCancelClick()
            }
        })
    }

    /**
     * Must run after setSheet and setTips, because it reads them only here. Example: a tips text
     * plus two actions gives the rows [tips, action0, action1].
     */
    fun createActionSheet() {
        val adapter = ActionSheetAdapter()
        findViewById<RoundFrameLayout>(R.id.mListContainer).findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        findViewById<RoundFrameLayout>(R.id.mListContainer).findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(sheetContext)
        if (tips.isNotEmpty()) {
            // The heading is inserted at index 0 with textType 0 into the same list object that
            // was passed to setSheet.
            sheetParams.add(0, SheetParam(tips, textType = 0))
        }
        adapter.setData(sheetParams)
        adapter.notifyDataSetChanged()
    }

    fun removeListener() {
        actionSheetClickListener = null
    }

    fun setInnerClickListener(l: InnerClickListener?) {
        this.innerClickListener = l
    }

    fun setOnActionSheetClickListener(l: ActionSheetDialog.OnActionSheetClickListener?) {
        this.actionSheetClickListener = l
    }

    fun setOnHideFinishListener(l: OnHideFinishListener) {
        this.hideFinishListener = l
    }

    fun setSheet(data: ArrayList<SheetParam>) {
        this.sheetParams = data
    }

    fun setTips(tips: String) {
        this.tips = tips
    }

    inner class ActionSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: ArrayList<SheetParam> = ArrayList()
        private var hasTips = false

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * textType also serves as the view type: 1 selects ActionSheetHolder and any other value
         * selects ActionSheetTipsHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].textType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ActionSheetHolder) {
                // The click listener is set again on each bind, replacing the one a recycled
                // holder carried from its earlier row.
                holder.setClickEvent(hasTips)
                holder.setView(items[position], hasTips)
            } else if (holder is ActionSheetTipsHolder) {
                holder.setView(items[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 1) {
                ActionSheetHolder(parent)
            } else {
                ActionSheetTipsHolder(parent)
            }
        }

        /**
         * hasTips becomes true only when the first row has textType 0, and nothing here sets it
         * back to false.
         */
        fun setData(list: ArrayList<SheetParam>) {
            items = list
            if (list.size > 0 && items[0].textType == 0) {
                hasTips = true
            }
        }
    }

    inner class ActionSheetHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_action_sheet_holder, parent, false)) {
        fun setClickEvent(hasTips: Boolean) {
            itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // adapterPosition is read at tap time. Example: with a heading, the first
                    // action sits at adapter position 1 and reports 0; without one, it sits at
                    // position 0 and reports 0.
                    actionSheetClickListener?.onItemClick(if(hasTips) adapterPosition - 1 else adapterPosition)
                }
            })
        }

        fun setView(data: SheetParam, hasTips: Boolean) {
            // Only textType 1 rows are filled in; rows of other types leave the holder unchanged.
            if (data.textType == 1) {
                itemView.findViewById<TextView>(R.id.mTv).text = data.text
                data.textColor?.let { itemView.findViewById<TextView>(R.id.mTv).setTextColor(it) }
                // A textSize of zero or less keeps the size set in the layout.
                if (data.textSize > 0.0f) {
                    itemView.findViewById<TextView>(R.id.mTv).textSize = data.textSize
                }
                // The mSheetLine view is hidden only on the first action row, which is position 1
                // after a heading and position 0 otherwise.
                if (hasTips) {
                    if (adapterPosition == 1) {
                        itemView.findViewById<View>(R.id.mSheetLine).gone()
                    } else {
                        itemView.findViewById<View>(R.id.mSheetLine).visible()
                    }
                } else {
                    if (adapterPosition == 0) {
                        itemView.findViewById<View>(R.id.mSheetLine).gone()
                    } else {
                        itemView.findViewById<View>(R.id.mSheetLine).visible()
                    }
                }
            }
        }
    }

    inner class ActionSheetTipsHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_action_sheet_tips_holder, parent, false)) {
        fun setView(data: SheetParam) {
            // Only a row with textType 0 sets the heading text.
            if (data.textType == 0) {
                itemView.findViewById<TextView>(R.id.mTipsTv).text = data.text
            }
        }
    }
}
