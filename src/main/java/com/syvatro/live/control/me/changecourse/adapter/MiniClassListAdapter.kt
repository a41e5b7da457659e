/*
 * Lists mini classes as cards, handing each item and the list-mode string to ClassCardView, which
 * does the mode-specific rendering. The adapter itself only toggles a bottom spacer on the last
 * row, relays the card's select and detail callbacks to listeners registered through its setters,
 * and feeds countdown ticks back into the card's countdown text. The companion strings name the
 * modes that callers pass as listType.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.widget.ClassCardView
import com.syvatro.live.databinding.CourseItemClassListBinding

/**
 * listType is passed unchanged to every card; the adapter never branches on it.
 */
class MiniClassListAdapter(mContext: Context, mDataList: MutableList<MiniClassInfo>, private val listType: String) :
    CommomRvBindingAdapter<MiniClassInfo, CourseItemClassListBinding>(mContext, mDataList) {

    companion object {
        //重点班倒数不为0
        const val TYPE_TOP_CLASS_HAS_COUNDOWN = "top_class_has_coundown"

        //重点班倒数为0
        const val TYPE_TOP_CLASS_NO_COUNDOWN = "top_class_no_coundown"

        //调出待排班
        const val TYPE_PRE_OUT_CLASS = "pre_out_class"

        //当前班级列表
        const val TYPE_MINE_CLASS = "mine_class"

        //调入班预排
        const val TYPE_PRE_IN_CLASS = "pre_in_class"

        //选择调入班级
        const val TYPE_SELECT_TURN_IN_CLASS = "select_turn_in_class"

        //选择调出班级
        const val TYPE_SELECT_TURN_OUT_CLASS = "select_turn_out_class"

        //成功的调转班回显
        const val TYPE_CHANGE_CLASS_SUCCESS_TO_DETAIL = "chang_class_success_to_detail"

        //班级详情
        const val TYPE_CLASS_DETAIL = "class_detail"
    }



    /**
     * Either listener may stay unset, and the matching card callback then invokes nothing.
     */
    private var selectClassListener: ((MiniClassInfo) -> Unit)? = null
    fun setOnSelectClassListener(listener: (classInfo : MiniClassInfo) -> Unit){
        this.selectClassListener = listener
    }

    private var detailListener: ((MiniClassInfo) -> Unit)? = null
    fun setOnDetailListener(listener: (classInfo : MiniClassInfo) -> Unit){
        this.detailListener = listener
    }





    override fun getItemLayoutId(): Int {
        return R.layout.course_item_class_list
    }

    override fun fillData(binding: CourseItemClassListBinding, position: Int, itemData: MiniClassInfo) {

        if (position == dataList.size - 1) {
            binding.viewBottomSpace.visible()
        } else {
            binding.viewBottomSpace.gone()
        }

        binding.mCadrView.setData(itemData, listType)

        // Select forwards the info the card reports, while detail always forwards this row's
        // itemData.
        binding.mCadrView.setOnSelectClassListener {
            selectClassListener?.invoke(it)
        }
        binding.mCadrView.setOnDetailListener {
            detailListener?.invoke(itemData)
        }

        // A new countdown listener is set on each bind and writes into the same binding: each tick
        // passes the remaining milliseconds to the card text, and finishing sets it to 0.
        binding.mCadrView.setOnCountdownListener(object : ClassCardView.OnCountdownListener {
            override fun onCountdownFinish() {
                binding.mCadrView.setCountdownText(0)
            }

            override fun onCountdownTick(millisUntilFinished: Long) {
                binding.mCadrView.setCountdownText(millisUntilFinished)
            }
        })

    }
}
