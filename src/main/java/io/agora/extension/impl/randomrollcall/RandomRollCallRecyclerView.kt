/*
 * Runs a vertical roll-call wheel over a list of names. The wheel loops because the adapter
 * reports a near-endless item count and maps each position back to a name with a modulo. init
 * installs the data and a fresh adapter, then after a short delay records the row height and
 * highlights the row in the selection band. start works out a scroll distance of eight full loops
 * plus the gap to the target, then smooth-scrolls at constant speed. Each onScrolled pass rescales
 * the highlights and updates mSelectedPos, and when the scroll settles to idle after a roll the
 * listener receives mSelectedPos.
 */
package io.agora.extension.impl.randomrollcall

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.agora.extension.R

import kotlin.math.abs

class RandomRollCallRecyclerView : RecyclerView {
    /**
     * Height of one row in pixels, taken from a laid-out child and kept once non-zero; every
     * scroll distance and highlight test is measured in it.
     */
    private var itemViewHeight:Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        setPadding(
            context.resources.getDimension(R.dimen.random_rollcall_listview_horizontal_padding)
                .toInt(),
            context.resources.getDimension(R.dimen.random_rollcall_listview_top_padding).toInt(),
            context.resources.getDimension(R.dimen.random_rollcall_listview_horizontal_padding)
                .toInt(),
            context.resources.getDimension(R.dimen.random_rollcall_listview_bottom_padding).toInt()
        )
        setBackgroundResource(R.drawable.bg_mini_live_random_roll)
    }

    companion object {
        const val TAG = "AutoPollRecyclerView"
        const val SCROLL_INTERVAL = 100L
        const val DEFAULT_DURATION = 3000L
    }

    private var mListener: Listener? = null
    private var mTargetPos //指定停在那个位置
            = 1
    private var mSelectedPos //当前匹配的位置索引
            = 0
    private var mProccess = 0L

    private var mDataSize = 0
    /**
     * True from the first dragging or settling state until idle; it gates the completion callback,
     * so an idle state without a roll reports nothing.
     */
    private var mIsRolling = false
    private var mDuration = DEFAULT_DURATION

    /**
     * Reports a fixed size from dimension resources, whatever the parent allows, after the
     * superclass has measured the children.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        setMeasuredDimension(
            context.resources.getDimension(R.dimen.random_rollcall_listview_width).toInt(),
            context.resources.getDimension(R.dimen.random_rollcall_listview_height).toInt()
        )
    }

    /**
     * Returning true for every event without passing it on stops users from dragging the list, so
     * only start and stop move it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    fun init(dataList: ArrayList<String>, listener: Listener?) {
        mListener = listener
        stop()

        // A new adapter and layout manager on each call reset the scroll, so position 0 is the
        // first row.
        val adapter = RandomRollCallAdapter(dataList)
        layoutManager = LinearLayoutManager(context)
        setAdapter(adapter)

        mDataSize = dataList.size
        // With no data, the selection and progress values keep whatever they held before.
        if (mDataSize == 0) return
        mProccess = 0L

        // Position 1 starts in the second row, which is the row the highlight band covers, so it
        // is the first selection.
        mSelectedPos = if (mDataSize == 0) 0 else 1

        //切换数据源之后，recyclerview需要重新布局来完成onScrolled回调，加个延迟保证重新layout完成，否则offsetY为0
        postDelayed({
            if(itemViewHeight == 0) {
                // Kept from an earlier init if already known, so the row height is measured only
                // once per view.
                itemViewHeight = getChildAt(0)?.height ?: 0
            }
            scaleItemViewSize()
        }, 200)

    }

    fun isRolling(): Boolean {
        return mIsRolling
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            SCROLL_STATE_IDLE -> {
                if (mIsRolling) {
                    // Reported once per roll, because the flag is cleared just after; mSelectedPos
                    // holds the last row seen in the band during the scroll.
                    mListener?.onAnimCompleted(mSelectedPos)
                }
                mIsRolling = false
            }

            SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING -> {
                if (!mIsRolling) {
                    mIsRolling = true
                }
            }
        }
    }

    private var offsetY = 0
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (layoutManager == null || layoutManager !is LinearLayoutManager) return

        offsetY += dy

        scaleItemViewSize()
    }

    private fun scaleItemViewSize() {
        val firstCompletelyVisibleIndex = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisibleIndex = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

        for (i in firstCompletelyVisibleIndex..lastCompletelyVisibleIndex) {
            val targetView = (layoutManager as LinearLayoutManager).findViewByPosition(i)
            targetView?.let {
                if(itemViewHeight == 0)
                    itemViewHeight = it.height

                // Distance of the row's top below the top padding, so 0 is the first slot and one
                // row height is the second.
                val offset = it.top - paddingTop
                // The scale peaks at 1.25 when a row sits exactly one row height down and falls
                // off linearly with distance; with a 100 px row, offset 100 gives 1.25, offset 80
                // gives 1.2 and offset 0 gives 1.0.
                val sx = 1.25f - abs(itemViewHeight.toFloat() - offset) / itemViewHeight / 4
                Log.e(TAG, "offseta=$offset,viewHeight=${itemViewHeight}")
                Log.e(TAG, "sx=${sx}")
                // The band from 1.2 to 1.25 accepts rows within a fifth of a row height of the
                // second slot, for example offsets 80 to 120 for a 100 px row.
                val isSelected = sx in 1.2f..1.25f
                if (isSelected) {
                    // The modulo turns the looping adapter position into a data index, the same
                    // way onBindViewHolder picks the name.
                    mSelectedPos = i % mDataSize
                }
                (adapter as? RandomRollCallAdapter)?.updateView(it, isSelected)
            }
            if (i == lastCompletelyVisibleIndex) {
                return
            }
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    fun start(targetPosition: Int, duration: Long) {
        if(mDataSize == 0) {
            Log.d(TAG, "没内容，滚个球")
            return
        }
        // A single name cannot roll, so the listener is told at once with the current selection
        // and nothing scrolls.
        if(mDataSize == 1) {
            Log.d(TAG, "只有一个，滚个球")
            mListener?.onAnimCompleted(mSelectedPos)
            return
        }
        stop()
        mDuration = duration
        // Wraps targets past the end; for example, target 7 with 5 names becomes 2.
        mTargetPos = targetPosition % mDataSize //目标位置
        if (mDuration == 0L) {
            // With zero duration the list jumps so that the row before the target is on top, which
            // puts the target in the highlighted second row. Target 0 uses the last index, because
            // the next adapter position, mDataSize, maps back to 0.
            mSelectedPos = mTargetPos
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                if(mSelectedPos == 0) (mDataSize - 1) else (mSelectedPos - 1), 0)
        } else {
            mProccess = 0L

            val gapDist: Int
            val diff = mTargetPos - mSelectedPos
            // Counts forward rows from the current selection to the target, wrapping round: with 5
            // names, selected 3 and target 1, diff is -2 and the gap is 3.
            gapDist = if (diff == 0) 0 else if (diff < 0) mDataSize + diff else diff
            // Adds eight full loops of the list so every roll spins visibly; in the example above
            // the scroll is 3 + 40 = 43 row heights.
            val offset = gapDist * itemViewHeight + mDataSize * 8 * itemViewHeight
            // The linear interpolator keeps the speed constant, and the completion callback fires
            // from onScrollStateChanged once the scroll goes idle.
            smoothScrollBy(0, offset, LinearInterpolator(), mDuration.toInt())
        }
    }

    fun stop() {
        // Halts any scroll in progress; init calls this before swapping adapters.
        stopScroll()
    }

    interface Listener {
        fun onAnimCompleted(selectPos: Int)
    }

    class RandomRollCallAdapter(private val list: ArrayList<String>? = ArrayList()) :
        RecyclerView.Adapter<RandomRollCallAdapter.RandomRollCall>() {
        class RandomRollCall(parent: ViewGroup) : ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_random_rollcall, parent, false)
        )


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RandomRollCall {
            return RandomRollCall(parent)
        }

        /**
         * One name gets three rows so it can sit in the middle row between two blanks; more names
         * get Int.MAX_VALUE rows so the looping list never runs out.
         */
        override fun getItemCount(): Int {
            return list?.takeIf { it.isNotEmpty() }?.let {
                if(it.size == 1)  3 else Int.MAX_VALUE
            } ?: 0
        }

        fun updateView(itemView:View?, isSelected: Boolean) {
            itemView?:return
            if(isSelected)
                itemView.findViewById<TextView>(R.id.mTv).setTextColor(Color.parseColor("#FFFFFF"))
            else
                itemView.findViewById<TextView>(R.id.mTv).setTextColor(Color.parseColor("#A6A6A8"))
        }

        override fun onBindViewHolder(holder: RandomRollCall, position: Int) {
            list?.takeIf { it.isNotEmpty() }?.also {
                //防止滚动时item索引index导致数据越界
                if(it.size == 1) {
                    // Only position 1, the middle of the three rows, shows the single name; the
                    // other two stay empty.
                    holder.itemView.findViewById<TextView>(R.id.mTv).text = if(position == 1) it[0] else ""
                } else
                    holder.itemView.findViewById<TextView>(R.id.mTv).text = it[position % it.size]
            }
            // Every bound row starts unhighlighted, and scaleItemViewSize applies the highlight
            // after layout or scrolling.
            holder.itemView.findViewById<TextView>(R.id.mTv).setTextColor(Color.parseColor("#A6A6A8"))
        }
    }
}
