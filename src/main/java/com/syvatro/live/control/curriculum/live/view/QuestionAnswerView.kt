/*
 * A draggable floating panel for answering a live quiz question, showing one of three containers:
 * error, answering, or answered. Callers switch between them with setupDoing, setupDone and
 * setupError. In the answering state a horizontal option list records the chosen index, and the
 * commit button passes the question id and that index to Listener. Touches outside the option
 * list, commit and refresh buttons go to the panel itself, which follows the finger inside its
 * parent. dispatchTouchEvent resets the drag state on every ACTION_DOWN, before interception is
 * decided.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionInfoBO
import com.synolor.common.util.KLog
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R

import kotlin.math.sqrt

/** 互动窗口视图 */
class QuestionAnswerView : FrameLayout {

    /**
     * Replaced by setupDoing and setupError; click handlers read it when clicked, so the most
     * recent listener receives callbacks.
     */
    private var listener: Listener? = null
    /**
     * Created on the first setupDoing call and reused by later calls.
     */
    private var adapter: QuestionOptionAdapter? = null

    // 答题卡Id
    private var questionRelId: Int = 0

    // 状态
    @State
    private var mState = ERROR

    /**
     * Recomputed on each ACTION_MOVE: true only while the finger is at least 10 px from the grip
     * point.
     */
    private var isDragging: Boolean = false
    /**
     * Grip point in this view's local coordinates, recorded at ACTION_DOWN.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * Compares raw screen coordinates with the view's on-screen visible rect; a hidden or disabled
     * view counts as outside, so a press on a disabled commit button drags the panel instead.
     */
    private fun isTouchInside(v: View, rawX: Int, rawY: Int): Boolean {
        if (!v.isVisible) {
            return false
        }
        val rect = Rect()
        v.getGlobalVisibleRect(rect)
        return rect.contains(rawX, rawY) && v.isEnabled
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here, so the child views that findViewById looks up exist before any
     * setup call.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.live_view_question_answer, this, true)
    }

    /**
     * Runs before onInterceptTouchEvent for every event, so each gesture starts clean even when a
     * child consumes it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            KLog.d("QuestionAnswerView.dispatchTouchEvent", "actionDown")
            isDragging = false
            downX = ev?.x ?: 0f
            downY = ev?.y ?: 0f
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returning true routes the gesture to onTouchEvent. If a gesture began on one of the three
     * controls and later moves outside them, the framework sends that child a cancel and delivers
     * the remaining events here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            if (isTouchInside(findViewById(R.id.mQuestionOptionRv), ev.rawX.toInt(), ev.rawY.toInt())) {
                // 选择选项区域不拦截
            } else if (isTouchInside(findViewById(R.id.mCommitTv), ev.rawX.toInt(), ev.rawY.toInt())) {
                // 提交按钮不拦截
            } else if (isTouchInside(findViewById(R.id.mRefreshTv), ev.rawX.toInt(), ev.rawY.toInt())) {
                // 刷新按钮不拦截
            } else {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Returns true for every non-null event so this view keeps receiving the rest of the gesture.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            if (isDragging) {
                return true
            }
            return super.onTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                KLog.d("QuestionAnswerView.onTouchEvent", "actionMove")
                // The offset is taken from the grip point in local coordinates. Because the view
                // moves by the same amount, the finger returns to the grip point: down at x=50,
                // finger moves 20 px, ev.x=70, moveX=20, view shifts 20, and the next local x is
                // about 50 again.
                val moveX = ev.x - downX
                val moveY = ev.y - downY
                // A move of (6, 8) gives exactly 10 and counts as a drag; a move of (3, 4) gives 5
                // and is consumed without moving the view.
                isDragging = sqrt((moveX * moveX + moveY * moveY).toDouble()) >= 10
                if (!isDragging) {
                    return true
                }
                // Clamps to [0, parent width − own width]. Example: parent 1000, view 300, getX
                // 650 + moveX 100 = 750 > 700, so x becomes 700. The parent must be a View for the
                // cast.
                x = if (getX() + moveX < 0) {
                    0f
                } else if (getX() + moveX > (parent as View).width.toFloat() - width.toFloat()) {
                    (parent as View).width.toFloat() - width.toFloat()
                } else {
                    getX() + moveX
                }

                // Same clamp on the vertical axis, using heights.
                y = if (getY() + moveY < 0) {
                    0f
                } else if (getY() + moveY > (parent as View).height.toFloat() - height.toFloat()) {
                    (parent as View).height.toFloat() - height.toFloat()
                } else {
                    getY() + moveY
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                KLog.d("QuestionAnswerView.onTouchEvent", "actionUp")
                isDragging = false
                return true
            }
            else -> return true
        }
    }

    /**
     * A null questionInfo produces an empty option list and stores id 0.
     */
    fun setupDoing(questionInfo: LiveQuestionInfoBO?, listener: Listener?) {
        this.listener = listener
        mState = DOING

        findViewById<LinearLayout>(R.id.mLiveErrorContainerLl).gone()
        findViewById<LinearLayout>(R.id.mLiveDoingContainerLl).visible()
        findViewById<LinearLayout>(R.id.mLiveDoneContainerLl).gone()

        // First call: builds the horizontal list and enables commit as soon as any option is
        // chosen.
        if (adapter == null) {
            adapter = QuestionOptionAdapter(QuestionOptionAdapter.QuestionOptionVO.create(questionInfo))
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            findViewById<RecyclerView>(R.id.mQuestionOptionRv).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.mQuestionOptionRv).adapter = adapter
            adapter?.mItemClickListener = object : BaseRecyclerAdapter.RecyclerViewItemClickListener {
                override fun onItemClicked(position: Int) {
                    findViewById<TextView>(R.id.mCommitTv).isEnabled = true
                }
            }

        } else {
            // Later calls replace the options. The selection and commit state survive only when
            // the question id matches the previous call, so refreshing the same question keeps the
            // user's choice.
            adapter?.updateData(QuestionOptionAdapter.QuestionOptionVO.create(questionInfo))
            if (questionRelId != questionInfo?.questionRelId) {
                adapter?.mSelectPos = null
                findViewById<TextView>(R.id.mCommitTv).isEnabled = false
            }
        }

        // The handler captures this call's questionInfo. It reports only when an option is
        // selected, using the adapter's current index.
        findViewById<TextView>(R.id.mCommitTv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                adapter?.let {
                    if (it.hasSelected()) {
                        this@QuestionAnswerView.listener?.onCommitedClicked(questionInfo!!.questionRelId, it.mSelectPos!!)
                    }
                }
            }
        })

        // Type 1 and type 2 have their own labels; any other value gets a generic one. Type 2 also
        // picks the true/false row layout in the adapter.
        findViewById<TextView>(R.id.mQuestionTypeTv).text = when (questionInfo?.questionType) {
            1 -> "单选"
            2 -> "判断"
            else -> "其他"
        }

        if (DisplayUtil.isTablet(context)) {
            findViewById<ImageView>(R.id.mQuestionTipsIv).setImageResource(R.drawable.live_ic_question_doing_ipad)
        } else {
            findViewById<ImageView>(R.id.mQuestionTipsIv).setImageResource(R.drawable.live_ic_question_doing_mobile)
        }
        // Stored after the comparison above, so the next setupDoing compares against this
        // question.
        questionRelId = questionInfo?.questionRelId ?: 0

    }

    /**
     * Keeps the adapter and its selection, so a later setupDoing with the same id shows the
     * previous choice again.
     */
    fun setupDone() {
        mState = DONE
        findViewById<LinearLayout>(R.id.mLiveDoingContainerLl).gone()
        findViewById<LinearLayout>(R.id.mLiveDoneContainerLl).visible()

        if (DisplayUtil.isTablet(context)) {
            findViewById<ImageView>(R.id.mQuestionTipsIv).setImageResource(R.drawable.live_ic_question_done_ipad)
        } else {
            findViewById<ImageView>(R.id.mQuestionTipsIv).setImageResource(R.drawable.live_ic_question_done_mobile)
        }
    }

    /**
     * Resets the refresh handler on every call; it reads the listener field when clicked.
     */
    fun setupError(listener: Listener?) {
        this.listener = listener
        mState = ERROR

        findViewById<LinearLayout>(R.id.mLiveErrorContainerLl).visible()
        findViewById<LinearLayout>(R.id.mLiveDoingContainerLl).gone()
        findViewById<LinearLayout>(R.id.mLiveDoneContainerLl).gone()

        findViewById<TextView>(R.id.mRefreshTv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                this@QuestionAnswerView.listener?.onRefreshClicked()
            }
        })
    }

    class QuestionOptionAdapter(data: ArrayList<QuestionOptionVO>? = ArrayList()) : BaseRecyclerAdapter<QuestionOptionAdapter.QuestionOptionVH, QuestionOptionAdapter.QuestionOptionVO>(data!!) {

        /**
         * Zero-based index into the current options; null means nothing is chosen. Outside the
         * adapter, only setupDoing clears it, and only when the id changes.
         */
        var mSelectPos: Int? = null

        override fun getItemCount(): Int = mData.size
        /**
         * All items from one question share the same type, so every row in a list uses the same
         * layout.
         */
        override fun getItemViewType(position: Int): Int = mData[position].mOptionType

        fun hasSelected(): Boolean = mSelectPos != null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionOptionVH {
            return when (viewType) {
                // Type 2 uses the true/false layout; every other type uses the single-choice
                // layout.
                2 -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_question_option_true_or_false, parent, false)
                    QuestionOptionVH(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_question_option_single_choose, parent, false)
                    QuestionOptionVH(view)
                }
            }
        }

        override fun onBindViewHolder(holder: QuestionOptionVH, position: Int) {
            val item = mData[position]
            with(holder.itemView.findViewById<TextView>(R.id.mOptionTv)) {
                text = item.mOptionStr
                // The selected state drives the row's appearance.
                isSelected = mSelectPos != null && position == mSelectPos
                setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Tapping the option that is already selected does nothing. Tapping a new
                        // one stores it, notifies the item listener, and rebinds every row so the
                        // old row loses its selected state.
                        if (mSelectPos == null || position != mSelectPos) {
                            mSelectPos = position
                            mItemClickListener?.onItemClicked(position)
                            notifyDataSetChanged()
                        }
                    }
                })
            }
        }

        data class QuestionOptionVO(val mOptionStr: String, val mOptionType: Int) {
            companion object {
                /**
                 * Produces one item per option, shows a null option text as "-", and tags each
                 * item with the question type. A null question or option list yields an empty
                 * list.
                 */
                fun create(questionInfoBO: LiveQuestionInfoBO?): ArrayList<QuestionOptionVO> {
                    val res = ArrayList<QuestionOptionVO>()
                    questionInfoBO?.options?.forEach {
                        res.add(QuestionOptionVO(it ?: "-", questionInfoBO.questionType))
                    }
                    return res
                }
            }
        }

        inner class QuestionOptionVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * onCommitedClicked receives questionRelId and the zero-based index of the chosen option.
     */
    interface Listener {
        fun onRefreshClicked()
        fun onCommitedClicked(questionId: Int, selectOptionPos: Int)
    }

    /**
     * The IntDef limits mState to these three values at compile time.
     */
    companion object {
        const val ERROR = -1
        const val DOING = 0
        const val DONE = 1

        @IntDef(DOING, DONE, ERROR)
        @Retention(AnnotationRetention.SOURCE)
        annotation class State
    }
}
