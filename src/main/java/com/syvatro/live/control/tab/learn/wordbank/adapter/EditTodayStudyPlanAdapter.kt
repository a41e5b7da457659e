/*
 * Styles each row of a list of study-plan counts so that checked rows stand out. fillData writes
 * the count, then takes one of two full style sets based on the item's checked flag. Each branch
 * sets the same five properties, so a row's look depends only on its own item. Which item is
 * checked is read from the data and not decided here.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.content.Context
import android.graphics.Color
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.StudyPlanCountBean
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemEditTodayStudyPlanBinding

class EditTodayStudyPlanAdapter(
        context: Context, dataList: List<StudyPlanCountBean>
) : CommomRvBindingAdapter<StudyPlanCountBean, ItemEditTodayStudyPlanBinding>(context, dataList) {


    override fun fillData(binding: ItemEditTodayStudyPlanBinding, position: Int, itemData: StudyPlanCountBean) {
            binding.apply {
                // The count is converted to a string because the text property takes a
                // CharSequence, so 15 is shown as "15".
                tvCount.text=itemData.count.toString()
                // For example, a checked item with count 20 shows "20" at 31 in dark text on the
                // checked background with both side icons, while an unchecked one shows it at 20
                // in grey with the icons gone.
                if (itemData.checked){
                    tvCount.setTextColor(Color.parseColor("#ff323233"))
                    rlRoot.setBackgroundResource(R.drawable.item_plan_count_checked)
                    // The Kotlin textSize property calls setTextSize(float), which reads the value
                    // as scaled pixels (sp).
                    tvCount.textSize=31f
                    ivPlanLeft.visibility=View.VISIBLE
                    ivPlanRight.visibility=View.VISIBLE
                }else{
                    tvCount.setTextColor(Color.parseColor("#AAACB6"))
                    rlRoot.setBackgroundResource(R.drawable.item_plan_count_normal)
                    tvCount.textSize=20f
                    ivPlanLeft.visibility=View.GONE
                    ivPlanRight.visibility=View.GONE
                }
            }
    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_edit_today_study_plan
    }
}
