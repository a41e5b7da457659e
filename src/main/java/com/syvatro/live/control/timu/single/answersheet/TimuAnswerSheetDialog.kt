/*
 * A bottom-anchored dialog that shows the answer grid, a tips banner, and confirm and close
 * buttons for a list of answered and unanswered flags. onCreate sizes the grid from the screen
 * height, which also sets the scrollable flag, then counts unanswered flags, builds the grid and
 * wires the buttons. That order matters because the adapter reads the flag and the banner reads
 * the count. Confirm either shows the unanswered warning again or asks the listener to submit.
 * Close and dismissal release the data and notify the listener.
 */
package com.syvatro.live.control.timu.single.answersheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.util.ScreenUtil
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import java.util.ArrayList
import kotlin.math.ceil
import kotlin.math.min

class TimuAnswerSheetDialog : Dialog {

    /**
     * onItemClick gets the 0-based cell index, onSubmit is called only when confirm is pressed
     * with no unanswered flags, and onDismiss is called after each dismiss.
     */
    interface AnswerSheetListener {
        fun onItemClick(position: Int)
        fun onSubmit()
        fun onDismiss()
    }

    private var activity: Activity? = null
    private var answers: ArrayList<Boolean>? = null
    private var listener: AnswerSheetListener? = null
    private var scrollable: Boolean? = null
    /**
     * Filled by countUnanswered in onCreate and never decremented, so it reflects the list as it
     * was when the dialog was created.
     */
    private var unansweredCount = 0
    private val clickListener = ButtonClickListener(this)

    constructor(context: Context) : super(context, R.style.TimuAnswerSheetDialogStyle)

    /**
     * This is the only constructor that supplies data; with the plain one, answers stay null and
     * onCreate stops at its answers check.
     */
    constructor(context: FragmentActivity, dataList: ArrayList<Boolean>, listener: AnswerSheetListener)
            : this(context) {
        this.activity = context
        this.answers = dataList
        this.listener = listener
    }

    /**
     * Adds one to the existing count for each false flag, so [true, false, false] adds 2; a null
     * list adds nothing.
     */
    private fun countUnanswered() {
        answers?.let {
            for (b in it) {
                if (!b) {
                    unansweredCount++
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_timu_answer_sheet)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            // Returning here also skips countUnanswered, setupRecyclerView and bindListeners, not
            // just the sizing.
            val ans = answers ?: return
            activity?.let { act ->
                // Rows of five items, 65dp each; the list is capped by the space left on screen
                val screenHeight = ScreenUtils.getActivityHeight(act)
                val titleHeight = ScreenUtils.dpToPx(act, 134f) + ScreenUtils.getNavigationBarHeight(act)
                val dialogHeight = screenHeight - ScreenUtils.dpToPx(act, 18f)
                val recyclerViewMaxHeight = dialogHeight - titleHeight
                // The fit height reserves one 65dp row beyond the rows needed, and the compress
                // height uses exactly the rows needed. For 12 answers there are 3 rows, so fit is
                // 260dp and compress is 195dp.
                val recyclerViewContentHeightFit = (ceil(ans.size.toDouble() / 5) + 1) * ScreenUtils.dpToPx(act, 65f)
                val recyclerViewContentHeightCompress = ceil(ans.size.toDouble() / 5) * ScreenUtils.dpToPx(act, 65f)

                // True means the content, including the extra row, fits under the cap; the adapter
                // then shows the last-row filler view.
                if (recyclerViewMaxHeight > recyclerViewContentHeightFit.toInt()) {
                    scrollable = true
                } else {
                    scrollable = false
                }

                val recyclerViewHeight: Int
                if (recyclerViewMaxHeight > recyclerViewContentHeightFit.toInt()) {
                    // In this branch the min always picks the fit height, so the grid is fit plus
                    // 35dp, which is 295dp for 12 answers.
                    recyclerViewHeight = min(recyclerViewMaxHeight, recyclerViewContentHeightFit.toInt()) + ScreenUtils.dpToPx(act, 35f)
                } else {
                    // When the content is too tall, the grid takes the space left, or the exact
                    // row height if that is shorter.
                    recyclerViewHeight = min(recyclerViewMaxHeight, recyclerViewContentHeightCompress.toInt())
                }
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                findViewById<RecyclerView>(R.id.mRv).layoutParams.height = recyclerViewHeight
                window.attributes = layoutParams
            }
        }
        countUnanswered()
        setupRecyclerView()
        bindListeners()
    }

    private fun bindListeners() {
        findViewById<TextView>(R.id.mConfirmBtn).setOnClickListener(clickListener)
        findViewById<View>(R.id.mCloseIvClickView).setOnClickListener(clickListener)
        // A touch on the grid hides the banner that setupRecyclerView showed.
        findViewById<RecyclerView>(R.id.mRv).setOnTouchListener(DialogTouchListener(this))
    }

    inner class GridSpacingDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Gives the column, 0 to 4; each cell is shifted right by spacing times its column, so
            // column 3 gets 3 × spacing.
            val position = parent.getChildAdapterPosition(view) % spanCount
            outRect.left = spacing * position
        }
    }

    private val adapter: AnswerSheetAdapter = AnswerSheetAdapter()

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.mRv).layoutManager = GridLayoutManager(context, 5)
        activity?.let {
            // Screen width minus twice 26dp and five times 45dp, divided by 20; without an
            // activity no decoration is added.
            val space = (ScreenUtil.getScreenWidth(it) - ScreenUtils.dpToPx(it, 26f) * 2 - ScreenUtils.dpToPx(it, 45f) * 5) / 20
            findViewById<RecyclerView>(R.id.mRv).addItemDecoration(GridSpacingDecoration(space, 5))
        }
        adapter.setListener(listener)
        // scrollable was set during onCreate's sizing, which must run before this call for the
        // adapter to see it.
        adapter.setData(answers, scrollable)
        findViewById<RecyclerView>(R.id.mRv).adapter = adapter
        updateTips()
    }

    private fun onConfirm() {
        // Pressing confirm with unanswered flags only shows the warning again, undoing the grid
        // touch listener's hide; onConfirm itself never dismisses.
        if (unansweredCount > 0) {
            updateTips()
        } else {
            listener?.onSubmit()
        }
    }

    private fun updateTips() {
        val group = findViewById<Group>(R.id.mTipsGroup)
        ViewVisibility.visible(group)
        if (unansweredCount > 0) {
            // This only gives the confirm button a disabled-looking background; the button stays
            // clickable and still leads to onConfirm.
            findViewById<TextView>(R.id.mConfirmBtn).setBackgroundResource(R.drawable.common_bg_btn_dis)
            findViewById<ImageView>(R.id.mStatusIconIv).setImageResource(R.drawable.ic_answer_sheet_status_undone)
            findViewById<TextView>(R.id.mTipsTv).text = "还有" + unansweredCount + " 题没有做完哦！"
            findViewById<TextView>(R.id.mTipsTv).setTextColor(Color.parseColor("#ffff9703"))
            findViewById<TextView>(R.id.mTipsTv).background = activity?.getDrawable(R.drawable.bg_answer_sheet_tips_orange)
        } else {
            findViewById<TextView>(R.id.mConfirmBtn).setBackgroundResource(R.drawable.common_sel_btn)
            findViewById<ImageView>(R.id.mStatusIconIv).setImageResource(R.drawable.ic_answer_sheet_status_done)
            findViewById<TextView>(R.id.mTipsTv).text = "好棒！全部答完了！"
            findViewById<TextView>(R.id.mTipsTv).setTextColor(Color.parseColor("#ff00d078"))
            findViewById<TextView>(R.id.mTipsTv).background = activity?.getDrawable(R.drawable.bg_answer_sheet_tips_green)
        }
    }

    /**
     * Shows a submit-failure state in the banner; it changes the icon and text but leaves the
     * confirm button's background as updateTips set it.
     */
    fun showSubmitError() {
        val group = findViewById<Group>(R.id.mTipsGroup)
        ViewVisibility.visible(group)
        findViewById<ImageView>(R.id.mStatusIconIv).setImageResource(R.drawable.ic_answer_sheet_status_error)
        findViewById<TextView>(R.id.mTipsTv).text = "出了点小问题，提交失败!"
        findViewById<TextView>(R.id.mTipsTv).setTextColor(Color.parseColor("#ffff9703"))
        findViewById<TextView>(R.id.mTipsTv).background = activity?.getDrawable(R.drawable.bg_answer_sheet_tips_orange)
    }

    /**
     * After the window closes, this releases the data, the adapter contents and the activity, then
     * notifies the listener. The listener field itself is kept, so onDismiss is reached on every
     * dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        answers = null
        adapter.setData(null, null)
        adapter.setListener(null)
        activity = null
        listener?.onDismiss()
    }

    private class ButtonClickListener(private val dialog: TimuAnswerSheetDialog) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Compares the clicked view with the two views this listener was set on; any other
            // view is ignored.
            if (v == dialog.findViewById<TextView>(R.id.mConfirmBtn)) {
                dialog.onConfirm()
            } else if (v == dialog.findViewById<View>(R.id.mCloseIvClickView)) {
                dialog.dismiss()
            }
        }
    }
}
