/*
 * Binds each offline course lesson into a row with its number, time, status tag and an optional
 * reschedule notice, plus an expandable panel built from the lesson's workDetailList. Entries in
 * that list are grouped by their type string to produce two counts and to decide which material
 * sub-rows show. Expansion of the panel and of the course-material section is kept as flags on the
 * item data itself; click handlers flip a flag and call notifyItemChanged so fillData redraws the
 * row from that state.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.util.Log
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.ContentResourceListBean
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.RecourseInfo
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.PdfPreviewActivity
import com.syvatro.live.control.tab.learn.widget.MaterialItemView
import com.syvatro.live.databinding.ItemClassMaterialBinding

class ClassMaterialAdapter(context: Context, dataList: List<OfflineCourseMaterialsResp>,val className:String) :
    CommomRvBindingAdapter<OfflineCourseMaterialsResp, ItemClassMaterialBinding>(context, dataList) {

    override fun fillData(binding: ItemClassMaterialBinding, position: Int, itemData: OfflineCourseMaterialsResp) {
        binding.tvNum.text = "第${itemData.courseNum}次课"
        binding.tvCourseTime.text = "上课时间: ${itemData.courseDate} ${itemData.courseTime}-${itemData.courseEndTime}"
        bindCourseStatus(itemData,binding)

        // getIsChange equal to "1" marks a lesson taken in another class: the row then shows that
        // class name and the reschedule tag; any other value, including null, hides both.
        if(itemData.getIsChange() == "1"){
            binding.tvTurnClassName.text = "上课班级：${itemData.miniClassName}"
            binding.tvTurnClassName.visibility = View.VISIBLE
            binding.ivTiaokeTag.visibility = View.VISIBLE
        }else{
            binding.tvTurnClassName.visibility = View.GONE
            binding.ivTiaokeTag.visibility = View.GONE
        }


        // A null or empty workDetailList leaves nothing to expand, so the arrow is hidden and
        // neither the counts nor the material items are bound.
        if(itemData.workDetailList == null || itemData.workDetailList.size <= 0){
            binding.ivArrow.visibility = View.GONE
        }else{
            binding.ivArrow.visibility = View.VISIBLE
            if(itemData.isExpand()){
                binding.llChildView.visibility = View.VISIBLE
                binding.ivArrow.setImageResource(R.drawable.icon_expand_open)
            }else{
                binding.llChildView.visibility = View.GONE
                binding.ivArrow.setImageResource(R.drawable.icon_expand_close)
            }

            val workDetailList = itemData.workDetailList
            val musicList = workDetailList.filter { it.type == "PREVIEW" }
            val fluencyList = workDetailList.filter { it.type == "SENTENCE_READ" }
            val wordList = workDetailList.filter { it.type == "WORDS" }
            val replayList = workDetailList.filter { it.type == "REPLAYS" }     //课堂回听
            val noteList = workDetailList.filter { it.type == "NOTES" }     //课堂笔记
            val testList = workDetailList.filter { it.type == "LISTENING_RESOURCE" }
            val testClassList = workDetailList.filter { it.type == "TEST_AFTER_CLASS_EXPLAIN" }     //课后测试
            val extralList = workDetailList.filter { it.type == "EXTRA_V2" }
            // taskNum counts how many of the three task types are present, not how many entries
            // there are: three WORDS entries plus one PREVIEW entry give 2.
            var taskNum = 0
            if(hasItems(musicList)){
                taskNum++
            }
            if(hasItems(fluencyList)){
                taskNum++
            }
            if(hasItems(wordList)){
                taskNum++
            }

            binding.tvTaskNum.text = taskNum.toString()

            // materialNum works the same way over five material types, so it ranges from 0 to 5.
            var materialNum = 0
            if(hasItems(replayList)){
                materialNum++
            }
            if(hasItems(noteList)){
                materialNum++
            }
            if(hasItems(testList)){
                materialNum++
            }
            if(hasItems(testClassList)){
                materialNum++
            }
            if(hasItems(extralList)){
                materialNum++
            }

            binding.tvMaterialNum.text = materialNum.toString()

            bindMaterialItems(binding,itemData,workDetailList,position)
        }

        // The toggle does nothing when there is nothing to expand; the flag lives on itemData so
        // the state survives view recycling, and notifyItemChanged makes fillData run again to
        // apply it.
        binding.rlContent.setOnClickListener{
            if(itemData.workDetailList != null && itemData.workDetailList.size > 0){
                Log.e("tablearn", "fillData: ${binding.llChildView.visibility}")
                itemData.setExpand(!itemData.isExpand())
                notifyItemChanged(position)
            }
        }

    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_class_material
    }


    private fun bindCourseStatus(data: OfflineCourseMaterialsResp, binding: ItemClassMaterialBinding) {
        // Reset to VISIBLE first because a recycled view may still be GONE from an item whose
        // status matched none of the cases.
        binding.ivCourseType.visibility = View.VISIBLE
        when (data.courseStudentStatus) {
            "WAIT_FOR_CLASS" -> binding.ivCourseType.setImageResource(R.drawable.tag_wait_course)
            "IN_CLASS" -> binding.ivCourseType.setImageResource(R.drawable.tag_in_course)
            "FINISH"  -> binding.ivCourseType.setImageResource(R.drawable.tag_course_complete)
            else -> binding.ivCourseType.visibility = View.GONE
        }
    }

    /**
     * Shows the course-material container only when the lesson has NOTES or EXTRA_V2 entries, and
     * each of those types toggles its own sub-row. This section uses its own expand flag,
     * independent of the row's main expand flag, and its header click flips that flag and rebinds
     * the row.
     */
    private fun bindMaterialItems(binding: ItemClassMaterialBinding, itemData: OfflineCourseMaterialsResp, workDetailList: List<RecourseInfo>, position: Int) {
        val noteList = workDetailList.filter { it.type == "NOTES" }
        val extraList = workDetailList.filter { it.type == "EXTRA_V2" }

        if(!hasItems(noteList) && !hasItems(extraList)){
            binding.courseMaterialItemView.visibility = View.GONE
        }else{
            binding.courseMaterialItemView.visibility = View.VISIBLE
        }

        if(hasItems(noteList)){
            binding.llNodeItem.visibility = View.VISIBLE
            bindNodeItem(binding,itemData,noteList)
        }else{
            binding.llNodeItem.visibility = View.GONE
        }

        if(hasItems(extraList)){
            binding.llExtraItem.visibility = View.VISIBLE
            bindExtraItem(binding,itemData,extraList)
        }else{
            binding.llExtraItem.visibility = View.GONE
        }


        if(itemData.isCourseMaterialExpand()){
            binding.courseMaterialItemView.setRightImag(R.drawable.icon_expand_open)
            binding.llCourseMaterialChildView.visibility = View.VISIBLE
        }else{
            binding.courseMaterialItemView.setRightImag(R.drawable.icon_expand_close)
            binding.llCourseMaterialChildView.visibility = View.GONE
        }

        binding.courseMaterialItemView.setOnItemClickListener(object : MaterialItemView.OnItemClickListener{
            override fun onItemClick() {
                itemData.setCourseMaterialExpand(!itemData.isCourseMaterialExpand())
                notifyItemChanged(position)
            }
        })

    }

    /**
     * Opens the notes PDF from the first resource of the first NOTES entry, or shows a toast if
     * that resource is not open. tabType decides whether the textbook resource id or the
     * mini-class resource id is passed, together with the matching tab key.
     */
    private fun bindNodeItem(binding: ItemClassMaterialBinding, itemData: OfflineCourseMaterialsResp, noteList:List<RecourseInfo>) {
        binding.llNodeItem.setOnClickListener {
            val resourceBean: ContentResourceListBean = noteList[0].moreList[0]
            if(!resourceBean.isOpenFlag){
                XToast.show(context,"该讲次课堂笔记暂未开放",null)
            }else{
                if(itemData.tabType == "tab_text_book"){
                    PdfPreviewActivity.start(context,"课堂笔记","tab_text_book",itemData.miniClassCourseId,resourceBean.textbookContentResourceId)
                }else{
                    PdfPreviewActivity.start(context,"课堂笔记","tab_min_class",itemData.miniClassCourseId,resourceBean.miniClassCourseResourceId)
                }
            }
        }
    }

    private fun bindExtraItem(binding: ItemClassMaterialBinding, itemData: OfflineCourseMaterialsResp, extraList:List<RecourseInfo>) {
        binding.llExtraItem.setOnClickListener {

        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    private fun hasItems(list: List<RecourseInfo>?): Boolean {
        return !list.isNullOrEmpty()
    }

}
