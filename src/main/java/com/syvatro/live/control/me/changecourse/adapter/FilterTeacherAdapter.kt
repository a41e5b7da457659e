/*
 * Binds teacher names as filter chips. Each chip's fill and text color follow that teacher's
 * checkedTeacher flag, with a tinted fill and accent text when checked and a grey fill and dark
 * text otherwise. The adapter only reads the flag.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import android.graphics.Color
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.TeacherInfo
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemFilterTeacherViewBinding

class FilterTeacherAdapter(context: Context, dataList: MutableList<TeacherInfo>) :
    CommomRvBindingAdapter<TeacherInfo, ItemFilterTeacherViewBinding>(context, dataList) {

    override fun fillData(
        binding: ItemFilterTeacherViewBinding,
        position: Int,
        itemData: TeacherInfo
    ) {
        binding.apply {
            mTvTeacher.text = itemData.name
            // Fill and text color are both set on every bind, so a reused chip always matches its
            // own teacher.
            if (itemData.checkedTeacher) {
                mTvTeacher.setSolid(Color.parseColor("#F5F0FF"))
                mTvTeacher.setTextColor(Color.parseColor("#A068E8"))
            } else {
                mTvTeacher.setSolid(Color.parseColor("#F3F3F3"))
                mTvTeacher.setTextColor(Color.parseColor("#e6000000"))
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_filter_teacher_view
    }
}
