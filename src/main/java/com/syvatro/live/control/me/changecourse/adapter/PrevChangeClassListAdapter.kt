/*
 * Renders each PreChangeClassListReqp as a row that pairs the class being transferred out with the
 * target class, plus a check box and cancel and reselect buttons. For each side, fillData shows
 * either a placeholder empty view or a ClassCardView, depending on whether that class object and
 * its miniClassId are present. It chooses the check icon from isCanStartChange and checked. It
 * forwards every tap to an optional OnPrevChangeClassListener, passing the row position. The
 * target card's countdown writes its own text on each tick, and its completion asks the listener
 * to refresh the list.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.widget.ClassCardView
import com.syvatro.live.databinding.ItemPreChangeClassBinding

/**
 *
 * Describe:预约换班使用的班级列表，
 */
class PrevChangeClassListAdapter(
    mContext: Context,
    dataList: MutableList<PreChangeClassListReqp>
) : CommomRvBindingAdapter<PreChangeClassListReqp, ItemPreChangeClassBinding>(
    mContext,
    dataList
) {
    /**
     * Stays null until setOnPrevChangeClassListener is called. All calls on it are null-safe, so
     * taps before then do nothing.
     */
    private var listener: OnPrevChangeClassListener? = null

    fun setOnPrevChangeClassListener(listener: OnPrevChangeClassListener) {
        this.listener = listener
    }

    override fun fillData(
        binding: ItemPreChangeClassBinding,
        position: Int,
        itemData: PreChangeClassListReqp
    ) {
        val placeHolderResId = R.drawable.icon_empty_new2
        //转出班级
        if (itemData.oldMiniClass == null || itemData.oldMiniClass!!.miniClassId.isNullOrEmpty()) {
            // A null oldMiniClass or a blank miniClassId is treated as a deleted class. Each
            // branch sets the visibility of both views, so a reused row never keeps the state left
            // by an earlier item.
            binding.mTurnOutEmpty.visible()
            binding.mTurnOutCardView.invisible()
            binding.mTurnOutEmpty.setData(placeHolderResId, "当前转出班级已经删除", "")
        } else {
            binding.mTurnOutEmpty.gone()
            binding.mTurnOutCardView.visible()
            binding.mTurnOutCardView.setData(itemData.oldMiniClass!!, "pre_out_class")
        }
        //转入班级
        if (itemData.newMiniClass == null || itemData.newMiniClass!!.miniClassId.isNullOrEmpty()) {
            // The target side follows the same rule as the source side, using its own placeholder
            // text.
            binding.mTurnInEmpty.visible()
            binding.mTurnInCardView.invisible()
            binding.mTurnInEmpty.setData(placeHolderResId, "当前目标班级已经删除,请重选选择其他班级", "")
        } else {
            binding.mTurnInEmpty.gone()
            binding.mTurnInCardView.visible()
            binding.mTurnInCardView.setData(itemData.newMiniClass!!, "pre_in_class")
        }
        //选择框
        if (!itemData.isCanStartChange) {
            // When the change cannot start, the disabled icon wins regardless of checked. For
            // example, isCanStartChange false with checked true still shows the noable icon.
            binding.mIvCheck.setImageResource(R.drawable.check_pre_change_class_noable_icon)
        } else {
            if (itemData.checked) {
                binding.mIvCheck.setImageResource(R.drawable.check_pre_change_class_active_icon)
            } else {
                binding.mIvCheck.setImageResource(R.drawable.check_pre_change_class_normal_icon)
            }
        }
        //勾选事件
        binding.mRlCheck.setOnClickListener {
            // The adapter itself never changes checked. It only reports the position, captured at
            // this bind, to the listener.
            listener?.onChecked(position)
        }
        //取消
        binding.mTvCancel.setOnClickListener {
            listener?.onCancelClick(position)
        }
        //重新选择
        binding.mTvReSelect.setOnClickListener {
            listener?.onReselectClick(position)
        }

        //目标班级详情
        binding.mTurnInCardView.setOnDetailListener {
            // Both cards report onDetailClick with the same position, so the callback alone cannot
            // tell which card was tapped.
            listener?.onDetailClick(position)
        }
        //转出班级详情
        binding.mTurnOutCardView.setOnDetailListener {
            listener?.onDetailClick(position)
        }
        //刷新列表
        binding.mTurnInCardView.setOnCountdownCompleteListener {
            // Only the target card's countdown completion is wired here. It triggers onRefresh so
            // the host can reload the list.
            listener?.onRefresh()
        }
        //倒计时文字
        binding.mTurnInCardView.setOnCountdownListener(object :ClassCardView.OnCountdownListener{
            override fun onCountdownFinish() {
                // On finish, the text is set to zero explicitly rather than relying on the last
                // tick's remaining milliseconds.
                binding.mTurnInCardView.setCountdownText(0)
            }

            override fun onCountdownTick(millisUntilFinished: Long) {
                binding.mTurnInCardView.setCountdownText(millisUntilFinished)
            }
        })
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_pre_change_class
    }

    /**
     * Every position-based callback receives the adapter position captured when the row was bound.
     */
    interface OnPrevChangeClassListener {
        /**
         * 勾选和取消勾选
         */
        fun onChecked(position: Int)

        /**
         * 取消正在进行的转班
         */
        fun onCancelClick(position: Int)

        /**
         * 重新选择
         */
        fun onReselectClick(position: Int)

        /**
         * 查看班级详情
         */
        fun onDetailClick(position: Int)

        /**
         * 刷新列表
         */
        fun onRefresh()
    }
}
