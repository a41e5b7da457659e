/*
 * A list row that shows a number and a title, reports taps on the row to a listener together with
 * its position, and switches among open, completed and locked looks. refreshStatus stores the
 * complete and open flags it is given. showEnPointIcon hides the study and completed marks to show
 * the points icon, and hideEnPointIcon calls refreshStatus again with the stored flags to bring
 * the right marks back.
 */
package com.syvatro.live.control.tab.learn.enai

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemAlOralPracticeListItemViewBinding

class AiOralPracticeListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding: ItemAlOralPracticeListItemViewBinding? = null
    private var listener: OnClickListener? = null
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_al_oral_practice_list_item_view,
            this,
            true
        )
    }

    fun setData(position: Int, title: String) {
        binding?.apply {
            // The position is shown exactly as passed in, so a caller that wants numbering to
            // start at 1 must pass 1 for the first row.
            mTvNum.text = position.toString()
            mTvTitle.text = title
            // The listener is looked up when the row is clicked, not when the handler is set, so
            // setOnClickListener may be called before or after setData. The click reports the
            // position captured here.
            mClRoot.setOnClickListener {
                listener?.onClick(position)
            }
        }
    }


    var complete = false
    var open = false
    /**
     * open defaults to true, so refreshStatus(true) draws an open, completed row: no lock, no
     * study button, completed mark shown.
     */
    fun refreshStatus(complete: Boolean, open: Boolean = true) {
        this.complete = complete
        this.open = open
        binding?.apply {
            if (open) {
                mIvUnlockTag.gone()
                mClRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
                mIvNumBg.setImageResource(R.drawable.text_follow_task_item_index)
                if (complete) {
                    mTvGoStudy.gone()
                    mIvCompleteTag.visible()
                } else {
                    mTvGoStudy.visible()
                    mIvCompleteTag.gone()
                }
            } else {
                mClRoot.setBackgroundResource(R.drawable.bg_shape_item_no_open_course)
                mIvNumBg.setImageResource(R.drawable.text_follow_task_item_index_no_open)
                mIvUnlockTag.visible()
                mTvGoStudy.gone()
                mIvCompleteTag.gone()
            }
        }
    }

    fun showEnPointIcon() {
        binding?.apply {
            mTvGoStudy.gone()
            mIvCompleteTag.gone()
            ivIntegral.visible()
        }
    }

    fun hideEnPointIcon() {
        binding?.apply {
            ivIntegral.gone()
            // This draws again from the last stored flags, so it only matches the row's real state
            // if refreshStatus was called earlier. Before that, both flags are false and the row
            // is drawn as locked.
            refreshStatus(complete, open)
        }
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onClick(index: Int)
    }
}
